/*
 * Binds a FriendVersusView to the shared base presenter and adds no requests; it only passes the
 * view and context to the base constructor.
 */
package com.app.animalchess.mvp.presenter;

import android.content.Context;

import com.app.animalchess.mvp.view.FriendVersusView;

public class FriendVersusPreaenter extends BasePresenter<FriendVersusView> {
    public FriendVersusPreaenter(FriendVersusView mvpView, Context context) {
        super(mvpView, context);
    }
}
