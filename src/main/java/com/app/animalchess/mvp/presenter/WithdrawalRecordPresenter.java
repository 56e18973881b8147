/*
 * Posts one paged request for the withdrawal record list and reports the result to
 * WithdrawalRecordView. The inherited params map is cleared and refilled with appid, a ten-digit
 * timestamp, the version, page and limit. It is then signed with MD5 before the body is sent.
 */
package com.app.animalchess.mvp.presenter;

import android.content.Context;

import com.app.animalchess.api.ApiService;
import com.app.animalchess.model.BaseResult;
import com.app.animalchess.model.WithdrawListModel;
import com.app.animalchess.mvp.view.WithdrawalRecordView;
import com.app.animalchess.rxJava.AppClient;
import com.app.animalchess.utils.ChannelUtil;
import com.app.animalchess.utils.MD5Util;

import io.reactivex.functions.Consumer;

public class WithdrawalRecordPresenter extends BasePresenter<WithdrawalRecordView> {
    public WithdrawalRecordPresenter(WithdrawalRecordView mvpView, Context context) {
        super(mvpView, context);
    }

    /**
     * 获取提现列表
     *
     * @param page
     * @param limit
     */
    public void getWithdrawList(int page, int limit) {
        params.clear();
        params.put("appid", ChannelUtil.getAppid(context));
        String timeStr = String.valueOf(ChannelUtil.getNetTime(context).getTime());
        if (timeStr.length() >= 10) {
            timeStr = timeStr.substring(0, 10);
        }
        params.put("timestamp", timeStr);
        params.put("ver", "1.2.7");
        // page and limit are sent exactly as the caller passes them; no bounds are checked here.
        params.put("page", page);
        params.put("limit", limit);
        String sortStr = MD5Util.getCompareTo(params);
        params.put("sign", MD5Util.md5(sortStr));

        toSubscribe(AppClient.retrofit().create(ApiService.class).getWithdrawList(returnParamsBody()), new Consumer<BaseResult<WithdrawListModel>>() {
            @Override
            public void accept(BaseResult<WithdrawListModel> model) throws Exception {
                // Code 200 delivers the WithdrawListModel data. Any other code delivers the server
                // message, and a thrown error delivers the fixed failure text.
                if (200 == model.getCode()) {
                    mvpView.getWithdrawListSuccess(model.getData());
                } else {
                    mvpView.getWithdrawListFail(model.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mvpView.getWithdrawListFail("获取提现列表失败");
            }
        });
    }
}
