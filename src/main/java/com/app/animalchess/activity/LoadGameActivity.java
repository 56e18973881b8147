/*
 * Runs the matchmaking wait screen. It builds a WebSocket address from the saved token and the
 * rank level passed in the intent, may add a remembered room id, then connects through the shared
 * SocketUtils instance and registers itself for callbacks. Server messages drive the screen:
 * waiting codes start a one-second counter, code 1003 shows both players' avatars, and code 1004
 * saves the room details and opens GameActivity. Several other codes show the server text and
 * close the screen. Separately, the ad configuration can pick one banner source at random for the
 * container.
 */
package com.app.animalchess.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.animalchess.R;
import com.app.animalchess.activity.base.MvpActivity;
import com.app.animalchess.application.MyApplication;
import com.app.animalchess.model.AdConfigModel;
import com.app.animalchess.model.BaseResp;
import com.app.animalchess.model.RefreshserInfoEventBean;
import com.app.animalchess.model.String1003Model;
import com.app.animalchess.model.String1004Model;
import com.app.animalchess.model.UserInfoModel;
import com.app.animalchess.mvp.presenter.LoadGamePresenter;
import com.app.animalchess.mvp.view.LoadGameView;
import com.app.animalchess.utils.ADUtils;
import com.app.animalchess.utils.Banner2Controller;
import com.app.animalchess.utils.SocketUtils;
import com.app.animalchess.utils.ToastUtil;
import com.app.animalchess.utils.glide.GlideUtils;
import com.app.animalchess.widget.BannerController;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.superluo.textbannerlibrary.TextBannerView;

import java.util.List;
import java.util.Random;

import okhttp3.WebSocket;

import org.greenrobot.eventbus.EventBus;

public class LoadGameActivity extends MvpActivity<LoadGamePresenter> implements LoadGameView, View.OnClickListener, SocketUtils.SocketCallback {


    private ImageView userImg, imgLoad01, imgLoad02;
    private TextView loadClose, timerTv, matchingTv;
    private Gson gson = new Gson();
    /**
     * Built in initData and extended by startConnect, so it must be set before startConnect runs.
     */
    private String url;
    /**
     * Seconds shown in the waiting label. It is never reset, so a later waiting message carries on
     * counting rather than starting again from zero.
     */
    private int timeNum = 0;
    /**
     * Drives the wait counter. Each createTime call replaces it, and cancel sets it to null.
     */
    private Handler handler;
    private ViewGroup container;


    @Override
    protected LoadGamePresenter createPresenter() {
        return new LoadGamePresenter(this, this);
    }

    @Override
    protected int getView() {
        return R.layout.activity_load_game;
    }

    @Override
    protected void initView() {
        userImg = findViewById(R.id.user_img);
        imgLoad01 = findViewById(R.id.load_01);
        imgLoad02 = findViewById(R.id.load_02);
        loadClose = findViewById(R.id.load_close);
        timerTv = findViewById(R.id.timer_tv);
        container = findViewById(R.id.express_container);
        matchingTv = findViewById(R.id.matching_tv);
        loadClose.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Rank level from the launching intent, defaulting to 1. It is sent as the level query
        // parameter.
        int duanWei = getIntent().getIntExtra("duanwei_level", 1);
        UserInfoModel userInfo = MyApplication.getUserInfo();
        // Without user info, neither the socket connection nor the ad logic below starts.
        if (userInfo == null) return;
        GlideUtils.getInstance().loadCircleImage(userInfo.getWxinfo().getHeadimgurl(), R.drawable.animal_icon, userImg);
        List<String> loadTextList = userInfo.getConfig().getGame_matching_text();
        //普通文字轮播使用setDatas(List<String> datas) ；网络文字轮播使用setDatas(List<ListBean> datas)
        TextBannerView textBannerView = findViewById(R.id.text_banner);
        textBannerView.setDatas(loadTextList);
        Glide.with(this).load(R.drawable.load_01).into(imgLoad01);
        Glide.with(this).load(R.drawable.load_02).into(imgLoad02);
        String token = "token=" + SPUtils.getInstance().getString("token", "");
        String level = "level=" + duanWei;
        // For example, token abc and level 3 give "...?token=abc&level=3"; startConnect may then
        // append "&room_id=...".
        url = "wss://chess.example:9501?" + token + "&" + level;
        startConnect();

        AdConfigModel adConfig = MyApplication.getAdConfig();
        if (adConfig == null) return;
        // Ads are considered only when the global status equals 20. The same value is checked as
        // the per-slot switch below.
        if (adConfig.getApp_ad_status() == 20) { // 总开关
            for (int i = 0; i < adConfig.getList().size(); i++) {
                AdConfigModel.ListBean.AdConfigBean.RatioBean ratio = adConfig.getList().get(i).getAd_config().getRatio();
                // Only entries with slot id 9 are handled. The container becomes visible as soon
                // as such an entry exists, even when that slot's own switch is off.
                if (adConfig.getList().get(i).getAds_id() == 9) { //页面广告位
                    container.setVisibility(View.VISIBLE);
                    if (adConfig.getList().get(i).getAd_status() == 20) { // 单独页面广告开关

                        // The four ratios act as weights and must sum to at least 1, because
                        // nextInt rejects a zero bound. With weights 10, 20, 30 and 40 the draw is
                        // 1 to 100: 1 to 10 shows nothing, 11 to 30 shows the banner from
                        // Banner2Controller, 31 to 60 falls to the last branch, and 61 to 100
                        // shows the BannerController banner.
                        int random = new Random().nextInt(ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40()) + 1;
                        if (random > 0 && random <= ratio.get_$10()) {
                            // 该比例区间不展示广告
                        } else if (random > ratio.get_$10() && random <= ratio.get_$10() + ratio.get_$20()) {
                            gdtBanner();

                        } else if (random > ratio.get_$10() + ratio.get_$20() + ratio.get_$30() && random <= ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40()) {
                            showJuHeBannerAd();
                        } else {
                            // This branch covers the third weight's band. It requests a feed ad
                            // with position id 0 and gives the container a white background.
                            showKuaishouBnnerAd(0L, container);
                            container.setBackgroundResource(R.color.color_ffffff);
                        }
                    }
                }
            }
        }

    }

