/*
 * Inflates item_goods_detail_key_value for each GoodsModel, but convert is empty, so the rows show
 * only what the layout itself contains and no field of the model is bound.
 */
package com.example.yao12345.mvp.ui.adapter.goods;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;

public class GoodsDetailKeyValueAdapter extends BaseQuickAdapter<GoodsModel, GoodsDetailKeyValueAdapter.ViewHolder> {
    public GoodsDetailKeyValueAdapter() {
        super(R.layout.item_goods_detail_key_value);
    }

    @Override
    protected void convert(GoodsDetailKeyValueAdapter.ViewHolder helper, GoodsModel item) {

    }

    public static class ViewHolder extends BaseViewHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }
}
