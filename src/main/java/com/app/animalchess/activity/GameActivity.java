/*
 * Runs one online match of a two-camp animal chess game. The match record from the intent names
 * both players, and the presenter supplies the piece attributes and the preset chat phrases. Once
 * the pieces arrive, the board is filled and the activity listens on the shared socket. Board
 * callbacks send open and move messages, and onMessage dispatches incoming codes to camp, turn,
 * board, chat and result handling. Result dialogs pick a reward video path by a weighted draw over
 * the ad config, and a finished video asks the presenter for a red packet or gold. string1040Model
 * must be set before turns are shown, and string1201Model before the win dialog is built.
 */
package com.app.animalchess.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.animalchess.R;
import com.app.animalchess.activity.base.MvpActivity;
import com.app.animalchess.adapter.GameChatListAdapter;
import com.app.animalchess.application.MyApplication;
import com.app.animalchess.model.AdConfigModel;
import com.app.animalchess.model.AwardModel;
import com.app.animalchess.model.BaseResp;
import com.app.animalchess.model.ChessListModel;
import com.app.animalchess.model.DaoJuModel;
import com.app.animalchess.model.GameChatModel;
import com.app.animalchess.model.GameModel;
import com.app.animalchess.model.GameMoveModel;
import com.app.animalchess.model.GameReceptionChatModel;
import com.app.animalchess.model.MusicModel;
import com.app.animalchess.model.RedPacketAwardModel;
import com.app.animalchess.model.RefreshserInfoEventBean;
import com.app.animalchess.model.String1004Model;
import com.app.animalchess.model.String1040Model;
import com.app.animalchess.model.String1057Model;
import com.app.animalchess.model.String1101Model;
import com.app.animalchess.model.String1102Model;
import com.app.animalchess.model.String1111Model;
import com.app.animalchess.model.String1201Model;
import com.app.animalchess.model.String1202Model;
import com.app.animalchess.model.String1203Model;
import com.app.animalchess.model.UserInfoModel;
import com.app.animalchess.mvp.presenter.GamePresenter;
import com.app.animalchess.mvp.view.GameView;
import com.app.animalchess.utils.ADUtils;
import com.app.animalchess.utils.Banner2Controller;
import com.app.animalchess.utils.GameUtils;
import com.app.animalchess.utils.ShareUtil;
import com.app.animalchess.utils.SocketUtils;
import com.app.animalchess.utils.Voice.VoiceUtils;
import com.app.animalchess.utils.glide.GlideUtils;
import com.app.animalchess.widget.AnimalChess.AnimalChessListener;
import com.app.animalchess.widget.AnimalChess.AnimalChessView;
import com.app.animalchess.widget.BannerController;
import com.app.animalchess.widget.ExpressADController;
import com.app.animalchess.widget.GameGuizeDialog;
import com.app.animalchess.widget.GameHongBaoDialog;
import com.app.animalchess.widget.GamePingjuDialog;
import com.app.animalchess.widget.GameQiuheDialog;
import com.app.animalchess.widget.GameShengliDialog;
import com.app.animalchess.widget.GameShibaiDialog;
import com.app.animalchess.widget.GamepropDialog;
import com.app.animalchess.widget.HongBaoCloseDialog;
import com.app.animalchess.widget.LoadingDialog;
import com.app.animalchess.widget.RewardVideoController;
import com.app.animalchess.widget.StrokeTextView;
import com.app.animalchess.widget.TTAdManagerHolder;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.WebSocket;

import org.greenrobot.eventbus.EventBus;

/*
 *游戏界面
 **
 */
public class GameActivity extends MvpActivity<GamePresenter> implements GameView, View.OnClickListener, AnimalChessListener, SocketUtils.SocketCallback {
    private LinearLayout gamePage;
    private TextView tvBlue;
    private TextView tvRed;
    private ImageView redSexImg;
    private ImageView blueSexImg;
    private ImageView myselfRoundImg;
    private ImageView rivalRoundImg;
    private TextView boutShowTv;
    private ImageView daojuBtn;
    private RecyclerView gameChatListRecycler;
    private EditText sendMessageText;
    private StrokeTextView sendBtn;
    private ImageView chatBtn;
    private LinearLayout chatList;
    private TextView selfChatShow;
    private TextView rivalChatShow;
    private ImageView chatShowSjLeft, chatShowSjRight;
    /**
     * Match record taken from the intent extra "lianJieModel". Self, rival, coordinates, camp and
     * first turn are all read from it in initData and getChessListSuccess.
     */
    private String1004Model lianJieModel;
    private ImageView myImg;
    private ImageView rivalImg;
    private TextView gameTv;
    /**
     * Board view with this activity as its AnimalChessListener. Taps come back through the
     * listener methods below, while socket messages drive the board the other way.
     */
    private AnimalChessView mChessBoard;
    /**
     * Turn countdown shown in gameTv. initTimer starts it and closeTimer cancels it, so at most
     * one runs at a time.
     */
    private CountDownTimer gameDownTimer;
    /**
     * Shared by the own and the rival chat bubble, so a new bubble of either kind cancels the one
     * before.
     */
    private CountDownTimer chatDownTimer;
    /**
     * Pieces built by the presenter from the piece list and the 1004 coordinates; the board is
     * seeded from them.
     */
    private List<ChessListModel.ListBean> chessData;
    /**
     * Own camp as last set by divideCamp: 1 is treated as red and any other value as blue.
     */
    private int camp;
    /**
     * Last camp assignment. It stays null until a 1040 arrives or a rejoined match names the camp,
     * and showTurn reads it, so a 1111 turn message cannot be shown before then.
     */
    private String1040Model string1040Model;
    /**
     * Win result from the last 1201. initGameYing and the win doubling callbacks read its gold and
     * level, so they can only run after a 1201 has arrived.
     */
    private String1201Model string1201Model;
    private UserInfoModel userInfo;
    /**
     * Red packet dialog shown on a win. It is created once in initData and its buttons are rewired
     * by every 1201.
     */
    private GameHongBaoDialog gameHongBaoDialog;
    /**
     * Shows the opened red packet. getRedPacketAwardSuccess fills its texts, and each red packet
     * path wires its buttons before showing it.
     */
    private HongBaoCloseDialog hongBaoCloseDialog;
    private GameShengliDialog gameShengliDialog;
    /**
     * Draw dialog of the last 1203; the draw doubling callbacks switch its buttons through the
     * fields below.
     */
    private GamePingjuDialog gamePingjuDialog;
    /**
     * Views of the current draw dialog, reassigned on each 1203. Once gold is granted, the
     * doubling callbacks hide pingjuPopJiabei and pingjuPopClose and reveal pingjuPopJixu.
     */
    private StrokeTextView pingjuJingbiJiabeiBtn;
    private TextView pingjuPopClose;
    private LinearLayout pingjuPopJiabei;
    private LinearLayout pingjuPopJixu;
    /**
     * Views of the current win dialog, reassigned by each initGameYing call and switched the same
     * way by the win doubling callbacks.
     */
    private StrokeTextView shengliJingbiJiabeiBtn;
    private TextView shengliPopClose;
    private LinearLayout shengliPopJaibei;
    private LinearLayout shengliPopJixu;
    /**
     * goldDouble and imageDouble swap visibility when the win gold is doubled, and goldSuccessNum
     * shows the gold; a gold of 15 reads "+15" and then "+30".
     */
    private TextView goldDouble;
    private TextView goldSuccessNum;
    /**
     * Shown while a reward video loads. Each ad path dismisses it when the video shows or closes,
     * or on a skip or an error.
     */
    private LoadingDialog loadingDialog;
    private ImageView imageDouble;
    private ImageView ruleBtn;
    private ViewGroup container;
    /**
     * Kept so that onDestroy can release the last feed ad loaded into the red packet dialog.
     */
    private ExpressADController expressADController;
    private GameChatListAdapter gameChatListAdapter;
    /**
     * Shared by all three RewardVideoAD paths. It is kept in a field because each listener, which
     * is passed to the constructor, must reach the ad in onADLoad. A new load replaces the
     * previous ad.
     */
    private RewardVideoAD rewardVideoAD;
    /**
     * Turns the untyped data of socket replies into model classes.
     */
    private Gson gson = new Gson();

    /**
     * The activity is passed as both constructor arguments, and the presenter reports back through
     * GameView methods such as getChessListSuccess.
     */
    @Override
    protected GamePresenter createPresenter() {
        return new GamePresenter(this, this);
    }

    /**
     * Layout resource for the base activity to show.
     */
    @Override
    protected int getView() {
        return R.layout.activity_game;
    }

