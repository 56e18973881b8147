/*
 * Runs the daily sign-in screen. On start it asks the presenter for the reward list, fills a
 * four-column grid, and may fill the banner container with one of three banner loaders, chosen by
 * a weighted roll over the stored ad config. Once the list has arrived and today is unsigned,
 * tapping the sign button rolls the same way for a rewarded-video loader. Each loader dismisses
 * the shared loading dialog when its ad shows and calls initSignSuccess when the video ends, while
 * load or play errors reopen the dialog and start a 10-second timeout. initSignSuccess opens a
 * reward dialog per signable item, and its button asks the presenter to sign; getGoSignSuccess
 * then posts a refresh event and closes the screen.
 */
package com.app.animalchess.activity;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.animalchess.R;
import com.app.animalchess.activity.base.MvpActivity;
import com.app.animalchess.adapter.SignAdapter;
import com.app.animalchess.application.MyApplication;
import com.app.animalchess.model.AdConfigModel;
import com.app.animalchess.model.RefreshserInfoEventBean;
import com.app.animalchess.model.SignModel;
import com.app.animalchess.mvp.presenter.SignPresenter;
import com.app.animalchess.mvp.view.SignView;
import com.app.animalchess.utils.ADUtils;
import com.app.animalchess.utils.Banner2Controller;
import com.app.animalchess.utils.ToastUtil;
import com.app.animalchess.utils.glide.GlideUtils;
import com.app.animalchess.widget.BannerController;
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
 * Sign-in screen. It lists the sign rewards in a grid, shows a banner picked by weighted chance,
 * and puts signing behind a rewarded video. When the video finishes, the reward dialogs open; when
 * no ad is to be played, they open at once.
 */
public class SignActivity extends MvpActivity<SignPresenter> implements SignView, View.OnClickListener {
    /**
     * pageNum and limit are passed unchanged to getSign in initData; nothing in this class changes
     * them.
     */
    private int pageNum = 1, limit = 2;
    private RecyclerView signRecycler;
    private int selectPosition = -1;
    /**
     * Holds the last getSign result; onClick reads its today-signed flag and treats null as not
     * loaded yet.
     */
    private SignModel signModels;
    /**
     * Reward items from the same result; initSignSuccess walks it to build one dialog per item, so
     * it must be set before any ad callback reaches that method.
     */
    private List<SignModel.ListBean> list;
    private SignAdapter signAdapter;
    /**
     * One loading dialog is shared by every reward path: shown on the tap and on errors, dismissed
     * when an ad shows or closes, or when the timeout fires.
     */
    private LoadingDialog loadingDialog;
    private SignModel.ListBean item;
    private ViewGroup container;
    /**
     * Kept as a field because its own listener reads it in onADLoad; it is assigned before loadAD
     * is called.
     */
    private RewardVideoAD rewardVideoAD;
    /**
     * Built along with the activity, so it is bound to that thread's Looper and the timeout
     * Runnable may touch the dialog.
     */
    private final Handler handler = new Handler();

    @Override
    protected SignPresenter createPresenter() {
        return new SignPresenter(this, this);
    }

    @Override
    protected int getView() {
        return R.layout.activity_sign;
    }

