/*
 * Shows a daily-reward screen: it asks the presenter for the day's reward list, renders it in a
 * three-column grid, and places banner and feed ads picked by weighted random draw from the
 * app-wide ad config. Tapping an item either starts a share (status 0) or, for any other status,
 * plays a rewarded video picked the same way and asks the presenter to claim that item once the
 * reward is earned. The presenter answers through the DailyWelfareView callbacks, and a successful
 * claim fetches the list again. The shared rewardVerified flag, the loading dialog and a
 * ten-second Handler timeout tie the ad SDK callback sets together.
 */
package com.app.animalchess.activity;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.animalchess.R;
import com.app.animalchess.activity.base.MvpActivity;
import com.app.animalchess.adapter.DailyWelfareAdapter;
import com.app.animalchess.application.MyApplication;
import com.app.animalchess.model.AdConfigModel;
import com.app.animalchess.model.DailyWageModel;
import com.app.animalchess.model.UserInfoModel;
import com.app.animalchess.mvp.presenter.DailyWelfarePresenter;
import com.app.animalchess.mvp.view.DailyWelfareView;
import com.app.animalchess.utils.ADUtils;
import com.app.animalchess.utils.Banner2Controller;
import com.app.animalchess.utils.ShareUtil;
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
 * Screen controller that owns one DailyWelfarePresenter created by the MVP base class and
 * implements the view callbacks that presenter reports results to.
 */
public class DailyWelfareActivity extends MvpActivity<DailyWelfarePresenter> implements DailyWelfareView {

    /**
     * Grid of reward items, looked up in initView and given its layout manager and adapter in
     * initData.
     */
    private RecyclerView welfareRecycler;

    /**
     * Created in initData; getDailyWageSuccess replaces its data, so the presenter's reply must
     * not arrive before initData has set it.
     */
    private DailyWelfareAdapter dailyWelfareAdapter;

    /**
     * Kept in a field so the load callback can show the same instance that loadAD was called on.
     */
    private RewardVideoAD rewardVideoAD;

    /**
     * One dialog reused by every ad flow: shown while an ad loads or fails, and dismissed when the
     * ad appears, ends or the timeout fires.
     */
    private LoadingDialog loadingDialog;

    /**
     * Banner slot; its visibility follows the banner entry's ad_status in initData.
     */
    private ViewGroup container;
    /**
     * Held only so onDestroy can release the feed ad it loaded.
     */
    private ExpressADController expressADController;
    /**
     * Created with the activity on its thread and used only for the retry timeout; onDestroy
     * clears it.
     */
    private final Handler handler = new Handler();
    /**
     * Shared reward flag: each rewarded-video flow resets it to false before loading, its verify
     * callback sets it, and its close callback reads it to decide whether to claim.
     */
    private boolean rewardVerified;

    /**
     * Passes this activity twice, presumably once as the context and once as the view that
     * receives results.
     */
    @Override
    protected DailyWelfarePresenter createPresenter() {
        return new DailyWelfarePresenter(this, this);
    }

    @Override
    protected int getView() {
        return R.layout.activity_daily_welfare;
    }

    /**
     * Only looks up views and wires the close button; data and ads are set up later in initData.
     */
    @Override
    protected void initView() {
        ImageView welfareClose = findViewById(R.id.welfare_close);
        welfareClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        welfareRecycler = findViewById(R.id.welfare_recycler);
        container = findViewById(R.id.express_container);
    }

