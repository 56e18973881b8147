/*
 * Fetches props of a given type and claims an award for a ShareGoldView. Each method clears the
 * shared params map, adds appid, a 10-digit timestamp, version 1.2.7 and its own fields, signs the
 * map, shows a progress indicator and subscribes. Both consumers close the indicator before
 * calling the view. Code 200 selects the success callback.
 */
package com.app.animalchess.mvp.presenter;

import android.content.Context;

import com.app.animalchess.api.ApiService;
import com.app.animalchess.model.AwardModel;
import com.app.animalchess.model.BaseResult;
import com.app.animalchess.model.PropListModel;
import com.app.animalchess.mvp.view.ShareGoldView;
import com.app.animalchess.rxJava.AppClient;
import com.app.animalchess.utils.ChannelUtil;
import com.app.animalchess.utils.MD5Util;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ShareGoldPresenter extends BasePresenter<ShareGoldView> {
    public ShareGoldPresenter(ShareGoldView shareGoldView, Context context) {
        super(shareGoldView,context);
    }

    /**
     * type goes in before signing, so the signature covers it. The prop list is delivered only on
     * code 200.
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
        // Paired with the closeProgress call at the start of each consumer below.
        showProgress();
        toSubscribe(AppClient.retrofit().create(ApiService.class).getPropList(returnParamsBody()), new Consumer<BaseResult<List<PropListModel>>>() {
            @Override
            public void accept(BaseResult<List<PropListModel>> result) throws Exception {
                closeProgress();
                if(200 ==result.getCode()){
                    mvpView.getpropListSuccess(result.getData());
                }else {
                    mvpView.getpropListFail(result.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                closeProgress();
                mvpView.getpropListFail("获取道具信息失败");
            }
        });
    }

    /**
     * Sends propType and gainWay with the common fields. A 200 reply delivers a list of
     * AwardModel.
     */
    public void getAward(String propType,int gainWay){
        params.clear();
        params.put("appid", ChannelUtil.getAppid(context));
        String time=String.valueOf(ChannelUtil.getNetTime(context).getTime());
        if (time.length()>=10){
            time=time.substring(0,10);
        }
        params.put("timestamp",time);
        params.put("ver","1.2.7");
        params.put("propType",propType);
        // gainWay is put as an int and is signed along with the other fields.
        params.put("gainWay",gainWay);
        String comStr=MD5Util.getCompareTo(params);
        String sign=MD5Util.md5(comStr);
        params.put("sign",sign);
        showProgress();
        toSubscribe(AppClient.retrofit().create(ApiService.class).getAward(returnParamsBody()), new Consumer<BaseResult<List<AwardModel>>>() {
            @Override
            public void accept(BaseResult<List<AwardModel>> result) throws Exception {
                closeProgress();
                if(200 ==result.getCode()){
                    // The award list reaches the view only for code 200. Other codes pass the
                    // server's msg to getAwardFail.
                    mvpView.getAwardSuccess(result.getData());
                }else {
                    mvpView.getAwardFail(result.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                closeProgress();
                // Unlike the other error paths, this one gives the view an empty message rather
                // than a fixed text.
                mvpView.getAwardFail("");
            }
        });
    }

}
