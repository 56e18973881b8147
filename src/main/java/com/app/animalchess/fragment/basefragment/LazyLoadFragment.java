package com.app.animalchess.fragment.basefragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.app.animalchess.utils.ToastUtil;

/**
 * Builds its view at once but loads its data only the first time it is shown: a ViewPager page
 * reaches onResume only when it becomes the current page.
 */
public abstract class LazyLoadFragment extends Fragment {
    private View rootView;
    private boolean isLoaded;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(setContentView(), container, false);
        initView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isLoaded) {
            isLoaded = true;
            initData();
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view built again loads its data again.
        isLoaded = false;
    }

    protected abstract int setContentView();

    protected abstract void initView();

    protected void initData() {
    }

    protected void lazyLoad() {
    }

    protected View findViewById(int id) {
        return rootView.findViewById(id);
    }

    public void showToast(String msg) {
        ToastUtil.shortToast(msg);
    }
}
