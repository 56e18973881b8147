/*
 * Fetches the rank list for a QualifyingView with a signed request: appid, a 10-digit timestamp
 * and version 1.2.7 are put into the cleared params map, and the MD5 sign is added last. A
 * progress indicator is shown before the call and closed in both the reply consumer and the error
 * consumer. Only code 200 delivers the list.
 */
package com.app.animalchess.mvp.presenter;

import android.content.Context;

import com.app.animalchess.api.ApiService;
import com.app.animalchess.model.BaseResult;
import com.app.animalchess.model.DuanListModel;
import com.app.animalchess.mvp.view.QualifyingView;
import com.app.animalchess.rxJava.AppClient;
import com.app.animalchess.utils.ChannelUtil;
import com.app.animalchess.utils.MD5Util;

import io.reactivex.functions.Consumer;

import java.util.List;

public class QualifyingPreaenter extends BasePresenter<QualifyingView> {
    public QualifyingPreaenter(QualifyingView qualifyingView, Context context) {
        super(qualifyingView,context);
    }

   public void getDuanList(){
       // Reset because params is reused by every request of this presenter.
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
       // Shown only after signing, right before the subscription. Each later path must call
       // closeProgress, or the indicator stays up.
       showProgress();
       toSubscribe(AppClient.retrofit().create(ApiService.class).getDanList(returnParamsBody()), new Consumer<BaseResult<List<DuanListModel>>>() {
           @Override
           public void accept(BaseResult<List<DuanListModel>> result) throws Exception {
               // Closed before the code check, so it goes away on both success and failure codes.
               closeProgress();
               if(200 ==result.getCode()){
                   mvpView.getQualifyingSuccess(result.getData());
               }else {
                   mvpView.getQualifyingFail(result.getMsg());
               }
           }
       }, new Consumer<Throwable>() {
           @Override
           public void accept(Throwable throwable) throws Exception {
               // The error consumer closes the indicator too. Otherwise a failed request would
               // leave it on screen.
               closeProgress();
               mvpView.getQualifyingFail("获取段位排行信息失败");
           }
       });
   }



}
