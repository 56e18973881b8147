/*
 * Dialog showing the pop_hone_type_img layout; initView wires nothing, and both it and getView are
 * package-private, so only this package can call them.
 */
package com.app.animalchess.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.app.animalchess.R;

public class HomeTypeImgDialog extends BaseDialog {

    private View view;
    private ImageView openHb;


    public HomeTypeImgDialog(Context context) {
        super(context);
        initView();
    }

    void initView() {

    }

    View getView() {
        return View.inflate(getContext(), R.layout.pop_hone_type_img, null);
    }

}