    @Override
    protected void initView() {
        // Only the close icon and the sign button get this activity as click listener; onClick
        // tells them apart by view id.
        ImageView sign_pop_close = findViewById(R.id.sign_pop_close);
        signRecycler = findViewById(R.id.sign_recycler);
        LinearLayout signClick = findViewById(R.id.sign_click);
        container = findViewById(R.id.express_container);
        sign_pop_close.setOnClickListener(this);
        signClick.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        mvpPresenter.getSign(pageNum, limit);

        // Four columns, so the reward items wrap in rows of four.
        signRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        signAdapter = new SignAdapter();
        signRecycler.setAdapter(signAdapter);
        // Created here, before any tap can reach onClick, which shows it at once.
        loadingDialog = new LoadingDialog(this);

        // With no stored ad config, banner setup stops here; the grid and loading dialog are
        // already in place.
        AdConfigModel adConfigModels = MyApplication.getAdConfig();
        if (adConfigModels == null) return;
        // Status 20 is the only value that turns ad handling on; the same value is tested for each
        // slot's ad_status below.
        if (adConfigModels.getApp_ad_status() == 20) {
            for (int i = 0; i < adConfigModels.getList().size(); i++) {
                adConfigModels.getList().get(i).getAd_config().getSource();
                AdConfigModel.ListBean.AdConfigBean.RatioBean ratio = adConfigModels.getList().get(i).getAd_config().getRatio();
                adConfigModels.getList().get(i).getAd_title();

                // Only entries with ads_id 2 drive the banner; each such entry rolls on its own,
                // all loading into the same container.
                if (adConfigModels.getList().get(i).getAds_id() == 2) {     //2:banner广告位
                    if (adConfigModels.getList().get(i).getAd_status() == 20) {
                        // The container is made visible before the roll, so it stays visible but
                        // empty when the roll lands in the no-ad share.
                        container.setVisibility(View.VISIBLE);
                        // Rolls 1 to the sum of the four shares, which must be positive since
                        // nextInt needs a positive bound. With shares 10, 20, 30, 40 (sum 100):
                        // 1–10 shows nothing, 11–30 calls gdtBanner, 61–100 calls
                        // showJuHeBannerAd, and 31–60 falls through to the else branch.
                        int randomNumber = new Random().nextInt(ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40()) + 1;
                        if (randomNumber >= 0 && randomNumber <= ratio.get_$10()) {
                            // 该区间不展示广告
                        } else if (randomNumber > ratio.get_$10() && randomNumber <= ratio.get_$10() + ratio.get_$20()) {
                            gdtBanner();
                        } else if (randomNumber > ratio.get_$10() + ratio.get_$20() + ratio.get_$30() && randomNumber <= ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40()) {
                            showJuHeBannerAd();
                        } else {
                            // The third share is reached only by elimination: above the first two
                            // shares and not in the fourth. Only this branch also gives the
                            // container a white background.
                            showKuaishouBnnerAd(6348000012L, container);
                            container.setBackgroundResource(R.color.color_ffffff);
                        }
                    } else {
                        // With the slot off the container is hidden, so no blank space is left.
                        container.setVisibility(View.GONE);
                    }
                }
            }

        }
    }

    private void showAdBanner() {
        // Fills the container through ADUtils with a fixed code id; the roll in initData does not
        // pick this method.
        ADUtils.showBannerAd(this, container, "YOUR_CSJ_BANNER_CODE_ID");
    }

