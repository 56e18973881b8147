/*
 * Shows the invite log under three tabs. Each tab asks the presenter for the log of its own type,
 * 1, 2 or 3, and restyles the tab headers. initData loads type 1 and sets up the list with an
 * empty-state layout, and onClick handles the tab switches. getInviteLogSuccess replaces the list
 * with the returned entries, and getInviteLogFail shows the error as a toast.
 */
package com.app.animalchess.activity;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.animalchess.R;
import com.app.animalchess.activity.base.MvpActivity;
import com.app.animalchess.adapter.InviteLogAdapter;
import com.app.animalchess.model.InviteLogModel;
import com.app.animalchess.mvp.presenter.InvitePresenter;
import com.app.animalchess.mvp.view.InviteView;
import com.gyf.barlibrary.ImmersionBar;

public class InviteActivity extends MvpActivity<InvitePresenter> implements InviteView, View.OnClickListener {


    /**
     * Underline and label views of the three tabs. onClick shows only the chosen tab's underline
     * and makes its label bold at 18sp, with the other labels normal at 16sp.
     */
    private TextView inviteBtn1Line;

    private TextView inviteBtn2Line;

    private TextView inviteBtn3Line;

    private TextView inviteBtn1Tv;

    private TextView inviteBtn2Tv;

    private TextView inviteBtn3Tv;

    private RecyclerView inviteRecycle;

    private InviteLogAdapter inviteLogAdapter;

    @Override
    protected InvitePresenter createPresenter() {
        return new InvitePresenter(InviteActivity.this, InviteActivity.this);
    }

    @Override
    protected void initView() {
        // setTitleBar offsets the header by the status bar height. This is needed because
        // initImmersionBar turns off fitsSystemWindows, so the header would otherwise sit under
        // the status bar.
        ImmersionBar.setTitleBar(this, findViewById(R.id.invite_head));

        findViewById(R.id.invite_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        RelativeLayout inviteBtn1 = findViewById(R.id.invite_btn1);

        RelativeLayout inviteBtn2 = findViewById(R.id.invite_btn2);

        RelativeLayout inviteBtn3 = findViewById(R.id.invite_btn3);

        inviteBtn1Line = findViewById(R.id.invite_btn1_line);

        inviteBtn2Line = findViewById(R.id.invite_btn2_line);

        inviteBtn3Line = findViewById(R.id.invite_btn3_line);

        inviteBtn1Tv = findViewById(R.id.invite_btn1_tv);

        inviteBtn2Tv = findViewById(R.id.invite_btn2_tv);

        inviteBtn3Tv = findViewById(R.id.invite_btn3_tv);

        inviteRecycle = findViewById(R.id.invite_recycle);

        inviteBtn1.setOnClickListener(this);

        inviteBtn2.setOnClickListener(this);

        inviteBtn3.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Type 1 is loaded on start, the same type the first tab requests.
        mvpPresenter.getInviteLog(1);

        inviteRecycle.setLayoutManager(new LinearLayoutManager(this));

        inviteLogAdapter = new InviteLogAdapter();

        inviteRecycle.setAdapter(inviteLogAdapter);

        // When the log has no entries, the adapter shows this layout instead of a blank list.
        inviteLogAdapter.setEmptyView(R.layout.tixian_massage_no_massage_layout);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Runs after the base setup, then turns fitsSystemWindows off and calls init again so the
        // change takes effect.
        mImmersionBar.fitsSystemWindows(false).init();
    }

    @Override
    protected int getView() {
        return R.layout.activity_invite;
    }

    @Override
    public void onClick(View v) {
        // Each case sets all three tabs, so the result is the same whichever tab was chosen
        // before. Clicking the tab already chosen fetches its log again.
        switch (v.getId()) {
            case R.id.invite_btn1:
                mvpPresenter.getInviteLog(1);

                inviteBtn1Line.setVisibility(View.VISIBLE);

                inviteBtn2Line.setVisibility(View.GONE);

                inviteBtn3Line.setVisibility(View.GONE);

                inviteBtn1Tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                inviteBtn1Tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                inviteBtn2Tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                inviteBtn2Tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                inviteBtn3Tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                inviteBtn3Tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                break;

            case R.id.invite_btn2:
                mvpPresenter.getInviteLog(2);

                inviteBtn1Line.setVisibility(View.GONE);

                inviteBtn2Line.setVisibility(View.VISIBLE);

                inviteBtn3Line.setVisibility(View.GONE);

                inviteBtn1Tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                inviteBtn1Tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                inviteBtn2Tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                inviteBtn2Tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                inviteBtn3Tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                inviteBtn3Tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                break;

            case R.id.invite_btn3:
                mvpPresenter.getInviteLog(3);

                inviteBtn1Line.setVisibility(View.GONE);

                inviteBtn2Line.setVisibility(View.GONE);

                inviteBtn3Line.setVisibility(View.VISIBLE);

                inviteBtn1Tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                inviteBtn1Tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                inviteBtn2Tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                inviteBtn2Tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                inviteBtn3Tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                inviteBtn3Tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                break;
        }
    }

    @Override
    public void getInviteLogSuccess(InviteLogModel inviteLogModel) {
        // The list is replaced, not extended, so switching tabs swaps one log for another.
        inviteLogAdapter.setNewInstance(inviteLogModel.getList());
    }

    @Override
    public void getInviteLogFail(String error) {
        showToast(error);
    }

}
