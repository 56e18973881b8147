/*
 * Callbacks for the punch-card screen, covering three requests: loading the PunchLis data,
 * GoOpenBox and GoPunchLis. Each request reports failure with a message string.
 */
package com.app.animalchess.mvp.view;

import com.app.animalchess.model.GoOpenBoxModel;
import com.app.animalchess.model.PunchLisModel;
import com.app.animalchess.mvp.view.base.BaseView;

public interface PunchCardView extends BaseView {

    void getPunchLisSuccess(PunchLisModel punchLisModel);
    void getPunchLisFail(String message);

    /**
     * Besides the opened box model, this success callback also receives the score, passed as a
     * string.
     */
    void getGoOpenBoxSuccess(GoOpenBoxModel boxModel,String score);
    void getGoOpenBoxFail(String message);

    void getGoPunchLisSuccess(String message);
    void getGoPunchLisFail(String message);
}
