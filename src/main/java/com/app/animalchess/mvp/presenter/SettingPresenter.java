/*
 * Binds a SettingView and a Context to the base presenter and adds no requests of its own.
 */
package com.app.animalchess.mvp.presenter;

import android.content.Context;

import com.app.animalchess.mvp.view.SettingView;

public class SettingPresenter extends BasePresenter<SettingView> {


    public SettingPresenter(SettingView settingView, Context context) {
        super(settingView,context);
    }
}
