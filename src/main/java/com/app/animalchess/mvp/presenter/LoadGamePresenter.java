/*
 * Binds a LoadGameView and context to the shared presenter base; it adds no requests or state of
 * its own.
 */
package com.app.animalchess.mvp.presenter;

import android.content.Context;

import com.app.animalchess.mvp.view.LoadGameView;

public class LoadGamePresenter extends BasePresenter<LoadGameView> {


    public LoadGamePresenter(LoadGameView view, Context context) {
        super(view, context);
    }
}
