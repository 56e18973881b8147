/*
 * Runs the home screen: it asks the presenter for the user profile, fills the header views from it
 * and sends each tile tap to another screen. A successful profile load caches the profile as JSON,
 * posts it on the event bus, sets a push alias and, on the first load only, walks the server's
 * operation list one dialog at a time, each dialog's dismissal opening the next. A red-packet
 * dialog can start a rewarded video whose completion asks the presenter for the award and whose
 * close shows a result dialog before the walk resumes. The application's ad configuration picks a
 * weighted random feed ad for each operation dialog. The music button, music status events and app
 * foreground/background changes keep background music in step through the shared isPause flag.
 */
package com.app.animalchess.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.app.animalchess.R;
import com.app.animalchess.activity.base.MvpActivity;
import com.app.animalchess.application.MyApplication;
import com.app.animalchess.model.AdConfigModel;
import com.app.animalchess.model.InviteUserInfoModel;
import com.app.animalchess.model.MusicModel;
import com.app.animalchess.model.RedPacketAwardModel;
import com.app.animalchess.model.RefreshserInfoEventBean;
import com.app.animalchess.model.UserInfoModel;
import com.app.animalchess.mvp.presenter.MainPresenter;
import com.app.animalchess.mvp.view.MainView;
import com.app.animalchess.utils.ADUtils;
import com.app.animalchess.utils.GameUtils;
import com.app.animalchess.utils.ToastUtil;
import com.app.animalchess.utils.Voice.VoiceUtils;
import com.app.animalchess.utils.glide.GlideUtils;
import com.app.animalchess.widget.ExpressADController;
import com.app.animalchess.widget.GameInviteeDialog;
import com.app.animalchess.widget.HongBaoCloseDialog;
import com.app.animalchess.widget.HongBaoDialog;
import com.app.animalchess.widget.LoadingDialog;
import com.app.animalchess.widget.RewardVideoController;
import com.app.animalchess.widget.StrokeTextView;
import com.app.animalchess.widget.TTAdManagerHolder;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.math.BigDecimal;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter's MainView callbacks, its own tile click handling and app-wide
 * foreground/background notifications; the last is registered in initView and removed in
 * onDestroy.
 */
public class MainActivity extends MvpActivity<MainPresenter> implements MainView, View.OnClickListener, Utils.OnAppStatusChangedListener {

    private ImageView userImg;
    private ImageView userLevelImg;
    private ImageView userSex;
    /**
     * Close buttons of the operation dialog being built; showDialogs rebinds all six for each new
     * dialog and initSwitch reads them right after, so initSwitch must run after those lookups.
     */
    private ImageView hongbaoClose1;
    private ImageView hongbaoClose2;
    private ImageView hongbaoClose3;
    private ImageView hongbaoClose4;
    private ImageView hongbaoClose5;
    private ImageView hongbaoClose6;
    private ImageView StartBtn;
    /**
     * Whether background music should stay paused; onResume and onForeground do not restart
     * playback while it is true. The music button, music status events and onBackground each
     * overwrite it.
     */
    private boolean isPause = false;
    private TextView userName;
    private TextView userJingbi;
    private TextView userTili;
    private TextView userMoney;
    private StrokeTextView tabTitle;
    private TextView qualifyingTv;
    private String walkthroughUrl;
    private HongBaoCloseDialog hongBaoCloseDialog;
    private LoadingDialog loadingDialog;
    private LinearLayout personalCenterBtn;
    private RelativeLayout tixianLayout;
    /**
     * One instance writes the cached profile JSON in getUserInfoSuccess and reads it back in
     * getUerInfoFail, so both sides use the same mapping.
     */
    private final Gson gson = new Gson();
    /**
     * Feed ad controller of the latest operation dialog; showJuHeXingxiLiuAd replaces it and
     * onDestroy releases it.
     */
    private ExpressADController expressADController;
    /**
     * Kept so getInviteUserInfoSuccess can tell whether an earlier invite dialog is still on
     * screen.
     */
    private GameInviteeDialog gameInviteeDialog;
    /**
     * Set after the first successful profile load so later loads, such as those started by a
     * refresh event, update the header without replaying the operation dialogs.
     */
    private boolean isShowDialog = false;
    /**
     * Gates the dismiss-driven chain in showDialogs. It is cleared when a rewarded ad starts, so
     * that dialog's dismissal waits for the close-dialog buttons in showJuHeJiliAd, and set again
     * for each dialog showDialogs builds.
     */
    private boolean isShowNext = true;

