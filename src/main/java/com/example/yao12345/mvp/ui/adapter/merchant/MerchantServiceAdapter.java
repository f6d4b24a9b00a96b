/*
 * Shows the merchant's service entries, each a MerchantModel.CompanyService, as a title and
 * content pair; ViewHolder finds the two text views once per inflated row.
 */
package com.example.yao12345.mvp.ui.adapter.merchant;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.merchant.MerchantModel;

public class MerchantServiceAdapter extends BaseQuickAdapter<MerchantModel.CompanyService, MerchantServiceAdapter.ViewHolder>{

    public MerchantServiceAdapter() {
        super(R.layout.item_merchant_service);
    }

    @Override
    protected void convert(ViewHolder helper, MerchantModel.CompanyService item) {
        // A null entry is skipped, so a recycled row keeps the text of whatever entry it showed
        // before.
        if (item != null) {
            ViewSetTextUtils.setTextViewText(helper.tv_title,item.getTitle());//标题
            ViewSetTextUtils.setTextViewText(helper.tv_content,item.getContent());//商家服务
        }
    }

    public static class ViewHolder extends BaseViewHolder{

        private TextView tv_title;
        private TextView tv_content;

        public ViewHolder(View view) {
            super(view);

            this.tv_title = (TextView) view.findViewById(R.id.tv_title);
            this.tv_content = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
