/*
 * Dialog built from the pop_qiuhe layout; getView inflates the layout and initView makes its
 * qiuhe_pop_close control dismiss the dialog.
 */
package com.app.animalchess.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.app.animalchess.R;

public class GameQiuheDialog extends BaseDialog {

    private View view;
    private ImageView openHb;


    public GameQiuheDialog(Context context) {
        super(context);
        initView();
    }

    public void initView() {
        // findViewById only finds the close control once that layout is the dialog's content; a
        // missing id returns null and this call throws.
        findViewById(R.id.qiuhe_pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameQiuheDialog.this.dismiss();
            }
        });


    }

    public View getView() {
        return View.inflate(getContext(), R.layout.pop_qiuhe, null);
    }

}
