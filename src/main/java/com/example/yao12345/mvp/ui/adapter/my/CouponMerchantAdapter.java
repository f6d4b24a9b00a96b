/*
 * Lists merchants, each with its own nested list of coupons. convert fills the store name, wires
 * the header to open that merchant's goods screen and hands the coupons to setChildRecyclerView,
 * which builds a fresh CommonCouponAdapter for the nested list. Claiming a coupon is not done
 * here: a tap on an unclaimed coupon is passed out through MerchantCouponCallBack with the coupon
 * id and the merchant's company id.
 */
package com.example.yao12345.mvp.ui.adapter.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.coupon.CouponMerchantResponse;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;
import com.example.yao12345.mvp.ui.activity.merchant.MerChantGoodsActivity;
import com.example.yao12345.mvp.ui.adapter.merchant.CommonCouponAdapter;

import java.util.List;

public class CouponMerchantAdapter extends BaseQuickAdapter<CouponMerchantResponse, CouponMerchantAdapter.ViewHolder> {

    /**
     * Optional. While it is null, taps on a coupon's take button do nothing.
     */
    private MerchantCouponCallBack merchantCouponCallBack;

    public void setMerchantCouponCallBack(MerchantCouponCallBack merchantCouponCallBack) {
        this.merchantCouponCallBack = merchantCouponCallBack;
    }

    public CouponMerchantAdapter() {
        // Starts with no data, so rows appear only once a caller supplies the list.
        super(R.layout.item_recycler_coupon_merchant, null);
    }

    @Override
    protected void convert(ViewHolder helper, CouponMerchantResponse item) {
        if (item != null) {
            ViewSetTextUtils.setTextViewText(helper.tv_store_name, item.getShort_name());
            List<CouponModel> coupons_list = item.getCoupons_list();
            setChildRecyclerView(helper, item.getCompany_id(), coupons_list);
            // A new listener is set on every bind so that a recycled header always opens the
            // merchant now shown in the row.
            helper.ll_store_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MerChantGoodsActivity.start(mContext, item.getCompany_id());
                }
            });
        }
    }

    /**
     * Builds a new child adapter on every bind, so the expand state is not kept when a row is
     * rebound. When the list is null or empty, the child list is cleared and the toggle is hidden.
     */
    private void setChildRecyclerView(ViewHolder helper, String merchantID, List<CouponModel> list) {
        if (ObjectUtils.isNotEmpty(list)) {
            final CommonCouponAdapter commonCouponAdapter = new CommonCouponAdapter();
            commonCouponAdapter.setShowTime(true);
            commonCouponAdapter.setNewData(list);
            // Hidden first because holders are reused; a row that earlier had more than two
            // coupons would otherwise keep its toggle.
            helper.ll_more.setVisibility(View.GONE);
            // More than two coupons turns on the collapsed mode and the toggle. For example, 3
            // coupons show the toggle with the "查看更多" label and the down icon, while 2 coupons are
            // all shown with no toggle.
            if (list.size() > 2) {
                helper.ll_more.setVisibility(View.VISIBLE);
                commonCouponAdapter.setShowOnlyTwo(true);
                helper.tv_tips.setText("查看更多");
                helper.iv_tips.setImageResource(R.mipmap.icon_down);
            } else {
                commonCouponAdapter.setShowOnlyTwo(false);
            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            helper.rv_store_recycler.setLayoutManager(layoutManager);
            // Item animations are off for the nested list, so changes appear at once instead of
            // animating.
            helper.rv_store_recycler.setItemAnimator(null);


            helper.rv_store_recycler.setAdapter(commonCouponAdapter);
            commonCouponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only a tap on ll_take for a coupon whose status is exactly "未领取" reaches the
                    // callback, and other statuses are ignored. merchantID is the company id
                    // captured when this row was bound.
                    CouponModel store = (CouponModel) adapter.getItem(position);
                    switch (view.getId()) {
                        case R.id.ll_take:
                            if ("未领取".equals(store.getCoupons_status())) {
                                if (merchantCouponCallBack != null) {
                                    merchantCouponCallBack.getMerchantCoupon(store.getCoupons_id(), merchantID);
                                }
                            }
                            break;
                    }
                }
            });

            helper.ll_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped first and the label then follows its new value: true
                    // gives "查看更多" with the down icon, and false gives "向上收起" with the up icon.
                    commonCouponAdapter.setShowOnlyCount(!commonCouponAdapter.isShowOnlyCount());
                    if (commonCouponAdapter.isShowOnlyCount()) {
                        helper.tv_tips.setText("查看更多");
                        helper.iv_tips.setImageResource(R.mipmap.icon_down);
                    } else {
                        helper.tv_tips.setText("向上收起");
                        helper.iv_tips.setImageResource(R.mipmap.icon_up);
                    }

                }
            });

        } else {
            // Detaching the adapter and the toggle listener keeps a reused row from showing or
            // toggling the coupons of the merchant that was bound before.
            helper.rv_store_recycler.setAdapter(null);
            helper.ll_more.setVisibility(View.GONE);
            helper.ll_more.setOnClickListener(null);
        }
    }

    public static class ViewHolder extends BaseViewHolder {

        private LinearLayout ll_store_head;
        private TextView tv_store_name;
        private RecyclerView rv_store_recycler;
        private LinearLayout ll_more;
        private TextView tv_tips;
        private ImageView iv_tips;

        public ViewHolder(View view) {
            super(view);
            ll_store_head = view.findViewById(R.id.ll_store_head);
            tv_store_name = view.findViewById(R.id.tv_store_name);
            rv_store_recycler = view.findViewById(R.id.rv_store_recycler);
            ll_more = view.findViewById(R.id.ll_more);
            tv_tips = view.findViewById(R.id.tv_tips);
            iv_tips = view.findViewById(R.id.iv_tips);
        }
    }

    /**
     * Receives the ids of a coupon the user chose to take, for the host to act on.
     */
    public interface MerchantCouponCallBack {

        void getMerchantCoupon(String coupon_id, String merchant_id);
    }

}
