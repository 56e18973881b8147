/*
 * Shows the user's group earnings screen. After the views are bound, initData starts a banner ad
 * and an interstitial ad and then asks the presenter for the group data. That data comes back
 * through getDouBeastGroupSuccess, which writes it into the text views and the progress bar. The
 * same callback stores the rules page address in rule, and the rules click handler later passes it
 * to WebActivity. The interstitial controller is kept in a field so onDestroy can release it,
 * while the banner controller is only a local.
 */
package com.app.animalchess.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.animalchess.R;
import com.app.animalchess.activity.base.MvpActivity;
import com.app.animalchess.model.DouBeastGroupModel;
import com.app.animalchess.mvp.presenter.DoushouTuanPresenter;
import com.app.animalchess.mvp.view.DoushouTuanView;
import com.app.animalchess.utils.ADUtils;
import com.app.animalchess.widget.BannerController;
import com.app.animalchess.widget.InterstitialADController;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.gyf.barlibrary.ImmersionBar;

public class DoushouTuanActivity extends MvpActivity<DoushouTuanPresenter>implements DoushouTuanView,View.OnClickListener {
    private ImageView headImg;
    private ImageView title_layout_left_image;
    /**
     * These views are filled only by getDouBeastGroupSuccess, so until it runs they show whatever
     * the layout defines.
     */
    private TextView titleLayoutMiddenText,inviteFriendsTotal,friendsNoticeTv,stageIncome,stageData,divideToday,divideSpread,divideDirect,userFriendStatisticsData,playRule,doushouProgressBarTv,multipleTv,multiple2Tv;
    private ProgressBar doushouProgressBar;
    /**
     * Rules page address from the last successful load. It stays null before that, so a tap on the
     * rules link before data arrives puts a null url extra into the Intent.
     */
    private String rule;
    private ViewGroup container;
    //插屏广告
    private InterstitialADController interstitialADController;
    @Override
    protected DoushouTuanPresenter createPresenter() {
        return new DoushouTuanPresenter(this,this);
    }

    @Override
    protected int getView() {
        return R.layout.activity_doushou_tuan;
    }

