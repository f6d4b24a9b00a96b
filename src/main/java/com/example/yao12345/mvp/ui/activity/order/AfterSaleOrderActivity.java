/*
 * Shows the user's after-sale orders as six tabs in a ViewPager, one AfterSaleOrderFrament per
 * status, and opens on the tab index passed in the "page" extra. initView finds the views and
 * starts a background read of the courier company list from the "transjson.json" asset. The
 * Handler parses that list on the main thread into the static Constantss fields: company beans,
 * company names and a name array. loadData builds the tabs and jumps to the requested page without
 * animation.
 */
package com.example.yao12345.mvp.ui.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;
import com.welbetix.public_library.mvp.utils.AssetsUtils;
import com.example.mvplibrary.utils.debug_util.L;
import com.example.mvplibrary.utils.gson_util.gsonBuilderUtils.TypeToken;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.order.TransCompanyBean;
import com.example.yao12345.mvp.presenter.contact.AfterSaleContact;
import com.example.yao12345.mvp.ui.fragment.AfterSaleOrderFrament;
import com.example.yao12345.mvp.ui.view.tablayout.FragmentAdapter;
import com.example.yao12345.mvp.ui.view.tablayout.WeTabLayout;
import com.example.yao12345.mvp.ui.view.tablayout.WeTabSelectedListener;
import com.example.yao12345.mvp.utils.Constantss;
import com.example.yao12345.mvp.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后订单
 */
public class AfterSaleOrderActivity extends BaseActivity {
    private WeTabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<BaseFragment> fragments;
    /**
     * Index of the tab to show first, taken from the "page" extra; it defaults to 0 when the extra
     * is missing.
     */
    private int fistPage = 0;
    /**
     * Holds the position of the last selected tab, updated by the tab listener in initTabLayout.
     */
    private int mCurPosition = 0;
    /**
     * There are six titles, matching the six fragments built in initTabLayout, and their count
     * also sets the ViewPager's offscreen page limit.
     */
    private String[] mTitles = new String[]{"审核中","退货中", "退款中", "完成", " 审核失败", "已取消"};

    /**
     * The activity opens only when FastClick.isFastClick() returns true; otherwise the call does
     * nothing.
     */
    public static void start(Context mContext, int fistPage) {
        if (FastClick.isFastClick()) {
            L.i("fistPage=" + fistPage);
            Intent intent = new Intent(mContext, AfterSaleOrderActivity.class);
            intent.putExtra("page", fistPage);
            mContext.startActivity(intent);
        }
    }

    @Override
    protected String getTitleText() {
        return "售后订单";
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {

        mTabLayout = findViewById(R.id.mTabLayout);
        mViewPager = findViewById(R.id.mViewPager);
        fistPage = getIntent().getIntExtra("page", 0);

        initTransJson();

    }

    @Override
    protected void loadData() {
        // Re-reads the same extra that initView already stored, so the value is current when the
        // tabs are built here.
        fistPage = getIntent().getIntExtra("page", 0);
        initTabLayout();
        // Passing false switches without a scroll animation; ViewPager clamps an out-of-range
        // index to the last page, so page 9 would open "已取消".
        mViewPager.setCurrentItem(fistPage, false);
    }

    // 在子线程读取物流公司数据，读完后交给mHandler解析
    private void initTransJson(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The asset is read off the main thread, and the text is stored in Constantss.json
                // before the message is sent, so the Handler reads a filled value.
                Constantss.json = AssetsUtils.getOriginalFundData(mContext, "transjson.json");
                // what = 0 is the only message the Handler acts on, and it triggers the parse.
                mHandler.sendEmptyMessage(0);
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        System.gc();
        super.onDestroy();
    }

    @Override
    public AfterSaleContact.presenter initPresenter() {
        return null;
    }

    /**
     * The no-argument Handler binds to the thread that creates it, here the main thread during
     * activity construction, so parsing and the Constantss updates happen there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                Constantss.companys = JsonUtil.fromJson(Constantss.json, new TypeToken<List<TransCompanyBean>>() {}.getType());
                // Clearing the names before the refill keeps a second open of this screen from
                // duplicating them.
                Constantss.companysNames.clear();
                for (TransCompanyBean trans : Constantss.companys) {
                    Constantss.companysNames.add(trans.logistics_name);

                }
                // The array is sized to the name list and then filled, so three companies give a
                // three-element array.
                Constantss.companyStrs = new String[Constantss.companysNames.size()];

                Constantss.companysNames.toArray(Constantss.companyStrs);

            }


        }
    };


    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return new IntentFilter();
    }

    @Override
    public void unLogin() {

    }

    @Override
    public void onClick(View view) {

    }

    private void initTabLayout() {
        fragments = new ArrayList<>();
        // Each newInstance index, 0 to 5, lines up with the tab position and the matching title in
        // mTitles.
        AfterSaleOrderFrament frament1 = AfterSaleOrderFrament.newInstance(0);
        AfterSaleOrderFrament frament2 = AfterSaleOrderFrament.newInstance(1);
        AfterSaleOrderFrament frament3 = AfterSaleOrderFrament.newInstance(2);
        AfterSaleOrderFrament frament4 = AfterSaleOrderFrament.newInstance(3);
        AfterSaleOrderFrament frament5 = AfterSaleOrderFrament.newInstance(4);
        AfterSaleOrderFrament frament6 = AfterSaleOrderFrament.newInstance(5);

        fragments.add(frament1);
        fragments.add(frament2);
        fragments.add(frament3);
        fragments.add(frament4);
        fragments.add(frament5);
        fragments.add(frament6);
        FragmentAdapter vpAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(vpAdapter);
        // A limit equal to the title count keeps all six fragments alive while the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mTabLayout.attachToViewPager(mViewPager, mTitles);

        mTabLayout.setTabSelectedListener(new WeTabSelectedListener() {


            @Override
            public void onTabSelected(View view, final int position) {
                mCurPosition = position;

            }

            @Override
            public void onPreTabSelected(View view, int position) {

            }

        });
    }
}
