/*
 * Shows the daily-challenge list and lets the user claim a finished challenge, usually after
 * watching a rewarded video. initData asks the presenter for the list, which comes back through
 * getDailyChallengeSuccess. It also fills two ad slots, picking a network for each by a weighted
 * random draw over the four ratio fields of MyApplication's ad config. Clicking a finished item
 * repeats that draw for the reward slot. The chosen video's callbacks share the rewardVerified
 * flag and loadingDialog, and hand the claim to the presenter's getGoDraw, whose success reloads
 * the list. Load or play errors keep the dialog up and start a ten-second timer that closes it.
 */
package com.app.animalchess.activity;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.animalchess.R;
import com.app.animalchess.activity.base.MvpActivity;
import com.app.animalchess.adapter.DailyChallengesAdapter;
import com.app.animalchess.application.MyApplication;
import com.app.animalchess.model.AdConfigModel;
import com.app.animalchess.model.DailyChallengeModel;
import com.app.animalchess.mvp.presenter.DailyChallengesPresenter;
import com.app.animalchess.mvp.view.DailyChallengesView;
import com.app.animalchess.utils.ADUtils;
import com.app.animalchess.utils.Banner2Controller;
import com.app.animalchess.utils.ToastUtil;
import com.app.animalchess.widget.BannerController;
import com.app.animalchess.widget.ExpressADController;
import com.app.animalchess.widget.LoadingDialog;
import com.app.animalchess.widget.RewardVideoController;
import com.app.animalchess.widget.TTAdManagerHolder;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 每日挑战
 */
public class DailyChallengesActivity extends MvpActivity<DailyChallengesPresenter> implements DailyChallengesView {

    private RecyclerView challengesRecycler;
    private DailyChallengesAdapter dailyChallengesAdapter;
    private LoadingDialog loadingDialog;
    /**
     * The express_container view from initView; the banner loaders fill it and the ads_id 2 branch
     * of initData toggles its visibility.
     */
    private ViewGroup container;
    /**
     * Kept in a field so the onADLoad callback can reach the ad object that is being loaded and
     * show it.
     */
    private RewardVideoAD rewardVideoAD;
    /**
     * Held only so onDestroy can release the loaded express ad; it stays null unless
     * showJuHeXingxiLiuAd ran.
     */
    private ExpressADController expressADController;
    /**
     * Built with no looper argument, so it posts to the thread that constructs the activity;
     * onDestroy clears everything it has queued.
     */
    private final Handler handler = new Handler();
    /**
     * Shared by the reward-video methods: each resets it to false before loading, a verify or
     * reward callback sets it, and the close callback claims only when it is true.
     */
    private boolean rewardVerified;

    @Override
    protected int getView() {
        return R.layout.activity_daily_challenges;
    }

    @Override
    protected DailyChallengesPresenter createPresenter() {
        return new DailyChallengesPresenter(this, this);
    }

    @Override
    protected void initView() {
        ImageView challengesClose = findViewById(R.id.challenges_close);
        challengesClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        challengesRecycler = findViewById(R.id.challenges_recycler);
        container = findViewById(R.id.express_container);
    }

