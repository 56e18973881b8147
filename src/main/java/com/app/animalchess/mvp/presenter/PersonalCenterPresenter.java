/*
 * Loads user information and a list of props from the server and reports each outcome to a
 * PersonalCenterView. Both requests follow one recipe: clear the inherited params map, add appid,
 * a 10-digit timestamp and version 1.2.7, sign the map with MD5Util, then send it through
 * toSubscribe with one consumer for a parsed reply and one for a thrown error. A reply counts as
 * success only when its code is 200. Neither method shows a progress indicator.
 */
package com.app.animalchess.mvp.presenter;

import android.content.Context;

import com.app.animalchess.api.ApiService;
import com.app.animalchess.model.BaseResult;
import com.app.animalchess.model.PropListModel;
import com.app.animalchess.model.UserInfoModel;
import com.app.animalchess.mvp.view.PersonalCenterView;
import com.app.animalchess.rxJava.AppClient;
import com.app.animalchess.utils.ChannelUtil;
import com.app.animalchess.utils.MD5Util;

import io.reactivex.functions.Consumer;

import java.util.List;

public class PersonalCenterPresenter extends BasePresenter<PersonalCenterView>{

    public PersonalCenterPresenter(PersonalCenterView personalCenterView, Context context) {
        super(personalCenterView,context);
    }


    /**
     * Sends only the common signed fields. Success passes the reply's data to getUserInfoSuccess;
     * a non-200 code or an error both end in getUerInfoFail.
     */
    public void getUserInfo(){
        // params is shared by every request of this presenter, so clearing it drops the previous
        // call's keys, including its old sign.
        params.clear();
        params.put("appid", ChannelUtil.getAppid(context));
        String time=String.valueOf(ChannelUtil.getNetTime(context).getTime());
        // Keeps the first 10 digits of the time value, so a 13-digit value such as 1234567890123
        // is sent as 1234567890. A shorter value is sent unchanged.
        if (time.length()>=10){
            time=time.substring(0,10);
        }
        params.put("timestamp",time);
        params.put("ver","1.2.7");
        // The signature is computed over the map before sign is put, so sign must stay the last
        // key added. Any key added after this line would be sent but not covered by the signature.
        String comStr=MD5Util.getCompareTo(params);
        String sign=MD5Util.md5(comStr);
        params.put("sign",sign);
        // returnParamsBody takes no argument, so it is called only once params is complete, sign
        // included.
        toSubscribe(AppClient.retrofit().create(ApiService.class).getUserInfo(returnParamsBody()), new Consumer<BaseResult<UserInfoModel>>() {
            @Override
            public void accept(BaseResult<UserInfoModel> result) throws Exception {
                if(200 ==result.getCode()){
                    mvpView.getUserInfoSuccess(result.getData());
                }else {
                    mvpView.getUerInfoFail(result.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // An error carries no server message, so the view gets a fixed text instead.
                mvpView.getUerInfoFail("获取用户信息失败");
            }
        });
    }

    /**
     * Same signed request as getUserInfo plus the caller's type. type is added before signing so
     * the signature covers it.
     */
    public void getPropList(String type){
        params.clear();
        params.put("appid", ChannelUtil.getAppid(context));
        String time=String.valueOf(ChannelUtil.getNetTime(context).getTime());
        if (time.length()>=10){
            time=time.substring(0,10);
        }
        params.put("timestamp",time);
        params.put("ver","1.2.7");
        params.put("type",type);
        String comStr=MD5Util.getCompareTo(params);
        String sign=MD5Util.md5(comStr);
        params.put("sign",sign);
        toSubscribe(AppClient.retrofit().create(ApiService.class).getPropList(returnParamsBody()), new Consumer<BaseResult<List<PropListModel>>>() {
            @Override
            public void accept(BaseResult<List<PropListModel>> result) throws Exception {
                if(200 ==result.getCode()){
                    mvpView.getpropListSuccess(result.getData());
                }else {
                    mvpView.getpropListFail(result.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mvpView.getpropListFail("获取道具信息失败");
            }
        });
    }
}
