/*
 * Shows the user's income entries in a list. initView sets up the title bar, and initData asks the
 * presenter for the list through getIncomeList and attaches the adapter. The presenter answers
 * through getIncomeListSuccess, which replaces the adapter data, or through getIncomeListFail,
 * which shows the message as a toast.
 */
package com.app.animalchess.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.animalchess.R;
import com.app.animalchess.activity.base.MvpActivity;
import com.app.animalchess.adapter.ReturnsDetailedAdapter;
import com.app.animalchess.model.ReturnsDetailedModel;
import com.app.animalchess.mvp.presenter.ReturnsDetailedPresenter;
import com.app.animalchess.mvp.view.ReturnsDetailedView;
import com.gyf.barlibrary.ImmersionBar;

public class ReturnsDetailedActivity extends MvpActivity<ReturnsDetailedPresenter> implements ReturnsDetailedView {


    private ImageView title_layout_left_image;
    private TextView titleLayoutMiddenText;
    private RecyclerView earningsRecycler;
    private ReturnsDetailedAdapter returnsDetailedAdapter;

    @Override
    protected ReturnsDetailedPresenter createPresenter() {
        return new ReturnsDetailedPresenter(this, this);
    }

    @Override
    protected void initView() {
        // setTitleBar moves the toolbar clear of the status bar. This is needed because
        // initImmersionBar turns fitsSystemWindows off and content then draws under the status
        // bar.
        ImmersionBar.setTitleBar(this, findViewById(R.id.title_layout_toolbar));
        titleLayoutMiddenText = findViewById(R.id.title_layout_midden_text);
        titleLayoutMiddenText.setTextColor(getResources().getColor(R.color.color_333333));
        titleLayoutMiddenText.setText("收益明细");
        titleLayoutMiddenText.setVisibility(View.VISIBLE);
        title_layout_left_image = findViewById(R.id.title_layout_left_image);
        title_layout_left_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        earningsRecycler = findViewById(R.id.earnings_recycler);

    }

    @Override
    protected void initData() {
        mvpPresenter.getIncomeList();
        earningsRecycler.setLayoutManager(new LinearLayoutManager(this));
        returnsDetailedAdapter = new ReturnsDetailedAdapter();
        earningsRecycler.setAdapter(returnsDetailedAdapter);
        // The empty layout shows whenever the adapter holds no items, both before the first answer
        // and after an empty list.
        returnsDetailedAdapter.setEmptyView(R.layout.tixian_massage_no_massage_layout);

    }

    @Override
    public void getIncomeListSuccess(ReturnsDetailedModel returnsDetailedModel) {
        // setNewInstance replaces the data rather than appending to it, so each successful load
        // shows only the latest list.
        returnsDetailedAdapter.setNewInstance(returnsDetailedModel.getList());
    }

    @Override
    public void getIncomeListFail(String msg) {
        showToast(msg);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(false).init();
    }

    @Override
    protected int getView() {
        return R.layout.activity_returns_detailed;
    }
}
