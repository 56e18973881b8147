/*
 * Base activity for screens driven by a presenter. onCreate builds the presenter from
 * createPresenter and sets up ImmersionBar before calling super.onCreate. onDestroy tears the bar
 * down and drops the presenter.
 */
package com.app.animalchess.activity.base;

import android.os.Bundle;

import com.app.animalchess.mvp.presenter.BasePresenter;
import com.app.animalchess.mvp.view.base.BaseView;
import com.app.animalchess.utils.LogUtils;
import com.gyf.barlibrary.ImmersionBar;

public abstract class MvpActivity<P extends BasePresenter<? extends BaseView>> extends BaseActivity {
    protected P mvpPresenter;
    protected ImmersionBar mImmersionBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so mvpPresenter is already set while the parent's
        // onCreate runs.
        mvpPresenter=createPresenter();
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    protected void initImmersionBar(){
        mImmersionBar=ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true,0.2f).navigationBarColor(getNavigationBarColor());
        mImmersionBar.init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any Throwable from releasing the bar is only logged, so destruction finishes and the
        // presenter is still cleared.
        try {
            if(mImmersionBar != null){
                mImmersionBar.destroy();
            }
        } catch (Throwable ex) {
            LogUtils.i(ex);
        }
        // From here on mvpPresenter is null; callbacks arriving after destroy must not use it.
        mvpPresenter=null;
    }

    protected abstract P createPresenter();

    /**
     * Subclasses return false to skip initImmersionBar.
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected int getNavigationBarColor() {
        return android.R.color.black;
    }
}
