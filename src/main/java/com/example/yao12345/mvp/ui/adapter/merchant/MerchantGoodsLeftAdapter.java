/*
 * Binds the left category column of the merchant goods screen, each MerchantGoodsSortModel giving
 * its name and a selected flag. The selection lives in the models, so whoever changes it must
 * update them and notify the adapter for the styles to redraw. The row layout comes from the
 * caller.
 */
package com.example.yao12345.mvp.ui.adapter.merchant;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.merchant.MerchantGoodsSortModel;

public class MerchantGoodsLeftAdapter extends BaseQuickAdapter<MerchantGoodsSortModel, MerchantGoodsLeftAdapter.ViewHolder>{

    public MerchantGoodsLeftAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(ViewHolder helper, MerchantGoodsSortModel item) {
        // A null item leaves the recycled row with its earlier name and style.
        if (ObjectUtils.isNotEmpty(item)) {
            ViewSetTextUtils.setTextViewText(helper.tv_left,item.getName());
            // Selected rows show the side indicator with bold dark 15sp text on backGround1Color;
            // others hide it and use normal grey 14sp text on white. Both branches set all five
            // properties so a reused row never mixes the two states.
            if (item.isSelected()) {//选中状态
                helper.v_left.setVisibility(View.VISIBLE);
                helper.tv_left.setTextColor(Color.parseColor("#262626"));
                helper.tv_left.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                helper.tv_left.setTextSize(15);
                helper.tv_left.setBackgroundColor(mContext.getResources().getColor(R.color.backGround1Color));
            }else {
                helper.v_left.setVisibility(View.GONE);
                helper.tv_left.setTextColor(Color.parseColor("#999999"));
                helper.tv_left.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                helper.tv_left.setTextSize(14);
                helper.tv_left.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
        }
    }

    public static class ViewHolder extends BaseViewHolder{

        private TextView tv_left;
        private View v_left;
        private ImageView iv_tag;

        public ViewHolder(View view) {
            super(view);

            this.tv_left = (TextView) view.findViewById(R.id.tv_left);
            this.v_left = view.findViewById(R.id.v_left);
            this.iv_tag = (ImageView) view.findViewById(R.id.iv_tag);
        }
    }
}
