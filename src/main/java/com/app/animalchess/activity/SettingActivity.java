/*
 * Settings screen with entries for UniversalActivity, two agreement pages, a service page and
 * log-off, plus an optional banner ad. initData writes the version line and then, if the cached ad
 * config turns ads on, either shows no ad or picks one of three ad loaders at random, weighted by
 * four ratio shares. Each loader fills the same container view. Log-off clears the stored token,
 * asks AppManager to finish all activities and opens LoginWeChatActivity.
 */
package com.app.animalchess.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.app.animalchess.R;
import com.app.animalchess.activity.base.AppManager;
import com.app.animalchess.activity.base.MvpActivity;
import com.app.animalchess.application.MyApplication;
import com.app.animalchess.model.AdConfigModel;
import com.app.animalchess.mvp.presenter.SettingPresenter;
import com.app.animalchess.mvp.view.SettingView;
import com.app.animalchess.utils.ADUtils;
import com.app.animalchess.utils.Banner2Controller;
import com.app.animalchess.utils.ChannelUtil;
import com.app.animalchess.widget.BannerController;
import com.blankj.utilcode.util.SPUtils;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.gyf.barlibrary.ImmersionBar;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;
import java.util.Random;

public class SettingActivity extends MvpActivity<SettingPresenter> implements SettingView, View.OnClickListener {