    @Override
    protected MainPresenter createPresenter() {
        // The activity is passed to the presenter as both constructor arguments.
        return new MainPresenter(this, this);
    }

    @Override
    protected int getView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Registered first so onGetUserInfo and onMusicStatus receive events while this screen
        // lives; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        userImg = findViewById(R.id.user_img);
        userLevelImg = findViewById(R.id.user_level_img);
        userSex = findViewById(R.id.user_sex);
        userName = findViewById(R.id.user_name);
        userJingbi = findViewById(R.id.user_jingbi);
        userTili = findViewById(R.id.user_tili);
        userMoney = findViewById(R.id.user_money);
        tabTitle = findViewById(R.id.tab_title);
        qualifyingTv = findViewById(R.id.qualifying_tv);
        ImageView withdrawDeposit = findViewById(R.id.withdraw_deposit_btn);
        tixianLayout = findViewById(R.id.tixian_layout);
        LinearLayout homeRankingBtn = findViewById(R.id.home_ranking_btn);
        LinearLayout turntableBtn = findViewById(R.id.turntable_btn);
        ImageView signBtn = findViewById(R.id.sign_btn);
        ImageView fuliBtn = findViewById(R.id.fuli_btn);
        ImageView tiaozhanBtn = findViewById(R.id.tiaozhan_btn);
        ImageView gonglueBtn = findViewById(R.id.gonglue_btn);
        ImageView punchCardBtn = findViewById(R.id.punch_card_btn);
        LinearLayout shopBtn = findViewById(R.id.shop_btn);
        RelativeLayout qualifyingBtn = findViewById(R.id.qualifying_btn);
        LinearLayout friendsRankingBtn = findViewById(R.id.friends_ranking_btn);
        personalCenterBtn = findViewById(R.id.personal_center_btn);
        StartBtn = findViewById(R.id.StartBtn);
        ImageView popGold = findViewById(R.id.pop_gold);
        ImageView popTili = findViewById(R.id.pop_tili);

