/*
 * Exchanges login details for a session token, either with a WeChat code through getWxLoginToken
 * or as a device-based guest through getHaoYouLoginToken. Both build a signed params map with
 * appid, a 10-digit timestamp, the version and the channel name as source, then subscribe to their
 * endpoint. They share one response rule: when data is present, the expiry time and token go into
 * SPUtils before the code is checked. The outcome reaches the view through the same
 * getWxLoginToken success and fail callbacks.
 */
package com.app.animalchess.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.app.animalchess.api.ApiService;
import com.app.animalchess.model.BaseResult;
import com.app.animalchess.model.WxLoginTokenModel;
import com.app.animalchess.mvp.view.LoginWeChatView;
import com.app.animalchess.rxJava.AppClient;
import com.app.animalchess.utils.ChannelUtil;
import com.app.animalchess.utils.DeviceIdUtils;
import com.app.animalchess.utils.MD5Util;
import com.blankj.utilcode.util.SPUtils;

import io.reactivex.functions.Consumer;

public class LoginWeChatPreaenter extends BasePresenter<LoginWeChatView> {


    public LoginWeChatPreaenter(LoginWeChatView view, Context context) {
        super(view, context);
    }

    /**
     * code and invite are sent as given; imei and oaid come from DeviceIdUtils and are sent as
     * empty strings when null, so both keys are present in every signed request.
     */
    public void getWxLoginToken(String code,String invite) {
        params.clear();
        params.put("appid", ChannelUtil.getAppid(context));
        String time = ChannelUtil.getNetTime(context).getTime()+"";
        if (time.length() >= 10){
            time = time.substring(0,10);
        }
        params.put("timestamp", time);

        params.put("ver", "1.2.7");
        params.put("source", ChannelUtil.getChannelName(context));
        params.put("code", code);
        params.put("invite", invite);
        if (DeviceIdUtils.getIMEI(context) == null) {
            params.put("imei", "");
        } else {
            params.put("imei", DeviceIdUtils.getIMEI(context));
        }

        if (DeviceIdUtils.getOAID() == null) {
            params.put("oaid", "");
        } else {
            params.put("oaid", DeviceIdUtils.getOAID());
        }
        //根据签名规则重组的参数组的字符串
        String compareTo = MD5Util.getCompareTo(params);
        //原始的签名字符串转化为 MD5的值
        String md5 = MD5Util.md5(compareTo);
        params.put("sign", md5);
        showProgress();
        toSubscribe(AppClient.retrofit().create(ApiService.class).getWxLoginToken(returnParamsBody()), new Consumer<BaseResult<WxLoginTokenModel>>() {
            @Override
            public void accept(BaseResult<WxLoginTokenModel> bseBaseResult) throws Exception {
                closeProgress();
                // A missing result or missing data reports a fixed failure text, not the server
                // message.
                if (bseBaseResult == null || bseBaseResult.getData() == null){
                    mvpView.getWxLoginTokenFail("登陆失败");
                }else{
                    // Token and expiry are saved whenever data is present, so they are stored even
                    // when the code below is not 200 and the view is told the login failed.
                    SPUtils.getInstance().put("expiresTime", bseBaseResult.getData().getExpires_time());
                    bseBaseResult.getData().getToken();
                    SPUtils.getInstance().put("token", bseBaseResult.getData().getToken());
                    if (bseBaseResult.getCode() == 200) {
                        mvpView.getWxLoginTokenSuccess(bseBaseResult.getData());
                    } else {
                        mvpView.getWxLoginTokenFail(bseBaseResult.getMsg());
                    }
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                closeProgress();
                mvpView.getWxLoginTokenFail("登陆失败");
            }
        });
    }

    /**
     * Unlike the WeChat path, imei and oaid come from the caller. Null or empty values become
     * empty strings before signing, so both keys are always present.
     */
    public void getHaoYouLoginToken(String mobileName,String imei,String oaid){
        if (TextUtils.isEmpty(imei)){
            imei = "";
        }
        if (TextUtils.isEmpty(oaid)){
            oaid = "";
        }
        params.clear();
        params.put("appid", ChannelUtil.getAppid(context));
        String time = ChannelUtil.getNetTime(context).getTime()+"";
        if (time.length() >= 10){
            time = time.substring(0,10);
        }
        params.put("timestamp", time);
        params.put("ver", "1.2.7");
        params.put("source", ChannelUtil.getChannelName(context));
        params.put("mobileName", mobileName);
        params.put("imei", imei);
        params.put("oaid", oaid);
        //根据签名规则重组的参数组的字符串
        String compareTo = MD5Util.getCompareTo(params);
        //原始的签名字符串转化为 MD5的值
        String md5 = MD5Util.md5(compareTo);
        params.put("sign", md5);
        showProgress();
        // Posts to the guest login endpoint but reports through the same WeChat token callbacks,
        // so the view cannot tell the two logins apart by callback.
        toSubscribe(AppClient.retrofit().create(ApiService.class).getGuestLoginToken(returnParamsBody()), new Consumer<BaseResult<WxLoginTokenModel>>() {
            @Override
            public void accept(BaseResult<WxLoginTokenModel> bseBaseResult) throws Exception {
                closeProgress();
                if (bseBaseResult == null || bseBaseResult.getData() == null){
                    mvpView.getWxLoginTokenFail("登陆失败");
                }else{
                    SPUtils.getInstance().put("expiresTime", bseBaseResult.getData().getExpires_time());
                    SPUtils.getInstance().put("token", bseBaseResult.getData().getToken());
                    if (bseBaseResult.getCode() == 200) {
                        mvpView.getWxLoginTokenSuccess(bseBaseResult.getData());
                    } else {
                        mvpView.getWxLoginTokenFail(bseBaseResult.getMsg());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                closeProgress();
                mvpView.getWxLoginTokenFail("登陆失败");
            }
        });
    }
}
