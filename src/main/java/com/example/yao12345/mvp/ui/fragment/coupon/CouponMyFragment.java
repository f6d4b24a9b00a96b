/*
 * Hosts the user's own coupons as three tabs over a ViewPager, with one CouponInsideFragment per
 * title, indexed 0 to 2. init finds the tab layout and the pager in the inflated view and builds
 * the tabs once. Nothing here loads data or passes it to the tabs; loadData only calls an empty
 * helper.
 */
package com.example.yao12345.mvp.ui.fragment.coupon;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.view.tablayout.FragmentAdapter;
import com.example.yao12345.mvp.ui.view.tablayout.WeTabLayout;
import com.example.yao12345.mvp.ui.view.tablayout.WeTabSelectedListener;

/***
 * 我的优惠券
 */
public class CouponMyFragment extends BaseFragment implements View.OnClickListener {

    private WeTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Tab order fixes each child's index. The first title gets index 0, which CouponInsideFragment
     * treats differently from 1 and 2.
     */
    private String[] mTitles = {"可使用", "已使用", "已过期"};
    private BaseFragment[] fragments;
    /**
     * Updated on each tab selection and applied once when the tabs are built.
     */
    private int mCurPosition = 0;

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_coupon_my;
    }


    @Override
    protected void init() {
        mTabLayout = view.findViewById(R.id.mTabLayout);
        mViewPager = view.findViewById(R.id.mViewPager);
        initTabLayout();
    }

    @Override
    public void onClick(View view) {
    }

    private void initTabLayout() {
        fragments = new BaseFragment[mTitles.length];
        for (int i = 0; i < mTitles.length; i++) {
            fragments[i] = CouponInsideFragment.newInstance(i);
        }
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // The limit equals the tab count, so all three pages stay alive while switching tabs.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mTabLayout.attachToViewPager(mViewPager, mTitles);
        mTabLayout.setTabSelectedListener(new WeTabSelectedListener() {
            @Override
            public void onTabSelected(View view, int position) {
                mCurPosition = position;
            }

            @Override
            public void onPreTabSelected(View view, int position) {

            }
        });
        // mCurPosition is still 0 here, so the first tab opens.
        mTabLayout.setCurrentTab(mCurPosition);
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    @Override
    protected void loadData() {
        getCartInfo();
    }

    private void getCartInfo() {

    }

    @Override
    protected void firstLoad() {

    }

    @Override
    public void unLogin() {

    }


}
