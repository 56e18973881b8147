/*
 * Loading indicator dialog: getView inflates pop_loading, and initView loads the load_01 drawable
 * into its load_img image through the GlideUtils singleton. The constructor does not call initView
 * itself.
 */
package com.app.animalchess.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.app.animalchess.R;
import com.app.animalchess.utils.glide.GlideUtils;

public class LoadingDialog extends BaseDialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    void initView() {
        ImageView view = findViewById(R.id.load_img);
        GlideUtils.getInstance().loadImage(R.drawable.load_01,view);
    }

    @Override
    View getView() {
        return View.inflate(getContext(), R.layout.pop_loading,null);
    }
}