    @Override
    protected void initData() {
        // The list arrives later through getDailyChallengeSuccess, which uses the adapter created
        // just below.
        mvpPresenter.getDailyChallenge();
        challengesRecycler.setLayoutManager(new LinearLayoutManager(this));
        dailyChallengesAdapter = new DailyChallengesAdapter();
        challengesRecycler.setAdapter(dailyChallengesAdapter);
        loadingDialog = new LoadingDialog(this);
        // With no ad config yet, the list still works but both ad slots stay as the layout left
        // them.
        AdConfigModel adConfig = MyApplication.getAdConfig();
        if (adConfig == null) {
            return;
        }
        // Status 20 means enabled here, at both the app level and each slot's getAd_status; any
        // other value leaves the slots untouched.
        if (adConfig.getApp_ad_status() == 20) {
            for (int i = 0; i < adConfig.getList().size(); i++) {
                adConfig.getList().get(i).getAd_config().getSource();
                AdConfigModel.ListBean.AdConfigBean.RatioBean ratio = adConfig.getList().get(i).getAd_config().getRatio();
                adConfig.getList().get(i).getAd_title();
                // Entry ads_id 2 is the banner slot in express_container; ads_id 17 is the feed
                // slot in challenges_ad_layout.
                if (adConfig.getList().get(i).getAds_id() == 2) {
                    if (adConfig.getList().get(i).getAd_status() == 20) {
                        container.setVisibility(View.VISIBLE);
                        // The four ratio values act as weights and must sum to more than zero,
                        // since Random.nextInt rejects a bound of zero or less. With weights 10,
                        // 20, 30, 40 the draw is 1..100: 1-10 shows nothing, 11-30 picks
                        // showGdtBannerAd, 31-60 the KsAdSDK banner, and 61-100 showJuHeBannerAd.
                        int randomNumber = new Random().nextInt(ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40()) + 1;
                        // A draw is never negative, so only the second test decides; draws up to
                        // get_$10 fall through and the container stays visible but empty.
                        if (randomNumber < 0 || randomNumber > ratio.get_$10()) {
                            if (randomNumber > ratio.get_$10()
                                    && randomNumber <= ratio.get_$10() + ratio.get_$20()) {
                                showGdtBannerAd();
                            } else if (randomNumber > ratio.get_$10() + ratio.get_$20() + ratio.get_$30()
                                    && randomNumber <= ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40()) {
                                showJuHeBannerAd();
                            } else {
                                // Reached for draws above get_$10 + get_$20 and up to get_$10 +
                                // get_$20 + get_$30, the third band of the weights.
                                initKuaishouBnnerAd(6348000012L, container);
                                // Only this branch sets a white background on the container; the
                                // other two loaders leave it unchanged.
                                container.setBackgroundResource(R.color.color_ffffff);
                            }
                        }
                    } else {
                        // A disabled banner slot is hidden so its space collapses.
                        container.setVisibility(View.GONE);
                    }
                } else if (adConfig.getList().get(i).getAds_id() == 17) {
                    if (adConfig.getList().get(i).getAd_status() == 20) {
                        // Same banding as the banner slot: the first band shows nothing, the
                        // second the native ad by position id, the third the KsAdSDK feed ad, the
                        // fourth the express ad.
                        int randomNumber = new Random().nextInt(ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40()) + 1;
                        if (randomNumber < 0 || randomNumber > ratio.get_$10()) {
                            if (randomNumber > ratio.get_$10()
                                    && randomNumber <= ratio.get_$10() + ratio.get_$20()) {
                                ADUtils.showYouLiangMessageAd(this, findViewById(R.id.challenges_ad_layout), "YOUR_GDT_NATIVE_POS_ID");
                            } else if (randomNumber > ratio.get_$10() + ratio.get_$20() + ratio.get_$30()
                                    && randomNumber <= ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40()) {
                                showJuHeXingxiLiuAd(findViewById(R.id.challenges_ad_layout));
                            } else {
                                initKuaishouXinxiliuAd(6348000014L, findViewById(R.id.challenges_ad_layout));
                            }
                        }
                    }
                }
            }
        }
    }

    private void showCsjBannerAd() {
        ADUtils.showBannerAd(this, container, "YOUR_CSJ_BANNER_CODE_ID");
    }

    private void showJuHeBannerAd() {
        // The callbacks are empty, so display and close need no extra handling on this screen.
        new BannerController().loadAdWithCallback(this, "YOUR_GROMORE_BANNER_UNIT_ID", container, new TTAdBannerListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClicked() {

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
        });
    }

    private void showGdtBannerAd() {
        new Banner2Controller().preAndShowBanner(this, container, "YOUR_GDT_BANNER_POS_ID");
    }