    private void showAd() {
        ADUtils.showBannerAd(this, container, "BANNER_AD_ID");
    }

    private void showJuHeBannerAd() {
        // All listener callbacks are empty, so the screen does not react to banner show, click or
        // close events.
        new BannerController().loadAdWithCallback(this, "GROMORE_BANNER_AD_ID", container, new TTAdBannerListener() {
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

    private void gdtBanner() {
        // Loads and shows the banner straight into the shared container.
        new Banner2Controller().preAndShowBanner(this, container, "GDT_BANNER_AD_ID");
    }

    //快手广告
    private void showKuaishouBnnerAd(long posId, ViewGroup container) {
        // Requests one feed ad for posId. Load errors are ignored, so the container simply stays
        // empty.
        KsScene scene = new KsScene.Builder(posId) // 此处传入广告位ID
                .adNum(1) // adNum为请求广告的数量
                .build();
        KsAdSDK.getLoadManager().loadFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                if (list != null && !list.isEmpty()) {
                    for (KsFeedAd ksFeedAd : list) {
                        if (ksFeedAd == null) {
                            continue;
                        }
                        //设置广告播放控制
                        ksFeedAd.setVideoPlayConfig(new KsAdVideoPlayConfig.Builder()
                                .videoSoundEnable(false)  // true，允许声音播放；false，禁止声音播放
                                .dataFlowAutoStart(false) //true：4G状态自动播放视频； false：4G状态不自动播放；WiFi下始终自动播放视频
                                .build());
                        // Each non-null ad is muted and set not to autoplay video on mobile data.
                        // Its interaction callbacks do nothing.
                        ksFeedAd.setVideoSoundEnable(false); //true，允许声音播放；false，禁止声音播放
                        //设置广告交互监听器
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
                        //显示广告
                        View adView = ksFeedAd.getFeedView(LoadGameActivity.this);
                        if (adView != null) {
                            // Only a view with no parent is added, because addView throws for a
                            // view that is already attached. The container is emptied first, so
                            // each ad in the list replaces the previous one.
                            if (adView.getParent() == null) {//确保adView.getParent()为空值时，才可以添加adView
                                container.removeAllViews();
                                container.addView(adView);
                            }
                        }
                    }
                }
            }
        });
    }

    private void startConnect() {
        // These three values are written by createTime when a match starts. Here they let a
        // reconnect rejoin that room.
        String gameRoomId = SPUtils.getInstance().getString("gameRoomId");
        float gameRoomTimeout = SPUtils.getInstance().getFloat("gameRoomTimeout");
        long gameRoomTime = SPUtils.getInstance().getLong("gameRoomTime");
        // The room id is reused only before the saved time plus the timeout. For example, a 30 s
        // timeout is stored as 30000, so a room saved at time T stays joinable until T + 30000 ms.
        if (!TextUtils.isEmpty(gameRoomId) && System.currentTimeMillis() < (long) gameRoomTimeout + gameRoomTime) {
            url += "&room_id=" + gameRoomId;
        } else {
            // An expired or missing room is cleared, so later connects do not try it again.
            SPUtils.getInstance().remove("gameRoomId");
        }
        SocketUtils.getSocketUtils().startConnect(url);
        // The listener is added right after connecting, and messages then arrive in onMessage.
        SocketUtils.getSocketUtils().addSocketListener(this);
    }

