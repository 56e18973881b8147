/*
 * Shows the world leaderboard and, next to it, one banner ad. initData asks the presenter for the
 * first ranking page. The presenter answers through getRankingListSuccess, which fills the list
 * adapter, or through getRankingListFail, which shows a toast. In the same call, the ad config
 * held by MyApplication decides whether the ad container is shown and which of three ad loaders
 * fills it, chosen at random by weight. The close button ends the screen, and the friends button
 * opens the friends leaderboard and ends this one.
 */
package com.app.animalchess.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.animalchess.R;
import com.app.animalchess.activity.base.MvpActivity;
import com.app.animalchess.adapter.RankingListAdapter;
import com.app.animalchess.application.MyApplication;
import com.app.animalchess.model.AdConfigModel;
import com.app.animalchess.model.RankingListModel;
import com.app.animalchess.mvp.presenter.WorldRankingPresenter;
import com.app.animalchess.mvp.view.WorldRankingView;
import com.app.animalchess.utils.ADUtils;
import com.app.animalchess.utils.Banner2Controller;
import com.app.animalchess.widget.BannerController;
import com.app.animalchess.widget.StrokeTextView;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.gyf.barlibrary.ImmersionBar;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;
import java.util.Random;

public class WorldRankingActivity extends MvpActivity<WorldRankingPresenter> implements WorldRankingView, View.OnClickListener {
    /**
     * Ad slot from the layout; every ad loader below draws into this same container.
     */
    private ViewGroup container;
    /**
     * pageNum, limitNum and type are never changed in this class, so only the first page of 20
     * world entries is ever requested.
     */
    private int pageNum=1;
    private int limitNum =20;
    private String type ="world";
    private RecyclerView rankingRecycler;
    /**
     * Created in initData; getRankingListSuccess writes to it, so it must exist before the
     * presenter answers.
     */
    private RankingListAdapter rankingListAdapter;
    @Override
    protected int getView() {
        return R.layout.activity_worldranking;
    }

    @Override
    protected WorldRankingPresenter createPresenter() {
        return new WorldRankingPresenter(this,this);
    }

