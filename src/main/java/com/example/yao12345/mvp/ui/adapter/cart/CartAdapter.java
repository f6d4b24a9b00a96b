/*
 * Renders the cart as one row per store (Valid_listPojo), each holding a nested list of its goods
 * drawn by a CartInsideAdapter. For valid stores it totals the quantity and price of the selected
 * goods. Invalid stores are shown as expired products with a clear-all control and a store
 * checkbox that cannot be clicked. Selection flows both ways: the store checkbox pushes its state
 * down to every product, and a product selection reported by the inner adapter recomputes the
 * store's isSelectShop. Both paths then call onSelectAllStore and redraw. Deletes, collects and
 * quantity changes from inner rows reach ICartAdapter as a store index and a goods index.
 */
package com.example.yao12345.mvp.ui.adapter.cart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.data_utils.Arith;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.cart.CartOuterBean;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.ui.activity.merchant.MerChantGoodsActivity;
import com.example.yao12345.mvp.ui.view.SlideRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CartAdapter extends BaseQuickAdapter<CartOuterBean.Valid_listPojo, CartAdapter.ViewHolder> {


    /**
     * Null until setICartAdapter is called. Every inner-adapter callback and the store checkbox
     * call it directly.
     */
    CartAdapter.ICartAdapter mICartAdapter;


    public void setICartAdapter(CartAdapter.ICartAdapter ICartAdapter) {
        mICartAdapter = ICartAdapter;
    }



    public CartAdapter() {
        super(R.layout.item_recycler_cart, null);
    }

    @Override
    protected void convert(ViewHolder helper, CartOuterBean.Valid_listPojo item) {
        // Valid stores show the totals and the store icon. Invalid ones, in the else branch, show
        // the expired label and the clear-all control.
        if (item.isValid) {
            helper.ll_store_count_and_prices.setVisibility(View.VISIBLE);
            ViewSetTextUtils.setTextViewText(helper.tvStoreName, item.getCompany_name() + "");
            helper.ll_delete_all.setVisibility(View.GONE);
            helper.img_store_shixiao.setImageResource(R.mipmap.ic_store);
            // Registers ll_delete_all as a child-click target so item child-click handling sees
            // it, although it is hidden for valid stores.
            helper.addOnClickListener(R.id.ll_delete_all);
            helper.spc_cb_shops.setClickable(true);
            helper.ll_store_count_and_prices.setVisibility(View.VISIBLE);
            double temPrice = 0;
            int temCount = 0;
            // Only selected goods count. Goods with no activity type or with 买赠 are priced at
            // original_price, the rest at activity_price. For example, 2 × 10.5 at original plus 1
            // × 8 at activity gives a count of 3 and a price of 29.0.
            for (GoodsModel good : item.getProduct_list()) {
                if (good.isSelectGood) {
                    temCount = Arith.add(temCount, Integer.parseInt(good.getCar_number())).intValue();
                    if (good.getActivity_type() == null || good.getActivity_type().equals("") || "买赠".equals(good.getActivity_type())) {
                        temPrice = temPrice + Double.parseDouble(good.getCar_number()) * Double.parseDouble(good.getOriginal_price());
                    } else {
                        temPrice = temPrice + Double.parseDouble(good.getCar_number()) * Double.parseDouble(good.getActivity_price());
                    }
                }
            }
            // Stores the selected quantity on the model as well as displaying it.
            item.count = temCount;
            // The count and price summary is hidden when no goods of this store are selected.
            if (item.count>0){
                helper.ll_store_count_and_prices.setVisibility(View.VISIBLE);
            }else {
                helper.ll_store_count_and_prices.setVisibility(View.GONE);
            }

            ViewSetTextUtils.setTextViewText(helper.tv_goods_count, item.count + "件");
            try {
                // Formats the total to two decimals, so 29.0 becomes "29.00" and 7.5 becomes
                // "7.50". If formatting throws, the exception is printed and the total text keeps
                // its previous value.
                DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                String priceTotal = df.format(Double.parseDouble(temPrice + ""));//返回的是String类型

                helper.tv_total_money.setText(priceTotal);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            helper.ll_store_count_and_prices.setVisibility(View.GONE);
            helper.ll_delete_all.setVisibility(View.VISIBLE);
            helper.img_store_shixiao.setImageResource(R.mipmap.ic_invalid);
            helper.spc_cb_shops.setClickable(false);
            helper.addOnClickListener(R.id.ll_delete_all);
            ViewSetTextUtils.setTextViewText(helper.tvStoreName, "失效产品");
            helper.ll_store_count_and_prices.setVisibility(View.GONE);
        }


        // A new inner adapter is created on every bind, so nothing in the previous inner adapter
        // survives a redraw. The goods list itself lives on the model.
        helper.mCartInsideAdapter = new CartInsideAdapter();

        helper.rvStoreRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        helper.rvStoreRecycler.setAdapter(helper.mCartInsideAdapter);
        if (item.isValid) {
            helper.tvStoreName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Tapping the store name opens that store's goods screen with its company_id.
                    MerChantGoodsActivity.start(mContext,item.getCompany_id()+"");
                }
            });
        } else {
            // Clears the listener because the holder may be reused from a valid store that had
            // one.
            helper.tvStoreName.setOnClickListener(null);
        }

        helper.mCartInsideAdapter.setNewData(item.getProduct_list());
        helper.mCartInsideAdapter.setInterface(new CartInsideAdapter.InterfaceSlide() {
            @Override
            public void delete(int goodsPosition) {
                // The store index is looked up in mData when the callback fires, so it matches the
                // current list order.
                mICartAdapter.deleteOneItem(mData.indexOf(item),goodsPosition);
            }

            @Override
            public void collect(int goodsPosition) {
                mICartAdapter.collectOneItem(mData.indexOf(item),goodsPosition);
            }

            @Override
            public void select(int goodsPosition) {
                //商家内所有商品是否钩选
                List<Boolean> total_select = new ArrayList<>();
                // The store counts as selected only when no product is unselected, so an empty
                // product list leaves it selected.
                for (int j = 0; j < item.getProduct_list().size(); j++) {
                    total_select.add(item.getProduct_list().get(j).isSelectGood);
                }
                if (total_select.contains(false)) {
                    item.isSelectShop = false;
                } else {
                    item.isSelectShop = true;
                }
                mICartAdapter.onSelectAllStore();
                // Redrawing re-runs convert for every store, which recomputes the counts and
                // totals.
                CartAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void add_reduce(String num, int goodsPosition, String type) {
                mICartAdapter.upDateItem(num,mData.indexOf(item),goodsPosition,type);
            }
        });
        helper.spc_cb_shops.setChecked(item.isSelectShop);
        helper.spc_cb_shops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store's new state is copied to every product in it before the callback and
                // redraw.
                item.isSelectShop = helper.spc_cb_shops.isChecked();
                //循环出该商家内的所有商品并且改变所有商品的状态

                for (int i = 0; i < item.getProduct_list().size(); i++) {
                    item.getProduct_list().get(i).isSelectGood = helper.spc_cb_shops.isChecked();
                }
                mICartAdapter.onSelectAllStore();

                CartAdapter.this.notifyDataSetChanged();

            }
        });
        // setOnClickListener makes a view clickable, which would undo the earlier
        // setClickable(false) for invalid stores, so validity is applied again last.
        helper.spc_cb_shops.setClickable(item.isValid);

    }

    public interface ICartAdapter {
        void collectOneItem(int storeIndex, int goodsIndex);

        /**
         * Receives the new quantity and the type string exactly as the inner adapter reports them,
         * together with the store and goods indexes.
         */
        void upDateItem(String num, int storeIndex, int goodsIndex,String type);

        void deleteOneItem(int storeIndex, int goodsIndex);

        /**
         * Called after any store or product selection change so the owner can update state that
         * spans all stores.
         */
        void onSelectAllStore();
    }


    public static class ViewHolder extends BaseViewHolder {
        private NestLinearLayout llBgCoupon;
        private LinearLayout llStoreHead;
        private TextView tvStoreName;
        private SlideRecyclerView rvStoreRecycler;
        private CheckBox spc_cb_shops;

        private TextView tv_goods_count;

        private TextView tv_total_money;

        private LinearLayout ll_store_count_and_prices;

        /**
         * 清空失效产品
         */
        private LinearLayout ll_delete_all;
        private ImageView img_store_shixiao;
        /**
         * Assigned in convert on every bind and replaced each time.
         */
        CartInsideAdapter mCartInsideAdapter;

        public ViewHolder(View view) {
            super(view);
            llBgCoupon = (NestLinearLayout) view.findViewById(R.id.ll_bg_coupon);
            llStoreHead = (LinearLayout) view.findViewById(R.id.ll_store_head);
            tvStoreName = (TextView) view.findViewById(R.id.tv_store_name);
            rvStoreRecycler = (SlideRecyclerView) view.findViewById(R.id.rv_store_recycler);
            spc_cb_shops = view.findViewById(R.id.spc_cb_shops);
            ll_store_count_and_prices = view.findViewById(R.id.ll_store_count_and_prices);
            tv_goods_count = view.findViewById(R.id.tv_goods_count);
            tv_total_money = view.findViewById(R.id.tv_total_money);
            ll_delete_all = view.findViewById(R.id.ll_delete_all);
            img_store_shixiao = view.findViewById(R.id.img_store_shixiao);
        }
    }
}
