/*
 * Dialog showing the pop_shengli layout; initView makes it cancelable, so the back key or a tap
 * outside its window dismisses it.
 */
package com.app.animalchess.widget;

import android.content.Context;
import android.view.View;

import com.app.animalchess.R;

public class GameShengliDialog extends BaseDialog {

    public GameShengliDialog(Context context) {
        super(context);
        initView();
    }

    public void initView() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public View getView() {
        return View.inflate(getContext(), R.layout.pop_shengli, null);
    }

}
