/*
 * Loading dialog without a title bar; each constructor requests no-title right after super, before
 * any content exists. createDialog inflates the loading layout, loads its drawable into the
 * spinner image with Glide and starts a repeating rotation. It returns the view instead of setting
 * it, so the caller must pass it to setContentView.
 */
package com.app.animalchess.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.app.animalchess.R;
import com.bumptech.glide.Glide;

public class CustomDialog extends Dialog {
    /**
     * Kept so createDialog inflates the layout and runs Glide with the context given to the
     * constructor.
     */
    public Context mContext;
    public CustomDialog( Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public CustomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public View createDialog(){
        //通过LayoutInflater来加载一个xml的布局文件作为一个View对象
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_loading_process,null);
        ImageView machineGif = view.findViewById(R.id.gifloading);
        Glide.with(mContext).load(R.drawable.icon_loading_bg).into(machineGif);
        //加载动画
        machineGif.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.loading_rotate_repeat));
        return view;
    }
}
