/*
 * Requests the income details for a ReturnsDetailedView. The request carries appid, a timestamp
 * cut to 10 digits, version 1.2.7 and an MD5 sign computed before sign is added. A progress
 * indicator opens before the call and closes on the reply and on an error alike.
 */
package com.app.animalchess.mvp.presenter;

import android.content.Context;

import com.app.animalchess.api.ApiService;
import com.app.animalchess.model.BaseResult;
import com.app.animalchess.model.ReturnsDetailedModel;
import com.app.animalchess.mvp.view.ReturnsDetailedView;
import com.app.animalchess.rxJava.AppClient;
import com.app.animalchess.utils.ChannelUtil;
import com.app.animalchess.utils.MD5Util;

import io.reactivex.functions.Consumer;

public class ReturnsDetailedPresenter extends BasePresenter<ReturnsDetailedView> {


    public ReturnsDetailedPresenter(ReturnsDetailedView returnsDetailedView, Context context) {
        super(returnsDetailedView,context);
    }




    public void getIncomeList(){
        params.clear();
        params.put("appid", ChannelUtil.getAppid(context));
        String time=String.valueOf(ChannelUtil.getNetTime(context).getTime());
        if (time.length()>=10){
            // For example, 1234567890123 becomes 1234567890. A value under 10 digits is left
            // whole.
            time=time.substring(0,10);
        }
        params.put("timestamp",time);
        params.put("ver","1.2.7");
        String comStr=MD5Util.getCompareTo(params);
        String sign=MD5Util.md5(comStr);
        params.put("sign",sign);
        // Every exit below calls closeProgress to balance this call.
        showProgress();
        toSubscribe(AppClient.retrofit().create(ApiService.class).getIncomeList(returnParamsBody()), new Consumer<BaseResult<ReturnsDetailedModel>>() {
            @Override
            public void accept(BaseResult<ReturnsDetailedModel> result) throws Exception {
                closeProgress();
                // Only code 200 passes the ReturnsDetailedModel to the view. Other codes pass the
                // server's msg to getIncomeListFail.
                if(200 ==result.getCode()){
                    mvpView.getIncomeListSuccess(result.getData());
                }else {
                    mvpView.getIncomeListFail(result.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                closeProgress();
                mvpView.getIncomeListFail("获取收益信息失败");
            }
        });
    }
}
