/*
 * Callback contract for the withdrawal screen, covering six requests: withdraw info, gold
 * exchange, the withdrawal itself, the CarryCash list, a captcha and certification. Each has a
 * success and a failure method.
 */
package com.app.animalchess.mvp.view;

import com.app.animalchess.model.TixianquanListModel;
import com.app.animalchess.model.WithdrawInfoModel;
import com.app.animalchess.mvp.view.base.BaseView;

public interface WithdrawDepositView extends BaseView {
    void getWithdrawInfoSuccess(WithdrawInfoModel withdrawInfoModel);
    void getWithdrawInfoFail(String message);

    void getGoldExchangeSuccess(Object message);
    void getGoldExchangeFail(String message);

    void getGoWithdrawSuccess(String message);
    /**
     * Unlike the other failure callbacks here, this one also receives an int code alongside the
     * message, so an implementer can branch on the code.
     */
    void getGoWithdrawFail(int code, String message);

    void CarryCashListSuccess(TixianquanListModel tixianquanListModel);
    void CarryCashListFail(String message);

    void CaptchaSuccess(Object data);
    void CaptchaFail(String message);

    void CertificationSuccess(Object message);
    void CertificationFail(String message);

}
