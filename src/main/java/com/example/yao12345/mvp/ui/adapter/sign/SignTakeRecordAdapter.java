/*
 * Supplies rows for take records from one layout without binding any item data, so each row shows
 * only what the layout itself contains.
 */
package com.example.yao12345.mvp.ui.adapter.sign;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.sign.SignTakeRecordModel;

public class SignTakeRecordAdapter extends BaseQuickAdapter<SignTakeRecordModel, SignTakeRecordAdapter.ViewHolder> {

    public SignTakeRecordAdapter() {
        super(R.layout.item_sign_take_record);
    }

    @Override
    protected void convert(ViewHolder helper, SignTakeRecordModel item) {
    }

    /**
     * Has no fields because convert reads nothing from the row.
     */
    public static class ViewHolder extends BaseViewHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }
}
