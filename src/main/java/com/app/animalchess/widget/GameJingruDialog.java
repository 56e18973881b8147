/*
 * Dialog whose content is the pop_game_jinru layout, which getView inflates fresh on each call;
 * initView adds no behaviour, so the layout is shown as it is.
 */
package com.app.animalchess.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.app.animalchess.R;

public class GameJingruDialog extends BaseDialog {

    private View view;
    private ImageView openHb;


    public GameJingruDialog(Context context) {
        super(context);
        initView();
    }

    public void initView() {

    }

    public View getView() {
        return View.inflate(getContext(), R.layout.pop_game_jinru, null);
    }

}
