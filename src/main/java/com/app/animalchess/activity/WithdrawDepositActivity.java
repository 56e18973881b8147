/*
 * Runs the withdrawal screen. It shows the user's gold and balance, fills a grid of amounts from
 * presenter data, and sends the chosen amount's id when the withdraw button is pressed. initView
 * binds the views and registers with EventBus, and initData loads user data, calls the presenter
 * and may pick one banner ad by a weighted random draw. Presenter results come back through the
 * WithdrawDepositView callbacks, which fill lists, open error or real-name dialogs, or refresh
 * after an exchange. A gold exchange first tries a rewarded video picked by the same kind of draw
 * and exchanges when the video ends, or at once when none is picked.
 */
package com.app.animalchess.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.animalchess.R;
import com.app.animalchess.activity.base.MvpActivity;
import com.app.animalchess.adapter.TixianquanListAdapter;
import com.app.animalchess.adapter.WithdrawMoneyAdapter;
import com.app.animalchess.application.MyApplication;
import com.app.animalchess.model.AdConfigModel;
import com.app.animalchess.model.RefreshserInfoEventBean;
import com.app.animalchess.model.TixianquanListModel;
import com.app.animalchess.model.UserInfoModel;
import com.app.animalchess.model.WithdrawInfoModel;
import com.app.animalchess.mvp.presenter.WithdrawDepositPresenter;
import com.app.animalchess.mvp.view.WithdrawDepositView;
import com.app.animalchess.utils.ADUtils;
import com.app.animalchess.utils.Banner2Controller;
import com.app.animalchess.utils.ToastUtil;
import com.app.animalchess.utils.glide.GlideUtils;
import com.app.animalchess.widget.BannerController;
import com.app.animalchess.widget.JingbiZhuanhuanDialog;
import com.app.animalchess.widget.LoadingDialog;
import com.app.animalchess.widget.RewardVideoController;
import com.app.animalchess.widget.ShimingRenzhengDialog;
import com.app.animalchess.widget.ShimingRenzhengTishiDialog;
import com.app.animalchess.widget.StrokeTextView;
import com.app.animalchess.widget.TTAdManagerHolder;
import com.app.animalchess.widget.TixianquanGuizeiDialog;
import com.app.animalchess.widget.TixianquanlistDialog;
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

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 提现页面
 */
public class WithdrawDepositActivity extends MvpActivity<WithdrawDepositPresenter> implements WithdrawDepositView, View.OnClickListener {
    /**
     * Views filled from user data and presenter callbacks. shimingGetCodeBtn and tixianquanNumTv
     * are only assigned once their dialogs are built, so code that touches them must run after
     * those dialogs exist.
     */
    private TextView goodsAll, balance, desc, moneyText, shimingGetCodeBtn, tixianquanNumTv;
    private ImageView wxHeadImg;
    private TextView wxHeadTv;
    private UserInfoModel userInfo;
    /**
     * money holds the floor-rounded cash estimate as text for the exchange dialog. goldAllNum is
     * the gold count as a string, which getWithdrawInfoSuccess parses with BigDecimal.
     */
    private String money, goldAllNum;
    private WithdrawMoneyAdapter withdrawMoneyAdapter;
    /**
     * Id of the amount last tapped in the grid. It stays 0 until an item is picked and is sent as
     * it is by the withdraw button.
     */
    private int uniqueId;
    private RecyclerView embodyRecycler;
    private LinearLayout carryCashBtn;
    /**
     * Countdown for the captcha button. initTimer replaces it on each request and closeTimer
     * cancels it.
     */
    private CountDownTimer captchaDownTimer;
    private RecyclerView tixianquanRecycler;
    private TixianquanListAdapter tixianquanListAdapter;
    /**
     * Kept as a field so the reward-video callbacks can dismiss the exchange dialog when the video
     * closes or finishes its page.
     */
    private JingbiZhuanhuanDialog jingbiZhuanhuanDialog;
    private ViewGroup container;
    /**
     * Shown while a reward video loads. The provider callbacks dismiss it, and so does the 10 s
     * timeout in initLoadTimer.
     */
    private LoadingDialog loadingDialog;
    /**
     * Held in a field so onADLoad can show the same instance that loadAD was called on.
     */
    private RewardVideoAD rewardVideoAD;
    /**
     * Created with the activity and used only for the loading timeouts, which onDestroy clears.
     */
    private final Handler handler = new Handler();


