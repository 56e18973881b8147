/*
 * Shows the player's profile screen: initView looks up the views and attaches the prop list
 * adapter. initData must run after it because it writes into those views. initData asks the
 * presenter for fresh user info and the prop list, starts an interstitial ad, and fills name,
 * level, win statistics and balance from the user info cached in MyApplication. The presenter's
 * results arrive through the PersonalCenterView callbacks, which fill the prop list and the mouse
 * and card counts. The cached ad config decides whether the banner container and tixianLayout are
 * shown, and a weighted random draw picks which ad network fills the banner.
 */
package com.app.animalchess.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.animalchess.R;
import com.app.animalchess.activity.base.MvpActivity;
import com.app.animalchess.adapter.PropListAdapter;
import com.app.animalchess.application.MyApplication;
import com.app.animalchess.model.AdConfigModel;
import com.app.animalchess.model.PropListModel;
import com.app.animalchess.model.UserInfoModel;
import com.app.animalchess.mvp.presenter.PersonalCenterPresenter;
import com.app.animalchess.mvp.view.PersonalCenterView;
import com.app.animalchess.utils.ADUtils;
import com.app.animalchess.utils.Banner2Controller;
import com.app.animalchess.utils.glide.GlideUtils;
import com.app.animalchess.widget.BannerController;
import com.app.animalchess.widget.InterstitialADController;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;

public class PersonalCenterActivity extends MvpActivity<PersonalCenterPresenter> implements PersonalCenterView, View.OnClickListener {

    private TextView userName;
    private TextView userUid;
    private ImageView userImg;
    private TextView gradingTv;
    private ImageView gradingImg;
    private TextView paimingTv;
    private TextView shengliTv;
    private TextView jushuTv;
    private TextView shenglvTv;
    private TextView moneyYue;
    private TextView tixianBtn;
    private TextView mouseNum;
    private TextView cardNum;
    private LinearLayout tixianLayout;
    /**
     * Starts empty and is filled only when getpropListSuccess hands it a list.
     */
    private PropListAdapter propListAdapter;
    private RecyclerView daojuRecycler;
    /**
     * Shared target of every banner path (GDT, Kuaishou, JuHe and showAd); its visibility follows
     * the config entry with ads_id 2.
     */
    private ViewGroup container;
    private BannerController bannerController;
    /**
     * Kept in a field so onDestroy can release the interstitial that initData starts.
     */
    private InterstitialADController interstitialADController;

    @Override
    protected PersonalCenterPresenter createPresenter() {
        // The activity itself implements PersonalCenterView, whose callbacks further down receive
        // the presenter's results.
        return new PersonalCenterPresenter(this,this);
    }

    @Override
    protected int getView() {
        return R.layout.activity_personalcenter;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Runs after super so mImmersionBar is configured by the base class first; content is not
        // inset for the status bar and its icons stay light.
        mImmersionBar.fitsSystemWindows(false).statusBarDarkFont(false).init();
    }

