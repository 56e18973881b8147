/*
 * Runs the launch screen: it checks the network, gets privacy consent and permissions, fetches the
 * ad config, shows a splash ad, then moves on to the home or login screen. initView shows the
 * consent dialog or asks for permissions. A grant makes the presenter fetch the ad config, and
 * getAdConfigSuccess either moves on or starts one of four ad providers. Each provider draws into
 * the shared mSplashContainer and ends in toMainActivity. The guard flag isToMain and the
 * ttSplashAd reference are shared state, cleared through finish and onDestroy.
 */
package com.app.animalchess.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.animalchess.R;
import com.app.animalchess.activity.base.AppManager;
import com.app.animalchess.activity.base.MvpActivity;
import com.app.animalchess.application.MyApplication;
import com.app.animalchess.kuaishou.SplashAd;
import com.app.animalchess.model.AdConfigModel;
import com.app.animalchess.model.RefreshTokenModel;
import com.app.animalchess.model.WxLoginTokenModel;
import com.app.animalchess.mvp.presenter.SplashPreaenter;
import com.app.animalchess.mvp.view.SplashView;
import com.app.animalchess.permissions.PermissionUtil;
import com.app.animalchess.permissions.PermissionsCallBack;
import com.app.animalchess.utils.IntentUtils;
import com.app.animalchess.utils.oaid.MiitHelper;
import com.app.animalchess.widget.PrivacyAgreementDialog;
import com.app.animalchess.widget.SplashADController;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.Random;

/**
 * Acts as the SplashView the presenter reports to, and as the PermissionsCallBack that
 * PermissionUtil calls with the result of request code 1.
 */
public class SplashActivity extends MvpActivity<SplashPreaenter> implements SplashView, PermissionsCallBack {
    private RelativeLayout mSplashContainer;
    /**
     * Set by toMainActivity so that several ad callbacks firing in turn, such as skip and then
     * time-over, start the next screen only once.
     */
    private boolean isToMain = false;
    private TTSplashAd ttSplashAd;
    /**
     * Created only by the GroMore path; onStop and onDestroy forward lifecycle calls to it when it
     * is not null.
     */
    private SplashADController controller;
    private boolean canJump;
    private RelativeLayout showLayout;
    private LinearLayout retryLayout;
    private TextView retry_btn;
    private TextView enterGameBtn;
    @Override
    protected SplashPreaenter createPresenter() {
        return new SplashPreaenter(SplashActivity.this,this);
    }

    @Override
    protected int getView() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        // The device id found by the helper is handed to MyApplication.setOaid through the method
        // reference.
        MiitHelper miitHelper = new MiitHelper(MyApplication::setOaid);
        miitHelper.getDeviceIds(this);
        showLayout = findViewById(R.id.show_layout);
        retryLayout = findViewById(R.id.retry_layout);
        retry_btn = findViewById(R.id.retry_btn);
        enterGameBtn = findViewById(R.id.btn);

