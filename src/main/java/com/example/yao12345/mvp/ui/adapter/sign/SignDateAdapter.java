/*
 * Renders one sign-in day per row as a day label plus a bottom line, styled one of two ways by the
 * item's status.
 */
package com.example.yao12345.mvp.ui.adapter.sign;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.sign.SignDateModel;

public class SignDateAdapter extends BaseQuickAdapter<SignDateModel, SignDateAdapter.ViewHolder> {

    public SignDateAdapter() {
        super(R.layout.item_sign_date);
    }

    @Override
    protected void convert(ViewHolder helper, SignDateModel item) {
        if (item != null) {
            int status = item.getStatus();
            int day = item.getDay();
            String count = item.getCount();
            // The label wraps the day number; for example, day 3 gives 第3天.
            helper.tv_day.setText("第" + day + "天");
            // Only status 2 shows the item's count text, white text and the image background. Any
            // other status shows the fixed 待领取 label on a plain colour.
            if (status == 2) {
                helper.tv_bottom.setText(count);
                helper.tv_bottom.setTextColor(Color.WHITE);

                helper.tv_day.setTextColor(Color.WHITE);
                helper.ll_root_view.setBackgroundResource(R.mipmap.ic_date_can_take);
            } else {
                helper.tv_bottom.setText("待领取");
                helper.tv_bottom.setTextColor(Color.parseColor("#262626"));

                helper.tv_day.setTextColor(Color.parseColor("#262626"));
                // Each branch sets the text, both text colours and the background, so a recycled
                // row keeps nothing from the other status. The image resource is cleared before
                // the plain colour is applied.
                helper.ll_root_view.setBackgroundResource(0);
                helper.ll_root_view.setBackgroundColor(Color.parseColor("#F5F6FA"));
            }


        }

    }

    public static class ViewHolder extends BaseViewHolder {

        private NestLinearLayout ll_root_view;
        private TextView tv_day;
        private TextView tv_bottom;

        public ViewHolder(View view) {
            super(view);
            ll_root_view = view.findViewById(R.id.ll_root_view);
            tv_day = view.findViewById(R.id.tv_day);
            tv_bottom = view.findViewById(R.id.tv_bottom);
        }
    }
}
