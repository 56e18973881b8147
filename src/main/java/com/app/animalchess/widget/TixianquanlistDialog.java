/*
 * A dialog whose content getView inflates from pop_tixianqua. initView, run from the constructor,
 * makes the close image dismiss it.
 */
package com.app.animalchess.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.app.animalchess.R;

public class TixianquanlistDialog extends BaseDialog{
    public TixianquanlistDialog(Context context) {
        super(context);
        initView();
    }

    @Override
    public void initView() {
        // The id is tixiqnquan_pop_close, spelled as it is in the layout; a different id would
        // make this lookup return null.
        ImageView closeImage = findViewById(R.id.tixiqnquan_pop_close);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public View getView() {
        return View.inflate(getContext(), R.layout.pop_tixianqua,null);
    }
}
