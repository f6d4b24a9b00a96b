/*
 * Shows one tab of the user's own coupons as a list whose data is pushed in through updateUI; this
 * fragment has no presenter and fetches nothing itself. newInstance stores a tab index, and init
 * reads it into mCurPage before super.init. getAdapter builds the adapter only once, and the tab
 * index decides its enable display at that point. updateUI keeps the last list in mModels, so
 * loadData can show a list that arrived before the adapter existed. Tapping ll_take on a coupon
 * whose status is 去使用 opens a screen chosen first by the coupon's platform and then by its
 * coupons_type.
 */
package com.example.yao12345.mvp.ui.fragment.coupon;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreEmptyView;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;
import com.example.yao12345.mvp.data.bean.home.ActivityResponseModel;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsDetailActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsMerchantCommonLActivity;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.merchant.MerChantGoodsActivity;
import com.example.yao12345.mvp.ui.adapter.merchant.CommonCouponAdapter;

import java.util.List;

/***
 * 优惠券_已失效
 * 已使用
 * 未使用
 * */
public class CouponInsideFragment extends BaseRecyclerFragment {

    /**
     * Null until getAdapter builds it; updateUI checks for null before showing data.
     */
    private CommonCouponAdapter commonCouponAdapter;
    /**
     * Tab index read from the arguments. An index of 0 turns setShowEnable off, and any greater
     * index turns it on.
     */
    private int mCurPage = 0;
    /**
     * The index goes into the arguments under "index", so it survives the fragment being
     * re-created. CouponMyFragment passes 0, 1 and 2.
     */
    public static CouponInsideFragment newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        CouponInsideFragment fragment = new CouponInsideFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * The last list given to updateUI. It stays null until the first call.
     */
    private List<CouponModel> mModels;

    /**
     * This fragment loads nothing itself; the data arrives here. Data that arrives before
     * getAdapter() has built the adapter is kept and shown by loadData() once the view exists.
     */
    public void updateUI(List<CouponModel> models) {
        mModels = models;
        if (commonCouponAdapter != null) {
            setRefreshLoadData(models);
        }
    }

    @Override
    protected void loadData() {
        // Before any updateUI call this shows nothing.
        if (mModels != null) {
            setRefreshLoadData(mModels);
        }
    }

    @Override
    public void unLogin() {
        LoginActivity.start(mContext);
    }

    @Override
    public BasePresenter initRecyclerPresenter() {
        // There is no presenter; data arrives only through updateUI.
        return null;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_coupon_inside;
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
    protected void init() {
        // Must be set before the adapter is first built, because the adapter reads mCurPage only
        // once. A missing argument gives 0.
        mCurPage = getArguments().getInt("index", 0);
        super.init();
        // Pull-to-refresh and load-more are both off, because the list is only ever replaced as a
        // whole from outside.
        easyRefreshLayout.setEnablePullToRefresh(false);
        commonCouponAdapter.setEnableLoadMore(false);
        commonCouponAdapter.setLoadMoreView(new LoadMoreEmptyView());
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        if (commonCouponAdapter == null) {
            commonCouponAdapter = new CommonCouponAdapter();
            commonCouponAdapter.setMineCoupon(true);
            // Index 0 is the first tab in CouponMyFragment. For example, index 2 gives
            // setShowEnable(true).
            if (mCurPage > 0) {
                commonCouponAdapter.setShowEnable(true);
            } else {
                commonCouponAdapter.setShowEnable(false);
            }
            commonCouponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The cast relies on the adapter holding CouponModel items.
                    CouponModel model = (CouponModel) adapter.getItem(position);
                    // Only the ll_take child reacts. Other child views are ignored, and so are
                    // coupons whose status is anything but 去使用.
                    if (view.getId() == R.id.ll_take) {
                        if ("去使用".equals(model.getCoupons_status())) {
                            String platform = model.getPlatform();
                            String coupons_type = model.getCoupons_type();
                            //对应去使用
                            if ("system".equals(platform)) {
                                // Because the platform check comes first, a coupon with platform
                                // "system" opens the main screen at page 0 whatever its
                                // coupons_type. Type "1" opens the product, "2" opens the
                                // merchant-common list, and any other type opens the merchant's
                                // goods.
                                MainActivity.start(mContext, 0);
                            } else if ("1".equals(coupons_type)) {
                                // 1：商品 跳转商品详情
                                GoodsDetailActivity.start(mContext, model.getProduct_id());
                            } else if ("2".equals(coupons_type)) {
                                //2：商户通用  跳转商户通用商品列表
                                ActivityResponseModel activityResponseModel = new ActivityResponseModel();
                                // The coupon's zone id and name are copied into a zone model, with
                                // type fixed at 1, for the merchant-common list screen.
                                activityResponseModel.setZone_id(model.getZone_id());
                                activityResponseModel.setName(model.getZone_name());
                                activityResponseModel.setType(1);
                                GoodsMerchantCommonLActivity.start(mContext, model.getCompany_id(), activityResponseModel);
                            } else {
                                ////3、商户指定商品 跳转到该商户的所有商品页面[以可以是商品，也可以是商户通用]
                                MerChantGoodsActivity.start(mContext, model.getCompany_id());
                            }

                        }
                    }
                }
            });
        }
        return commonCouponAdapter;
    }

    /**
     * Left empty; what is shown depends only on updateUI and loadData.
     */
    @Override
    protected void firstLoad() {

    }
}
