/*
 * Dialog fragment that shows an animated loading image. It reports to a ProgressCancelListener
 * when the user cancels a cancelable dialog, and also every time the fragment pauses.
 */
package com.app.animalchess.fragment.basefragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.app.animalchess.R;
import com.app.animalchess.rxJava.ProgressCancelListener;
import com.bumptech.glide.Glide;

/**
 * 加载提醒
 */
public class LoadingFragment extends DialogFragment {
    private ProgressCancelListener mProgressCancelListener;

    public LoadingFragment() {
    }

    public void setProgressCancelListener(ProgressCancelListener progressCancelListener) {
        mProgressCancelListener = progressCancelListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null root because the view becomes the dialog's whole content.
        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_loading_process, null);
        ImageView img = v.findViewById(R.id.gifloading);
        Glide.with(this).load(Integer.valueOf(R.drawable.timg)).into(img);
        Dialog dialog = new Dialog(getActivity(), R.style.MyLoadDialog);
        // Touches outside never cancel; only back-press cancelling can be turned on, through
        // setCanceled.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(v);
        return dialog;
    }

    /**
     * 设置提示过程是否可以取消
     *
     * @param cancelable
     */
    public void setCanceled(boolean cancelable) {
        // Does nothing until the dialog exists. Passing false leaves in place any cancel listener
        // installed by an earlier call with true.
        if (getDialog() != null) {
            if (cancelable) {
                getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (null != mProgressCancelListener) mProgressCancelListener.onCancelProgress();
                    }
                });
            }
            setCancelable(cancelable);
        }
    }

    public void hideload() {
        if (this.getShowsDialog()) {
            dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Fires on every pause, for example when the app goes to the background, even if the user
        // never cancelled.
        if (null != mProgressCancelListener) mProgressCancelListener.onCancelProgress();
    }
}
