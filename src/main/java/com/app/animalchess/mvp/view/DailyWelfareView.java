/*
 * Callback contract for the daily welfare screen: loading the daily wage and a draw request each
 * have a success method and a failure method taking a message.
 */
package com.app.animalchess.mvp.view;

import com.app.animalchess.model.DailyWageModel;
import com.app.animalchess.mvp.view.base.BaseView;

public interface DailyWelfareView extends BaseView {

    void getDailyWageSuccess(DailyWageModel dailyWageModel);
    void getDailyWageFail(String message);

    void getGoDrawSuccess(String message);
    void getGoDrawFail(String message);

}
