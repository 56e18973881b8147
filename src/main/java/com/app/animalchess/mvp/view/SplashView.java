/*
 * Callback contract for the splash screen, covering three requests: token refresh, the WeChat
 * login token and the ad configuration. Each has a success method receiving its model and a
 * failure method receiving a message.
 */
package com.app.animalchess.mvp.view;

import com.app.animalchess.model.AdConfigModel;
import com.app.animalchess.model.RefreshTokenModel;
import com.app.animalchess.model.WxLoginTokenModel;
import com.app.animalchess.mvp.view.base.BaseView;

public interface SplashView extends BaseView {
    /**
     * 刷新token
     * @param refreshTokenModel
     */
    void getRefreshTokenSuccess(RefreshTokenModel refreshTokenModel);
    /**
     * A failed refresh reports only a message string, with no status code for the implementer to
     * branch on.
     */
    void getRefreshTokenFail(String message);

    /**
     * 微信登陆
     * @param wxLoginTokenModel
     */
    void getWxLoginTokenSuccess(WxLoginTokenModel wxLoginTokenModel);
    void getWxLoginTokenFail(String message);

    /**
     * 广告信息
     */
    void getAdConfigSuccess(AdConfigModel adConfigModel);
    /**
     * As with the other failures here, only a message string is passed when the ad configuration
     * cannot be loaded.
     */
    void getAdConfigFail(String message);

}
