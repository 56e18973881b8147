/*
 * Runs a screen where the user gains "power" either by sharing or by watching a rewarded video ad.
 * The presenter loads the "power" prop list, and getpropListSuccess puts it in a two-column grid
 * and installs the tap handler. A tap either starts a share through ShareUtil.shareWx or picks a
 * reward-ad provider by a weighted random draw over MyApplication's ad config. Each finished video
 * or share, and each tap where no ad is played, opens initShareTiliSuccess; its claim button calls
 * getAward, and getAwardSuccess reloads the list. initData places banner and feed ads by the same
 * weighted draw. loadingDialog and handler tie the ad callbacks to the delayed error message in
 * initTimer.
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
import com.app.animalchess.adapter.ShareTiliAdapter;
import com.app.animalchess.application.MyApplication;
import com.app.animalchess.model.AdConfigModel;
import com.app.animalchess.model.AwardModel;
import com.app.animalchess.model.PropListModel;
import com.app.animalchess.model.RefreshserInfoEventBean;
import com.app.animalchess.model.UserInfoModel;
import com.app.animalchess.mvp.presenter.ShareTiliPresenter;
import com.app.animalchess.mvp.view.ShareTiliView;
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
import com.gyf.barlibrary.ImmersionBar;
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
 * Acts as both the MVP view that ShareTiliPresenter reports to and the host of all the ad
 * requests; mvpPresenter comes from createPresenter through MvpActivity.
 */
public class ShareTiliActivity extends MvpActivity<ShareTiliPresenter> implements ShareTiliView{

    private RecyclerView tiliRecycle;
    private ShareTiliAdapter shareTiliAdapter;
    /**
     * Shown while a reward ad is being fetched; provider show/close callbacks, initTimer and the
     * no-ad paths each dismiss it.
     */
    private LoadingDialog loadingDialog;
    /**
     * Kept in a field so its own onADLoad callback can reach the instance that was loaded and hand
     * it to ADUtils.showGDTAd.
     */
    private RewardVideoAD rewardVideoAD;
    /**
     * Set only when the aggregate feed branch runs, so onDestroy can release it; stays null
     * otherwise.
     */
    private ExpressADController expressADController;
    /**
     * Banner slot (express_container); initData shows or hides it from the config entry with
     * ads_id 2.
     */
    private ViewGroup container;
    /**
     * Latest list from getpropListSuccess; initShareTiliSuccess searches it for the thumbnail of
     * the tapped item.
     */
    private List<PropListModel> propListModels;
    /**
     * Posts initTimer's delayed message; onDestroy removes everything still pending on it.
     */
    private final Handler handler = new Handler();

    @Override
    protected ShareTiliPresenter createPresenter() {
        return new ShareTiliPresenter(this,this);
    }

