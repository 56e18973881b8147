/*
 * Dialog on the pop_game_hongbao layout with two buttons that report to a
 * HongBaoDialogClickListener. hongbao_tixian_btn calls tixian and then dismisses, while
 * hongbao_open calls showAd and leaves the dialog open. The constructor relies on BaseDialog's
 * single initView call. setListener may come after construction, because both handlers read
 * listener on every click.
 */
package com.app.animalchess.widget;

import android.content.Context;
import android.view.View;

import com.app.animalchess.R;

public class GameHongBaoDialog extends BaseDialog {

    /**
     * Null until setListener is called; while null, the tixian button only dismisses and the open
     * button does nothing.
     */
    private HongBaoDialogClickListener listener;

    public GameHongBaoDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        findViewById(R.id.hongbao_tixian_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    @Override
    public View getView() {
        return View.inflate(getContext(), R.layout.pop_game_hongbao, null);
    }

    public void setListener(HongBaoDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the two buttons; neither one receives the dialog, so closing it after showAd
     * is up to the implementer.
     */
    public interface HongBaoDialogClickListener {
        void tixian();
        void showAd();
    }
}
