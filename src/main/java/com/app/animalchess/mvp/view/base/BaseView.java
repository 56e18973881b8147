package com.app.animalchess.mvp.view.base;

/**
 * What every screen offers its presenter.
 */
public interface BaseView {
    void showToast(String msg);
}
