/*
 * Lists phone numbers as strings and labels each row "拨号 " followed by the number. Null or empty
 * entries leave the row's text unset.
 */
package com.example.yao12345.mvp.ui.adapter.my;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;

public class ServicePhoneAdapter extends BaseQuickAdapter<String, ServicePhoneAdapter.ViewHolder> {


    public ServicePhoneAdapter() {
        super(R.layout.item_single_text);
    }


    @Override
    protected void convert(ViewHolder helper, String item) {

        // Skipping empty entries avoids showing a bare "拨号 " label.
        if (ObjectUtils.isNotEmpty(item)) {
            ViewSetTextUtils.setTextViewText(helper.tv_phone, "拨号 ", item);
        }
    }


    /**
     * Holds the single text view of item_single_text, found once per created row.
     */
    public static class ViewHolder extends BaseViewHolder {
        AppCompatTextView tv_phone;


        public ViewHolder(View view) {
            super(view);

            tv_phone = view.findViewById(R.id.tv_phone);
        }
    }
}
