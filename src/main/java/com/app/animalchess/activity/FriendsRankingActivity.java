/*
 * Shows the friends ranking list, lets the user close the screen, jump to the world ranking or
 * share to WeChat, and may fill a banner slot with an ad. initView binds the views and sends the
 * three buttons to onClick. initData then asks the presenter for the first ranking page, attaches
 * the list adapter and reads the app-wide ad config to choose the banner. The presenter answers
 * through getRankingListSuccess or getRankingListFail, which fill the adapter or show a toast. The
 * banner slot, container, is the state that initData and the three ad loaders share, and each
 * loader puts its ad view into it.
 */
package com.app.animalchess.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.animalchess.R;
import com.app.animalchess.activity.base.MvpActivity;
import com.app.animalchess.adapter.RankingListAdapter;
import com.app.animalchess.application.MyApplication;
import com.app.animalchess.model.AdConfigModel;
import com.app.animalchess.model.RankingListModel;
import com.app.animalchess.model.UserInfoModel;
import com.app.animalchess.mvp.presenter.FriendsRankingPresenter;
import com.app.animalchess.mvp.view.FriendsRankingView;
import com.app.animalchess.utils.ADUtils;
import com.app.animalchess.utils.Banner2Controller;
import com.app.animalchess.utils.ShareUtil;
import com.app.animalchess.widget.BannerController;
import com.app.animalchess.widget.StrokeTextView;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.gyf.barlibrary.ImmersionBar;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.socialize.UMShareAPI;

import java.util.List;
import java.util.Random;

public class FriendsRankingActivity extends MvpActivity<FriendsRankingPresenter> implements FriendsRankingView, View.OnClickListener {

    private ImageView closeView;

    private StrokeTextView worldRankingBtn;

    private LinearLayout shareWxBtn;

    private RecyclerView rankingRecycler;

    private RankingListAdapter rankingListAdapter;

    /**
     * Nothing in this class changes pageNum, so every request asks for page 1 with limitNum
     * entries.
     */
    private int pageNum = 1;

    //接口拉取数量限制
    private int limitNum = 20;

    //排行类型（friend：好友排行）
    private String type = "friend";

    private RefreshLayout refreshLayout;

    private UserInfoModel userInfo;



    /**
     * Banner slot for every ad loader here. initData sets its visibility before any loader runs.
     */
    private ViewGroup container;

    @Override
    protected FriendsRankingPresenter createPresenter() {
        return new FriendsRankingPresenter(FriendsRankingActivity.this, FriendsRankingActivity.this);
    }

    @Override
    protected void initView() {
        closeView = findViewById(R.id.friends_ranking_close);

        worldRankingBtn = findViewById(R.id.world_ranking_btn);

        shareWxBtn = findViewById(R.id.share_wx_btn);

        rankingRecycler = findViewById(R.id.friends_ranking_recycler);

        refreshLayout = findViewById(R.id.refreshLayout);

        container = findViewById(R.id.express_container);


        closeView.setOnClickListener(this);
        worldRankingBtn.setOnClickListener(this);
        shareWxBtn.setOnClickListener(this);


    }

    @Override
    protected void initData() {
        // Asks for page 1 of the friend ranking. The answer comes back through
        // getRankingListSuccess or getRankingListFail below.
        mvpPresenter.getRankingList(pageNum, limitNum, type);

        rankingRecycler.setLayoutManager(new LinearLayoutManager(this));

        rankingListAdapter = new RankingListAdapter();

        rankingRecycler.setAdapter(rankingListAdapter);



         AdConfigModel adConfig = MyApplication.getAdConfig();
        // Without an ad config the method stops here, so the slot keeps its layout visibility and
        // userInfo is never read.
        if (adConfig == null) {
            return;
        }
        if (adConfig.getApp_ad_status() == 20) {//允许广告
            // Every list entry is visited, but only entries with ads_id 2 touch the banner. If
            // several match, each makes its own draw and loads into the same container.
            for (int i = 0; i < adConfig.getList().size(); i++) {
                adConfig.getList().get(i).getAd_config().getSource();//获取广告列表中的顺序
                AdConfigModel.ListBean.AdConfigBean.RatioBean ratio = adConfig.getList().get(i).getAd_config().getRatio();//获取广告比例
                adConfig.getList().get(i).getAd_title();

                if (adConfig.getList().get(i).getAds_id() == 2) {
                    if (adConfig.getList().get(i).getAd_status() == 20) {//banner广告
                        // The slot is made visible before the draw, so it stays visible but empty
                        // when the draw lands in the first band or a loader gets no ad.
                        container.setVisibility(View.VISIBLE);
                        //生成随机数,决定由哪个平台展示广告
                        int totalRatio = ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40();
                        // Draws a value from 1 to totalRatio and maps it onto consecutive bands of
                        // the four weights. With weights 10, 20, 30, 40 the total is 100: 1–10
                        // shows nothing, 11–30 calls gdtBanner, 31–60 falls to the Kuaishou branch
                        // and 61–100 calls showJuHeBannerAd. totalRatio must be above zero,
                        // because Random.nextInt rejects a bound of zero or less.
                        int ratioRandom = new Random().nextInt(totalRatio) + 1;
                        if (ratioRandom >= 0 && ratioRandom <= ratio.get_$10()) {
                            //落在第一档比例时不展示广告
                        } else if (ratioRandom > ratio.get_$10() && ratioRandom <= ratio.get_$10() + ratio.get_$20()) {
                            //展示广点通
                            gdtBanner();
                        } else if (ratioRandom > ratio.get_$10() + ratio.get_$20() + ratio.get_$30() && ratioRandom <= ratio.get_$10() + ratio.get_$20() + ratio.get_$30() + ratio.get_$40()) {
                            //展示聚合
                            showJuHeBannerAd();
                        } else {
                            //展示快手
                            showKuaishouBnnerAd(6348000012L,container);

                            // Only the Kuaishou branch gives the slot a white background.
                            container.setBackgroundResource(R.color.color_ffffff);

                        }
                    } else {//不展示广告
                        // An ads_id 2 entry whose ad_status is not 20 hides the slot entirely.
                        container.setVisibility(View.GONE);
                    }
                }
            }
        }
        userInfo = MyApplication.getUserInfo();
        if (userInfo == null) {

        } else {//存在用户信息

        }
    }