    /**
     * Starts the reward-list request, builds the grid, then walks the ad config entries to place
     * banner and feed ads.
     */
    @Override
    protected void initData() {
        // The request is asynchronous, so the adapter created just below is in place before
        // getDailyWageSuccess runs.
        mvpPresenter.getDailyWage();

        welfareRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        dailyWelfareAdapter = new DailyWelfareAdapter();
        welfareRecycler.setAdapter(dailyWelfareAdapter);

        loadingDialog = new LoadingDialog(DailyWelfareActivity.this);

        // Without a cached ad config the screen shows no ads, and the banner container keeps its
        // layout visibility.
        AdConfigModel adConfig = MyApplication.getAdConfig();
        if (adConfig == null) {
            return;
        }
        // A value of 20 is the "on" status used here for both the whole app and each ad entry.
        if (adConfig.getApp_ad_status() == 20) {
            // Each entry is matched by ads_id: 2 is the banner slot and 16 the feed slot; entries
            // with other ids are ignored.
            for (int i = 0; i < adConfig.getList().size(); i++) {
                adConfig.getList().get(i).getAd_config().getSource();
                AdConfigModel.ListBean.AdConfigBean.RatioBean ratio = adConfig.getList().get(i).getAd_config().getRatio();
                adConfig.getList().get(i).getAd_title();
                int ads_id = adConfig.getList().get(i).getAds_id();
                int ad_status = adConfig.getList().get(i).getAd_status();
                //每日福利页广告
                if (ads_id == 2) {
                    //横幅广告
                    if (ad_status == 20) {
                        // The container is shown even when the draw below picks "no ad", leaving
                        // it empty.
                        container.setVisibility(View.VISIBLE);
                        //随机数
                        int randomNumber = new Random().nextInt(ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40()) + 1;

                        // The draw is 1..sum of the four weights. With weights 10, 20, 30, 40 the
                        // sum is 100: 1–10 shows nothing, 11–30 the Banner2Controller banner,
                        // 61–100 the BannerController banner, and the remaining 31–60 falls to the
                        // KsAdSDK feed banner.
                        if (randomNumber >= 0 && randomNumber <= ratio.get_$10()) {
                            // 0 不展示广告
                        } else if (randomNumber > ratio.get_$10() && randomNumber <= ratio.get_$10() + ratio.get_$20()) {
                            // 1 广点通广告
                            showGdtBannerAd();
                        } else if (randomNumber > ratio.get_$10() + ratio.get_$20() + ratio.get_$30() && randomNumber <= ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40()) {
                            // 2 聚合广告
                            showJuHeBannerAd();
                        } else {
                            // 3 快手广告
                            initKuaishouBnnerAd(6348000012L,container);
                            // A white background is set only for the KsAdSDK branch.
                            container.setBackgroundResource(R.color.color_ffffff);
                        }
                    } else {
                        // An entry whose status is not 20 hides the banner slot.
                        container.setVisibility(View.GONE);
                    }
                } else if (ads_id == 16) {
                    //信息流广告
                    if (ad_status == 20) {
                        //随机数
                        int randomNumber = new Random().nextInt(ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40()) + 1;

                        // Same weighted ranges as the banner draw, here choosing between ADUtils,
                        // the ExpressADController feed ad and the KsAdSDK feed ad.
                        if (randomNumber >= 0 && randomNumber <= ratio.get_$10()) {
                            // 0 不展示广告
                        } else if (randomNumber > ratio.get_$10() && randomNumber <= ratio.get_$10() + ratio.get_$20()) {
                            // 1 优量汇广告
                            ADUtils.showYouLiangMessageAd(DailyWelfareActivity.this, findViewById(R.id.welfare_ad_layout), "9091154170346602");
                        } else if (randomNumber > ratio.get_$10() + ratio.get_$20() + ratio.get_$30() && randomNumber <= ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40()) {
                            // 2 聚合广告
                            showJuHeXingxiLiuAd(findViewById(R.id.welfare_ad_layout));
                        } else {
                            // 3 快手广告
                            initKuaishouXinxiliuAd(6348000013L, findViewById(R.id.challenges_ad_layout));
                        }
                    }
                }
            }
        }
    }

    //穿山甲横幅广告
    private void showCsjBannerAd() {
        // Delegates a banner with a fixed code id into the shared container to ADUtils.
        ADUtils.showBannerAd(DailyWelfareActivity.this, container, "945659528");
    }

    //聚合横幅广告
    private void showJuHeBannerAd() {
        // Loads a banner into the container through BannerController; every listener callback is
        // left empty, so clicks, shows and closes change nothing here.
        BannerController bannerController = new BannerController();
        String bannerCodeId = "946426736";
        bannerController.loadAdWithCallback(this, bannerCodeId, container, new TTAdBannerListener() {
            @Override
            public void onAdClicked() {
            }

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
        });
    }

    //广点通横幅广告
    private void showGdtBannerAd() {
        // Loads and shows a banner into the container through a fresh Banner2Controller each call.
        String bannerCodeId = "7071842951689603";
        new Banner2Controller().preAndShowBanner(this, container, bannerCodeId);
    }

