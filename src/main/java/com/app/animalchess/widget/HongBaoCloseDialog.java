package com.app.animalchess.widget;

import android.content.Context;
import android.view.View;

import com.app.animalchess.R;

/**
 * Red-packet result dialog; the screens that show it fill in its amounts and wire its buttons.
 */
public class HongBaoCloseDialog extends BaseDialog {

    public HongBaoCloseDialog(Context context) {
        super(context);
    }

    @Override
    void initView() {
    }

    @Override
    View getView() {
        return View.inflate(getContext(), R.layout.pop_hongbao_close, null);
    }
}
