/*
 * Presenter that fetches the beast-group information for its view. The request clears the shared
 * params map, adds the app id, a seconds timestamp and the version, and signs the map with an MD5
 * of its canonical string. It then posts the map as JSON through toSubscribe. Code 200 passes the
 * data to the view, and any other code or error calls the fail callback with a message.
 */
package com.app.animalchess.mvp.presenter;

import android.content.Context;

import com.app.animalchess.api.ApiService;
import com.app.animalchess.model.BaseResult;
import com.app.animalchess.model.DouBeastGroupModel;
import com.app.animalchess.mvp.view.DoushouTuanView;
import com.app.animalchess.rxJava.AppClient;
import com.app.animalchess.utils.ChannelUtil;
import com.app.animalchess.utils.MD5Util;

import io.reactivex.functions.Consumer;

public class DoushouTuanPresenter extends BasePresenter<DoushouTuanView> {


    public DoushouTuanPresenter(DoushouTuanView mvpView, Context context) {
        super(mvpView, context);
    }


    /**
     * 获取斗兽团信息
     */
    public void getDouBeastGroup() {
        // The map is shared per presenter, so it is reset to keep keys from earlier calls out of
        // this request and its signature.
        params.clear();

        params.put("appid", ChannelUtil.getAppid(context));
        String timeStr = String.valueOf(ChannelUtil.getNetTime(context).getTime());
        // Keeps the first 10 digits of the millisecond time, turning 1234567890123 into
        // 1234567890; shorter strings are sent as they are.
        if (timeStr.length() >= 10) {
            timeStr = timeStr.substring(0, 10);
        }
        params.put("timestamp", timeStr);
        params.put("ver", "1.2.7");

        // The signature is taken before sign is added, so it excludes itself and covers only the
        // three keys above.
        String compareTo = MD5Util.getCompareTo(params);
        String sign = MD5Util.md5(compareTo);
        params.put("sign", sign);

        toSubscribe(AppClient.retrofit().create(ApiService.class).getDouBeastGroup(this.returnParamsBody()),
                new Consumer<BaseResult<DouBeastGroupModel>>() {
                    @Override
                    public void accept(BaseResult<DouBeastGroupModel> result) throws Exception {
                        if (200 == result.getCode()) {
                            // Data is handed to the view only on code 200, and it may still be
                            // null if the server sent none.
                            mvpView.getDouBeastGroupSuccess(result.getData());
                        } else {
                            mvpView.getDouBeastGroupFail(result.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any thrown error, from the network or from parsing, replaces its detail
                        // with this fixed message.
                        mvpView.getDouBeastGroupFail("获取斗兽团信息失败");
                    }
                });
    }
}