    @Override
    protected void initView() {
        // Pads the custom toolbar below the status bar, which matters because initImmersionBar
        // turns fitsSystemWindows off and the content draws under the status bar.
        ImmersionBar.setTitleBar(this,findViewById(R.id.title_layout_toolbar));
        titleLayoutMiddenText = findViewById(R.id.title_layout_midden_text);
        titleLayoutMiddenText.setTextColor(getResources().getColor(R.color.color_333333));
        titleLayoutMiddenText.setText("斗兽团");
        titleLayoutMiddenText.setVisibility(View.VISIBLE);
        title_layout_left_image = findViewById(R.id.title_layout_left_image);
        title_layout_left_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageView inviteBtn = findViewById(R.id.invite_btn);
        TextView inviteFriendBtn = findViewById(R.id.invite_friend_btn);
        LinearLayout returnsDetailedBtn = findViewById(R.id.returns_detailed_btn);
        LinearLayout returnsDetailedBtn1 = findViewById(R.id.returns_detailed_btn1);
        inviteFriendsTotal = findViewById(R.id.invite_friends_total);
        friendsNoticeTv = findViewById(R.id.friends_notice_tv);
        stageIncome = findViewById(R.id.stage_income);
        stageData = findViewById(R.id.stage_data);
        divideToday = findViewById(R.id.divide_today);
        divideDirect = findViewById(R.id.divide_direct);
        divideSpread = findViewById(R.id.divide_spread);
        multipleTv = findViewById(R.id.multiple);
        multiple2Tv = findViewById(R.id.multiple_2);
        headImg = findViewById(R.id.headimgurl);
        userFriendStatisticsData = findViewById(R.id.user_friend_statistics_data);
        playRule = findViewById(R.id.play_rule);
        doushouProgressBar = findViewById(R.id.doushou_progress_bar);
        doushouProgressBarTv = findViewById(R.id.doushou_progress_bar_tv);
        container = findViewById(R.id.express_container);
        inviteBtn.setOnClickListener(this);
        inviteFriendBtn.setOnClickListener(this);
        returnsDetailedBtn.setOnClickListener(this);
        returnsDetailedBtn1.setOnClickListener(this);
        playRule.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        showJuHeBannerAd();
        showJuHeChapingAd();
        // The ads are requested first, and the group data then arrives on its own through
        // getDouBeastGroupSuccess or getDouBeastGroupFail.
        mvpPresenter.getDouBeastGroup();

    }
    private void showJuHeChapingAd() {
        interstitialADController=new InterstitialADController();
        interstitialADController.showInterstitialAD(this,"YOUR_INTERSTITIAL_AD_ID");
    }
    private void showAd(){
        ADUtils.showBannerAd(this,container, "YOUR_BANNER_AD_ID");
    }
    private void showJuHeBannerAd(){
        BannerController bannerController=new BannerController();
        // Every listener callback is empty, so showing, clicking or closing the banner changes
        // nothing else on this screen.
        bannerController.loadAdWithCallback(this, "YOUR_AGGREGATE_BANNER_AD_ID", container, new TTAdBannerListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdClicked() {

            }
        });
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Runs after the base setup so these settings apply on top of it: content draws under the
        // status bar, and the status bar icons are dark.
        mImmersionBar.fitsSystemWindows(false).statusBarDarkFont(true).init();
    }

    @Override
    public void onClick(View v) {
        // Both returns-detail entries open the same screen, and the play_rule case reads rule at
        // tap time rather than when the view was bound.
        switch (v.getId()){
            case R.id.invite_btn:
                toActivity(InviteActivity.class);
                break;
            case R.id.play_rule:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url",rule);
                startActivity(intent);
                break;
            case R.id.invite_friend_btn:
                toActivity(InviteFriendActivity.class);
                break;
            case R.id.returns_detailed_btn:
                toActivity(ReturnsDetailedActivity.class);
                break;
            case R.id.returns_detailed_btn1:
                toActivity(ReturnsDetailedActivity.class);
                break;
        }
    }

    @Override
    public void getDouBeastGroupSuccess(DouBeastGroupModel douBeastGroupModel) {
        rule = douBeastGroupModel.getPlay_rule();

        inviteFriendsTotal.setText("好友人数："+douBeastGroupModel.getInvite_friends_total());
        friendsNoticeTv.setText(douBeastGroupModel.getFriends_notice());
        stageIncome.setText(douBeastGroupModel.getStage_income()+"元");
        // The stage goal is shown in yuan here and reused below as the divisor of the progress
        // percentage.
        stageData.setText(douBeastGroupModel.getStage_data().getGoal()+"元");
        divideToday.setText(douBeastGroupModel.getDivide_today()+"元");
        divideDirect.setText(douBeastGroupModel.getDivide_direct()+"元");
        divideSpread.setText(douBeastGroupModel.getDivide_spread()+"元");
        multipleTv.setText(douBeastGroupModel.getStage_data().getMultiple()+"倍加速");
        multiple2Tv.setText("第一阶段x"+douBeastGroupModel.getStage_data().getMultiple()+"倍加速");
        //进度条
        double stage_income = douBeastGroupModel.getStage_income();
        int goal = douBeastGroupModel.getStage_data().getGoal();
        // The percentage is income over goal, truncated: an income of 2.5 with a goal of 10 gives
        // 2.5 * 100 / 10 = 25. Because the product is a double, the division cannot throw. A goal
        // of 0 yields infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
        doushouProgressBarTv.setText("已解锁"+(int) (stage_income * 100 / goal)+"%，" + "解锁后"+goal+"现金将自动存入钱包");
        doushouProgressBar.setMax(100);
        // setProgress clamps to the max of 100, so income above the goal shows a full bar while
        // the text above can read more than 100%.
        doushouProgressBar.setProgress((int) (stage_income * 100 / goal));
        int invite_friends_total = douBeastGroupModel.getInvite_friends_total();
        userFriendStatisticsData.setText("他邀请了" + invite_friends_total + "人，累计收益" + stage_income + "元");
    }

    @Override
    protected void onDestroy() {
        // The controller is released before super.onDestroy and then nulled, so a second call
        // skips this block.
        if (interstitialADController!=null){
            interstitialADController.onDestroy();
            interstitialADController=null;
        }
        super.onDestroy();
    }

    @Override
    public void getDouBeastGroupFail(String msg) {

    }
}
