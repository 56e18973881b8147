/*
 * Callbacks for loading the qualifying list of DuanListModel entries; the signatures match the
 * pair in GameMapView.
 */
package com.app.animalchess.mvp.view;

import com.app.animalchess.model.DuanListModel;
import com.app.animalchess.mvp.view.base.BaseView;

import java.util.List;

public interface QualifyingView extends BaseView {
    void getQualifyingSuccess(List<DuanListModel> model);
    void getQualifyingFail(String message);


}
