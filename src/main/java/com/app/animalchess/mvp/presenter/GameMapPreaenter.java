/*
 * Presenter that loads the rank-tier list for the game map view while a blocking loading dialog is
 * shown. It signs the shared params map, holding the app id, a seconds timestamp and the version,
 * with MD5 and posts it as JSON. Both the result callback and the error callback close the dialog
 * before notifying the view, with success only for code 200.
 */
package com.app.animalchess.mvp.presenter;

import android.content.Context;

import com.app.animalchess.api.ApiService;
import com.app.animalchess.model.BaseResult;
import com.app.animalchess.model.DuanListModel;
import com.app.animalchess.mvp.view.GameMapView;
import com.app.animalchess.rxJava.AppClient;
import com.app.animalchess.utils.ChannelUtil;
import com.app.animalchess.utils.MD5Util;

import io.reactivex.functions.Consumer;

import java.util.List;

public class GameMapPreaenter extends BasePresenter<GameMapView> {
    public GameMapPreaenter(GameMapView mvpView, Context context) {
        super(mvpView, context);
    }


    /**
     * 获取段位信息
     */
    public void getDuanList() {
        // Cleared so that no key left from an earlier request is sent or signed.
        params.clear();

        params.put("appid", ChannelUtil.getAppid(context));
        String timeStr = String.valueOf(ChannelUtil.getNetTime(context).getTime());
        // Takes the first 10 digits of the millisecond time, turning milliseconds into seconds;
        // for example, 1234567890123 becomes 1234567890.
        if (timeStr.length() >= 10) {
            timeStr = timeStr.substring(0, 10);
        }
        params.put("timestamp", timeStr);
        params.put("ver", "1.2.7");
        // The signature covers appid, timestamp and ver, and it is computed before sign itself is
        // put in the map.
        String compareTo = MD5Util.getCompareTo(params);
        String sign = MD5Util.md5(compareTo);
        params.put("sign", sign);
        // The dialog cannot be cancelled by the user, so each result path below must call
        // closeProgress.
        showProgress();
        toSubscribe(AppClient.retrofit().create(ApiService.class).getDanList(this.returnParamsBody()),
                new Consumer<BaseResult<List<DuanListModel>>>() {
                    @Override
                    public void accept(BaseResult<List<DuanListModel>> result) throws Exception {
                        // Closing first means the dialog is dismissed for both code 200 and
                        // non-200 results before the view reacts; closeProgress skips this when
                        // the activity is finishing.
                        closeProgress();
                        if (200 == result.getCode()) {
                            mvpView.getQualifyingSuccess(result.getData());
                        } else {
                            mvpView.getQualifyingFail(result.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error path closes the dialog too; without this, a network failure
                        // would leave the screen blocked.
                        closeProgress();
                        mvpView.getQualifyingFail("获取段位排行信息失败");
                    }
                });
    }
}
