/*
 * Shows one of two coupon pages, a merchant fragment and a platform fragment declared in the
 * layout, and lets two bottom tab rows switch between them. The page index comes from the
 * "show_index" extra set by start. It is read again in onNewIntent, saved in onSaveInstanceState
 * and applied again in onRestoreInstanceState. Each path ends in switchTabLayout, which shows one
 * fragment, hides the other and restyles the tabs. initView must call findView and fill the
 * fragment list before the first switch, because both steps use those fields.
 */
package com.example.yao12345.mvp.ui.activity.coupon;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.debug_util.L;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.presenter.contact.MainContact;
import com.example.yao12345.mvp.ui.activity.my.MyCouponActivity;
import com.example.yao12345.mvp.ui.fragment.coupon.CouponMerchantFragment;
import com.example.yao12345.mvp.ui.fragment.coupon.CouponPlatformFragment;
import com.example.yao12345.mvp.utils.FragmentFractoryUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponMainActivity extends BaseActivity<BasePresenter> {

    /**
     * PAGE_0 and PAGE_1 are positions in the fragments list, so they depend on the order in which
     * initView adds the two fragments.
     */
    public static final int PAGE_0=0;
    public static final int PAGE_1=1;
    private int showIndex=PAGE_0;
    private String TITLE_TEXT="领券中心";

    private TextView tvMainShoppingCarCount;
    private LinearLayout llMainShoppingCarCount;
    private Dialog mDialog;
    private List<Fragment> fragments;
    public static void start(Context context, int showIndex){
        // The launch only happens when FastClick.isFastClick() returns true; otherwise the call
        // does nothing.
        if (FastClick.isFastClick()){
            Intent intent=new Intent(context, CouponMainActivity.class);
            intent.putExtra("show_index",showIndex);
            // NEW_TASK lets a non-activity context start this screen, and CLEAR_TOP removes
            // activities stacked above an existing instance of it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 更新当前Activity锁存储的intent为传递的最新intent，这样当前Activity在需要被销毁的时候保存的就是当前最新的intent
        setIntent(intent);
        // When the new intent carries no extras, the old showIndex is kept and that tab is applied
        // again.
        if (intent.getExtras() != null){
            showIndex=getIntent().getIntExtra("show_index",PAGE_0);
        }
        switchTabLayout(showIndex);
    }

    @Override
    public MainContact.presenter initPresenter() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return TITLE_TEXT;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_coupon_main;
    }

    @Override
    protected void initView() {

        if (getIntent().getExtras() != null) {
            showIndex = getIntent().getIntExtra("show_index", PAGE_0);
        }
        findView();

        // The list is reused and cleared so that a second call does not append duplicates; without
        // the clear, the merchant fragment could sit at both 0 and 2, and the index mapping would
        // break.
        if (fragments==null){
            fragments=new ArrayList<>();
        }else {
            fragments.clear();
        }
        // The add order fixes index 0 as the merchant fragment and index 1 as the platform
        // fragment, which the PAGE constants rely on.
        fragments.add(getSupportFragmentManager().findFragmentById(R.id.fragment_coupon_merchant));
        fragments.add(getSupportFragmentManager().findFragmentById(R.id.fragment_coupon_platform));

        switchTabLayout(showIndex);
    }

    @Override
    protected void loadData() {

    }


    @Override
    public void unLogin() {
    }

    private LinearLayout contentLayout;
    private View vBottom;
    private LinearLayout llBottom;
    private LinearLayout llTab1;
    private ImageView imgTab1;
    private TextView tbTab1;
    private LinearLayout llTab2;
    private ImageView imgTab2;
    private TextView tvTab2;
    private void findView() {
        contentLayout = findViewById(R.id.content_layout);
        vBottom = findViewById(R.id.v_bottom);
        llBottom = findViewById(R.id.ll_bottom);
        llTab1 = findViewById(R.id.ll_tab1);
        imgTab1 = findViewById(R.id.img_tab1);
        tbTab1 = findViewById(R.id.tb_tab1);
        llTab2 = findViewById(R.id.ll_tab2);
        imgTab2 = findViewById(R.id.img_tab2);
        tvTab2 = findViewById(R.id.tv_tab2);

        // The right-hand title text comes from the base activity. Its clicks and both tab clicks
        // go to this activity's onClick.
        tv_base_title_right.setText("我的优惠券");
        tv_base_title_right.setVisibility(View.VISIBLE);
        llTab1.setOnClickListener(this);
        llTab2.setOnClickListener(this);
        tv_base_title_right.setOnClickListener(this);
    }

    /**
     * An index other than PAGE_0 or PAGE_1 leaves fragment visibility unchanged but is still
     * stored, and setViewStatic then resets both tabs to the normal style; for example, 2 leaves
     * neither tab red.
     */
    public void switchTabLayout(int showIndex1){
        showIndex = showIndex1;
        switch (showIndex) {
            case  PAGE_0:
                showAndHideFragment(PAGE_0);
                break;
            case PAGE_1:
                showAndHideFragment(PAGE_1);
                break;
            default:
                break;
        }
        setViewStatic(showIndex);
    }

    /**
     * 显示/隐藏 Fragment
     */
    private void showAndHideFragment(int type) {
        // Each fragment gets its own transaction. commitAllowingStateLoss lets the change go
        // through even when it runs after state has been saved, for example from onNewIntent. Only
        // the fragment being shown has setCanLoadData(true) called; the hidden one keeps its flag.
        for (int i = 0; i < fragments.size(); i++) {
            if (i == type) {
                getSupportFragmentManager().beginTransaction().show(fragments.get(i)).commitAllowingStateLoss();
                if (fragments.get(i) instanceof CouponMerchantFragment){
                    ((CouponMerchantFragment)fragments.get(i)).setCanLoadData(true);
                }else if (fragments.get(i) instanceof CouponPlatformFragment){
                    ((CouponPlatformFragment)fragments.get(i)).setCanLoadData(true);
                }
            } else {
                getSupportFragmentManager().beginTransaction().hide(fragments.get(i)).commitAllowingStateLoss();
            }
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_tab1:
                // Tapping the tab that is already selected does nothing, so no transactions are
                // repeated.
                if (showIndex!=PAGE_0){
                    switchTabLayout(PAGE_0);
                }
                break;
            case R.id.ll_tab2:
                if (showIndex!=PAGE_1){
                    switchTabLayout(PAGE_1);
                }
                break;
            case R.id.tv_base_title_right:
                //我的优惠券
                MyCouponActivity.start(this);
                break;
            default:
                break;
        }
    }

    private void setViewStatic(int showIndex) {

        // Both tabs are reset to the normal icon and black text first, so that at most one tab
        // ends up red after the switch.
        imgTab1.setImageResource(R.mipmap.ic_coupon_normal);
        tbTab1.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
        imgTab2.setImageResource(R.mipmap.ic_coupon_normal);
        tvTab2.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
        //把所有的状态复原

        switch (showIndex) {
            case PAGE_0:
                imgTab1.setImageResource(R.mipmap.ic_coupon_selected);
                tbTab1.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                break;
            case PAGE_1:
                imgTab2.setImageResource(R.mipmap.ic_coupon_selected);
                tvTab2.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                break;
            default:
                break;
        }
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    case "go_main_page_appoint_tab":
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        // The filter registers the same action string that the receiver's switch checks.
        intentFilter.addAction("go_main_page_appoint_tab");
        return intentFilter;
    }

    @Override
    protected void onDestroy() {
        // Clears the map held by FragmentFractoryUtil, and dismisses the dialog and drops it,
        // before the base class tears down.
        FragmentFractoryUtil.cleanFragmentMap();
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The index is written into the bundle before super saves, so it is stored together with
        // the fragment state.
        if (outState == null) {
            outState = new Bundle();
        }
        //记录当前显示的页签
        outState.putInt("show_index",showIndex);

        super.onSaveInstanceState(outState);
        L.i("addOrShowFragment-onSaveInstanceState");

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        // getInt returns 0 when the key is absent, so a bundle without "show_index" restores
        // PAGE_0, the merchant tab.
        if( savedInstanceState != null) {
            //恢复被回收时显示的页签
            switchTabLayout(savedInstanceState.getInt("show_index"));
        }

        super.onRestoreInstanceState(savedInstanceState);
        L.i("addOrShowFragment-onRestoreInstanceState-showIndex="+showIndex);
    }

    /**
     * 隐藏购物车数量
     */

    private void hideShoppingCarCount() {
        // Hides the cart count label by setting it to GONE, which also frees its layout space.
        tvMainShoppingCarCount.setVisibility(View.GONE);
    }
}
