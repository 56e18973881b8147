/*
 * Connects a MyInviteView and context to the shared presenter base, adding no requests or state.
 */
package com.app.animalchess.mvp.presenter;

import android.content.Context;

import com.app.animalchess.mvp.view.MyInviteView;

public class MyInvitePresenter extends BasePresenter<MyInviteView> {


    public MyInvitePresenter(MyInviteView view, Context context) {
        super(view, context);
    }
}
