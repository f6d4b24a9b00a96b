/*
 * Shows the user's coupons in three tabs: usable, used and expired. loadData() requests all three
 * lists in one call for the current store. getMineCouponListSuccess() then builds the pages: three
 * CouponInsideFragment instances in a ViewPager attached to WeTabLayout, each filled with its
 * converted list. The titles in mTitles and the fragments share the index order 0, 1, 2.
 */
package com.example.yao12345.mvp.ui.activity.my;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.coupon.CouponMineResponseModel;
import com.example.yao12345.mvp.data.bean.coupon.CouponMineResponseModel.CouponResponseModel;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;
import com.example.yao12345.mvp.presenter.contact.CouponMyContact;
import com.example.yao12345.mvp.presenter.presenter.CouponMyPresenter;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.fragment.coupon.CouponInsideFragment;
import com.example.yao12345.mvp.ui.view.tablayout.FragmentAdapter;
import com.example.yao12345.mvp.ui.view.tablayout.WeTabLayout;
import com.example.yao12345.mvp.ui.view.tablayout.WeTabSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券
 */

public class MyCouponActivity extends BaseActivity<CouponMyContact.presenter> implements CouponMyContact.view {

    public static void start(Activity activity) {
        // The activity opens only when FastClick.isFastClick() returns true.
        if (FastClick.isFastClick()) {
            activity.startActivity(new Intent(activity, MyCouponActivity.class));
        }
    }

    private WeTabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * This order must match the fragment indices built in initTabLayout(), because the tab layout
     * takes these titles alongside the pager's pages.
     */
    private String[] mTitles = {"可使用", "已使用", "已过期"};
    private List<BaseFragment> fragments;
    /**
     * Holds the index of the selected tab, updated by the tab listener and starting at the first
     * tab.
     */
    private int mCurPosition = 0;

    @Override
    public void unLogin() {
        LoginActivity.start(this);
    }

    @Override
    public CouponMyContact.presenter initPresenter() {
        return new CouponMyPresenter(this);
    }

    @Override
    protected void loadData() {
        presenter.getMineCouponList(UserServiceUtil.getStoreId());
    }

    @Override
    protected void initView() {
        mTabLayout = findViewById(R.id.mTabLayout);
        mViewPager = findViewById(R.id.mViewPager);
    }

    private void initTabLayout(CouponMineResponseModel mineList) {
        // Each call builds a new fragment list and adapter, so every successful load replaces the
        // pages instead of updating the existing ones.
        fragments = new ArrayList<>();
        CouponInsideFragment fragment0 = CouponInsideFragment.newInstance(0);//可使用
        CouponInsideFragment fragment1 = CouponInsideFragment.newInstance(1);//已使用
        CouponInsideFragment fragment2 = CouponInsideFragment.newInstance(2);//已过期
        fragments.add(fragment0);
        fragments.add(fragment1);
        fragments.add(fragment2);

        FragmentAdapter<BaseFragment> adapter = new FragmentAdapter<>(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // A limit equal to the title count, 3, keeps all three tab pages alive while switching
        // between them.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mTabLayout.attachToViewPager(mViewPager, mTitles);
        mTabLayout.setTabSelectedListener(new WeTabSelectedListener() {
            @Override
            public void onTabSelected(View tab, int position) {
                mCurPosition = position;
            }

            @Override
            public void onPreTabSelected(View tab, int position) {

            }
        });

        // With a null or empty response, the three fragments are still shown but receive no
        // updateUI() call.
        if (ObjectUtils.isNotEmpty(mineList)) {
            List<CouponResponseModel> canUseList = mineList.getCan_use_list();
            List<CouponResponseModel> hadUseList = mineList.getHad_use_list();
            List<CouponResponseModel> overDueList = mineList.getOverdue_list();
            fragment0.updateUI(convert(canUseList));
            fragment1.updateUI(convert(hadUseList));
            fragment2.updateUI(convert(overDueList));
        }
    }

    private List<CouponModel> convert(List<CouponResponseModel> responseModelList) {
        List<CouponModel> couponList = new ArrayList<>();
        // Null or empty input yields an empty list, so the updateUI() calls above never receive
        // null from here.
        if (ObjectUtils.isNotEmpty(responseModelList) && responseModelList.size() > 0) {
            for (CouponResponseModel responseModel : responseModelList) {
                CouponModel couponModel = responseModel.getCoupons_info();
                // The wrapper's platform is set on each coupon info object, and the objects are
                // collected in input order. For example, two wrappers give two CouponModel entries
                // in the same order.
                couponModel.setPlatform(responseModel.getPlatform());
                couponList.add(couponModel);
            }
        }
        return couponList;
    }

    @Override
    protected String getTitleText() {
        return "我的优惠券";
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_coupon_my;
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
    public void onClick(View view) {

    }

    @Override
    public void getMineCouponListSuccess(CouponMineResponseModel mineList) {
        // The tabs are built only here, after the data arrives, so the pager has no adapter until
        // the first successful response.
        initTabLayout(mineList);
    }
}
