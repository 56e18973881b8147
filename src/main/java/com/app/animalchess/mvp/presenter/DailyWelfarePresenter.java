/*
 * Presenter for the daily welfare screen, with one call that fetches the welfare data and one that
 * claims a welfare reward. Each request clears and refills the shared params map with the app id,
 * a timestamp trimmed to seconds and the version string. It signs the map with MD5 over its
 * canonical string and posts it as a JSON body. A result with code 200 goes to the view's success
 * callback, and any other code or thrown error goes to the fail callback.
 */
package com.app.animalchess.mvp.presenter;

import android.content.Context;

import com.app.animalchess.api.ApiService;
import com.app.animalchess.model.BaseResult;
import com.app.animalchess.model.DailyWageModel;
import com.app.animalchess.model.GoDrawModel;
import com.app.animalchess.mvp.view.DailyWelfareView;
import com.app.animalchess.rxJava.AppClient;
import com.app.animalchess.utils.ChannelUtil;
import com.app.animalchess.utils.MD5Util;

import io.reactivex.functions.Consumer;

/**
 * 每日福利
 */

public class DailyWelfarePresenter extends BasePresenter<DailyWelfareView> {


    public DailyWelfarePresenter(DailyWelfareView mvpView, Context context) {
        super(mvpView, context);
    }

    /**
     * 获取每日福利列表
     */
    public void getDailyWage() {
        // Clearing first matters because getGoDraw leaves id and type in the shared map, and they
        // would otherwise be sent and signed here.
        params.clear();

        params.put("appid", ChannelUtil.getAppid(context));
        // The millisecond clock value is cut to its first 10 digits, turning milliseconds into
        // seconds; for example, 1234567890123 becomes 1234567890.
        String timeStr = String.valueOf(ChannelUtil.getNetTime(context).getTime());
        if (timeStr.length() >= 10) {
            timeStr = timeStr.substring(0, 10);
        }
        params.put("timestamp", timeStr);
        params.put("ver", "1.2.7");

        // sign must be computed last and inserted after computing, so that it covers every other
        // key but not itself.
        String compareTo = MD5Util.getCompareTo(params);
        String sign = MD5Util.md5(compareTo);
        params.put("sign", sign);

        toSubscribe(AppClient.retrofit().create(ApiService.class).getDailyWage(this.returnParamsBody()),
                new Consumer<BaseResult<DailyWageModel>>() {
                    @Override
                    public void accept(BaseResult<DailyWageModel> result) throws Exception {
                        // Code 4001 is not handled specially here; it is reported through the fail
                        // callback like any other non-200 code.
                        if (200 == result.getCode()) {
                            mvpView.getDailyWageSuccess(result.getData());
                        } else {
                            mvpView.getDailyWageFail(result.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mvpView.getDailyWageFail("获取每日福利信息失败");
                    }
                });
    }

    /**
     *  领取福利奖励
     */
    public void getGoDraw(int id){
        // Shares the claim endpoint with the challenge presenter; only the type value, wage, tells
        // the two kinds of claim apart.
        params.clear();

        params.put("appid", ChannelUtil.getAppid(context));
        String timeStr = String.valueOf(ChannelUtil.getNetTime(context).getTime());
        if (timeStr.length() >= 10) {
            timeStr = timeStr.substring(0, 10);
        }
        params.put("timestamp", timeStr);
        params.put("ver", "1.2.7");
        params.put("id",id);
        // type joins the signed keys, so changing it after the sign line would make the signature
        // stale.
        params.put("type","wage");

        String compareTo = MD5Util.getCompareTo(params);
        String sign = MD5Util.md5(compareTo);
        params.put("sign", sign);

        toSubscribe(AppClient.retrofit().create(ApiService.class).getGoDraw(this.returnParamsBody())
                , new Consumer<BaseResult<GoDrawModel>>() {
                    @Override
                    public void accept(BaseResult<GoDrawModel> result) throws Exception {
                        if (200 == result.getCode()) {
                            // The success callback gets the message text, not the returned data.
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
