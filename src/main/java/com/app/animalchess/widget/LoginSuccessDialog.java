/*
 * Dialog for the pop_login_success layout whose login_success_pop_close control dismisses it;
 * getView supplies the layout and initView, package-private like getView, wires the click.
 */
package com.app.animalchess.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.app.animalchess.R;

public class LoginSuccessDialog extends BaseDialog {

    private View view;
    private ImageView openHb;


    public LoginSuccessDialog(Context context) {
        super(context);
        initView();
    }

    void initView() {

        // findViewById searches the dialog's content, so this fails with a null pointer if that
        // layout isn't set.
        findViewById(R.id.login_success_pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginSuccessDialog.this.dismiss();
            }
        });


    }

    View getView() {
        return View.inflate(getContext(), R.layout.pop_login_success, null);
    }

}
