/*
 * Callbacks for a prop list and an award list, each with a success method taking the list and a
 * failure method taking a message. ShareGoldView declares the same four methods.
 */
package com.app.animalchess.mvp.view;

import com.app.animalchess.model.AwardModel;
import com.app.animalchess.model.PropListModel;
import com.app.animalchess.mvp.view.base.BaseView;

import java.util.List;

public interface ShareTiliView extends BaseView {

    void getpropListSuccess(List<PropListModel> list);
    void getpropListFail(String message);

    void getAwardSuccess(List<AwardModel> list);
    void getAwardFail(String message);



}
