/*
 * Shows each hot search keyword as one text tag, using the base adapter's single-layout binding.
 */
package com.example.yao12345.mvp.ui.adapter.search;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.search.SearchHotModel;

public class SearchHotTagAdapter extends BaseQuickAdapter<SearchHotModel, SearchHotTagAdapter.ViewHolder> {

    public SearchHotTagAdapter() {
        super(R.layout.item_search_hot_tag);
    }

    @Override
    protected void convert(ViewHolder helper, SearchHotModel item) {
        // A null item leaves the recycled row's old text in place.
        if (item != null) {
            helper.tv_tag.setText(item.getKeyword());
        }
    }

    /**
     * Caches the tag's TextView so that binding needs no view lookup per row.
     */
    public static class ViewHolder extends BaseViewHolder {

        private TextView tv_tag;

        public ViewHolder(View view) {
            super(view);
            tv_tag = view.findViewById(R.id.tv_tag);
        }
    }
}
