/*
 * Posts six withdrawal-related requests: withdrawal info, a withdrawal, a gold-to-cash exchange, a
 * one-item withdrawal voucher list, identity verification and a verification code for a mobile
 * number. Every method follows one order. It clears the inherited params map, adds appid, a
 * ten-digit timestamp, the version and its own fields, computes the MD5 'sign' last, and then
 * posts the body. Code 200 goes to the matching success callback, other codes go to the fail
 * callback with the server message, and thrown errors go to the fail callback with a fixed text.
 * Only the withdrawal also hands the view a numeric code on failure.
 */
package com.app.animalchess.mvp.presenter;

import android.content.Context;

import com.app.animalchess.api.ApiService;
import com.app.animalchess.model.BaseResult;
import com.app.animalchess.model.TixianquanListModel;
import com.app.animalchess.model.WithdrawInfoModel;
import com.app.animalchess.mvp.view.WithdrawDepositView;
import com.app.animalchess.rxJava.AppClient;
import com.app.animalchess.utils.ChannelUtil;
import com.app.animalchess.utils.MD5Util;

import io.reactivex.functions.Consumer;

public class WithdrawDepositPresenter extends BasePresenter<WithdrawDepositView> {

    public WithdrawDepositPresenter(WithdrawDepositView mvpView, Context context) {
        super(mvpView, context);
    }

