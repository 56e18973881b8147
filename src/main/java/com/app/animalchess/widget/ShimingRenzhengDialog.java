/*
 * Dialog for the pop_shiming_renzheng layout whose shimingrenzheng_pop_close control dismisses it.
 */
package com.app.animalchess.widget;

import android.content.Context;
import android.view.View;

import com.app.animalchess.R;

public class ShimingRenzhengDialog extends BaseDialog {

    public ShimingRenzhengDialog(Context context) {
        super(context);
        initView();
    }

    public void initView() {

        // That layout must already be the dialog's content; a missing id makes findViewById return
        // null and this call throw.
        findViewById(R.id.shimingrenzheng_pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShimingRenzhengDialog.this.dismiss();
            }
        });

    }

    public View getView() {
        return View.inflate(getContext(), R.layout.pop_shiming_renzheng, null);
    }

}
