/*
 * Shows a punch-card board: the presenter's list fills a three-column grid and a progress bar that
 * counts finished items out of nine. Tapping an item shows a status toast, sends the punch at
 * once, or first plays a reward video picked by weighted chance among three ad networks. When the
 * screen opens, banner ads are chosen the same weighted way and go into the page container and
 * into the reward dialog's container. Presenter callbacks then show the reward dialog, whose
 * button reloads the list, or the safe-box result dialogs. One Handler carries the ad-error
 * timeout, and onDestroy clears it.
 */
package com.app.animalchess.activity;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.animalchess.R;
import com.app.animalchess.activity.base.MvpActivity;
import com.app.animalchess.adapter.PunchCardAdapter;
import com.app.animalchess.application.MyApplication;
import com.app.animalchess.model.AdConfigModel;
import com.app.animalchess.model.GoOpenBoxModel;
import com.app.animalchess.model.PunchLisModel;
import com.app.animalchess.model.UserInfoModel;
import com.app.animalchess.mvp.presenter.PunchCardPresenter;
import com.app.animalchess.mvp.view.PunchCardView;
import com.app.animalchess.utils.ADUtils;
import com.app.animalchess.utils.Banner2Controller;
import com.app.animalchess.utils.ToastUtil;
import com.app.animalchess.widget.BannerController;
import com.app.animalchess.widget.LoadingDialog;
import com.app.animalchess.widget.LoginSuccessDialog;
import com.app.animalchess.widget.RewardVideoController;
import com.app.animalchess.widget.SafeBoxDialog;
import com.app.animalchess.widget.StrokeTextView;
import com.app.animalchess.widget.TTAdManagerHolder;
import com.app.animalchess.widget.TixianquanDialog;
import com.app.animalchess.widget.TixianquanGuizeiDialog;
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
 * Acts as the PunchCardView the presenter reports to; createPresenter passes this activity both as
 * the context and as that view.
 */
public class PunchCardActivity extends MvpActivity<PunchCardPresenter> implements PunchCardView{
    private TextView progressbarText;
    private RecyclerView punchCardRecycler;
    private PunchCardAdapter punchCardAdapter;
    private ProgressBar punchCardProgressBar;
    /**
     * Read in initData and left null when the app has no ad settings. The item click reads it only
     * when appAdStatus is 20, and appAdStatus is set only after adConfig proved non-null.
     */
    private AdConfigModel adConfig;
    /**
     * 20 means ads are on. It stays 0 when no config exists, so tapped items then punch without a
     * video.
     */
    private int appAdStatus;
    private LoadingDialog loadingDialog;
    /**
     * Banner holder on the page itself; popContainer is the matching holder inside
     * loginSuccessDialog.
     */
    private ViewGroup container;
    /**
     * Built once and reused for every punch result, so getGoPunchLisSuccess rewrites its image,
     * text and button listener each time.
     */
    private LoginSuccessDialog loginSuccessDialog;
    private RelativeLayout popContainer;
    /**
     * Kept in a field so onADLoad can reach the ad it belongs to; each GDT reward show replaces
     * it.
     */
    private RewardVideoAD rewardVideoAD;
    /**
     * Created while the activity is constructed, so delayed tasks run on that thread's looper;
     * onDestroy drops the ones still waiting.
     */
    private final Handler handler = new Handler();

    @Override
    protected int getView() {
        return R.layout.activity_punch_card;
    }

    @Override
    protected PunchCardPresenter createPresenter() {
        return new PunchCardPresenter(this, this);
    }

