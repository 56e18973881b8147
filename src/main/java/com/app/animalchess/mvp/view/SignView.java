/*
 * Callbacks for the sign screen: the sign state loads as a SignModel, and the sign action's
 * success carries only a message string.
 */
package com.app.animalchess.mvp.view;

import com.app.animalchess.model.SignModel;
import com.app.animalchess.mvp.view.base.BaseView;

public interface SignView extends BaseView {

    void getSignSuccess(SignModel signModel);
    void getSignFail(String message);

    void getGoSignSuccess(String message);
    void getGoSignFail(String message);

}