    @Override
    protected void initView() {
        ImageView world_ranking_close = findViewById(R.id.world_ranking_close);
        StrokeTextView friends_ranking_btn = findViewById(R.id.friends_ranking_btn);
        rankingRecycler=findViewById(R.id.word_ranking_recycler);
        //展示广告
        container = findViewById(R.id.express_container);
        world_ranking_close.setOnClickListener(this);
        friends_ranking_btn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The request goes out before the adapter is attached; its answer arrives in
        // getRankingListSuccess or getRankingListFail.
        mvpPresenter.getRankingList(pageNum,limitNum,type);
        rankingRecycler.setLayoutManager(new LinearLayoutManager(this));
        rankingListAdapter = new RankingListAdapter();
        rankingRecycler.setAdapter(rankingListAdapter);
        AdConfigModel adConfig = MyApplication.getAdConfig();
        // Without an ad config the ranking still loads, but the container keeps whatever
        // visibility the layout gives it.
        if (adConfig == null) {
            return;
        }
        if (adConfig.getApp_ad_status() == 20) {
            // Only entries with ads_id 2 are acted on; if several match, each one draws again and
            // loads its ad into the same container.
            for (int i = 0; i < adConfig.getList().size(); i++) {
                adConfig.getList().get(i).getAd_config().getSource();
                AdConfigModel.ListBean.AdConfigBean.RatioBean ratioBean = adConfig.getList().get(i).getAd_config().getRatio();
                adConfig.getList().get(i).getAd_title();

                if (adConfig.getList().get(i).getAds_id() == 2) {
                    if (adConfig.getList().get(i).getAd_status() == 20) {
                        container.setVisibility(View.VISIBLE);
                        // 按各广告源的权重随机选择一个横幅广告
                        int random = new Random().nextInt(ratioBean.get_$10() + ratioBean.get_$20() + ratioBean.get_$30() + ratioBean.get_$40()) + 1;
                        // random lies in 1..sum of the four weights, so the sum must be above zero
                        // or nextInt throws. With weights 10, 20, 30 and 40 the sum is 100: a draw
                        // of 11–30 goes to gdtBanner, 31–60 to the Kuaishou feed ad and 61–100 to
                        // showJuHeBannerAd, while 1–10 reaches none of these calls.
                        if (random < 0 || random > ratioBean.get_$10()) {
                            if (random <= ratioBean.get_$10() || random > ratioBean.get_$10() + ratioBean.get_$20()) {
                                if (random <= ratioBean.get_$10() + ratioBean.get_$20() + ratioBean.get_$30() || random > ratioBean.get_$10() + ratioBean.get_$20() + ratioBean.get_$30() + ratioBean.get_$40()) {
                                    showKuaishouBnnerAd(6348000012L,container);
                                    // The white background is set at once, not when the Kuaishou
                                    // ad view arrives.
                                    container.setBackgroundResource(R.color.color_ffffff);
                                } else {
                                    showJuHeBannerAd();

                                }
                            } else {
                                gdtBanner();

                            }
                        }
                    } else {
                        // Any ad status other than 20 for this entry hides the slot.
                        container.setVisibility(View.GONE);
                    }

                }
            }
        }
        
        
    }
    private void showAdBanner() {
        ADUtils.showBannerAd(this, container, "945659528");
    }
    /**
     * Loads a banner through BannerController into the container; every listener callback is
     * empty, so show, click, open and close events are not acted on.
     */
    private void showJuHeBannerAd(){
        BannerController bannerController = new BannerController();
        bannerController.loadAdWithCallback(this, "946426736", container, new TTAdBannerListener() {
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
    /**
     * Hands the container to Banner2Controller, which loads and shows its banner there.
     */
    private void gdtBanner(){
        Banner2Controller banner2Controller = new Banner2Controller();
        banner2Controller.preAndShowBanner(this, container, "7071842951689603");
    }
    /**
     * Requests one Kuaishou feed ad for positionId and puts its view into container once it loads;
     * load errors are ignored and the slot stays as it was.
     */
    private void showKuaishouBnnerAd(long positionId,final ViewGroup container) {
        KsScene scene = new KsScene.Builder(positionId)
                .adNum(1)//一次拉取的广告个数
                .build();
        KsAdSDK.getLoadManager().loadFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                // 请求广告失败
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> adList) {
                // A null or empty result leaves the container unchanged.
                if (adList == null || adList.isEmpty()) {
                    return;
                }

                for (KsFeedAd ksFeedAd : adList) {
                    if (ksFeedAd == null) {
                        continue;
                    }

                    final KsAdVideoPlayConfig playConfig = new KsAdVideoPlayConfig.Builder()
                            .videoSoundEnable(false)
                            .dataFlowAutoStart(false)
                            .build();
                    ksFeedAd.setVideoPlayConfig(playConfig);
                    ksFeedAd.setVideoSoundEnable(false);
                    // 实现本地交互回调监控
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
                    // 将ad中FeedView添加到App通过接口传过来的ViewGroup中
                    View view = ksFeedAd.getFeedView(WorldRankingActivity.this);
                    // A view that already has a parent would make addView throw, so it is skipped;
                    // removeAllViews clears the slot first, so with several ads only the last one
                    // added stays.
                    if (view != null && view.getParent() == null) {
                        container.removeAllViews();
                        container.addView(view);
                    }
                }
            }

        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.world_ranking_close:
                finish();
                break;
            case R.id.friends_ranking_btn:
                toActivity(FriendsRankingActivity.class);
                // Finishing after starting the friends screen means Back from there does not
                // return here.
                finish();
                break;
            default:
                break;
        }
    }



    @Override
    public void getRankingListSuccess(RankingListModel rankingListModel) {
        // Replaces whatever the adapter held with this page's entries instead of appending to
        // them.
        rankingListAdapter.setNewInstance(rankingListModel.getList());
    }

    @Override
    public void getRankingListFail(String msg) {
        showToast(msg);
    }

    @Override
    protected void initImmersionBar() {
        // Unlike the base version, fitsSystemWindows(false) lets the layout draw under the status
        // bar; the dark status icons and navigation bar colour match the base.
        mImmersionBar =ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(true,0.2f).navigationBarColor(getNavigationBarColor());
        mImmersionBar.init();
    }
}
