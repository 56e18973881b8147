/*
 * Dialog on the pop_game_guize layout whose rule_pop_close image dismisses it. BaseDialog turns
 * off cancelling by back key and outside touch, so this image is the dialog's own way to close
 * itself.
 */
package com.app.animalchess.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.app.animalchess.R;

public class GameGuizeDialog extends BaseDialog {
    private View view;
    private ImageView openHb;

    public GameGuizeDialog(Context context) {
        super(context);
        // Runs initView a second time after BaseDialog's call; the second click listener replaces
        // the first.
        initView();
    }

    @Override
    public void initView() {
        ImageView iv_close =findViewById(R.id.rule_pop_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public View getView() {
        return View.inflate(getContext(), R.layout.pop_game_guize, null);
    }
}
