/*
 * Pager adapter that serves fragments from a list of ViewPagerFragmentModel entries, each holding
 * a fragment, a tab title and an optional id. getItem, getCount and getPageTitle read that list,
 * and getItemId gives each page its key. With isRefresh set, getItemPosition reports every page as
 * gone, so notifyDataSetChanged makes the pager rebuild all pages.
 */
package com.app.animalchess.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentAdapter<T extends BaseFragmentAdapter.ViewPagerFragmentModel> extends FragmentPagerAdapter {
    private List<T> data;
    /**
     * Set only by the three-argument constructor; when false, existing pages are kept and a zero
     * item id falls back to the position.
     */
    private boolean isRefresh;
    public BaseFragmentAdapter(FragmentManager fm, List<T> data) {
        // Only the current page's fragment moves to RESUMED; the other pages stop at STARTED.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.data = data;
    }

    public BaseFragmentAdapter(FragmentManager fm, List<T> data, boolean isRefresh) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.data = data;
        this.isRefresh = isRefresh;
    }

    @Override
    public Fragment getItem(int position) {
        // getCount is 0 for null data, so the pager asks for no items in that case.
        if (data == null) {
            return null;
        }
        return data.get(position).getFragment();
    }

    public List<T> getData() {
        return data;
    }

    // 需要刷新时让所有页面重新创建
    @Override
    public int getItemPosition(Object object) {
        if (isRefresh) {
            return PagerAdapter.POSITION_NONE;
        } else {
            return super.getItemPosition(object);
        }
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (data == null) {
            return null;
        }
        return data.get(position).getTitleName();
    }

    /**
     * Replaces the whole backing list; the pager sees the change only after notifyDataSetChanged.
     */
    public void setTitleName(ArrayList<T> data) {
        this.data = data;
    }

    @Override
    public long getItemId(int position) {
        // An id of 0 falls back to the position, or with isRefresh to the page's fragment, so that
        // a rebuilt page's new fragment is not taken for the old one kept under the same position.
        // Non-zero ids must be unique, because the pager keys fragments by this id and a
        // duplicate would reuse another page's fragment.
        long itemId = data.get(position).getItemId();
        if (itemId == 0 && isRefresh) {
            return System.identityHashCode(data.get(position).getFragment());
        }
        return itemId == 0 ? super.getItemId(position) : itemId;
    }

    /**
     * One page entry; itemId stays 0 unless given, and 0 tells getItemId to choose a fallback key.
     */
    public static class ViewPagerFragmentModel {
        private Fragment fragment;
        private String titleName;
        private long itemId;

        public ViewPagerFragmentModel(Fragment fragment) {
            this.fragment = fragment;
        }

        public ViewPagerFragmentModel(Fragment fragment, String titleName) {
            this.fragment = fragment;
            this.titleName = titleName;
        }

        public ViewPagerFragmentModel(Fragment fragment, String titleName, long itemId) {
            this.fragment = fragment;
            this.titleName = titleName;
            this.itemId = itemId;
        }

        public Fragment getFragment() {
            return fragment;
        }

        public void setFragment(Fragment fragment) {
            this.fragment = fragment;
        }

        public String getTitleName() {
            return titleName;
        }

        public void setTitleName(String titleName) {
            this.titleName = titleName;
        }

        public long getItemId() {
            return itemId;
        }

        public void setItemId(long itemId) {
            this.itemId = itemId;
        }
    }
}
