/*
 * Earnings list screen that only wires its presenter and layout. initView and initData do nothing,
 * so the screen shows just what activity_earnings_list defines.
 */
package com.app.animalchess.activity;

import com.app.animalchess.R;
import com.app.animalchess.activity.base.MvpActivity;
import com.app.animalchess.mvp.presenter.EarningsListPresenter;
import com.app.animalchess.mvp.view.EarningsListView;

public class EarningsListActivity extends MvpActivity<EarningsListPresenter> implements EarningsListView {

    @Override
    protected EarningsListPresenter createPresenter() {
        return new EarningsListPresenter(this,this);
    }

    @Override
    protected int getView() {
        return R.layout.activity_earnings_list;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

}
