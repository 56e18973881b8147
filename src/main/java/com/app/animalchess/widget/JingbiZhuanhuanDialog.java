/*
 * Dialog for the pop_jingbi_zhuanhuan layout; initView makes its jingbi_zhuanhuan_pop_close
 * control dismiss the dialog, and that is the only behaviour it adds.
 */
package com.app.animalchess.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.app.animalchess.R;

public class JingbiZhuanhuanDialog extends BaseDialog {

    private View view;
    private ImageView openHb;


    public JingbiZhuanhuanDialog(Context context) {
        super(context);
        initView();
    }

    public void initView() {

        // That layout must already be the dialog's content, or findViewById returns null and this
        // call throws.
        findViewById(R.id.jingbi_zhuanhuan_pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JingbiZhuanhuanDialog.this.dismiss();
            }
        });


    }

    public View getView() {
        return View.inflate(getContext(), R.layout.pop_jingbi_zhuanhuan, null);
    }

}
