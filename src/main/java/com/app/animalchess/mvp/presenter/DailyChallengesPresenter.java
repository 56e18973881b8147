/*
 * Presenter for the daily challenge screen, with one call that fetches the challenge list and one
 * that claims a challenge reward. Each call rebuilds the shared params map with the app id, a
 * seconds-resolution timestamp and a version string. It then signs the map with an MD5 of its
 * canonical string, posts the map as JSON and reports the outcome to the view. Only code 200
 * counts as success; any other code, or any error, goes to the view's fail callback.
 */
package com.app.animalchess.mvp.presenter;

import android.content.Context;

import com.app.animalchess.api.ApiService;
import com.app.animalchess.model.BaseResult;
import com.app.animalchess.model.DailyChallengeModel;
import com.app.animalchess.model.GoDrawModel;
import com.app.animalchess.mvp.view.DailyChallengesView;
import com.app.animalchess.rxJava.AppClient;
import com.app.animalchess.utils.ChannelUtil;
import com.app.animalchess.utils.MD5Util;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 每日挑战
 */

public class DailyChallengesPresenter extends BasePresenter<DailyChallengesView> {


    public DailyChallengesPresenter(DailyChallengesView mvpView, Context context) {
        super(mvpView, context);
    }

    /**
     * 获取每日挑战数据
     */
    public void getDailyChallenge() {
        // The map is shared across requests, so leftover keys from a previous call, such as id or
        // type, would otherwise leak into this request and into its signature.
        params.clear();

        params.put("appid", ChannelUtil.getAppid(context));
        // getTime gives milliseconds, and keeping the first 10 digits yields seconds; for example,
        // 1234567890123 becomes 1234567890. A string shorter than 10 digits is sent unchanged.
        String timeStr = String.valueOf(ChannelUtil.getNetTime(context).getTime());
        if (timeStr.length() >= 10) {
            timeStr = timeStr.substring(0, 10);
        }
        params.put("timestamp", timeStr);
        params.put("ver", "1.2.7");

        // The signature is computed over every key present so far, before sign itself is added, so
        // any parameter put after this line would not be covered.
        String compareTo = MD5Util.getCompareTo(params);
        String sign = MD5Util.md5(compareTo);
        params.put("sign", sign);

        toSubscribe(AppClient.retrofit().create(ApiService.class).getDailyChallenge(this.returnParamsBody()),
                new Consumer<BaseResult<List<DailyChallengeModel>>>() {
                    @Override
                    public void accept(BaseResult<List<DailyChallengeModel>> result) throws Exception {
                        // The result is not routed through returnEntity, so code 4001 reaches the
                        // fail callback with the server message and no logout happens.
                        if (200 == result.getCode()) {
                            mvpView.getDailyChallengeSuccess(result.getData());
                        } else {
                            mvpView.getDailyChallengeFail(result.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Transport or parsing errors discard the throwable and show a fixed
                        // message.
                        mvpView.getDailyChallengeFail("获取每日挑战信息失败");
                    }
                });
    }

    /**
     *  领取挑战奖励
     */
    public void getGoDraw(int id){
        params.clear();

        params.put("appid", ChannelUtil.getAppid(context));
        String timeStr = String.valueOf(ChannelUtil.getNetTime(context).getTime());
        if (timeStr.length() >= 10) {
            timeStr = timeStr.substring(0, 10);
        }
        params.put("timestamp", timeStr);
        params.put("ver", "1.2.7");
        // id and type are added before signing, so they are included in the signature.
        params.put("id",id);
        params.put("type","challenge");

        String compareTo = MD5Util.getCompareTo(params);
        String sign = MD5Util.md5(compareTo);
        params.put("sign", sign);

        toSubscribe(AppClient.retrofit().create(ApiService.class).getGoDraw(this.returnParamsBody())
                , new Consumer<BaseResult<GoDrawModel>>() {
                    @Override
                    public void accept(BaseResult<GoDrawModel> result) throws Exception {
                        if (200 == result.getCode()) {
                            // On success, the view receives the server message rather than the
                            // GoDrawModel data.
                            mvpView.getGoDrawSuccess(result.getMsg());
                        } else {
                            mvpView.getGoDrawFail(result.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mvpView.getGoDrawFail("获取领取挑战信息失败");
                    }
                });
    }

}
