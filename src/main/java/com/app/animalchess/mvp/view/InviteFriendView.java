/*
 * Callbacks for loading the poster list, which arrives as plain strings on success or as a message
 * on failure.
 */
package com.app.animalchess.mvp.view;

import com.app.animalchess.mvp.view.base.BaseView;

import java.util.List;

public interface InviteFriendView extends BaseView {

    void  getPosterListSuccess(List<String> list);
    void getPosterListFail(String message);

}
