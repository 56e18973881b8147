/*
 * Dialog for the pop_shiming_renzheng_tishi layout; its close control is a TextView,
 * shimingrenzheng_tishi_pop_close, and clicking it dismisses the dialog.
 */
package com.app.animalchess.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.animalchess.R;

public class ShimingRenzhengTishiDialog extends BaseDialog {

    public ShimingRenzhengTishiDialog(Context context) {
        super(context);
        initView();
    }

    public void initView() {

        // The generic findViewById takes TextView from the variable's type; if the layout gives
        // this id another view type, the assignment throws ClassCastException.
        TextView closeBtn = findViewById(R.id.shimingrenzheng_tishi_pop_close);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShimingRenzhengTishiDialog.this.dismiss();
            }
        });
    }

    public View getView() {
        return View.inflate(getContext(), R.layout.pop_shiming_renzheng_tishi, null);
    }

}
