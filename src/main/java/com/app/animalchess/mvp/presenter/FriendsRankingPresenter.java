/*
 * Presenter that loads one page of a ranking list. The request fills the shared params map with
 * the app id, a seconds timestamp and the version, then adds the caller's page, limit and type. It
 * signs all of them with an MD5 of the map's canonical string and posts the map as JSON. Code 200
 * sends the data to the view; any other code or error calls the fail callback.
 */
package com.app.animalchess.mvp.presenter;

import android.content.Context;

import com.app.animalchess.api.ApiService;
import com.app.animalchess.model.BaseResult;
import com.app.animalchess.model.RankingListModel;
import com.app.animalchess.mvp.view.FriendsRankingView;
import com.app.animalchess.rxJava.AppClient;
import com.app.animalchess.utils.ChannelUtil;
import com.app.animalchess.utils.MD5Util;

import io.reactivex.functions.Consumer;

/**
 * 好友排行榜
 */

public class FriendsRankingPresenter extends BasePresenter<FriendsRankingView> {


    public FriendsRankingPresenter(FriendsRankingView mvpView, Context context) {
        super(mvpView, context);
    }

    /**
     * 获取排行榜列表
     */
    public void getRankingList(int page, int limit, String type) {
        // Reset so that page, limit and type from a previous call cannot linger once the map is
        // refilled.
        params.clear();

        params.put("appid", ChannelUtil.getAppid(context));
        String timeStr = String.valueOf(ChannelUtil.getNetTime(context).getTime());
        // Cuts the millisecond time to seconds by keeping its first 10 digits; for example,
        // 1234567890123 becomes 1234567890.
        if (timeStr.length() >= 10) {
            timeStr = timeStr.substring(0, 10);
        }
        params.put("timestamp", timeStr);
        params.put("ver", "1.2.7");

        // Paging values go in as Integers and type as a String, and all three are added before
        // signing so the signature covers them; no range or null check is made here.
        params.put("page", page);
        params.put("limit", limit);
        params.put("type", type);

        // Must run after every request key is in the map and before sign is added.
        String compareTo = MD5Util.getCompareTo(params);
        String sign = MD5Util.md5(compareTo);
        params.put("sign", sign);

        toSubscribe(AppClient.retrofit().create(ApiService.class).getRankingList(this.returnParamsBody()),
                new Consumer<BaseResult<RankingListModel>>() {
                    @Override
                    public void accept(BaseResult<RankingListModel> result) throws Exception {
                        if (200 == result.getCode()) {
                            mvpView.getRankingListSuccess(result.getData());
                        } else {
                            mvpView.getRankingListFail(result.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request always reports this fixed text, whatever the throwable
                        // was.
                        mvpView.getRankingListFail("获取排行榜列表失败");
                    }
                });
    }
}