    /**
     * The controller gets this activity, a code id and the container; every listener method is
     * empty, so this screen reacts to no banner event.
     */
    private void showJuHeBannerAd() {
        //聚合banner广告
        new BannerController().loadAdWithCallback(this, "YOUR_JUHE_BANNER_CODE_ID", container, new TTAdBannerListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }
        });
    }

    private void gdtBanner() {
        // A fresh controller is made on each call and not kept in a field.
        Banner2Controller gdtBannerController = new Banner2Controller();
        gdtBannerController.preAndShowBanner(this, container, "YOUR_GDT_BANNER_POS_ID");
    }

    private void showKuaishouBnnerAd(long posId, ViewGroup mExpressContainer) {
        KsScene scene = new KsScene.Builder(posId)
                .adNum(1) // 请求广告数量为1到3条
                .build();
        KsAdSDK.getLoadManager().loadFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> adList) {
                // Nothing arrived, so the container is left as it is.
                if (adList == null || adList.isEmpty()) {
                    return;
                }
                // Each non-null ad replaces the container's content in turn, so if several arrive,
                // the last one with a usable view stays shown.
                for (KsFeedAd ad : adList) {
                    if (ad == null) {
                        continue;
                    }
                    // 视频播放相关设置(横版大图样式限定条件--请注意)
                    ad.setVideoPlayConfig(
                            new KsAdVideoPlayConfig.Builder()
                                    .videoSoundEnable(false)  //设置是否有声音播放
                                    .dataFlowAutoStart(false) // 设置在移动网数据情况下是否自动播放
                                    .build()
                    );
                    // Sound is turned off both in the play config and on the ad itself.
                    ad.setVideoSoundEnable(false);// 设置初始状态是否已经开启视频声音
                    ad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            // 广告点击回调

                        }

                        @Override
                        public void onAdShow() {
                            // 广告展示回调

                        }

                        @Override
                        public void onDislikeClicked() {
                            // 广告关闭回调

                        }
                    });
                    // 获取广告视图ViewGroup
                    View view = ad.getFeedView(SignActivity.this);
                    // 将广告视图ViewGroup添加到父视图中
                    if (view != null) {
                        // A view that already has a parent is skipped, as addView needs a
                        // parentless view; otherwise the old content is cleared first so only one
                        // ad sits in the container.
                        if (view.getParent() == null) {
                            mExpressContainer.removeAllViews();
                            mExpressContainer.addView(view);
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads a rewarded video through the native ad object and shows it as soon as it loads. Errors
     * reopen the loading dialog with the timeout, the end of the video opens the reward dialogs,
     * and a skip only shows a toast.
     */
    private void showAd() {
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(this.getApplicationContext());
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId("YOUR_CSJ_REWARD_CODE_ID")
                // 激励视频，如果希望用户点击下载类广告后，在用户从落地页返回时，就给与奖励，需要设置：setSupportDeepLink(true)
                .setSupportDeepLink(true)
                .setAdCount(2) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(500, 500)  //期望模板广告view的size,单位dp
                .setImageAcceptedSize(1080, 1920)  // 期望视频的大小
                .setRewardName("金币") // 奖励的名字
                .setRewardAmount(3)  //奖励的数量
                .setUserID("user123")//用户id,必传参数
                .setMediaExtra("media_extra")  //附加参数，可选
                .build();
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // Load failure: the loading dialog comes back and the 10-second timeout will close
                // it.
                loadingDialog.show();
                initLoadTimer();
            }

            @Override
            public void onRewardVideoCached() {
                //Callback at video caching
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                //Callback at first frame,caching complete
                ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        // The video now covers the screen, so the loading dialog goes.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        showToast("开始下载");
                    }

                    @Override
                    public void onAdClose() {
                        loadingDialog.dismiss();
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        // Completion, not onRewardVerify, opens the reward dialogs; the verify
                        // callback below is empty.
                        initSignSuccess();
                    }

                    @Override
                    public void onVideoError() {
                        loadingDialog.show();
                        initLoadTimer();
                    }

                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励梳理，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    }

                    @Override
                    public void onSkippedVideo() {
                        // A skip opens no reward dialogs; onAdClose still dismisses the loading
                        // dialog.
                        showToast("跳过视频没有奖励");
                    }
                });
                // Shown straight from the load callback, without waiting for onRewardVideoCached.
                ttRewardVideoAd.showRewardVideoAd(SignActivity.this);
            }
        });

    }

    /**
     * Same flow as the other reward paths, except that here a skip also dismisses the loading
     * dialog.
     */
    private void showJuHeJiliAd() {
        new RewardVideoController().preAndShow(SignActivity.this, "YOUR_JUHE_REWARD_CODE_ID", new TTRewardedAdListener() {
            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {
                // 奖励验证回调
            }

            @Override
            public void onVideoComplete() {
                initSignSuccess();
            }

            @Override
            public void onVideoError() {
                loadingDialog.show();
                initLoadTimer();
            }

            @Override
            public void onRewardedAdShow() {
                loadingDialog.dismiss();
            }

            @Override
            public void onSkippedVideo() {
                loadingDialog.dismiss();
            }

            @Override
            public void onRewardClick() {

            }

            @Override
            public void onRewardedAdClosed() {
                loadingDialog.dismiss();
            }
        });

    }

    /**
     * The ad is displayed from onADLoad through ADUtils.showGDTAd, once loadAD below has loaded
     * it.
     */
    private void showYouLiangAd() {
        rewardVideoAD = new RewardVideoAD(this, "YOUR_GDT_REWARD_POS_ID", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // Reads the field, which is already set because the constructor call returns
                // before loadAD runs.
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
                initSignSuccess();
            }

            @Override
            public void onADClose() {
                loadingDialog.dismiss();
            }

            @Override
            public void onError(AdError adError) {
                // Any error, whether loading or playing, takes the shared retry path.
                loadingDialog.show();
                initLoadTimer();
            }
        }, true);
        rewardVideoAD.loadAD();
    }

    private void showKuaishouJilishipinAd(long posId) {
        KsScene scene = new KsScene.Builder(posId)
                .screenOrientation(0)
                .build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onRequestResult(int i) {

            }

            @Override
            public void onError(int code, String msg) {
                loadingDialog.show();
                initLoadTimer();
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                // A missing or empty list is routed to onError with code 0, so it also reopens the
                // loading dialog and starts the timeout.
                if (list == null || list.isEmpty()) {
                    onError(0, "");
                    return;
                }
                KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                        .showLandscape(false)
                        .build();
                // Only the first ad is used, even if the list holds more.
                final KsRewardVideoAd ad = list.get(0);
                ad.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onPageDismiss() {
                        // Closing the ad page dismisses the loading dialog whether or not the
                        // video finished.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onVideoPlayStart() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        // End of play, not onRewardVerify, opens the reward dialogs.
                        initSignSuccess();
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        loadingDialog.show();
                        initLoadTimer();
                    }

                    @Override
                    public void onRewardVerify() {
                        //达到激励条件的回调
                    }

                });
                // Plays in portrait, from showLandscape(false) in the config above.
                ad.showRewardVideoAd(SignActivity.this, config);
            }
        });
    }

    //视频超时
    private void initLoadTimer() {
        // Every load or play error ends up here. The handler runs on the main Looper. After
        // 10 000 ms the dialog closes and a retry hint is shown, unless the screen is destroyed first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtil.shortToast("请稍后重试...");
                loadingDialog.dismiss();
            }
        }, 10000);
    }


    private void initSignSuccess() {
        // A LoginSuccessDialog is built for every item, but only items with is_sign 1 are shown;
        // when several qualify, their dialogs open on top of one another.
        for (int i = 0; i < list.size(); i++) {
            LoginSuccessDialog loginSuccessDialog = new LoginSuccessDialog(this);
            ImageView signAwardImg = loginSuccessDialog.findViewById(R.id.sign_award_img);
            TextView signAwardTv = loginSuccessDialog.findViewById(R.id.sign_award_tv);

            // Copied into locals so the click lambda captures this item's values instead of
            // indexing the list later.
            int unique_id = list.get(i).getUnique_id();
            String type = list.get(i).getType();

            GlideUtils.getInstance().loadImage(list.get(i).getImg().getImg_url(), R.drawable.d_jiangli_popup_porps_xsq, signAwardImg);
            // Name, a plus sign, then the number: name Gold with number 5 reads "Gold+5".
            signAwardTv.setText(list.get(i).getName() + "+" + list.get(i).getNumber());

            if (list.get(i).getIs_sign() == 1) {
                // The award button signs this item with a third argument of 1 and closes only its
                // own dialog; the screen closes in getGoSignSuccess.
                loginSuccessDialog.findViewById(R.id.sign_award_click).setOnClickListener((v) -> {
                    mvpPresenter.getGoSign(unique_id, type, 1);
                    loginSuccessDialog.dismiss();
                });
                loginSuccessDialog.show();
            }
            // Window layout is set on every dialog built, shown or not: centred, full width,
            // height fitted to content, with the mystyle animations.
            Window window = loginSuccessDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER; //设置dialog 在布局中的位置
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);  //设置生效
            window.setWindowAnimations(R.style.mystyle);
        }

    }

    /***************************************************** presenter获取结果回调 ******************************************************/
    @Override
    public void getSignSuccess(SignModel signModels) {
        // Keeps the whole result for the today-signed check, the item list for initSignSuccess,
        // and hands the list to the grid.
        this.signModels = signModels;
        list = signModels.getList();
        signAdapter.setNewInstance(signModels.getList());

    }

    @Override
    public void getSignFail(String msg) {
        showToast(msg);
    }

    @Override
    public void getGoSignSuccess(String msg) {
        // The event is posted before finish, so subscribers to RefreshserInfoEventBean can refresh
        // user info as this screen closes.
        EventBus.getDefault().post(new RefreshserInfoEventBean());
        finish();
    }

    @Override
    public void getGoSignFail(String msg) {
        showToast(msg);
    }

    /**************************************************** 沉浸式 ****************************************************************/
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .fitsSystemWindows(false)  //使用该属性,必须指定状态栏颜色
                .statusBarDarkFont(false)
                .init();
    }

    /****************************************************** 点击监听 ****************************************************************/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign_pop_close:
                finish();
                break;
            case R.id.sign_click:
                // signModels is set only in getSignSuccess; until then the tap does nothing. Its
                // today-signed flag blocks a second sign through the video path.
                if (signModels == null) {
                    break;
                }
                // Already signed today: only a toast, with no ad and no dialogs.
                if (signModels.isTodayIsSign()) {
                    ToastUtil.imageToast(R.drawable.load_01, "请勿重复签到");
                } else {
                    //显示激励视频 广告

                    loadingDialog.show();

                    // Records whether the roll picked a video loader; it starts false, so every
                    // case without an ad ends in the direct sign below.
                    boolean adShown = false;
                    AdConfigModel adConfigModels = MyApplication.getAdConfig();
                    if (adConfigModels != null && adConfigModels.getApp_ad_status() == 20) {
                        for (int i = 0; i < adConfigModels.getList().size(); i++) {
                            adConfigModels.getList().get(i).getAd_config().getSource();
                            AdConfigModel.ListBean.AdConfigBean.RatioBean ratio = adConfigModels.getList().get(i).getAd_config().getRatio();
                            adConfigModels.getList().get(i).getAd_title();

                            // Only entries with ads_id 6 drive the sign video; each such entry
                            // rolls, and adShown ends with the last one's result.
                            if (adConfigModels.getList().get(i).getAds_id() == 6) {   //6签到----激励视频
                                if (adConfigModels.getList().get(i).getAd_status() == 20) {
                                    int randomNumber = new Random().nextInt(ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40()) + 1;
                                    // True for any roll past the no-ad share. With shares 10, 20,
                                    // 30, 40, a roll of 7 leaves it false and signs at once, while
                                    // 45 sets it true and calls showKuaishouJilishipinAd.
                                    adShown = randomNumber > ratio.get_$10();
                                    if (randomNumber >= 0 && randomNumber <= ratio.get_$10()) {
                                        // 该区间不展示广告
                                    } else if (randomNumber > ratio.get_$10() && randomNumber <= ratio.get_$10() + ratio.get_$20()) {
                                        showYouLiangAd();
                                    } else if (randomNumber > ratio.get_$10() + ratio.get_$20() + ratio.get_$30() && randomNumber <= ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40()) {
                                        showJuHeJiliAd();
                                    } else {
                                        showKuaishouJilishipinAd(6348000005L);
                                    }
                                }
                            }
                        }

                    }
                    // No ad to play (no config, ads off, no slot, or the no-ad share): sign as the video's end would.
                    if (!adShown) {
                        // The dialog shown on the tap is closed first, since no ad callback will
                        // close it.
                        loadingDialog.dismiss();
                        initSignSuccess();
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // A null token removes every callback and message on this handler, so the pending timeout
        // cannot toast or touch the dialog after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
