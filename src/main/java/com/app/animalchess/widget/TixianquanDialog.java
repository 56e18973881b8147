/*
 * A dialog whose content getView inflates from pop_quan; initView, called from the constructor,
 * makes the close image dismiss it.
 */
package com.app.animalchess.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.app.animalchess.R;

public class TixianquanDialog extends BaseDialog{
    public TixianquanDialog(Context context) {
        super(context);
        // initView runs only after the base constructor has finished.
        initView();
    }

    @Override
    public void initView() {
        ImageView closeImageview = findViewById(R.id.quan_pop_close);

        closeImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public View getView() {
        return View.inflate(getContext(), R.layout.pop_quan,null);
    }
}
