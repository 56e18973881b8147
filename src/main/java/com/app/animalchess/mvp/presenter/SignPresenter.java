/*
 * Builds and posts the two sign-in requests, one fetching a page of sign-in entries and one
 * submitting a sign-in, and reports each reply to SignView. Both methods refill the inherited
 * params map, add an MD5 sign and post it. Code 200 reaches the success callback, any other code
 * reaches the fail callback with the server message, and a thrown error reaches the fail callback
 * with a fixed text.
 */
package com.app.animalchess.mvp.presenter;

import android.content.Context;

import com.app.animalchess.api.ApiService;
import com.app.animalchess.model.BaseResult;
import com.app.animalchess.model.SignModel;
import com.app.animalchess.mvp.view.SignView;
import com.app.animalchess.rxJava.AppClient;
import com.app.animalchess.utils.ChannelUtil;
import com.app.animalchess.utils.MD5Util;

import io.reactivex.functions.Consumer;

public class SignPresenter extends BasePresenter<SignView> {

    public SignPresenter(SignView mvpView, Context context) {
        super(mvpView, context);
    }

    /**
     * 获取签到信息列表
     *
     * @param page
     * @param limit
     */
    public void getSign(int page, int limit) {
        // params is a field shared by every request of this presenter. Clearing it first keeps
        // keys from an earlier call out of this body and out of its sign.
        params.clear();
        params.put("appid", ChannelUtil.getAppid(context));
        String timeStr = String.valueOf(ChannelUtil.getNetTime(context).getTime());
        // Only a time string of ten or more characters is cut to its first ten. For 1234567890123
        // this keeps 1234567890, and a shorter string is sent unchanged.
        if (timeStr.length() >= 10) {
            timeStr = timeStr.substring(0, 10);
        }
        params.put("timestamp", timeStr);
        params.put("ver", "1.2.7");
        params.put("page", page);
        params.put("limit", limit);
        // The sign is computed from the string MD5Util.getCompareTo builds over params, so every
        // request field must be put before this line. 'sign' itself is put afterwards and is not
        // part of its own input.
        String sortStr = MD5Util.getCompareTo(params);
        params.put("sign", MD5Util.md5(sortStr));

        toSubscribe(AppClient.retrofit().create(ApiService.class).getSign(returnParamsBody()), new Consumer<BaseResult<SignModel>>() {
            @Override
            public void accept(BaseResult<SignModel> model) throws Exception {
                if (200 == model.getCode()) {
                    mvpView.getSignSuccess(model.getData());
                } else {
                    mvpView.getSignFail(model.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mvpView.getSignFail("获取签到信息失败");
            }
        });
    }

    /**
     * 签到
     *
     * @param signId      签到id
     * @param signType    签到类型
     * @param isFinishAd
     */
    public void getGoSign(int signId, String signType, int isFinishAd) {
        params.clear();
        params.put("appid", ChannelUtil.getAppid(context));
        String timeStr = String.valueOf(ChannelUtil.getNetTime(context).getTime());
        if (timeStr.length() >= 10) {
            timeStr = timeStr.substring(0, 10);
        }
        params.put("timestamp", timeStr);
        params.put("ver", "1.2.7");
        params.put("signId", signId);
        params.put("signType", signType);
        params.put("isFinishAd", isFinishAd);
        String sortStr = MD5Util.getCompareTo(params);
        params.put("sign", MD5Util.md5(sortStr));

        toSubscribe(AppClient.retrofit().create(ApiService.class).getGoSign(returnParamsBody()), new Consumer<BaseResult<Object>>() {
            @Override
            public void accept(BaseResult<Object> model) throws Exception {
                if (200 == model.getCode()) {
                    // On success only the server message is passed on; the reply's data is not
                    // read.
                    mvpView.getGoSignSuccess(model.getMsg());
                } else {
                    mvpView.getGoSignFail(model.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mvpView.getGoSignFail("签到失败");
            }
        });
    }
}
