/*
 * Runs the main screen's three signed requests: user info, invite info of type game, and opening a
 * red packet of a given type. Each one clears the shared params map, adds appid, a 10-digit
 * timestamp, the version and its own fields, and signs them with an MD5 digest. It then shows a
 * progress indicator and subscribes. Both callbacks close the indicator before calling the
 * MainView.
 */
package com.app.animalchess.mvp.presenter;

import android.content.Context;

import com.app.animalchess.api.ApiService;
import com.app.animalchess.model.BaseResult;
import com.app.animalchess.model.InviteUserInfoModel;
import com.app.animalchess.model.RedPacketAwardModel;
import com.app.animalchess.model.UserInfoModel;
import com.app.animalchess.mvp.view.MainView;
import com.app.animalchess.rxJava.AppClient;
import com.app.animalchess.utils.ChannelUtil;
import com.app.animalchess.utils.MD5Util;

import io.reactivex.functions.Consumer;

public class MainPresenter extends BasePresenter<MainView> {

    public MainPresenter(MainView view, Context context) {
        super(view, context);
    }

    /**
     * returnEntity decides success: a non-null entity sends the full user model to
     * getUserInfoSuccess, otherwise the server message goes to getUerInfoFail.
     */
    public void getUserInfo() {
        params.clear();
        params.put("appid", ChannelUtil.getAppid(context));
        String time = ChannelUtil.getNetTime(context).getTime() + "";
        // Keeps the first 10 digits of the millisecond value, the seconds; for 1234567890123 that
        // is 1234567890.
        if (time.length() >= 10) {
            time = time.substring(0, 10);
        }
        params.put("timestamp", time);
        params.put("ver", "1.2.7");

        //根据签名规则重组的参数组的字符串
        String compareTo = MD5Util.getCompareTo(params);
        //原始的签名字符串转化为 MD5的值
        String md5 = MD5Util.md5(compareTo);
        // sign is added after hashing, so it is never part of its own input.
        params.put("sign", md5);
        showProgress();
        toSubscribe(AppClient.retrofit().create(ApiService.class).getUserInfo(returnParamsBody()), new Consumer<BaseResult<UserInfoModel>>() {
            @Override
            public void accept(BaseResult<UserInfoModel> bseBaseResult) throws Exception {
                closeProgress();
                UserInfoModel data = returnEntity(bseBaseResult);
                if (data != null) {
                    mvpView.getUserInfoSuccess(bseBaseResult.getData());
                } else {
                    mvpView.getUerInfoFail(bseBaseResult.getMsg());
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                closeProgress();
                mvpView.getUerInfoFail("获取用户信息失败");
            }
        });
    }

    public void getInviteUserInfo(){
        params.clear();
        params.put("appid", ChannelUtil.getAppid(context));
        String time = ChannelUtil.getNetTime(context).getTime() + "";
        if (time.length() >= 10) {
            time = time.substring(0, 10);
        }
        params.put("timestamp", time);
        params.put("ver", "1.2.7");
        // type is the fixed string game and is included in the signed fields.
        params.put("type", "game");

        //根据签名规则重组的参数组的字符串
        String compareTo = MD5Util.getCompareTo(params);
        //原始的签名字符串转化为 MD5的值
        String md5 = MD5Util.md5(compareTo);
        params.put("sign", md5);
        showProgress();
        toSubscribe(AppClient.retrofit().create(ApiService.class).getInviteUserInfo(returnParamsBody()), new Consumer<BaseResult<InviteUserInfoModel>>() {
            @Override
            public void accept(BaseResult<InviteUserInfoModel> bseBaseResult) throws Exception {
                closeProgress();
                // Only code 200 counts as success; the data is passed on as returned.
                if (200 == bseBaseResult.getCode()) {
                    mvpView.getInviteUserInfoSuccess(bseBaseResult.getData());
                } else {
                    mvpView.getInviteUerInfoFail(bseBaseResult.getMsg());
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                closeProgress();
                mvpView.getInviteUerInfoFail("获取邀请信息失败");
            }
        });
    }
    /**
     * Same request and callbacks as the game screen's red-packet call. type is signed with the
     * common fields, and code 200 alone decides success.
     */
    public void getOpenHongbao(int type) {
        params.clear();
        params.put("appid", ChannelUtil.getAppid(context));
        String time = ChannelUtil.getNetTime(context).getTime() + "";
        if (time.length() >= 10) {
            time = time.substring(0, 10);
        }
        params.put("timestamp", time);
        params.put("ver", "1.2.7");
        params.put("type", type);

        //根据签名规则重组的参数组的字符串
        String compareTo = MD5Util.getCompareTo(params);
        //原始的签名字符串转化为 MD5的值
        String md5 = MD5Util.md5(compareTo);
        params.put("sign", md5);
        showProgress();
        toSubscribe(AppClient.retrofit().create(ApiService.class).getRedPacketAward(returnParamsBody()), new Consumer<BaseResult<RedPacketAwardModel>>() {
            @Override
            public void accept(BaseResult<RedPacketAwardModel> bseBaseResult) throws Exception {
                closeProgress();
                if (200 == bseBaseResult.getCode()) {
                    mvpView.getRedPacketAwardSuccess(bseBaseResult.getData());
                } else {
                    mvpView.getRedPacketAwardFail(bseBaseResult.getMsg());
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                closeProgress();
                mvpView.getRedPacketAwardFail("获取领取红包信息失败");
            }
        });
    }
}
