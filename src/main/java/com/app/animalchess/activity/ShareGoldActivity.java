/*
 * Shows a two-column grid of gold-earning items, fills a banner container and a feed area with ads
 * picked by a weighted random draw, and grants gold after a share or a rewarded video. initData
 * asks the presenter for the item list and draws the banner and feed providers from the
 * application's ad config. getpropListSuccess stores the list and wires the item clicks. A share
 * click waits three seconds, while any other click draws a rewarded-video provider, and both paths
 * end in initShareSuccess, whose dialog asks the presenter for the award. One loadingDialog covers
 * the ad wait and is dismissed by ad callbacks or by a ten-second timer that onDestroy cancels.
 */
package com.app.animalchess.activity;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.animalchess.R;
import com.app.animalchess.activity.base.MvpActivity;
import com.app.animalchess.adapter.ShareGoldAdapter;
import com.app.animalchess.application.MyApplication;
import com.app.animalchess.model.AdConfigModel;
import com.app.animalchess.model.AwardModel;
import com.app.animalchess.model.PropListModel;
import com.app.animalchess.model.RefreshserInfoEventBean;
import com.app.animalchess.model.UserInfoModel;
import com.app.animalchess.mvp.presenter.ShareGoldPresenter;
import com.app.animalchess.mvp.view.ShareGoldView;
import com.app.animalchess.utils.ADUtils;
import com.app.animalchess.utils.Banner2Controller;
import com.app.animalchess.utils.ShareUtil;
import com.app.animalchess.utils.ToastUtil;
import com.app.animalchess.utils.glide.GlideUtils;
import com.app.animalchess.widget.BannerController;
import com.app.animalchess.widget.ExpressADController;
import com.app.animalchess.widget.LoadingDialog;
import com.app.animalchess.widget.LoginSuccessDialog;
import com.app.animalchess.widget.RewardVideoController;
import com.app.animalchess.widget.TTAdManagerHolder;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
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

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the ShareGoldView for its presenter, receiving the list and award results, and as the
 * click listener for the close icon.
 */
public class ShareGoldActivity extends MvpActivity<ShareGoldPresenter> implements ShareGoldView, View.OnClickListener {
    private RecyclerView shareRecycle;
    /**
     * The latest item list from the presenter. initShareSuccess walks it to find the item image,
     * so it must be set by getpropListSuccess before any reward dialog opens; item clicks exist
     * only after that call, which keeps the order.
     */
    private List<PropListModel> propListModels;
    private ShareGoldAdapter shareGoldAdapter;
    /**
     * One dialog shared by every rewarded-ad path and by the timer, so any callback that shows or
     * dismisses it acts on the same instance; created in initData.
     */
    private LoadingDialog loadingDialog;
    /**
     * Kept in a field so the onADLoad callback can reach the instance built in showYouLiangAd;
     * each call replaces the previous one.
     */
    private RewardVideoAD rewardVideoAD;
    /**
     * Kept so onDestroy can release the feed ad that showJuHeXingxiLiuAd loaded.
     */
    private ExpressADController expressADController;
    private ViewGroup container;
    /**
     * Main-thread handler used only by initLoadTimer, so onDestroy can drop every pending retry
     * toast with one call.
     */
    private final Handler handler = new Handler();

    @Override
    protected ShareGoldPresenter createPresenter() {
        return new ShareGoldPresenter(this, this);
    }