    /**
     * Starts or restarts the wait counter. When given a 1004 message, it also moves straight into
     * the game.
     */
    private void createTime(BaseResp<Object> data) {
        // Cancelling first stops the old message chain, so two handlers never tick the same label.
        if (handler != null) {
            cancel();
        }

        // Each tick updates the label, adds one and posts the next message with what = 1 one
        // second later. This self-posting chain is what cancel's removeMessages(1) breaks.
        handler = new Handler(msg -> {
            timerTv.setText("已等待" + timeNum + "秒");
            timeNum++;
            handler.sendEmptyMessageDelayed(1, 1000);
            return false;
        });

        // The first tick runs at once, so the label shows the current count right away.
        handler.sendEmptyMessage(1);
        if (data != null && data.getCode() == 1004) {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.pipei);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();

            // The generic data object is round-tripped through Gson JSON to turn it into the typed
            // model.
            String1004Model lianjie = gson.fromJson(gson.toJson(data.getData()), String1004Model.class);
            SPUtils.getInstance().put("gameRoomId", lianjie.getRoom_id());
            // The timeout is converted from seconds to milliseconds as a float, the form that
            // startConnect reads back.
            SPUtils.getInstance().put("gameRoomTimeout", lianjie.getSelf().getTimeout() * 1000f);
            SPUtils.getInstance().put("gameRoomTime", System.currentTimeMillis());
            Bundle bundle = new Bundle();
            bundle.putSerializable("lianJieModel", lianjie);
            toActivity(GameActivity.class, bundle);
            // The refresh event is posted before this screen finishes, so listeners update after a
            // match is found.
            EventBus.getDefault().post(new RefreshserInfoEventBean());
            finish();
        }
    }

    @Override
    public void onOpen(WebSocket webSocket) {
        Log.i("TAG111111", "onOpen: ");

    }

    @Override
    public void onMessage(BaseResp<Object> data) {
        Log.i("TAG111111", "onMessage: " + data);
        // Codes 101 and 1004 both restart the counter; createTime only moves into the game for
        // 1004.
        if (data.getCode() == 101 || data.getCode() == 1004) {//等待匹配
            createTime(data);
            matchingTv.setText("匹配中...");
        } else if (data.getCode() == 1003) {
            // Same Gson round trip. A null result stops handling, and a missing rival or self
            // leaves that avatar as it was.
            String1003Model string1003Model = gson.fromJson(gson.toJson(data.getData()), String1003Model.class);
            if (string1003Model == null) return;
            String1003Model.RivalBean rival = string1003Model.getRival();
            if (rival != null) {
                GlideUtils.getInstance().loadCircleImage(rival.getHeadimgurl(), R.drawable.load_02, imgLoad02);
            }
            String1003Model.RivalBean oneself = string1003Model.getOneself();
            if (oneself != null) {
                GlideUtils.getInstance().loadCircleImage(oneself.getHeadimgurl(), R.drawable.load_01, userImg);
            }
            matchingTv.setText("匹配成功");
        } else if (data.getCode() == 1008) {
            // Codes 1008, 1010, 1020, 1021, 1030 and 1031 show the server text and close. Any code
            // not listed here is ignored.
            showToast(data.getReadme());
            finish();
        } else if (data.getCode() == 1010) {
            showToast(data.getReadme());
            finish();
        } else if (data.getCode() == 1200) {
            // Only code 1200 detaches the listener before closing.
            SocketUtils.getSocketUtils().removeSocketListener(this);
            showToast(data.getReadme());
            finish();
        } else if (data.getCode() == 1020) {
            showToast(data.getReadme());
            finish();
        } else if (data.getCode() == 1021) {
            showToast(data.getReadme());
            finish();
        } else if (data.getCode() == 1030) {
            showToast(data.getReadme());
            finish();
        } else if (data.getCode() == 1031) {
            showToast(data.getReadme());
            finish();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors, reconnects and closes are only logged, and the screen stays open.
        Log.i("TAG111111", "onError: " + e.getMessage());

    }

    @Override
    public void onReconnect() {
        Log.i("TAG111111", "重新連接");

    }

    @Override
    public void onClose() {
        Log.i("TAG111111", "關閉");

    }

    @Override
    protected void onDestroy() {
        // Stopping the counter before teardown keeps ticks from touching views afterwards.
        // Removing the listener stops the shared socket from calling back into this screen.
        cancel();
        super.onDestroy();
        SocketUtils.getSocketUtils().removeSocketListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.load_close) {
            SocketUtils.getSocketUtils().removeSocketListener(this);
            // Unlike the server-driven exits, the close button also shuts the socket itself.
            SocketUtils.getSocketUtils().closeSocket();
            ToastUtil.shortToast("断开连接");
            finish();
        }
    }

    private void cancel() {
        if (handler != null) {
            // Removes only pending messages with what = 1, which is the only kind the counter
            // posts.
            handler.removeMessages(1);
            handler = null;
        }
    }

    @Override
    protected void initImmersionBar() {
        // Content draws under the status bar, with dark status bar icons.
        mImmersionBar = ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(getNavigationBarColor());
        mImmersionBar.init();
    }

}
