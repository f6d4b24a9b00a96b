/*
 * Styles each waiting-reward row by its status, switching the row's border, background, tag image
 * and take button between two looks.
 */
package com.example.yao12345.mvp.ui.adapter.sign;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.view.layout.NestFrameLayout;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.sign.SignWaitTakeModel;

public class SignWaitTakeAdapter extends BaseQuickAdapter<SignWaitTakeModel, SignWaitTakeAdapter.ViewHolder> {

    public SignWaitTakeAdapter() {
        super(R.layout.item_sign_wait_take);
    }

    @Override
    protected void convert(ViewHolder helper, SignWaitTakeModel item) {
        if (item != null) {
            int status = item.getStatus();
            // Status 1 is the only value that enables the take button. Every other value gets the
            // second look, with the button disabled.
            if (status == 1) {
                //待领取
                helper.ll_root_view.setBorderColor(Color.parseColor("#FFE225"));
                helper.ll_root_view.setBackgroundColor(Color.parseColor("#FCEFD8"));
                helper.iv_tag.setImageResource(R.mipmap.ic_wait_to_take);
                helper.ll_wait_take.setBackgroundColor(Color.parseColor("#EC6B2C"));
                helper.tv_wait_take.setTextColor(Color.WHITE);
                helper.tv_wait_take.setEnabled(true);
            } else {
                //已领取
                helper.ll_root_view.setBorderColor(Color.parseColor("#E2E2E2"));
                helper.ll_root_view.setBackgroundColor(Color.parseColor("#F4F4F4"));
                helper.iv_tag.setImageResource(R.mipmap.ic_amount_sign);
                // The colour string has eight hex digits, so its first pair is the alpha channel
                // and the fill is partly transparent.
                helper.ll_wait_take.setBackgroundColor(Color.parseColor("#33999999"));
                helper.tv_wait_take.setTextColor(Color.parseColor("#666666"));
                // Disabling the text view stops it from taking clicks or presses while the row is
                // in this state.
                helper.tv_wait_take.setEnabled(false);
            }

        }
    }

    /**
     * Caches the four views that convert restyles, found once when the row is inflated.
     */
    public static class ViewHolder extends BaseViewHolder {

        private NestLinearLayout ll_root_view;
        private ImageView iv_tag;
        private NestFrameLayout ll_wait_take;
        private TextView tv_wait_take;

        public ViewHolder(View view) {
            super(view);
            ll_root_view = view.findViewById(R.id.ll_root_view);
            iv_tag = view.findViewById(R.id.iv_tag);
            ll_wait_take = view.findViewById(R.id.ll_wait_take);
            tv_wait_take = view.findViewById(R.id.tv_wait_take);
        }
    }
}
