/*
 * Lists withdrawal records. initData asks the presenter for one page and sets up the RecyclerView
 * with an adapter and an empty-state layout. getWithdrawListSuccess then replaces the adapter's
 * items with the returned list, and the close image finishes the activity.
 */
package com.app.animalchess.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.animalchess.R;
import com.app.animalchess.activity.base.MvpActivity;
import com.app.animalchess.adapter.WithdrawListAdapter;
import com.app.animalchess.model.WithdrawListModel;
import com.app.animalchess.mvp.presenter.WithdrawalRecordPresenter;
import com.app.animalchess.mvp.view.WithdrawalRecordView;

public class WithdrawalRecordActivity extends MvpActivity<WithdrawalRecordPresenter> implements WithdrawalRecordView, View.OnClickListener {


    private RecyclerView withdrawalRecycler;
    private WithdrawListAdapter withdrawListAdapter;
    /**
     * pageNum and limitNum never change in this class, so only page 1, with a limit of 20, is ever
     * requested.
     */
    private int pageNum = 1;
    private int limitNum = 20;

    @Override
    protected WithdrawalRecordPresenter createPresenter() {
        return new WithdrawalRecordPresenter(this, this);
    }

    @Override
    protected void initView() {
        ImageView close = findViewById(R.id.withdrawal_record_close);
        withdrawalRecycler = findViewById(R.id.Withdrawal_recyclerView);

        close.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mvpPresenter.getWithdrawList(pageNum,limitNum);
        // The layout manager, adapter and empty view are set right after the request is sent; the
        // result is applied only in getWithdrawListSuccess.
        withdrawalRecycler.setLayoutManager(new LinearLayoutManager(this));
        withdrawListAdapter = new WithdrawListAdapter();
        withdrawalRecycler.setAdapter(withdrawListAdapter);
        withdrawListAdapter.setEmptyView(R.layout.tixian_massage_no_massage_layout);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.withdrawal_record_close:
                finish();
                break;
        }
    }

    @Override
    public void getWithdrawListSuccess(WithdrawListModel withdrawListModel) {
        // Replaces the whole list rather than appending to it, which fits the single page that is
        // loaded.
        withdrawListAdapter.setNewInstance(withdrawListModel.getList());

    }

    @Override
    public void getWithdrawListFail(String message) {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(false)    //不使用系统窗口法
                .statusBarDarkFont(true)   //状态栏深色字体
                .init();
    }

    @Override
    protected int getView() {
        return R.layout.activity_withdrawalrecord;
    }
}
