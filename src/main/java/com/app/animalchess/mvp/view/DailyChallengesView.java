/*
 * Callback contract for the daily challenge screen: loading the challenge list and a draw request
 * each have a success method with the result and a failure method with a message.
 */
package com.app.animalchess.mvp.view;

import com.app.animalchess.model.DailyChallengeModel;
import com.app.animalchess.mvp.view.base.BaseView;

import java.util.List;

public interface DailyChallengesView extends BaseView {

    void getDailyChallengeSuccess(List<DailyChallengeModel> dailyChallengeModelList);
    void getDailyChallengeFail(String message);

    void getGoDrawSuccess(String message);
    void getGoDrawFail(String message);

}
