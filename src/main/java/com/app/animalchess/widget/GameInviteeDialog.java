/*
 * Dialog on the pop_game_invitee layout: jinru_close dismisses it, and setOnPlayGameListener
 * attaches the caller's handler to jinru_game_btn.
 */
package com.app.animalchess.widget;

import android.content.Context;
import android.view.View;

import com.app.animalchess.R;

public class GameInviteeDialog extends BaseDialog {

    public GameInviteeDialog(Context context) {
        super(context);
        // initView already ran in BaseDialog's constructor; this second call sets the same dismiss
        // handler again.
        initView();
    }

    @Override
    public void initView() {

        findViewById(R.id.jinru_close).setOnClickListener(view -> dismiss());

    }

    /**
     * Call after construction; a later call replaces the handler, and the dialog stays open unless
     * the handler dismisses it.
     */
    public void setOnPlayGameListener(View.OnClickListener onClickListener) {
        findViewById(R.id.jinru_game_btn).setOnClickListener(onClickListener);
    }

    @Override
    public View getView() {
        return View.inflate(getContext(), R.layout.pop_game_invitee, null);
    }
}