    ImageView titleLayoutLeftImage;
    TextView titleLayoutMiddenText;
    Toolbar titleLayoutToolbar;
    private TextView version;
    private ViewGroup container;

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this, this);
    }

    @Override
    protected void initView() {
        titleLayoutLeftImage = findViewById(R.id.title_layout_left_image);
        titleLayoutMiddenText = findViewById(R.id.title_layout_midden_text);
        titleLayoutToolbar = findViewById(R.id.title_layout_toolbar);
        titleLayoutLeftImage.setVisibility(View.VISIBLE);
        titleLayoutMiddenText.setVisibility(View.VISIBLE);
        titleLayoutMiddenText.setText("设置");
        titleLayoutMiddenText.setTextColor(Color.BLACK);
        titleLayoutMiddenText.setTextSize(16);
        ImmersionBar.setTitleBar(this, titleLayoutToolbar);

        LinearLayout universalItem = findViewById(R.id.universal_item);
        LinearLayout yinsiItem = findViewById(R.id.yingsi_item);
        LinearLayout userZhengce = findViewById(R.id.user_zhengce_item);
        LinearLayout logOffItem = findViewById(R.id.log_off_item);
        LinearLayout serviceItem = findViewById(R.id.service_item);
        container = findViewById(R.id.express_container);


        version = findViewById(R.id.version);

        titleLayoutLeftImage.setOnClickListener(this);

        universalItem.setOnClickListener(this);
        yinsiItem.setOnClickListener(this);
        userZhengce.setOnClickListener(this);
        logOffItem.setOnClickListener(this);
        serviceItem.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The version text is the fixed game name, then " v", then the version name from
        // ChannelUtil.
        version.setText("斗兽大作战" + " v" + ChannelUtil.getAppVersionName(getApplicationContext()));
        AdConfigModel adConfig = MyApplication.getAdConfig();
        // With no cached ad config, the ad container keeps its layout state.
        if (adConfig == null) {
            return;
        }
        // app_ad_status 为 20 时开启广告
        if (adConfig.getApp_ad_status() == 20) {
            // Every config entry is scanned, but only entries with ads_id 2 are handled. Each such
            // entry shows or hides the container and, when enabled, rolls its own random choice.
            for (int i = 0; i < adConfig.getList().size(); i++) {
                String source = String.valueOf(adConfig.getList().get(i).getAd_config().getSource());
                AdConfigModel.ListBean.AdConfigBean.RatioBean ratio = adConfig.getList().get(i).getAd_config().getRatio();
                String ad_title = adConfig.getList().get(i).getAd_title();
                if (adConfig.getList().get(i).getAds_id() == 2) { // 横幅
                    if (adConfig.getList().get(i).getAd_status() == 20) {
                        container.setVisibility(View.VISIBLE);
                        // The four shares split the range 1..totalRatio. Example: shares 10, 20,
                        // 30 and 40 give a total of 100. A roll of 1-10 shows nothing, 11-30 runs
                        // gdtBanner, 61-100 runs showJuHeBannerAd, and 31-60 falls through to
                        // showKuaishouBnnerAd. Random.nextInt needs a positive bound, so shares
                        // that sum to 0 throw IllegalArgumentException.
                        int totalRatio = ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40();
                        int random = new Random().nextInt(totalRatio) + 1;
                        if (random >= 0 && random <= ratio.get_$10()) {
                            // 这一份额不展示广告
                        } else if (random > ratio.get_$10() && random <= ratio.get_$10() + ratio.get_$20()) {
                            gdtBanner();
                        } else if (random > ratio.get_$10() + ratio.get_$20() + ratio.get_$30() && random <= ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40()) {
                            showJuHeBannerAd();
                        } else {
                            showKuaishouBnnerAd(6348000012L, container);
                            // The white background is set only for this source, right after its
                            // load request is sent.
                            container.setBackgroundResource(R.color.color_ffffff);
                        }
                    } else {
                        // A disabled entry hides the container.
                        container.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private void showAd() {
        ADUtils.showBannerAd(this, container, "YOUR_BANNER_AD_ID");
    }

    private void showJuHeBannerAd() {
        new BannerController().loadAdWithCallback(this, "YOUR_MEDIATION_BANNER_AD_ID", container, new TTAdBannerListener() {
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
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

        });
    }

    private void gdtBanner() {
        new Banner2Controller().preAndShowBanner(SettingActivity.this, container, "YOUR_GDT_BANNER_AD_ID");
    }

    /**
     * 显示Feed信息流广告
     */
    private void showKuaishouBnnerAd(long position, ViewGroup viewGroup) {
        // Requests a single feed ad for the given position id.
        final KsScene scene = new KsScene.Builder(position)
                .adNum(1).build();

        KsAdSDK.getLoadManager().loadFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> adList) {
                // A null or empty result leaves the container unchanged.
                if (adList == null || adList.isEmpty()) {
                    return;
                }

                for (KsFeedAd ad : adList) {
                    if (ad == null) {
                        continue;
                    }

                    KsAdVideoPlayConfig videoPlayConfig;
                    // Video plays muted and does not start by itself when the device is not on
                    // Wi-Fi; sound is also turned off on the ad itself.
                    videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                            .videoSoundEnable(false)
                            .dataFlowAutoStart(false)//是否在非Wi-Fi网络中自动播放
                            .build();

                    ad.setVideoPlayConfig(videoPlayConfig);
                    ad.setVideoSoundEnable(false);
                    ad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                        //广告曝光
                        @Override
                        public void onAdShow() {
                        }

                        //广告点击
                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onDislikeClicked() {
                        }
                    });
                    View adView = ad.getFeedView(SettingActivity.this);
                    // A view can have only one parent, so a view already attached elsewhere is
                    // skipped. removeAllViews runs first so the new ad replaces whatever the
                    // container held.
                    if (adView != null && adView.getParent() == null) {
                        viewGroup.removeAllViews();
                        viewGroup.addView(adView);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_layout_left_image:
                finish();
                break;
            case R.id.universal_item:
                toActivity(UniversalActivity.class);
                break;
            case R.id.yingsi_item:
                // Each web entry passes its page address to WebActivity under the "url" extra.
                Intent intent = new Intent(SettingActivity.this, WebActivity.class);
                intent.putExtra("url", "http://api.app-host.example/html/app_config/privacyAgreement.html");
                startActivity(intent);
                break;
            case R.id.user_zhengce_item:
                Intent userintent = new Intent(SettingActivity.this, WebActivity.class);
                userintent.putExtra("url", "http://api.app-host.example/html/app_config/useragreement.html");
                startActivity(userintent);
                break;
            case R.id.log_off_item:
                // The token is removed before the activities are finished, and then the login
                // screen is started from this activity.
                SPUtils.getInstance().remove("token");
                AppManager.getInstance().finishAllActivity();
                toActivity(LoginWeChatActivity.class);
                break;
            case R.id.service_item:
                Intent serviceIntent = new Intent(SettingActivity.this, WebActivity.class);
                serviceIntent.putExtra("url", "http://im.app-host.example/index/index/home?visiter_id=&visiter_name=&avatar=&business_id=2&groupid=0&special=4");
                startActivity(serviceIntent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Content draws under the status bar, which is why initView offsets the toolbar with
        // setTitleBar; the status-bar icons are set to dark.
        mImmersionBar.fitsSystemWindows(false).statusBarDarkFont(true).init();
    }

    @Override
    protected int getView() {
        return R.layout.activity_setting;
    }
}
