/*
 * Renders the choices in an after-sale dialog list. Each row shows a name and is colored according
 * to whether its model is marked selected.
 */
package com.example.yao12345.mvp.ui.adapter.order;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.SimpleSelectItemModel;

public class ApplyAfterSaleDialogAdapter extends BaseQuickAdapter<SimpleSelectItemModel, ApplyAfterSaleDialogAdapter.ViewHolder> {
    public ApplyAfterSaleDialogAdapter() {
        super(R.layout.item_dialog_after_sale);


    }


    @Override
    protected void convert(ViewHolder helper, SimpleSelectItemModel item) {
        // Selection is read from the model only, and this adapter never changes it, so a row's
        // colors change only when the row is bound again. Both branches set the background and the
        // text color, so a recycled row never keeps the other state's colors.
        if (item != null) {
            if (!item.isSelected()) {
                helper.rlDialogFrame.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                helper.tvDialogItem.setTextColor(mContext.getResources().getColor(R.color.black));
            } else {
                // The selected background uses a fixed hex color that is parsed on each bind,
                // rather than a color resource.
                helper.rlDialogFrame.setBackgroundColor(Color.parseColor("#F9E8E3"));
                helper.tvDialogItem.setTextColor(mContext.getResources().getColor(R.color.orange_08));
            }
            helper.tvDialogItem.setText(item.getName());
        }
    }


    public static class ViewHolder extends BaseViewHolder {
        private RelativeLayout rlDialogFrame;
        private TextView tvDialogItem;

        public ViewHolder(View view) {
            super(view);
            rlDialogFrame = view.findViewById(R.id.rl_dialog_frame);
            tvDialogItem = view.findViewById(R.id.tv_dialog_item);
        }
    }
}