    /**
     * 获取提现信息
     */
    public void getRankingInfo() {
        // The request posted is getWithdrawInfo, with no fields beyond appid, timestamp and ver,
        // and the reply goes to the withdraw-info callbacks.
        params.clear();
        params.put("appid", ChannelUtil.getAppid(context));
        String timeStr = String.valueOf(ChannelUtil.getNetTime(context).getTime());
        // Only a time string of ten or more characters is cut. For 1234567890123 this keeps
        // 1234567890.
        if (timeStr.length() >= 10) {
            timeStr = timeStr.substring(0, 10);
        }
        params.put("timestamp", timeStr);
        params.put("ver", "1.2.7");
        // Every field must be in params before this line. Anything put afterwards, like 'sign'
        // itself, is left out of the signed string.
        String sortStr = MD5Util.getCompareTo(params);
        params.put("sign", MD5Util.md5(sortStr));
        // returnParamsBody() is evaluated before toSubscribe is called, so the body is built from
        // params as it stands after signing.
        toSubscribe(AppClient.retrofit().create(ApiService.class).getWithdrawInfo(returnParamsBody()), new Consumer<BaseResult<WithdrawInfoModel>>() {
            @Override
            public void accept(BaseResult<WithdrawInfoModel> model) throws Exception {
                if (200 == model.getCode()) {
                    mvpView.getWithdrawInfoSuccess(model.getData());
                } else {
                    mvpView.getWithdrawInfoFail(model.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mvpView.getWithdrawInfoFail("获取提现信息失败");
            }
        });
    }

    /**
     * 提现
     *
     * @param moneyId
     */
    public void getGoWithdraw(int moneyId) {
        params.clear();
        params.put("appid", ChannelUtil.getAppid(context));
        String timeStr = String.valueOf(ChannelUtil.getNetTime(context).getTime());
        if (timeStr.length() >= 10) {
            timeStr = timeStr.substring(0, 10);
        }
        params.put("timestamp", timeStr);
        params.put("ver", "1.2.7");
        // moneyId is put before the sign is computed, so it is covered by the sign.
        params.put("moneyId", moneyId);
        String sortStr = MD5Util.getCompareTo(params);
        params.put("sign", MD5Util.md5(sortStr));
        toSubscribe(AppClient.retrofit().create(ApiService.class).getGoWithdraw(returnParamsBody()), new Consumer<BaseResult<Object>>() {
            @Override
            public void accept(BaseResult<Object> model) throws Exception {
                if (200 == model.getCode()) {
                    mvpView.getGoWithdrawSuccess(model.getMsg());
                } else {
                    // Unlike the other failures here, the server's own code is passed along with
                    // its message. A thrown error instead reports 502 with a fixed message.
                    mvpView.getGoWithdrawFail(model.getCode(), model.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mvpView.getGoWithdrawFail(502, "提现失败");
            }
        });
    }

    /**
     * 金币转换现金
     *
     * @param goldNum 金币数量
     */
    public void getGoldExchange(String goldNum) {
        params.clear();
        params.put("appid", ChannelUtil.getAppid(context));
        String timeStr = String.valueOf(ChannelUtil.getNetTime(context).getTime());
        if (timeStr.length() >= 10) {
            timeStr = timeStr.substring(0, 10);
        }
        params.put("timestamp", timeStr);
        params.put("ver", "1.2.7");
        // goldNum is taken as a String and is sent and signed exactly as given, with no parsing or
        // range check in this method.
        params.put("goldNum", goldNum);
        String sortStr = MD5Util.getCompareTo(params);
        params.put("sign", MD5Util.md5(sortStr));
        toSubscribe(AppClient.retrofit().create(ApiService.class).getGoldExchange(returnParamsBody()), new Consumer<BaseResult<Object>>() {
            @Override
            public void accept(BaseResult<Object> model) throws Exception {
                if (200 == model.getCode()) {
                    // The success callback receives the reply's data as an untyped Object rather
                    // than a model class.
                    mvpView.getGoldExchangeSuccess(model.getData());
                } else {
                    mvpView.getGoldExchangeFail(model.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mvpView.getGoldExchangeFail("金币转换现金失败");
            }
        });
    }

    /**
     * 获取提现券列表
     */
    public void getCarryCashList() {
        params.clear();
        params.put("appid", ChannelUtil.getAppid(context));
        String timeStr = String.valueOf(ChannelUtil.getNetTime(context).getTime());
        if (timeStr.length() >= 10) {
            timeStr = timeStr.substring(0, 10);
        }
        params.put("timestamp", timeStr);
        params.put("ver", "1.2.7");
        // Page and limit are both fixed at 1, so only the first entry of the withdrawal voucher
        // list is ever requested.
        params.put("page", 1);
        params.put("limit", 1);
        String sortStr = MD5Util.getCompareTo(params);
        params.put("sign", MD5Util.md5(sortStr));
        toSubscribe(AppClient.retrofit().create(ApiService.class).getCarryCashList(returnParamsBody()), new Consumer<BaseResult<TixianquanListModel>>() {
            @Override
            public void accept(BaseResult<TixianquanListModel> model) throws Exception {
                if (200 == model.getCode()) {
                    mvpView.CarryCashListSuccess(model.getData());
                } else {
                    mvpView.CarryCashListFail(model.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mvpView.CarryCashListFail("获取提现券列表失败");
            }
        });
    }

    /**
     * 实名认证
     *
     * @param name
     * @param mobile
     * @param idNumber
     * @param code
     */
    public void getCertification(String name, String mobile, String idNumber, String code) {
        params.clear();
        params.put("appid", ChannelUtil.getAppid(context));
        String timeStr = String.valueOf(ChannelUtil.getNetTime(context).getTime());
        if (timeStr.length() >= 10) {
            timeStr = timeStr.substring(0, 10);
        }
        params.put("timestamp", timeStr);
        params.put("ver", "1.2.7");
        params.put("name", name);
        params.put("mobile", mobile);
        // The ID number goes under the snake_case key "id_number", while the other fields use
        // single-word or camelCase keys.
        params.put("id_number", idNumber);
        params.put("code", code);
        String sortStr = MD5Util.getCompareTo(params);
        params.put("sign", MD5Util.md5(sortStr));

        toSubscribe(AppClient.retrofit().create(ApiService.class).getCertification(returnParamsBody()), new Consumer<BaseResult<Object>>() {
            @Override
            public void accept(BaseResult<Object> model) throws Exception {
                if (200 == model.getCode()) {
                    // Success passes the reply's data, not its message, to CertificationSuccess.
                    mvpView.CertificationSuccess(model.getData());
                } else {
                    mvpView.CertificationFail(model.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mvpView.CertificationFail("获取提交实名认证失败");
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param mobile 手机号
     */
    public void getCaptcha(String mobile) {
        params.clear();
        params.put("appid", ChannelUtil.getAppid(context));
        String timeStr = String.valueOf(ChannelUtil.getNetTime(context).getTime());
        if (timeStr.length() >= 10) {
            timeStr = timeStr.substring(0, 10);
        }
        params.put("timestamp", timeStr);
        params.put("ver", "1.2.7");
        // Only the mobile number is added. Success passes the reply's data, not its message, to
        // CaptchaSuccess.
        params.put("mobile", mobile);
        String sortStr = MD5Util.getCompareTo(params);
        params.put("sign", MD5Util.md5(sortStr));

        toSubscribe(AppClient.retrofit().create(ApiService.class).getCaptcha(returnParamsBody()), new Consumer<BaseResult<Object>>() {
            @Override
            public void accept(BaseResult<Object> model) throws Exception {
                if (200 == model.getCode()) {
                    mvpView.CaptchaSuccess(model.getData());
                } else {
                    mvpView.CaptchaFail(model.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mvpView.CaptchaFail("获取验证码失败");
            }
        });
    }
}
