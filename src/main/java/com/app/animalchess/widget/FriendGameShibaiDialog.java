/*
 * Dialog on the pop_friend_shibai layout inflated by BaseDialog through getView. initView stores
 * express_container, and showAd passes it with a fixed ad code id to ADUtils.showBannerAd, casting
 * the dialog's context to Activity.
 */
package com.app.animalchess.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.animalchess.R;
import com.app.animalchess.utils.ADUtils;

public class FriendGameShibaiDialog extends BaseDialog {

    private View view;
    private ImageView openHb;
    private ViewGroup container;

    public FriendGameShibaiDialog(Context context) {
        super(context);
        // initView runs once in BaseDialog's constructor and again here; both calls find the same
        // container.
        initView();
    }

    @Override
    public void initView() {
        container = findViewById(R.id.express_container);
    }

    private void showAd() {
        // Requires a dialog created from an Activity; any other context makes this cast throw
        // ClassCastException.
        ADUtils.showBannerAd((Activity) getContext(), container, "YOUR_AD_CODE_ID");
    }

    @Override
    public View getView() {
        return View.inflate(getContext(), R.layout.pop_friend_shibai, null);
    }
}
