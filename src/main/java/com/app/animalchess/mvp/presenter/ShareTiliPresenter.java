/*
 * Serves a ShareTiliView with two signed requests: a prop list for a type, and an award for a prop
 * type and gain way. Each rebuilds the shared params map with appid, a timestamp cut to 10 digits,
 * version 1.2.7 and its own fields. The MD5 sign is put last. A progress indicator wraps each call
 * and is closed in both the reply consumer and the error consumer before the view is told.
 */
package com.app.animalchess.mvp.presenter;

import android.content.Context;

import com.app.animalchess.api.ApiService;
import com.app.animalchess.model.AwardModel;
import com.app.animalchess.model.BaseResult;
import com.app.animalchess.model.PropListModel;
import com.app.animalchess.mvp.view.ShareTiliView;
import com.app.animalchess.rxJava.AppClient;
import com.app.animalchess.utils.ChannelUtil;
import com.app.animalchess.utils.MD5Util;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ShareTiliPresenter extends BasePresenter<ShareTiliView> {
    public ShareTiliPresenter(ShareTiliView shareTiliView, Context context) {
        super(shareTiliView,context);
    }

    /**
     * Clearing first removes propType and gainWay left over from an earlier getAward call. Without
     * it they would be signed and sent here too.
     */
    public void getPropList(String type){
        params.clear();
        params.put("appid", ChannelUtil.getAppid(context));
        String time=String.valueOf(ChannelUtil.getNetTime(context).getTime());
        if (time.length()>=10){
            // For example, 1234567890123 becomes 1234567890. A shorter value is kept.
            time=time.substring(0,10);
        }
        params.put("timestamp",time);
        params.put("ver","1.2.7");
        params.put("type",type);
        String comStr=MD5Util.getCompareTo(params);
        String sign=MD5Util.md5(comStr);
        params.put("sign",sign);
        // Each consumer below must close this indicator. Otherwise it stays visible.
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
     * Both arguments are added before signing. The AwardModel list goes to getAwardSuccess only on
     * code 200.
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
        params.put("gainWay",gainWay);
        // Built after every field is in place, so adding a new request field means putting it
        // above this line.
        String comStr=MD5Util.getCompareTo(params);
        String sign=MD5Util.md5(comStr);
        params.put("sign",sign);
        showProgress();
        toSubscribe(AppClient.retrofit().create(ApiService.class).getAward(returnParamsBody()), new Consumer<BaseResult<List<AwardModel>>>() {
            @Override
            public void accept(BaseResult<List<AwardModel>> result) throws Exception {
                closeProgress();
                if(200 ==result.getCode()){
                    mvpView.getAwardSuccess(result.getData());
                }else {
                    mvpView.getAwardFail(result.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                closeProgress();
                // Passes an empty message, so the view has no text from the error to show.
                mvpView.getAwardFail("");
            }
        });
    }

}