    @Override
    protected WithdrawDepositPresenter createPresenter() {
        return new WithdrawDepositPresenter(this, this);
    }

    @Override
    protected int getView() {
        return R.layout.activity_withdrawdeposit;
    }

    @Override
    protected void initView() {
        // This registration pairs with the unregister in onDestroy and lets updateUserInfoModel
        // receive UserInfoModel events.
        EventBus.getDefault().register(this);
        StrokeTextView jingbiZhuanhuanBtn = findViewById(R.id.jingbi_zhuanhuan_btn);
        TextView withdrawalRecordBtn = findViewById(R.id.withdrawal_record_btn);
        StrokeTextView withdrawBtn = findViewById(R.id.withdraw_btn);
        goodsAll = findViewById(R.id.goods);
        balance = findViewById(R.id.balance);
        moneyText = findViewById(R.id.money_text);
        ImageView withdrawDepositClose = findViewById(R.id.withdraw_deposit_close);
        embodyRecycler = findViewById(R.id.embody_recycler);
        wxHeadImg = findViewById(R.id.wx_head_img);
        wxHeadTv = findViewById(R.id.wx_head_tv);
        desc = findViewById(R.id.desc);
        carryCashBtn = findViewById(R.id.carry_cash_btn);
        container = findViewById(R.id.express_container);


        // All five clickable views share onClick, which dispatches on the view id.
        withdrawDepositClose.setOnClickListener(this);
        withdrawalRecordBtn.setOnClickListener(this);
        jingbiZhuanhuanBtn.setOnClickListener(this);
        withdrawBtn.setOnClickListener(this);
        carryCashBtn.setOnClickListener(this);


    }