        withdrawDeposit.setOnClickListener(this);
        homeRankingBtn.setOnClickListener(this);
        turntableBtn.setOnClickListener(this);
        signBtn.setOnClickListener(this);
        shopBtn.setOnClickListener(this);
        qualifyingBtn.setOnClickListener(this);
        StartBtn.setOnClickListener(this);
        punchCardBtn.setOnClickListener(this);
        // This listener sends the tap through onClick to the personal centre, but initData may
        // replace it with a lambda depending on the ad configuration.
        personalCenterBtn.setOnClickListener(this);
        popGold.setOnClickListener(this);
        popTili.setOnClickListener(this);
        userImg.setOnClickListener(this);
        gonglueBtn.setOnClickListener(this);
        fuliBtn.setOnClickListener(this);
        tiaozhanBtn.setOnClickListener(this);
        friendsRankingBtn.setOnClickListener(this);
        // Makes onForeground and onBackground run when the whole app changes state, not only this
        // activity.
        AppUtils.registerAppStatusChangedListener(this);
    }

    @Override
    protected void initData() {
        // Shows the guide, then issues the profile request whose result arrives in
        // getUserInfoSuccess or getUerInfoFail. The close and loading dialogs are built here, so
        // onGetUserInfo, which calls this method again, rebuilds them each time.
        initNoviceGuide();
        mvpPresenter.getUserInfo();
        hongBaoCloseDialog = new HongBaoCloseDialog(this);
        loadingDialog = new LoadingDialog(this);
        // Without ad configuration the withdraw layout and tab title keep their layout defaults
        // and the personal-centre tile keeps the listener set in initView.
        AdConfigModel adConfig = MyApplication.getAdConfig();
        if (adConfig == null) {
            return;
        }
        // Only with app status 20 is the list searched; the entry with ads_id 11 decides through
        // its own ad_status whether the withdraw layout shows, which fixed title the tab gets and
        // whether the personal-centre tile opens DoushouTuanActivity or PersonalCenterActivity. If
        // several entries carry ads_id 11, the last one wins because each pass overwrites the same
        // views.
        if (adConfig.getApp_ad_status() == 20) {
            for (int i = 0; i < adConfig.getList().size(); i++) {
                int adsId = adConfig.getList().get(i).getAds_id();
                AdConfigModel.ListBean.AdConfigBean.RatioBean ratio = adConfig.getList().get(i).getAd_config().getRatio();
                if (adsId == 11) {
                    if (adConfig.getList().get(i).getAd_status() == 20) {
                        tixianLayout.setVisibility(View.VISIBLE);
                        tabTitle.setText("斗兽团");
                        personalCenterBtn.setOnClickListener(view -> toActivity(DoushouTuanActivity.class));
                    } else {
                        tixianLayout.setVisibility(View.GONE);
                        tabTitle.setText("个人中心");
                        personalCenterBtn.setOnClickListener(view -> toActivity(PersonalCenterActivity.class));
                    }
                }
            }
        }
    }

    private void initNoviceGuide() {
        // Shows three guide pages in order; the last can be left only through its next_btn because
        // tapping elsewhere is turned off for it.
        NewbieGuide.with(this)
                .setLabel("listener")
                .addGuidePage(GuidePage.newInstance().setLayoutRes(R.layout.view_guide_home))
                .addGuidePage(GuidePage.newInstance().setLayoutRes(R.layout.view_guide_qualifier))
                .addGuidePage(GuidePage.newInstance().setLayoutRes(R.layout.view_guide_game, R.id.next_btn).setEverywhereCancelable(false))
                .show();
    }

    /**
     * Loads a rewarded video straight from the SDK's native loader and shows it as soon as it
     * loads. Completing the video asks the presenter to open the red packet; closing it dismisses
     * the given dialog and shows the close dialog with only its withdraw button wired. This path
     * does not pass an index, so it does not continue the operation dialog walk.
     */
    private void showCSJAd(HongBaoDialog hongBaoDialog) {
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());
        //创建激励视频广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                //广告代码位ID
                .setCodeId("CSJ_REWARD_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(2) //请求广告数量
                .setExpressViewAcceptedSize(500, 500)//期望视频的大小
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("user123")//用户id
                .setMediaExtra("media_extra") //附加参数
                .build();
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load failures are only logged; no dialog or toast is shown.
                Log.i("dtfhcjsdgchf", "onError: " + code + "------------" + message);
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        showToast("播放完视频即可打开红包");
                    }

                    @Override
                    public void onAdClose() {
                        hongBaoDialog.dismiss();
                        hongBaoCloseDialog.findViewById(R.id.hongbao_close_tixian_btn).setOnClickListener(view -> {
                            toActivity(WithdrawDepositActivity.class);
                            hongBaoCloseDialog.dismiss();
                        });
                        hongBaoCloseDialog.show();
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onVideoComplete() {
                        // The award result arrives in getRedPacketAwardSuccess, which fills the
                        // close dialog's texts.
                        mvpPresenter.getOpenHongbao(1);
                    }

                    @Override
                    public void onVideoError() {
                        showToast("视频错误");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        showToast("视频异常");
                    }

                    @Override
                    public void onSkippedVideo() {
                        showToast("跳过视频没有奖励");
                    }
                });
                // Shown right after loading, without waiting for onRewardVideoCached.
                ad.showRewardVideoAd(MainActivity.this);
            }
        });

    }

    /**
     * Shows a rewarded video through RewardVideoController for the red-packet operation at index.
     * The loading dialog shown by the caller stays up until the ad shows or, after a video error,
     * until initTimer hides it ten seconds later. Closing the video shows hongBaoCloseDialog, and
     * either of its two buttons resumes the walk at index + 1, which the dismiss listener in
     * showDialogs does not do while isShowNext is false.
     */
    private void showJuHeJiliAd(HongBaoDialog hongBaoDialog, int index, List<UserInfoModel.OperationBean> operation) {
        RewardVideoController rewardVideoController = new RewardVideoController();
        rewardVideoController.preAndShow(this, "JUHE_REWARD_CODE_ID", new TTRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
                loadingDialog.dismiss();
            }

            @Override
            public void onRewardClick() {

            }

            @Override
            public void onRewardedAdClosed() {
                // The button listeners are set anew on each close, replacing those of any earlier
                // red packet, so they carry this call's index and list.
                hongBaoDialog.dismiss();
                hongBaoCloseDialog.findViewById(R.id.hongbao_close_tixian_btn).setOnClickListener(view -> {
                    toActivity(WithdrawDepositActivity.class);
                    hongBaoCloseDialog.dismiss();
                    showDialogs(index + 1, operation);
                });
                hongBaoCloseDialog.findViewById(R.id.hongbao_pop_close).setOnClickListener(view -> {
                    hongBaoCloseDialog.dismiss();
                    showDialogs(index + 1, operation);
                });
                hongBaoCloseDialog.show();
            }

            @Override
            public void onVideoComplete() {
                // Requests the award with argument 1; the reply fills the close dialog through
                // getRedPacketAwardSuccess.
                mvpPresenter.getOpenHongbao(1);
            }

            @Override
            public void onVideoError() {
                // The loading dialog stays up and initTimer dismisses it with a retry toast after
                // ten seconds.
                loadingDialog.show();
                initTimer();
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {

            }

            @Override
            public void onSkippedVideo() {

            }
        });
    }


    /**
     * Requests feed ads for the given position and places them into container. Each non-null ad
     * has sound and data-network autoplay turned off; its view is added only when it has no
     * parent, and the container is emptied first, so with the single ad requested here the
     * container ends up holding that one view. Load errors leave the container as it was.
     */
    private void initKuaishouXinxiliuAd(long position, ViewGroup container) {
        KsScene scene = new KsScene.Builder(position).adNum(1).build();
        KsAdSDK.getLoadManager().loadFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {

                // A null or empty list leaves the container untouched.
                if (list != null && !list.isEmpty()) {
                    for (KsFeedAd ad : list) {
                        if (ad == null) {
                            continue;
                        }
                        ad.setVideoPlayConfig(new KsAdVideoPlayConfig.Builder()
                                .videoSoundEnable(false)
                                .dataFlowAutoStart(false)
                                .build());
                        //关闭广告声音
                        ad.setVideoSoundEnable(false);
                        ad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                            @Override
                            public void onDislikeClicked() {

                            }

                            @Override
                            public void onAdClicked() {

                            }

                            @Override
                            public void onAdShow() {

                            }
                        });
                        View feedView = ad.getFeedView(MainActivity.this);
                        if (feedView == null) {
                            continue;
                        }
                        // A view that already has a parent cannot be added to another ViewGroup,
                        // so such views are skipped; a null container also skips the add.
                        if (feedView.getParent() == null) {
                            if (container != null) {
                                container.removeAllViews();
                                container.addView(feedView);
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Loads the aggregated feed ad into adLayout through a fresh ExpressADController, which the
     * field keeps so a later call or onDestroy can release it.
     */
    private void showJuHeXingxiLiuAd(ViewGroup adLayout) {
        // The earlier operation dialog's feed ad is released before the next one takes the field.
        if (expressADController != null) {
            expressADController.onDestroy();
        }
        expressADController = new ExpressADController();
        expressADController.loadSowAD("JUHE_FEED_CODE_ID", this, adLayout);
    }

    /**
     * The no-argument Handler posts to the calling thread's looper; 10 * 1000 ms gives a
     * ten-second wait before the retry toast and the dismissal of the loading dialog, whether or
     * not the ad has shown by then.
     */
    private void initTimer() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtil.shortToast("请稍后重试...");
                loadingDialog.dismiss();
            }
        }, 10 * 1000);
    }

    /**
     * Each resume polls for a pending game invite. The background track is started only while
     * isPause is false, so music the user paused stays off on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mvpPresenter.getInviteUserInfo();
        if (isPause) {
            return;
        }
        VoiceUtils.getInstance().startPlaySource(R.raw.background_music);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //状态栏相关设置
        mImmersionBar.fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void onClick(View view) {
        // Sends each tile to its screen by view id; ids not listed here do nothing.
        switch (view.getId()) {
            case R.id.withdraw_deposit_btn:
                toActivity(WithdrawDepositActivity.class);
                break;
            case R.id.home_ranking_btn:
                toActivity(FriendsRankingActivity.class);
                break;
            case R.id.turntable_btn:
                toActivity(TurntableActivity.class);
                break;
            case R.id.sign_btn:
                toActivity(SignActivity.class);
                break;
            case R.id.shop_btn:
                toActivity(ShopActivity.class);
                break;
            case R.id.qualifying_btn:
                toActivity(QualifyingActivity.class);
                break;
            case R.id.fuli_btn:
                toActivity(DailyWelfareActivity.class);
                break;
            case R.id.tiaozhan_btn:
                toActivity(DailyChallengesActivity.class);
                break;
            case R.id.friends_ranking_btn:
                toActivity(FriendVersusActivity.class);
                break;
            case R.id.punch_card_btn:
                toActivity(PunchCardActivity.class);
                break;
            case R.id.gonglue_btn:
                // walkthroughUrl holds the url from the last successful user-info load and
                // is null before the first one.
                Intent intent = new Intent(MainActivity.this, WebActivity.class);
                intent.putExtra("url", walkthroughUrl);
                startActivity(intent);
                break;
            case R.id.StartBtn:
                // isPlaying is read before the toggle: if music was playing it is about to pause,
                // so isPause becomes true and the button shows the off image; otherwise it shows
                // the on image and playback resumes.
                isPause = VoiceUtils.getInstance().isPlaying();
                if (isPause) {
                    StartBtn.setImageResource(R.drawable.home_top_btn_switch_cloth);
                } else {
                    StartBtn.setImageResource(R.drawable.home_top_btn_switch_open);
                }
                VoiceUtils.getInstance().continueOrPausePlay();
                break;
            case R.id.pop_gold:
                toActivity(ShareGoldActivity.class);
                break;
            case R.id.pop_tili:
                toActivity(ShareTiliActivity.class);
                break;
            case R.id.user_img:
            // The personal-centre tile reaches this case only while it still has this activity as
            // its listener; initData may route that tile elsewhere.
            case R.id.personal_center_btn:
                toActivity(PersonalCenterActivity.class);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reruns the invite check; the null check covers a call before the presenter
        // has been created.
        if (mvpPresenter != null) {
            mvpPresenter.getInviteUserInfo();
        }
    }

    @Override
    public void getUserInfoSuccess(UserInfoModel userInfoModel) {
        MyApplication.setUserInfo(userInfoModel);
        if (isFinishing()) {
            return;
        }
        mvpPresenter.getInviteUserInfo();
        walkthroughUrl = userInfoModel.getConfig().getWalkthrough();
        String uniondid = userInfoModel.getUserinfo().getUnionid();
        // The profile's unionid becomes the push alias of type WEIXIN: the alias is deleted, then
        // added and set again, and every callback result is ignored.
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.deleteAlias(uniondid, "WEIXIN", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
            }
        });
        mPushAgent.addAlias(uniondid, "WEIXIN", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
            }
        });
        mPushAgent.setAlias(uniondid, "WEIXIN", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
            }
        });

        // The JSON stored under userInfo is what getUerInfoFail reads when a later load fails.
        String userInfo = gson.toJson(userInfoModel);
        SPUtils.getInstance().put("userInfo", userInfo);
        // Other subscribers receive the same model object.
        EventBus.getDefault().post(userInfoModel);
        List<UserInfoModel.OperationBean> operation = userInfoModel.getOperation();
        // The operation dialogs start at index 0 only on the first success.
        if (!isShowDialog) {
            showDialogs(0, operation);
        }
        isShowDialog = true;
        UserInfoModel.WxinfoBean wx_info = userInfoModel.getWxinfo();
        UserInfoModel.PropBean prop = userInfoModel.getProp();
        UserInfoModel.UserinfoBean userinfo = userInfoModel.getUserinfo();
        GlideUtils.getInstance().loadCircleImage(wx_info.getHeadimgurl(), R.drawable.animal_icon, userImg);
        int sex = wx_info.getSex();
        if (sex == 1) {
            userSex.setImageResource(R.drawable.home_top_icon_boy);
        } else if (sex == 2) {
            userSex.setImageResource(R.drawable.home_top_icon_girl);
        } else {
            userSex.setVisibility(View.GONE);
        }
        userName.setText(wx_info.getNickname());
        userJingbi.setText(prop.getGold());
        userTili.setText(prop.getPower());
        // The balance is rounded half-up to two decimals before display, for example 7.456 becomes
        // 7.46; String.valueOf prints the double, so 5.50 shows as 5.5.
        double balance = userinfo.getBalance();
        BigDecimal bigDecimal = new BigDecimal(balance);
        double balances = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        userMoney.setText(String.valueOf(balances));
        int level = prop.getLevel();
        // The level drives both the qualifying text and the level badge through GameUtils.
        GameUtils.initLevelText(qualifyingTv, level);
        GameUtils.initLevel(userLevelImg, level);
    }

    @Override
    public void getUerInfoFail(String message) {
        // Falls back to the JSON cached by getUserInfoSuccess; an empty cache only shows the
        // error. This path does not update the level views or walkthroughUrl.
        String userInfo = SPUtils.getInstance().getString("userInfo");
        UserInfoModel userInfoModel = gson.fromJson(userInfo, UserInfoModel.class);
        if (TextUtils.isEmpty(userInfo)) {
            showToast(message);
        } else {
            UserInfoModel.WxinfoBean wx_info = userInfoModel.getWxinfo();
            UserInfoModel.PropBean prop = userInfoModel.getProp();
            UserInfoModel.UserinfoBean userinfo = userInfoModel.getUserinfo();
            GlideUtils.getInstance().loadCircleImage(wx_info.getHeadimgurl(), R.drawable.animal_icon, userImg);
            int sex = wx_info.getSex();
            if (sex == 1) {
                userSex.setImageResource(R.drawable.home_top_icon_boy);
            } else if (sex == 2) {
                userSex.setImageResource(R.drawable.home_top_icon_girl);
            } else {
                userSex.setVisibility(View.GONE);
            }
            userName.setText(wx_info.getNickname());
            userJingbi.setText(prop.getGold());
            userTili.setText(prop.getPower());
            double balance = userinfo.getBalance();
            BigDecimal bigDecimal = new BigDecimal(balance);
            double grandTotal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            userMoney.setText(String.valueOf(grandTotal));
        }
    }

    @Override
    public void getInviteUserInfoSuccess(InviteUserInfoModel inviteUserInfoModel) {
        // getGame() must be non-null. An empty or null roomId means no pending invite. This runs
        // after each resume, new intent and user-info load, so an invite dialog still showing is
        // not shown twice.
        String roomId = inviteUserInfoModel.getGame().getRoomId();
        if (!TextUtils.isEmpty(roomId) && (gameInviteeDialog == null || !gameInviteeDialog.isShowing())) {
            gameInviteeDialog = new GameInviteeDialog(this);
            // roomId is captured for the play button, which passes it to the versus screen in a
            // bundle and closes the dialog.
            gameInviteeDialog.setOnPlayGameListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putString("roomId", roomId);
                toActivity(FriendVersusActivity.class, bundle);
                gameInviteeDialog.dismiss();
            });
            gameInviteeDialog.show();
        }
    }

    /**
     * Invite load failures are ignored; the next resume or profile load polls again.
     */
    @Override
    public void getInviteUerInfoFail(String message) {

    }

    /**
     * Shows the operation at index as a HongBaoDialog and makes its dismissal show index + 1, so
     * the list is walked one dialog at a time. With three entries, dismissing entry 2 calls
     * showDialogs(3), which returns because 3 > 2; an empty list shows nothing. Type 300 with the
     * red-envelope url shows the red-packet layout; type 300 with the colosseum url and type 200
     * show the image, which opens DoushouTuanActivity or a web page.
     */
    private void showDialogs(int index, List<UserInfoModel.OperationBean> operationBean) {
        if (index > operationBean.size() - 1) {
            return;
        }
        UserInfoModel.OperationBean bean = operationBean.get(index);
        int type = bean.getType();
        String url = bean.getUrl();
        String imgUrl = bean.getImg_url();
        String closeSitg = bean.getClose_sitg();
        // A new dialog for each entry, so each dismiss and close listener refers to its own dialog
        // and index.
        HongBaoDialog hongBaoDialog = new HongBaoDialog(this);
        ImageView typeImg = hongBaoDialog.findViewById(R.id.type_img);
        LinearLayout hongbaoRel = hongBaoDialog.findViewById(R.id.hongbao_rel);
        CardView adLayout = hongBaoDialog.findViewById(R.id.challenges_ad_layout);
        // The close buttons go into the shared fields that initSwitch reads next.
        hongbaoClose1 = hongBaoDialog.findViewById(R.id.hongbao_close_1);
        hongbaoClose2 = hongBaoDialog.findViewById(R.id.hongbao_close_2);
        hongbaoClose3 = hongBaoDialog.findViewById(R.id.hongbao_close_3);
        hongbaoClose4 = hongBaoDialog.findViewById(R.id.hongbao_close_4);
        hongbaoClose5 = hongBaoDialog.findViewById(R.id.hongbao_close_5);
        hongbaoClose6 = hongBaoDialog.findViewById(R.id.hongbao_close_6);
        if (type == 300 && url.equals("Internaljump://alert/redEnvelope")) {
            hongBaoDialog.dismiss();
            typeImg.setVisibility(View.GONE);
            hongbaoRel.setVisibility(View.VISIBLE);
            hongBaoDialog.setListener(new HongBaoDialog.HongBaoDialogClickListener() {
                @Override
                public void tixian() {
                    hongBaoDialog.dismiss();
                    toActivity(WithdrawDepositActivity.class);
                }

                @Override
                public void showAd() {
                    // Stops the dismiss-driven walk before the ad starts, then hands index and
                    // list to showJuHeJiliAd so the close dialog can continue from index + 1.
                    hongBaoDialog.dismiss();
                    isShowNext = false;
                    loadingDialog.show();
                    showJuHeJiliAd(hongBaoDialog, index, operationBean);
                }
            });
            initSwitch(closeSitg, hongBaoDialog);
            hongBaoDialog.show();
        } else if (type == 300 && url.equals("Internaljump://colosseum")) {
            //进入斗兽团的红包弹窗
            typeImg.setVisibility(View.VISIBLE);
            hongbaoRel.setVisibility(View.GONE);
            GlideUtils.getInstance().loadImage(imgUrl, typeImg);
            typeImg.setOnClickListener(view -> {
                hongBaoDialog.dismiss();
                toActivity(DoushouTuanActivity.class);
            });
            initSwitch(closeSitg, hongBaoDialog);
            hongBaoDialog.show();
        } else if (type == 200) {
            //点击后打开网页的弹窗
            typeImg.setVisibility(View.VISIBLE);
            hongbaoRel.setVisibility(View.GONE);
            GlideUtils.getInstance().loadImage(imgUrl, typeImg);
            typeImg.setOnClickListener(view -> {
                hongBaoDialog.dismiss();
                Intent intent = new Intent(MainActivity.this, WebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            });
            initSwitch(closeSitg, hongBaoDialog);
            hongBaoDialog.show();
        }
        // Reset here for the new dialog; the red-packet branch clears it again only when its ad
        // button is pressed.
        isShowNext = true;
        // An entry whose type and url match none of the branches is never shown, so this listener
        // does not fire for it and later entries are not reached.
        hongBaoDialog.setOnDismissListener(dialogInterface -> {
            if (isShowNext) {
                showDialogs(index + 1, operationBean);
            }
        });
        AdConfigModel adConfig = MyApplication.getAdConfig();
        if (adConfig == null) {
            return;
        }
        // A feed ad goes into the dialog's ad layout only with app status 20 and an entry with
        // ads_id 3 whose ad_status is 20; otherwise the layout stays empty.
        if (adConfig.getApp_ad_status() == 20) {
            for (int i = 0; i < adConfig.getList().size(); i++) {
                int adsId = adConfig.getList().get(i).getAds_id();
                AdConfigModel.ListBean.AdConfigBean.RatioBean ratio = adConfig.getList().get(i).getAd_config().getRatio();
                if (adsId == 3) {
                    if (adConfig.getList().get(i).getAd_status() == 20) {
                        Random random = new Random();
                        // randInt is uniform in 1 through the sum of the four ratio values. With
                        // values 2, 3, 1 and 4, randInt 1–2 shows no ad, 3–5 calls
                        // ADUtils.showYouLiangMessageAd, 6 falls through to the final else and
                        // calls initKuaishouXinxiliuAd at position 0, and 7–10 loads the
                        // aggregated feed. A sum of zero makes nextInt throw
                        // IllegalArgumentException.
                        int randInt = random.nextInt(ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40()) + 1;
                        if (randInt >= 0 && randInt <= ratio.get_$10()) {
                            //此区间不展示广告
                        } else if (randInt > ratio.get_$10() && randInt <= ratio.get_$10() + ratio.get_$20()) {
                            //优量汇信息流
                            ADUtils.showYouLiangMessageAd(this, adLayout, "YOULIANG_FEED_CODE_ID");
                        } else if (randInt > (ratio.get_$10() + ratio.get_$20() + ratio.get_$30()) && randInt <= (ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40())) {
                            //聚合信息流
                            showJuHeXingxiLiuAd(adLayout);
                        } else {
                            //快手信息流，参数为广告位id
                            initKuaishouXinxiliuAd(0L, adLayout);
                        }
                    }

                }
            }
        }

    }

    /**
     * Parses closeSitg as an integer and shows only the close button for it, 0 through 5 mapping
     * to hongbaoClose1 through hongbaoClose6; the other five are hidden and the visible one
     * dismisses the dialog, which lets the dismiss listener advance the walk. A non-numeric string
     * throws NumberFormatException; a number outside 0–5 leaves every button as the layout had it,
     * with no click handler set here.
     */
    private void initSwitch(String closeSitg, HongBaoDialog hongBaoDialog) {
        int closeType = Integer.parseInt(closeSitg);
        switch (closeType) {
            case 0:
                hongbaoClose1.setVisibility(View.VISIBLE);
                hongbaoClose1.setOnClickListener(view -> hongBaoDialog.dismiss());
                hongbaoClose2.setVisibility(View.GONE);
                hongbaoClose3.setVisibility(View.GONE);
                hongbaoClose4.setVisibility(View.GONE);
                hongbaoClose5.setVisibility(View.GONE);
                hongbaoClose6.setVisibility(View.GONE);
                break;
            case 1:
                hongbaoClose1.setVisibility(View.GONE);
                hongbaoClose2.setVisibility(View.VISIBLE);
                hongbaoClose2.setOnClickListener(view -> hongBaoDialog.dismiss());
                hongbaoClose3.setVisibility(View.GONE);
                hongbaoClose4.setVisibility(View.GONE);
                hongbaoClose5.setVisibility(View.GONE);
                hongbaoClose6.setVisibility(View.GONE);
                break;
            case 2:
                hongbaoClose1.setVisibility(View.GONE);
                hongbaoClose2.setVisibility(View.GONE);
                hongbaoClose3.setVisibility(View.VISIBLE);
                hongbaoClose3.setOnClickListener(view -> hongBaoDialog.dismiss());
                hongbaoClose4.setVisibility(View.GONE);
                hongbaoClose5.setVisibility(View.GONE);
                hongbaoClose6.setVisibility(View.GONE);
                break;
            case 3:
                hongbaoClose1.setVisibility(View.GONE);
                hongbaoClose2.setVisibility(View.GONE);
                hongbaoClose3.setVisibility(View.GONE);
                hongbaoClose4.setVisibility(View.VISIBLE);
                hongbaoClose4.setOnClickListener(view -> hongBaoDialog.dismiss());
                hongbaoClose5.setVisibility(View.GONE);
                hongbaoClose6.setVisibility(View.GONE);
                break;
            case 4:
                hongbaoClose1.setVisibility(View.GONE);
                hongbaoClose2.setVisibility(View.GONE);
                hongbaoClose3.setVisibility(View.GONE);
                hongbaoClose4.setVisibility(View.GONE);
                hongbaoClose5.setVisibility(View.VISIBLE);
                hongbaoClose5.setOnClickListener(view -> hongBaoDialog.dismiss());
                hongbaoClose6.setVisibility(View.GONE);
                break;
            case 5:
                hongbaoClose1.setVisibility(View.GONE);
                hongbaoClose2.setVisibility(View.GONE);
                hongbaoClose3.setVisibility(View.GONE);
                hongbaoClose4.setVisibility(View.GONE);
                hongbaoClose5.setVisibility(View.GONE);
                hongbaoClose6.setVisibility(View.VISIBLE);
                hongbaoClose6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hongBaoDialog.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    public void getRedPacketAwardSuccess(RedPacketAwardModel redPacketAwardModel) {
        TextView hongbaoOpenMoney = hongBaoCloseDialog.findViewById(R.id.hongbao_open_money);
        TextView hongbaoTixianBtn = hongBaoCloseDialog.findViewById(R.id.hongbao_tixian_btn);
        TextView hongbaoBadWithdrawMoney = hongBaoCloseDialog.findViewById(R.id.hongbao_bad_withdraw_money);
        hongbaoOpenMoney.setText(redPacketAwardModel.getOpenMoney());
        hongbaoTixianBtn.setText(redPacketAwardModel.getBalance());
        hongbaoBadWithdrawMoney.setText("再赚" + redPacketAwardModel.getBadWithdrawMoney() + "元可提现");
    }

    @Override
    public void getRedPacketAwardFail(String message) {
        showToast(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserInfo(RefreshserInfoEventBean eventBean) {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicStatus(MusicModel musicModel) {
        if (musicModel.isMusicStatus()) {
            isPause = false;
            StartBtn.setImageResource(R.drawable.home_top_btn_switch_open);
        } else {
            isPause = true;
            StartBtn.setImageResource(R.drawable.home_top_btn_switch_cloth);
        }
    }

    @Override
    public void onDestroy() {
        // The feed ad controller is released and cleared before the base class tears the activity
        // down.
        if (expressADController != null) {
            expressADController.onDestroy();
            expressADController = null;
        }
        super.onDestroy();
        AppUtils.unregisterAppStatusChangedListener(this);
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onForeground(Activity activity) {
        //应用回到前台的时候播放音乐
        if (isPause) {
            return;
        }
        boolean playing = VoiceUtils.getInstance().isPlaying();
        if (playing) {
            return;
        }
        VoiceUtils.getInstance().continueOrPausePlay();
    }

    @Override
    public void onBackground(Activity activity) {
        //当处于后台的时候关闭音乐
        isPause = VoiceUtils.getInstance().isPause();
        if (isPause) {
            return;
        }
        VoiceUtils.getInstance().continueOrPausePlay();
    }

    @Override
    public boolean exitApp() {
        return true;
    }
}
