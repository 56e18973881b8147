/*
 * Binds an IWebView and context to BasePresenter without adding any requests of its own.
 */
package com.app.animalchess.mvp.presenter;

import android.content.Context;

import com.app.animalchess.mvp.view.IWebView;

public class WebPreater extends BasePresenter<IWebView> {
    public WebPreater(IWebView mvpView, Context context) {
        super(mvpView, context);
    }
}
