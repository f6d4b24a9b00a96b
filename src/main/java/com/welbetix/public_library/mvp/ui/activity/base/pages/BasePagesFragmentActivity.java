/*
 * The activity-level version of the tabbed pager. initView finds the TabLayout and ViewPager,
 * takes the fragments and titles from the subclass, and calls setFragment. setFragment builds the
 * adapter over the activity's fragment manager, wraps each tab in a MyTabItem styled from stored
 * fields, and opens the starting page. A page listener then keeps the tab select states, the index
 * field and the optional callback aligned with the pager. Setters that store style values must be
 * called before initView runs setFragment.
 */
package com.welbetix.public_library.mvp.ui.activity.base.pages;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welbetix.public_library.R;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.debug_util.L;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.system_utils.ScreenUtils;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * description:FragmentActivity分页的父类，主要实现了TabView。
 */
public abstract class BasePagesFragmentActivity<P extends BasePresenter> extends BaseActivity<P> {
    /**
     * Page fragments and their titles, matched by index. listTitle needs an entry for every tab
     * the TabLayout creates.
     */
    protected List<Fragment> list;
    protected List<String> listTitle;
    protected TabLayout tabLayout;
    protected ViewPager viewPager;
    /**
     * Rebuilt by each setFragment call, in tab order; used by the page listener and setTabNumber.
     */
    protected List<MyTabItem> tabItemList;
    protected View v_line;
    protected View v_line_tab;
    /**
     * adpater
     */
    private PagerAdapter adapter;
    /**
     * Consulted only in setFragment, so later changes need another setFragment call.
     */
    private int TAB_MODE = TabLayout.MODE_FIXED;
    /**
     * Zero marks a colour as unset, and a pair is applied only when both values are non-zero.
     * MyTabItem resolves them with ContextCompat.getColor, so they must be colour resource ids.
     */
    private int selectTextColor = 0;
    private int unSelectTextColor = 0;
    private int selectBackgroundColor = 0;
    private int unSelectBackgroundColor = 0;
    private boolean isShowLine = false;
    /**
     * One of MyTabItem's SHOW_TEXT_COLOR, SHOW_BACKGROUND or SHOW_CUSTOMIZE codes; defaults to
     * text colour.
     */
    private int showType = 1;
    /**
     * Height in dp for the indicator and for custom underlines, copied into every MyTabItem.
     */
    int showTypeheight = 1;

    public void setShowTypeheight(int showTypeheight) {
        this.showTypeheight = showTypeheight;
    }

    /**
     * Optional callback, notified of the initial page and of each later selection.
     */
    private ViewPageOnPageSelected viewPageOnPageSelected;

