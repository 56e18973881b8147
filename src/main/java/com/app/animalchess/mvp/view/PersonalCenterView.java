/*
 * Callbacks for the personal center screen: user info as a UserInfoModel and the prop list as a
 * list of PropListModel, each paired with a failure callback that takes only a message.
 */
package com.app.animalchess.mvp.view;

import com.app.animalchess.model.PropListModel;
import com.app.animalchess.model.UserInfoModel;
import com.app.animalchess.mvp.view.base.BaseView;

import java.util.List;

public interface PersonalCenterView extends BaseView {
    void getUserInfoSuccess(UserInfoModel userInfoModel);
    void getUerInfoFail(String message);

    void getpropListSuccess(List<PropListModel> list);
    void getpropListFail(String message);



}
