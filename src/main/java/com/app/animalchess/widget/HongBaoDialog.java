/*
 * Dialog for the pop_hongbao layout that passes its two buttons on to a HongBaoDialogClickListener
 * set by the caller. The withdraw button calls tixian and then dismisses the dialog; the open
 * button calls showAd and leaves the dialog open.
 */
package com.app.animalchess.widget;

import android.content.Context;
import android.view.View;

import com.app.animalchess.R;

public class HongBaoDialog extends BaseDialog {

    private HongBaoDialogClickListener listener;

    public HongBaoDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        findViewById(R.id.hongbao_tixian_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional; with none set, the withdraw button still closes the
                // dialog.
                if (listener != null) {
                    listener.tixian();
                }
                dismiss();
            }
        });
        findViewById(R.id.hongbao_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.showAd();
                }
            }
        });
    }

    /**
     * Can be set after the dialog is built, because the click handlers read the field at click
     * time.
     */
    public void setListener(HongBaoDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView() {
        return View.inflate(getContext(), R.layout.pop_hongbao, null);
    }

    public interface HongBaoDialogClickListener {
        void tixian();

        void showAd();
    }
}
