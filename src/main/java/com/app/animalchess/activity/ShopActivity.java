/*
 * Runs a shop screen where goods can be exchanged, with an optional banner ad in the same view.
 * initView binds the views, then initData requests the goods list, sets up a two-column grid and
 * reads the app's ad config to pick one ad network by weighted random draw. The presenter reports
 * back through the ShopView callbacks. A successful list fills the adapter and wires a tap handler
 * that opens a confirmation dialog. Confirming calls getExchange, whose success posts a refresh
 * event on EventBus.
 */
package com.app.animalchess.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.animalchess.R;
import com.app.animalchess.activity.base.MvpActivity;
import com.app.animalchess.adapter.ShopGoodsListAdapter;
import com.app.animalchess.application.MyApplication;
import com.app.animalchess.model.AdConfigModel;
import com.app.animalchess.model.GoodsListModel;
import com.app.animalchess.model.RefreshserInfoEventBean;
import com.app.animalchess.mvp.presenter.ShopPresenter;
import com.app.animalchess.mvp.view.ShopView;
import com.app.animalchess.utils.ADUtils;
import com.app.animalchess.utils.Banner2Controller;
import com.app.animalchess.utils.glide.GlideUtils;
import com.app.animalchess.widget.BannerController;
import com.app.animalchess.widget.LoginSuccessDialog;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class ShopActivity extends MvpActivity<ShopPresenter> implements ShopView, View.OnClickListener {
    /**
     * pageNum and limitNum are sent only with the initial goods request and are never changed
     * here, so the screen asks for page 1 with a limit of 2.
     */
    private int pageNum=1;
    private int limitNum=2;
    private ShopGoodsListAdapter shopGoodsListAdapter;
    private RecyclerView shopRecycler;
    private TextView jingbiSum;
    /**
     * Shared ad slot: every ad path loads into this one ViewGroup, and the Kuaishou path clears it
     * before adding its view.
     */
    private ViewGroup container;


    @Override
    protected ShopPresenter createPresenter() {
        // The activity is passed both as the context and as the ShopView that receives the list
        // and exchange results.
        return new ShopPresenter(this, this);
    }

    @Override
    protected void initView() {
        ImageView shopPopClose = findViewById(R.id.shop_pop_close);
        jingbiSum = findViewById(R.id.jingbi_sum);
        shopRecycler = findViewById(R.id.shop_recycler);
        container = findViewById(R.id.express_container);

        // Only the close image uses this listener, which is why onClick checks for that single id.
        shopPopClose.setOnClickListener(this);


    }

    @Override
    protected void initData() {
        // The answer comes back through getGoodsListSuccess or getGoodsListFail.
        mvpPresenter.getGoodsList(pageNum, limitNum);

        shopRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        shopGoodsListAdapter = new ShopGoodsListAdapter();
        shopRecycler.setAdapter(shopGoodsListAdapter);


        //广告
        AdConfigModel adConfig = MyApplication.getAdConfig();
        // Without an ad config the shop still works; only the ad block is skipped.
        if (adConfig == null) {
            return;
        }
        // The value 20 is treated as "enabled", both for the app as a whole and for each ad entry.
        if (adConfig.getApp_ad_status() == 20) {
            // Every entry is visited, but only those with ads_id 2 touch the banner, so several
            // such entries would each load into the same container.
            for (int i = 0; i < adConfig.getList().size(); i++) {
                adConfig.getList().get(i).getAd_config().getSource();
                AdConfigModel.ListBean.AdConfigBean.RatioBean ratio = adConfig.getList().get(i).getAd_config().getRatio();
                adConfig.getList().get(i).getAd_title();
                if (adConfig.getList().get(i).getAds_id() == 2) {  //积分兑换bannner广告
                    if (adConfig.getList().get(i).getAd_status() == 20) {
                        container.setVisibility(View.VISIBLE);
                        Random random = new Random();
                        // The draw is uniform in 1..sum of the four weights. For example, weights
                        // 10, 20, 30, 40 give 1..100: 1–10 shows nothing, 11–30 Tencent, 31–60
                        // Kuaishou and 61–100 the aggregated banner. nextInt needs a positive
                        // bound, so four zero weights would throw IllegalArgumentException.
                        int randomValue = random.nextInt(ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40()) + 1;
                        // values within the first ratio slot show no ad
                        if (randomValue<0||randomValue>ratio.get_$10()) {
                            // The second slot, (r10, r10+r20], selects Tencent (GDT).
                            if (randomValue>ratio.get_$10()&&randomValue<=ratio.get_$10()+ratio.get_$20()) { //腾讯
                                gdtBanner();
                            }
                            else if (randomValue>ratio.get_$10()+ratio.get_$20()+ratio.get_$30()&&randomValue<=ratio.get_$10()+ratio.get_$20()+ratio.get_$30()+ratio.get_$40()) {   //聚合
                                // The fourth slot, (r10+r20+r30, total], selects the aggregated
                                // banner.
                                showJuHeBannerAd();
                            } else {   //快手
                                // Whatever remains is the third slot, (r10+r20, r10+r20+r30]. Only
                                // this path also sets a white background on the container.
                                showKuaishouBnnerAd(0L,container);
                                container.setBackgroundResource(R.color.color_ffffff);
                            }
                        }


                    } else {
                        // A disabled banner entry hides the slot so it takes no space.
                        container.setVisibility(View.GONE);
                    }
                }
            }

        }


    }
    //banner广告
    private void showAdBanner() {
        String id = "YOUR_BANNER_AD_ID";
        // Hands the fixed id and the shared container to ADUtils.
        ADUtils.showBannerAd(this, container, id);
    }
    //聚合
    private void showJuHeBannerAd() {
        // BannerController loads into the container; every listener callback is left empty, so
        // show, click and close events have no effect here.
        new BannerController().loadAdWithCallback(this, "YOUR_JUHE_BANNER_AD_ID", container, new TTAdBannerListener() {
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
    //腾讯
    private void gdtBanner(){
        String id="YOUR_GDT_BANNER_AD_ID";
        // Banner2Controller is given the activity, the container and the fixed id to load and
        // display the banner.
        new Banner2Controller().preAndShowBanner(this,container, id);

    }


    //快手
    private void showKuaishouBnnerAd(long adId, ViewGroup container) {
        // The scene is keyed by adId; the only caller passes 0L.
        KsScene.Builder builder = new KsScene.Builder(adId);
        //单次请求广告条数
        builder.adNum(1);
        //调用请求信息流广告接口
        KsAdSDK.getLoadManager().loadFeedAd(builder.build(),
                new KsLoadManager.FeedAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                    }
                    @Override
                    public void onFeedAdLoad(List<KsFeedAd> adList) {
                        // On a null or empty result the container is left as it was.
                        if (adList == null || adList.isEmpty()) {
                            return;
                        }
                        for (final KsFeedAd ksFeedAd : adList) {
                            if (ksFeedAd == null) {
                                continue;
                            }
                            // Turns off sound and stops video autoplay on mobile data before the
                            // feed view is built.
                            KsAdVideoPlayConfig playConfig = new KsAdVideoPlayConfig.Builder()
                                    .videoSoundEnable(false)
                                    .dataFlowAutoStart(false)
                                    .build();
                            ksFeedAd.setVideoPlayConfig(playConfig);
                            //设置视频静音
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
                            // The view is built with the activity as its context.
                            final View view = ksFeedAd.getFeedView(ShopActivity.this);
                            if (view == null) {
                                continue;
                            }
                            // Android's addView throws IllegalStateException for a view that
                            // already has a parent, so such views are skipped. Clearing the
                            // container first means that, across the list, the last usable ad is
                            // the one left showing.
                            if (view.getParent() == null) {
                                container.removeAllViews();
                                container.addView(view);
                            }

                        }
                    }

                });


    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.shop_pop_close) {
            // Closing the shop just finishes the activity.
            finish();
        }
    }

    @Override
    protected int getView() {
        return R.layout.activity_shop;
    }



    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Lets content draw under the status bar and keeps its icons light.
        mImmersionBar.fitsSystemWindows(false).statusBarDarkFont(false).init();
    }







    @Override
    public void getGoodsListSuccess(GoodsListModel model) {
        // The gold balance comes from the same response as the goods list.
        jingbiSum.setText(model.getGold());

        // setNewInstance replaces the adapter's data with this response's list.
        shopGoodsListAdapter.setNewInstance(model.getList());
        // The tap listener is installed again on each successful load, replacing the previous one.
        shopGoodsListAdapter.setTimeClick(new ShopGoodsListAdapter.TimeClick() {
            @Override
            public void setOnClick(View v, int uniqueId) {
                // uniqueId is the unique_id of the tapped goods; getExchange below sends it as is.
                GoodsListModel.ListBean listBean = null;
                // The loop keeps the last item whose unique_id matches.
                for (GoodsListModel.ListBean bean : shopGoodsListAdapter.getData()) {
                    if (bean.getUnique_id() == uniqueId) {
                        listBean = bean;
                    }
                }

                LoginSuccessDialog loginSuccessDialog = new LoginSuccessDialog(ShopActivity.this);
                ImageView signAwardImg = loginSuccessDialog.findViewById(R.id.sign_award_img);
                TextView signAwardTv = loginSuccessDialog.findViewById(R.id.sign_award_tv);
                // qd_props_jinbi is passed alongside the goods image URL to Glide.
                GlideUtils.getInstance().loadImage(listBean.getImg_url(), R.drawable.qd_props_jinbi, signAwardImg);
                signAwardTv.setText(listBean.getName());
                // The exchange is requested only from the dialog's confirm view; closing the
                // dialog any other way sends nothing.
                loginSuccessDialog.findViewById(R.id.sign_award_click).setOnClickListener(v1 -> {
                    mvpPresenter.getExchange(uniqueId);
                    loginSuccessDialog.dismiss();
                });
                loginSuccessDialog.show();
            }
        });


    }

    @Override
    public void getGoodsListFail(String msg) {
        showToast(msg);
    }

    @Override
    public void getExchangeSuccess(Object data) {
        showToast("商品兑换成功");
        // Posts a RefreshserInfoEventBean for EventBus subscribers; this screen does not reload
        // its own goods list after an exchange.
        EventBus.getDefault().post(new RefreshserInfoEventBean());
    }

    @Override
    public void getExchangeFail(String msg) {
        // The presenter's failure message is shown as is.
        showToast(msg);
    }


}
