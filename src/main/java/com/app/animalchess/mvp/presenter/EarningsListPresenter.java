/*
 * Binds an EarningsListView to the shared base presenter and adds no requests; it only passes the
 * view and context to the base constructor.
 */
package com.app.animalchess.mvp.presenter;

import android.content.Context;

import com.app.animalchess.mvp.view.EarningsListView;

public class EarningsListPresenter extends BasePresenter<EarningsListView> {
    public EarningsListPresenter(EarningsListView mvpView, Context context) {
        super(mvpView, context);
    }
}
