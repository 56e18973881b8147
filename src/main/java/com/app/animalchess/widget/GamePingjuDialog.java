/*
 * Dialog built from the pop_pingju layout; initView looks up its express_container group, and
 * showAd fills that container with a banner ad through ADUtils.
 */
package com.app.animalchess.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.animalchess.R;
import com.app.animalchess.utils.ADUtils;

public class GamePingjuDialog extends BaseDialog {

    private View view;
    private ImageView openHb;
    private ViewGroup container;

    public GamePingjuDialog(Context context) {
        super(context);
        initView();
    }

    public void initView() {
        container = findViewById(R.id.express_container);
    }

    /**
     * The dialog's context must be an Activity or the cast throws ClassCastException, and initView
     * must already have set container.
     */
    private void showAd() {
        ADUtils.showBannerAd((Activity) getContext(),container,"BANNER_AD_CODE_ID");
    }

    public View getView() {
        return View.inflate(getContext(), R.layout.pop_pingju, null);
    }

}