    /**
     * Reads the match record and binds the views and click handlers; nothing is requested from the
     * network here.
     */
    @Override
    protected void initView() {
        lianJieModel = (String1004Model) getIntent().getSerializableExtra("lianJieModel");
        gamePage = findViewById(R.id.game_page);
        tvBlue = findViewById(R.id.tv_blue);
        tvRed = findViewById(R.id.tv_red);
        redSexImg = findViewById(R.id.red_sex_img);
        blueSexImg = findViewById(R.id.blue_sex_img);
        myselfRoundImg = findViewById(R.id.myself_round_img);
        rivalRoundImg = findViewById(R.id.rival_round_img);
        boutShowTv = findViewById(R.id.bout_show);
        StrokeTextView qiuheBtn = findViewById(R.id.qiuhe_btn);
        daojuBtn = findViewById(R.id.daoju_btn);
        StrokeTextView renshuBtn = findViewById(R.id.renshu_btn);
        gameChatListRecycler = findViewById(R.id.game_chat_list_recycler);
        sendMessageText = findViewById(R.id.send_message_text);
        sendBtn = findViewById(R.id.send_btn);
        chatBtn = findViewById(R.id.chat_btn);
        chatList = findViewById(R.id.chat_list);
        selfChatShow = findViewById(R.id.self_chat_show);
        rivalChatShow = findViewById(R.id.rival_chat_show);
        chatShowSjRight = findViewById(R.id.chat_show_sj_right);
        chatShowSjLeft = findViewById(R.id.chat_show_sj_left);
        myImg = findViewById(R.id.my_img);
        rivalImg = findViewById(R.id.rival_img);
        gameTv = findViewById(R.id.game_tv);
        ImageView gameMusicBtn = findViewById(R.id.game_music_btn);
        gameMusicBtn.setOnClickListener(this);
        // The music icon starts in the player's current state: open while VoiceUtils is playing,
        // closed otherwise.
        if (VoiceUtils.getInstance().isPlaying()) {
            gameMusicBtn.setImageResource(R.drawable.home_top_btn_switch_open);
        } else {
            gameMusicBtn.setImageResource(R.drawable.home_top_btn_switch_cloth);
        }
        ruleBtn = findViewById(R.id.rule_btn);
        ruleBtn.setOnClickListener(this);
        //棋盘
        mChessBoard = findViewById(R.id.checkerboard);
        container = findViewById(R.id.express_container);
        // Board events come back through the AnimalChessListener methods of this activity.
        mChessBoard.setAnimalChessListener(this);
        //页面点击
        gamePage.setOnClickListener(this);
        // The qiuhe, daoju, renshu, send and chat buttons all go to onClick, which switches on the
        // view id.
        qiuheBtn.setOnClickListener(this);
        daojuBtn.setOnClickListener(this);
        renshuBtn.setOnClickListener(this);
        sendBtn.setOnClickListener(this);
        chatBtn.setOnClickListener(this);


    }

    /**
     * Fills both player panels from the match record and asks the presenter for data. It then sets
     * up the chat list and the dialogs, draws the page banner and marks whose turn it is. Each
     * early return skips every step after it.
     */
    @Override
    protected void initData() {
        GlideUtils.getInstance().loadCircleImage(lianJieModel.getRival().getHeadimgurl(), R.drawable.shape_gray_def_head_bg, rivalImg);
        GlideUtils.getInstance().loadCircleImage(lianJieModel.getSelf().getHeadimgurl(), R.drawable.shape_gray_def_head_bg, myImg);
        //获取初始棋子信息
        mvpPresenter.getChessList();
        mvpPresenter.getUserInfo();
        //初始化双方名字
        tvBlue.setText(lianJieModel.getSelf().getNickname());
        tvRed.setText(lianJieModel.getRival().getNickname());
        //双方性别
        int selfSex = lianJieModel.getSelf().getSex();
        int rivalSex = lianJieModel.getRival().getSex();
        if (selfSex == 1) {
            blueSexImg.setVisibility(View.VISIBLE);
            blueSexImg.setImageResource(R.drawable.game_icon_boy);
        } else if (selfSex == 2) {
            blueSexImg.setVisibility(View.VISIBLE);
            blueSexImg.setImageResource(R.drawable.game_icon_girl);
        } else {
            blueSexImg.setVisibility(View.GONE);
        }
        if (rivalSex == 1) {
            redSexImg.setVisibility(View.VISIBLE);
            redSexImg.setImageResource(R.drawable.game_icon_boy);
        } else if (rivalSex == 2) {
            redSexImg.setVisibility(View.VISIBLE);
            redSexImg.setImageResource(R.drawable.game_icon_girl);
        } else {
            redSexImg.setVisibility(View.GONE);
        }

        userInfo = MyApplication.getUserInfo();
        // Without a cached user the method stops here, before the chat list, the dialogs, the
        // loading dialog, the banner and the turn marks are set up.
        if (userInfo == null) return;
        gameChatListRecycler.setLayoutManager(new LinearLayoutManager(this));
        gameChatListAdapter = new GameChatListAdapter();
        gameChatListRecycler.setAdapter(gameChatListAdapter);
        // Both red packet dialogs are built once and reused by every win in this match.
        gameHongBaoDialog = new GameHongBaoDialog(this);
        hongBaoCloseDialog = new HongBaoCloseDialog(this);
        loadingDialog = new LoadingDialog(this);
        //广告管理
        AdConfigModel adConfig = MyApplication.getAdConfig();
        // A missing ad config also stops the method here, so the turn marks below are only set
        // when a config exists.
        if (adConfig == null) return;
        // A banner is drawn only when both the app status and the entry status are 20.
        if (adConfig.getApp_ad_status() == 20) {
            for (int i = 0; i < adConfig.getList().size(); i++) {
                AdConfigModel.ListBean.AdConfigBean.RatioBean ratio = adConfig.getList().get(i).getAd_config().getRatio();
                // The entry with ads_id 9 controls the page banner. Its container is made visible
                // even when the entry's own status is not 20.
                if (adConfig.getList().get(i).getAds_id() == 9) {
                    container.setVisibility(View.VISIBLE);
                    if (adConfig.getList().get(i).getAd_status() == 20) {
                        int start = 0;
                        // The four ratio shares are summed, and a number from 1 to that sum is
                        // drawn. With shares 20, 30, 10 and 40 the sum is 100. A draw of 1 to 20
                        // shows nothing, 21 to 50 calls showGdtBannerAd, 61 to 100 calls
                        // showJuHeBannerAd, and 51 to 60 matches no earlier test and reaches the
                        // last branch.
                        int end = ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40();
                        int range = start + new Random().nextInt(end);//包含开头，不包含结尾
                        // nextInt gives 0 to end minus 1, so adding 1 makes randomNum run from 1
                        // to end, and the first test's ">= 0" always holds.
                        int randomNum = range + 1;
                        if (randomNum >= 0 && randomNum <= ratio.get_$10()) {
                            //该份额不展示广告
                        } else if (randomNum > ratio.get_$10() && randomNum <= ratio.get_$10() + ratio.get_$20()) {
                            //优量汇
                            showGdtBannerAd();
                        } else if (randomNum > ratio.get_$10() + ratio.get_$20() + ratio.get_$30() && randomNum <= ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40()) {
                            //聚合
                            showJuHeBannerAd(container);
                        } else {
                            //快手
                            showKuaishouBnnerAd(0L /* 快手横幅广告位id */, container);
                            // Only this branch gives the container a white background.
                            container.setBackgroundResource(R.color.color_ffffff);
                        }
                    }
                }
            }
        }
        // These are the initial turn marks from the 1004; divideCamp and showTurn overwrite them
        // once a camp is known.
        if (lianJieModel.isYour_turn()) {
            myselfRoundImg.setImageResource(R.drawable.game_top_tips_wzt_02);
            rivalRoundImg.setImageResource(R.drawable.game_top_tips_zw01);
        } else {
            rivalRoundImg.setImageResource(R.drawable.game_top_tips_wzt_01);
            myselfRoundImg.setImageResource(R.drawable.game_top_tips_zw01);
        }
    }

    private void showCsjBannerAd() {
        ADUtils.showBannerAd(this, container, "CSJ_BANNER_CODE_ID");
    }

    /**
     * Loads a banner through BannerController into the given container. It serves the page's own
     * banner and the rule, draw, loss and win dialogs. The listener ignores every event.
     */
    private void showJuHeBannerAd(ViewGroup container) {
        BannerController merge = new BannerController();
        merge.loadAdWithCallback(this, "JUHE_BANNER_CODE_ID", container, new TTAdBannerListener() {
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

    /**
     * Loads and shows a banner through Banner2Controller, always into the page container and never
     * into a dialog.
     */
    private void showGdtBannerAd() {
        Banner2Controller banner2Controller = new Banner2Controller();
        banner2Controller.preAndShowBanner(this, container, "GDT_BANNER_POS_ID");
    }

    /**
     * Requests one feed ad from the Ks SDK for the given position id and places its view in
     * viewGroup. An error leaves the container as it was.
     */
    private void showKuaishouBnnerAd(long kuaisoushipinWxh, ViewGroup viewGroup) {
        KsScene scene = new KsScene.Builder(kuaisoushipinWxh) // 此posId为快手联盟的广告位id
                .adNum(1) // 请求广告条数
                .build();
        KsAdSDK.getLoadManager().loadFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                // A null or empty reply changes nothing.
                if (list == null || list.isEmpty()) {
                    return;
                }
                // Each usable ad clears the container before adding its view, so when several ads
                // come back, the last one that can be attached stays.
                for (KsFeedAd ksFeedAd : list) {
                    if (ksFeedAd == null) {
                        continue;
                    }

                    //视频自动播放设置
                    ksFeedAd.setVideoPlayConfig(new KsAdVideoPlayConfig.Builder()
                            .videoSoundEnable(false) // 声音设置
                            .dataFlowAutoStart(false) // 流量控制播放设置
                            .build());
                    // Sound is turned off both in the play config and directly on the ad.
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
                    //将获取到的广告view添加到实际的父容器中
                    View feedView = ksFeedAd.getFeedView(GameActivity.this);
                    if (feedView != null) {
                        // A view that already has a parent is skipped, because ViewGroup.addView
                        // refuses a child that belongs to another parent.
                        if (null != feedView.getParent()) {
                            continue;
                        }
                        viewGroup.removeAllViews();
                        viewGroup.addView(feedView);
                    }
                }
            }
        });
    }

