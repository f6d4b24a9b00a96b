/*
 * Lists plain text lines for the coupon detail dialog, setting each non-empty string into the
 * row's text view. A boolean passed to setShowEnable is kept on the adapter and read on every
 * bind.
 */
package com.example.yao12345.mvp.ui.adapter.merchant;

import android.view.View;
import android.widget.TextView;

import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yao12345.R;

/**
 * 优惠券 dialog 查看优惠详情Adapter
 * */
public class MerchantGoodsCouponDialogShowAdapter extends BaseQuickAdapter<String, MerchantGoodsCouponDialogShowAdapter.ViewHolder>{

    private boolean isShowEnable = false;

    public MerchantGoodsCouponDialogShowAdapter() {
        super(R.layout.item_merchant_goods_coupon_dialog_show);
    }

    public void setShowEnable(boolean showEnable) {
        isShowEnable = showEnable;
    }

    @Override
    protected void convert(final ViewHolder helper, String item) {
        // Null or empty strings skip the bind, so a recycled row keeps its earlier text.
        if (ObjectUtils.isNotEmpty(item)) {
            helper.tv_content.setText(item);
            if (isShowEnable) {

            }
        }
    }

    public static class ViewHolder extends BaseViewHolder{

        private TextView tv_content;

        public ViewHolder(View view) {
            super(view);

            this.tv_content = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
