/*
 * Fetches the poster list for the invite-friend screen as one signed request and passes the list
 * of strings or an error message to the InviteFriendView. The request carries only appid, the
 * 10-digit timestamp, the version and its MD5 sign. It shows a progress indicator that both
 * callbacks close.
 */
package com.app.animalchess.mvp.presenter;

import android.content.Context;

import com.app.animalchess.api.ApiService;
import com.app.animalchess.model.BaseResult;
import com.app.animalchess.mvp.view.InviteFriendView;
import com.app.animalchess.rxJava.AppClient;
import com.app.animalchess.utils.ChannelUtil;
import com.app.animalchess.utils.MD5Util;

import io.reactivex.functions.Consumer;

import java.util.List;

public class InviteFriendPresenter extends BasePresenter<InviteFriendView> {


    public InviteFriendPresenter(InviteFriendView mvpView, Context context) {
        super(mvpView, context);
    }
    public void getPosterList(){
        params.clear();
        params.put("appid", ChannelUtil.getAppid(context));
        String time = ChannelUtil.getNetTime(context).getTime()+"";
        if (time.length() >= 10){
            time = time.substring(0,10);
        }
        params.put("timestamp", time);
        params.put("ver","1.2.7");
        String compareString= MD5Util.getCompareTo(params);
        //原始的签名字符串转化为 MD5的值
        String md5 = MD5Util.md5(compareString);
        params.put("sign",md5);
        showProgress();
        toSubscribe(AppClient.retrofit().create(ApiService.class).getPosterList(returnParamsBody()), new Consumer<BaseResult<List<String>>>(){
            @Override
            public void accept(BaseResult<List<String>> bseBaseResult) throws Exception {
                closeProgress();
               // Only code 200 counts as success; its data is passed on unchecked, so the view may
               // receive null.
               if (200 == bseBaseResult.getCode()){
                   mvpView.getPosterListSuccess(bseBaseResult.getData());
               }else{
                   mvpView.getPosterListFail(bseBaseResult.getMsg());
               }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                closeProgress();
                mvpView.getPosterListFail("获取邀请好友失败");
            }
        });
    }
}
