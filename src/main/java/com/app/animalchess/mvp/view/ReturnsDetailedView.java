/*
 * Callbacks for the income list request: a ReturnsDetailedModel on success, a message string on
 * failure.
 */
package com.app.animalchess.mvp.view;

import com.app.animalchess.model.ReturnsDetailedModel;
import com.app.animalchess.mvp.view.base.BaseView;

public interface ReturnsDetailedView extends BaseView {

    void getIncomeListSuccess(ReturnsDetailedModel returnsDetailedModel);
    void getIncomeListFail(String message);

}
