/*
 * Runs one online animal-chess match against a matched opponent, relaying the player's actions
 * over a shared socket and applying the server's replies to the board and the on-screen hints.
 * initView reads the match connection info from the intent. initData fills in the two players,
 * asks the presenter for piece attributes and chat phrases, and picks a banner ad. When the piece
 * list arrives, getChessListSuccess registers the socket listener and builds the board. Board
 * callbacks send coded ["game", model] messages, and onMessage handles incoming messages by
 * numeric code: camp, flip, move, turn, chat and result. The camp in string1040Model must be set
 * before showTurn runs, and two CountDownTimers drive the turn countdown and the chat bubbles
 * until onDestroy cancels them.
 */
package com.app.animalchess.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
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
import com.app.animalchess.model.String1004Model;
import com.app.animalchess.model.String1040Model;
import com.app.animalchess.model.String1057Model;
import com.app.animalchess.model.String1101Model;
import com.app.animalchess.model.String1102Model;
import com.app.animalchess.model.String1111Model;
import com.app.animalchess.model.String1201Model;
import com.app.animalchess.model.String1202Model;
import com.app.animalchess.model.String1203Model;
import com.app.animalchess.mvp.presenter.GamePresenter;
import com.app.animalchess.mvp.view.GameView;
import com.app.animalchess.utils.ADUtils;
import com.app.animalchess.utils.Banner2Controller;
import com.app.animalchess.utils.GameUtils;
import com.app.animalchess.utils.SocketUtils;
import com.app.animalchess.utils.Voice.VoiceUtils;
import com.app.animalchess.utils.glide.GlideUtils;
import com.app.animalchess.widget.AnimalChess.AnimalChessListener;
import com.app.animalchess.widget.AnimalChess.AnimalChessView;
import com.app.animalchess.widget.BannerController;
import com.app.animalchess.widget.FriendGamePingjuDialog;
import com.app.animalchess.widget.FriendGameShengliDialog;
import com.app.animalchess.widget.FriendGameShibaiDialog;
import com.app.animalchess.widget.GameGuizeDialog;
import com.app.animalchess.widget.GameQiuheDialog;
import com.app.animalchess.widget.GamepropDialog;
import com.app.animalchess.widget.HongBaoCloseDialog;
import com.app.animalchess.widget.HongBaoDialog;
import com.app.animalchess.widget.StrokeTextView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.WebSocket;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the presenter view, click, board and socket callback interfaces, so presenter
 * results, taps, board events and server messages all update the same fields of this one screen.
 */
public class FriendGameActivity extends MvpActivity<GamePresenter> implements GameView, View.OnClickListener, AnimalChessListener, SocketUtils.SocketCallback {
    private ImageView chatBtn;
    private LinearLayout chatList;
    private TextView rivalChatShow;
    private TextView selfChatShow;
    private ImageView chatShowSjLeft;
    private ImageView chatShowSjRight;
    private ImageView blueSexImg;
    private ImageView redSexImg;
    private StrokeTextView sendBtn;
    private EditText sendMessageText;
    /**
     * Server payloads arrive as untyped objects; this instance turns each payload back into JSON
     * and parses it into the model class for its code.
     */
    private Gson gson = new Gson();

    @Override
    protected GamePresenter createPresenter() {
        // Passes this activity for both constructor arguments; presenter results come back through
        // the GameView methods such as getChessListSuccess and getUserInfoSuccess.
        return new GamePresenter(this, this);
    }

    private AnimalChessView mChessBoard;          //棋盘
    private TextView tvRed;
    private TextView tvBlue;
    private ImageView myselfRoundImg;
    private ImageView rivalRoundImg;
    private RecyclerView gameChatListRecycler;
    private TextView boutShowTv;
    private ImageView daojuBtn;
    private ImageView myImg;
    private ImageView rivalImg;
    private TextView gameTv;
    /**
     * The turn countdown. The chat bubbles keep their own timer.
     */
    private CountDownTimer gameDownTimer;
    /**
     * Drives the two-second chat bubbles; the self and rival bubbles share it, so a new message
     * cancels whichever bubble is still showing.
     */
    private CountDownTimer chatDownTimer;
    /**
     * Read by getRedPacketAwardSuccess, which looks up text views inside it, so it must be
     * assigned before that result arrives.
     */
    private HongBaoCloseDialog hongBaoCloseDialog;
    private GameChatListAdapter gameChatListAdapter;
    /**
     * Banner slot on the main layout; initData either fills it from one ad source or hides it.
     */
    private ViewGroup container;
    /**
     * Board pieces built by the presenter from the piece list and the match coordinates, then
     * handed to the board.
     */
    private List<ChessListModel.ListBean> chessData;
    /**
     * Match connection info from the intent; initData and getChessListSuccess read both players,
     * the turn, the camp and the coordinates from it, so it must be present.
     */
    private String1004Model lianJieModel;
    /**
     * The player's camp (1 red, otherwise blue); set by divideCamp and read by showTurn to pick
     * turn images, so a turn update needs a camp first.
     */
    private String1040Model string1040Model;
    private HongBaoDialog hongBaoDialog;
    private ImageView ruleBtn;
    /**
     * The last message passed to onMessage, stored before the message is handled.
     */
    private BaseResp<Object> latestResp;

