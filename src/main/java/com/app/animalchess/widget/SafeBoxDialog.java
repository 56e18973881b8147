/*
 * Dialog for the pop_box layout whose close control, safe_box_pop_close, dismisses it; unlike most
 * dialogs here, its constructor does not call initView itself.
 */
package com.app.animalchess.widget;

import android.content.Context;
import android.view.View;

import com.app.animalchess.R;

public class SafeBoxDialog extends BaseDialog {

    public SafeBoxDialog(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        findViewById(R.id.safe_box_pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SafeBoxDialog.this.dismiss();
            }
        });

    }

    @Override
    public View getView() {
        return View.inflate(getContext(), R.layout.pop_box, null);
    }
}