    @Override
    protected void initView() {
        ImageView imageView = findViewById(R.id.pop_close);
        shareRecycle = findViewById(R.id.share_recycle);
        container = findViewById(R.id.express_container);
        // Only the close icon gets a listener here; grid item clicks are wired through the
        // adapter's TimeClick in getpropListSuccess.
        imageView.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The list result goes to getpropListSuccess, which hands it to shareGoldAdapter and sets
        // the item click handler.
        mvpPresenter.getPropList("gold");
        shareRecycle.setLayoutManager(new GridLayoutManager(ShareGoldActivity.this, 2));
        shareGoldAdapter = new ShareGoldAdapter();
        shareRecycle.setAdapter(shareGoldAdapter);
        // Created here because the rewarded-ad callbacks and the item click all show or dismiss
        // it.
        loadingDialog = new LoadingDialog(this);

        final AdConfigModel adConfig = MyApplication.getAdConfig();
        // Without an ad config no banner or feed ad is requested, and the containers keep their
        // layout visibility.
        if (adConfig == null) {
            return;
        }
        // Ads load only when the app-wide status equals 20; each config entry is then matched by
        // ads_id, with 2 driving the banner and 3 the feed area.
        if (adConfig.getApp_ad_status() == 20) {
            for (int i = 0; i < adConfig.getList().size(); i++) {
                String source = String.valueOf(adConfig.getList().get(i).getAd_config().getSource());
                AdConfigModel.ListBean.AdConfigBean.RatioBean ratio = adConfig.getList().get(i).getAd_config().getRatio();
                String adTitle = adConfig.getList().get(i).getAd_title();

                int ads_id = adConfig.getList().get(i).getAds_id();
                if (ads_id == 2) {//横幅广告
                    if (adConfig.getList().get(i).getAd_status() == 20) {
                        container.setVisibility(View.VISIBLE);
                        // The four weights split the range 1..max into consecutive bands, one per
                        // provider; the sum must be above zero, since Random.nextInt throws
                        // IllegalArgumentException for a bound of 0.
                        int max = ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40();// 最大范围
                        Random rand = new Random();
                        int randomNumber = rand.nextInt(max) + 1;
                        // With weights 10, 30, 20, 40 (max 100): a draw of 1..10 loads nothing,
                        // 11..40 calls gdtBanner, 41..60 falls to the last else and calls
                        // showKuaishouBnnerAd, and 61..100 calls showJuHeBannerAd.
                        if (randomNumber < 0 || randomNumber > ratio.get_$10()) {
                            if (randomNumber > ratio.get_$10() && randomNumber <= (ratio.get_$10() + ratio.get_$20())) {
                                //优量汇
                                gdtBanner();
                            } else if (randomNumber > (ratio.get_$10() + ratio.get_$20() + ratio.get_$30()) && randomNumber <= (ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40())) {
                                //聚合
                                showJuHeBannerAd();
                            } else {
                                // The third band loads a feed-style ad into the banner container
                                // and gives the container a white background behind it.
                                showKuaishouBnnerAd(6348000012L, container);
                                container.setBackgroundResource(R.color.color_ffffff);
                            }
                        }
                    } else {
                        // A disabled banner entry hides the container, so no empty strip takes up
                        // space.
                        container.setVisibility(View.GONE);
                    }

                } else if (ads_id == 3) {//信息流广告
                    if (adConfig.getList().get(i).getAd_status() == 20) {
                        // The feed area draws its own number with the same band layout,
                        // independently of the banner draw.
                        int max = ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40();// 最大范围
                        Random rand = new Random();
                        int randomNumber = rand.nextInt(max) + 1;
                        if (randomNumber < 0 || randomNumber > ratio.get_$10()) {
                            if (randomNumber > ratio.get_$10() && randomNumber <= (ratio.get_$10() + ratio.get_$20())) {
                                // Second band: ADUtils loads a native ad into
                                // challenges_ad_layout.
                                ADUtils.showYouLiangMessageAd(ShareGoldActivity.this, findViewById(R.id.challenges_ad_layout), "YOUR_GDT_NATIVE_ID");
                            } else if (randomNumber > (ratio.get_$10() + ratio.get_$20() + ratio.get_$30()) && randomNumber <= (ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40())) {
                                //聚合信息流
                                showJuHeXingxiLiuAd(findViewById(R.id.challenges_ad_layout));
                            } else {
                                // Third band: one feed ad from the scene ID below replaces the
                                // children of challenges_ad_layout.
                                initKuaishouXinxiliuAd(6348000004L, findViewById(R.id.challenges_ad_layout));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads a banner through ADUtils into the same container the weighted banner draw uses.
     */
    private void showAdBanner() {
        ADUtils.showBannerAd(this, container, "YOUR_CSJ_BANNER_ID");
    }

    private void showJuHeBannerAd() {
        // A new controller per call loads a banner into container; every listener callback below
        // is empty, so the banner changes nothing else on this screen.
        BannerController bannerController = new BannerController();
        bannerController.loadAdWithCallback(ShareGoldActivity.this, "YOUR_JUHE_BANNER_ID", container, new TTAdBannerListener() {
            @Override
            public void onAdClicked() {
                //广告被点击时回调

            }

            @Override
            public void onAdOpened() {
                //广告打开浏览器时回调
                //用户可在此处收集相应数据，记录暂停广告的位置
            }

            @Override
            public void onAdLeftApplication() {
                //广告导致app进入后台时回调
                //用户可在此处收集相应数据，记录暂停广告的位置
            }

            @Override
            public void onAdClosed() {
                //广告从浏览器返回app时回调
                //用户可在在此处内收集相应数据，同时恢复广告
            }

            @Override
            public void onAdShow() {
                //广告展示时回调
            }

        });
    }

    private void gdtBanner() {
        // Banner2Controller loads and shows a banner into container in a single call.
        Banner2Controller bannerController = new Banner2Controller();
        bannerController.preAndShowBanner(ShareGoldActivity.this, container, "YOUR_GDT_BANNER_ID");
    }

    /**
     * Requests one feed ad for sceneId and swaps its view into viewGroup; the banner draw's third
     * band calls it with container.
     */
    private void showKuaishouBnnerAd(long sceneId, final ViewGroup viewGroup) {
        KsScene scene = new KsScene.Builder(sceneId) // 快手广告位ID
                .adNum(1) // 请求1条广告
                .build();
        KsAdSDK.getLoadManager().loadFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                // An empty or null result ends quietly, and onError above is empty too, so a
                // failed load leaves viewGroup as it was.
                if (list == null || list.isEmpty()) return;
                for (KsFeedAd ksFeedAd : list) {
                    if (ksFeedAd == null) {
                        continue;
                    }
                    ksFeedAd.setVideoPlayConfig(new KsAdVideoPlayConfig.Builder()
                            .videoSoundEnable(false) // 设置视频自动播放时是否有声音
                            .dataFlowAutoStart(false) // 非WiFi下不自动播放
                            .build());
                    ksFeedAd.setVideoSoundEnable(false);

                    ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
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

                    View feedView = ksFeedAd.getFeedView(ShareGoldActivity.this);
                    // A view that already has a parent would make addView throw
                    // IllegalStateException, so such views are skipped, as are null ones.
                    if (feedView == null || feedView.getParent() != null) {
                        continue;
                    }
                    // Clearing before each add keeps one ad in viewGroup; if several ads arrived,
                    // the last one with a usable view would remain.
                    viewGroup.removeAllViews();
                    viewGroup.addView(feedView);
                }
            }
        });
    }

    /**
     * Same load-and-swap flow as showKuaishouBnnerAd, used by the feed draw with
     * challenges_ad_layout as the target.
     */
    private void initKuaishouXinxiliuAd(long sceneId, final ViewGroup viewGroup) {
        KsScene scene = new KsScene.Builder(sceneId) // 快手广告位ID
                .adNum(1) // 请求1条广告
                .build();
        KsAdSDK.getLoadManager().loadFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                if (list == null || list.isEmpty()) return;
                for (KsFeedAd ksFeedAd : list) {
                    if (ksFeedAd == null) {
                        continue;
                    }
                    ksFeedAd.setVideoPlayConfig(new KsAdVideoPlayConfig.Builder()
                            .videoSoundEnable(false) // 设置视频自动播放时是否有声音
                            .dataFlowAutoStart(false) // 非WiFi下不自动播放
                            .build());
                    ksFeedAd.setVideoSoundEnable(false);
                    ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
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

                    View feedView = ksFeedAd.getFeedView(ShareGoldActivity.this);
                    if (feedView == null || feedView.getParent() != null) {
                        continue;
                    }
                    viewGroup.removeAllViews();
                    viewGroup.addView(feedView);
                }
            }
        });

    }

    private void showJuHeXingxiLiuAd(ViewGroup viewGroup) {
        // Stored in the field so onDestroy can call its onDestroy and drop the reference.
        expressADController = new ExpressADController();
        expressADController.loadSowAD("YOUR_JUHE_EXPRESS_ID", this, viewGroup);

    }

    private void showAd(String title) {
        // Builds a rewarded-video request and shows the ad as soon as it loads. Video completion
        // opens the reward dialog, and closing the ad dismisses the loading dialog.
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_CSJ_REWARD_ID")
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币")
                .setRewardAmount(3)
                .setUserID("user123")
                .setMediaExtra("media_extra")
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                //加载广告失败的回调
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        showToast("播放完视频即可兑换成功");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        //广告的下载bar点击回调
                        showToast("开始下载");
                    }

                    @Override
                    public void onAdClose() {
                        //广告关闭的回调
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onVideoComplete() {
                        initShareSuccess(title);
                        //视频播放完成的回调
                    }

                    @Override
                    public void onVideoError() {
                        //视频播放失败的回调
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                        //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    }

                    @Override
                    public void onSkippedVideo() {
                        //在视频播放未完成时，用户点击了跳过按钮的回调
                        showToast("跳过视频没有奖励");
                    }
                });
                // Shown straight from the load callback, so no separate show step is needed once
                // the listener is set.
                ad.showRewardVideoAd(ShareGoldActivity.this);
            }