    public void setViewPageOnPageSelected(ViewPageOnPageSelected viewPageOnPageSelected) {
        this.viewPageOnPageSelected = viewPageOnPageSelected;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_viewpager_tab;
    }

    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        v_line = findViewById(R.id.v_line);
        v_line_tab = findViewById(R.id.v_line_tab);
        list = initFragments();
        listTitle = initFragmentsTitle();
        // Runs last, because it reads the lists assigned just above.
        setFragment();
    }

    public void setFragment() {
        adapter = getPagerAdapter();
        if (adapter == null) {
            // Uses the activity's support fragment manager, so the pages belong to this activity.
            adapter = new ViewPagerAdapter(getSupportFragmentManager(), list);
        }
        viewPager.setAdapter(adapter);
        tabLayout.setTabMode(TAB_MODE);

        //这个方法会清除以前的标题，重新设置标题。这个方法最好第一次的时候添加，不要后面添加与删除。
        tabLayout.setupWithViewPager(viewPager);
        //设置下划线
        if (showType == MyTabItem.SHOW_TEXT_COLOR) {
            // Only the text-colour style keeps the built-in indicator, at showTypeheight dp. The
            // other two styles draw their own highlight in MyTabItem and zero the indicator.
            // Unknown codes leave it untouched.
            tabLayout.setSelectedTabIndicatorHeight(DensityUtils.dp2px(mContext, showTypeheight));
        } else if (showType == MyTabItem.SHOW_BACKGROUND) {
            tabLayout.setSelectedTabIndicatorHeight(0);
        } else if (showType == MyTabItem.SHOW_CUSTOMIZE) {
            tabLayout.setSelectedTabIndicatorHeight(0);
        }
        // Replaced on each call, in step with the tabs setupWithViewPager has just recreated.
        tabItemList = new ArrayList<>();
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        int size = list.size();

        L.i("tabLayout=" + tabLayout.getTabCount());

        // The number of tabs equals the adapter's page count, so it matches list.size() with the
        // default adapter.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            // Throws IndexOutOfBoundsException when listTitle is shorter than the tab count.
            MyTabItem item = new MyTabItem(mContext, listTitle.get(i), showType);
            if (i == 0) {
                item.setFirst(true);
            }
            item.setShowTypeheight(showTypeheight);
            tabItemList.add(item);
            // The custom view must exist before the width, colour and line calls below, which all
            // touch its inflated views.
            tabAt.setCustomView(tabItemList.get(i).getTabView());
            if (TAB_MODE == TabLayout.MODE_FIXED) {
                // Fixed mode gives each tab screenWidth / size pixels, rounded down. For example,
                // 720 px over 4 pages gives 180 px each. Scrollable mode uses MATCH_PARENT width
                // here; height -1 is also MATCH_PARENT.
                tabItemList.get(i).setViewWidth(screenWidth / size, -1);
            } else {
                tabItemList.get(i).setViewWidth(ViewGroup.LayoutParams.MATCH_PARENT, -1);
            }
            if (selectBackgroundColor != 0 && unSelectBackgroundColor != 0) {
                tabItemList.get(i).setSelectBackgroundColor(selectBackgroundColor, unSelectBackgroundColor);
            }
            if (selectTextColor != 0 && unSelectTextColor != 0) {
                tabItemList.get(i).setSelectTextColor(selectTextColor, unSelectTextColor);
            }
            tabItemList.get(i).setShowLine(isShowLine());
            // Tab 0 is drawn selected at first, whatever firstCurPage returns. The listener
            // restyles all tabs whenever the pager reports a selection.
            if (i == 0 && tabItemList.get(0) != null) {
                tabItemList.get(0).setSelectStatic(true);
            } else {
                if (tabItemList.get(i) != null) {
                    tabItemList.get(i).setSelectStatic(false);
                }
            }
        }
        // Applied after the custom views are attached, so the layout overrides reach the final tab
        // views.
        tabIndicator();
        // Each setFragment call adds another listener; earlier listeners are not removed.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int selectIndex) {
                if (viewPageOnPageSelected != null) {
                    viewPageOnPageSelected.onPageSelected(selectIndex);
                }
                index = selectIndex;
                for (int i = 0; i < tabItemList.size(); i++) {
                    if (selectIndex == i) {
                        tabItemList.get(i).setSelectStatic(true);
                    } else {
                        tabItemList.get(i).setSelectStatic(false);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // index takes the start page before the range check, so an out-of-range value is still
        // stored. Only the upper bound is tested before the callback is notified and the pager
        // moved.
        index = firstCurPage();
        if (index < list.size()) {
            if (viewPageOnPageSelected != null) {
                viewPageOnPageSelected.onPageSelected(index);
            }
            viewPager.setCurrentItem(index);
            L.i("index=" + index);
        }

    }

    /**
     * 定制化修改TabIndicator，清除每个Tab的边距并重设布局参数
     */
    protected void tabIndicator() {
        // Looks up the strip field on the TabLayout's exact runtime class by reflection. If the
        // field is missing, the stack trace is printed and nothing is changed.
        Class<?> tabLayout = this.tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        if (tabStrip == null) {
            return;
        }
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(this.tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Each tab view loses its padding and margins and gets weight 1 on a fixed base width of
        // 30. The weight shares the strip's remaining space equally among tabs.
        for (int i = 0; llTab != null && i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    30, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.setMargins(0, 0, 0, 0);
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * Current page, written in setFragment and by the page listener.
     */
    protected int index = 0;

    protected abstract List<Fragment> initFragments();

    protected abstract List<String> initFragmentsTitle();

    /**
     * 初始页面
     *
     * @return 0<=firstCurPage<list.size()
     */
    protected abstract int firstCurPage();

    /**
     * 子类实现复写 getPagerAdapter()方法 进行自定义adapter
     *
     * @return
     */
    protected PagerAdapter getPagerAdapter() {
        // Null selects the default ViewPagerAdapter.
        return null;
    }

    protected void setTabNumber(int position, int number, boolean isShow) {
        // Positions outside the tab list are ignored. Calling before setFragment fails, because
        // tabItemList is still null.
        if (position < 0 || position >= tabItemList.size()) {
            return;
        }
        tabItemList.get(position).setItemNum(number, isShow);
    }


    /**
     * 添加标签样式
     *
     * @param showType 目前使用时1 颜色变化，2 此状态是白色高亮状态待设计，3 用户自定义的指示符 实现底部指示器
     */
    public int setItemShowType(int showType) {
        // Stored for the next setFragment and returned unchanged.
        this.showType = showType;
        return showType;
    }

    /**
     * 设置tabLayout 是否可以支持滚动 默认为不可以滚动
     *
     * @param tabMode ：TabLayout.MODE_SCROLLABLE TabLayout.MODE_FIXED
     */
    public void setTabMode(int tabMode) {
        TAB_MODE = tabMode;
    }

    public void setTabIndicatorColor(int color) {
        // Applies immediately to the TabLayout, so initView must have run. It is visible only
        // while the indicator has height, i.e. with SHOW_TEXT_COLOR.
        tabLayout.setSelectedTabIndicatorColor(color);
    }


    public void setSelectTextColor(int selectTextColor, int unSelectTextColor) {
        this.selectTextColor = selectTextColor;
        this.unSelectTextColor = unSelectTextColor;
    }

    public void setSelectBackgroundColor(int selectBackgroundColor, int unSelectBackgroundColor) {
        this.selectBackgroundColor = selectBackgroundColor;
        this.unSelectBackgroundColor = unSelectBackgroundColor;
    }


    public boolean isShowLine() {
        return isShowLine;
    }

    public void setShowLine(boolean showLine) {
        // Read once per tab in setFragment; the first tab still never shows the line.
        isShowLine = showLine;
    }

    public PagerAdapter getAdapter() {
        // Returns whichever adapter setFragment installed, custom or default.
        return adapter;
    }

    /**
     * Redeclared abstract, so every concrete paged activity must supply its presenter.
     */
    @Override
    public abstract P initPresenter();
}
