/*
 * Renders selectable money amounts, each labelled with the model's name plus the 元 suffix. The
 * selected option is drawn as white text on a red filled shape, and the others as red text on a
 * pink shape. Selection is kept in the model and only read through isSelected here, so whoever
 * changes it must ask the adapter to rebind those rows for the look to change.
 */
package com.example.yao12345.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.SimpleSelectItemModel;

public class MyWalletSelectMoneyAdapter extends BaseQuickAdapter<SimpleSelectItemModel, MyWalletSelectMoneyAdapter.ViewHolder> {

    public MyWalletSelectMoneyAdapter() {
        super(R.layout.item_select_money_item, null);
    }

    @Override
    protected void convert(ViewHolder holder, SimpleSelectItemModel item) {

        // A name of "50" shows as "50元".
        ViewSetTextUtils.setTextViewText(holder.mTvMyServiceItem, item.getName() + "元");

        // Both branches set text colour and background, so a recycled row never keeps the look of
        // the other selection state.
        if (item.isSelected()) {
            holder.mTvMyServiceItem.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            holder.mTvMyServiceItem.setBackgroundResource(R.drawable.rectangle_red_line_red_bg_radius_2dp);
        } else {
            holder.mTvMyServiceItem.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            holder.mTvMyServiceItem.setBackgroundResource(R.drawable.rectangle_red_line_pink_bg_radius_2dp);
        }
    }


    /**
     * Holds the single amount label, found once per inflated row.
     */
    public static class ViewHolder extends BaseViewHolder {

        private TextView mTvMyServiceItem;

        public ViewHolder(View view) {
            super(view);
            mTvMyServiceItem = view.findViewById(R.id.tv_money);
        }
    }


}
