/*
 * Hosts a ViewPager of child fragments under a TabLayout, and replaces each tab with a MyTabItem
 * custom view. init looks up the views and asks the subclass for its fragments and titles.
 * setFragment then builds the adapter, links the tabs to the pager, styles each tab from the
 * fields the public setters stored, and selects the starting page. A page-change listener keeps
 * every MyTabItem's select state, the shared index field and the optional external callback in
 * step with the pager. Styling setters must run before setFragment, because their values are read
 * only there.
 */
package com.welbetix.public_library.mvp.ui.activity.base.pages;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welbetix.public_library.R;
import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.system_utils.ScreenUtils;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * description: 实现Fragment里面用fragment分页的抽象界面
 */
public abstract class BasePagesFragment<P extends BasePresenter> extends BaseFragment<P> {
    /**
     * Assigned in setFragment: the subclass's adapter, or a default ViewPagerAdapter when
     * getPagerAdapter returns null.
     */
    protected PagerAdapter adapter;
    protected List<Fragment> list;
    /**
     * Titles are matched to tabs by index, so this list must hold at least as many entries as the
     * TabLayout has tabs; each tab reads listTitle.get(i).
     */
    protected List<String> listTitle;
    protected TabLayout tabLayout;
    protected ViewPager viewPager;
    /**
     * One MyTabItem per tab, in tab order. It is rebuilt on every setFragment call and read by the
     * page listener and setTabNumber.
     */
    protected List<MyTabItem> tabItemList;
    protected View v_line;
    protected View v_line_tab;

    /**
     * Read only inside setFragment, so changing it after the tabs are built has no effect until
     * setFragment runs again.
     */
    private int TAB_MODE = TabLayout.MODE_FIXED;
    /**
     * A value of 0 means unset: each colour pair reaches the tab items only when both of its
     * values are non-zero. MyTabItem passes them to ContextCompat.getColor, so they are colour
     * resource ids, not ARGB ints.
     */
    private int selectTextColor = 0;
    private int unSelectTextColor = 0;
    private int selectBackgroundColor = 0;
    private int unSelectBackgroundColor = 0;
    private boolean isShowLine = false;
    /**
     * Style code matching MyTabItem.SHOW_TEXT_COLOR (1), SHOW_BACKGROUND (2) or SHOW_CUSTOMIZE
     * (3); 1 is the default.
     */
    private int showType = 1;
    /**
     * Indicator or underline height in dp. It is handed to every MyTabItem and replaces that
     * class's own default.
     */
    int showTypeheight = 1;

    public void setShowTypeheight(int showTypeheight) {
        this.showTypeheight = showTypeheight;
    }

