/*
 * Runs the waiting room for a friend match over a shared WebSocket. initData builds the server URL
 * from the saved token and either the room id passed in the Intent or a new friend-room request.
 * startConnect may then add a saved room that is still valid, opens the socket and registers this
 * screen as its listener. Server messages reach onMessage keyed by code: a wait timer starts, the
 * room id and room state arrive, and on a match the room is saved and FriendGameActivity opens.
 * The invite button either sends the start request or shares the room, and the banner source is
 * picked by configured weights.
 */
package com.app.animalchess.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.app.animalchess.model.String1002Model;
import com.app.animalchess.model.String1003Model;
import com.app.animalchess.model.String1004Model;
import com.app.animalchess.model.String1005Model;
import com.app.animalchess.model.UserInfoModel;
import com.app.animalchess.mvp.presenter.FriendVersusPreaenter;
import com.app.animalchess.mvp.view.FriendVersusView;
import com.app.animalchess.utils.ADUtils;
import com.app.animalchess.utils.Banner2Controller;
import com.app.animalchess.utils.ShareUtil;
import com.app.animalchess.utils.SocketUtils;
import com.app.animalchess.utils.ToastUtil;
import com.app.animalchess.utils.glide.GlideUtils;
import com.app.animalchess.widget.BannerController;
import com.blankj.utilcode.util.SPUtils;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.superluo.textbannerlibrary.TextBannerView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.WebSocket;

import org.greenrobot.eventbus.EventBus;

public class FriendVersusActivity extends MvpActivity<FriendVersusPreaenter> implements FriendVersusView, View.OnClickListener, SocketUtils.SocketCallback {
    private ImageView userImg, imgLoad01, imgLoad02;
    private TextView loadClose, inviteFriendsBtn, timerTv;
    /**
     * Drives the count-up timer. It is non-null only while that timer runs, and cancel() nulls it.
     */
    private Handler handler;
    /**
     * Seconds shown by the count-up. It is never reset, so a restarted count-up continues from the
     * last value.
     */
    private int timeNum = 0;
    private UserInfoModel userInfo;
    /**
     * roomId is null until it is passed in the Intent or received with code 1002. The share branch
     * of the invite button depends on it.
     */
    private String url, roomId;
    /**
     * Room state from the latest code 1003 message. Once it is set, the invite button sends the
     * start request instead of sharing.
     */
    private String1003Model string1003Model;
    private CountDownTimer timer;
    private Gson gson = new Gson();

    private ViewGroup container;

    @Override
    protected FriendVersusPreaenter createPresenter() {
        return new FriendVersusPreaenter(this, this);
    }

    @Override
    protected int getView() {
        return R.layout.activity_friend_versus;
    }

