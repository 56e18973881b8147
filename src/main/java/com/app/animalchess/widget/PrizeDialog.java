/*
 * Dialog for the pop_prize_layout layout that shows a prize name, set by callers through
 * setPrizeName, with an OK button that dismisses it.
 */
package com.app.animalchess.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.animalchess.R;

public class PrizeDialog extends BaseDialog {

    private View view;

    private TextView dialogPrizeTitle;


    public PrizeDialog(Context context) {
        super(context);
        initView();
    }

    public void initView() {

        // Reads the view field that getView assigns, so getView must have run before initView or
        // this throws.
        dialogPrizeTitle = view.findViewById(R.id.dialog_prize_title);

        view.findViewById(R.id.dialog_prize_ok).setOnClickListener(view -> {
            dismiss();
        });

    }

    public View getView() {
       view = View.inflate(getContext(), R.layout.pop_prize_layout, null);
       return view;
    }

    /**
     * Works only after initView has set dialogPrizeTitle.
     */
    public void setPrizeName(String name){
        dialogPrizeTitle.setText(name);
    }

}
