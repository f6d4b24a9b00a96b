/*
 * Shows order categories, each as a name, an icon from the model's drawable resource id and a
 * count. convert sets the name through ViewSetTextUtils and the image directly. setCount then
 * passes the model's status count to NumberShowUtil, which decides how the count view displays it.
 */
package com.example.yao12345.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbetix.public_library.mvp.utils.NumberShowUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.MyOrderItemModel;

public class MyOrderItemAdapter extends BaseQuickAdapter<MyOrderItemModel, MyOrderItemAdapter.ViewHolder> {



    /**
     * The layout is fixed; null data starts the adapter with no rows until data is supplied.
     */
    public MyOrderItemAdapter() {
        super(R.layout.item_recycler_order_item, null);
    }


    @Override
    protected void convert(ViewHolder holder, MyOrderItemModel item) {

        ViewSetTextUtils.setTextViewText(holder.mTvMyOrderItem,item.getName());
        holder.mImgMyOrderItem.setImageResource(item.getRes());
        setCount(holder,item);

    }

    /**
     * 初始化订单数量
     * @param holder
     * @param item
     */
    private void setCount(ViewHolder holder, MyOrderItemModel item){
        // The raw count and the context go to NumberShowUtil; formatting or hiding of the count
        // view is decided there, not here.
        NumberShowUtil.textViewshowText99Plus(mContext,holder.mTvMyOrderItemCount,item.getStatus_count());
    }

    /**
     * Holds the row's views, found once at creation so each bind only reads fields.
     */
    public static class ViewHolder extends BaseViewHolder {

        private LinearLayout mLlMyOrderItem;
        private ImageView mImgMyOrderItem;
        private TextView mTvMyOrderItem;
        private TextView mTvMyOrderItemCount;


        public ViewHolder(View view) {
            super(view);
            mLlMyOrderItem = view.findViewById(R.id.ll_my_order_item);
            mImgMyOrderItem = view.findViewById(R.id.img_my_order_item);
            mTvMyOrderItem = view.findViewById(R.id.tv_my_order_item);
            mTvMyOrderItemCount = view.findViewById(R.id.tv_my_order_item_count);
        }
    }


}
