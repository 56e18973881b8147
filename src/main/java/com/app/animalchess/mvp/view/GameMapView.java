/*
 * Callbacks for loading a list of DuanListModel entries; this pair has the same signatures as the
 * pair in QualifyingView.
 */
package com.app.animalchess.mvp.view;

import com.app.animalchess.model.DuanListModel;
import com.app.animalchess.mvp.view.base.BaseView;

import java.util.List;

public interface GameMapView extends BaseView {
    void getQualifyingSuccess(List<DuanListModel> model);
    void getQualifyingFail(String message);


}
