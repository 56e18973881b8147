/*
 * Fragment for the personal section whose hooks hold no logic: it supplies no presenter, a zero
 * layout id and empty view and lazy-load hooks.
 */
package com.app.animalchess.fragment;

import com.app.animalchess.fragment.basefragment.MvpLazyLoadFragment;
import com.app.animalchess.mvp.presenter.MyFragmentPresenter;
import com.app.animalchess.mvp.view.MyFragmentView;

/**
 * <p>
 * description：  我的模块 ：未实现
 */
public class MyFragment  extends MvpLazyLoadFragment<MyFragmentPresenter> implements MyFragmentView {

    @Override
    protected MyFragmentPresenter createPresenter() {
        // MvpLazyLoadFragment checks the presenter for null in onDestroyView, so it skips
        // onDestroy for this fragment.
        return null;
    }

    @Override
    protected int setContentView() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void lazyLoad() {

    }
}
