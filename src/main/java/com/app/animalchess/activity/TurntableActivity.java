/*
 * Runs the prize wheel screen. initData asks the presenter for the prize list and may place one
 * banner ad. Tapping the draw button either requests a draw at once or first plays a reward video,
 * picked by a weighted random draw over the server ad config. Each reward video path clears
 * rewardVerified, sets it when its SDK reports the reward, and requests the draw only from its
 * close callback. getLotteryDrawSuccess finds the won prize in listBeans, spins wheelSurfView1 to
 * it and reloads the list, and rotateEnd then shows the prize dialog.
 */
package com.app.animalchess.activity;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.animalchess.R;
import com.app.animalchess.activity.base.MvpActivity;
import com.app.animalchess.application.MyApplication;
import com.app.animalchess.model.AdConfigModel;
import com.app.animalchess.model.LotteryDrawModel;
import com.app.animalchess.model.LotteryListModel;
import com.app.animalchess.model.RefreshserInfoEventBean;
import com.app.animalchess.mvp.presenter.TurntablePresenter;
import com.app.animalchess.mvp.view.TurntableView;
import com.app.animalchess.utils.ADUtils;
import com.app.animalchess.utils.Banner2Controller;
import com.app.animalchess.utils.ToastUtil;
import com.app.animalchess.widget.BannerController;
import com.app.animalchess.widget.LoadingDialog;
import com.app.animalchess.widget.LoginSuccessDialog;
import com.app.animalchess.widget.RewardVideoController;
import com.app.animalchess.widget.RotateListener;
import com.app.animalchess.widget.TTAdManagerHolder;
import com.app.animalchess.widget.WheelSurfView;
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
 * 大转盘
 */
public class TurntableActivity extends MvpActivity<TurntablePresenter> implements TurntableView, View.OnClickListener {
    /**
     * Wheel view: its prizes are set in getLotteryListSuccess and its spin is started in
     * getLotteryDrawSuccess.
     */
    private WheelSurfView wheelSurfView1;

    /**
     * Loop variable of getLotteryDrawSuccess kept as a field, so it holds the last entry that loop
     * checked.
     */
    private LotteryListModel.ListBean bean;
    /**
     * The list last handed to the wheel; getLotteryDrawSuccess maps a prize id to an index here,
     * and it stays null until the first list arrives.
     */
    private List<LotteryListModel.ListBean> listBeans;
    private TextView timesNum;
    private ViewGroup container;
    private LoadingDialog loadingDialog;
    /**
     * Kept in a field because the load callback in showYouLiangAd reads it to show the ad.
     */
    private RewardVideoAD rewardVideoAD;
    /**
     * Created on the thread that builds the activity, so the runnables from initLoadTimer run on
     * that thread's looper; onDestroy clears it.
     */
    private final Handler handler = new Handler();
    /** Set by the reward video's verify callback; the draw on close needs it. */
    private boolean rewardVerified;

    @Override
    protected TurntablePresenter createPresenter() {
        return new TurntablePresenter(this, this);
    }

