/*
 * Posts one paged ranking-list request with a caller-chosen type and reports the result to
 * WorldRankingView. It follows the shared order: clear the inherited params map, add appid,
 * timestamp, version and the request fields, sign with MD5, then post.
 */
package com.app.animalchess.mvp.presenter;

import android.content.Context;

import com.app.animalchess.api.ApiService;
import com.app.animalchess.model.BaseResult;
import com.app.animalchess.model.RankingListModel;
import com.app.animalchess.mvp.view.WorldRankingView;
import com.app.animalchess.rxJava.AppClient;
import com.app.animalchess.utils.ChannelUtil;
import com.app.animalchess.utils.MD5Util;

import io.reactivex.functions.Consumer;

public class WorldRankingPresenter extends BasePresenter<WorldRankingView> {

    public WorldRankingPresenter(WorldRankingView mvpView, Context context) {
        super(mvpView, context);
    }

    /**
     * 获取排行榜列表
     *
     * @param page
     * @param limit
     * @param type
     */
    public void getRankingList(int page, int limit, String type) {
        params.clear();
        params.put("appid", ChannelUtil.getAppid(context));
        String timeStr = String.valueOf(ChannelUtil.getNetTime(context).getTime());
        if (timeStr.length() >= 10) {
            timeStr = timeStr.substring(0, 10);
        }
        params.put("timestamp", timeStr);
        params.put("ver", "1.2.7");
        params.put("page", page);
        params.put("limit", limit);
        // type is put before signing, like page and limit, so a different type changes both the
        // request and its sign. It is sent as given.
        params.put("type", type);
        String sortStr = MD5Util.getCompareTo(params);
        params.put("sign", MD5Util.md5(sortStr));
        toSubscribe(AppClient.retrofit().create(ApiService.class).getRankingList(returnParamsBody()), new Consumer<BaseResult<RankingListModel>>() {
            @Override
            public void accept(BaseResult<RankingListModel> model) throws Exception {
                // Only code 200 passes the RankingListModel on. Other codes and thrown errors each
                // reach getRankingListFail with a message.
                if (200 == model.getCode()) {
                    mvpView.getRankingListSuccess(model.getData());
                } else {
                    mvpView.getRankingListFail(model.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mvpView.getRankingListFail("获取排行榜列表失败");
            }
        });
    }
}
