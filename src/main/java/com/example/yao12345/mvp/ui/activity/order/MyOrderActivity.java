/*
 * Hosts the "my orders" screen: a tab bar over a ViewPager with five MyOrderFrament pages. Each
 * page covers one order status, in mTitles order (pending payment, pending shipment, pending
 * receipt, completed, cancelled). loadData builds the pages and tabs, then jumps to the tab passed
 * in the "page" extra. A broadcast with action "zailaiyidan_success" closes the screen, and no
 * presenter is used.
 */
package com.example.yao12345.mvp.ui.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.debug_util.L;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.fragment.MyOrderFrament;
import com.example.yao12345.mvp.ui.view.tablayout.FragmentAdapter;
import com.example.yao12345.mvp.ui.view.tablayout.WeTabLayout;
import com.example.yao12345.mvp.ui.view.tablayout.WeTabSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {

    private WeTabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * Initial tab index, read from the "page" extra in loadData; 0 when absent.
     */
    private int fistPage = 0;

    private String[] mTitles = new String[]{"待付款", "待发货", "待收货", "已完成", "已取消"};
    private List<BaseFragment> fragments;

    /**
     * The type is the zero-based tab index, stored as "page"; launching happens only when
     * FastClick.isFastClick() returns true.
     */
    public static void start(Context context, int type) {
        if (FastClick.isFastClick()) {
            L.i("fistPage=" + type);
            Intent mIntent = new Intent(context, MyOrderActivity.class);
            mIntent.putExtra("page", type);
            context.startActivity(mIntent);
        }
    }


    @Override
    protected void initView() {
        mTabLayout = findViewById(R.id.mTabLayout);
        mViewPager = findViewById(R.id.mViewPager);

    }

    private int mCurPosition = 0;

    private void initTabLayout() {
        fragments = new ArrayList<>();
        // The argument to newInstance is the page index, so fragment i matches title mTitles[i].
        // Adding a status means adding both a title and a fragment at the same position.
        MyOrderFrament mMyOrderFrament0 = MyOrderFrament.newInstance(0);
        MyOrderFrament mMyOrderFrament1 = MyOrderFrament.newInstance(1);
        MyOrderFrament mMyOrderFrament2 = MyOrderFrament.newInstance(2);
        MyOrderFrament mMyOrderFrament3 = MyOrderFrament.newInstance(3);
        MyOrderFrament mMyOrderFrament4 = MyOrderFrament.newInstance(4);


        fragments.add(mMyOrderFrament0);
        fragments.add(mMyOrderFrament1);
        fragments.add(mMyOrderFrament2);
        fragments.add(mMyOrderFrament3);
        fragments.add(mMyOrderFrament4);

        final FragmentAdapter mPagerAdapter = new
                FragmentAdapter(getSupportFragmentManager(), fragments);

        mViewPager.setAdapter(mPagerAdapter);

        // A limit of five with five pages keeps every order list alive while swiping, so switching
        // tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(mTitles.length);


        // Titles are bound to the pager pages by position, so mTitles must match the fragments
        // list in length and order.
        mTabLayout.attachToViewPager(mViewPager, mTitles);

        mTabLayout.setTabSelectedListener(new WeTabSelectedListener() {
            @Override
            public void onTabSelected(View view, int position) {
                // Records the index of the tab the user selected.
                mCurPosition = position;


            }

            @Override
            public void onPreTabSelected(View view, int position) {
            }
        });
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    protected void loadData() {
        fistPage = getIntent().getIntExtra("page", 0);
        // The pager must have its adapter before setCurrentItem is called; passing false jumps
        // without scroll animation. For example, start(context, 2) opens on pending receipt.
        initTabLayout();
        mViewPager.setCurrentItem(fistPage, false);
    }

    @Override
    public void unLogin() {

    }

    @Override
    protected String getTitleText() {
        return "我的订单";
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    // Finishes this screen after the broadcast for a successful reorder
                    // ("再来一单成功").
                    case "zailaiyidan_success"://再来一单成功
                        if (intent != null) {
                            finish();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter myIntentFilter = new IntentFilter();
        // Only this action is registered, so the receiver's switch sees no other action.
        myIntentFilter.addAction("zailaiyidan_success");
        return myIntentFilter;
    }

    @Override
    public BasePresenter initPresenter() {
        // Returns null, so this activity runs without a presenter.
        return null;
    }
}
