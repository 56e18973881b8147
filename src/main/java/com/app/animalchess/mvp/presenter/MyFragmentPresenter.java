/*
 * Connects a MyFragmentView and context to the shared presenter base; it defines no requests or
 * state of its own.
 */
package com.app.animalchess.mvp.presenter;

import android.content.Context;

import com.app.animalchess.mvp.view.MyFragmentView;

public class MyFragmentPresenter extends BasePresenter<MyFragmentView> {


    public MyFragmentPresenter(MyFragmentView view,
                        Context context) {
        super(view, context);
    }
}
