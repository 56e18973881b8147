/*
 * Declares the result callbacks for loading a DouBeastGroupModel: the model itself on success, a
 * message string on failure.
 */
package com.app.animalchess.mvp.view;

import com.app.animalchess.model.DouBeastGroupModel;
import com.app.animalchess.mvp.view.base.BaseView;

public interface DoushouTuanView extends BaseView {
    void getDouBeastGroupSuccess(DouBeastGroupModel douBeastGroupModel);
    void getDouBeastGroupFail(String message);

}
