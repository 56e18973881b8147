/*
 * Base on a plain Fragment that holds a presenter of type P, which subclasses create through
 * createPresenter.
 */
package com.app.animalchess.fragment.basefragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.app.animalchess.mvp.presenter.BasePresenter;

public abstract class MvpLoadFragment<P extends BasePresenter> extends Fragment {

    protected P mvpPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new presenter is made on every view creation; onDestroyView releases it.
        this.mvpPresenter = createPresenter();

        // Fragment's default onCreateView returns null unless a layout id was passed to the
        // Fragment constructor, so subclasses must supply the view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected abstract P createPresenter();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mvpPresenter != null) {
            mvpPresenter.onDestroy();
        }
        // Clearing the field stops the destroyed presenter from being used again before the next
        // onCreateView.
        mvpPresenter = null;
    }
}
