/*
 * Binds a UniversalView and context to BasePresenter, adding no requests or behaviour of its own.
 */
package com.app.animalchess.mvp.presenter;

import android.content.Context;

import com.app.animalchess.mvp.view.UniversalView;

public class UniversalPresenter extends BasePresenter<UniversalView> {
    public UniversalPresenter(UniversalView mvpView, Context context) {
        super(mvpView, context);
    }

}
