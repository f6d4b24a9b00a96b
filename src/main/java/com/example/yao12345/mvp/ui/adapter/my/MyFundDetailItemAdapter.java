/*
 * Shows one fund-flow record per row: a signed amount, its description and its time. The sign
 * comes from the record's type string.
 */
package com.example.yao12345.mvp.ui.adapter.my;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.PayListModel;

/**
 * 资金明细
 */
public class MyFundDetailItemAdapter extends BaseQuickAdapter<PayListModel, MyFundDetailItemAdapter.ViewHolder> {


    public MyFundDetailItemAdapter() {
        super(R.layout.item_recycler_fund_detail, null);
    }


    /**
     * A type of "add" prefixes "+", for example money 20 becomes "+20". Any other type becomes
     * "-". A null type throws NullPointerException at equals.
     */
    @Override
    protected void convert(ViewHolder helper, PayListModel item) {

        //加法 + 减法 -
        //钱数

        if (item.type.equals("add")) {
            helper.tvPrice.setText("+" + item.money);
        } else {
            helper.tvPrice.setText("-" + item.money);
        }

        helper.tvFundType.setText(item.describe);
        // Concatenating with "" turns the time value into text whatever its field type, and a null
        // time shows as "null".
        helper.tvFundTime.setText(item.time + "");

    }


    public static class ViewHolder extends BaseViewHolder {

        private TextView tvFundType;
        private TextView tvFundTime;
        private TextView tvPrice;

        public ViewHolder(View view) {
            super(view);
            tvFundType = view.findViewById(R.id.tv_fund_type);
            tvFundTime = view.findViewById(R.id.tv_fund_time);
            tvPrice = view.findViewById(R.id.tv_price);
        }
    }

}