    @Override
    protected void initView() {

        TextView settingBtn = findViewById(R.id.setting_btn);
        ImageView closeImg = findViewById(R.id.personal_center_close);
        userImg = findViewById(R.id.user_img);
        userName = findViewById(R.id.user_name);
        userUid = findViewById(R.id.user_uid);
        gradingImg = findViewById(R.id.grading_img);
        gradingTv = findViewById(R.id.grading_tv);
        paimingTv = findViewById(R.id.paiming);
        shengliTv = findViewById(R.id.shengli);
        jushuTv = findViewById(R.id.jusghu);
        shenglvTv = findViewById(R.id.shenglv);
        moneyYue = findViewById(R.id.money_yue);
        tixianBtn = findViewById(R.id.tixian_btn);
        mouseNum = findViewById(R.id.mouse_num);
        cardNum = findViewById(R.id.card_num);
        tixianLayout = findViewById(R.id.tixian_layout);
        container = findViewById(R.id.express_container);
        daojuRecycler = findViewById(R.id.daoju_recycler);
        // The RecyclerView lays out no items until it has a layout manager, so this is set before
        // the adapter is attached.
        daojuRecycler.setLayoutManager(new LinearLayoutManager(this));
        propListAdapter = new PropListAdapter();
        daojuRecycler.setAdapter(propListAdapter);

        // All three clickable views share onClick, which dispatches on the view id.
        settingBtn.setOnClickListener(this);
        closeImg.setOnClickListener(this);
        tixianBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // These calls come before the null check, so they run even when no cached user info
        // exists. All other fields are filled from the cached MyApplication copy.
        mvpPresenter.getUserInfo();
        // Results come back asynchronously through getpropListSuccess or getpropListFail.
        mvpPresenter.getPropList("prop");
        // The interstitial starts on every entry to this screen, before and regardless of the ad
        // config checked further down.
        showJuHeChapingAd();

        final UserInfoModel userInfoModel = MyApplication.getUserInfo();
        // Without cached info every field keeps its layout default, though the mouse and card
        // counts can still arrive through getUserInfoSuccess.
        if(userInfoModel == null){
            return;
        }

            // Loads the avatar cropped to a circle, with animal_icon as the placeholder.
            GlideUtils.getInstance().loadCircleImage(userInfoModel.getWxinfo().getHeadimgurl(), R.drawable.animal_icon, userImg);

        userName.setText("昵称:" + userInfoModel.getWxinfo().getNickname());
        userUid.setText("ID:" + userInfoModel.getUserinfo().getUid());
        int level = userInfoModel.getProp().getLevel();
        initLevel(gradingImg,gradingTv,level);

        paimingTv.setText(userInfoModel.getProp().getRank());
        shengliTv.setText(userInfoModel.getProp().getPk_win_number());
        jushuTv.setText(userInfoModel.getProp().getPk_number());

        // Both counts become doubles so the win rate keeps its fraction: 7 wins in 20 games gives
        // div(700.0, 20.0, 2) = 35.0, shown as "35.0%"; with 0 games div returns 0 and the text is
        // "0.0%".
        double pk_win_num = new Double(userInfoModel.getProp().getPk_win_number());
        double pk_num = new Double(userInfoModel.getProp().getPk_number());
        Double pk_shenglv = div(pk_win_num * 100, pk_num, 2);
        shenglvTv.setText(pk_shenglv + "%");


        double balance = userInfoModel.getUserinfo().getBalance();
        //用四舍五入保留两位小数
        double roundedBalance = new BigDecimal(balance).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        // String.valueOf drops trailing zeros, so a balance of 3.5 is shown as "3.5", not "3.50".
        moneyYue.setText(String.valueOf(roundedBalance));

        AdConfigModel adConfigModel = MyApplication.getAdConfig();
        // Without an ad config the banner container and tixianLayout keep their layout visibility.
        if(adConfigModel == null){
            return;
        }
        // Entries are applied only when app_ad_status is 20; any other value leaves both views as
        // laid out.
        if(adConfigModel.getApp_ad_status() == 20){
            for(int i =0;i<adConfigModel.getList().size();i++){
                String source = String.valueOf(adConfigModel.getList().get(i).getAd_config().getSource());
                AdConfigModel.ListBean.AdConfigBean.RatioBean ratioBean = adConfigModel.getList().get(i).getAd_config().getRatio();
                String title = adConfigModel.getList().get(i).getAd_title();
                int ads_id = adConfigModel.getList().get(i).getAds_id();
                // Only ads_id 2 and 11 are acted on. Every entry with a matching id runs its own
                // pass, including its own random draw.
                if(ads_id == 2){
                    if(adConfigModel.getList().get(i).getAd_status() == 20){
                        container.setVisibility(View.VISIBLE);

                        //分一下用哪个平台的App搞周期的概率
                        Random random = new Random();
                        // Adds the four ratio weights and draws from 1 to that sum; nextInt needs
                        // a positive bound, so weights that add up to 0 throw
                        // IllegalArgumentException.
                        int randInt = random.nextInt(ratioBean.get_$10()+ratioBean.get_$20()+ratioBean.get_$30()+ratioBean.get_$40())+1;

                        // With weights 10, 20, 30 and 40 the draw falls in 1 to 100. Then 1–10
                        // shows no ad, 11–30 runs gdtBanner, 61–100 runs showJuHeBannerAd, and the
                        // remaining 31–60 fall to the Kuaishou else branch.
                        if (randInt >= 0 && randInt <= ratioBean.get_$10()) {
                            //不展示广告

                        } else if (randInt > ratioBean.get_$10() && randInt <= ratioBean.get_$10()+ ratioBean.get_$20()) {
                            //广点通
                            gdtBanner();

                        } else if (randInt > ratioBean.get_$10()+ ratioBean.get_$20()+ratioBean.get_$30() && randInt <= ratioBean.get_$10()+ ratioBean.get_$20()+ratioBean.get_$30()+ratioBean.get_$40()) {
                            //聚合
                            showJuHeBannerAd();
                        }else {
                            //快手
                            showKuaishouBnnerAd(6348000012L,container);
                            // Set right after the asynchronous load is started, so the white
                            // background appears before any Kuaishou view arrives.
                            container.setBackgroundResource(R.color.color_ffffff);
                        }
                    }else {
                        container.setVisibility(View.GONE);
                    }
                }else if(ads_id == 11){
                    if(adConfigModel.getList().get(i).getAd_status() == 20){
                        tixianLayout.setVisibility(View.VISIBLE);
                    }else {
                        tixianLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 提供(相对)精确的除法运算。当发生除不尽的情况时，由scale参数指定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double div(Double v1, Double v2, int scale) {
        // A negative scale is rejected before any arithmetic, because BigDecimal.divide needs a
        // scale of zero or more.
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // A negative divisor returns 0 instead of a negative quotient.
        if (v2<0){
            return 0;
        }
        // toString gives the shortest decimal form of each double, so 0.1 is parsed as exactly 0.1
        // and not as its longer binary expansion.
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        // A divisor whose float value is 0 (0.0, or one too small for a float) returns 0, so
        // divide never throws ArithmeticException here.
        if(b2.floatValue() == 0){
            return 0;
        }else {
            // Rounds half up at the given scale: 200 / 3 at scale 2 gives 66.67.
            return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        }

    }

    public static String formatMoney(double money) {  //只保留两位小数，直接舍弃
        // FLOOR rounds toward negative infinity, and "0.00" always prints two decimals: 3.459
        // gives "3.45", 3 gives "3.00" and -1.231 gives "-1.24".
        DecimalFormat decimalFormat=new DecimalFormat("0.00");
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        return decimalFormat.format(money);
    }

    @Override
    public void onClick(View view) {
        // Each branch finishes this activity, so it is no longer on the back stack when the opened
        // screen is closed.
        switch (view.getId()){
            case R.id.setting_btn:
                toActivity(SettingActivity.class);
                finish();
                break;
            case R.id.personal_center_close:
                finish();
                break;
            case R.id.tixian_btn:
                toActivity(WithdrawDepositActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void getpropListSuccess(List<PropListModel> propListModels) {
        // setNewInstance replaces the whole list, so a repeated request does not append
        // duplicates.
        propListAdapter.setNewInstance(propListModels);
    }

    @Override
    public void getpropListFail(String msg) {

    }

    @Override
    public void getUserInfoSuccess(UserInfoModel userInfoModel) {
        // Only these two counts come from the fresh result; the other fields keep the cached
        // values written by initData.
        mouseNum.setText(userInfoModel.getProp().getMouse());
        cardNum.setText(userInfoModel.getProp().getCard());
    }

    @Override
    public void getUerInfoFail(String msg) {

    }

    private void showAd() {

        // Loads a banner through ADUtils into container, the same view that the other banner paths
        // fill.
        ADUtils.showBannerAd(PersonalCenterActivity.this, container, "YOUR_CSJ_BANNER_ID");
    }

    private void gdtBanner(){
        // A new controller is created for each call and is held only in this local variable.
        Banner2Controller  banner2Controller = new Banner2Controller();
        banner2Controller.preAndShowBanner(PersonalCenterActivity.this,container,"YOUR_GDT_BANNER_ID");
    }
    /**
     * 　快手广告
     * @param posId
     * @param adContainer
     */
    private void showKuaishouBnnerAd(long posId, ViewGroup adContainer) {
        // Asks the Kuaishou SDK for a single feed ad at posId.
        KsScene scene = new KsScene.Builder(posId)
                .adNum(1)
                .build();
        KsAdSDK.getLoadManager().loadFeedAd(scene,new KsLoadManager.FeedAdListener() {

            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                //正确返回结果
                if(list == null || list.isEmpty()){
                    return;
                }
                for (KsFeedAd mFeedAd : list) {
                    if (mFeedAd == null) {
                        continue;
                    }
                    final KsFeedAd.AdInteractionListener adInteractionListener = new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onAdShow() {
                        }

                        @Override
                        public void onDislikeClicked() {
                        }
                    };
                    // Video ads are set to play muted and with dataFlowAutoStart off; the sound
                    // flag is also set directly on the ad.
                    mFeedAd.setVideoPlayConfig(new KsAdVideoPlayConfig.Builder()

                            .videoSoundEnable(false)

                            .dataFlowAutoStart(false)

                            .build());

                    mFeedAd.setVideoSoundEnable(false);
                    mFeedAd.setAdInteractionListener(adInteractionListener);

                    View feedView = mFeedAd.getFeedView(PersonalCenterActivity.this);
                    // A view can have only one parent, so a feed view that is already attached is
                    // skipped. removeAllViews leaves only the newest feed view in the container.
                    if (feedView != null && feedView.getParent() == null) {
                        adContainer.removeAllViews();
                        adContainer.addView(feedView);
                    }
                }
            }

        });

    }
    /**
     * 聚合Banner广告
     */
    private void showJuHeBannerAd() {
        // All listener callbacks are empty, so show, click and close events change nothing on this
        // screen.
        bannerController = new BannerController();
        bannerController.loadAdWithCallback(PersonalCenterActivity.this, "YOUR_JUHE_BANNER_ID", container, new TTAdBannerListener() {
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
     * 聚合插屏广告
     */
    private void showJuHeChapingAd() {
        // Kept in the field so onDestroy can call its onDestroy.
        interstitialADController = new InterstitialADController();
        interstitialADController.showInterstitialAD(this, "YOUR_JUHE_INTERSTITIAL_ID");
    }
    @Override
    protected void onDestroy() {

        // Setting the field to null after releasing makes a second call skip the release.
        if (interstitialADController != null) {
            interstitialADController.onDestroy();
            interstitialADController = null;
        }
        super.onDestroy();

    }

    /**
     * Maps level 1–29 to a badge image and a title. From level 4 on, the drawable number is one
     * below the level (level 10 uses level_09), and levels 2 and 3 share the two level_02
     * variants. Any level outside 1–29 leaves both views unchanged.
     */
    private void initLevel(ImageView gradingImg,TextView gradingTv,int level){
        if(level == 1){
            gradingImg.setImageResource(R.drawable.level_01);
            gradingTv.setText("萌新原木");
        }else if(level == 2){
            gradingImg.setImageResource(R.drawable.level_02_1);
            gradingTv.setText("动物黑铁I");
        }else if(level == 3){
            gradingImg.setImageResource(R.drawable.level_02_2);
            gradingTv.setText("动物黑铁II");

        }else if(level == 4){
            gradingImg.setImageResource(R.drawable.level_03);
            gradingTv.setText("动物青铜I");

        }else if(level == 5){
            gradingImg.setImageResource(R.drawable.level_04);
            gradingTv.setText("动物青铜II");

        }else if(level == 6){
            gradingImg.setImageResource(R.drawable.level_05);
            gradingTv.setText("动物白银I");

        }else if(level == 7){
            gradingImg.setImageResource(R.drawable.level_06);
            gradingTv.setText("动物白银II");

        }else if(level == 8){
            gradingImg.setImageResource(R.drawable.level_07);
            gradingTv.setText("动物白银III");

        }else if(level == 9){
            gradingImg.setImageResource(R.drawable.level_08);
            gradingTv.setText("动物黄金I");

        }else if(level == 10){
            gradingImg.setImageResource(R.drawable.level_09);
            gradingTv.setText("动物黄金II");

        }else if(level == 11){
            gradingImg.setImageResource(R.drawable.level_10);
            gradingTv.setText("动物黄金III");

        }else if(level == 12){
            gradingImg.setImageResource(R.drawable.level_11);
            gradingTv.setText("动物铂金I");

        }else if(level == 13){
            gradingImg.setImageResource(R.drawable.level_12);
            gradingTv.setText("动物铂金II");

        }else if(level == 14){
            gradingImg.setImageResource(R.drawable.level_13);
            gradingTv.setText("动物铂金III");

        }else if(level == 15){
            gradingImg.setImageResource(R.drawable.level_14);
            gradingTv.setText("动物铂金IV");

        }else if(level == 16){
            gradingImg.setImageResource(R.drawable.level_15);
            gradingTv.setText("动物钻石I");

        }else if(level == 17){
            gradingImg.setImageResource(R.drawable.level_16);
            gradingTv.setText("动物钻石II");

        }else if(level == 18){
            gradingImg.setImageResource(R.drawable.level_17);
            gradingTv.setText("动物钻石III");

        }else if(level == 19){
            gradingImg.setImageResource(R.drawable.level_18);
            gradingTv.setText("动物钻石IV");

        }else if(level == 20){
            gradingImg.setImageResource(R.drawable.level_19);
            gradingTv.setText("动物星耀I");

        }else if(level == 21){
            gradingImg.setImageResource(R.drawable.level_20);
            gradingTv.setText("动物星耀II");

        }else if(level == 22){
            gradingImg.setImageResource(R.drawable.level_21);
            gradingTv.setText("动物星耀III");

        }else if(level == 23){
            gradingImg.setImageResource(R.drawable.level_22);
            gradingTv.setText("动物星耀IV");

        }else if(level == 24){
            gradingImg.setImageResource(R.drawable.level_23);
            gradingTv.setText("动物大师I");

        }else if(level == 25){
            gradingImg.setImageResource(R.drawable.level_24);
            gradingTv.setText("动物大师II");

        }else if(level == 26){
            gradingImg.setImageResource(R.drawable.level_25);
            gradingTv.setText("动物大师III");

        }else if(level == 27){
            gradingImg.setImageResource(R.drawable.level_26);
            gradingTv.setText("动物大师IV");

        }else if(level == 28){
            gradingImg.setImageResource(R.drawable.level_27);
            gradingTv.setText("动物大师V");

        }else if(level == 29){
            gradingImg.setImageResource(R.drawable.level_28);
            // Level 29 is the highest level with its own badge and title.
            gradingTv.setText("动物王者");

        }
    }

}