    /**
     * Optional external listener. It is told the starting page in setFragment and every later page
     * change.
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
    protected void init() {
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        v_line = view.findViewById(R.id.v_line);
        v_line_tab = view.findViewById(R.id.v_line_tab);
        list = initFragments();//子类的实现初始化 Fragment方法
        listTitle = initFragmentsTitle();//子类的实现初始化 Fragment方法
        // Must come after both lists are assigned, because setFragment indexes into list and
        // listTitle.
        setFragment();
    }

    /**
     * 设置Fragment
     */
    public void setFragment() {
        adapter = getPagerAdapter();
        if (adapter == null) {
            // Built on the child fragment manager, so the page fragments are nested in this
            // fragment.
            adapter = new ViewPagerAdapter(getChildFragmentManager(), list);
        }
        viewPager.setAdapter(adapter);
        tabLayout.setTabMode(TAB_MODE);

        //这个方法会清除以前的标题，重新设置标题。这个方法最好第一次的时候添加，不要后面添加与删除。
        tabLayout.setupWithViewPager(viewPager);
        //设置下划线
        if (showType == MyTabItem.SHOW_TEXT_COLOR) {
            // Text-colour style converts the indicator height from dp; the default is 1dp.
            // Background and custom styles hide the indicator with height 0, because MyTabItem
            // draws its own highlight. Any other showType leaves the height unchanged.
            tabLayout.setSelectedTabIndicatorHeight(DensityUtils.dp2px(mContext, showTypeheight));
        } else if (showType == MyTabItem.SHOW_BACKGROUND) {
            tabLayout.setSelectedTabIndicatorHeight(0);
        } else if (showType == MyTabItem.SHOW_CUSTOMIZE) {
            tabLayout.setSelectedTabIndicatorHeight(0);
        }
        // A fresh list on each call, matching the tabs that setupWithViewPager has just recreated.
        tabItemList = new ArrayList<>();
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        int size = list.size();
        // The tab count comes from the adapter's getCount, so with the default adapter it equals
        // list.size(). An empty list means no iterations and no division below.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            MyTabItem item = new MyTabItem(mContext, listTitle.get(i), showType);
            // Flags the first tab so it never shows a leading divider line.
            if (i == 0) {
                item.setFirst(true);
            }
            item.setShowTypeheight(showTypeheight);
            tabItemList.add(item);
            // getTabView inflates the item's views. Every later call on the item depends on it
            // having run first.
            tabAt.setCustomView(tabItemList.get(i).getTabView());

            if (TAB_MODE == TabLayout.MODE_FIXED) {//如果固定的话每个都一样
                // Fixed mode splits the screen width with integer division. For example, 1080 px
                // over 3 pages gives 360 px each, and 1080 over 7 gives 154 each, leaving 2 px
                // unused. Height -1 equals MATCH_PARENT.
                tabItemList.get(i).setViewWidth(screenWidth / size, -1);
            } else {
                tabItemList.get(i).setViewWidth(ViewGroup.LayoutParams.WRAP_CONTENT, -1);
            }

            if (selectBackgroundColor != 0 && unSelectBackgroundColor != 0) {
                tabItemList.get(i).setSelectBackgroundColor(selectBackgroundColor, unSelectBackgroundColor);
            }
            if (selectTextColor != 0 && unSelectTextColor != 0) {
                tabItemList.get(i).setSelectTextColor(selectTextColor, unSelectTextColor);
            }
            tabItemList.get(i).setShowLine(isShowLine());
            // Tab 0 starts drawn as selected whatever fistCurPage returns. The page listener
            // updates all states whenever the pager reports a selection.
            if (i == 0 && tabItemList.get(0) != null) {
                tabItemList.get(0).setSelectStatic(true);
            } else {
                if (tabItemList.get(i) != null) {
                    tabItemList.get(i).setSelectStatic(false);
                }
            }
        }
        // Runs after the custom views are set, so the reflective layout changes reach the final
        // tab views.
        tabIndicator();
        // Each setFragment call registers one more listener; listeners from earlier calls stay
        // attached to the pager.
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
        // Only the upper bound is checked. When the start page is out of range, index keeps its
        // previous value and the pager is not moved. Otherwise the callback is told directly,
        // before the pager moves.
        if (fistCurPage() < list.size()) {
            index = fistCurPage();
            if (viewPageOnPageSelected != null) {
                viewPageOnPageSelected.onPageSelected(fistCurPage());
            }
            viewPager.setCurrentItem(fistCurPage());
        }


    }

    /**
     * 定制化修改TabIndicator，清除每个Tab的边距并平分宽度
     */
    protected void tabIndicator() {
        // Reaches the TabLayout's internal tab strip by reflection. getDeclaredField searches only
        // the exact runtime class, so a TabLayout subclass, or a library without this field, makes
        // the method print the stack trace and return early.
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

        // Each tab view gets zero padding and margins, width 0 and weight 1, so the strip divides
        // its width equally among tabs. A null strip skips the loop.
        for (int i = 0; llTab != null && i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.setMargins(0, 0, 0, 0);
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * Visible page position, written by setFragment and by the page listener.
     */
    protected int index = 0;

    /**
     * Called once from init; the returned list becomes the default adapter's data.
     */
    protected abstract List<Fragment> initFragments();

    protected abstract List<String> initFragmentsTitle();

    /**
     * 初始页面
     *
     * @return 0<=fistCurPage<list.size()
     */
    protected abstract int fistCurPage();

    /**
     * 子类实现复写 getPagerAdapter()方法 进行自定义adapter
     *
     * @return
     */
    protected PagerAdapter getPagerAdapter() {
        // Returning null makes setFragment fall back to ViewPagerAdapter.
        return null;
    }

    protected void setTabNumber(int position, int number, boolean isShow) {
        // Out-of-range positions are ignored silently. tabItemList must already exist, so
        // setFragment must have run.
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
        // Only stores the value, which takes effect on the next setFragment. The argument is
        // returned unchanged.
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
        // Acts on the TabLayout at once, so it needs init to have run. The colour shows only while
        // the indicator height is non-zero, which here means SHOW_TEXT_COLOR.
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
        // Read once per tab in setFragment; MyTabItem still keeps the line hidden on the first
        // tab.
        isShowLine = showLine;
    }
}
