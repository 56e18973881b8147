/*
 * Callbacks for the withdrawal list request: a WithdrawListModel on success, a message string on
 * failure.
 */
package com.app.animalchess.mvp.view;

import com.app.animalchess.model.WithdrawListModel;
import com.app.animalchess.mvp.view.base.BaseView;

public interface WithdrawalRecordView extends BaseView {
    void getWithdrawListSuccess(WithdrawListModel withdrawListModel);
    void getWithdrawListFail(String message);


}
