/*
 * A pager adapter over a fixed list of fragments; it hands back the same instance for each
 * position.
 */
package com.example.yao12345.mvp.ui.view.tablayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * ViewPager 的 fragment 适配器，页面固定，标题由 WeTabLayout 提供
 */
public class FragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private final List<T> mFragments;

    public FragmentAdapter(FragmentManager fm, T[] fragments) {
        // Arrays.asList wraps the array, so the adapter reads the same elements.
        this(fm, Arrays.asList(fragments));
    }

    public FragmentAdapter(FragmentManager fm, List<T> fragments) {
        // With this behaviour only the current page's fragment reaches RESUMED; the others stop at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list is reported as zero pages.
        return mFragments == null ? 0 : mFragments.size();
    }
}