    /**
     * Requests one feed ad for the given position id and, when it loads, puts its view into the
     * given container in place of whatever was there.
     */
    private void initKuaishouBnnerAd(long id, final ViewGroup container) {
        KsAdSDK.getLoadManager().loadFeedAd(new KsScene.Builder(id)
                .adNum(1)
                .build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> adList) {
                // A null or empty list, like onError, leaves the container as it was.
                if (adList != null && !adList.isEmpty()) {
                    for (KsFeedAd ad : adList) {
                        if (ad == null) {
                            continue;
                        }
                        // Video plays muted and does not start on its own over mobile data.
                        KsAdVideoPlayConfig adVideoPlayConfig = new KsAdVideoPlayConfig.Builder().videoSoundEnable(false).dataFlowAutoStart(false).build();
                        ad.setVideoPlayConfig(adVideoPlayConfig);
                        ad.setVideoSoundEnable(false);
                        ad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {

                            }

                            @Override
                            public void onAdShow() {


                            }

                            @Override
                            public void onDislikeClicked() {
                            }
                        });
                        //获取view并且add到广告容器中
                        View view = ad.getFeedView(DailyChallengesActivity.this);
                        // A View can have only one parent, so a view already attached elsewhere is
                        // skipped; when several ads load, the last one added is what remains,
                        // because each is preceded by removeAllViews.
                        if (view != null && view.getParent() == null) {
                            if (container != null) {
                                container.removeAllViews();
                                container.addView(view);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Same as initKuaishouBnnerAd but for the feed slot, and the container is used without a null
     * check, so the caller must pass a view that exists in the layout.
     */
    private void initKuaishouXinxiliuAd(long id, ViewGroup container) {
        KsAdSDK.getLoadManager().loadFeedAd(new KsScene.Builder(id)
                .adNum(1)
                .build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> adList) {
                if (adList != null && !adList.isEmpty()) {
                    for (KsFeedAd ad : adList) {
                        if (ad == null) {
                            continue;
                        }
                        KsAdVideoPlayConfig adVideoPlayConfig = new KsAdVideoPlayConfig.Builder().videoSoundEnable(false).dataFlowAutoStart(false).build();
                        ad.setVideoPlayConfig(adVideoPlayConfig);
                        ad.setVideoSoundEnable(false);
                        ad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {

                            }

                            @Override
                            public void onAdShow() {


                            }

                            @Override
                            public void onDislikeClicked() {
                            }
                        });
                        //获取view并且add到广告容器中
                        View view = ad.getFeedView(DailyChallengesActivity.this);
                        if (view != null && view.getParent() == null) {
                            container.removeAllViews();
                            container.addView(view);
                        }
                    }
                }
            }
        });
    }

