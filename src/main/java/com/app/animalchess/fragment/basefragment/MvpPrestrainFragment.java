/*
 * BaseFragment subclass that creates its presenter before the parent inflates the layout.
 */
package com.app.animalchess.fragment.basefragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.app.animalchess.mvp.presenter.BasePresenter;

public abstract class MvpPrestrainFragment<P extends BasePresenter> extends BaseFragment {

    protected P mvpPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Created before super.onCreateView, so setupViews and setListener, which BaseFragment
        // calls inside it, can already use mvpPresenter.
        this.mvpPresenter = createPresenter();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected abstract P createPresenter();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mvpPresenter != null) {
            mvpPresenter.onDestroy();
        }
        // The presenter is released once per view lifecycle; the next onCreateView builds a fresh
        // one.
        mvpPresenter = null;
    }
}
