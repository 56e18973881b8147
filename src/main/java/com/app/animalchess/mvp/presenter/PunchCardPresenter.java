/*
 * Drives a check-in screen: it fetches check-in data, performs one check-in by id and opens a box,
 * reporting each result to a PunchCardView. Every method rebuilds the shared params map from
 * scratch, adds appid, a timestamp cut to 10 digits and version 1.2.7, signs it, and subscribes
 * with a reply consumer and an error consumer. Code 200 selects the success callback. Any other
 * code passes the server's msg to the failure callback. A thrown error passes a fixed text. No
 * progress indicator is shown here.
 */
package com.app.animalchess.mvp.presenter;

import android.content.Context;

import com.app.animalchess.api.ApiService;
import com.app.animalchess.model.BaseResult;
import com.app.animalchess.model.GoOpenBoxModel;
import com.app.animalchess.model.PunchLisModel;
import com.app.animalchess.mvp.view.PunchCardView;
import com.app.animalchess.rxJava.AppClient;
import com.app.animalchess.utils.ChannelUtil;
import com.app.animalchess.utils.MD5Util;

import io.reactivex.functions.Consumer;

public class PunchCardPresenter extends BasePresenter<PunchCardView>{

    public PunchCardPresenter(PunchCardView punchCardView, Context context) {
        super(punchCardView,context);
    }


    // 获取打卡信息
    public void getPunchCard(){
        // Clearing first keeps keys such as id from an earlier getGoPunch call out of this request
        // and out of its signature.
        params.clear();
        params.put("appid", ChannelUtil.getAppid(context));
        String time=String.valueOf(ChannelUtil.getNetTime(context).getTime());
        // For example, 1234567890123 becomes 1234567890. Values under 10 digits pass through as
        // they are.
        if (time.length()>=10){
            time=time.substring(0,10);
        }
        params.put("timestamp",time);
        params.put("ver","1.2.7");
        // Signing happens after every request field is in place and before sign itself is added.
        // Reordering these steps would send fields the signature does not cover.
        String comStr=MD5Util.getCompareTo(params);
        String sign=MD5Util.md5(comStr);
        params.put("sign",sign);
        toSubscribe(AppClient.retrofit().create(ApiService.class).getPunchLis(returnParamsBody()), new Consumer<BaseResult<PunchLisModel>>() {
            @Override
            public void accept(BaseResult<PunchLisModel> result) throws Exception {
                // The whole PunchLisModel in data goes to the view only for code 200.
                if(200 ==result.getCode()){
                    mvpView.getPunchLisSuccess(result.getData());
                }else {
                    mvpView.getPunchLisFail(result.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mvpView.getPunchLisFail("获取打卡信息失败");
            }
        });
    }


    // 打卡
    public void getGoPunch(int id){
        // Sends the chosen id with the common fields. On success the view receives the reply's
        // msg, not its data, because the reply is typed BaseResult<Object>.
        params.clear();
        params.put("appid", ChannelUtil.getAppid(context));
        String time=String.valueOf(ChannelUtil.getNetTime(context).getTime());
        if (time.length()>=10){
            time=time.substring(0,10);
        }
        params.put("timestamp",time);
        params.put("ver","1.2.7");
        // id is put before signing, so the signature covers it.
        params.put("id",id);
        String comStr=MD5Util.getCompareTo(params);
        String sign=MD5Util.md5(comStr);
        params.put("sign",sign);
        toSubscribe(AppClient.retrofit().create(ApiService.class).getGoPunch(returnParamsBody()), new Consumer<BaseResult<Object>>() {
            @Override
            public void accept(BaseResult<Object> result) throws Exception {
                if(200 ==result.getCode()){
                    mvpView.getGoPunchLisSuccess(result.getMsg());
                }else {
                    mvpView.getGoPunchLisFail(result.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
               mvpView.getGoPunchLisFail("获取打卡失败");
            }
        });
    }

    // 打开宝箱
    public void getGoOpenBox(){
        // Needs no arguments beyond the common signed fields.
        params.clear();
        params.put("appid", ChannelUtil.getAppid(context));
        String time=String.valueOf(ChannelUtil.getNetTime(context).getTime());
        if (time.length()>=10){
            time=time.substring(0,10);
        }
        params.put("timestamp",time);
        params.put("ver","1.2.7");
        String comStr=MD5Util.getCompareTo(params);
        String sign=MD5Util.md5(comStr);
        params.put("sign",sign);
        toSubscribe(AppClient.retrofit().create(ApiService.class).getGoOpenBox(returnParamsBody()), new Consumer<BaseResult<GoOpenBoxModel>>() {
            @Override
            public void accept(BaseResult<GoOpenBoxModel> result) throws Exception {
                if(200 ==result.getCode()){
                    // Success hands the view both the GoOpenBoxModel data and the server's msg.
                    mvpView.getGoOpenBoxSuccess(result.getData(),result.getMsg());
                }else {
                    mvpView.getGoOpenBoxFail(result.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The error path has no reply to read, so it reports a fixed text.
                mvpView.getGoOpenBoxFail("打开宝箱失败");
            }
        });
    }
}
