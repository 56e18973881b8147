/*
 * Callbacks for the WeChat login token request; SplashView declares the same pair with identical
 * signatures.
 */
package com.app.animalchess.mvp.view;

import com.app.animalchess.model.WxLoginTokenModel;
import com.app.animalchess.mvp.view.base.BaseView;

public interface LoginWeChatView extends BaseView {

    void getWxLoginTokenSuccess(WxLoginTokenModel wxLoginTokenModel);
    void getWxLoginTokenFail(String message);

}
