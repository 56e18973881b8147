/*
 * Callbacks for the invite log request: an InviteLogModel on success, a message string on failure.
 */
package com.app.animalchess.mvp.view;

import com.app.animalchess.model.InviteLogModel;
import com.app.animalchess.mvp.view.base.BaseView;

public interface InviteView extends BaseView {

    void getInviteLogSuccess(InviteLogModel inviteLogModel);
    void getInviteLogFail(String message);

}