    @Override
    protected void initView() {
        findViewById(R.id.punch_card_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        punchCardRecycler = findViewById(R.id.punch_card_recycler);
        progressbarText = findViewById(R.id.progressbar_text);
        punchCardProgressBar = findViewById(R.id.punch_card_progress_bar);
        container = findViewById(R.id.express_container);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //状态栏透明和间距处理
        mImmersionBar.fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void initData() {
        mvpPresenter.getPunchCard();
        // Three columns, so the grid lays the list out in rows of three.
        punchCardRecycler.setLayoutManager(new GridLayoutManager(this,3));
        punchCardAdapter = new PunchCardAdapter();
        punchCardRecycler.setAdapter(punchCardAdapter);

        UserInfoModel userInfo = MyApplication.getUserInfo();
        // Only the title needs the user info; the dialogs and the ad setup below don't wait for it.
        if(userInfo != null) {
            // The config is used without its own null check, so a user info without one would
            // throw here.
            UserInfoModel.ConfigBean config = userInfo.getConfig();
            //获取打卡活动标题
            progressbarText.setText(config.getPunch_award_title());
        }

        // The dialogs are built before the adConfig check, so they exist even when the method
        // returns early; item clicks and the punch callbacks use them either way.
        loginSuccessDialog = new LoginSuccessDialog(PunchCardActivity.this);
        popContainer = loginSuccessDialog.findViewById(R.id.express_container);
        loadingDialog = new LoadingDialog(this);
        adConfig = MyApplication.getAdConfig();
        // With no config, no banner loads and appAdStatus stays 0.
        if (adConfig == null) return;
        appAdStatus = adConfig.getApp_ad_status();

        //判断广告是否开启
        if (appAdStatus == 20) {
            // Each entry whose ads_id is 2 makes its own draw, so several such entries would each
            // load a banner into the same containers.
            for (int i = 0; i < adConfig.getList().size(); i++) {
                int source = adConfig.getList().get(i).getAd_config().getSource();
                AdConfigModel.ListBean.AdConfigBean.RatioBean ratio = adConfig.getList().get(i).getAd_config().getRatio();
                String ad_title = adConfig.getList().get(i).getAd_title();

                if (adConfig.getList().get(i).getAds_id() == 2) {
                    //Banner广告开关
                    if (adConfig.getList().get(i).getAd_status() == 20) {
                        container.setVisibility(View.VISIBLE);
                        popContainer.setVisibility(View.VISIBLE);

                        // Draws 1..total of the four weights; the total must be above zero,
                        // because Random.nextInt throws for a zero bound. With weights 1, 2, 3, 4
                        // the draw is 1..10: 1 shows nothing, 2-3 GDT, 4-6 fall to the last else
                        // (Kuaishou), and 7-10 GroMore.
                        int random = new Random().nextInt((ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40()))+1;
                        // The draw is never below 1, so only the upper bound decides this empty
                        // bucket.
                        if (random >= 0 && random <= ratio.get_$10()) {
                            //该区间不展示广告
                        } else if (random > ratio.get_$10() && random <= (ratio.get_$10() + ratio.get_$20())) {
                            showGdtBannerAd();
                        } else if (random > (ratio.get_$10() + ratio.get_$20() + ratio.get_$30()) && random <= (ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40())) {
                            showJuHeBannerAd();
                        } else {
                            // Each container sends its own request with the same position id and
                            // gets a white backing behind the ad.
                            initKuaishouBannerAd(6348000012l,container);
                            container.setBackgroundResource(R.color.color_ffffff);
                            initKuaishouBannerAd(6348000012l,popContainer);
                            popContainer.setBackgroundResource(R.color.color_ffffff);
                        }
                    } else {
                        // Banner switched off: both holders are hidden, so no empty space is left
                        // on the page or in the dialog.
                        container.setVisibility(View.GONE);
                        popContainer.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    //展示穿山甲的banner广告
    private void showCsjBannerAd() {
        // Fills both holders through ADUtils with the same code id.
        ADUtils.showBannerAd(this,container,"CSJ_BANNER_CODE_ID");
        ADUtils.showBannerAd(this,popContainer,"CSJ_BANNER_CODE_ID");
    }
    //展示聚合UI的banner广告
    private void showJuHeBannerAd() {
        // Only the page container is filled here; popContainer stays visible but empty when this
        // bucket is drawn. Every listener callback is left empty.
        BannerController bannerController = new BannerController();
        bannerController.loadAdWithCallback(this, "GROMORE_BANNER_UNIT_ID", container, new TTAdBannerListener() {
            @Override
            public void onAdShow() {}

            @Override
            public void onAdClicked() {}

            @Override
            public void onAdLeftApplication() {}

            @Override
            public void onAdOpened() {}

            @Override
            public void onAdClosed() {}
        });
    }
    //展示广点通banner广告
    private void showGdtBannerAd() {
        // One controller loads and shows into both holders.
        Banner2Controller banner2Controller = new Banner2Controller();
        banner2Controller.preAndShowBanner(this, container, "GDT_BANNER_POS_ID");
        banner2Controller.preAndShowBanner(this, popContainer, "GDT_BANNER_POS_ID");
    }
    // 展示快手的banner广告
    private void initKuaishouBannerAd(long positionId, ViewGroup viewGroup) {
        // Asks for a single feed ad for this position.
        KsScene scene = new KsScene.Builder(positionId)
                .adNum(1)//请求单条广告
                .build();
        KsAdSDK.getLoadManager().loadFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                // A null or empty answer leaves the holder as it was.
                if (list != null && !list.isEmpty()) {
                    for (KsFeedAd ksFeedAd : list) {
                        if (null == ksFeedAd) {
                            continue;
                        }
                        // The feed video is muted both through its play config and directly on the
                        // ad.
                        ksFeedAd.setVideoPlayConfig(new KsAdVideoPlayConfig.Builder()
                                .videoSoundEnable(false)
                                .dataFlowAutoStart(false)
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
                            public void onDislikeClicked() {}
                        });
                        View contentView = ksFeedAd.getFeedView(PunchCardActivity.this);
                        // The view is added only while it has no parent, because addView rejects a
                        // child that is already attached. removeAllViews first clears any earlier
                        // ad, so if several came back the last one wins.
                        if (contentView != null && contentView.getParent() == null) {
                            viewGroup.removeAllViews();
                            viewGroup.addView(contentView);
                        }
                    }
                }
            }

            // A failed load changes nothing, so the holder stays visible with no ad in it.
            @Override
            public void onError(int i, String s) {

            }
        });
    }



    @Override
    public void getPunchLisSuccess(PunchLisModel punchLisModel) {
        // Box status 1 opens the safe box. Its button asks the presenter to open the box and
        // closes the dialog; the outcome comes back through getGoOpenBoxSuccess or
        // getGoOpenBoxFail.
        if(punchLisModel.getBoxStatus() == 1){
            SafeBoxDialog safeBox = new SafeBoxDialog(PunchCardActivity.this);
            View boxBtn = safeBox.findViewById(R.id.box_btn);
            boxBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mvpPresenter.getGoOpenBox();
                    safeBox.dismiss();
                }
            });
            safeBox.show();
        }

        // Replaces the whole adapter list with the newest one from the server.
        punchCardAdapter.setNewInstance(punchLisModel.getList());
        punchCardAdapter.notifyDataSetChanged();
        // The maximum is fixed at 9 whatever the list length, and progress counts only status-3
        // items. For example, 4 finished items in a 9-item list show 4 of 9.
        punchCardProgressBar.setMax(9);
        int count = 0;
        for (int i = 0; i < punchLisModel.getList().size(); i++) {
            if(punchLisModel.getList().get(i).getStatus() == 3){
                count++;
            }
        }
        punchCardProgressBar.setProgress(count);

        // The listener is set again on each refresh and captures this punchLisModel, so a tapped
        // position reads the latest list.
        punchCardAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                int status = punchLisModel.getList().get(position).getStatus();
                int id = punchLisModel.getList().get(position).getId();

                // Statuses: 0 and 3 only toast, 1 needs a reward video first, and 2 punches at
                // once.
                if (status == 0) {
                    //未开始
                    ToastUtil.imageToast(R.drawable.load_01,"未开始");
                } else if (status == 1) {
                    // The loading dialog stays up until an ad callback dismisses it, or until
                    // initLoadTimer does after an error. With no ad to play it goes at once and
                    // the punch is sent as the video's close would send it.
                    loadingDialog.show();
                    // Stays false when ads are off, no entry matches, or the draw lands in the
                    // no-ad bucket; only then is the punch sent directly below.
                    boolean played = false;
                    if (appAdStatus == 20) {
                        // Same weighted draw as the banners, but read from each entry with ads_id
                        // 18.
                        for (int i = 0; i < adConfig.getList().size(); i++) {
                            int source = adConfig.getList().get(i).getAd_config().getSource();
                            AdConfigModel.ListBean.AdConfigBean.RatioBean ratio = adConfig.getList().get(i).getAd_config().getRatio();
                            String ad_title = adConfig.getList().get(i).getAd_title();

                            if (adConfig.getList().get(i).getAds_id() == 18) {
                                //Excitation广告开关
                                if (adConfig.getList().get(i).getAd_status() == 20) {

                                    int random = new Random().nextInt((ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40()))+1;
                                    // True for any draw past the first weight. With weights 2, 3,
                                    // 0, 5: 1-2 punch directly, 3-5 GDT, 6-10 GroMore, and with a
                                    // zero third weight Kuaishou is never reached.
                                    played = random > ratio.get_$10();
                                    if (random >= 0 && random <= ratio.get_$10()) {
                                        //该区间不展示广告
                                    } else if (random > ratio.get_$10() && random <= (ratio.get_$10() + ratio.get_$20())) {
                                        showYouLiangJilishipinAd(id);
                                    } else if (random > (ratio.get_$10() + ratio.get_$20() + ratio.get_$30()) && random <= (ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40())) {
                                        showJuHeJiliAd(id);
                                    } else {
                                        showKuaishouAd(id,6348000017l);
                                    }
                                }
                            }
                        }
                    }
                    if (!played) {
                        loadingDialog.dismiss();
                        mvpPresenter.getGoPunch(id);
                    }

                } else if (status == 2) {
                    //可打卡
                    mvpPresenter.getGoPunch(id);
                    // The count goes up by one at once. The real count is set again when
                    // getPunchCard refreshes the list from the reward dialog button.
                    punchCardProgressBar.incrementProgressBy(1);
                } else if (status == 3) {
                    //已完成
                    ToastUtil.imageToast(R.drawable.load_01,"已完成");
                }
            }
        });
    }

    /**
     * Loads a Pangle reward video and shows it once it is loaded. The punch goes out from
     * onAdClose, and the progress bar is bumped at the same time.
     */
    private void showCsjJilishipinAd(int id) {
            TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());
            AdSlot adSlot = new AdSlot.Builder()
                    //广告位id
                    .setCodeId("CSJ_REWARD_CODE_ID")
                    .setSupportDeepLink(true)
                    //创建穿山甲广告位的时候选择的广告数量
                    .setAdCount(2)
                    //期望view的大小，单位dp
                    .setExpressViewAcceptedSize(500,500)
                    //用户期望奖励的图片大小
                    .setImageAcceptedSize(1080,1920)
                    //用户激励场景自定义名称
                    .setRewardName("金币")
                    //奖励的数量
                    .setRewardAmount(3)
                    //用户id,用于服务端验证
                    .setUserID("user123")
                    //附加参数
                    .setMediaExtra("media_extra")
                    .build();

            //调用loadRewardVideoAd加载广告，在回调中处理广告填充成功或失败。
            mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // The dialog is shown again in case a callback already closed it;
                        // initLoadTimer then closes it after the wait.
                        loadingDialog.show();
                        initLoadTimer();
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                        //广告加载完成
                        ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                                @Override
                                public void onAdShow() {
                                    //广告展示
                                    showToast("播放完视频即可打卡成功");
                                }

                                @Override
                                public void onAdVideoBarClick() {

                                }
                                @Override
                                public void onAdClose() {
                                    //广告关闭
                                    mvpPresenter.getGoPunch(id);
                                    punchCardProgressBar.incrementProgressBy(1);
                                }

                                // The loading dialog stays up during playback and is closed only
                                // when the video ends.
                                @Override
                                public void onVideoComplete() {
                                    //广告播放完毕
                                    loadingDialog.dismiss();
                                }

                                @Override
                                public void onVideoError() {
                                    //广告播放错误
                                    loadingDialog.show();
                                    initLoadTimer();
                                }

                                @Override
                                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                                    //广告奖励验证
                                }

                                @Override
                                public void onSkippedVideo() {
                                    //跳过视频
                                    showToast("跳过视频没有奖励");
                                }
                            });
                            //广告展示
                            ttRewardVideoAd.showRewardVideoAd(PunchCardActivity.this);
                    }

                    @Override
                    public void onRewardVideoCached() {

                    }
                });

    }

    /**
     * GroMore reward video through RewardVideoController. Here the punch is sent on
     * onVideoComplete, not when the ad closes.
     */
    private void showJuHeJiliAd(int id) {
        RewardVideoController videoController = new RewardVideoController();
        videoController.preAndShow(this,"GROMORE_REWARD_UNIT_ID", new TTRewardedAdListener() {
            @Override
            public void onVideoComplete() {
                mvpPresenter.getGoPunch(id);
                punchCardProgressBar.incrementProgressBy(1);
            }

            @Override
            public void onVideoError() {
                loadingDialog.show();
                initLoadTimer();
            }

            // Skipping only closes the dialog, so no punch is sent for a skipped GroMore video.
            @Override
            public void onSkippedVideo() {
                loadingDialog.dismiss();
            }

            @Override
            public void onRewardClick() {}

            @Override
            public void onRewardedAdShow() {
                // The dialog closes as soon as the video is on screen; onRewardedAdClosed closes
                // it again, which is harmless if it is already gone.
                loadingDialog.dismiss();
            }

            @Override
            public void onRewardedAdClosed() {
                loadingDialog.dismiss();
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {}
        });
    }

    private void showYouLiangJilishipinAd(int id) {
        // The listener reaches rewardVideoAD through the field, which is assigned before loadAD
        // starts the request.
        rewardVideoAD = new RewardVideoAD(this, "GDT_REWARD_POS_ID", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                //广告展示
                if (null != rewardVideoAD) {
                    // Showing is handed to ADUtils once the ad has loaded.
                    ADUtils.showGDTAd(rewardVideoAD);
                }

            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onADShow() {
                //广告展示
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
                loadingDialog.dismiss();
            }

            @Override
            public void onADClose() {
                //关闭广告
                mvpPresenter.getGoPunch(id);
                punchCardProgressBar.incrementProgressBy(1);
            }

            @Override
            public void onError(AdError adError) {
                // Load or play failure: the dialog stays up until initLoadTimer closes it with a
                // retry hint.
                loadingDialog.show();
                initLoadTimer();
            }
        }, true);
        rewardVideoAD.loadAD();
    }

    /**
     * Kuaishou reward video for the given position id, loaded and then shown in portrait.
     */
    private void showKuaishouAd(int id,long positionId) {
        KsScene scene = new KsScene.Builder(positionId)
                .screenOrientation(0)  // 横竖屏幕的配置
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
                KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                        .showLandscape(false)// 设置竖向视频
                        .build();
                // Only the first ad in the list is used; an empty answer is taken as a failed load.
                if (list == null || list.isEmpty()) {
                    // Routes an empty answer through this listener's own onError, so the user gets
                    // the same timeout and retry hint as for a failed request.
                    onError(0, null);
                    return;
                }
                KsRewardVideoAd mRewardVideoAd = list.get(0);
                mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdClicked() {}

                    @Override
                    public void onPageDismiss() {
                        // The punch is sent when the reward page is dismissed, however playback
                        // ended.
                        mvpPresenter.getGoPunch(id);
                        punchCardProgressBar.incrementProgressBy(1);
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        loadingDialog.show();
                        initLoadTimer();
                    }

                    @Override
                    public void onVideoPlayEnd() {

                    }

                    @Override
                    public void onVideoPlayStart() {
                        // The loading dialog closes once playback starts.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onRewardVerify() {
                    }
                });
                mRewardVideoAd.showRewardVideoAd(PunchCardActivity.this, videoPlayConfig);
            }
        });
    }

    /**
     * After an ad error the loading dialog stays for 10 000 ms, then a retry hint is shown and the
     * dialog closes. Each call posts its own delayed task, so repeated errors give repeated
     * toasts; onDestroy drops those still waiting.
     */
    private void initLoadTimer() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Shown after the full 10 seconds even if a later callback already closed the
                // dialog, since nothing cancels the task early except onDestroy.
                ToastUtil.shortToast("请稍后重试...");
                loadingDialog.dismiss();
            }
        },10000);//10s
    }

    @Override
    public void getPunchLisFail(String msg) {
        // A failed list load only toasts the message; the grid and progress bar keep their earlier
        // contents.
        showToast(msg);
    }

    @Override
    public void getGoPunchLisSuccess(String msg) {
        // The server's message becomes the reward text in the shared dialog.
        ImageView signAwardImg = loginSuccessDialog.findViewById(R.id.sign_award_img);
        TextView signAwardTv = loginSuccessDialog.findViewById(R.id.sign_award_tv);
        signAwardImg.setImageResource(R.drawable.hyjl_hb_hongbao);
        signAwardTv.setText(msg);
        View signAwardBtn = loginSuccessDialog.findViewById(R.id.sign_award_click);
        signAwardBtn.setOnClickListener(view -> {
            // Reloading the list resets the progress bar to the real count of finished items,
            // replacing the one-step bumps made on punch.
            mvpPresenter.getPunchCard();//更新数据
            loginSuccessDialog.dismiss();
        });

        loginSuccessDialog.show();
    }

    @Override
    public void getGoPunchLisFail(String msg) {
        showToast(msg);
    }

    @Override
    public void getGoOpenBoxSuccess(GoOpenBoxModel goOpenBoxModel, String msg) {
        // A type of "carryCash" picks one picture and any other value the other. The type must not
        // be null, because equals is called on it.
        TixianquanDialog tixianquanDialog = new TixianquanDialog(PunchCardActivity.this);
        ImageView tixianquanDi = tixianquanDialog.findViewById(R.id.daka_img);
        String type = goOpenBoxModel.getType();
        if (type.equals("carryCash")) {
            tixianquanDi.setImageResource(R.drawable.hyjl_popup_q);
        } else {
            tixianquanDi.setImageResource(R.drawable.hyjl_popup_h);
        }
        TextView quanDescTv = tixianquanDialog.findViewById(R.id.quan_desc_tv);
        quanDescTv.setText(msg);
        tixianquanDialog.show();
    }

    @Override
    public void getGoOpenBoxFail(String msg) {
        // A failed box opening is shown in the rules dialog, reused as a centred notice with a
        // single dismiss button.
        TixianquanGuizeiDialog tixianquanGuizeiDialog = new TixianquanGuizeiDialog(PunchCardActivity.this);
        TextView titleTv = tixianquanGuizeiDialog.findViewById(R.id.title_tv);
        TextView descTv = tixianquanGuizeiDialog.findViewById(R.id.desc_tv);
        StrokeTextView btn = tixianquanGuizeiDialog.findViewById(R.id.tixianquan_guize_pop_close);

        titleTv.setText("提示");
        descTv.setText(msg);
        descTv.setGravity(Gravity.CENTER);
        btn.setText("我知道了");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tixianquanGuizeiDialog.dismiss();
            }
        });

        tixianquanGuizeiDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Drops pending timeout tasks so none touch the loading dialog after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