            @Override
            public void onRewardVideoCached() {
                //视频缓存完成的回调

            }
        });
    }

    private void showJuHeJiliAd(String title) {
        // The controller loads and shows in one step. Video completion opens the reward dialog,
        // show and skip dismiss the loading dialog, and a video error keeps it up until the
        // ten-second timer.
        RewardVideoController controller = new RewardVideoController();
        controller.preAndShow(this, "YOUR_JUHE_REWARD_ID", new TTRewardedAdListener() {
            @Override
            public void onRewardVerify(RewardItem reward) {

            }


            @Override
            public void onRewardedAdClosed() {
                //广告关闭的回调
            }

            @Override
            public void onVideoComplete() {
                //视频播放完成的回调
                initShareSuccess(title);

            }

            @Override
            public void onVideoError() {
                //视频播放出错的回调
                loadingDialog.show();
                // The loading dialog stays up on error; the timer later shows a retry toast and
                // dismisses it.
                initLoadTimer();
            }

            @Override
            public void onRewardedAdShow() {
                //广告展示的回调
                loadingDialog.dismiss();
            }


            @Override
            public void onRewardClick() {
                //用户点击激励视频“奖励”后的回调
            }

            @Override
            public void onSkippedVideo() {
                //每次广告展示过程中用户点击跳过广告的回调
                loadingDialog.dismiss();
            }
        });

    }

    private void showYouLiangAd(String title) {
        // Loads a rewarded video; loadAD below starts the request, and onADLoad shows it through
        // ADUtils, so the ad appears without a separate show call.
        rewardVideoAD = new RewardVideoAD(this, "YOUR_GDT_REWARD_ID", new RewardVideoADListener() {

            @Override
            public void onADLoad() {
                // Guards against the field being empty when the load callback runs.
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

            }

            @Override
            public void onADClick() {

            }

            @Override
            public void onVideoComplete() {
                initShareSuccess(title);
            }

            @Override
            public void onADClose() {

            }

            @Override
            public void onError(AdError adError) {
                // A load error keeps the loading dialog up and hands its dismissal to the
                // ten-second timer.
                loadingDialog.show();
                initLoadTimer();
            }
        }, true);
        rewardVideoAD.loadAD();
    }

    /**
     * Loads rewarded videos for sceneId and plays the first one in portrait. Start and page
     * dismiss remove the loading dialog, play end opens the reward dialog, and errors fall back to
     * the timer.
     */
    private void showKuaishouJilishipinAd(long sceneId, String title) {
        KsScene scene = new KsScene.Builder(sceneId)
                .screenOrientation(0)
                .build();

        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                loadingDialog.show();
                initLoadTimer();
            }

            @Override
            public void onRequestResult(int i) {
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                        .showLandscape(false)
                        .build();
                if (list == null || list.isEmpty()) {
                    // An empty result goes through onError, so it gets the same dialog-and-timer
                    // handling as a failed request.
                    onError(0, null);
                    return;
                }
                // Only the first returned ad is used; any others are ignored.
                KsRewardVideoAd rewardVideoAd = list.get(0);
                rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onPageDismiss() {
                        //广告关闭的回调
                        loadingDialog.dismiss();

                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        //视频播放出错的回调
                        loadingDialog.show();
                        initLoadTimer();
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        //视频播放完成的回调
                        initShareSuccess(title);

                    }

                    @Override
                    public void onVideoPlayStart() {
                        //视频开始播放的回调
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onRewardVerify() {
                    }
                });
                rewardVideoAd.showRewardVideoAd(ShareGoldActivity.this, config);
            }
        });
    }

    /**
     * Each call posts its own runnable and none cancels an earlier one, so two errors in a row
     * give two toasts and two dismiss calls.
     */
    private void initLoadTimer() {
        /**
         * 10秒后提示重试并关闭加载框
         */
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtil.shortToast("请稍后重试...");
                loadingDialog.dismiss();
            }
        }, 10 * 1000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_close:
                finish();
                // The refresh event is posted after finish so other listeners can reload the user
                // info once this screen closes.
                EventBus.getDefault().post(new RefreshserInfoEventBean());
                break;
            default:
                break;
        }
    }


    @Override
    protected int getView() {
        return R.layout.activity_sharegold;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Configured after the base setup: content is laid out under the status bar, with light
        // status-bar text.
        mImmersionBar.fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void getAwardSuccess(List<AwardModel> awardModels) {
        /**
         * 刷新道具列表和用户信息
         */
        mvpPresenter.getPropList("gold");
        EventBus.getDefault().post(new RefreshserInfoEventBean());
    }

    @Override
    public void getAwardFail(String msg) {
        showToast(msg);
    }

    @Override
    public void getpropListSuccess(List<PropListModel> propListModels) {
        // Stored before the click handler is set, because every path from a click reads this list
        // in initShareSuccess.
        this.propListModels = propListModels;
        // setNewInstance makes the adapter show this list, replacing the previous one.
        shareGoldAdapter.setNewInstance(propListModels);
        shareGoldAdapter.setTimeClick(new ShareGoldAdapter.TimeClick() {
            @Override
            public void setOnClick(final String title, int now_value, int max_value) {
                // The item titled "分享" takes the share path; every other title takes the
                // rewarded-video path.
                if (title.equals("分享")) {
                    // The daily limit is reached when now_value is greater than or equal to
                    // max_value, for example 3 of 3; only a warning toast is shown then.
                    if (now_value >= max_value) {
                        showToast("今日免费活的次数已满，请明天再来吧");
                    } else {
                        showToast("分享得金币");
                        // Reads the share settings from the cached user info, so that info must
                        // already be loaded when the click happens.
                        UserInfoModel.GeneralBean general = MyApplication.getUserInfo().getShare().getGeneral();
                        ShareUtil.shareWx(ShareGoldActivity.this, general.getPath(), general.getWebpageTitle(), general.getWebpageDesc(), general.getThumbImageUrl());
                        // The reward dialog opens three seconds after the share call, whatever the
                        // share's outcome.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initShareSuccess(title);
                            }
                        }, 3000);
                    }
                } else {
                    // With no ad to play the loading dialog goes at once and the reward is offered
                    // as the video's end would offer it.
                    loadingDialog.show();
                    // Records whether a rewarded ad was started; if not, the reward is offered
                    // right away below.
                    boolean played = false;
                    final AdConfigModel adConfig = MyApplication.getAdConfig();
                    // With no ad config at all, the dialog closes and the reward dialog opens
                    // immediately.
                    if (adConfig == null) {
                        loadingDialog.dismiss();
                        initShareSuccess(title);
                        return;
                    }
                    if (adConfig.getApp_ad_status() == 20) {
                        for (int i = 0; i < adConfig.getList().size(); i++) {
                            String source = String.valueOf(adConfig.getList().get(i).getAd_config().getSource());
                            AdConfigModel.ListBean.AdConfigBean.RatioBean ratio = adConfig.getList().get(i).getAd_config().getRatio();
                            String adTitle = adConfig.getList().get(i).getAd_title();

                            int ads_id = adConfig.getList().get(i).getAds_id();
                            // Only entries with ads_id 4 choose a rewarded provider; each one that
                            // is enabled draws its own number.
                            if (ads_id == 4) { //激励广告
                                if (adConfig.getList().get(i).getAd_status() == 20) {
                                    int max = ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40();// 最大范围
                                    Random rand = new Random();
                                    int randomNumber = rand.nextInt(max) + 1;
                                    // With weights 10, 30, 20, 40: a draw of 7 leaves played false
                                    // and the reward is offered directly; a draw of 55 lands in
                                    // the third band, starts showKuaishouJilishipinAd and leaves
                                    // the loading dialog up until the ad starts or fails.
                                    played = randomNumber > ratio.get_$10();
                                    if (randomNumber < 0 || randomNumber > ratio.get_$10()) {
                                        if (randomNumber > ratio.get_$10() && randomNumber <= (ratio.get_$10() + ratio.get_$20())) {
                                            showYouLiangAd(title);
                                        } else if (randomNumber > (ratio.get_$10() + ratio.get_$20() + ratio.get_$30()) && randomNumber <= (ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40())) {
                                            showJuHeJiliAd(title);
                                        } else {
                                            showKuaishouJilishipinAd(6348000002L, title);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Covers a status other than 20, no enabled entry with ads_id 4, or a draw in
                    // the first band.
                    if (!played) {
                        loadingDialog.dismiss();
                        initShareSuccess(title);
                    }
                }
            }
        });
    }

    /**
     * Builds the reward dialog for the item named title; its button asks the presenter for the
     * award that matches the path taken.
     */
    private void initShareSuccess(String title) {
        final LoginSuccessDialog dialog = new LoginSuccessDialog(ShareGoldActivity.this);
        ImageView sign_award_img = dialog.findViewById(R.id.sign_award_img);
        TextView sign_award_tv = dialog.findViewById(R.id.sign_award_tv);
        // The image is loaded for the item whose button title matches, falling back to the local
        // gold icon; the amount text is rewritten on each pass, so an empty list leaves the
        // dialog's default text.
        for (int i = 0; i < propListModels.size(); i++) {
            String propTitle = propListModels.get(i).getButton().getTitle().getTitle();
            if (propTitle.equals(title)) {
                GlideUtils.getInstance().loadImage(propListModels.get(i).getThumb().getImg_url(), R.drawable.sd_top_icon_jinbi, sign_award_img);
            }
            // The share path shows +100 gold and every other title shows +200; this text does not
            // come from the item data.
            if (title.equals("分享")) {
                sign_award_tv.setText("+100金币");
            } else {
                sign_award_tv.setText("+200金币");
            }
        }
        // The share award uses type 2 and then closes the screen, while the video award uses type
        // 3 and keeps it open. The result comes back through getAwardSuccess or getAwardFail.
        dialog.findViewById(R.id.sign_award_click).setOnClickListener((View v) -> {
            if (title.equals("分享")) {
                mvpPresenter.getAward("gold", 2);
                finish();
            } else {
                mvpPresenter.getAward("gold", 3);
            }
            dialog.dismiss();
        });
        dialog.show();

    }

    @Override
    public void getpropListFail(String msg) {
        showToast(msg);
    }

    @Override
    protected void onDestroy() {
        // Drops pending retry timers so their toast and dismiss calls do not run after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (expressADController != null) {
            // Releases the feed ad loaded by showJuHeXingxiLiuAd, if one was requested.
            expressADController.onDestroy();
            expressADController = null;
        }
        super.onDestroy();
    }
}
