/*
 * Dialog for the pop_game_prop layout; its game_prop_pop_close control dismisses it. initView and
 * getView have package access, so only code in this package can call them directly.
 */
package com.app.animalchess.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.app.animalchess.R;

public class GamepropDialog extends BaseDialog {

    private View view;
    private ImageView openHb;


    public GamepropDialog(Context context) {
        super(context);
        initView();
    }

    void initView() {

        findViewById(R.id.game_prop_pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GamepropDialog.this.dismiss();
            }
        });


    }

    View getView() {
        return View.inflate(getContext(), R.layout.pop_game_prop, null);
    }

}