    /**
     * Uses the same request and placement as showKuaishouBnnerAd. It is called with the red packet
     * dialog's ad slot when a win arrives.
     */
    private void initKuaishouXinxiliuAd(long kuaisoushipinWxh, ViewGroup viewGroup) {
        KsScene scene = new KsScene.Builder(kuaisoushipinWxh) // 此posId为快手联盟的广告位id
                .adNum(1) // 请求广告条数
                .build();
        KsAdSDK.getLoadManager().loadFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                if (list == null || list.isEmpty()) {
                    return;
                }
                for (KsFeedAd ksFeedAd : list) {
                    if (ksFeedAd == null) {
                        continue;
                    }

                    //视频自动播放设置
                    ksFeedAd.setVideoPlayConfig(new KsAdVideoPlayConfig.Builder()
                            .videoSoundEnable(false) // 声音设置
                            .dataFlowAutoStart(false) // 流量控制播放设置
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
                    //将获取到的广告view添加到实际的父容器中
                    View feedView = ksFeedAd.getFeedView(GameActivity.this);
                    if (feedView != null) {
                        if (null != feedView.getParent()) {
                            continue;
                        }
                        viewGroup.removeAllViews();
                        viewGroup.addView(feedView);
                    }
                }
            }
        });
    }

    /**
     * Loads a feed ad through ExpressADController into the given container. The controller is
     * stored so that onDestroy can release it, and a second call replaces the stored one.
     */
    private void showJuHeXingxiLiuAd(ViewGroup container) {
        expressADController = new ExpressADController();
        expressADController.loadSowAD("JUHE_FEED_CODE_ID", this, container);
    }

    //穿山甲广告
    private void showAdChuananjia() {
        //step2:创建TTAdNative对象，担任加载广告的职责
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());
        //step3:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("CSJ_REWARD_CODE_ID") //广告位id
                .setSupportDeepLink(true)
                .setAdCount(2) //请求广告数量
                .setExpressViewAcceptedSize(500f, 500f) //期望模板广告view的size
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("user123")//用户id
                .setMediaExtra("media_extra") //附加参数
                .build();
        //step4:请求广告，调用激励视频广告异步请求接口
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                initGameYing();
                gameHongBaoDialog.dismiss();
            }

            //视频资源缓存完成
            @Override
            public void onRewardVideoCached() {
            }

            //视频广告加载完成
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    //视频广告展示
                    @Override
                    public void onAdShow() {
                        showToast("播放完视频即可打开红包");
                    }

                    //广告下载栏点击
                    @Override
                    public void onAdVideoBarClick() {
                    }

                    //视频关闭
                    @Override
                    public void onAdClose() {
                        loadingDialog.dismiss();
                    }

                    //视频播完
                    @Override
                    public void onVideoComplete() {
                        mvpPresenter.getOpenHongbao(0);
                        hongBaoCloseDialog.findViewById(R.id.hongbao_close_tixian_btn).setOnClickListener(view -> {
                            toActivity(WithdrawDepositActivity.class);
                            hongBaoCloseDialog.dismiss();
                        });
                        hongBaoCloseDialog.findViewById(R.id.hongbao_pop_close).setOnClickListener(view -> {
                            initGameYing();
                            hongBaoCloseDialog.dismiss();
                        });
                        hongBaoCloseDialog.show();
                        gameHongBaoDialog.dismiss();
                    }

                    //视频播放出错
                    @Override
                    public void onVideoError() {
                    }

                    //奖励验证回调
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    }

                    //视频播放跳过
                    @Override
                    public void onSkippedVideo() {
                        showToast("跳过视频没有奖励");

                    }
                });
                ad.showRewardVideoAd(GameActivity.this);
            }
        });
    }

    //聚合激励视频
    private void showJuHeJiliAd() {
        // Plays a red packet reward video through RewardVideoController. A finished video asks for
        // the red packet and swaps gameHongBaoDialog for hongBaoCloseDialog. A video error skips
        // the packet and shows the win dialog.
        RewardVideoController mergeCsj = new RewardVideoController();
        mergeCsj.preAndShow(this, "JUHE_REWARD_CODE_ID", new TTRewardedAdListener() {
            //激励视频展示
            @Override
            public void onRewardedAdShow() {
                // The loading dialog stays up until the video is on screen.
                loadingDialog.dismiss();
            }

            @Override
            public void onRewardClick() {
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
            }

            @Override
            public void onRewardedAdClosed() {
            }

            @Override
            //视频播完
            public void onVideoComplete() {
                // The amount arrives later in getRedPacketAwardSuccess, which fills the texts of
                // hongBaoCloseDialog.
                mvpPresenter.getOpenHongbao(0);
                // The buttons are rewired on every completion, because the same hongBaoCloseDialog
                // serves every win in the match.
                hongBaoCloseDialog.findViewById(R.id.hongbao_close_tixian_btn).setOnClickListener(view -> {
                    toActivity(WithdrawDepositActivity.class);
                    hongBaoCloseDialog.dismiss();
                });
                // Closing the opened packet leads on to the win dialog built from string1201Model.
                hongBaoCloseDialog.findViewById(R.id.hongbao_pop_close).setOnClickListener(view -> {
                    initGameYing();
                    hongBaoCloseDialog.dismiss();
                });
                hongBaoCloseDialog.show();
                gameHongBaoDialog.dismiss();
            }

            @Override
            public void onVideoError() {
                // On an error the player still reaches the win dialog, without a red packet.
                initGameYing();
                gameHongBaoDialog.dismiss();
            }

            @Override
            public void onSkippedVideo() {
                // A skipped video only drops the loading dialog; gameHongBaoDialog stays up, so
                // the packet can be tapped again.
                loadingDialog.dismiss();
            }
        });
    }

    //优量汇广告加载
    private void showYouLiangAd() {
        // Plays a red packet reward video through RewardVideoAD. The load starts at the end of the
        // method, and onADLoad shows the ad through ADUtils. Its completion does the same dialog
        // swap as the other red packet paths.
        rewardVideoAD = new RewardVideoAD(this, "GDT_REWARD_POS_ID", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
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
                mvpPresenter.getOpenHongbao(0);
                hongBaoCloseDialog.findViewById(R.id.hongbao_close_tixian_btn).setOnClickListener(view -> {
                    toActivity(WithdrawDepositActivity.class);
                    hongBaoCloseDialog.dismiss();
                    // Only on this path does the withdraw button also finish the game activity.
                    finish();
                });
                hongBaoCloseDialog.findViewById(R.id.hongbao_pop_close).setOnClickListener(view -> {
                    initGameYing();
                    hongBaoCloseDialog.dismiss();
                });
                hongBaoCloseDialog.show();
                gameHongBaoDialog.dismiss();
            }


            @Override
            public void onADClose() {
                // Closing the video only drops the loading dialog; a completed video has already
                // swapped the dialogs.
                loadingDialog.dismiss();
            }

            @Override
            public void onError(AdError adError) {
                // A failed load leads straight to the win dialog.
                initGameYing();
                gameHongBaoDialog.dismiss();
            }
        }, true);
        rewardVideoAD.loadAD();
    }

    //快手激励视频广告加载
    private void showKuaishouJilishipinAd(long kuaisoushipinWxh) {
        // Plays a red packet reward video through the Ks SDK for the given position id, in
        // portrait because showLandscape is false.
        KsScene scene = new KsScene.Builder(kuaisoushipinWxh) // 此posId为快手联盟的广告位id
                .screenOrientation(0)
                .build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // A load error skips the packet and shows the win dialog, as the other red packet
                // paths do.
                initGameYing();
                gameHongBaoDialog.dismiss();
            }

            @Override
            public void onRequestResult(int i) {

            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                        .showLandscape(false)
                        .build();
                // Only the first ad in the list is played.
                KsRewardVideoAd videoAd = list.get(0);
                videoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onPageDismiss() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {

                    }

                    @Override
                    public void onVideoPlayEnd() {
                        // The red packet request and the dialog swap happen when play ends;
                        // onRewardVerify does nothing.
                        mvpPresenter.getOpenHongbao(0);
                        hongBaoCloseDialog.findViewById(R.id.hongbao_close_tixian_btn).setOnClickListener(view -> {
                            toActivity(WithdrawDepositActivity.class);
                            hongBaoCloseDialog.dismiss();
                        });
                        hongBaoCloseDialog.findViewById(R.id.hongbao_pop_close).setOnClickListener(view -> {
                            initGameYing();
                            hongBaoCloseDialog.dismiss();
                        });
                        hongBaoCloseDialog.show();
                        gameHongBaoDialog.dismiss();
                    }

                    @Override
                    public void onVideoPlayStart() {
                        // The loading dialog is dropped when play starts and again when the page
                        // is dismissed; dismissing a dialog that is already hidden has no effect.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onRewardVerify() {
                    }

                    @Override
                    public void onAdClicked() {
                    }
                });
                videoAd.showRewardVideoAd(GameActivity.this, config);
            }
        });
    }


    //穿山甲激励 评局返回
    private void showAdChuananjiaPingjuFanbei() {
        //step2:创建TTAdNative对象，担任加载广告的职责
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());
        //step3:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("CSJ_REWARD_CODE_ID") //广告位id
                .setSupportDeepLink(true)
                .setAdCount(2) //请求广告数量
                .setExpressViewAcceptedSize(500f, 500f) //期望模板广告view的size
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("user123")//用户id
                .setMediaExtra("media_extra") //附加参数
                .build();
        //step4:请求广告，调用激励视频广告异步请求接口
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                loadingDialog.dismiss();
            }

            //视频资源缓存完成
            @Override
            public void onRewardVideoCached() {
            }

            //视频广告加载完成
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    //视频广告展示
                    @Override
                    public void onAdShow() {
                        showToast("播放完视频即可打开红包");
                    }

                    //广告下载栏点击
                    @Override
                    public void onAdVideoBarClick() {
                        showToast("开始下载");
                    }

                    //视频关闭
                    @Override
                    public void onAdClose() {
                        loadingDialog.dismiss();
                    }

                    //视频播完
                    @Override
                    public void onVideoComplete() {
                        mvpPresenter.getAward("gold", 10);
                        pingjuPopJiabei.setVisibility(View.GONE);
                        pingjuPopClose.setVisibility(View.GONE);
                        pingjuPopJixu.setVisibility(View.VISIBLE);
                        pingjuPopJixu.setOnClickListener(view -> {
                            gamePingjuDialog.dismiss();
                            finish();
                        });
                    }

                    //视频播放出错
                    @Override
                    public void onVideoError() {
                    }

                    //奖励验证回调
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    }

                    //视频播放跳过
                    @Override
                    public void onSkippedVideo() {
                        showToast("跳过视频没有奖励");

                    }
                });
                ad.showRewardVideoAd(GameActivity.this);
            }
        });
    }

    //聚合激励评局返回加倍
    private void showJuHeJiliPingjuFanbeiAd() {
        // Plays a draw doubling video through RewardVideoController. On completion gold is
        // requested with getAward("gold", 10), and the draw dialog keeps only its continue button,
        // which dismisses the dialog and ends the activity. Every failure only drops the loading
        // dialog, so the doubling button stays for another try.
        RewardVideoController mergeCsj = new RewardVideoController();
        mergeCsj.preAndShow(this, "JUHE_REWARD_CODE_ID", new TTRewardedAdListener() {
            //激励视频展示
            @Override
            public void onRewardedAdShow() {
                loadingDialog.dismiss();
            }

            @Override
            public void onRewardClick() {
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
            }

            @Override
            public void onRewardedAdClosed() {
                loadingDialog.dismiss();
            }

            @Override
            public void onVideoComplete() {
                // The draw dialog's gold text is left unchanged here; only the win paths rewrite
                // their gold number.
                mvpPresenter.getAward("gold", 10);
                pingjuPopJiabei.setVisibility(View.GONE);
                pingjuPopClose.setVisibility(View.GONE);
                pingjuPopJixu.setVisibility(View.VISIBLE);
                pingjuPopJixu.setOnClickListener(view -> {
                    gamePingjuDialog.dismiss();
                    finish();
                });
            }

            @Override
            public void onVideoError() {
                loadingDialog.dismiss();
            }

            @Override
            public void onSkippedVideo() {
                loadingDialog.dismiss();
            }
        });
    }

    //优量汇激励评局返回加倍
    private void showYouLiangAdPingjuFanbei() {
        // Draw doubling through RewardVideoAD, reusing the shared rewardVideoAD field. The
        // completion steps match showJuHeJiliPingjuFanbeiAd.
        rewardVideoAD = new RewardVideoAD(this, "GDT_REWARD_POS_ID", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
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
                mvpPresenter.getAward("gold", 10);
                pingjuPopJiabei.setVisibility(View.GONE);
                pingjuPopClose.setVisibility(View.GONE);
                pingjuPopJixu.setVisibility(View.VISIBLE);
                pingjuPopJixu.setOnClickListener(view -> {
                    gamePingjuDialog.dismiss();
                    finish();
                });
            }

            @Override
            public void onADClose() {
                loadingDialog.dismiss();
            }

            @Override
            public void onError(AdError adError) {
                // An error leaves the draw dialog as it was.
                loadingDialog.dismiss();
            }
        }, true);
        rewardVideoAD.loadAD();
    }

    //快手激励评局返回加倍
    private void showKuaishouJilishipinAdPingjuFanbei(long kuaisoushipinWxh) {
        // Draw doubling through the Ks SDK, playing the first ad returned.
        KsScene scene = new KsScene.Builder(kuaisoushipinWxh) // 此posId为快手联盟的广告位id
                .screenOrientation(0)
                .build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                loadingDialog.dismiss();
            }

            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> ksRewardVideoAds) {
                KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                        .showLandscape(false)
                        .build();
                KsRewardVideoAd videoAd = ksRewardVideoAds.get(0);
                videoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onPageDismiss() {
                        loadingDialog.dismiss();
                    }


                    @Override
                    public void onVideoPlayError(int code, int extra) {
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        // The buttons switch right after the request is made, without waiting for
                        // the presenter's answer.
                        mvpPresenter.getAward("gold", 10);
                        pingjuPopJiabei.setVisibility(View.GONE);
                        pingjuPopClose.setVisibility(View.GONE);
                        pingjuPopJixu.setVisibility(View.VISIBLE);
                        pingjuPopJixu.setOnClickListener(view -> {
                            gamePingjuDialog.dismiss();
                            finish();
                        });
                    }

                    @Override
                    public void onVideoPlayStart() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onRewardVerify() {
                    }

                    @Override
                    public void onAdClicked() {
                    }
                });
                videoAd.showRewardVideoAd(GameActivity.this, config);
            }
        });
    }


    //穿山甲激励 胜利返回
    private void showAdChuananjiaYSuccessFanbei() {
        //step2:创建TTAdNative对象，担任加载广告的职责
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());
        //step3:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("CSJ_REWARD_CODE_ID") //广告位id
                .setSupportDeepLink(true)
                .setAdCount(2) //请求广告数量
                .setExpressViewAcceptedSize(500f, 500f) //期望模板广告view的size
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("user123")//用户id
                .setMediaExtra("media_extra") //附加参数
                .build();
        //step4:请求广告，调用激励视频广告异步请求接口
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                loadingDialog.dismiss();
            }

            //视频资源缓存完成
            @Override
            public void onRewardVideoCached() {
            }

            //视频广告加载完成
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    //视频广告展示
                    @Override
                    public void onAdShow() {
                        showToast("播放完视频即可打开红包");
                    }

                    //广告下载栏点击
                    @Override
                    public void onAdVideoBarClick() {
                        showToast("开始下载");
                    }

                    //视频关闭
                    @Override
                    public void onAdClose() {
                        loadingDialog.dismiss();
                    }

                    //视频播完
                    @Override
                    public void onVideoComplete() {
                        mvpPresenter.getAward("gold", 10);
                        shengliPopJaibei.setVisibility(View.GONE);
                        shengliPopClose.setVisibility(View.GONE);
                        shengliPopJixu.setVisibility(View.VISIBLE);
                        shengliPopJixu.setOnClickListener(view -> {
                            gameShengliDialog.dismiss();
                            finish();
                        });
                        goldDouble.setVisibility(View.VISIBLE);
                        imageDouble.setVisibility(View.GONE);
                        goldSuccessNum.setText("+" + string1201Model.getGold() * 2);
                    }

                    //视频播放出错
                    @Override
                    public void onVideoError() {
                    }

                    //奖励验证回调
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    }

                    //视频播放跳过
                    @Override
                    public void onSkippedVideo() {
                        showToast("跳过视频没有奖励");
                    }
                });
                ad.showRewardVideoAd(GameActivity.this);
            }
        });
    }

    //聚合激励胜利返回加倍
    private void showJuHeJiliSuccessFanbeiAd() {
        // Plays a win doubling video through RewardVideoController. A finished video requests
        // gold, keeps only the continue button and shows twice the gold of string1201Model. Load
        // errors and skips only drop the loading dialog.
        RewardVideoController mergeCsj = new RewardVideoController();
        mergeCsj.preAndShow(this, "JUHE_REWARD_CODE_ID", new TTRewardedAdListener() {
            //激励视频展示
            @Override
            public void onRewardedAdShow() {
                loadingDialog.dismiss();
            }

            @Override
            public void onRewardClick() {
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
            }

            @Override
            public void onRewardedAdClosed() {
                loadingDialog.dismiss();
            }

            @Override
            public void onVideoComplete() {
                mvpPresenter.getAward("gold", 10);
                shengliPopJaibei.setVisibility(View.GONE);
                shengliPopClose.setVisibility(View.GONE);
                shengliPopJixu.setVisibility(View.VISIBLE);
                shengliPopJixu.setOnClickListener(view -> {
                    gameShengliDialog.dismiss();
                    finish();
                });
                goldDouble.setVisibility(View.VISIBLE);
                imageDouble.setVisibility(View.GONE);
                // With a win gold of 25 the number reads "+50", while the request itself is always
                // getAward("gold", 10), whatever the gold.
                goldSuccessNum.setText("+" + string1201Model.getGold() * 2);
            }

            @Override
            public void onVideoError() {
                loadingDialog.dismiss();
            }

            @Override
            public void onSkippedVideo() {
                loadingDialog.dismiss();
            }
        });
    }

    //优量汇激励胜利返回加倍
    private void showYouLiangAdSuccessFanbei() {
        // Win doubling through RewardVideoAD, with the same completion steps as
        // showJuHeJiliSuccessFanbeiAd.
        rewardVideoAD = new RewardVideoAD(this, "GDT_REWARD_POS_ID", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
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
                mvpPresenter.getAward("gold", 10);
                shengliPopJaibei.setVisibility(View.GONE);
                shengliPopClose.setVisibility(View.GONE);
                shengliPopJixu.setVisibility(View.VISIBLE);
                shengliPopJixu.setOnClickListener(view -> {
                    gameShengliDialog.dismiss();
                    finish();
                });
                goldDouble.setVisibility(View.VISIBLE);
                imageDouble.setVisibility(View.GONE);
                goldSuccessNum.setText("+" + string1201Model.getGold() * 2);
            }

            @Override
            public void onADClose() {
                loadingDialog.dismiss();
            }

            @Override
            public void onError(AdError adError) {
                loadingDialog.dismiss();
            }
        }, true);
        rewardVideoAD.loadAD();
    }

    //快手激励胜利返回加倍
    private void showKuaishouJilishipinAdSuccessFanbei(long kuaisoushipinWxh) {
        // Win doubling through the Ks SDK, playing the first ad returned; an error only drops the
        // loading dialog.
        KsScene scene = new KsScene.Builder(kuaisoushipinWxh) // 此posId为快手联盟的广告位id
                .screenOrientation(0)
                .build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                loadingDialog.dismiss();
            }

            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> ksRewardVideoAds) {
                KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                        .showLandscape(false)
                        .build();
                KsRewardVideoAd videoAd = ksRewardVideoAds.get(0);
                videoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onPageDismiss() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        mvpPresenter.getAward("gold", 10);
                        shengliPopJaibei.setVisibility(View.GONE);
                        shengliPopClose.setVisibility(View.GONE);
                        shengliPopJixu.setVisibility(View.VISIBLE);
                        shengliPopJixu.setOnClickListener(view -> {
                            gameShengliDialog.dismiss();
                            finish();
                        });
                        goldDouble.setVisibility(View.VISIBLE);
                        imageDouble.setVisibility(View.GONE);
                        goldSuccessNum.setText("+" + string1201Model.getGold() * 2);
                    }

                    @Override
                    public void onVideoPlayStart() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onRewardVerify() {
                    }

                    @Override
                    public void onAdClicked() {
                    }
                });
                videoAd.showRewardVideoAd(GameActivity.this, config);
            }
        });
    }


    /**
     * Board callback for opening the piece at (x, y). It sends code 1101 with only x and y; index
     * is not sent.
     */
    @Override
    public void openChess(int index, int x, int y) {
        List<Object> gameList = new ArrayList<>();
        GameModel gameModel = new GameModel();
        // Outgoing socket messages are two-item lists: a tag, "game" or "chat", followed by the
        // coded model.
        gameList.add("game");
        gameModel.setCode("1101");
        gameModel.setData(new GameModel.DataBean(x, y));
        gameList.add(gameModel);
        SocketUtils.getSocketUtils().sendMessage(gameList);
        // Opening a piece also closes the chat panel and drops its draft.
        chatList.setVisibility(View.GONE);
        sendMessageText.setText("");
    }

    /**
     * Marks the own round image blue when isSelf is true and red otherwise. In both cases the
     * rival mark is reset to the waiting image.
     */
    @Override
    public void updateTurns(boolean isSelf) {
        if (isSelf) {
            myselfRoundImg.setImageResource(R.drawable.game_top_tips_blue02);
            rivalRoundImg.setImageResource(R.drawable.game_top_tips_zw01);
        } else {
            myselfRoundImg.setImageResource(R.drawable.game_top_tips_red02);
            rivalRoundImg.setImageResource(R.drawable.game_top_tips_zw01);
        }
    }

    /**
     * Board callback for a move. It sends code 1102 with the new and the old positions, and the
     * server's 1102 is later applied in onMessage.
     */
    @Override
    public void moveChessView(int oldX, int oldY, int newX, int newY) {
        List<Object> gameList = new ArrayList<>();
        GameMoveModel gameMoveModel = new GameMoveModel();
        gameList.add("game");
        gameMoveModel.setCode("1102");
        GameMoveModel.DataBean dataBean = new GameMoveModel.DataBean();
        dataBean.setPos_new(new GameMoveModel.DataBean.PosBean(newX, newY));
        dataBean.setPos_old(new GameMoveModel.DataBean.PosBean(oldX, oldY));
        gameMoveModel.setData(dataBean);
        gameList.add(gameMoveModel);
        SocketUtils.getSocketUtils().sendMessage(gameList);
    }

    /**
     * Plays the sound for the animal named in animalName; a name outside the eight listed plays
     * nothing.
     */
    @Override
    public void gameFighting(String animalName, int level) {
        if (animalName.equals("鼠")) {
            GameUtils.playSound(this, R.raw.dongwu_1);
        } else if (animalName.equals("猫")) {
            GameUtils.playSound(this, R.raw.dongwu_2);
        } else if (animalName.equals("狗")) {
            GameUtils.playSound(this, R.raw.dongwu_3);
        } else if (animalName.equals("狼")) {
            GameUtils.playSound(this, R.raw.dongwu_4);
        } else if (animalName.equals("豹")) {
            GameUtils.playSound(this, R.raw.dongwu_5);
        } else if (animalName.equals("虎")) {
            GameUtils.playSound(this, R.raw.dongwu_6);
        } else if (animalName.equals("狮")) {
            GameUtils.playSound(this, R.raw.dongwu_7);
        } else if (animalName.equals("象")) {
            GameUtils.playSound(this, R.raw.dongwu_8);
        }
    }

    /**
     * Board callback when a piece is selected.
     */
    @Override
    public void selectChess() {
        GameUtils.playSound(this, R.raw.select);
    }

    /**
     * Handles every view registered in initView, switching on the view id.
     */
    @Override
    public void onClick(View view) {
        List<Object> gameList;
        // One DaoJuModel serves both the qiuhe and the renshu cases; only its code differs.
        DaoJuModel daoJuModel = new DaoJuModel();
        switch (view.getId()) {
            case R.id.chat_btn:
                chatList.setVisibility(View.VISIBLE);
                break;
            case R.id.game_music_btn:
                // The state is read before continueOrPausePlay flips playback, so the icon and the
                // MusicModel event both carry the state after the toggle.
                if (VoiceUtils.getInstance().isPlaying()) {
                    ((ImageView) view).setImageResource(R.drawable.home_top_btn_switch_cloth);
                    EventBus.getDefault().post(new MusicModel(false));
                } else {
                    ((ImageView) view).setImageResource(R.drawable.home_top_btn_switch_open);
                    EventBus.getDefault().post(new MusicModel(true));
                }
                VoiceUtils.getInstance().continueOrPausePlay();
                break;
            case R.id.game_page:
                chatList.setVisibility(View.GONE);
                sendMessageText.setText("");
                break;
            // Code 1210 is sent without data. On the receiving side an incoming 1210 in onMessage
            // shows the offer dialog.
            case R.id.qiuhe_btn:
                gameList = new ArrayList<>();
                gameList.add("game");
                daoJuModel.setCode("1210");
                gameList.add(daoJuModel);
                SocketUtils.getSocketUtils().sendMessage(gameList);
                showToast("已发送求和请求");
                break;
            // The prop message (code 1103, data 1) is built first and sent only if the player
            // confirms in the prop dialog.
            case R.id.daoju_btn:
                List<Object> propList = new ArrayList<>();
                DaoJuModel propModel = new DaoJuModel();
                propList.add("game");
                propModel.setCode("1103");
                propModel.setData(new DaoJuModel.DataBean(1));
                propList.add(propModel);
                GamepropDialog gamepropDialog = new GamepropDialog(this);
                TextView propNum = gamepropDialog.findViewById(R.id.prop_num);
                // With no cached user the click does nothing: onClick returns before the dialog is
                // shown.
                if (userInfo == null) return;
                propNum.setText(userInfo.getProp().getMouse());
                ImageView propBtn = gamepropDialog.findViewById(R.id.prop_btn);
                propBtn.setOnClickListener(view1 -> {
                    SocketUtils.getSocketUtils().sendMessage(propList);
                    gamepropDialog.dismiss();
                });
                gamepropDialog.show();
                break;
            case R.id.rule_btn:
                GameGuizeDialog gameGuizeDialog = new GameGuizeDialog(this);
                ViewGroup adContainer = gameGuizeDialog.findViewById(R.id.express_container);
                // The rule dialog gets its own banner in its express_container.
                showJuHeBannerAd(adContainer);
                gameGuizeDialog.show();
                break;
            // Code 1213 is sent without data and without a toast.
            case R.id.renshu_btn:
                gameList = new ArrayList<>();
                gameList.add("game");
                daoJuModel.setCode("1213");
                gameList.add(daoJuModel);
                SocketUtils.getSocketUtils().sendMessage(gameList);
                break;
            case R.id.send_btn:
                // The message is sent as typed, even when empty, and is shown at once in the own
                // chat bubble for two seconds.
                String message = sendMessageText.getText().toString();
                GameChatModel chatModel = new GameChatModel();
                gameList = new ArrayList<>();
                gameList.add("chat");
                chatModel.setCode("2001");
                chatModel.setData(new GameChatModel.DataBean(message));
                gameList.add(chatModel);
                SocketUtils.getSocketUtils().sendMessage(gameList);
                initSelfTimer(message);
                chatList.setVisibility(View.GONE);
                sendMessageText.setText("");
                break;
        }
    }

    /**
     * Presenter callback with the piece attributes. It registers for socket messages, fills the
     * board and then either sets the camp and turn from the 1004 or lets the first mover start.
     */
    @Override
    public void getChessListSuccess(ChessListModel model) {
        // Socket messages are handled only from here on. The listener is added even when the reply
        // is unusable and the method returns below.
        SocketUtils.getSocketUtils().addSocketListener(this);
        if (lianJieModel == null || model.getList() == null) {
            showToast("获取棋子属性错误");
            return;
        }
        // The presenter merges the attributes with the 1004's coordinates, and the board shows
        // exactly what it returns.
        chessData = mvpPresenter.getChessData(model.getList(), lianJieModel.getCoord());
        mChessBoard.initChessView(chessData);
        // Only the side whose turn it is starts the countdown and may tap the board. The other
        // side waits for a 1111 message. A rejoined match names the camp in its 1004, and no 1040
        // comes again.
        if (lianJieModel.getSelf().getCamp() != 0) {
            // A String1040Model is built from the 1004 so that divideCamp can set the camp the
            // same way a live 1040 does.
            String1040Model campModel = new String1040Model();
            campModel.setCamp(lianJieModel.getSelf().getCamp());
            divideCamp(campModel);
            showTurn(lianJieModel.isYour_turn());
        } else if (lianJieModel.isYour_turn()) {
            initTimer();
            mChessBoard.openChessClick();
        }
    }

    /**
     * The camp named by a 1040, or by the 1004 of a rejoined match.
     */
    private void divideCamp(String1040Model model) {
        // Stores the assignment for showTurn to read later and passes the camp to the board.
        string1040Model = model;
        camp = string1040Model.getCamp();
        mChessBoard.divideCamp(string1040Model.getCamp());
        // The board's updateTurns gets true only for camp 2; camp 1 gives false.
        mChessBoard.updateTurns(string1040Model.getCamp() == 2);
        ToastUtils.showLong("您是" + (string1040Model.getCamp() == 1 ? "红" : "蓝") + "方棋子哦！");
        // Camp 1 shows the red marks and "我是红方"; any other camp shows the blue marks.
        if (string1040Model.getCamp() == 1) {
            myselfRoundImg.setImageResource(R.drawable.game_top_tips_red02);
            rivalRoundImg.setImageResource(R.drawable.game_top_tips_zw01);
            boutShowTv.setText("我是红方");
            boutShowTv.setBackgroundResource(R.drawable.board_content_marked_red);
        } else {
            myselfRoundImg.setImageResource(R.drawable.game_top_tips_zw02);
            rivalRoundImg.setImageResource(R.drawable.game_top_tips_red01);
            boutShowTv.setText("我是蓝方");
            boutShowTv.setBackgroundResource(R.drawable.qp_top_btn_dj);

        }
        // Taps are enabled whatever the turn; a later showTurn(false) closes them again.
        mChessBoard.openChessClick();
    }

    /**
     * Whose turn it is, as a 1111 says, or as the 1004 of a rejoined match says.
     */
    private void showTurn(boolean turn) {
        // On the player's own turn, the own mark takes the camp colour (red for 1, blue otherwise)
        // and taps are enabled.
        if (turn) {
            if (string1040Model.getCamp() == 1) {
                myselfRoundImg.setImageResource(R.drawable.game_top_tips_red02);
                rivalRoundImg.setImageResource(R.drawable.game_top_tips_zw01);
            } else {
                myselfRoundImg.setImageResource(R.drawable.game_top_tips_blue02);
                rivalRoundImg.setImageResource(R.drawable.game_top_tips_zw01);
            }
            // The countdown restarts before taps open, so the clock and the board switch together.
            initTimer();
            mChessBoard.openChessClick();
        } else {
            // On the rival's turn, the rival mark takes the other camp's colour; with own camp 2
            // the rival is shown in red.
            if (string1040Model.getCamp() == 2) {
                rivalRoundImg.setImageResource(R.drawable.game_top_tips_red01);
                myselfRoundImg.setImageResource(R.drawable.game_top_tips_zw02);
            } else {
                rivalRoundImg.setImageResource(R.drawable.game_top_tips_blue01);
                myselfRoundImg.setImageResource(R.drawable.game_top_tips_zw02);
            }
            mChessBoard.closeChessClick();
            // The countdown restarts on both sides' turns, so gameTv always counts the current
            // move.
            initTimer();
        }
    }

    /**
     * Only a toast is shown. The board stays empty and socket messages go unhandled, because the
     * listener is added only in getChessListSuccess.
     */
    @Override
    public void getChessListFail(String message) {
        showToast(message);
    }

    /**
     * Fills hongBaoCloseDialog with the opened amount, the balance and the amount still to earn
     * before withdrawal; 0.5 gives "再赚0.5元可提现".
     */
    @Override
    public void getRedPacketAwardSuccess(RedPacketAwardModel model) {
        TextView hongbaoOpenMoney = hongBaoCloseDialog.findViewById(R.id.hongbao_open_money);
        TextView balance = hongBaoCloseDialog.findViewById(R.id.hongbao_tixian_btn);
        TextView badWithdraw = hongBaoCloseDialog.findViewById(R.id.hongbao_bad_withdraw_money);
        hongbaoOpenMoney.setText(model.getOpenMoney());
        balance.setText(model.getBalance());
        badWithdraw.setText("再赚" + model.getBadWithdrawMoney() + "元可提现");
    }

    @Override
    public void getRedPacketAwardFail(String message) {
        showToast(message);
    }

    @Override
    public void getAwardSuccess(List<AwardModel> awardModels) {
    }

    @Override
    public void getAwardFail(String message) {
        showToast(message);
    }

    /**
     * The strings are the preset chat phrases. Tapping one copies it into the input without
     * sending it.
     */
    @Override
    public void getUserInfoSuccess(List<String> configBeans) {
        gameChatListAdapter.setNewInstance(configBeans);
        gameChatListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                sendMessageText.setText(configBeans.get(position));
            }
        });
    }

    @Override
    public void getUerInfoFail(String code) {
    }

    /**
     * Content draws behind the status bar because fitsSystemWindows is false, and the status bar
     * text is dark.
     */
    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(true, 0.2f).navigationBarColor(getNavigationBarColor());
        mImmersionBar.init();
    }

    @Override
    public void onOpen(WebSocket webSocket) {

    }

    /**
     * Dispatches each socket reply by its code. The data arrives as an untyped Object, so each
     * branch writes it back to JSON and reads it into the model for that code.
     */
    @Override
    public void onMessage(BaseResp<Object> baseResp) {
        // 1210 is a draw offer from the rival: the refuse button sends 1212 and the accept button
        // sends 1211.
        if (baseResp.getCode() == 1210) {
            // The list and the model are shared by both buttons, because either button closes the
            // dialog after one click.
            List<Object> gameList = new ArrayList<>();
            DaoJuModel daoJuModel = new DaoJuModel();
            GameQiuheDialog gameQiuheDialog = new GameQiuheDialog(this);
            gameQiuheDialog.findViewById(R.id.jujue_btn).setOnClickListener(view -> {
                gameList.add("game");
                daoJuModel.setCode("1212");
                gameList.add(daoJuModel);
                SocketUtils.getSocketUtils().sendMessage(gameList);
                gameQiuheDialog.dismiss();
            });
            gameQiuheDialog.findViewById(R.id.tongyi_btn).setOnClickListener(view -> {
                gameList.add("game");
                daoJuModel.setCode("1211");
                gameList.add(daoJuModel);
                SocketUtils.getSocketUtils().sendMessage(gameList);
                gameQiuheDialog.dismiss();
            });
            gameQiuheDialog.show();
        } else if (baseResp.getCode() == 1040) {
            divideCamp(gson.fromJson(gson.toJson(baseResp.getData()), String1040Model.class));
        } else if (baseResp.getCode() == 1101) {
            // On 1101 the sound plays first, then the board opens the piece at the given square.
            GameUtils.playSound(this, R.raw.fan);
            String1101Model model = gson.fromJson(gson.toJson(baseResp.getData()), String1101Model.class);
            mChessBoard.openChessView(model.getX(), model.getY());
        } else if (baseResp.getCode() == 1111) {
            // 1111 starts a turn. Its start time and its length are saved even before a camp is
            // known.
            String1111Model model = gson.fromJson(gson.toJson(baseResp.getData()), String1111Model.class);
            SPUtils.getInstance().put("gameRoomTime", System.currentTimeMillis());
            // timeout is in seconds and is stored as milliseconds, so 30 becomes 30000.0.
            SPUtils.getInstance().put("gameRoomTimeout", model.getTimeout() * 1000.0F);
            // showTurn reads string1040Model, so a turn is only shown once a camp is known.
            if (string1040Model == null) return;
            showTurn(model.getTurn());
        } else if (baseResp.getCode() == 1102) {
            //走棋
            String1102Model model = gson.fromJson(gson.toJson(baseResp.getData()), String1102Model.class);
            String1102Model.PosBean posOld = model.getPosOld();
            String1102Model.PosBean posNew = model.getPosNew();
            // The board call takes the old position first, as the outgoing moveChessView does.
            mChessBoard.moveChessView(posOld.getX(), posOld.getY(), posNew.getX(), posNew.getY());
        } else if (baseResp.getCode() == 1203) {
            // 1203 ends the match with the draw dialog, which shows the gold gained and the level
            // icon.
            GameUtils.playSound(this, R.raw.pingju);
            // Subscribers on the default EventBus are told to refresh the user info.
            EventBus.getDefault().post(new RefreshserInfoEventBean());
            String1203Model model = gson.fromJson(gson.toJson(baseResp.getData()), String1203Model.class);
            //评局弹窗
            gamePingjuDialog = new GamePingjuDialog(this);
            ViewGroup adContainer = gamePingjuDialog.findViewById(R.id.express_container);
            showJuHeBannerAd(adContainer);
            TextView goldNum = gamePingjuDialog.findViewById(R.id.gold_num);
            ImageView levelImg = gamePingjuDialog.findViewById(R.id.level_img);
            // The dialog's buttons are kept in fields so that the draw doubling callbacks can
            // switch them.
            pingjuPopClose = gamePingjuDialog.findViewById(R.id.pingju_pop_close);
            pingjuPopJiabei = gamePingjuDialog.findViewById(R.id.pingju_pop_jiabei);
            pingjuPopJixu = gamePingjuDialog.findViewById(R.id.pingju_pop_jixu);
            goldNum.setText("+" + model.getGold());
            GameUtils.initLevel(levelImg, model.getLevel());
            pingjuJingbiJiabeiBtn = gamePingjuDialog.findViewById(R.id.pingju_jingbi_jiabei_btn);
            pingjuJingbiJiabeiBtn.setText("金币加倍");
            //广告管理
            AdConfigModel adConfig = MyApplication.getAdConfig();
            // A missing ad config returns here, before the share and close buttons are wired and
            // before the dialog is shown.
            if (adConfig == null) return;
            if (adConfig.getApp_ad_status() == 20) {
                for (int i = 0; i < adConfig.getList().size(); i++) {
                    String source = String.valueOf(adConfig.getList().get(i).getAd_config().getSource());
                    AdConfigModel.ListBean.AdConfigBean.RatioBean ratio = adConfig.getList().get(i).getAd_config().getRatio();
                    // Entry 13 governs doubling after both a draw and a win. With its status at 20
                    // the doubling and close buttons show; otherwise only the continue button
                    // shows.
                    if (adConfig.getList().get(i).getAds_id() == 13) {
                        if (adConfig.getList().get(i).getAd_status() == 20) {
                            pingjuPopJiabei.setVisibility(View.VISIBLE);
                            pingjuPopClose.setVisibility(View.VISIBLE);
                            pingjuPopJixu.setVisibility(View.GONE);
                            // The draw is made at click time with this entry's ratio, so each tap
                            // can choose a different path.
                            pingjuPopJiabei.setOnClickListener(view -> {
                                loadingDialog.show();
                                int start = 0;
                                // This is the same 1-to-sum draw as the page banner. With shares
                                // 20, 30, 10 and 40, a draw of 1 to 20 grants gold without a
                                // video, 21 to 50 plays the RewardVideoAD path, 61 to 100 plays
                                // the RewardVideoController path, and 51 to 60 plays the Ks path.
                                int end = ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40();
                                int range = start + new Random().nextInt(end);//包含开头，不包含结尾
                                int randomNum = range + 1;
                                if (randomNum >= 0 && randomNum <= ratio.get_$10()) {
                                    //该份额不展示广告: the gold is doubled at once, as after the video
                                    loadingDialog.dismiss();
                                    mvpPresenter.getAward("gold", 10);
                                    pingjuPopJiabei.setVisibility(View.GONE);
                                    pingjuPopClose.setVisibility(View.GONE);
                                    pingjuPopJixu.setVisibility(View.VISIBLE);
                                    pingjuPopJixu.setOnClickListener(v -> {
                                        gamePingjuDialog.dismiss();
                                        finish();
                                    });
                                } else if (randomNum > ratio.get_$10() && randomNum <= ratio.get_$10() + ratio.get_$20()) {
                                    //优量汇
                                    showYouLiangAdPingjuFanbei();
                                } else if (randomNum > ratio.get_$10() + ratio.get_$20() + ratio.get_$30() && randomNum <= ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40()) {
                                    //聚合
                                    showJuHeJiliPingjuFanbeiAd();
                                } else {
                                    //快手
                                    showKuaishouJilishipinAdPingjuFanbei(0L /* 快手激励广告位id */);
                                }
                            });
                        } else {
                            pingjuPopJiabei.setVisibility(View.GONE);
                            pingjuPopClose.setVisibility(View.GONE);
                            pingjuPopJixu.setVisibility(View.VISIBLE);
                            pingjuPopJixu.setOnClickListener(view -> {
                                gamePingjuDialog.dismiss();
                                finish();
                            });
                        }
                    }
                }
            }

            // Sharing uses the cached user's general share data and does nothing when there is no
            // user.
            gamePingjuDialog.findViewById(R.id.pingju_pop_xuanyao).setOnClickListener(view -> {
                if (userInfo == null) return;
                ShareUtil.shareWx(this, userInfo.getShare().getGeneral().getPath(), userInfo.getShare().getGeneral().getWebpageTitle(),
                        userInfo.getShare().getGeneral().getWebpageDesc(), userInfo.getShare().getGeneral().getThumbImageUrl());
            });
            // Closing without doubling ends the activity.
            pingjuPopClose.setOnClickListener(view -> {
                gamePingjuDialog.dismiss();
                finish();
            });
            gamePingjuDialog.show();
        } else if (baseResp.getCode() == 1202) {
            // 1202 shows the loss dialog with a greyed level icon and its own banner; closing it
            // ends the activity.
            GameUtils.playSound(this, R.raw.lost);
            EventBus.getDefault().post(new RefreshserInfoEventBean());
            String1202Model model = gson.fromJson(gson.toJson(baseResp.getData()), String1202Model.class);
            //失败弹窗
            GameShibaiDialog gameShibaiDialog = new GameShibaiDialog(this);
            ViewGroup adContainer = gameShibaiDialog.findViewById(R.id.express_container);
            showJuHeBannerAd(adContainer);
            ImageView levelImg = gameShibaiDialog.findViewById(R.id.level_img);
            TextView shibaiPopClose = gameShibaiDialog.findViewById(R.id.shibai_pop_close);
            GameUtils.initHuiLevel(levelImg, model.getLevel());
            shibaiPopClose.setOnClickListener(view -> {
                gameShibaiDialog.dismiss();
                finish();
            });
            gameShibaiDialog.show();
        } else if (baseResp.getCode() == 1201) {
            // 1201 keeps the win result, wires the red packet dialog's buttons and shows that
            // dialog with a feed ad. The win dialog comes later.
            GameUtils.playSound(this, R.raw.win);
            EventBus.getDefault().post(new RefreshserInfoEventBean());
            string1201Model = gson.fromJson(gson.toJson(baseResp.getData()), String1201Model.class);

            // This only wires up and shows the hongbao dialog. The win dialog is built later by
            // initGameYing from string1201Model, once the red packet flow ends.
            View hongbaoOpen = gameHongBaoDialog.findViewById(R.id.hongbao_open);
            // Opening the packet draws on entry 8. Without a video, the packet opens at once;
            // otherwise one of three reward video paths starts.
            hongbaoOpen.setOnClickListener(view -> {
                loadingDialog.show();
                // played ends up true only when the last entry 8 in the list drew a number above
                // its no-ad share.
                boolean played = false;
                AdConfigModel adConfig = MyApplication.getAdConfig();
                if (adConfig != null && adConfig.getApp_ad_status() == 20) {
                    for (int i = 0; i < adConfig.getList().size(); i++) {
                        String source = String.valueOf(adConfig.getList().get(i).getAd_config().getSource());
                        AdConfigModel.ListBean.AdConfigBean.RatioBean ratio = adConfig.getList().get(i).getAd_config().getRatio();
                        String ad_title = adConfig.getList().get(i).getAd_title();
                        if (adConfig.getList().get(i).getAds_id() == 8) {
                            if (adConfig.getList().get(i).getAd_status() == 20) {
                                int start = 0;
                                int end = ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40();
                                int range = start + new Random().nextInt(end);//包含开头，不包含结尾
                                int randomNum = range + 1;
                                // With a no-ad share of 20, a draw of 20 leaves played false and a
                                // draw of 21 sets it to true.
                                played = randomNum > ratio.get_$10();
                                if (randomNum >= 0 && randomNum <= ratio.get_$10()) {
                                    //该份额不展示广告
                                } else if (randomNum > ratio.get_$10() && randomNum <= ratio.get_$10() + ratio.get_$20()) {
                                    //优量汇
                                    showYouLiangAd();
                                } else if (randomNum > ratio.get_$10() + ratio.get_$20() + ratio.get_$30() && randomNum <= ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40()) {
                                    //聚合
                                    showJuHeJiliAd();
                                } else {
                                    //快手
                                    showKuaishouJilishipinAd(0L /* 快手红包激励广告位id */);
                                }
                            }
                        }
                    }
                }
                // No video to play (no ad config, ads off, no slot 8, or the no-ad share): the red
                // packet opens at once, as after the video.
                if (!played) {
                    loadingDialog.dismiss();
                    mvpPresenter.getOpenHongbao(0);
                    hongBaoCloseDialog.findViewById(R.id.hongbao_close_tixian_btn).setOnClickListener(v -> {
                        toActivity(WithdrawDepositActivity.class);
                        hongBaoCloseDialog.dismiss();
                    });
                    hongBaoCloseDialog.findViewById(R.id.hongbao_pop_close).setOnClickListener(v -> {
                        initGameYing();
                        hongBaoCloseDialog.dismiss();
                    });
                    hongBaoCloseDialog.show();
                    gameHongBaoDialog.dismiss();
                }
            });
            // Withdrawing from the unopened packet goes to WithdrawDepositActivity without showing
            // the win dialog.
            gameHongBaoDialog.findViewById(R.id.hongbao_tixian_btn).setOnClickListener(view -> {
                toActivity(WithdrawDepositActivity.class);
                gameHongBaoDialog.dismiss();
                finishActivity(this);
            });
            // Closing skips the red packet and leads to the win dialog.
            gameHongBaoDialog.findViewById(R.id.hongbao_close).setOnClickListener(view -> {
                if (hongBaoCloseDialog != null && hongBaoCloseDialog.isShowing()) {
                    hongBaoCloseDialog.dismiss();
                }
                if (hongBaoCloseDialog != null && gameHongBaoDialog.isShowing()) {
                    gameHongBaoDialog.dismiss();
                }
                initGameYing();
            });

            //广告管理
            AdConfigModel adConfig = MyApplication.getAdConfig();
            // With no ad config the method returns before gameHongBaoDialog is shown, although its
            // buttons are already wired.
            if (adConfig == null) return;
            if (adConfig.getApp_ad_status() == 20) {
                for (int i = 0; i < adConfig.getList().size(); i++) {
                    int ads_id = adConfig.getList().get(i).getAds_id();
                    AdConfigModel.ListBean.AdConfigBean.RatioBean ratio = adConfig.getList().get(i).getAd_config().getRatio();
                    // Entry 3 picks a feed ad for the red packet dialog's challenges_ad_layout
                    // with the same 1-to-sum draw; the no-ad share leaves the slot empty.
                    if (ads_id == 3) {
                        if (adConfig.getList().get(i).getAd_status() == 20) {
                            int start = 0;
                            int end = ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40();
                            int range = start + new Random().nextInt(end);//包含开头，不包含结尾
                            int randomNum = range + 1;
                            if (randomNum >= 0 && randomNum <= ratio.get_$10()) {
                                //该份额不展示广告
                            } else if (randomNum > ratio.get_$10() && randomNum <= ratio.get_$10() + ratio.get_$20()) {
                                //优量汇
                                ViewGroup adContainer = gameHongBaoDialog.findViewById(R.id.challenges_ad_layout);
                                ADUtils.showYouLiangMessageAd(this, adContainer, "GDT_FEED_POS_ID");
                            } else if (randomNum > ratio.get_$10() + ratio.get_$20() + ratio.get_$30() && randomNum <= ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40()) {
                                //聚合信息流
                                ViewGroup adContainer = gameHongBaoDialog.findViewById(R.id.challenges_ad_layout);
                                showJuHeXingxiLiuAd(adContainer);
                            } else {
                                //快手
                                ViewGroup adContainer = gameHongBaoDialog.findViewById(R.id.challenges_ad_layout);
                                initKuaishouXinxiliuAd(0L /* 快手信息流广告位id */, adContainer);
                            }
                        }
                    }
                }
            }
            gameHongBaoDialog.show();
        } else if (baseResp.getCode() == 1057) {
            String1057Model model = gson.fromJson(gson.toJson(baseResp.getData()), String1057Model.class);
        } else if (baseResp.getCode() == 1200) {
            // 1200 ends the match. The listener is removed here as well as in onDestroy.
            showToast("对局结束");
            SocketUtils.getSocketUtils().removeSocketListener(this);
            finish();
        } else if (baseResp.getCode() == 1000) {
            // 1000 closes the screen, and onDestroy then removes the socket listener.
            showToast("连接关闭");
            finish();
        } else if (baseResp.getCode() == 1214) {
            showToast(baseResp.getReadme());
        } else if (baseResp.getCode() == 1053) {
            showToast(baseResp.getReadme());
        } else if (baseResp.getCode() == 1061) {
            showToast(baseResp.getReadme());
        } else if (baseResp.getCode() == 1212) {
            showToast(baseResp.getReadme());
        } else if (baseResp.getCode() == 1050) {
            showToast(baseResp.getReadme());
            mChessBoard.closeOtherChessSelect(null);
        } else if (baseResp.getCode() == 2002) {
            showToast(baseResp.getReadme());
        } else if (baseResp.getCode() == 2003) {
            // 2003 carries the rival's chat line; an empty line shows no bubble.
            GameReceptionChatModel model = gson.fromJson(gson.toJson(baseResp.getData()), GameReceptionChatModel.class);
            String message = model.getMessage();
            if (TextUtils.isEmpty(message)) return;
            initRivalTimer(message);
        }
    }

    /**
     * Each call builds a fresh GameShengliDialog and rebinds the shared win fields, so the
     * doubling callbacks act on the newest dialog. Ad entry 13 decides between a doubling button
     * with close and a continue button alone.
     */
    private void initGameYing() {
        // Shows the win kept from the 1201 message. This method is reached from the hongbao
        // dialog's close button, from the ad error paths and from the hongBaoCloseDialog close
        // button.
        gameShengliDialog = new GameShengliDialog(this);
        ViewGroup adContainer = gameShengliDialog.findViewById(R.id.express_container);
        showJuHeBannerAd(adContainer);
        goldSuccessNum = gameShengliDialog.findViewById(R.id.gold_num);
        ImageView levelImg = gameShengliDialog.findViewById(R.id.level_img);
        // The dialog starts with the plain gold, such as "+25"; doubling rewrites the number.
        goldSuccessNum.setText("+" + string1201Model.getGold());
        GameUtils.initLevel(levelImg, string1201Model.getLevel());
        shengliJingbiJiabeiBtn = gameShengliDialog.findViewById(R.id.shengli_jingbi_jiabei_btn);
        shengliPopClose = gameShengliDialog.findViewById(R.id.shengli_pop_close);
        shengliPopJaibei = gameShengliDialog.findViewById(R.id.shengli_pop_jaibei);
        shengliPopJixu = gameShengliDialog.findViewById(R.id.shengli_pop_jixu);
        goldDouble = gameShengliDialog.findViewById(R.id.gold_double);
        imageDouble = gameShengliDialog.findViewById(R.id.image_double);
        // The doubled badge stays hidden until doubling succeeds.
        goldDouble.setVisibility(View.GONE);
        shengliJingbiJiabeiBtn.setText("金币加倍");
        //广告管理
        AdConfigModel adConfig = MyApplication.getAdConfig();
        // With no ad config the method returns here, before the share and close buttons are wired
        // and before show() is called.
        if (adConfig == null) return;
        if (adConfig.getApp_ad_status() == 20) {
            for (int i = 0; i < adConfig.getList().size(); i++) {
                String source = String.valueOf(adConfig.getList().get(i).getAd_config().getSource());
                AdConfigModel.ListBean.AdConfigBean.RatioBean ratio = adConfig.getList().get(i).getAd_config().getRatio();
                String ad_title = adConfig.getList().get(i).getAd_title();
                if (adConfig.getList().get(i).getAds_id() == 13) {
                    if (adConfig.getList().get(i).getAd_status() == 20) {
                        shengliPopJaibei.setVisibility(View.VISIBLE);
                        shengliPopClose.setVisibility(View.VISIBLE);
                        shengliPopJixu.setVisibility(View.GONE);
                        // Tapping doubling draws as in the draw dialog: the no-ad share doubles at
                        // once, and the other shares start the RewardVideoAD,
                        // RewardVideoController or Ks video.
                        shengliPopJaibei.setOnClickListener(view -> {
                            loadingDialog.show();
                            int start = 0;
                            int end = ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40();
                            int range = start + new Random().nextInt(end);//包含开头，不包含结尾
                            int randomNum = range + 1;
                            if (randomNum >= 0 && randomNum <= ratio.get_$10()) {
                                //该份额不展示广告: the gold is doubled at once, as after the video
                                loadingDialog.dismiss();
                                mvpPresenter.getAward("gold", 10);
                                shengliPopJaibei.setVisibility(View.GONE);
                                shengliPopClose.setVisibility(View.GONE);
                                shengliPopJixu.setVisibility(View.VISIBLE);
                                shengliPopJixu.setOnClickListener(v -> {
                                    gameShengliDialog.dismiss();
                                    finish();
                                });
                                goldDouble.setVisibility(View.VISIBLE);
                                imageDouble.setVisibility(View.GONE);
                                goldSuccessNum.setText("+" + string1201Model.getGold() * 2);
                            } else if (randomNum > ratio.get_$10() && randomNum <= ratio.get_$10() + ratio.get_$20()) {
                                //优量汇
                                showYouLiangAdSuccessFanbei();
                            } else if (randomNum > ratio.get_$10() + ratio.get_$20() + ratio.get_$30() && randomNum <= ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40()) {
                                //聚合
                                showJuHeJiliSuccessFanbeiAd();
                            } else {
                                //快手
                                showKuaishouJilishipinAdSuccessFanbei(0L /* 快手激励广告位id */);
                            }
                        });
                    } else {
                        shengliPopJaibei.setVisibility(View.GONE);
                        shengliPopClose.setVisibility(View.GONE);
                        shengliPopJixu.setVisibility(View.VISIBLE);
                        shengliPopJixu.setOnClickListener(view -> {
                            gameShengliDialog.dismiss();
                            finish();
                        });
                    }
                }
            }
        }
        gameShengliDialog.findViewById(R.id.shengli_pop_xuanyao).setOnClickListener(view -> {
            if (userInfo == null) return;
            ShareUtil.shareWx(this, userInfo.getShare().getGeneral().getPath(), userInfo.getShare().getGeneral().getWebpageTitle(),
                    userInfo.getShare().getGeneral().getWebpageDesc(), userInfo.getShare().getGeneral().getThumbImageUrl());
        });
        // Close ends the activity without dismissing the dialog first.
        shengliPopClose.setOnClickListener(view -> {
            finish();
        });
        gameShengliDialog.show();
    }


    @Override
    public void onClose() {
    }

    /**
     * A socket error shows its message and leaves the match running.
     */
    @Override
    public void onError(Throwable e) {
        showToast(e.getMessage());
    }

    @Override
    public void onReconnect() {
    }

    /**
     * Stops socket delivery and releases the feed ad before the base teardown, then cancels both
     * countdowns.
     */
    @Override
    protected void onDestroy() {
        SocketUtils.getSocketUtils().removeSocketListener(this);
        if (expressADController != null) {
            expressADController.onDestroy();
            expressADController = null;
        }
        super.onDestroy();
        closeTimer();
        closeChatTimer();
    }

    //棋盘下棋计时器
    private void initTimer() {
        // Cancels any running countdown first. The chat bubbles keep their own timer.
        closeTimer();
        // Runs for 29 seconds with 1-second ticks. onFinish does nothing, so the last number shown
        // stays when time runs out.
        gameDownTimer = new CountDownTimer(29 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                gameTv.setVisibility(View.VISIBLE);
                // The +1 rounds up, so 29000 ms left reads "30s" and 28500 ms left reads "29s".
                gameTv.setText(millisUntilFinished / 1000 + 1 + "s");
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    //消息发送者计时器
    private void initSelfTimer(String message) {
        // Replaces any bubble still on screen, whether it is the player's own or the rival's.
        closeChatTimer();
        // Runs for two seconds with 1-second ticks. Each tick shows the own bubble and the left
        // arrow again, and onFinish hides both bubbles and both arrows.
        chatDownTimer = new CountDownTimer(2 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                selfChatShow.setVisibility(View.VISIBLE);
                rivalChatShow.setVisibility(View.GONE);
                chatShowSjLeft.setVisibility(View.VISIBLE);
                chatShowSjRight.setVisibility(View.GONE);
                selfChatShow.setText(message);
            }

            @Override
            public void onFinish() {
                selfChatShow.setVisibility(View.GONE);
                rivalChatShow.setVisibility(View.GONE);
                chatShowSjLeft.setVisibility(View.GONE);
                chatShowSjRight.setVisibility(View.GONE);
            }
        }.start();
    }

    //消息接收者计时器
    private void initRivalTimer(String message) {
        // Works like initSelfTimer but for the rival's bubble, which uses the right arrow.
        closeChatTimer();
        chatDownTimer = new CountDownTimer(2 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                chatShowSjLeft.setVisibility(View.GONE);
                chatShowSjRight.setVisibility(View.VISIBLE);
                rivalChatShow.setVisibility(View.VISIBLE);
                selfChatShow.setVisibility(View.GONE);
                rivalChatShow.setText(message);
            }

            @Override
            public void onFinish() {
                chatShowSjLeft.setVisibility(View.GONE);
                chatShowSjRight.setVisibility(View.GONE);
                rivalChatShow.setVisibility(View.GONE);
                selfChatShow.setVisibility(View.GONE);
            }
        }.start();
    }

    private void closeTimer() {
        if (gameDownTimer != null) {
            // Resets the label for the next turn before cancelling; with no earlier timer nothing
            // changes.
            gameTv.setText("30");
            gameDownTimer.cancel();
        }
    }

    /**
     * Cancelling skips onFinish, so a bubble stays visible until the next timer's first tick
     * replaces it.
     */
    private void closeChatTimer() {
        if (chatDownTimer != null) {
            chatDownTimer.cancel();
        }
    }

}
