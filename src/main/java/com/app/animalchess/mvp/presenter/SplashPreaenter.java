/*
 * Posts the two startup requests and reports the results to SplashView: one exchanges a login code
 * for a token, the other fetches the ad configuration for this channel. Each method refills the
 * inherited params map and signs it. It then shows a progress indicator and closes it in every
 * outcome before calling the view. The token request differs from the others by appending the
 * 'token' string kept in SPUtils to the signed text.
 */
package com.app.animalchess.mvp.presenter;

import android.content.Context;

import com.app.animalchess.api.ApiService;
import com.app.animalchess.model.AdConfigModel;
import com.app.animalchess.model.BaseResult;
import com.app.animalchess.model.WxLoginTokenModel;
import com.app.animalchess.mvp.view.SplashView;
import com.app.animalchess.rxJava.AppClient;
import com.app.animalchess.utils.ChannelUtil;
import com.app.animalchess.utils.MD5Util;
import com.blankj.utilcode.util.SPUtils;

import io.reactivex.functions.Consumer;

public class SplashPreaenter extends BasePresenter<SplashView> {

    public SplashPreaenter(SplashView mvpView, Context context) {
        super(mvpView, context);
    }

    /**
     * 提交code获取token
     *
     * @param code
     */
    public void getWxLoginToken(String code) {
        params.clear();
        // appid, timestamp and ver head every request here, before the request-specific code is
        // added.
        params.put("appid", ChannelUtil.getAppid(context));
        String timeStr = String.valueOf(ChannelUtil.getNetTime(context).getTime());
        if (timeStr.length() >= 10) {
            timeStr = timeStr.substring(0, 10);
        }
        params.put("timestamp", timeStr);
        params.put("ver", "1.2.7");
        params.put("code", code);
        String token = SPUtils.getInstance().getString("token");
        // The stored token is appended after the parameter string rather than put into params, so
        // it changes the sign without being sent in the body.
        String sortStr = MD5Util.getCompareTo(params) + token;
        params.put("sign", MD5Util.md5(sortStr));
        // The indicator is shown only after signing. Each consumer below calls closeProgress
        // first, so it is dismissed on success, on a server error code and on a thrown error
        // alike.
        showProgress();
        toSubscribe(AppClient.retrofit().create(ApiService.class).getWxLoginToken(returnParamsBody()), new Consumer<BaseResult<WxLoginTokenModel>>() {
            @Override
            public void accept(BaseResult<WxLoginTokenModel> model) throws Exception {
                closeProgress();
                if (model.getCode() == 200) {
                    mvpView.getWxLoginTokenSuccess(model.getData());
                } else if (model.getCode() == 403) {
                    mvpView.getWxLoginTokenFail(model.getMsg());
                } else {
                    mvpView.getWxLoginTokenFail(model.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                closeProgress();
                mvpView.getWxLoginTokenFail("获取token失败");
            }
        });
    }

    /**
     * 获取广告配置
     */
    public void getAdConfig() {
        params.clear();
        params.put("appid", ChannelUtil.getAppid(context));
        String timeStr = String.valueOf(ChannelUtil.getNetTime(context).getTime());
        if (timeStr.length() >= 10) {
            timeStr = timeStr.substring(0, 10);
        }
        params.put("timestamp", timeStr);
        params.put("ver", "1.2.7");
        // The channel name is sent under the key "source" and, being put before signing, is
        // covered by the sign like the other fields.
        params.put("source", ChannelUtil.getChannelName(context));
        String sortStr = MD5Util.getCompareTo(params);
        params.put("sign", MD5Util.md5(sortStr));
        showProgress();
        toSubscribe(AppClient.retrofit().create(ApiService.class).getAdConfig(returnParamsBody()), new Consumer<BaseResult<AdConfigModel>>() {
            @Override
            public void accept(BaseResult<AdConfigModel> model) throws Exception {
                closeProgress();
                if (200 == model.getCode()) {
                    mvpView.getAdConfigSuccess(model.getData());
                } else {
                    mvpView.getAdConfigFail(model.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                closeProgress();
                mvpView.getAdConfigFail("获取广告配置信息失败");
            }
        });
    }
}
