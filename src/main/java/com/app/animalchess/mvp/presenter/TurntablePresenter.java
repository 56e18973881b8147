/*
 * Posts the two lottery requests, loading a page of lottery entries and performing one draw, and
 * reports the results to TurntableView. Like the other presenters it refills the inherited params
 * map, adds an MD5 sign and posts the body. It judges success by whether returnEntity yields a
 * non-null model, not by checking code 200 itself.
 */
package com.app.animalchess.mvp.presenter;

import android.content.Context;

import com.app.animalchess.api.ApiService;
import com.app.animalchess.model.BaseResult;
import com.app.animalchess.model.LotteryDrawModel;
import com.app.animalchess.model.LotteryListModel;
import com.app.animalchess.mvp.view.TurntableView;
import com.app.animalchess.rxJava.AppClient;
import com.app.animalchess.utils.ChannelUtil;
import com.app.animalchess.utils.MD5Util;

import io.reactivex.functions.Consumer;

public class TurntablePresenter extends BasePresenter<TurntableView> {

    public TurntablePresenter(TurntableView mvpView, Context context) {
        super(mvpView, context);
    }

    /**
     * 获取转盘列表
     *
     * @param page
     */
    public void getLotteryList(int page) {
        params.clear();
        params.put("appid", ChannelUtil.getAppid(context));
        String timeStr = String.valueOf(ChannelUtil.getNetTime(context).getTime());
        if (timeStr.length() >= 10) {
            timeStr = timeStr.substring(0, 10);
        }
        params.put("timestamp", timeStr);
        params.put("ver", "1.2.7");
        params.put("page", page);
        // The page size is fixed and put as the String "8", unlike page, which is put as an int;
        // callers cannot change it.
        params.put("limit", "8");
        String sortStr = MD5Util.getCompareTo(params);
        params.put("sign", MD5Util.md5(sortStr));

        toSubscribe(AppClient.retrofit().create(ApiService.class).getLotteryList(returnParamsBody()), new Consumer<BaseResult<LotteryListModel>>() {
            @Override
            public void accept(BaseResult<LotteryListModel> model) throws Exception {
                // returnEntity decides the outcome. A non-null model sends its list and its times
                // value to the view, and null sends the server message to the fail callback.
                LotteryListModel lotteryListModel = returnEntity(model);
                if (lotteryListModel != null) {
                    mvpView.getLotteryListSuccess(lotteryListModel.getList(), lotteryListModel.getTimes());
                } else {
                    mvpView.getLotteryListFail(model.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mvpView.getLotteryListFail("获取转盘列表失败");
            }
        });
    }

    /**
     * 转盘抽取
     */
    public void getLotteryDraw() {
        params.clear();
        params.put("appid", ChannelUtil.getAppid(context));
        String timeStr = String.valueOf(ChannelUtil.getNetTime(context).getTime());
        if (timeStr.length() >= 10) {
            timeStr = timeStr.substring(0, 10);
        }
        params.put("timestamp", timeStr);
        params.put("ver", "1.2.7");
        // No request-specific fields are added, so the sign covers only appid, timestamp and ver.
        String sortStr = MD5Util.getCompareTo(params);
        params.put("sign", MD5Util.md5(sortStr));

        // Only the draw shows the progress indicator. closeProgress runs first in both consumers,
        // so the indicator is dismissed whatever the outcome.
        showProgress();
        toSubscribe(AppClient.retrofit().create(ApiService.class).getLotteryDraw(returnParamsBody()), new Consumer<BaseResult<LotteryDrawModel>>() {
            @Override
            public void accept(BaseResult<LotteryDrawModel> model) throws Exception {
                closeProgress();
                LotteryDrawModel drawModel = returnEntity(model);
                if (null != drawModel) {
                    mvpView.getLotteryDrawSuccess(model.getData());
                } else {
                    mvpView.getLotteryDrawFail(model.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                closeProgress();
                mvpView.getLotteryDrawFail("转盘抽取失败");
            }
        });
    }
}