    /**
     * 初始化普通格式Banner加载
     */

    private void showAdBanner() {
        ADUtils.showBannerAd(this, container, "YOUR_NATIVE_BANNER_ID");
    }

    /**
     * Loads a banner through BannerController straight into container. Every listener callback is
     * empty, so showing, clicking or closing the ad has no effect on this screen.
     */
    private void showJuHeBannerAd() {
        final BannerController bannerController = new BannerController();
        bannerController.loadAdWithCallback(this, "YOUR_JUHE_BANNER_ID",container, new TTAdBannerListener() {
            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }
        });
    }

    private void gdtBanner() {
        // Passes the slot and the banner id to Banner2Controller.preAndShowBanner; no callback
        // comes back to this class.
        Banner2Controller controller = new Banner2Controller();
        controller.preAndShowBanner(this,container,"YOUR_GDT_BANNER_ID");
    }

    /**
     * Requests a single Kuaishou feed ad (adNum 1) for the given position id and puts the view of
     * each usable loaded ad into adContainerView. Load errors are ignored, which leaves the slot
     * as initData set it.
     */
    private void showKuaishouBnnerAd(long kuaishouPosId, ViewGroup adContainerView){
        KsScene scene = new KsScene.Builder(kuaishouPosId).adNum(1).build();
        KsAdSDK.getLoadManager().loadFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onFeedAdLoad(List<KsFeedAd> ksFeedAds) {
                // A null or empty result leaves the slot untouched.
                if (ksFeedAds == null || ksFeedAds.isEmpty()) {

                    return;
                }
                for (KsFeedAd ksFeedAd : ksFeedAds) {//对于每个广告，都需要进行展示
                    if (ksFeedAd == null) {
                        continue;
                    }
                    // The play config mutes video and turns off dataFlowAutoStart, and
                    // setVideoSoundEnable(false) mutes it again on the ad itself.
                    ksFeedAd.setVideoPlayConfig(new KsAdVideoPlayConfig.Builder().videoSoundEnable(false).dataFlowAutoStart(false).build());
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

                    View view = ksFeedAd.getFeedView(FriendsRankingActivity.this);

                    // A View can have only one parent, so a view already attached elsewhere is
                    // skipped instead of added. The slot is cleared first, so each added ad
                    // replaces the previous one, and when several load only the last valid one
                    // remains.
                    if (view!=null && view.getParent()==null){
                        adContainerView.removeAllViews();
                        adContainerView.addView(view);
                    }
                }
            }
            @Override
            public void onError(int i, String s) {

            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.friends_ranking_close:
                finish();
                break;

            case R.id.world_ranking_btn:
                // Finishing after starting WorldRankingActivity takes this screen off the back
                // stack, so Back from the world ranking does not return here.
                toActivity(WorldRankingActivity.class);
                finish();
                break;

            case R.id.share_wx_btn:
                // No user info is stored while the home screen's user-info request has not answered.
                if (MyApplication.getUserInfo() == null) {
                    showToast("获取用户信息失败，请稍后重试");
                    break;
                }
                // The link, title, description and thumbnail of the share all come from the
                // general share block of the stored user info.
                UserInfoModel.GeneralBean general = MyApplication.getUserInfo().getShare().getGeneral();
                ShareUtil.shareWx(FriendsRankingActivity.this, general.getPath(), general.getWebpageTitle(), general.getWebpageDesc(), general.getThumbImageUrl());
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI after the normal handling, so the share SDK gets the
        // outcome of the screens it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getRankingListSuccess(RankingListModel model) {
        // Replaces the whole list with this page's entries instead of appending, which fits the
        // single page-1 request.
        rankingListAdapter.setNewInstance(model.getList());
    }

    @Override
    public void getRankingListFail(String error) {
        // The error text goes straight to a toast, and the list keeps whatever it showed before.
        showToast(error);
    }

    @Override
    protected void initImmersionBar() {
        // Content draws under the status bar (fitsSystemWindows false) with dark status bar icons.
        // 0.2f is the status bar alpha ImmersionBar uses where dark icons are not supported.
        mImmersionBar = ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(getNavigationBarColor());
        mImmersionBar.init();
    }

    @Override
    protected int getView() {
        return R.layout.activity_friendsranking;
    }


}