    @Override
    protected void initView() {
        ImageView popClose = findViewById(R.id.pop_close);
        tiliRecycle = findViewById(R.id.tili_recycle);
        container = findViewById(R.id.express_container);
        popClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // Posted after finish, the same event that getAwardSuccess sends, so subscribers
                // can update once this screen closes.
                EventBus.getDefault().post(new RefreshserInfoEventBean());
            }
        });
    }

    @Override
    protected void initData() {
        // getpropListSuccess below receives the answer, stores it, and fills the adapter created a
        // few lines down.
        mvpPresenter.getPropList("power");
        // Two items per row.
        tiliRecycle.setLayoutManager(new GridLayoutManager(ShareTiliActivity.this, 2));
        shareTiliAdapter = new ShareTiliAdapter();
        tiliRecycle.setAdapter(shareTiliAdapter);
        loadingDialog = new LoadingDialog(this);

        // 广告代码
        AdConfigModel adConfig = MyApplication.getAdConfig();
        if (adConfig==null){
            return;
        }
        String source ;
        // Ads are placed only when the app-wide status is 20; each list entry is then matched by
        // ads_id, 2 for the banner and 3 for the feed slot.
        if (adConfig.getApp_ad_status()==20){
            for (int i = 0; i < adConfig.getList().size(); i++) {
                source = String.valueOf(adConfig.getList().get(i).getAd_config().getSource());
                AdConfigModel.ListBean.AdConfigBean.RatioBean ratio = adConfig.getList().get(i).getAd_config().getRatio();
                String adTitle = adConfig.getList().get(i).getAd_title();
                int adsId = adConfig.getList().get(i).getAds_id();
                // banner广告，根据状态动态判断代码
                if (adsId ==2){
                    if (adConfig.getList().get(i).getAd_status()==20){
                        container.setVisibility(View.VISIBLE);
                        // randomNum runs from 1 to the sum of the four ratios, so that sum must be
                        // above zero for nextInt. Example with ratios 10, 20, 30, 40: 1 to 10
                        // shows nothing, 11 to 30 the GDT banner, 31 to 60 falls to the Kuaishou
                        // else branch, and 61 to 100 the aggregate banner.
                        int randomNum = new Random().nextInt(ratio.get_$10()+ratio.get_$20()+ratio.get_$30()+ratio.get_$40())+1;
                        if (randomNum>=0&&randomNum<=ratio.get_$10()){
                            // 落在第一档时不展示广告
                        }else if (randomNum>ratio.get_$10()&&randomNum<=ratio.get_$10()+ratio.get_$20()){
                            // 配置GDT代码
                            gdtBanner();
                        }
                        else if (randomNum>ratio.get_$10()+ratio.get_$20()+ratio.get_$30()&&randomNum<=ratio.get_$10()+ratio.get_$20()+ratio.get_$30()+ratio.get_$40()){
                            // 配置聚合代码
                            showJuHeBannerAd();
                        }
                        else {
                            // 配置快手代码,默认
                            showKuaishouBnnerAd(6348000012L,container);
                            // Only the Kuaishou branch sets a white background behind the banner.
                            container.setBackgroundResource(R.color.color_ffffff);
                        }
                    }else {
                        // A disabled banner entry removes the slot from the layout entirely.
                        container.setVisibility(View.GONE);
                    }
                }else if (adsId==3){
                    if (adConfig.getList().get(i).getAd_status()==20){
                        // Feed ads go into challenges_ad_layout, not the banner container.
                        ViewGroup adContainer = findViewById(R.id.challenges_ad_layout);
                        // Same four-tier draw as the banner; only the provider calls differ, with
                        // YouLiang in the second tier.
                        int randomNum = new Random().nextInt(ratio.get_$10()+ratio.get_$20()+ratio.get_$30()+ratio.get_$40())+1;
                        if (randomNum>=0&&randomNum<=ratio.get_$10()){
                            // 落在第一档时不展示广告
                        }else if (randomNum>ratio.get_$10()&&randomNum<=ratio.get_$10()+ratio.get_$20()){
                            // 配置GDT代码
                            ADUtils.showYouLiangMessageAd(this, adContainer, "6061553100644603");
                        } else if (randomNum>ratio.get_$10()+ratio.get_$20()+ratio.get_$30()&&randomNum<=ratio.get_$10()+ratio.get_$20()+ratio.get_$30()+ratio.get_$40()){
                            // 配置聚合代码
                            showJuHeXingxiLiuAd(adContainer);
                        }
                        else {
                            // 配置快手代码,默认
                            initKuaishouXinxiliuAd(6348000004L,adContainer);
                        }
                    }

                }

            }
        }

    }

    private void showAdBanner() {
        ADUtils.showBannerAd(this,container,"945659528");
    }

    /**
     * 显示聚合广告
     */
    private void showJuHeBannerAd() {
        // A fresh BannerController on each call loads into the shared banner container; all
        // listener callbacks are left empty.
        BannerController bannerController = new BannerController();
        bannerController.loadAdWithCallback(this, "946426736", container, new TTAdBannerListener() {
            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdShow() {

            }
        });
    }


    /**
     * 配置广点通banner代码
     */
    private void gdtBanner(){
        // A fresh Banner2Controller loads and shows the GDT banner in the shared container.
        Banner2Controller banner2Controller = new Banner2Controller();
        banner2Controller.preAndShowBanner(this,container,"7001141971280728");
    }

    /**
     * 配置快手banner代码
     * @param cid
     * @param container
     */
    private void showKuaishouBnnerAd(long cid, ViewGroup container) {
        // adNum(1) asks the Kuaishou loader for a single feed ad.
        KsScene scene = new KsScene.Builder(cid)
                .adNum(1)
                .build();
        KsLoadManager mLoadManager = KsAdSDK.getLoadManager();
        mLoadManager.loadFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> adList) {
                // An empty or null result, like onError, leaves the container as it was.
                if (adList == null || adList.isEmpty()) {
                    return;
                }
                for (KsFeedAd ad : adList) {
                    if (ad == null) {
                        continue;
                    }
                    // Each ad is muted, both in its play config and directly, and
                    // dataFlowAutoStart is off.
                    KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                            .videoSoundEnable(false)
                            .dataFlowAutoStart(false)
                            .build();
                    ad.setVideoPlayConfig(videoPlayConfig);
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
                    // 该view为含广告的视频view，直接添加到容器中
                    View view = ad.getFeedView(ShareTiliActivity.this);
                    // 防止重复添加
                    if (view != null && view.getParent() == null) {
                        // Clearing first keeps one ad view in the container; if several ads came
                        // back, the last one with a free view stays.
                        container.removeAllViews();
                        container.addView(view);
                    }
                }

            }
        });
    }


    /**
     * 配置快手信息流代码
     * @param container
     */
    private void initKuaishouXinxiliuAd(long cid,ViewGroup container) {
        // Same load and attach steps as showKuaishouBnnerAd, with the caller's feed layout as the
        // target.
        KsScene scene = new KsScene.Builder(cid)
                .adNum(1)
                .build();
        KsLoadManager mLoadManager = KsAdSDK.getLoadManager();
        mLoadManager.loadFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> adList) {
                if (adList == null || adList.isEmpty()) {
                    return;
                }
                for (KsFeedAd ad : adList) {
                    if (ad == null) {
                        continue;
                    }
                    KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                            .videoSoundEnable(false)
                            .dataFlowAutoStart(false)
                            .build();
                    ad.setVideoPlayConfig(videoPlayConfig);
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
                    // 该view为含广告的视频view，直接添加到容器中
                    View view = ad.getFeedView(ShareTiliActivity.this);
                    // 防止重复添加
                    if (view != null && view.getParent() == null) {
                        container.removeAllViews();
                        container.addView(view);
                    }
                }
            }
        });
    }

    /**
     * 显示聚合信息流广告
     */
    private void showJuHeXingxiLiuAd(ViewGroup challengesAdLayout) {
        // Stored in the field so onDestroy can call its onDestroy.
        expressADController = new ExpressADController();
        expressADController.loadSowAD("946426735",this,challengesAdLayout);
    }

    /**
     * 广告
     */
    private void showAd(String title) {
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(ShareTiliActivity.this.getApplicationContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("945659524")
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920)
                //奖励的名称
                .setRewardName("金币")
                //奖励的数量
                .setRewardAmount(3)
                //用户ID
                .setUserID("user123")
                //扩展参数
                .setMediaExtra("media_extra")
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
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
                        showToast("开始下载");
                    }

                    @Override
                    public void onAdClose() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onVideoComplete() {
                        //视频播放完成，此方法可以做奖励下发
                        initShareTiliSuccess(title);
                    }

                    @Override
                    public void onVideoError() {
                        loadingDialog.show();
                        initTimer();
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

                    }

                    @Override
                    public void onSkippedVideo() {
                        showToast("跳过视频没有奖励");
                    }
                });
                ad.showRewardVideoAd(ShareTiliActivity.this);
            }

            @Override
            public void onRewardVideoCached() {

            }
        });
    }

    /**
     * 显示聚合激励广告
     */
    private void showJuHeJiliAd(String title) {

        // A new RewardVideoController per request; the loading dialog goes when the ad shows or
        // closes, and onVideoComplete opens the reward dialog.
        RewardVideoController rewardVideoController = new RewardVideoController();
        rewardVideoController.preAndShow(this, "946426447", new TTRewardedAdListener() {
            @Override
            public void onRewardClick() {

            }

            @Override
            public void onRewardedAdShow() {
                loadingDialog.dismiss();
            }

            @Override
            public void onRewardedAdClosed() {
                loadingDialog.dismiss();
            }

            @Override
            public void onVideoComplete() {
                //视频播放完成，此方法可以做奖励下发
                initShareTiliSuccess(title);
            }

            @Override
            public void onVideoError() {
                // A video error shows the loading dialog again and starts the 10-second retry
                // message.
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
     * 显示优量激励广告
     */
    private void showYouLiangAd(String title) {
        // onADLoad shows the ad once loaded, onADShow and onADClose drop the loading dialog, and
        // onVideoComplete offers the reward; onReward itself does nothing.
        rewardVideoAD = new RewardVideoAD(this, "7031648901387597", new RewardVideoADListener() {

            @Override
            public void onADLoad() {
                if (rewardVideoAD!= null) {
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
                initShareTiliSuccess(title);
            }

            @Override
            public void onADClose() {
                loadingDialog.dismiss();
            }

            @Override
            public void onError(AdError adError) {
                // A failed load or play leaves the loading dialog up until initTimer's message
                // clears it.
                loadingDialog.show();
                initTimer();
            }
        },true);
        // Starts the request; nothing is shown until onADLoad fires.
        rewardVideoAD.loadAD();
    }


    /**
     * 播放快手激励视频广告
     * @param cid
     */
    private void showKuaishouJilishipinAd(long cid,String title) {
        // The scene uses screenOrientation(0), and the play config below sets
        // showLandscape(false).
        KsScene scene = new KsScene.Builder(cid)
                .screenOrientation(0)
                .build();
        KsLoadManager mLoadManager = KsAdSDK.getLoadManager();
        mLoadManager.loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Also reached from onRewardVideoAdLoad when no ad came back.
                loadingDialog.show();
                initTimer();
            }

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
                KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
                // Only the first returned ad is played; an empty answer is taken as a failed load.
                if (adList == null || adList.isEmpty()) {
                    onError(0, null);
                    return;
                }
                // Extra ads in the list are ignored.
                KsRewardVideoAd ksRewardVideoAd = adList.get(0);
                ksRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onPageDismiss() {
                        // The loading dialog is dismissed both when playback starts and when the
                        // ad page closes.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        loadingDialog.show();
                        initTimer();
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        // The reward dialog opens when playback ends; onRewardVerify is not used.
                        initShareTiliSuccess(title);
                    }

                    @Override
                    public void onVideoPlayStart() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onRewardVerify() {

                    }
                });
                ksRewardVideoAd.showRewardVideoAd(ShareTiliActivity.this, config);
            }
        });
    }

    /**
     * Every ad error path uses this. After 10000 ms it shows a retry toast and dismisses the
     * loading dialog that the error handler just showed; onDestroy drops it if still waiting.
     */
    private void initTimer() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtil.shortToast("请稍后重试...");
                loadingDialog.dismiss();
            }
        },10000);
    }

    @Override
    public void getAwardSuccess(List<AwardModel> awardModels) {
        // Reloading the list lets the grid show the server's state after the award, and the event
        // tells subscribers to refresh.
        mvpPresenter.getPropList("power");
        EventBus.getDefault().post(new RefreshserInfoEventBean());
    }

    @Override
    public void getAwardFail(String message) {
        showToast(message);
    }

    @Override
    public void getpropListSuccess(List<PropListModel> propListModels) {
        // Stored before the tap handler is installed, so initShareTiliSuccess always has a list to
        // search.
        this.propListModels = propListModels;
        shareTiliAdapter.setNewInstance(propListModels);
        // The handler is installed again on every list load, replacing the one before.
        shareTiliAdapter.setTimeClick(new ShareTiliAdapter.TimeClick() {
            @Override
            public void setOnClick(String title, int finishNum, int max) {
                // Only the title "分享" takes the share path; any other button title takes the
                // rewarded-video path.
                if (title.equals("分享")){
                    // finishNum >= max means today's free count is used up. The same check guards
                    // the video branch below.
                    if (finishNum >= max) {
                        showToast("今日免费活的次数已满，请明天再来吧");
                    } else {
                        showToast("分享得体力");
                        // Share content comes from the cached user info in MyApplication.
                        UserInfoModel.GeneralBean general = MyApplication.getUserInfo().getShare().getGeneral();
                        ShareUtil.shareWx(ShareTiliActivity.this,general.getPath(),general.getWebpageTitle(),
                                general.getWebpageDesc(),general.getThumbImageUrl());
                        // The reward dialog opens 3000 ms after the share starts; the share's
                        // outcome is not checked.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initShareTiliSuccess(title);
                            }
                        },3000);
                    }
                }else {
                    if (finishNum >= max) {
                        showToast("今日免费活的次数已满，请明天再来吧");
                    } else {
                        // The dialog is shown before any ad is requested. The provider callbacks
                        // dismiss it on show or close. On failure, the initTimer path dismisses it
                        // after 10 seconds. With no ad to play it goes at once and the reward is
                        // offered as the video's end would offer it.
                        loadingDialog.show();
                        // Stays false unless a provider call is made, so the code after the loop
                        // can offer the reward without an ad.
                        boolean played = false;
                        // 广告代码
                        AdConfigModel adConfig = MyApplication.getAdConfig();
                        // With no ad config the reward is offered at once, with no video.
                        if (adConfig==null){
                            loadingDialog.dismiss();
                            initShareTiliSuccess(title);
                            return;
                        }
                        String source ;
                        if (adConfig.getApp_ad_status()==20){
                            for (int i = 0; i < adConfig.getList().size(); i++) {
                                source = String.valueOf(adConfig.getList().get(i).getAd_config().getSource());
                                AdConfigModel.ListBean.AdConfigBean.RatioBean ratio = adConfig.getList().get(i).getAd_config().getRatio();
                                String adTitle = adConfig.getList().get(i).getAd_title();
                                // 视频激励广告，根据状态动态判断代码
                                if (adConfig.getList().get(i).getAds_id()==5){
                                    if (adConfig.getList().get(i).getAd_status()==20){

                                        // Example with ratios 20, 30, 10, 40 (sum 100): 1 to 20
                                        // plays nothing and played stays false; 21 to 50 YouLiang;
                                        // 51 to 60 the Kuaishou else branch; 61 to 100 the
                                        // aggregate reward ad.
                                        int randomNum = new Random().nextInt(ratio.get_$10()+ratio.get_$20()+ratio.get_$30()+ratio.get_$40())+1;
                                        // played is true exactly when randomNum is past the first
                                        // tier, which is also exactly when one of the three
                                        // provider calls below runs.
                                        played = randomNum > ratio.get_$10();
                                        if (randomNum>=0&&randomNum<=ratio.get_$10()){
                                            // 落在第一档时不展示广告
                                        }else if (randomNum>ratio.get_$10()&&randomNum<=ratio.get_$10()+ratio.get_$20()){
                                            // 配置GDT代码
                                            showYouLiangAd(title);
                                        }else if (randomNum>ratio.get_$10()+ratio.get_$20()+ratio.get_$30()&&randomNum<=ratio.get_$10()+ratio.get_$20()+ratio.get_$30()+ratio.get_$40()){
                                            // 配置聚合代码
                                            showJuHeJiliAd(title);
                                        }
                                        else {
                                            // 配置快手代码,默认
                                            showKuaishouJilishipinAd(6348000003L,title);
                                        }
                                    }

                                }
                            }
                        }
                        // Reached when the app status is not 20, no entry has ads_id 5 with status
                        // 20, or the draw hit the no-ad tier; the dialog goes and the reward is
                        // offered right away.
                        if (!played) {
                            loadingDialog.dismiss();
                            initShareTiliSuccess(title);
                        }
                    }
                }
            }
        });

    }

    private void initShareTiliSuccess(String title) {
        // A new dialog per reward, filled from the tapped item before it is shown.
        LoginSuccessDialog loginSuccessDialog = new LoginSuccessDialog(this);
        ImageView signAwardImg = loginSuccessDialog.findViewById(R.id.sign_award_img);
        TextView signAwardTv = loginSuccessDialog.findViewById(R.id.sign_award_tv);

        // The image is the thumbnail of the tapped item, the one whose button has this title.
        // propListModels is assigned in getpropListSuccess before the click handler that leads
        // here is installed, so it is set when this runs.
        for (int i = 0; i < propListModels.size(); i++) {
            // Items are matched by their button title text; if several match, the last image
            // loaded wins, with cj_props_tili as placeholder.
            if (propListModels.get(i).getButton().getTitle().getTitle().equals(title)){
                GlideUtils.getInstance().loadImage(propListModels.get(i).getThumb().getImg_url(),R.drawable.cj_props_tili,signAwardImg);
            }
            // The amount text depends only on title, so each pass writes the same value; with an
            // empty list neither text nor image is set.
            if (title.equals("分享")){
                signAwardTv.setText("+"+10+"体力");
            }else {
                signAwardTv.setText("+"+50+"体力");
            }

        }
        // The claim button sends getAward("power", 2) for a share and getAward("power", 3) for a
        // video, then closes the dialog; the presenter's answer comes back through getAwardSuccess
        // or getAwardFail.
        loginSuccessDialog.findViewById(R.id.sign_award_click).setOnClickListener(view -> {
            if (title.equals("分享")){
                mvpPresenter.getAward("power",2);
            }else {
                mvpPresenter.getAward("power",3);
            }

            loginSuccessDialog.dismiss();
        });
        loginSuccessDialog.show();
    }

    @Override
    public void getpropListFail(String message) {
        showToast(message);
    }

    @Override
    protected int getView() {
        return R.layout.activity_share_tili;
    }

    @Override
    protected void initImmersionBar() {
        // Content is not padded for system bars, the status bar uses dark icons, and the
        // navigation bar takes the base activity's colour.
        mImmersionBar = ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(getNavigationBarColor());
        mImmersionBar.init();
    }

    @Override
    protected void onDestroy() {
        // Drops any retry message from initTimer that has not fired yet, so it cannot run after
        // the activity is gone.
        handler.removeCallbacksAndMessages(null);
        // Only the aggregate feed controller is released here, and the field is cleared so it is
        // not released twice.
        if (expressADController!=null){
            expressADController.onDestroy();
            expressADController=null;
        }
        super.onDestroy();
    }
}