    /**
     * Requests one feed ad from the KsAdSDK loader for the given position id and puts its view
     * into viewGroup; load errors are ignored and the slot stays as it was.
     */
    private void initKuaishouBnnerAd(long id, ViewGroup viewGroup) {
        // adNum(1) asks for a single ad, though the loop below still handles a longer list.
        KsScene scene = new KsScene.Builder(id).adNum(1).build();
        KsAdSDK.getLoadManager().loadFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                // A null or empty result leaves the slot unchanged.
                if (list == null || list.isEmpty()) {
                    return;
                }
                for (KsFeedAd ad : list) {
                    if (ad == null) {
                        continue;
                    }
                    // Sound is turned off both in the play config and directly on the ad, and
                    // dataFlowAutoStart(false) keeps the video from starting on its own over
                    // mobile data.
                    ad.setVideoPlayConfig(new KsAdVideoPlayConfig.Builder().videoSoundEnable(false).dataFlowAutoStart(false).build());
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
                    View view = ad.getFeedView(DailyWelfareActivity.this);
                    // A view that already has a parent cannot be added to another ViewGroup, so it
                    // is skipped instead of throwing.
                    if (view == null || view.getParent() != null) {
                        continue;
                    }
                    if (viewGroup != null) {
                        // Clearing first means only the last usable ad in the list stays visible.
                        viewGroup.removeAllViews();
                        viewGroup.addView(view);
                    }
                }
            }
        });
    }

    /**
     * Same flow as initKuaishouBnnerAd for the feed slot: one KsAdSDK feed ad, muted, replacing
     * whatever viewGroup held.
     */
    private void initKuaishouXinxiliuAd(long id, ViewGroup viewGroup) {
        KsScene scene = new KsScene.Builder(id).adNum(1).build();
        KsAdSDK.getLoadManager().loadFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                if (list == null || list.isEmpty()) {
                    return;
                }
                for (KsFeedAd ad : list) {
                    if (ad == null) {
                        continue;
                    }
                    ad.setVideoPlayConfig(new KsAdVideoPlayConfig.Builder().videoSoundEnable(false).dataFlowAutoStart(false).build());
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
                    View view = ad.getFeedView(DailyWelfareActivity.this);
                    if (view == null || view.getParent() != null) {
                        continue;
                    }
                    if (viewGroup != null) {
                        viewGroup.removeAllViews();
                        viewGroup.addView(view);
                    }
                }
            }
        });
    }

    /**
     * Replaces any earlier controller reference with a new one; only the one held last is
     * destroyed in onDestroy.
     */
    private void showJuHeXingxiLiuAd(ViewGroup viewGroup) {
        expressADController = new ExpressADController();
        expressADController.loadSowAD("946426735", this, viewGroup);
    }

    /**
     * Extends the base immersion setup so the content draws under the status bar with light status
     * bar icons.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .init();
    }

    /**
     * Fills the grid and installs a click listener that closes over this reply's list, so
     * positions always map to the data shown; each new reply installs a new listener.
     */
    @Override
    public void getDailyWageSuccess(DailyWageModel dailyWageModel) {
        dailyWelfareAdapter.setNewInstance(dailyWageModel.getList());
        dailyWelfareAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Status 0 sends the user to share instead of claiming; it reads the cached user
                // info's general share settings, so that info must already be loaded.
                if (dailyWageModel.getList().get(position).getStatus() == 0) {
                    UserInfoModel userInfo = MyApplication.getUserInfo();
                    UserInfoModel.GeneralBean general = userInfo.getShare().getGeneral();
                    ShareUtil.shareWx(DailyWelfareActivity.this, general.getPath(), general.getWebpageTitle(), general.getWebpageDesc(), general.getThumbImageUrl());
                } else {
                    // The dialog is shown before any ad is chosen; the ad callbacks, the timeout
                    // or the no-ad path below dismiss it.
                    loadingDialog.show();
                    int id = dailyWageModel.getList().get(position).getId();
                    // Tracks whether a rewarded video was started, so the fallback below knows
                    // whether to claim directly.
                    boolean adShown = false;
                    AdConfigModel adConfig = MyApplication.getAdConfig();
                    // Only entries with ads_id 14 and status 20 start a rewarded video; if several
                    // match, each draws again and the last one sets adShown.
                    if (adConfig != null && adConfig.getApp_ad_status() == 20) {
                        for (int i = 0; i < adConfig.getList().size(); i++) {
                            adConfig.getList().get(i).getAd_config().getSource();
                            AdConfigModel.ListBean.AdConfigBean.RatioBean ratio = adConfig.getList().get(i).getAd_config().getRatio();
                            adConfig.getList().get(i).getAd_title();
                            int ads_id = adConfig.getList().get(i).getAds_id();
                            int ad_status = adConfig.getList().get(i).getAd_status();
                            if (ads_id == 14) {
                                //激励视频广告
                                if (ad_status == 20) {
                                    //随机数
                                    int randomNumber = new Random().nextInt(ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40()) + 1;
                                    // A draw above the first weight always lands in one of the
                                    // three video branches, so this matches "an ad was started".
                                    // With weights 10/20/30/40, 1–10 gives false and 11–100 gives
                                    // true.
                                    adShown = randomNumber > ratio.get_$10();

                                    // Same weighted split as the banner: 11–30 RewardVideoAD,
                                    // 61–100 RewardVideoController, 31–60 the KsAdSDK rewarded
                                    // video.
                                    if (randomNumber >= 0 && randomNumber <= ratio.get_$10()) {
                                        // 0 不展示广告
                                    } else if (randomNumber > ratio.get_$10() && randomNumber <= ratio.get_$10() + ratio.get_$20()) {
                                        // 1 优量汇广告
                                        showYouLiangJilishipinAd(id);
                                    } else if (randomNumber > ratio.get_$10() + ratio.get_$20() + ratio.get_$30() && randomNumber <= ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40()) {
                                        // 2 聚合广告
                                        showJuHeJiliAd(id);
                                    } else {
                                        // 3 快手广告
                                        showKuaishouJilishipinAd(6348000015L, id);
                                    }
                                }
                            }
                        }
                    }
                    // No ad to play (no config, ads off, no slot, or the no-ad share): claim as the video's close would.
                    if (!adShown) {
                        // With no video the claim is made at once for the tapped item's id.
                        loadingDialog.dismiss();
                        mvpPresenter.getGoDraw(id);
                    }
                }
            }
        });
    }

    //穿山甲
    private void showCsjJilishipinAd(int id){
        // Rewarded-video flow through TTAdNative that claims item id only if the SDK verifies the
        // reward before the video closes.
        rewardVerified = false;
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());
        // Two ads are requested, but the load callback shows only the one it receives.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("945721058")
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("") //奖励的名称
                .setRewardAmount(3)
                .setUserID("user123")//用户id
                .setMediaExtra("media_extra") //附加参数
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load errors keep the dialog up and start the ten-second timeout, which then
                // tells the user to retry and hides the dialog.
                loadingDialog.show();
                initLoadTimer();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        showToast("播放完视频即可抽奖");
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        showToast("开始下载");
                    }

                    @Override
                    public void onAdClose() {
                        // Closing without a verified reward, for example after a skip, only hides
                        // the dialog.
                        if (rewardVerified) {
                            mvpPresenter.getGoDraw(id);
                        }
                        loadingDialog.dismiss();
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
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                        // Stores the SDK's verdict, which may be false, for onAdClose to read.
                        rewardVerified = rewardVerify;
                    }

                    @Override
                    public void onSkippedVideo() {
                        showToast("跳过视频没有奖励");
                    }
                });
                ad.showRewardVideoAd(DailyWelfareActivity.this);
            }

            @Override
            public void onRewardVideoCached() {

            }
        });
    }

    //聚合
    private void showJuHeJiliAd(int id) {
        // Rewarded-video flow through RewardVideoController; the claim is made on close only if
        // onRewardVerify ran.
        String videoCodeId = "946426447";
        rewardVerified = false;
        RewardVideoController controller = new RewardVideoController();
        controller.preAndShow(DailyWelfareActivity.this, videoCodeId, new TTRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
                loadingDialog.dismiss();
            }

            @Override
            public void onRewardClick() {
            }

            @Override
            public void onRewardedAdClosed() {
                // Unlike the other close handlers this one does not dismiss the dialog, which has
                // already been hidden by onRewardedAdShow.
                if (rewardVerified) {
                    mvpPresenter.getGoDraw(id);
                }
            }

            /**
             * 视频播放完毕
             */
            @Override
            public void onVideoComplete() {
                loadingDialog.dismiss();
            }

            /**
             * 视频播放错误
             */
            @Override
            public void onVideoError() {
                loadingDialog.show();
                initLoadTimer();
            }

            /**
             * 视频跳过
             */
            @Override
            public void onSkippedVideo() {
                loadingDialog.dismiss();
            }

            /**
             * 奖励验证
             */
            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                // Any verify callback counts as earned, whatever the RewardItem holds.
                rewardVerified = true;
            }
        });
    }

    //优量汇
    private void showYouLiangJilishipinAd(int id) {
        // Rewarded-video flow through RewardVideoAD: load, show on load, and claim on close once
        // onReward has fired.
        String rewardPosId = "6021051130642547";
        rewardVerified = false;
        rewardVideoAD = new RewardVideoAD(this, rewardPosId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // The field is assigned before loadAD runs, so this check passes in the normal
                // order.
                if (rewardVideoAD != null) {
                    ADUtils.showGDTAd(rewardVideoAD);
                }
            }

            @Override
            public void onVideoCached() {

            }

            /**
             * 视频播放页展示
             */
            @Override
            public void onADShow() {
                loadingDialog.dismiss();
            }

            @Override
            public void onADExpose() {
                //广告展示并可见
            }

            /**
             * 视频播放页关闭
             */
            @Override
            public void onADClose() {
                // The claim is made only after the page closes, never in onReward itself, so the
                // user returns to the list before the refresh.
                if (rewardVerified) {
                    mvpPresenter.getGoDraw(id);
                }
                loadingDialog.dismiss();
            }

            /**
             * 广告点击
             */
            @Override
            public void onADClick() {

            }

            /**
             * 激励视频播放完毕
             */
            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onReward(Map<String, Object> map) {
                // The map contents are not checked; any onReward call counts as earned.
                rewardVerified = true;
            }

            @Override
            public void onError(AdError adError) {
                // A failed load leaves the dialog up until the ten-second timeout hides it.
                loadingDialog.show();
                initLoadTimer();
            }
        }, true);
        // The listener above runs only after this load starts; onADLoad then shows the ad.
        rewardVideoAD.loadAD();
    }

    //快手广告
    private void showKuaishouJilishipinAd(long posId, int id) {
        // KsAdSDK rewarded-video flow in portrait; unlike the other flows it does not use
        // rewardVerified.
        KsScene scene = new KsScene.Builder(posId)
                .screenOrientation(0)
                .build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                loadingDialog.show();
                initLoadTimer();
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                // An empty result is handled like a load error, so the dialog and timeout path
                // also runs here.
                if (list == null || list.isEmpty()) {
                    onError(0, "");
                    return;
                }
                KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                        .showLandscape(false)
                        .build();
                // Only the first ad of the list is shown.
                KsRewardVideoAd rewardVideoAd = list.get(0);
                rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onPageDismiss() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        loadingDialog.show();
                        initLoadTimer();
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        // The claim is made when playback ends, while onRewardVerify does nothing.
                        mvpPresenter.getGoDraw(id);
                    }

                    @Override
                    public void onVideoPlayStart() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onRewardVerify() {

                    }
                });

                // Shows the ad over this activity with the portrait play config built above.
                rewardVideoAd.showRewardVideoAd(DailyWelfareActivity.this, videoPlayConfig);
            }

            @Override
            public void onRequestResult(int i) {

            }
        });
    }

    /**
     * Each call queues another ten-second timeout, and nothing cancels them except onDestroy, so
     * an earlier one can still fire and hide the dialog during a later load.
     */
    private void initLoadTimer() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Tells the user to retry and hides the dialog; the claim is not retried.
                ToastUtil.shortToast("请稍后重试...");
                loadingDialog.dismiss();
            }
        }, 10 * 1000);
    }

    /**
     * Shows the presenter's error text; the grid keeps whatever it showed before.
     */
    @Override
    public void getDailyWageFail(String msg) {
        showToast(msg);
    }

    /**
     * After a successful claim the list is requested again so the tapped item's new status
     * appears.
     */
    @Override
    public void getGoDrawSuccess(String msg) {
        showToast(msg);
        mvpPresenter.getDailyWage();
    }

    @Override
    public void getGoDrawFail(String msg) {
        // Shows the error text; the item keeps its old status, so it can be tapped again.
        showToast(msg);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending timeout, so none runs after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        // Releases the feed ad and clears the reference so it is not destroyed twice.
        if (expressADController != null) {
            expressADController.onDestroy();
            expressADController = null;
        }
        super.onDestroy();
    }
}
