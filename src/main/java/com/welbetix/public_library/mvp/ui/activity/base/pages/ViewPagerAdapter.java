/*
 * Serves a list of fragments that already exist to a ViewPager. Only the current page is resumed,
 * and every created page stays in the fragment manager.
 */
package com.welbetix.public_library.mvp.ui.activity.base.pages;

import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    //要显示的fragment数据
    List<Fragment> list;

    /**
     * 构造函数
     *
     * @param fm
     * @param list
     */
    public ViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT); //这样仅仅当前fragment会走Resume()方法，其他的fragment走onpause()方法
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        Log.i("定位信息", list.get(position).toString());
        // Returns the list's own instance. The pager asks only when the manager holds no fragment
        // for that position yet.
        return list.get(position);//显示的fragment是在这里产生的
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, because getDate swaps it for an empty list.
        return getDate().size();
    }

    private List<Fragment> getDate() {
        if (list != null) {
            return list;
        }
        list = new ArrayList<>();
        return list;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // No titles here; the visible tab text comes from the MyTabItem custom views.
        return null;
    }
}
