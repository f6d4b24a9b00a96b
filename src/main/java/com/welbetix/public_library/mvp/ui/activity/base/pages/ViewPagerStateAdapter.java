/*
 * Serves a replaceable list of fragments to a ViewPager, saving and discarding the state of pages
 * that leave its range. setList swaps in new content and forces every page to be rebuilt.
 */
package com.welbetix.public_library.mvp.ui.activity.base.pages;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerStateAdapter extends FragmentStatePagerAdapter {
    //要显示的fragment数据
    List<Fragment> list;

    /**
     * 构造函数
     *
     * @param fm
     * @param list
     */
    public ViewPagerStateAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT); //这样仅仅当前fragment会走Resume()方法，其他的fragment走onpause()方法
        this.list = list;
    }

    public void setList(List<Fragment> list) {
        this.list = list;
        // Makes the pager recount pages and re-query every position through getItemPosition.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Hands out the list's own fragment instance for the position.
        return list.get(position);//显示的fragment是在这里产生的
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, because getDate replaces it with an empty list.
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
        // No titles; tab text is supplied by custom tab views.
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged remove and re-request all pages.
        // Fragments from a new list then replace the old ones even at the same positions.
        return POSITION_NONE;
    }
}
