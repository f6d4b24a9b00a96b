/*
 * Shows each tool entry as an icon and a name: convert sets the name through ViewSetTextUtils and
 * the image from the model's drawable resource id, with no state kept beyond the views held by
 * each ViewHolder.
 */
package com.example.yao12345.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.MyToolsItemModel;

public class MyToolsItemAdapter extends BaseQuickAdapter<MyToolsItemModel, MyToolsItemAdapter.ViewHolder> {

    /**
     * The layout is fixed; null data starts the adapter empty until rows are supplied.
     */
    public MyToolsItemAdapter() {
        super(R.layout.item_recycler_service_item, null);
    }

    @Override
    protected void convert(ViewHolder holder, MyToolsItemModel item) {

        ViewSetTextUtils.setTextViewText(holder.mTvMyServiceItem, item.getName());
        holder.mImgMyServiceItem.setImageResource(item.getRes());
    }


    /**
     * Looks up the icon and name views once per inflated row so convert reuses them on every bind.
     */
    public static class ViewHolder extends BaseViewHolder {

        private TextView mTvMyServiceItem;
        private ImageView mImgMyServiceItem;

        public ViewHolder(View view) {
            super(view);
            mImgMyServiceItem = view.findViewById(R.id.img_my_service_item);
            mTvMyServiceItem = view.findViewById(R.id.tv_my_service_item);
        }
    }


}