    @Override
    protected void initView() {
        ImageView close = findViewById(R.id.turntable_close);
        wheelSurfView1 = findViewById(R.id.wheelSurfView1);
        LinearLayout turntable_click = findViewById(R.id.turntable_click);
        timesNum = findViewById(R.id.times);
        container = findViewById(R.id.express_container);

        // Both views route to onClick, which switches on the view id.
        close.setOnClickListener(this);
        turntable_click.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Page 1 of the prize list; the answer arrives in getLotteryListSuccess or
        // getLotteryListFail.
        mvpPresenter.getLotteryList(1);
        loadingDialog = new LoadingDialog(this);

        // Only rotateEnd does work: when the wheel stops, des is the prize label that the dialog
        // shows.
        wheelSurfView1.setRotateListener(new RotateListener() {
            @Override
            public void rotating(ValueAnimator valueAnimator) {

            }

            @Override
            public void rotateBefore(ImageView goImg) {

            }

            @Override
            public void rotateEnd(int position, String des) {

                LoginSuccessDialog dialog = new LoginSuccessDialog(TurntableActivity.this);
                ImageView outImageView = dialog.findViewById(R.id.sign_award_img);
                TextView priceTv = dialog.findViewById(R.id.sign_award_tv);
                priceTv.setText(des);
                // The icon is picked by exact match against five labels; any other label leaves
                // the dialog's own image in place.
                if (des.equals("金币")) {
                    outImageView.setImageResource(R.drawable.currency_home_top_icon_god);
                } else if (des.equals("体力")) {
                    outImageView.setImageResource(R.drawable.currency_home_top_icon_energy);
                } else if (des.equals("寻鼠器")) {
                    outImageView.setImageResource(R.drawable.qd_props_xunshuqi);
                } else if (des.equals("保护卡")) {
                    outImageView.setImageResource(R.drawable.qd_props_baohuka);
                } else if (des.equals("谢谢参与")) {
                    outImageView.setImageResource(R.drawable.xiaolian);
                }
                // The confirm view only dismisses the dialog and sends no request of its own.
                dialog.findViewById(R.id.sign_award_click).setOnClickListener(view -> dialog.dismiss());
                dialog.show();

            }
        });

        // Banner placement depends on the ad config cached in MyApplication; with no config the
        // method ends here and the container keeps its layout visibility.
        AdConfigModel adConfig = MyApplication.getAdConfig();
        if (adConfig == null) return;
        // Status 20 is the value this code treats as on, both for the app as a whole and for each
        // entry below.
        if (adConfig.getApp_ad_status() == 20) {

            // Entries with ads_id 2 are the banner slot: status 20 shows the container and picks a
            // network, any other status hides it, and several such entries would each draw again.
            for (int i = 0; i < adConfig.getList().size(); i++) {
                String source = String.valueOf(adConfig.getList().get(i).getAd_config().getSource());
                AdConfigModel.ListBean.AdConfigBean.RatioBean ratio = adConfig.getList().get(i).getAd_config().getRatio();
                String ad_title = adConfig.getList().get(i).getAd_title();
                if (adConfig.getList().get(i).getAds_id() == 2) {
                    if (adConfig.getList().get(i).getAd_status() == 20) {
                        container.setVisibility(View.VISIBLE);
                        // Draws randomNumber uniformly from 1 to the sum of the four weights. The sum
                        // must be positive, because Random.nextInt rejects a bound of zero or
                        // less. With weights 1, 2, 3, 4 the sum is 10: randomNumber 1 shows no banner,
                        // 2–3 calls gdtBanner, 4–6 falls to the Kuaishou feed, and 7–10 calls
                        // showJuHeBannerAd.
                        int randomNumber = new Random().nextInt(ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40()) + 1;
                        if (randomNumber < 0 || randomNumber > ratio.get_$10()) {
                            if (randomNumber > ratio.get_$10() && randomNumber <= (ratio.get_$10() + ratio.get_$20())) {
                                gdtBanner();
                            } else if (randomNumber > ratio.get_$10() + ratio.get_$20() + ratio.get_$30() && randomNumber <= (ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40())) {
                                showJuHeBannerAd();
                            } else {
                                // This third slice passes a fixed position id and also gives the
                                // container a white background.
                                showKuaishouBnnerAd(6348000012L, container);
                                container.setBackgroundResource(R.color.color_ffffff);
                            }
                        }
                    } else {
                        // A disabled entry hides the container, so the layout keeps no space for a
                        // banner.
                        container.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Shows a banner through ADUtils into the same container the other banner paths use.
     */
    private void showAdBanner() {
        ADUtils.showBannerAd(TurntableActivity.this, container, "YOUR_CSJ_BANNER_ID");
    }

    /**
     * Loads a banner through BannerController into container; all five listener events are left
     * empty.
     */
    private void showJuHeBannerAd() {
        BannerController controller = new BannerController();
        controller.loadAdWithCallback(TurntableActivity.this, "YOUR_GROMORE_BANNER_ID",container, new TTAdBannerListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {

            }
        });
    }

    /**
     * Preloads and shows a banner through Banner2Controller in container.
     */
    private void gdtBanner() {
        Banner2Controller controller = new Banner2Controller();
        controller.preAndShowBanner(this, container, "YOUR_GDT_BANNER_ID");
    }

    /**
     * Requests a single feed ad (adNum 1) for posId and puts its view into the container passed
     * in.
     */
    private void showKuaishouBnnerAd(long posId, ViewGroup container) {
        KsScene scene = new KsScene.Builder(posId)//此处为信息流广告posi_id
                .adNum(1)
                .build();
        KsAdSDK.getLoadManager().loadFeedAd(scene, new KsLoadManager.FeedAdListener() {

            @Override
            public void onFeedAdLoad(List<KsFeedAd> feedAds) {

                // A null or empty result does nothing, so the container stays empty; onError below
                // ignores load failures the same way.
                if (feedAds != null && !feedAds.isEmpty()) {
                    for (KsFeedAd ad : feedAds) {
                        if (ad == null) {
                            continue;
                        }
                        // The feed video plays muted, with data-flow auto start turned off.
                        ad.setVideoPlayConfig(new KsAdVideoPlayConfig.Builder()
                                .videoSoundEnable(false)
                                .dataFlowAutoStart(false).build());
                        ad.setVideoSoundEnable(false);
                        //设置广告交互监听器
                        ad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                // 广告被点击
                            }

                            @Override
                            public void onAdShow() {
                                // 广告展示
                            }

                            @Override
                            public void onDislikeClicked() {
                                // 广告点击 "不喜欢"

                            }
                        });
                        View feedView = ad.getFeedView(TurntableActivity.this);
                        if (feedView == null) {
                            continue;
                        }
                        // A view that has no parent replaces everything in container, so if
                        // several ads came back, the last one added is the one left.
                        if (feedView.getParent() == null) {
                            container.removeAllViews();
                            container.addView(feedView);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // 广告加载失败
            }
        });
    }


    /**
     * Loads a rewarded video with an AdSlot (two ads, fixed sizes, reward amount 3) and shows it
     * once it loads; rewardVerified is cleared first so an earlier video's reward cannot trigger
     * this one's draw.
     */
    private void showAd() {
        rewardVerified = false;
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(this.getApplicationContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_CSJ_REWARD_VIDEO_ID")
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920)
                //用户id
                .setUserID("user123")
                //激励视频附加参数
                .setMediaExtra("media_extra")
                .setRewardName("") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            // A load failure keeps the loading dialog up and starts the 10 s timer, which
            // dismisses it with a retry toast.
            @Override
            public void onError(int i, String s) {
                loadingDialog.show();
                initLoadTimer();
            }

            //视频资源缓存到本地的回调
            @Override
            public void onRewardVideoCached() {
            }

            //视频广告的素材加载完毕
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {


                // The interaction listener is attached before showRewardVideoAd is called, so it
                // is in place for the first callback.
                ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        // Once the video is on screen the wait is over, so the loading dialog
                        // closes.
                        showToast("播放完视频即可抽奖");
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        showToast("开始下载");
                    }

                    @Override
                    public void onAdClose() {
                        // The draw is requested when the ad closes, once the reward was verified;
                        // a skipped video gets none.
                        if (rewardVerified) {
                            mvpPresenter.getLotteryDraw();
                        }
                    }

                    //视频播放完成回调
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
                        // Stores the SDK's verdict, which may be false; onAdClose reads it.
                        rewardVerified = rewardVerify;
                    }
                    //视频播放跳过回调

                    @Override
                    public void onSkippedVideo() {
                        showToast("跳过视频没有奖励");
                    }

                });
                //在获取到广告后展示
                ttRewardVideoAd.showRewardVideoAd(TurntableActivity.this);
            }
        });
    }

    private void showJuHeJiliAd() {
        // Preloads and shows a reward video through RewardVideoController; any onRewardVerify call
        // counts as verified, whatever the RewardItem holds.
        rewardVerified = false;
        RewardVideoController controller = new RewardVideoController();
        controller.preAndShow(this, "YOUR_GROMORE_REWARD_VIDEO_ID", new TTRewardedAdListener() {
            @Override
            public void onRewardClick() {
            }

            @Override
            public void onRewardedAdShow() {
                loadingDialog.dismiss();
            }

            @Override
            public void onRewardedAdClosed() {
                // As with the other reward ads, closing triggers the draw once the reward was
                // verified. Skipping only dismisses the dialog.
                if (rewardVerified) {
                    mvpPresenter.getLotteryDraw();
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
            public void onSkippedVideo() {
                loadingDialog.dismiss();
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                rewardVerified = true;
            }
        });
    }

    /**
     * The RewardVideoAD is stored in rewardVideoAD before loadAD is called, because onADLoad reads
     * that field to show the ad.
     */
    private void showYouLiangAd() {
        rewardVerified = false;
        rewardVideoAD = new RewardVideoAD(this, "YOUR_GDT_REWARD_VIDEO_ID", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                if (rewardVideoAD != null) {
                    // Display is handed to ADUtils.showGDTAd once loading finishes.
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
                // Any onReward call counts as verified; the map is never read.
                rewardVerified = true;
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onVideoComplete() {
                // 视频播放完毕
                loadingDialog.dismiss();
            }

            @Override
            public void onADClose() {
                // 消息通知视频模版页被关闭
                if (rewardVerified) {
                    mvpPresenter.getLotteryDraw();
                }
            }

            @Override
            public void onError(AdError adError) {
                loadingDialog.show();
                initLoadTimer();
            }
        }, true);

        rewardVideoAD.loadAD();
    }

    /**
     * Loads a reward video for posId with screen orientation 0 and shows the first returned ad
     * with showLandscape false.
     */
    private void showKuaishouJilishipinAd(long posId) {
        rewardVerified = false;
        KsScene scene = new KsScene.Builder(posId)  //此处为激励视频广告posi_id
                .screenOrientation(0) //屏幕方向
                .build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {

            @Override
            public void onError(int i, String s) {
                loadingDialog.show();
                initLoadTimer();
            }

            /**
             * 激励视频请求结果回调
             * @param i
             */
            @Override
            public void onRequestResult(int i) {
                // 激励视频加载回调
            }

            /**
             * 广告请求成功回调
             * @param list
             */
            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                // A null or empty result is sent to onError with code 0, so it takes the same
                // dialog-and-timer path as a real failure.
                if (list == null || list.isEmpty()) {
                    onError(0, "");
                    return;
                }
                //设置播放时的相关配置

                KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                        .showLandscape(false)
                        .build();
                // Only the first ad is used; any others in the list are dropped.
                KsRewardVideoAd ksRewardVideoAd = list.get(0);
                //激励广告的交互监听器
                ksRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        // 广告被点击了
                    }

                    @Override
                    public void onPageDismiss() {
                        // The draw is requested when the page is dismissed, once onRewardVerify
                        // fired.
                        if (rewardVerified) {
                            mvpPresenter.getLotteryDraw();
                        }
                        // The dialog is dismissed whether or not the reward was earned.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        loadingDialog.show();
                        initLoadTimer();
                    }

                    @Override

                    public void onVideoPlayStart() {
                        loadingDialog.dismiss();
                        // 激励视频开始播放
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        // 激励视频播放结束。
                    }

                    @Override
                    public void onRewardVerify() {
                        // 达到激励条件
                        rewardVerified = true;
                    }

                });
                //显示广告
                ksRewardVideoAd.showRewardVideoAd(TurntableActivity.this, config);
            }
        });

    }

    /**
     * After 10000 ms the toast and dismiss run even if an ad started showing in the meantime. Each
     * failure callback schedules one more such runnable; onDestroy removes those still pending.
     */
    private void initLoadTimer() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtil.shortToast("请稍后重试...");
                loadingDialog.dismiss();
            }
        }, 10000); // 延迟 10 秒（10000 毫秒）执行
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.turntable_close:
                finish();
                break;
            case R.id.turntable_click:
                // The loading dialog is shown before the config check. The ad callbacks or
                // initLoadTimer dismiss it, or the draw below when no ad is to be played.
                loadingDialog.show();
                // adShown becomes true only when an enabled ads_id 7 entry draws a number past the
                // first weight. It stays false with no config, an app status other than 20, no
                // enabled entry, or a first-slice number.
                boolean adShown = false;
                AdConfigModel adConfig = MyApplication.getAdConfig();
                if (adConfig != null && adConfig.getApp_ad_status() == 20) {
                    for (int i = 0; i < adConfig.getList().size(); i++) {
                        String source = String.valueOf(adConfig.getList().get(i).getAd_config().getSource());
                        AdConfigModel.ListBean.AdConfigBean.RatioBean ratio = adConfig.getList().get(i).getAd_config().getRatio();
                        String ad_title = adConfig.getList().get(i).getAd_title();
                        // Reward video choice uses the entries with ads_id 7 and the same weight
                        // split as the banner. The first weight's slice plays no ad (the draw
                        // follows at once), the second plays the GDT video, the third plays
                        // Kuaishou, and the fourth plays GroMore.
                        if (adConfig.getList().get(i).getAds_id() == 7) {
                            if (adConfig.getList().get(i).getAd_status() == 20) {
                                // As with the banner, the weight sum must be positive. With
                                // weights 5, 0, 5, 0, numbers 1–5 play no ad and 6–10 fail both
                                // range tests, falling to the else and showKuaishouJilishipinAd.
                                // Several enabled entries could each start a video.
                                int randomNumber = new Random().nextInt(ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40()) + 1;
                                if (randomNumber < 0 || randomNumber > ratio.get_$10()) {
                                    adShown = true;
                                    if (randomNumber > ratio.get_$10() && randomNumber <= (ratio.get_$10() + ratio.get_$20())) {
                                        showYouLiangAd();
                                    } else if (randomNumber > ratio.get_$10() + ratio.get_$20() + ratio.get_$30() && randomNumber <= (ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40())) {
                                        showJuHeJiliAd();
                                    } else {
                                        showKuaishouJilishipinAd(6348000006L);
                                    }
                                }
                            }
                        }
                    }
                }
                if (!adShown) {
                    loadingDialog.dismiss();
                    mvpPresenter.getLotteryDraw();
                }
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        // Builds its own bar setup instead of calling the base one: content draws under the status
        // bar, and the navigation color comes from getNavigationBarColor.
        mImmersionBar = ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f) //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
                .navigationBarColor(getNavigationBarColor());
        mImmersionBar.init();
    }

    @Override
    public void getLotteryListSuccess(List<LotteryListModel.ListBean> listBeans, int remainingTimes) {
        // Shows the remaining draw count, keeps listBeans for prize lookup, and rebuilds the wheel
        // with the new prizes.
        timesNum.setText("剩余次数:" + remainingTimes);
        this.listBeans = listBeans;

        wheelSurfView1.setConfig(new WheelSurfView.Builder().setPrizes(listBeans).build());
    }

    @Override
    public void getLotteryListFail(String message) {
        showToast(message);
    }

    @Override
    public void getLotteryDrawSuccess(LotteryDrawModel lotteryDrawModel) {
        // Reloads the list and the remaining count after the draw; that result comes back through
        // getLotteryListSuccess, which replaces listBeans and the wheel config.
        mvpPresenter.getLotteryList(1);

        // Without a list (its request failed) the wheel has no segments to stop on.
        for (int i = 0; listBeans != null && i < listBeans.size(); i++) {
            bean = listBeans.get(i);
            if (bean.getUnique_id() == lotteryDrawModel.getPrize_id()) {
                // The index maps to a spin argument of size − i + 1: with 8 prizes and the prize
                // at index 2, startRotate gets 7, and at index 0 it gets 9. Each entry whose
                // unique_id equals prize_id starts a spin.
                int startRotate = listBeans.size() - i;
                wheelSurfView1.startRotate(startRotate + 1);


            }
        }
        // Posts a RefreshserInfoEventBean on the default EventBus so that subscribers to that
        // event can react to the draw.
        EventBus.getDefault().post(new RefreshserInfoEventBean());
    }

    @Override
    public void getLotteryDrawFail(String message) {
        // A failed draw starts no spin and reloads no list; only the message is shown as a toast.
        showToast(message);

    }

    @Override
    protected int getView() {
        return R.layout.activity_turntable;
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message, so no initLoadTimer runnable
        // touches loadingDialog after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