    @Override
    protected void initView() {
        userImg = findViewById(R.id.user_img);
        imgLoad01 = findViewById(R.id.load_01);
        imgLoad02 = findViewById(R.id.load_02);
        loadClose = findViewById(R.id.load_close);
        inviteFriendsBtn = findViewById(R.id.invite_friends_btn);
        timerTv = findViewById(R.id.timer_tv);
        container = findViewById(R.id.express_container);
        loadClose.setOnClickListener(this);
        inviteFriendsBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        roomId = getIntent().getStringExtra("roomId");

        userInfo = MyApplication.getUserInfo();
        // Without a logged-in user the screen neither connects nor loads ads.
        if (userInfo == null) return;

        GlideUtils.getInstance().loadCircleImage(userInfo.getWxinfo().getHeadimgurl(), R.drawable.animal_icon, userImg);

        List<String> gameMatchingText = userInfo.getConfig().getGame_matching_text();
        TextBannerView textBannerView = findViewById(R.id.text_banner);
        textBannerView.setDatas(gameMatchingText);

        GlideUtils.getInstance().loadImage(R.drawable.load_01, imgLoad01);
        GlideUtils.getInstance().loadImage(R.drawable.load_02, imgLoad02);

        String token = "token=" + SPUtils.getInstance().getString("token", "");

        // A room id from the Intent joins that room; otherwise the query asks for a new friend
        // room at level 1.
        if (!TextUtils.isEmpty(roomId)) {
            url = "wss://game.example:9501?" + token + "&room_id=" + roomId;
        } else {
            url = "wss://game.example:9501?" + token + "&level=1&type=friend";
        }
        // The connection starts before the ad config check, so a missing ad config still leaves
        // the socket open.
        startConnect();
        AdConfigModel adConfigModel= MyApplication.getAdConfig();
        if(adConfigModel==null)return;
        // A banner is shown only when both the app status and the status of entry ads_id 2 are 20.
        // Any other status on that entry hides the container.
        if (adConfigModel.getApp_ad_status()==20){
            for (int i = 0; i < adConfigModel.getList().size(); i++) {
                adConfigModel.getList().get(i).getAd_config().getSource();
                AdConfigModel.ListBean.AdConfigBean.RatioBean ratioBean=adConfigModel.getList().get(i).getAd_config().getRatio();
                adConfigModel.getList().get(i).getAd_title();
                if (adConfigModel.getList().get(i).getAds_id()==2){
                    if (adConfigModel.getList().get(i).getAd_status()==20){
                        container.setVisibility(View.VISIBLE);
                        // Draws a number from 1 to the sum of the four weights, which must be
                        // positive because Random.nextInt needs a positive bound. With weights 10,
                        // 20, 30 and 40, a draw of 1-10 shows nothing and 11-30 shows gdtBanner. A
                        // draw of 61-100 shows the aggregate banner, and 31-60 falls to the final
                        // else, which shows the feed ad.
                        int random=new Random().nextInt(ratioBean.get_$10()+ratioBean.get_$20()+ratioBean.get_$30()+ratioBean.get_$40())+1;
                        if (random>=0&&random<=ratioBean.get_$10()){
                            // the first share shows no banner
                        }else if (random>ratioBean.get_$10()&&random<=(ratioBean.get_$10()+ratioBean.get_$20())){
                            gdtBanner();
                        }else if (random>(ratioBean.get_$10()+ratioBean.get_$20()+ratioBean.get_$30())&&random<=(ratioBean.get_$10()+ratioBean.get_$20()+ratioBean.get_$30()+ratioBean.get_$40())){
                            showJuHeBannerAd();
                        }else {
                            showKuaishouBnnerAd(0L, container);
                            container.setBackgroundResource(R.color.color_ffffff);
                        }
                    }else {
                        container.setVisibility(View.GONE);
                    }
                }
            }
        }

        userInfo = MyApplication.getUserInfo();
    }
    private void showAdBanner(){
        ADUtils.showBannerAd(this,container, "YOUR_FRIEND_VERSUS_BANNER_AD_ID");
    }
    private void showJuHeBannerAd(){
        BannerController bannerController=new BannerController();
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
    private void gdtBanner(){
        Banner2Controller bannerController=new Banner2Controller();
        bannerController.preAndShowBanner(this,container, "YOUR_GDT_BANNER_AD_ID");
    }
    /**
     * 加载信息流广告 banner（支持大图）
     */
    private void showKuaishouBnnerAd(long posId, ViewGroup container) {
        // Requests a single ad for the given position id.
        KsScene scene = new KsScene.Builder(posId)
                .adNum(1)
                .build();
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
                    ad.setVideoPlayConfig(new KsAdVideoPlayConfig.Builder()
                            .videoSoundEnable(false) //设置初始化静音状态
                            .dataFlowAutoStart(false) //设置非WIFI下是否自动播放视频
                            .build());
                    ad.setVideoSoundEnable(false);//设置初始化静音状态

                    ad.setAdInteractionListener(new  KsFeedAd.AdInteractionListener() {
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
                    View mAdview = ad.getFeedView(FriendVersusActivity.this); // 获取广告View
                    if (mAdview != null && mAdview.getParent() == null) { // parent为null才能加入到container
                        // Clearing first leaves only the newest ad view in the container.
                        container.removeAllViews();
                        container.addView(mAdview);
                    }

                }

            }
        });
    }
    private void startConnect() {
        String gameRoomId = SPUtils.getInstance().getString("gameRoomId");
        float expiration_time = SPUtils.getInstance().getFloat("gameRoomTimeout");
        long gameRoomTime = SPUtils.getInstance().getLong("gameRoomTime");

        // Reuses a room saved by a previous match while it has not expired. gameRoomTimeout holds
        // milliseconds and gameRoomTime holds the moment of saving, so a 300-second timeout saved
        // at T stays valid until T + 300000 ms. An Intent room id wins because the URL already
        // carries room_id, and an expired or missing room is removed.
        if (!TextUtils.isEmpty(gameRoomId) && System.currentTimeMillis() < ((long) expiration_time + gameRoomTime)){
            if (TextUtils.isEmpty(roomId)) url+="&room_id="+gameRoomId;
        }else {
            SPUtils.getInstance().remove("gameRoomId");
        }
        Log.d("MainActivity11", "startConnect");
        SocketUtils.getSocketUtils().startConnect(url);
        // The listener is added after connecting, and onMessage then receives every message the
        // shared socket delivers while this screen stays registered.
        SocketUtils.getSocketUtils().addSocketListener(this);
    }

    private void createTime() {
        // Drops any running count-up so that two self-rescheduling loops never overlap.
        if (handler != null) cancel();

        // Each message updates the label, advances timeNum and posts the next message one second
        // later, so the loop runs until cancel removes message 1.
        handler = new Handler(msg -> {
            timerTv.setText("已等待" + timeNum + "秒");
            timeNum++;
            handler.sendEmptyMessageDelayed(1, 1000);
            return false;
        });
        handler.sendEmptyMessage(1);
    }

    private void cancel() {
        if (handler != null) {
            handler.removeMessages(1);
            handler = null;
        }
    }

    private void createCountDownTimer(int second) {
        cancelCountDownTimer();
        // second is in seconds, and the timer ticks every second. The label shows
        // millisUntilFinished / 1000 truncated, so 9999 ms left reads 9. onFinish does nothing, so
        // the label keeps its last tick.
        timer = new CountDownTimer(second * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Skips label updates for ticks that arrive while the activity is finishing.
                if (timerTv != null && !isFinishing()) {
                    timerTv.setText("倒计时" + (millisUntilFinished / 1000) + "秒");
                }
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    private void cancelCountDownTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onOpen(WebSocket webSocket) {
        Log.i("TAG111111", "onOpen: ");
    }

    @Override
    public void onMessage(BaseResp<Object> result) {
        Log.i("TAG111111", "onMessage: " + result);
        // Code 101 begins the waiting count-up.
        if (result.getCode() == 101) {
            createTime();
        } else if (result.getCode() == 1002) {//接收roomid
            // The data arrives as a generic object, so it is turned back into JSON and parsed into
            // the typed model. Codes 1003 and 1004 use the same round trip.
            roomId = gson.fromJson(gson.toJson(result.getData()), String1002Model.class).getRoomId();
        } else if (result.getCode() == 1030) {
            // Code 1030 closes the screen after showing the server's readme text.
            showToast(result.getReadme());
            finish();
        } else if (result.getCode() == 1003) {
            string1003Model = gson.fromJson(gson.toJson(result.getData()), String1003Model.class);
            if (string1003Model == null) return;

            String1003Model.RivalBean rival = string1003Model.getRival();
            if (rival != null) {
                GlideUtils.getInstance().loadCircleImage(rival.getHeadimgurl(), R.drawable.load_02, imgLoad02);
            }


            String1003Model.RivalBean oneself = string1003Model.getOneself();
            if (oneself != null) {
                GlideUtils.getInstance().loadCircleImage(oneself.getHeadimgurl(), R.drawable.load_01, userImg);
            }

            // Only the homeowner sees the start label, yet a tap sends the start request for
            // either player once this model is set.
            if (string1003Model.getHomeowner()) {
                inviteFriendsBtn.setText("开始游戏");
            } else {
                inviteFriendsBtn.setText("等待开始");
            }
            cancel();
            Integer msec = string1003Model.getMsec();
            // msec is passed as seconds, and a null or 0 value falls back to 10 seconds.
            createCountDownTimer(msec == null || msec == 0 ? 10 : msec);
        } else if (result.getCode() == 1004) {
            // Code 1004 means the match is made: the count-up stops, EventBus tells subscribers to
            // refresh user info, and a sound plays whose player releases itself on completion.
            cancel();
            timerTv.setText("匹配成功");
            EventBus.getDefault().post(new RefreshserInfoEventBean());
            MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.pipei);
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                mediaPlayer.start();
            }

            String1004Model string1004Model = gson.fromJson(gson.toJson(result.getData()), String1004Model.class);
            // Saved so a later startConnect can rejoin this room. The timeout is converted to
            // milliseconds as a float and paired with the current time.
            SPUtils.getInstance().put("gameRoomId", string1004Model.getRoom_id());
            SPUtils.getInstance().put("gameRoomTimeout", string1004Model.getSelf().getTimeout() * 1000f);
            SPUtils.getInstance().put("gameRoomTime", System.currentTimeMillis());

            Bundle bundle = new Bundle();
            bundle.putSerializable("lianJieModel", string1004Model);
            // The whole model is passed as a Serializable extra under lianJieModel, and this
            // screen then closes.
            toActivity(FriendGameActivity.class, bundle);
            finish();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        Log.i("TAG111111", "onError: " + throwable.getMessage());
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
        super.onDestroy();
        // Stops both timers and detaches from the shared socket without closing it; only the close
        // button calls closeSocket.
        cancel();
        cancelCountDownTimer();
        SocketUtils.getSocketUtils().removeSocketListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.load_close://断开连接并返回
                // Detaches this screen first, then closes the shared socket and leaves.
                SocketUtils.getSocketUtils().removeSocketListener(this);
                SocketUtils.getSocketUtils().closeSocket();
                ToastUtil.shortToast("断开连接");
                finish();
                break;
            case R.id.invite_friends_btn://开始游戏或邀请好友
                if (string1003Model != null) {
                    // The message is a two-item list: the string game, then a 1005 request
                    // carrying the room key and room id from the last 1003 message.
                    List<Object> list = new ArrayList<>();
                    String1005Model string1005Model = new String1005Model();
                    list.add("game");
                    string1005Model.setCode("1005");
                    String1005Model.DataBean dataBean = new String1005Model.DataBean();
                    dataBean.setKey(string1003Model.getKey());
                    dataBean.setRoom_id(string1003Model.getRoom_id());
                    string1005Model.setData(dataBean);
                    list.add(string1005Model);

                    SocketUtils.getSocketUtils().sendMessage(list);
                } else {
                    // Until the server sends a room id there is nothing to share, so the user is
                    // asked to wait.
                    if (TextUtils.isEmpty(roomId)) {
                        showToast("正在创建房间,请稍等...");
                    } else {
                        // The share link is the configured path with the room id appended as r, so
                        // it points the friend to this room. Nothing is shared when vs is missing.
                        UserInfoModel.VsBean vs = MyApplication.getUserInfo().getShare().getVs();
                        if (vs==null){
                            return;
                        }
                        ShareUtil.shareWx(this, vs.getPath() + "&r=" + roomId, vs.getWebpageTitle(), vs.getWebpageDesc(), vs.getThumbImageUrl());
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /*分享或者授权回调*/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void initImmersionBar() {
        // Builds a new ImmersionBar instead of calling the base setup: content draws under the
        // status bar with dark icons, and the navigation bar takes getNavigationBarColor().
        mImmersionBar = ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(true,0.2f).navigationBarColor(getNavigationBarColor());
        mImmersionBar.init();
    }

}
