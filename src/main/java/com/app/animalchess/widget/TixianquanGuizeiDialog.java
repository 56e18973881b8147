/*
 * A dialog whose content getView inflates from pop_tixianquan_guize. initView is empty, so no
 * listeners are attached here.
 */
package com.app.animalchess.widget;

import android.content.Context;
import android.view.View;

import com.app.animalchess.R;

public class TixianquanGuizeiDialog extends BaseDialog{
    public TixianquanGuizeiDialog(Context context) {
        super(context);
        initView();
    }

    @Override
    public View getView() {
        return View.inflate(getContext(), R.layout.pop_tixianquan_guize,null);
    }

    @Override
    public void initView() {

    }
}