    private void showJuHeXingxiLiuAd(ViewGroup adContainer) {
        // Stored in the field so onDestroy can call its onDestroy; calling again replaces the
        // earlier controller without destroying it.
        expressADController = new ExpressADController();
        expressADController.loadSowAD("YOUR_GROMORE_NATIVE_UNIT_ID", this, adContainer);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Lets the layout draw under the status bar, with light status-bar text.
        mImmersionBar.fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void getDailyChallengeSuccess(final List<DailyChallengeModel> dailyChallengeModel) {
        // Replaces the adapter data with the new list; the listener set next captures this list,
        // so each reload installs a fresh listener whose positions match the current rows.
        dailyChallengesAdapter.setNewInstance(dailyChallengeModel);
        dailyChallengesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, final int position) {
                // Status 0 marks a challenge not yet done; the toast asks the user to finish the
                // task before claiming.
                if (dailyChallengeModel.get(position).getStatus() == 0) {
                    ToastUtil.imageToast(R.drawable.load_01, "完成任务即可领取");
                } else {
                    // The dialog stays up until an ad callback or the fallback below dismisses it,
                    // or until initLoadTimer ends it after an error.
                    loadingDialog.show();
                    // The challenge id is captured for the reward callbacks, which claim it later
                    // through getGoDraw.
                    final int id = dailyChallengeModel.get(position).getId();
                    boolean adShown = false;
                    AdConfigModel adConfig = MyApplication.getAdConfig();
                    if (adConfig != null && adConfig.getApp_ad_status() == 20) {
                        for (int i = 0; i < adConfig.getList().size(); i++) {
                            adConfig.getList().get(i).getAd_config().getSource();
                            AdConfigModel.ListBean.AdConfigBean.RatioBean ratio = adConfig.getList().get(i).getAd_config().getRatio();
                            adConfig.getList().get(i).getAd_title();
                            // Only the entry with ads_id 15 is the reward-video slot for claims.
                            if (adConfig.getList().get(i).getAds_id() == 15) {
                                if (adConfig.getList().get(i).getAd_status() == 20) {
                                    // Same weighted draw as the banner slots. With weights 10, 20,
                                    // 30, 40, a draw of 25 plays showYouLiangJilishipinAd, 45 the
                                    // KsAdSDK video, 80 showJuHeJiliAd, and 7 plays nothing, so
                                    // the claim goes through the fallback below without a video.
                                    int randomNumber = new Random().nextInt(ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40()) + 1;
                                    if (randomNumber < 0 || randomNumber > ratio.get_$10()) {
                                        // Set before the ad starts loading, so a load error does
                                        // not trigger the direct claim; that path only closes the
                                        // dialog through initLoadTimer and the user must tap
                                        // again.
                                        adShown = true;
                                        if (randomNumber > ratio.get_$10()
                                                && randomNumber <= ratio.get_$10() + ratio.get_$20()) {
                                            showYouLiangJilishipinAd(id);
                                        } else if (randomNumber > ratio.get_$10() + ratio.get_$20() + ratio.get_$30()
                                                && randomNumber <= ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40()) {
                                            showJuHeJiliAd(id);
                                        } else {
                                            showKuaishouJilishipinAd(6348000016L, id);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // No ad to play (no config, ads off, no slot, or the no-ad share): claim as the video's close would.
                    if (!adShown) {
                        loadingDialog.dismiss();
                        mvpPresenter.getGoDraw(id);
                    }
                }
            }
        });
    }

    /**
     * Loads one reward video by code id through the shared TTAdManagerHolder and shows it as soon
     * as it loads; the claim follows the same reset, verify, then close pattern as the other
     * reward methods.
     */
    private void showCsjJilishipinAd(final int id) {
        rewardVerified = false;
        //创建AdNative
        final TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());
        // The reward name and amount in the slot are passed to the ad service; the claim itself
        // does not read them.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_CSJ_REWARD_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("") //奖励的名称
                .setRewardAmount(3)   //奖励的数量
                .setUserID("user123")
                .setMediaExtra("media_extra")
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // An error keeps the dialog showing and hands its closing to the ten-second timer.
                loadingDialog.show();
                initLoadTimer();
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                //在获取到广告后展示
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        // The toast tells the user to watch to the end to get the draw; the dialog
                        // closes once the video is on screen.
                        showToast("播放完视频即可抽奖");
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        showToast("开始下载");
                    }

                    @Override
                    public void onAdClose() {
                        // Closing after a skipped or unverified video gives no claim;
                        // onSkippedVideo only shows a toast saying so.
                        if (rewardVerified) {
                            mvpPresenter.getGoDraw(id);
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onVideoError() {
                        loadingDialog.show();
                        initLoadTimer();
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // Stores the service's verdict, which may be false, rather than setting
                        // true unconditionally.
                        rewardVerified = rewardVerify;
                    }

                    @Override
                    public void onSkippedVideo() {
                        showToast("跳过视频没有奖励");
                    }
                });
                //показать рекламу video
                ad.showRewardVideoAd(DailyChallengesActivity.this);
            }
        });
    }

    /**
     * Loads and shows a reward video through RewardVideoController in one call; the claim happens
     * on close only if onRewardVerify fired first.
     */
    private void showJuHeJiliAd(final int id) {
        rewardVerified = false;
        new RewardVideoController().preAndShow(this, "YOUR_GROMORE_REWARD_UNIT_ID", new TTRewardedAdListener() {
            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                rewardVerified = true;
            }

            @Override
            public void onSkippedVideo() {
                // Skipping closes the dialog but leaves rewardVerified as it was, so the later
                // close claims only if a verify already arrived.
                loadingDialog.dismiss();
            }

            @Override
            public void onRewardedAdShow() {
                loadingDialog.dismiss();
            }

            @Override
            public void onRewardClick() {

            }

            @Override
            public void onRewardedAdClosed() {
                if (rewardVerified) {
                    mvpPresenter.getGoDraw(id);
                }
            }

            @Override
            public void onVideoComplete() {
                loadingDialog.dismiss();
            }

            @Override
            public void onVideoError() {
                loadingDialog.show();
                initLoadTimer();
            }
        });
    }

    /**
     * Builds the ad with its listener and then loads it; showing happens in onADLoad, so the
     * object must be in the field before loadAD is called.
     */
    private void showYouLiangJilishipinAd(final int id) {
        rewardVerified = false;
        rewardVideoAD = new RewardVideoAD(this, "YOUR_GDT_REWARD_POS_ID", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // The field is assigned before loadAD, so it is set by the time this callback
                // runs.
                if (rewardVideoAD != null) {
                    ADUtils.showGDTAd(rewardVideoAD);
                }
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onADShow() {
                loadingDialog.dismiss();
            }

            @Override
            public void onADExpose() {

            }

            @Override
            public void onReward(Map<String, Object> map) {
                // The map's contents are not read; any reward event counts as verified.
                rewardVerified = true;
            }

            @Override
            public void onADClick() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onADClose() {
                // Claims only after onReward, then closes the dialog in either case.
                if (rewardVerified) {
                    mvpPresenter.getGoDraw(id);
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onError(AdError adError) {
                loadingDialog.show();
                initLoadTimer();
            }
        }, true);
        // Starts the request; the result reaches onADLoad or onError above.
        rewardVideoAD.loadAD();
    }

    /**
     * Loads a portrait reward video for the position id. Unlike the other reward paths it does not
     * use rewardVerified and claims as soon as playback ends.
     */
    private void showKuaishouJilishipinAd(long posId, final int id) {
        //构建请求场景类
        KsScene scene = new KsScene.Builder(posId)
                .screenOrientation(0)
                .build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                loadingDialog.show();
                initLoadTimer();
            }

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
                if (adList == null || adList.isEmpty()) {
                    // An empty result is treated like a load error, so the dialog and timer behave
                    // the same.
                    onError(0, "");
                    return;
                }
                // 竖版播放
                KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
                // Only the first ad of the list is shown.
                KsRewardVideoAd ksRewardVideoAd = adList.get(0);
                ksRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onPageDismiss() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onVideoPlayStart() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        // Claim is sent at the end of playback rather than on close, and
                        // onRewardVerify does nothing, so finishing the video is what earns the
                        // draw here.
                        mvpPresenter.getGoDraw(id);
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        loadingDialog.show();
                        initLoadTimer();
                    }

                    @Override
                    public void onRewardVerify() {

                    }
                });
                ksRewardVideoAd.showRewardVideoAd(DailyChallengesActivity.this, videoPlayConfig);
            }
        });
    }

    /**
     * Posts a one-off task that, 10000 ms later, shows a try-again toast and closes the dialog;
     * each error posts its own task, and onDestroy removes any still pending.
     */
    private void initLoadTimer() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtil.shortToast("请稍后重试...");
                loadingDialog.dismiss();
            }
        }, 10000);
    }

    @Override
    public void getDailyChallengeFail(String data) {
        showToast(data);
    }

    @Override
    public void getGoDrawSuccess(String data) {
        // After a claim the list is fetched again, so the adapter and its click listener pick up
        // the new statuses.
        showToast(data);
        mvpPresenter.getDailyChallenge();
    }

    @Override
    public void getGoDrawFail(String data) {
        showToast(data);
    }

    @Override
    protected void onDestroy() {
        // Drops pending initLoadTimer tasks so none runs against this activity's dialog after it
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (expressADController != null) {
            // Releases the express ad if one was loaded, then clears the field before the base
            // class tears down.
            expressADController.onDestroy();
            expressADController = null;
        }
        super.onDestroy();
    }
}
