/*
 * Shows search history entries as tags using the hot-search tag layout. refresh replaces the data,
 * and convert writes each record's content into a TextView cached by a custom ViewHolder.
 */
package com.example.yao12345.mvp.ui.adapter.search;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.search.SearchRecordModel;

import java.util.List;

/**
 * 历史搜索记录标签，样式同热门搜索标签
 */
public class SearchRecordTagAdapter extends BaseQuickAdapter<SearchRecordModel, SearchRecordTagAdapter.ViewHolder> {

    public SearchRecordTagAdapter() {
        super(R.layout.item_search_hot_tag);
    }

    /**
     * 刷新历史记录
     */
    public void refresh(List<SearchRecordModel> data) {
        // setNewData replaces the whole list rather than appending to it.
        setNewData(data);
    }

    @Override
    protected void convert(ViewHolder helper, SearchRecordModel item) {
        // Null entries are skipped, so a recycled tag keeps the text it showed before.
        if (item != null) {
            helper.tv_tag.setText(item.getContent());
        }
    }

    /**
     * Public, with a View constructor, so that BaseQuickAdapter can create holders of this
     * subclass.
     */
    public static class ViewHolder extends BaseViewHolder {

        private TextView tv_tag;

        public ViewHolder(View view) {
            super(view);
            // The TextView is looked up once per holder, so convert avoids calling findViewById
            // again.
            tv_tag = view.findViewById(R.id.tv_tag);
        }
    }
}
