/*
 * Loads one page of invite records of a given type and passes the parsed log or an error message
 * to the InviteView. The signed request shows a progress indicator that the result and error
 * callbacks both close. Only code 200 is treated as success.
 */
package com.app.animalchess.mvp.presenter;

import android.content.Context;

import com.app.animalchess.api.ApiService;
import com.app.animalchess.model.BaseResult;
import com.app.animalchess.model.InviteLogModel;
import com.app.animalchess.mvp.view.InviteView;
import com.app.animalchess.rxJava.AppClient;
import com.app.animalchess.utils.ChannelUtil;
import com.app.animalchess.utils.MD5Util;

import io.reactivex.functions.Consumer;

public class InvitePresenter extends BasePresenter<InviteView>{


    public InvitePresenter(InviteView mvpView, Context context) {
        super(mvpView, context);
    }
    public void getInviteLog(int type){
        params.clear();
        params.put("appid", ChannelUtil.getAppid(context));
        String time = ChannelUtil.getNetTime(context).getTime()+"";
        if (time.length() >= 10){
            time = time.substring(0,10);
        }
        params.put("timestamp", time);
        params.put("ver", "1.2.7");
        params.put("type", type);
        // page and limit are fixed at 1 and 20 and are signed with the other fields, so every call
        // asks for the same first page with a limit of 20.
        params.put("page", 1);
        params.put("limit", 20);
        String compareString= MD5Util.getCompareTo(params);
        //原始的签名字符串转化为 MD5的值


        String md5 = MD5Util.md5(compareString);

        // sign is put after the digest so it is not hashed into itself.
        params.put("sign",md5);
        showProgress();
        toSubscribe(AppClient.retrofit().create(ApiService.class).getInviteLog(returnParamsBody()), new Consumer<BaseResult<InviteLogModel>>(){
            @Override
            public void accept(BaseResult<InviteLogModel> bseBaseResult) throws Exception {
                closeProgress();
                if (200 == bseBaseResult.getCode()){
                    mvpView.getInviteLogSuccess(bseBaseResult.getData());
                }else{
                    mvpView.getInviteLogFail(bseBaseResult.getMsg());
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                closeProgress();
                mvpView.getInviteLogFail("获取邀请记录失败");
            }
        });
    }
}