    @Override
    protected int getView() {
        // Friend matches use the activity_game layout.
        return R.layout.activity_game;
    }

    @Override
    protected void initView() {

        //获取匹配好对手后的链接信息
        lianJieModel = (String1004Model) getIntent().getSerializableExtra("lianJieModel");

        // The player's own name and sex go into the blue-labelled views and the rival's into the
        // red ones, as filled in by initData.
        tvBlue = findViewById(R.id.tv_blue);
        tvRed = findViewById(R.id.tv_red);

        redSexImg = findViewById(R.id.red_sex_img);
        blueSexImg = findViewById(R.id.blue_sex_img);
        myselfRoundImg = findViewById(R.id.myself_round_img);
        rivalRoundImg = findViewById(R.id.rival_round_img);
        //消息列表
        gameChatListRecycler = findViewById(R.id.game_chat_list_recycler);
        sendMessageText = findViewById(R.id.send_message_text);

        sendBtn = findViewById(R.id.send_btn);
        chatBtn = findViewById(R.id.chat_btn);

        //消息框
        chatList = findViewById(R.id.chat_list);

        selfChatShow = findViewById(R.id.self_chat_show);
        rivalChatShow = findViewById(R.id.rival_chat_show);

        chatShowSjRight = findViewById(R.id.chat_show_sj_right);
        chatShowSjLeft = findViewById(R.id.chat_show_sj_left);


        boutShowTv = findViewById(R.id.bout_show);

        StrokeTextView qiuheBtn = findViewById(R.id.qiuhe_btn);
        daojuBtn = findViewById(R.id.daoju_btn);

        StrokeTextView renshuBtn = findViewById(R.id.renshu_btn);

        myImg = findViewById(R.id.my_img);
        rivalImg = findViewById(R.id.rival_img);
        gameTv = findViewById(R.id.game_tv);
        container = findViewById(R.id.express_container);

        ImageView gameMusicBtn = findViewById(R.id.game_music_btn);
        gameMusicBtn.setOnClickListener(this);
        // The music toggle icon starts from the current playback state of the shared voice player.
        if (VoiceUtils.getInstance().isPlaying()) {
            gameMusicBtn.setImageResource(R.drawable.home_top_btn_switch_open);
        } else {
            gameMusicBtn.setImageResource(R.drawable.home_top_btn_switch_cloth);
        }

        ruleBtn = findViewById(R.id.rule_btn);
        ruleBtn.setOnClickListener(this);

        mChessBoard = findViewById(R.id.checkerboard);
        // Board events such as flip, move, fight and select come back through this activity's
        // AnimalChessListener methods.
        mChessBoard.setAnimalChessListener(this);

        //求和、道具、认输、发送、聊天按钮
        qiuheBtn.setOnClickListener(this);
        daojuBtn.setOnClickListener(this);
        renshuBtn.setOnClickListener(this);
        sendBtn.setOnClickListener(this);
        chatBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // Both avatars load as circles, with a gray placeholder shape shown until the image
        // arrives.
        GlideUtils.getInstance().loadCircleImage(lianJieModel.getRival().getHeadimgurl(), R.drawable.shape_gray_def_head_bg, rivalImg);
        GlideUtils.getInstance().loadCircleImage(lianJieModel.getSelf().getHeadimgurl(), R.drawable.shape_gray_def_head_bg, myImg);

        //获取棋盘中棋子属性
        mvpPresenter.getChessList();

        //获取用户个人信息
        mvpPresenter.getUserInfo();


        tvBlue.setText(lianJieModel.getSelf().getNickname());
        tvRed.setText(lianJieModel.getRival().getNickname());

        // Sex code 1 shows the boy icon, 2 shows the girl icon, and any other value hides the
        // icon; for example, a rival sex of 0 leaves redSexImg gone.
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

        // The quick chat phrases from getUserInfoSuccess fill this list.
        gameChatListRecycler.setLayoutManager(new LinearLayoutManager(this));
        gameChatListAdapter = new GameChatListAdapter();
        gameChatListRecycler.setAdapter(gameChatListAdapter);


        AdConfigModel adConfig = MyApplication.getAdConfig();

        // Without an ad config the method returns here, so the opening turn hints at the end are
        // not set by this call; an app ad status other than 20 skips only the ad loop.
        if (adConfig == null) {
            return;
        }
        if (adConfig.getApp_ad_status() == 20) {
            // Visits every configured entry. The banner entry (ads_id 9) hides the container when
            // its ad_status is not 20.
            for (int i = 0; i < adConfig.getList().size(); i++) {

                AdConfigModel.ListBean.AdConfigBean ad_config = adConfig.getList().get(i).getAd_config();
                int source = ad_config.getSource();
                AdConfigModel.ListBean.AdConfigBean.RatioBean ratio = ad_config.getRatio();
                String ad_title = adConfig.getList().get(i).getAd_title();

                //如果是Banner广告
                if (adConfig.getList().get(i).getAds_id() == 9) {

                    if (adConfig.getList().get(i).getAd_status() == 20) {

                        // Draws a number from 1 to the sum of the four weights. With weights 10,
                        // 20, 30, 40 (sum 100): 1–10 shows nothing, 11–30 calls showGdtBannerAd,
                        // 61–100 calls showJuHeBannerAd, and 31–60 falls to the last branch, which
                        // loads the Kuaishou feed ad.
                        int random = new Random().nextInt((ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40())) + 1;

                        //按各广告源的比例随机选择展示的广告
                        if (random >= 0 && random <= ratio.get_$10()) {

                            //该区间不展示广告

                            //广点通广告
                        } else if (random > ratio.get_$10() && random <= (ratio.get_$10() + ratio.get_$20())) {
                            showGdtBannerAd();
                            //聚合广告
                        } else if (random > (ratio.get_$10() + ratio.get_$20() + ratio.get_$30()) && random <= (ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40())) {
                            //聚合广告
                            showJuHeBannerAd();
                            //快手广告
                        } else {
                            //快手广告
                            //容器顶部
                            initKuaishouBnnerAd(6348000011L, container);
                            // Gives the slot a white background behind the feed ad.
                            container.setBackgroundResource(R.color.color_ffffff);
                        }

                    } else {
                        // A disabled banner entry hides the slot entirely, so it takes no space on
                        // screen.
                        container.setVisibility(View.GONE);
                    }
                }
            }
        }


        //初始回合提示
        if (lianJieModel.isYour_turn()) {

            // Who moves first comes from the match info; the camp-coloured images set by
            // divideCamp or showTurn replace these later.
            myselfRoundImg.setImageResource(R.drawable.game_top_tips_wzt_02);

            rivalRoundImg.setImageResource(R.drawable.game_top_tips_zw01);
        } else {
            rivalRoundImg.setImageResource(R.drawable.game_top_tips_wzt_01);

            myselfRoundImg.setImageResource(R.drawable.game_top_tips_zw01);
        }
    }

