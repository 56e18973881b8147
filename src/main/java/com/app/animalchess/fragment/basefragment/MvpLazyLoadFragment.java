/*
 * Adds a presenter to LazyLoadFragment. createPresenter runs before the parent builds the view,
 * and onDestroyView releases the presenter after the parent's own teardown.
 */
package com.app.animalchess.fragment.basefragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.app.animalchess.mvp.presenter.BasePresenter;

public abstract class MvpLazyLoadFragment<P extends BasePresenter> extends LazyLoadFragment {

    protected P mvpPresenter;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.mvpPresenter = createPresenter();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected abstract P createPresenter();

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The null check covers subclasses whose createPresenter returns null, such as MyFragment.
        if (mvpPresenter != null) {
            mvpPresenter.onDestroy();
        }
        mvpPresenter = null;
    }
}