        mImmersionBar.titleBar(showLayout);
        //穿山甲sdk ，开屏广告容器
        mSplashContainer = findViewById(R.id.express_container);
        // An empty "consent" entry in SPUtils shows the privacy dialog first; any stored value
        // goes straight to the permission request.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("consent"))) {
            PrivacyAgreementDialog privacyAgreementDialog = new PrivacyAgreementDialog(this);
            privacyAgreementDialog.setOnClickListener(new PrivacyAgreementDialog.PrivateDialogClickListener() {
                @Override
                public void onLeftClickListener() {
                    // Declining privacy closes every activity tracked by AppManager as well as
                    // this one.
                    AppManager.getInstance().finishAllActivity();
                    SplashActivity.this.finish();
                }
                @Override
                public void onRightClickListener() {
                    // Accepting asks for the same three permissions with request code 1 as the
                    // else branch, so both paths end in grantedPermissions or showDialog.
                    PermissionUtil.getInstance().getPermissions(SplashActivity.this, 1, SplashActivity.this, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                }
            });
            privacyAgreementDialog.show();
        } else {
            PermissionUtil.getInstance().getPermissions(this, 1, this, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
    }


    @Override
    protected void initData() {
        showNetworkState();
    }

    /**
     * Pangle splash path: the trailing 3000 ms is the load timeout, and an error or timeout moves
     * on at once through toMainActivity.
     */
    private void showAd() {
        //穿山甲sdk ，开屏广告加载
        TTAdSdk.getAdManager().createAdNative(this).loadSplashAd(new AdSlot.Builder()
                .setCodeId("YOUR_CSJ_SPLASH_CODE_ID")
                .setImageAcceptedSize(1080, 1920)
                .build(), new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                toMainActivity();
            }

            @Override
            public void onTimeout() {
                toMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // A null ad returns without navigating, so the screen stays until the enter button
                // is tapped.
                if (ad == null) {
                    return;
                }
                ttSplashAd = ad;
                View view = ad.getSplashView();
                // The ad view is attached only while the activity is not finishing; the listener
                // below is still set either way.
                if (mSplashContainer != null && !SplashActivity.this.isFinishing()) {
                    mSplashContainer.removeAllViews();
                    mSplashContainer.addView(view);
                }
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                    }

                    @Override
                    public void onAdSkip() {
                        toMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        toMainActivity();
                    }
                });
            }


        }, 3000);
    }

    //有量广告
    private void showYouLiangAd() {
        // GDT splash path: fetchAndShowIn loads the ad into mSplashContainer, waiting up to 3000
        // ms. Both dismissal and no-fill go to toMainActivity, and the other callbacks do nothing.
        new SplashAD(this, "YOUR_GDT_SPLASH_POS_ID", new SplashADListener() {
            @Override
            public void onADDismissed() {
                toMainActivity();
            }

            @Override
            public void onNoAD(AdError adError) {
                toMainActivity();
            }

            @Override
            public void onADPresent() {
            }

            @Override
            public void onADClicked() {
            }

            /**
             * 倒计时回调
             *
             * @param millisUntilFinished 剩余的毫秒数
             */
            @Override
            public void onADTick(long millisUntilFinished) {
            }

            /**
             * 广告曝光时调用。
             */
            @Override
            public void onADExposure() {
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
            }

        }, 3000).fetchAndShowIn(mSplashContainer);
    }

    //快手开屏广告
    public void showKuaishouAd() {
        long posId = 0L;
        KsScene scene = new KsScene.Builder(posId)
                .needShowMiniWindow(true)
                .build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                // On a load error the container is hidden before moving on, so no empty ad area
                // shows while the activity finishes.
                mSplashContainer.setVisibility(View.GONE);
                toMainActivity();
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                mSplashContainer.setVisibility(View.VISIBLE);
                // The loaded ad is also kept in the static SplashAd field; the interaction
                // listener in addView clears it on click or show error.
                SplashAd.ksSplashScreenAd = ksSplashScreenAd;
                addView(ksSplashScreenAd);
            }

            @Override
            public void onRequestResult(int adNumber) {
            }
        });
    }

    private void showJuHeKaipingAd() {
        // Runs after layout through post(), so getHeight can return the laid-out size; a height of
        // 0 falls back to the measured height.
        mSplashContainer.post(() -> {
            int height = mSplashContainer.getHeight();
            if (height == 0) {
                height = mSplashContainer.getMeasuredHeight();
            }
            controller = new SplashADController();
            // The controller leads where toMainActivity would: home only with a stored token that
            // has not expired, else the login screen.
            String expiresTime = SPUtils.getInstance().getString("expiresTime");
            boolean loggedIn = !TextUtils.isEmpty(SPUtils.getInstance().getString("token")) && !TextUtils.isEmpty(expiresTime)
                    && System.currentTimeMillis() / 1000 <= Long.parseLong(expiresTime);
            controller.setTagIntent(new Intent(SplashActivity.this, loggedIn ? MainActivity.class : LoginWeChatActivity.class));
            controller.splashAdShow(SplashActivity.this, "YOUR_GROMORE_SPLASH_UNIT_ID", mSplashContainer, ScreenUtils.getScreenWidth(), height);
        });
    }

    /**
     * Wi-Fi and 2G to 5G show the normal layout. Any other type swaps in the retry layout, whose
     * button runs this method again.
     */
    private void showNetworkState() {
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            showLayout.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.GONE);
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            showLayout.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.GONE);
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            showLayout.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.GONE);
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            showLayout.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.GONE);
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_5G) {
            showLayout.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.GONE);
        } else {
            retryLayout.setVisibility(View.VISIBLE);
            showLayout.setVisibility(View.GONE);
            // Reached for every network type not listed above, including no connection. The retry
            // button checks the network again and shows a toast while it is still missing.
            retry_btn.setOnClickListener(v -> {
                showNetworkState();
                if (retryLayout.getVisibility() == View.VISIBLE) {
                    showToast("请检查网络");
                }
            });
        }
    }

    /**
     * Forwards the system result to PermissionUtil, which then calls grantedPermissions,
     * deniedPermissions or neverAskAgainPermissions on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void grantedPermissions(int requestCode, String... perm) {
        // The ad config is fetched only after all permissions are granted. enterGameBtn lets the
        // user skip straight on from this point.
        mvpPresenter.getAdConfig();
        enterGameBtn.setOnClickListener(v -> toMainActivity());
    }

    /**
     * After a Kuaishou ad click sets mGotoMainActivity, the user comes back to this activity, and
     * the next resume moves on instead of leaving the splash screen showing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mGotoMainActivity) {
            toMainActivity();
        }
    }

    /**
     * Written only by the Kuaishou onAdClicked callback and read in onResume.
     */
    private boolean mGotoMainActivity = false;

    private void addView(KsSplashScreenAd splashAd) {
        //为splashView添加交互事件
        KsSplashScreenAd.SplashScreenAdInteractionListener interactionListener = new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            //广告点击
            @Override
            public void onAdClicked() {
                // A click does not navigate here. It only marks that onResume should navigate and
                // drops the static ad reference.
                mGotoMainActivity = true;
                SplashAd.ksSplashScreenAd = null;
            }

            //广告展示错误
            @Override
            public void onAdShowError(int code, String msg) {
                SplashAd.ksSplashScreenAd = null;
                toMainActivity();
            }

            //广告播放完毕结束
            @Override
            public void onAdShowEnd() {
                toMainActivity();
            }

            //广告开始展示
            @Override
            public void onAdShowStart() {
            }

            //广告跳过
            @Override
            public void onSkippedAd() {
                toMainActivity();
            }
        };
        // The SDK builds the view with the listener attached. It is sized to fill the container
        // and replaces any earlier child, as in the Pangle path.
        View splashView = splashAd.getView(SplashActivity.this, interactionListener);
        // 将获取到的View展示在你的App页面上
        if (!SplashActivity.this.isFinishing()) {
            ViewGroup container = findViewById(R.id.express_container);
            container.removeAllViews();
            splashView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            );
            container.addView(splashView);
        }
    }

    /**
     * Shared exit for all ad paths, the enter button and config failure. The SPUtils token and
     * expiresTime values choose between home and login.
     */
    private void toMainActivity() {
        // Only the first call starts an activity; later calls skip to finish(). isToMain is set
        // after the check either way.
        if (!isToMain) {
            String expiresTime = SPUtils.getInstance().getString("expiresTime");
            if ((!TextUtils.isEmpty(SPUtils.getInstance().getString("token")) && !TextUtils.isEmpty(expiresTime))) {
                // expiresTime is compared in epoch seconds. With a stored 1000 and a current time
                // of 1001 s, the token counts as expired, both entries are blanked and login
                // opens. A non-numeric value makes parseLong throw.
                if (System.currentTimeMillis() / 1000 > Long.parseLong(expiresTime)) {
                    SPUtils.getInstance().put("expiresTime", "");
                    SPUtils.getInstance().put("token", "");
                    toActivity(LoginWeChatActivity.class);
                } else {
                    toActivity(MainActivity.class);
                }
            } else {
                toActivity(LoginWeChatActivity.class);
            }
        }
        isToMain = true;
        finish();
    }

    /**
     * Releasing the Pangle listeners here, not only in onDestroy, detaches them as soon as
     * navigation starts.
     */
    @Override
    public void finish() {
        super.finish();
        remove();
    }

    /**
     * remove() may already have run from finish(); a second call finds ttSplashAd null and does
     * nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        remove();
        PermissionUtil.getInstance().onDestroy();
        if (ttSplashAd != null) {
            ttSplashAd = null;
        }
        if (controller != null) {
            controller.onDestroy();
        }


    }

    /**
     * The controller is told of the stop before the superclass handles it.
     */
    @Override
    protected void onStop() {
        if (controller != null) {
            controller.onStop();
        }
        super.onStop();
    }

    /**
     * Clears the interaction and download listeners before dropping the reference, so no Pangle
     * callback reaches toMainActivity after this point.
     */
    private void remove() {
        if (ttSplashAd != null) {
            ttSplashAd.setSplashInteractionListener(null);
            ttSplashAd.setDownloadListener(null);
            ttSplashAd = null;
        }
    }

    @Override
    public void deniedPermissions(int requestCode, String... perm) {
        showDialog();
    }

    @Override
    public void neverAskAgainPermissions(int requestCode, String... perm) {
        showDialog();
    }

    /**
     * Reached for both a denial and a never-ask-again result. Either button closes every tracked
     * activity, and "去设置" first opens this app's settings page through IntentUtils.
     */
    private void showDialog() {
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("缺少必要的权限，请授权!")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AppManager.getInstance().finishAllActivity();
                        SplashActivity.this.finish();
                    }
                }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                IntentUtils.getAppDetailSettingIntent(SplashActivity.this);
                AppManager.getInstance().finishAllActivity();
                SplashActivity.this.finish();
            }
        }).show();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void getWxLoginTokenSuccess(WxLoginTokenModel WxLoginTokenModel) {
    }

    @Override
    public void getWxLoginTokenFail(String error) {
    }

    @Override
    public void getRefreshTokenSuccess(RefreshTokenModel refreshTokenModel) {
    }

    @Override
    public void getRefreshTokenFail(String error) {
    }

    /**
     * The config is stored in MyApplication before any choice is made, so it is kept even when no
     * ad is shown.
     */
    @Override
    public void getAdConfigSuccess(AdConfigModel adConfigModel) {
        MyApplication.setAdConfigModel(adConfigModel);
        // An app_ad_status of 20 turns ads on and each list entry is examined; any other value
        // moves on at once.
        if (adConfigModel.getApp_ad_status() == 20) {
            for (int i = 0; i < adConfigModel.getList().size(); i++) {
                adConfigModel.getList().get(i).getAd_config().getSource();
                AdConfigModel.ListBean.AdConfigBean.RatioBean ratio = adConfigModel.getList().get(i).getAd_config().getRatio();
                adConfigModel.getList().get(i).getAd_title();
                // Only entries with ads_id 12 are splash ads. If none exists or its ad_status is
                // not 20, this method never navigates.
                if (adConfigModel.getList().get(i).getAds_id() == 12) {
                    //开屏广告
                    if (adConfigModel.getList().get(i).getAd_status() == 20) {
                        //开屏广告开启，按比例随机选择广告平台
                        int suiji = new Random().nextInt(ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40()) + 1;
                        // The roll is 1 to the sum of the four ratios. With ratios 10, 20, 30, 40
                        // the sum is 100: rolls 1–10 move on, 11–30 show GDT, 61–100 GroMore, and
                        // the 31–60 gap falls to Kuaishou in the else. If all four ratios are
                        // zero, nextInt gets a bound of 0 and throws.
                        if (suiji >= 0 && suiji <= ratio.get_$10()) {
                            //穿山甲，不展示广告: the app moves on at once, as with ads off
                            toMainActivity();
                        } else if (suiji > ratio.get_$10() && suiji <= ratio.get_$10() + ratio.get_$20()) {
                            //优量
                            showYouLiangAd();
                        } else if (suiji > ratio.get_$10() + ratio.get_$20() + ratio.get_$30() && suiji <= ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40()) {
                            //聚合开屏
                            showJuHeKaipingAd();
                        } else {
                            //快手
                            showKuaishouAd();
                        }
                    }
                }
            }
        }else {
            toMainActivity();
        }
    }

    /**
     * A failed config fetch shows no ad and goes straight to the next screen.
     */
    @Override
    public void getAdConfigFail(String error) {
        toMainActivity();
    }

    /**
     * The body is empty and super is not called, so the back key does not close the splash screen.
     */
    @Override
    public void onBackPressed() {
    }
}