    private void showCsjBannerAd() {
        // Fills the shared banner slot through ADUtils, using a fixed slot key string.
        ADUtils.showBannerAd(this, container, "CSJ_BANNER_AD_ID");
    }

    private void showJuHeBannerAd() {
        // Creates a new controller on each call and loads the banner into the slot; the listener
        // callbacks do nothing.
        BannerController bannerController = new BannerController();
        bannerController.loadAdWithCallback(this, "GROMORE_BANNER_AD_ID", container, new TTAdBannerListener() {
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
            public void onAdClosed() {

            }

            @Override
            public void onAdLeftApplication() {

            }
        });
    }

    private void showGdtBannerAd() {
        // Loads and shows the banner in the slot in one call.
        Banner2Controller banner2Controller = new Banner2Controller();
        banner2Controller.preAndShowBanner(this, container, "GDT_BANNER_AD_ID");
    }

    private void initKuaishouBnnerAd(long posId, ViewGroup viewGroup) {
        // Requests exactly one feed ad for the given position id; the loaded view goes into
        // viewGroup.
        KsScene scene = new KsScene.Builder(posId) // 此posId为快手联盟后台获取的代码位ID
                .adNum(1) // 请求广告数量为1
                .build();
        KsAdSDK.getLoadManager().loadFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> adList) {
                // An empty or null result leaves the container unchanged.
                if (adList == null || adList.isEmpty()) {
                    return;
                }
                for (KsFeedAd mFeedAd : adList) {
                    if (mFeedAd == null) {
                        continue;
                    }

                    //禁用声音
                    mFeedAd.setVideoPlayConfig(new KsAdVideoPlayConfig.Builder().videoSoundEnable(false).dataFlowAutoStart(false).build());
                    mFeedAd.setVideoSoundEnable(false);
                    //广告交互监听
                    mFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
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

                    View mAdView = mFeedAd.getFeedView(FriendGameActivity.this);
                    if (mAdView != null) {
                        ViewParent parent = mAdView.getParent();
                        if (parent == null) {
                            //添加显示容器
                            viewGroup.removeAllViews();
                            viewGroup.addView(mAdView);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void openChess(int chessId, int x, int y) {

        List<Object> objects = new ArrayList<>();

        GameModel gameModel = new GameModel();

        // Each outgoing message is a two-element list: the channel name ("game" or "chat"), then a
        // model that holds a code and its data.
        objects.add("game");

        gameModel.setCode("1101");

        gameModel.setData(new GameModel.DataBean(x, y));

        objects.add(gameModel);

        SocketUtils.getSocketUtils().sendMessage(objects);

        // Flipping a piece also closes the chat panel and clears any draft text.
        chatList.setVisibility(View.GONE);
        sendMessageText.setText("");
    }

    //update turns image
    @Override
    public void updateTurns(boolean isTurn) {
        // Board-driven turn images: true shows the rival's red hint with the player's blue
        // highlight, and false shows the opposite pair.
        if (isTurn) {
            rivalRoundImg.setImageResource(R.drawable.game_top_tips_red01);
            myselfRoundImg.setImageResource(R.drawable.game_top_tips_blue02);

        } else {
            rivalRoundImg.setImageResource(R.drawable.game_top_tips_blue01);
            myselfRoundImg.setImageResource(R.drawable.game_top_tips_red02);
        }
    }

    @Override
    public void moveChessView(int oldX, int oldY, int newX, int newY) {

        List<Object> objects = new ArrayList<>();

        GameMoveModel gameMoveModel = new GameMoveModel();


        objects.add("game");

        gameMoveModel.setCode("1102");

        GameMoveModel.DataBean dataBean = new GameMoveModel.DataBean();

        dataBean.setPos_new(new GameMoveModel.DataBean.PosBean(newX, newY));
        dataBean.setPos_old(new GameMoveModel.DataBean.PosBean(oldX, oldY));

        gameMoveModel.setData(dataBean);

        objects.add(gameMoveModel);
        //发送移动消息
        SocketUtils.getSocketUtils().sendMessage(objects);

    }

    @Override
    public void gameFighting(String oneAnimal, int level) {
        if (oneAnimal.equals("鼠")) {
            GameUtils.playSound(this, R.raw.dongwu_1);
        } else if (oneAnimal.equals("猫")) {
            GameUtils.playSound(this, R.raw.dongwu_2);
        } else if (oneAnimal.equals("狗")) {
            GameUtils.playSound(this, R.raw.dongwu_3);
        } else if (oneAnimal.equals("狼")) {
            GameUtils.playSound(this, R.raw.dongwu_4);
        } else if (oneAnimal.equals("豹")) {
            GameUtils.playSound(this, R.raw.dongwu_5);
        } else if (oneAnimal.equals("虎")) {
            GameUtils.playSound(this, R.raw.dongwu_6);
        } else if (oneAnimal.equals("狮")) {
            GameUtils.playSound(this, R.raw.dongwu_7);
        } else if (oneAnimal.equals("象")) {
            GameUtils.playSound(this, R.raw.dongwu_8);
        }
    }

    @Override
    public void selectChess() {
        GameUtils.playSound(this, R.raw.select);
    }

    @Override
    public void onClick(View v) {

        // A single DaoJuModel serves both the draw-request and the resign cases; only its code is
        // set before it is sent.
        DaoJuModel daoJuModel = new DaoJuModel();
        switch (v.getId()) {
            case R.id.game_music_btn:
                // The icon shows the state after the toggle: if music is playing now it is about
                // to pause, so the closed icon is set and MusicModel(false) is posted before the
                // player flips state.
                if (VoiceUtils.getInstance().isPlaying()) {
                    ((ImageView) v).setImageResource(R.drawable.home_top_btn_switch_cloth);

                    EventBus.getDefault().post(new MusicModel(false));
                } else {
                    ((ImageView) v).setImageResource(R.drawable.home_top_btn_switch_open);

                    EventBus.getDefault().post(new MusicModel(true));

                }

                VoiceUtils.getInstance().continueOrPausePlay();
                break;
            case R.id.send_btn:

                // The text is sent exactly as typed, and the player's own bubble shows it for two
                // seconds through initSelfTimer.
                String text = sendMessageText.getText().toString();

                //2001 对局聊天
                GameChatModel gameChatModel = new GameChatModel();

                List<Object> chatObjects = new ArrayList<>();

                chatObjects.add("chat");
                gameChatModel.setCode("2001");
                gameChatModel.setData(new GameChatModel.DataBean(text));

                chatObjects.add(gameChatModel);

                SocketUtils.getSocketUtils().sendMessage(chatObjects);

                initSelfTimer(text);

                chatList.setVisibility(View.GONE);
                sendMessageText.setText("");

                break;
            case R.id.rule_btn:

                GameGuizeDialog gameGuizeDialog = new GameGuizeDialog(this);

                // The rules dialog has its own banner slot with the same id as the main layout's
                // slot, and it is filled before the dialog shows.
                ViewGroup ggContainer = gameGuizeDialog.findViewById(R.id.express_container);

                ADUtils.showBannerAd(this, ggContainer, "CSJ_DIALOG_BANNER_AD_ID");
                gameGuizeDialog.show();
                break;
            case R.id.chat_btn:
                chatList.setVisibility(View.VISIBLE);
                break;

            case R.id.daoju_btn:
                //发送
                List<Object> propObjects = new ArrayList<>();

                // The prop message (code 1103, data 1) is built up front but is sent only when the
                // dialog's prop button is tapped.
                DaoJuModel propModel = new DaoJuModel();

                propObjects.add("game");
                propModel.setCode("1103");
                propModel.setData(new DaoJuModel.DataBean(1));
                propObjects.add(propModel);

                GamepropDialog gamepropDialog = new GamepropDialog(this);

                TextView myPropTv = gamepropDialog.findViewById(R.id.prop_num);
                ImageView propBtn = gamepropDialog.findViewById(R.id.prop_btn);
                propBtn.setOnClickListener(v1 -> {
                    SocketUtils.getSocketUtils().sendMessage(propObjects);
                    gamepropDialog.dismiss();
                });

                gamepropDialog.show();


                break;
            case R.id.qiuhe_btn:

                //发送求和消息
                List<Object> objects = new ArrayList<>();
                objects.add("game");
                // Code 1210 asks the rival for a draw; the rival's side receives it in its own
                // 1210 branch of onMessage.
                daoJuModel.setCode("1210");
                objects.add(daoJuModel);
                SocketUtils.getSocketUtils().sendMessage(objects);
                showToast("已发送求和请求");

                break;
            case R.id.renshu_btn:

                List<Object> resignObjects = new ArrayList<>();

                resignObjects.add("game");
                // Resignation (code 1213) is sent at once, with no confirmation dialog.
                daoJuModel.setCode("1213");
                resignObjects.add(daoJuModel);
                SocketUtils.getSocketUtils().sendMessage(resignObjects);


                break;
            default:
                break;
        }
    }


    @Override
    public void getChessListSuccess(ChessListModel chessModel) {
        //注册socket消息监听
        SocketUtils.getSocketUtils().addSocketListener(this);

        // Missing match info or a missing piece list stops here with a toast, and the board is
        // never initialised.
        if (lianJieModel == null || chessModel.getList() == null) {
            showToast("获取棋子属性错误");
            return;
        }

        // The presenter combines the piece attributes with the match coordinates into the list the
        // board draws.
        chessData = mvpPresenter.getChessData(chessModel.getList(), lianJieModel.getCoord());

        mChessBoard.initChessView(chessData);

        //轮到我走. A rejoined match names the camp in its 1004, and no 1040 comes again.
        if (lianJieModel.getSelf().getCamp() != 0) {
            String1040Model campModel = new String1040Model();
            campModel.setCamp(lianJieModel.getSelf().getCamp());
            divideCamp(campModel);
            // A rejoined match sets the camp and then shows the turn from the match info, which
            // starts the countdown and sets the board's clickability.
            showTurn(lianJieModel.isYour_turn());
        } else if (lianJieModel.isYour_turn()) {
            initTimer();
            //开启棋盘点击
            mChessBoard.openChessClick();
        }
    }

    /**
     * The camp named by a 1040, or by the 1004 of a rejoined match.
     */
    private void divideCamp(String1040Model model) {
        // Stores the camp for showTurn, tells the board, and sets the hints. Camp 1 counts as red
        // and any other value as blue; for example, camp 2 shows the blue toast and passes true to
        // the board's updateTurns.
        string1040Model = model;
        mChessBoard.divideCamp(string1040Model.getCamp());
        //更新当前回合方
        mChessBoard.updateTurns(string1040Model.getCamp() == 2);

        ToastUtils.showLong("您是" + ((string1040Model.getCamp() == 1) ? "红" : "蓝") + "方棋子哦！");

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

        //开启棋盘点击
        mChessBoard.openChessClick();
    }

    /**
     * Whose turn it is, as a 1111 says, or as the 1004 of a rejoined match says.
     */
    private void showTurn(boolean turn) {
        // Images follow the stored camp. On the player's own turn, camp 1 shows red02 and any
        // other camp blue02; on the rival's turn, camp 2 shows the red rival image and any other
        // camp the blue one. The countdown restarts for both sides' turns, and only the player's
        // own turn opens the board.
        if (turn) {

            //轮到我走
            if (string1040Model.getCamp() == 1) {
                myselfRoundImg.setImageResource(R.drawable.game_top_tips_red02);

                rivalRoundImg.setImageResource(R.drawable.game_top_tips_zw01);
            } else {
                myselfRoundImg.setImageResource(R.drawable.game_top_tips_blue02);

                rivalRoundImg.setImageResource(R.drawable.game_top_tips_zw01);
            }
            initTimer();
            //开启棋盘点击
            mChessBoard.openChessClick();
        } else {
            if (string1040Model.getCamp() == 2) {
                rivalRoundImg.setImageResource(R.drawable.game_top_tips_red01);

                myselfRoundImg.setImageResource(R.drawable.game_top_tips_zw02);
            } else {
                rivalRoundImg.setImageResource(R.drawable.game_top_tips_blue01);

                myselfRoundImg.setImageResource(R.drawable.game_top_tips_zw02);
            }

            //不是我走-关闭棋盘点击
            mChessBoard.closeChessClick();
            initTimer();
        }
    }

    @Override
    public void getChessListFail(String msg) {
        showToast(msg);
    }

    @Override
    public void getAwardSuccess(List<AwardModel> models) {

    }

    @Override
    public void getAwardFail(String msg) {

    }

    @Override
    public void getRedPacketAwardSuccess(RedPacketAwardModel model) {

        // Fills three text views of the red-packet dialog: the opened amount, the balance on the
        // withdraw button, and how much more must be earned before withdrawing.
        TextView hongbaoOpenMoney = hongBaoCloseDialog.findViewById(R.id.hongbao_open_money);
        TextView tixianBtn = hongBaoCloseDialog.findViewById(R.id.hongbao_tixian_btn);
        TextView badWithdrawMoney = hongBaoCloseDialog.findViewById(R.id.hongbao_bad_withdraw_money);

        hongbaoOpenMoney.setText(model.getOpenMoney());
        tixianBtn.setText(model.getBalance());
        badWithdrawMoney.setText("再赚" + model.getBadWithdrawMoney() + "元可提现");
    }

    @Override
    public void getRedPacketAwardFail(String msg) {
        showToast(msg);
    }

    @Override
    public void getUerInfoFail(String msg) {

    }

    @Override
    public void getUserInfoSuccess(List<String> configBeans) {

        // The phrases become chat suggestions; tapping one copies it into the input box, and the
        // send button then sends it.
        gameChatListAdapter.setNewInstance(configBeans);

        gameChatListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                sendMessageText.setText(configBeans.get(position));
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        // Content draws under the status bar with dark status icons, using the base class's
        // navigation bar colour.
        mImmersionBar = ImmersionBar.with(this).
                fitsSystemWindows(false).
                statusBarDarkFont(true, 0.2f).
                navigationBarColor(getNavigationBarColor());
        mImmersionBar.init();
    }

    @Override
    public void onOpen(WebSocket webSocket) {

    }

    /**
     * 监听服务器消息
     */
    @Override
    public void onMessage(BaseResp<Object> baseResp) {

        // The 1201 branch reads the message back from this field.
        latestResp = baseResp;

        // Handles the message by numeric code, one branch per code; codes with no branch are
        // ignored.
        if (baseResp.getCode() == 1210) {
            List<Object> objects = new ArrayList<>();
            DaoJuModel daoJuModel = new DaoJuModel();

            // The rival asked for a draw: refusing sends 1212 and accepting sends 1211, each
            // through the shared list and model, and both then close the dialog.
            GameQiuheDialog gameQiuheDialog = new GameQiuheDialog(this);
            gameQiuheDialog.findViewById(R.id.jujue_btn).setOnClickListener(v -> {
                objects.add("game");
                daoJuModel.setCode("1212");
                objects.add(daoJuModel);
                SocketUtils.getSocketUtils().sendMessage(objects);
                gameQiuheDialog.dismiss();
            });
            gameQiuheDialog.findViewById(R.id.tongyi_btn).setOnClickListener(v -> {
                objects.add("game");
                daoJuModel.setCode("1211");
                objects.add(daoJuModel);
                SocketUtils.getSocketUtils().sendMessage(objects);
                gameQiuheDialog.dismiss();
            });
            gameQiuheDialog.show();

        } else if (baseResp.getCode() == 1040) {
            //分配阵营
            divideCamp(gson.fromJson(gson.toJson(baseResp.getData()), String1040Model.class));

        } else if (baseResp.getCode() == 1101) {

            //翻棋音效
            GameUtils.playSound(this, R.raw.fan);

            //翻开的棋子位置
            String1101Model string1101Model = gson.fromJson(gson.toJson(baseResp.getData()), String1101Model.class);

            //翻开该位置的棋子
            mChessBoard.openChessView(string1101Model.getX(), string1101Model.getY());


        } else if (baseResp.getCode() == 1111) {
            //轮次
            String1111Model string1111Model = gson.fromJson(gson.toJson(baseResp.getData()), String1111Model.class);
            //更新开始时间
            SPUtils.getInstance().put("gameRoomTime", System.currentTimeMillis());
            //更新等待结果时间
            SPUtils.getInstance().put("gameRoomTimeout", string1111Model.getTimeout() * 1000f);

            // showTurn needs the camp set by an earlier 1040 or by a rejoined match's info.
            showTurn(string1111Model.getTurn());
        } else if (baseResp.getCode() == 1102) {
            //对手走棋

            //将服务器返回的Object转为json后再解析成对应的模型
            String1102Model string1102Model = gson.fromJson(gson.toJson(baseResp.getData()), String1102Model.class);
            String1102Model.PosBean posOld = string1102Model.getPosOld();
            String1102Model.PosBean posNew = string1102Model.getPosNew();

            // Old position first, as the board method expects and the outgoing moveChessView
            // callback gives it.
            mChessBoard.moveChessView(posOld.getX(), posOld.getY(), posNew.getX(), posNew.getY());

        } else if (baseResp.getCode() == 1203) {

            // The draw, loss and win branches each play a sound, show a result dialog with its own
            // banner and a level image, and finish the activity when the close button is tapped.
            GameUtils.playSound(this, R.raw.pingju);
            //平局
            String1203Model string1203Model = gson.fromJson(gson.toJson(baseResp.getData()), String1203Model.class);

            FriendGamePingjuDialog friendGamePingjuDialog = new FriendGamePingjuDialog(this);

            ViewGroup gpContainer = friendGamePingjuDialog.findViewById(R.id.express_container);
            ADUtils.showBannerAd(this, gpContainer, "CSJ_DIALOG_BANNER_AD_ID");

            ImageView levelImg = friendGamePingjuDialog.findViewById(R.id.level_img);

            StrokeTextView pingjuPopClose = friendGamePingjuDialog.findViewById(R.id.pingju_pop_close);

            GameUtils.initLevel(levelImg, string1203Model.getLevel());

            pingjuPopClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    friendGamePingjuDialog.dismiss();

                    finish();
                }
            });

            friendGamePingjuDialog.show();
        } else if (baseResp.getCode() == 1202) {
            GameUtils.playSound(this, R.raw.lost);
            String1202Model string1202Model = gson.fromJson(gson.toJson(baseResp.getData()), String1202Model.class);

            FriendGameShibaiDialog friendGameShibaiDialog = new FriendGameShibaiDialog(this);
            ViewGroup gsContainer = friendGameShibaiDialog.findViewById(R.id.express_container);
            ADUtils.showBannerAd(this, gsContainer, "CSJ_DIALOG_BANNER_AD_ID");
            ImageView levelImg = friendGameShibaiDialog.findViewById(R.id.level_img);
            StrokeTextView popClose = friendGameShibaiDialog.findViewById(R.id.shibai_pop_close);
            // The loss dialog sets its level image with initHuiLevel, while the draw and win
            // dialogs use initLevel.
            GameUtils.initHuiLevel(levelImg, string1202Model.getLevel());
            popClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    friendGameShibaiDialog.dismiss();
                    finish();
                }
            });
            friendGameShibaiDialog.show();

        } else if (baseResp.getCode() == 1201) {

            GameUtils.playSound(this, R.raw.win);

            // latestResp was assigned this same response at the top of onMessage.
            String1201Model string1201Model = gson.fromJson(gson.toJson(latestResp.getData()), String1201Model.class);

            FriendGameShengliDialog friendGameShengliDialog = new FriendGameShengliDialog(this);
            ViewGroup sContainer = friendGameShengliDialog.findViewById(R.id.express_container);
            ADUtils.showBannerAd(this, sContainer, "CSJ_DIALOG_BANNER_AD_ID");
            ImageView levelImg = friendGameShengliDialog.findViewById(R.id.level_img);
            StrokeTextView popClose = friendGameShengliDialog.findViewById(R.id.shengli_pop_close);
            GameUtils.initLevel(levelImg, string1201Model.getLevel());
            popClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    friendGameShengliDialog.dismiss();
                    finish();
                }
            });
            friendGameShengliDialog.show();

        } else if (baseResp.getCode() == 1057) {


            String1057Model string1057Model = gson.fromJson(gson.toJson(baseResp.getData()), String1057Model.class);


        } else if (baseResp.getCode() == 1200) {
            // Match end (1200) and connection close (1000) show a toast and finish the activity at
            // once.
            showToast("对局结束");
            finish();
        } else if (baseResp.getCode() == 1000) {
            showToast("连接关闭");
            finish();
        } else if (baseResp.getCode() == 1214) {
            // Codes 1214, 1053, 1061 and 1212 only show the server's readme text.
            showToast(baseResp.getReadme());
        } else if (baseResp.getCode() == 1053) {
            showToast(baseResp.getReadme());
        } else if (baseResp.getCode() == 1061) {
            showToast(baseResp.getReadme());
        } else if (baseResp.getCode() == 1212) {
            showToast(baseResp.getReadme());
        } else if (baseResp.getCode() == 1050) {

            showToast(baseResp.getReadme());
            // Code 1050 also clears any piece selection on the board.
            mChessBoard.closeOtherChessSelect(null);

        } else if (baseResp.getCode() == 2002) {

            //发消息
            showToast(baseResp.getReadme());
        } else if (baseResp.getCode() == 2003) {

            GameReceptionChatModel gameReceptionChatModel = gson.fromJson(gson.toJson(baseResp.getData()), GameReceptionChatModel.class);

            String message = gameReceptionChatModel.getMessage();

            // An empty rival message shows no bubble and leaves the current bubble as it is.
            if (TextUtils.isEmpty(message)) {
                return;
            }
            initRivalTimer(message);
        }
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onReconnect() {

    }

    @Override
    public void onError(Throwable throwable) {
        // Socket errors show the throwable's message as a toast.
        showToast(throwable.getMessage());
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no further socket messages reach this activity, then cancels both
        // timers so their ticks stop updating views.
        SocketUtils.getSocketUtils().removeSocketListener(this);

        super.onDestroy();
        closeTimer();
        closeChatTimer();
    }

    private void initTimer() {
        closeTimer();

        // Runs 29 s with 1 s ticks, and the label adds one second; the first tick, at about 29000
        // ms left, shows "30s", and each later tick counts down. onFinish does nothing, so the
        // last text stays on screen.
        gameDownTimer = new CountDownTimer(29000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                gameTv.setVisibility(View.VISIBLE);

                gameTv.setText((millisUntilFinished / 1000 + 1) + "s");
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    private void initSelfTimer(String text) {

        closeChatTimer();

        // Shows the own chat bubble for about two seconds.
        chatDownTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long l) {
                selfChatShow.setVisibility(View.VISIBLE);
                rivalChatShow.setVisibility(View.GONE);

                chatShowSjLeft.setVisibility(View.VISIBLE);
                chatShowSjRight.setVisibility(View.GONE);

                selfChatShow.setText(text);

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

    private void initRivalTimer(String text) {

        closeChatTimer();

        // Mirrors initSelfTimer for the rival's bubble, showing the right pointer instead of the
        // left one.
        chatDownTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long l) {

                chatShowSjLeft.setVisibility(View.GONE);
                chatShowSjRight.setVisibility(View.VISIBLE);

                rivalChatShow.setVisibility(View.VISIBLE);
                selfChatShow.setVisibility(View.GONE);
                rivalChatShow.setText(text);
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

    /**
     * Resets the countdown text to "30" only when a timer existed, then cancels it.
     */
    private void closeTimer() {
        if (gameDownTimer != null) {
            gameTv.setText("30");
            gameDownTimer.cancel();
        }
    }

    private void closeChatTimer() {
        // Cancelling skips the old timer's onFinish, so the next timer's first tick sets every
        // bubble's visibility itself.
        if (chatDownTimer != null) {
            chatDownTimer.cancel();
        }
    }


}
