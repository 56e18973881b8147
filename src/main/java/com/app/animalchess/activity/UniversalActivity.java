/*
 * Shows a title bar with a back image and a fixed title in black at size 16, and tapping the image
 * finishes the activity. A UniversalPresenter is created, but initData requests nothing, so the
 * screen shows only its layout.
 */
package com.app.animalchess.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.app.animalchess.R;
import com.app.animalchess.activity.base.MvpActivity;
import com.app.animalchess.mvp.presenter.UniversalPresenter;
import com.app.animalchess.mvp.view.UniversalView;
import com.gyf.barlibrary.ImmersionBar;

public class UniversalActivity extends MvpActivity<UniversalPresenter> implements UniversalView, View.OnClickListener {

    Toolbar titleLayoutToolbar;
    ImageView titleLayoutLeftImage;
    TextView titleLayoutMiddenText;

    @Override
    protected UniversalPresenter createPresenter() {
        return new UniversalPresenter(this, this);
    }

    @Override
    protected void initView() {
        titleLayoutToolbar = findViewById(R.id.title_layout_toolbar);
        titleLayoutLeftImage = findViewById(R.id.title_layout_left_image);
        titleLayoutMiddenText = findViewById(R.id.title_layout_midden_text);
        titleLayoutLeftImage.setVisibility(View.VISIBLE);
        titleLayoutMiddenText.setVisibility(View.VISIBLE);
        titleLayoutMiddenText.setText("通用");
        titleLayoutMiddenText.setTextColor(Color.BLACK);
        titleLayoutMiddenText.setTextSize(16);
        // Lets ImmersionBar fit the toolbar to the status bar, since initImmersionBar turns
        // fitsSystemWindows off and content draws under it.
        ImmersionBar.setTitleBar(this, titleLayoutToolbar);

        titleLayoutLeftImage.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the back image has this listener, so every other view id is ignored.
        if (id == R.id.title_layout_left_image) {
            finish();
        }
    }

    @Override
    protected void initImmersionBar() {
        // Starts from the base ImmersionBar setup, then switches to drawing under the status bar
        // with a dark font; init applies the change.
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(false)    //不使用系统窗口法
                .statusBarDarkFont(true)   //状态栏深色字体
                .init();
    }

    @Override
    protected int getView() {
        return R.layout.activity_universal;
    }
}
