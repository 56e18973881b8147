/*
 * Base fragment that inflates the layout named by getLayoutView, lets subclasses find views and
 * then attach listeners, and offers toast and navigation helpers that pass through to ToastUtil
 * and the host BaseActivity.
 */
package com.app.animalchess.fragment.basefragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.app.animalchess.activity.base.BaseActivity;
import com.app.animalchess.utils.ToastUtil;

public abstract class BaseFragment extends Fragment {
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(getLayoutView(), container, false);
        // setupViews runs before setListener, so listener code can rely on views that are already
        // found.
        setupViews(view);
        setListener();
        return view;
    }

    /**
     * setup all views
     *
     * @param view return by onCreateView
     */
    protected abstract void setupViews(View view);

    /**
     * get layout resource id ,fragment need
     *
     * @return resource id
     */
    protected abstract int getLayoutView();

    /**
     * set listeners
     */
    protected abstract void setListener();

    /**
     * 对fragment的销毁过程的总体概括如下
     * <p>
     * onDestroyView
     * onDestroy
     * onDetach
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void showToast(String s) {
        ToastUtil.shortToast(s);
    }

    public void showToast(int s) {
        ToastUtil.shortToast(s);
    }

    /**
     * The host is cast to BaseActivity, so a fragment in any other activity throws
     * ClassCastException here; getActivity() is null once the fragment is detached.
     */
    public void toActivity(Class<?> targetActivityClass) {
        ((BaseActivity) getActivity()).toActivity(targetActivityClass);
    }

    public void toActivityForResult(Class<?> targetActivityClass, Bundle bundle, int request) {
    }

    public void toActivity(Class<?> targetActivityClass, Bundle bundle) {
        ((BaseActivity) getActivity()).toActivity(targetActivityClass, bundle);
    }
}
