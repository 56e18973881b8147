/*
 * Callback contract for the main screen, covering three requests: the user's own info, the
 * inviting user's info and a red packet award. Each reports its model on success and a message
 * string on failure.
 */
package com.app.animalchess.mvp.view;

import com.app.animalchess.model.InviteUserInfoModel;
import com.app.animalchess.model.RedPacketAwardModel;
import com.app.animalchess.model.UserInfoModel;
import com.app.animalchess.mvp.view.base.BaseView;

public interface MainView extends BaseView {

    void getUserInfoSuccess(UserInfoModel userInfoModel);
    void getUerInfoFail(String message);

    /**
     * The parameter is named userInfoModel, but its type is InviteUserInfoModel, not
     * UserInfoModel.
     */
    void getInviteUserInfoSuccess(InviteUserInfoModel userInfoModel);
    void getInviteUerInfoFail(String message);

    void getRedPacketAwardSuccess(RedPacketAwardModel redPacketAwardModel);
    void getRedPacketAwardFail(String message);


}