    @Override
    protected void initData() {

        // User data is loaded first so goldAllNum is already set when getWithdrawInfoSuccess
        // multiplies it by the rate.
        updateUserData();
        mvpPresenter.getRankingInfo();

        loadingDialog = new LoadingDialog(this);
        // Withdrawal amounts are laid out three per row.
        embodyRecycler.setLayoutManager(new GridLayoutManager(this,3));
        withdrawMoneyAdapter = new WithdrawMoneyAdapter();
        embodyRecycler.setAdapter(withdrawMoneyAdapter);


        // Without an ad config the banner step is skipped, and the container keeps the visibility
        // from its layout.
        AdConfigModel adConfigModel = MyApplication.getAdConfig();
        if (adConfigModel==null){
            return;
        }
        // Banners are considered only when the app-wide ad status is 20. Any other value leaves
        // the container untouched.
        if (adConfigModel.getApp_ad_status() != 20) {

        } else {
            // Each config entry is scanned, but only entries with ads_id 2 drive the banner. An
            // active one (ad_status 20) shows the container and any other status hides it. If
            // several entries have ads_id 2, each one repeats the draw.
            for (int i = 0; i < adConfigModel.getList().size(); i++) {
                adConfigModel.getList().get(i).getAd_config().getSource();
                AdConfigModel.ListBean.AdConfigBean.RatioBean ratio = adConfigModel.getList().get(i).getAd_config().getRatio();
                adConfigModel.getList().get(i).getAd_title();
                if (adConfigModel.getList().get(i).getAds_id() == 2) {

                    if (adConfigModel.getList().get(i).getAd_status() == 20) {
                        container.setVisibility(View.VISIBLE);
                        // Weighted draw over four ratio slices, with randomNumber from 1 to
                        // ratioSum, so the sum must be above zero for nextInt. With ratios 10, 20,
                        // 30, 40 the draw gives no ad for 1-10 and gdtBanner for 11-30. It gives
                        // showKuaishouBnnerAd for 31-60 through the final else and
                        // showJuHeBannerAd for 61-100.
                        int ratioSum = ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40();
                        Random random = new Random();
                        int randomNumber = random.nextInt(ratioSum) + 1;
                        if (randomNumber >= 0 && randomNumber <= ratio.get_$10()) {
                            // 该区间不展示广告
                        } else if (randomNumber > ratio.get_$10() && randomNumber <= (ratio.get_$10() + ratio.get_$20())) {
                            gdtBanner();//优量汇
                        } else if (randomNumber > (ratio.get_$10() + ratio.get_$20() + ratio.get_$30()) && randomNumber <= (ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40())) {
                            showJuHeBannerAd();//聚合
                        } else {
                            showKuaishouBnnerAd(6348000012L, container);
                            // The white background sits behind the feed view that
                            // showKuaishouBnnerAd adds once it loads.
                            container.setBackgroundResource(R.color.color_ffffff);
                        }
                    } else {
                        container.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private void showAdBanner() {
        // ADUtils fills the shared container with a banner for the given code id.
        ADUtils.showBannerAd(this, container,"YOUR_CSJ_BANNER_CODE_ID");
    }
    private void showJuHeBannerAd() {
        // Loads a banner into container through BannerController. Every listener hook is empty, so
        // showing, clicks and closing cause nothing on this screen.
        new BannerController().loadAdWithCallback(this, "YOUR_GROMORE_BANNER_UNIT_ID", container, new TTAdBannerListener() {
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
    //优量汇
    private void gdtBanner() {
        // Banner2Controller loads the banner and shows it in container in a single call.
        new Banner2Controller().preAndShowBanner(this, container, "YOUR_GDT_BANNER_POS_ID");
    }
    private void showKuaishouBnnerAd(long posId, ViewGroup container) {
        // Requests one feed ad for posId and places its view in the container that was passed in
        // once the ad arrives.
        KsScene scene = new KsScene.Builder(posId)
                .adNum(1) // 要请求的广告数
                .build();

        // loadFeedAd answers asynchronously. Errors are ignored, so on failure the container keeps
        // whatever it already held.
        KsAdSDK.getLoadManager().loadFeedAd(scene, new KsLoadManager.FeedAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        // 加载错误回调
                    }

                    @Override
                    public void onFeedAdLoad(List<KsFeedAd> list) {
                        // 信息流广告加载成功回调
                        if (list != null && !list.isEmpty()) {
                            // Each non-null ad replaces the container's contents, so with several
                            // ads only the last one that could be added remains.
                            for (KsFeedAd feedAd : list) {
                                if (feedAd == null) {
                                    continue;
                                }
                                feedAd.setVideoPlayConfig(
                                        new KsAdVideoPlayConfig.Builder()
                                                .videoSoundEnable(false) // 设置视频播放时是否静音
                                                .dataFlowAutoStart(false) // 是否在非wifi网络播放视频
                                                .build());
                                feedAd.setVideoSoundEnable(false); // 设置视频播放时是否静音
                                feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                                    @Override
                                    public void onAdClicked() {
                                        // 广告点击回调
                                    }

                                    @Override
                                    public void onAdShow() {
                                        // 广告曝光回调
                                    }

                                    @Override
                                    public void onDislikeClicked() {
                                        // 信息流广告关闭回调
                                        // 用户点击不喜欢原因后的回调
                                    }
                                });

                                View feedView =  feedAd.getFeedView(WithdrawDepositActivity.this);
                                // A view that already has a parent cannot be added again, so it is
                                // skipped and the container is left as it was.
                                if (feedView != null && feedView.getParent() == null) {
                                    container.removeAllViews();
                                    container.addView(feedView);
                                    // 把已经获取的广告View添加到当前View中
                                }
                            }
                        }
                    }
                }
        );
    }


    private void updateUserData() {
        // Copies gold and balance from the application-held UserInfoModel. With no user info,
        // neither the labels nor goldAllNum change.
        userInfo = MyApplication.getUserInfo();
        if (userInfo != null) {
            goldAllNum = userInfo.getProp().getGold();
            goodsAll.setText(userInfo.getProp().getGold());
            double balanceValue = userInfo.getUserinfo().getBalance();
            // The balance is rounded half up to two places before display, so 3.456 becomes 3.46.
            // 2.5 prints as 2.5 because doubleValue drops trailing zeros. BigDecimal(double) uses
            // the exact binary value, so a stored 1.005, really slightly below that, rounds to
            // 1.0.
            BigDecimal balanceDecimal = new BigDecimal(balanceValue);
            balanceDecimal = balanceDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            double roundedBalance = balanceDecimal.doubleValue();
            balance.setText(String.valueOf(roundedBalance));
        }
    }

    /**
     * Any posted UserInfoModel triggers a reload from MyApplication, and the event's own payload
     * isn't read. In EventBus's default mode it runs on the posting thread.
     */
    @Subscribe
    public void updateUserInfoModel(UserInfoModel userInfoModel) {
        updateUserData();
    }

    public static String formatMoney(double money) {
        // Cuts to two decimals with FLOOR and always prints two places. For example 1.239 gives
        // 1.23 and 5 gives 5.00. -1.231 gives -1.24, because FLOOR rounds toward negative
        // infinity.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        return decimalFormat.format(money);
    }

    @Override
    public void getWithdrawInfoFail(String error) {
        showToast(error);
    }

    @Override
    public void getWithdrawInfoSuccess(WithdrawInfoModel data) {
        // The cash estimate is gold count times rate. Gold 12345 at rate 0.0001 gives 1.2345,
        // shown as ≈1.23元 after formatMoney. goldAllNum must already hold a number, which
        // updateUserData supplies.
        BigDecimal goldAll = new BigDecimal(goldAllNum);
        BigDecimal rate = new BigDecimal(data.getRate());
        BigDecimal moneyAll = goldAll.multiply(rate);

        money = formatMoney(moneyAll.doubleValue());
        moneyText.setText("≈" + money + "元");
        // An is_carry_cash of 1 shows carryCashBtn, and any other value hides it.
        if (data.getIs_carry_cash() == 1) {
            carryCashBtn.setVisibility(View.VISIBLE);
        } else {
            carryCashBtn.setVisibility(View.GONE);
        }

        // This is the same call's result that goes to the adapter below, kept so the click
        // listener can look up unique_id by position.
        List<WithdrawInfoModel.WithdrawSetBean> withdrawSet = data.getWithdrawSet();

        withdrawMoneyAdapter.setNewInstance(data.getWithdrawSet());
        WithdrawInfoModel.UserDataBean.WxinfoBean wxinfo = data.getUserData().getWxinfo();
        GlideUtils.getInstance().loadCircleImage(wxinfo.getHeadimgurl(), R.drawable.animal_icon, wxHeadImg);
        wxHeadTv.setText(wxinfo.getNickname());
        desc.setText(data.getRule());
        // The listener is set again each time this callback runs, replacing the previous one and
        // capturing the newest withdrawSet.
        withdrawMoneyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                List<WithdrawInfoModel.WithdrawSetBean> data = withdrawMoneyAdapter.getData();
                // Exactly one row ends up selected: the tapped position is set, every other row is
                // cleared, and the whole grid redraws.
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        data.get(i).setSelectView(true);
                    } else {
                        data.get(i).setSelectView(false);
                    }
                }
                withdrawMoneyAdapter.notifyDataSetChanged();
                // The chosen id waits in uniqueId until withdraw_btn sends it.
                uniqueId = withdrawSet.get(position).getUnique_id();
            }
        });

    }

    @Override
    public void getGoWithdrawFail(int code, String error) {
        TixianquanGuizeiDialog tixianquanGuizeiDialog = new TixianquanGuizeiDialog(this);
        if (code == 501) {
            ShimingRenzhengTishiDialog shimingRenzhengTishiDialog = new ShimingRenzhengTishiDialog(this);
            shimingRenzhengTishiDialog.findViewById(R.id.shimingrenzheng_btn).setOnClickListener(new View.OnClickListener() {
                // These are listener fields, so the phone number read when the code was requested
                // is the one sent on submit, even if the field is edited later. If submit comes
                // first, shimingTel is still null when passed.
                private String shimingCredentials;
                private String shimingName;
                private String shimingTel;
                private String shimingVerificationCode;

                @Override
                public void onClick(View view) {
                    // A fresh verification dialog is built on each tap, and shimingGetCodeBtn is
                    // pointed at its code button so the countdown updates this dialog.
                    ShimingRenzhengDialog shimingRenzhengDialog = new ShimingRenzhengDialog(WithdrawDepositActivity.this);
                    shimingGetCodeBtn = shimingRenzhengDialog.findViewById(R.id.shiming_get_code_btn);
                    shimingRenzhengDialog.findViewById(R.id.shiming_get_code_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shimingTel = ((EditText) shimingRenzhengDialog.findViewById(R.id.shiming_tel_tv)).getText().toString();
                            // The button is greyed and the countdown starts right after the
                            // request is sent, without waiting for CaptchaSuccess.
                            mvpPresenter.getCaptcha(shimingTel);
                            shimingGetCodeBtn.setBackgroundResource(R.drawable.smrz_btn_yzm_disable);
                            initTimer();
                        }
                    });
                    shimingRenzhengDialog.findViewById(R.id.shiming_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shimingName = ((EditText) shimingRenzhengDialog.findViewById(R.id.shiming_name_tv)).getText().toString();
                            shimingCredentials = ((EditText) shimingRenzhengDialog.findViewById(R.id.shiming_credentials_tv)).getText().toString();
                            shimingVerificationCode = ((EditText) shimingRenzhengDialog.findViewById(R.id.shiming_verification_code_tv)).getText().toString();
                            // Only the submit request is sent here. CertificationSuccess has an
                            // empty body, so a success changes nothing on screen.
                            mvpPresenter.getCertification(shimingName, shimingTel, shimingCredentials, shimingVerificationCode);
                        }
                    });


                    shimingRenzhengDialog.show();
                    // The prompt dialog is closed once the form is on screen.
                    shimingRenzhengTishiDialog.dismiss();
                }
            });
            shimingRenzhengTishiDialog.show();
        } else if (code == 502) {
            TextView descTv = tixianquanGuizeiDialog.findViewById(R.id.desc_tv);
            TextView titleTv = tixianquanGuizeiDialog.findViewById(R.id.title_tv);
            StrokeTextView closeBtn = tixianquanGuizeiDialog.findViewById(R.id.tixianquan_guize_pop_close);
            titleTv.setText("提示");
            descTv.setText(error);
            descTv.setGravity(Gravity.CENTER);
            closeBtn.setText("去打卡");
            // This button opens PunchCardActivity but leaves the dialog open behind it.
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(WithdrawDepositActivity.this, PunchCardActivity.class));
                }
            });

            tixianquanGuizeiDialog.show();
        } else {
            TextView descTv = tixianquanGuizeiDialog.findViewById(R.id.desc_tv);
            TextView titleTv = tixianquanGuizeiDialog.findViewById(R.id.title_tv);
            StrokeTextView closeBtn = tixianquanGuizeiDialog.findViewById(R.id.tixianquan_guize_pop_close);
            titleTv.setText("提示");
            descTv.setText(error);
            descTv.setGravity(Gravity.CENTER);
            closeBtn.setText("我知道了");
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tixianquanGuizeiDialog.dismiss();
                }
            });
            tixianquanGuizeiDialog.show();
        }

    }

    @Override
    public void getGoWithdrawSuccess(String data) {
        // After a withdrawal succeeds, the returned message is toasted and getRankingInfo is
        // called again to reload the page data.
        showToast(data);
        mvpPresenter.getRankingInfo();
    }

    @Override
    public void getGoldExchangeSuccess(Object data) {
        showToast("兑换成功");
        mvpPresenter.getRankingInfo();
        // Besides reloading this page, the RefreshserInfoEventBean post lets other subscribers
        // refresh user info.
        EventBus.getDefault().post(new RefreshserInfoEventBean());
    }

    @Override
    public void getGoldExchangeFail(String error) {
        showToast(error);
    }

    @Override
    public void CarryCashListSuccess(TixianquanListModel data) {
        // Relies on the carry_cash_btn branch having created tixianquanNumTv and
        // tixianquanListAdapter before this result arrives.
        tixianquanNumTv.setText(data.getCarryCashBalance());
        tixianquanListAdapter.setNewInstance(data.getList());
    }

    @Override
    public void CarryCashListFail(String error) {
        showToast(error);
    }

    @Override
    public void CertificationSuccess(Object data) {

    }

    @Override
    public void CertificationFail(String error) {
        showToast(error);
    }

    @Override
    public void CaptchaSuccess(Object data) {

    }

    @Override
    public void CaptchaFail(String error) {
        showToast(error);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the five views wired in initView.
        switch (v.getId()) {
            case R.id.withdraw_deposit_close:
                finish();
                break;
            case R.id.withdrawal_record_btn:
                toActivity(WithdrawalRecordActivity.class);
                break;
            case R.id.jingbi_zhuanhuan_btn:

                // The exchange dialog opens only when the stored gold string is non-empty. It
                // shows goldAllNum and the money estimate from the last getWithdrawInfoSuccess.
                if (!TextUtils.isEmpty(userInfo.getProp().getGold())) {
                    jingbiZhuanhuanDialog = new JingbiZhuanhuanDialog(this);
                    TextView goldAllText = jingbiZhuanhuanDialog.findViewById(R.id.gold_all_text);
                    TextView moneyAllText = jingbiZhuanhuanDialog.findViewById(R.id.money_all_text);
                    goldAllText.setText(goldAllNum + "枚");
                    moneyAllText.setText(money + "元");

                    jingbiZhuanhuanDialog.findViewById(R.id.conversion_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The loading dialog is shown before the ad roll. The provider
                            // callbacks dismiss it once a video shows, closes or is skipped. With
                            // no ad to play both dialogs go at once and the gold is exchanged as
                            // the video's end would exchange it.
                            loadingDialog.show();
                            // played records whether the draw picked a provider. While it stays
                            // false, the exchange runs directly after the loop.
                            boolean played = false;
                            AdConfigModel adConfigModel = MyApplication.getAdConfig();
                            if (adConfigModel==null){
                                jingbiZhuanhuanDialog.dismiss();
                                loadingDialog.dismiss();
                                mvpPresenter.getGoldExchange(userInfo.getProp().getGold());
                                return;
                            }
                            // An app ad status other than 20 skips the draw and leaves played
                            // false.
                            if (adConfigModel.getApp_ad_status() != 20) {

                            } else {
                                for (int i = 0; i < adConfigModel.getList().size(); i++) {
                                    adConfigModel.getList().get(i).getAd_config().getSource();
                                    AdConfigModel.ListBean.AdConfigBean.RatioBean ratio = adConfigModel.getList().get(i).getAd_config().getRatio();
                                    adConfigModel.getList().get(i).getAd_title();
                                    // Only active entries with ads_id 11 start a reward video.
                                    // With several such entries, played reflects the last draw.
                                    if (adConfigModel.getList().get(i).getAds_id() == 11 && adConfigModel.getList().get(i).getAd_status() == 20) {
                                        // Same slicing as the banner draw. With ratios 10, 20, 30,
                                        // 40, a draw of 1-10 plays nothing and 11-30 plays
                                        // showYouLiangAd. 31-60 plays showKuaishouJilishipinAd and
                                        // 61-100 plays showJuHeJiliAd. played is true for every
                                        // draw above the first slice.
                                        int ratioSum = ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40();
                                        Random random = new Random();
                                        int randomNumber = random.nextInt(ratioSum) + 1;
                                        played = randomNumber > ratio.get_$10();
                                        if (randomNumber >= 0 && randomNumber <= ratio.get_$10()) {
                                            // 该区间不展示广告
                                        } else if (randomNumber > ratio.get_$10() && randomNumber <= (ratio.get_$10() + ratio.get_$20())) {
                                            showYouLiangAd();//优量汇
                                        } else if (randomNumber > (ratio.get_$10() + ratio.get_$20() + ratio.get_$30()) && randomNumber <= (ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40())) {
                                            showJuHeJiliAd();//聚合
                                        } else {
                                            showKuaishouJilishipinAd(6348000009L);
                                        }
                                    }
                                }

                            }
                            if (!played) {
                                jingbiZhuanhuanDialog.dismiss();
                                loadingDialog.dismiss();
                                mvpPresenter.getGoldExchange(userInfo.getProp().getGold());
                            }
                        }
                    });
                    jingbiZhuanhuanDialog.show();
                } else {
                    showToast("金币数量不能为空");
                }

                break;
            case R.id.withdraw_btn:
                // Sends uniqueId as it is. The outcome returns in getGoWithdrawSuccess or
                // getGoWithdrawFail.
                mvpPresenter.getGoWithdraw(uniqueId);
                break;
            case R.id.carry_cash_btn:
                // The list request goes out first. CarryCashListSuccess later fills the views that
                // are looked up below.
                mvpPresenter.getCarryCashList();
                TixianquanlistDialog tixianquanlistDialog = new TixianquanlistDialog(this);
                tixianquanRecycler = tixianquanlistDialog.findViewById(R.id.tixianquan_recycler);
                tixianquanNumTv = tixianquanlistDialog.findViewById(R.id.tixianquan_num_tv);
                // Items show two per row, with a placeholder layout while the list is empty.
                tixianquanRecycler.setLayoutManager(new GridLayoutManager(this, 2));
                tixianquanListAdapter = new TixianquanListAdapter();
                tixianquanRecycler.setAdapter(tixianquanListAdapter);
                tixianquanListAdapter.setEmptyView(R.layout.tixian_massage_no_massage_layout);
                // The rules button opens a TixianquanGuizeiDialog with fixed text, left-aligned
                // unlike the centred error messages.
                tixianquanlistDialog.findViewById(R.id.tixianuan_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TixianquanGuizeiDialog tixianquanGuizeiDialog = new TixianquanGuizeiDialog(WithdrawDepositActivity.this);
                        TextView descTv = tixianquanGuizeiDialog.findViewById(R.id.desc_tv);
                        TextView titleTv = tixianquanGuizeiDialog.findViewById(R.id.title_tv);
                        StrokeTextView closeBtn = tixianquanGuizeiDialog.findViewById(R.id.tixianquan_guize_pop_close);
                        titleTv.setText("规则");
                        descTv.setText("1.如何获得提现券\n" +
                                "您可以在首页“打卡”入口进入，坚持每天打卡所有任务，即可获得一张提现券。后期还会增加更多获取提现券的方法，敬请期待!\n" +
                                "2.提现券如何使用?\n" +
                                "当您需要提现时，每次会抵扣一张提现券，可用张数也会相应减少-张。" +
                                "3.提现券会过期吗?\n" +
                                "用户所获得的提现券没有过期时间，永久有效。");
                        descTv.setGravity(Gravity.LEFT);
                        closeBtn.setText("我知道了");
                        closeBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tixianquanGuizeiDialog.dismiss();
                            }
                        });
                        tixianquanGuizeiDialog.show();
                    }
                });
                // go_tixian_btn only closes this dialog.
                tixianquanlistDialog.findViewById(R.id.go_tixian_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tixianquanlistDialog.dismiss();
                    }
                });
                tixianquanlistDialog.show();
                break;
            default:
                break;
        }
    }

    //优量汇激励视频
    private void showYouLiangAd() {
        // The listener refers to rewardVideoAD, which is assigned before loadAD runs, so onADLoad
        // shows this very instance.
        rewardVideoAD = new RewardVideoAD(this, "YOUR_GDT_REWARD_POS_ID", new RewardVideoADListener() {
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
                // The loading dialog goes as soon as the video is visible.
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
                mvpPresenter.getGoldExchange(userInfo.getProp().getGold());
                EventBus.getDefault().post(new RefreshserInfoEventBean());
                initData();
            }

            @Override
            public void onADClose() {
                jingbiZhuanhuanDialog.dismiss();
                loadingDialog.dismiss();
            }

            @Override
            public void onError(AdError adError) {
                loadingDialog.show();
                initLoadTimer();
            }
        }, true);
        rewardVideoAD.loadAD();
    }
    //聚合激励视频
    private void showJuHeJiliAd() {
        // Same flow as showYouLiangAd through RewardVideoController. Showing dismisses the loading
        // dialog, completion exchanges and reloads, and closing dismisses both dialogs.
        new RewardVideoController().preAndShow(this, "YOUR_GROMORE_REWARD_UNIT_ID", new TTRewardedAdListener() {
            @Override
            public void onRewardVerify(RewardItem rewardItem) {

            }

            @Override
            public void onRewardedAdShow() {
                loadingDialog.dismiss();
            }

            @Override
            public void onRewardedAdClosed() {
                jingbiZhuanhuanDialog.dismiss();
                loadingDialog.dismiss();
            }

            @Override
            public void onVideoComplete() {
                mvpPresenter.getGoldExchange(userInfo.getProp().getGold());
                EventBus.getDefault().post(new RefreshserInfoEventBean());
                initData();
            }

            @Override
            public void onVideoError() {
                loadingDialog.show();
                initLoadTimer();
            }

            @Override
            public void onRewardClick() {

            }

            @Override
            public void onSkippedVideo() {
                loadingDialog.dismiss();
            }
        });
    }
    //快手激励视频
    private void showKuaishouJilishipinAd(long posId) {
        // Loads a reward video for posId and plays it in portrait as soon as it arrives.
        KsScene scene = new KsScene.Builder(posId)
                .screenOrientation(0)
                .build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {

                // Same timeout path as the other providers' load errors.
                loadingDialog.show();
                initLoadTimer();
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                        // 是否横屏播放，false表示竖屏播放
                        .showLandscape(false)
                        .build();
                // Only the first ad is taken; an empty answer is taken as a failed load.
                if (list == null || list.isEmpty()) {
                    onError(0, null);
                    return;
                }
                KsRewardVideoAd rewardVideoAd = list.get(0);

                rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onPageDismiss() {
                        jingbiZhuanhuanDialog.dismiss();
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        loadingDialog.show();
                        initLoadTimer();
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        // Play end triggers the exchange, the refresh event and the initData
                        // rerun, as onVideoComplete does for the other providers.
                        mvpPresenter.getGoldExchange(userInfo.getProp().getGold());
                        EventBus.getDefault().post(new RefreshserInfoEventBean());
                        initData();
                    }

                    @Override
                    public void onVideoPlayStart() {

                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onRewardVerify() {

                    }
                });

                rewardVideoAd.showRewardVideoAd(WithdrawDepositActivity.this, config);
            }

            @Override
            public void onRequestResult(int i) {

            }
        });
    }

    private void initLoadTimer() {
        // Each call posts its own 10,000 ms callback; onDestroy drops those still waiting.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // When the timeout fires, the user is asked to retry and the loading dialog is
                // closed, whatever the ad did in the meantime.
                ToastUtil.shortToast("请稍后重试...");
                loadingDialog.dismiss();
            }
        }, 10000);
    }

    //穿山甲
    private void showAd() {

        // Builds an AdSlot for a reward video and plays the ad once it loads. Its callbacks follow
        // the other reward flows, but they also toast when the ad shows, when the download bar is
        // tapped and when the video is skipped.
        TTAdNative adNativeLoader = TTAdManagerHolder.get().createAdNative(getApplicationContext());
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_CSJ_REWARD_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("user123")//用户id
                .setMediaExtra("media_extra") //附加参数
                .build();
        //调用loadRewardVideoAd请求广告
        adNativeLoader.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            // Load errors leave the loading dialog as it is.
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                //在获取到广告后展示
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                        showToast("播放完视频即可兑换成功");
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onAdVideoBarClick() {

                        showToast("开始下载");
                    }

                    @Override
                    public void onAdClose() {
                        jingbiZhuanhuanDialog.dismiss();
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onVideoComplete() {
                        // Unlike the other providers, completion here also dismisses the loading
                        // dialog itself.
                        mvpPresenter.getGoldExchange(userInfo.getProp().getGold());
                        EventBus.getDefault().post(new RefreshserInfoEventBean());
                        initData();
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onVideoError() {
                        loadingDialog.show();
                        initLoadTimer();
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount,
                                               String rewardName,int errorCode, String errorMsg) {

                    }

                    @Override
                    public void onSkippedVideo() {
                        showToast("跳过视频没有奖励");
                        loadingDialog.dismiss();
                    }
                });
                ad.showRewardVideoAd(WithdrawDepositActivity.this);
            }

            @Override
            public void onRewardVideoCached() {

            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Content draws under the status bar (fitsSystemWindows false), and the status bar icons
        // are dark.
        mImmersionBar
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .init();
    }

    private void initTimer() {
        // Any running countdown is cancelled first, so two timers never write to the button at
        // once.
        closeTimer();
        // Runs 29 s with a tick each second. Adding 1 to the whole seconds left keeps the label
        // off 0s: 28,400 ms left shows 29s and 800 ms shows 1s.
        captchaDownTimer = new CountDownTimer(29 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                shimingGetCodeBtn.setVisibility(View.VISIBLE);
                shimingGetCodeBtn.setText((millisUntilFinished / 1000 + 1) + "s");
            }

            @Override
            public void onFinish() {
                // At the end, the button text and its normal background come back so a new code
                // can be requested.
                shimingGetCodeBtn.setText("获取验证码");
                shimingGetCodeBtn.setBackgroundResource(R.drawable.smrz_btn_yzm_nor);

            }
        };
        captchaDownTimer.start();
    }

    private void closeTimer() {
        // Only acts once a timer exists. It resets the label to 30 and then cancels the countdown.
        if (captchaDownTimer != null) {
            shimingGetCodeBtn.setText("30");
            captchaDownTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown mirrors setup. Unregistering pairs with initView, removing callbacks drops any
        // pending 10 s timeouts, and closeTimer stops the countdown.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        closeTimer();
    }
}
