/*
 * Dialog whose content is the pop_shibai layout, inflated by getView; initView is empty, so no
 * controls are wired here.
 */
package com.app.animalchess.widget;

import android.content.Context;
import android.view.View;

import com.app.animalchess.R;

public class GameShibaiDialog extends BaseDialog {

    public GameShibaiDialog(Context context) {
        super(context);
        initView();
    }

    public void initView() {

    }

    public View getView() {
        return View.inflate(getContext(), R.layout.pop_shibai, null);
    }

}
