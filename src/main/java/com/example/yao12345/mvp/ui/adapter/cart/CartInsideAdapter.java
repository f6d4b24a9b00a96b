/*
 * Binds each cart line item (GoodsModel) into a swipeable item_cart_inside row, choosing a
 * purchasable or an invalid layout from item.isValid. For purchasable rows it picks price and tag
 * text from the activity type string, shows an optional gift row, and writes the quantity into an
 * editable field. Quantity steps, Enter in the quantity field, checkbox, delete and collect taps
 * are forwarded to the InterfaceSlide given to setInterface. These listeners call it without a
 * null check, so it must be set before the first tap. Each listener reports the row index computed
 * at the start of convert.
 */
package com.example.yao12345.mvp.ui.adapter.cart;

import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.data_utils.Arith;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.layout.NestRelativeLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.ui.activity.goods.GoodsDetailActivity;
import com.example.yao12345.mvp.utils.Constantss;

public class CartInsideAdapter extends BaseItemDraggableAdapter<GoodsModel, CartInsideAdapter.SlideViewHolder> {

    /**
     * Single receiver shared by every row for quantity, delete, collect and selection events.
     */
    InterfaceSlide mInterfaceSlide;

    public void setInterface(InterfaceSlide mInterfaceSlide) {
        this.mInterfaceSlide = mInterfaceSlide;
    }


    /**
     * Each row inflates item_cart_inside; no data list is passed in here.
     */
    public CartInsideAdapter() {
        super(R.layout.item_cart_inside, null);
    }

    @Override
    protected void convert(SlideViewHolder holder, GoodsModel item) {
        // Index of the first element equal to item in the adapter's list. Every listener below
        // reports this captured value, not a position read at click time.
        final int position = mData.indexOf(item);
        enableSwipeItem();//启用滑动
        //判断是否是失效宝贝
        if (item.isValid) {
            // A recycled row may last have shown an invalid item or an item with no promotion, so
            // the views those branches hide are made visible again first.
            holder.llCarGoodsSpecAll.setVisibility(View.VISIBLE);
            ViewSetTextUtils.setTextViewText(holder.tvCarGoodsSpec, item.getSpecifications() + "");
            holder.tvCarGoodsPriceText.setVisibility(View.VISIBLE);
            holder.tvCarGoodsPrice.setVisibility(View.VISIBLE);
            holder.tvCarGoodsOriginalPrice.setVisibility(View.VISIBLE);
            holder.imgCarGoodsTag.setVisibility(View.VISIBLE);
            holder.ll_car_goods_tag.setVisibility(View.VISIBLE);
            //促销类型
            String activity_type = item.getActivity_type();
            // Builds the second tag from limit_count: "5" gives 限购5件, any value that parses to
            // zero, such as "0" or "0.0", gives 抢购中, and an empty value gives an empty tag. A
            // non-empty, non-numeric value makes parseDouble throw.
            String car_tag_2 = ObjectUtils.isNotEmpty(item.getLimit_count()) ? "限购" + item.getLimit_count() + "件" : "";
            car_tag_2 = ObjectUtils.isNotEmpty(item.getLimit_count()) && 0 == Double.parseDouble(item.getLimit_count()) ? "抢购中" : car_tag_2;//限购数为0时显示抢购中
            ViewSetTextUtils.setTextViewText(holder.tv_tag2, car_tag_2);
            //1. 秒杀
            if ("秒杀".equals(activity_type)) {
                ViewSetTextUtils.setTextViewText(holder.tv_tag1, "秒杀");
                holder.tvCarGoodsOriginalPrice.setVisibility(View.VISIBLE);
                ViewSetTextUtils.setTextViewText(holder.tvCarGoodsPrice, item.getActivity_price());
                ViewSetTextUtils.setTextViewText(holder.tvCarGoodsOriginalPrice, item.getOriginal_price());
            }
            //2. 特价
            else if ("特价".equals(activity_type)) {
                holder.tvCarGoodsOriginalPrice.setVisibility(View.VISIBLE);
                ViewSetTextUtils.setTextViewText(holder.tvCarGoodsPrice, item.getActivity_price());
                ViewSetTextUtils.setTextViewText(holder.tvCarGoodsOriginalPrice, item.getOriginal_price());
                ViewSetTextUtils.setTextViewText(holder.tv_tag1, "特价");
            }
            //3. 一口价
            else if ("一口价".equals(activity_type)) {
                holder.tvCarGoodsOriginalPrice.setVisibility(View.VISIBLE);
                ViewSetTextUtils.setTextViewText(holder.tvCarGoodsPrice, item.getActivity_price());
                ViewSetTextUtils.setTextViewText(holder.tvCarGoodsOriginalPrice, item.getOriginal_price());
                ViewSetTextUtils.setTextViewText(holder.tv_tag1, "一口价");
            }


            //4. 买赠
            else if ("买赠".equals(activity_type)) {
                ViewSetTextUtils.setTextViewText(holder.tv_tag1, "买赠");
                // Replaces the limit text written to tv_tag2 above with text built from the buy
                // and give numbers.
                ViewSetTextUtils.setTextViewText(holder.tv_tag2, "买", item.getActivity_buy_number(), "送", item.getActivity_give_number());
                holder.tvCarGoodsOriginalPrice.setVisibility(View.GONE);//原价隐藏
                // Buy-and-give rows have no reduced price, so the original price is shown as the
                // price and the struck-through field is hidden.
                ViewSetTextUtils.setTextViewText(holder.tvCarGoodsPrice, item.getOriginal_price());
                ViewSetTextUtils.setTextViewText(holder.tvCarGoodsOriginalPrice, item.getOriginal_price());
            }
            //5. 没有促销
            else {
                // The tag icon and tag bar are hidden here, which is why the valid branch shows
                // them again at its start.
                holder.imgCarGoodsTag.setVisibility(View.GONE);
                holder.ll_car_goods_tag.setVisibility(View.GONE);
                holder.tvCarGoodsOriginalPrice.setVisibility(View.GONE);//原价隐藏
                ViewSetTextUtils.setTextViewText(holder.tvCarGoodsPrice, item.getOriginal_price());
            }
            //删除线字体
            holder.tvCarGoodsOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tvShixiao.setVisibility(View.GONE);//失效
            holder.rlRepick.setVisibility(View.GONE);//重拍
            holder.tvCollect.setVisibility(View.VISIBLE);//收藏

            holder.tvCompany.setText(item.getProduct_enterprise());
            Glide.with(mContext).load(item.getCover_img()).into(holder.imgCarGoods);
            holder.llCarGoodsCount.setVisibility(View.VISIBLE);
            holder.addOnClickListener(R.id.tv_car_goods_count_reduce);
            holder.addOnClickListener(R.id.tv_car_goods_count_add);
            // The shared static flag is cleared while the count is written from the model and set
            // again right after, so code that reads the flag can tell a bind-time write from user
            // input. It is left true after every valid bind.
            Constantss.listenForChanges = false;
            ViewSetTextUtils.setTextViewText(holder.tvCarGoodsCount, item.getCar_number() + "");
            Constantss.listenForChanges = true;
            holder.tvCollect.setVisibility(View.VISIBLE);//收藏
            // Only valid rows let the checkbox be toggled; the invalid branch turns clicking off.
            holder.cb_goods.setClickable(true);//checkBox可以点击
            holder.llCarGoodsCount.setVisibility(View.VISIBLE);

            // Both the image and the name open the detail screen for the item's product_id.
            holder.imgCarGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsDetailActivity.start(mContext, item.getProduct_id());
                }
            });
            holder.tvCarGoodsName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsDetailActivity.start(mContext, item.getProduct_id());
                }
            });
            //是否有赠品
            if (item.give_info.getProduct_id() != null) {
                holder.ll_zengpin.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(item.getCover_img()).into(holder.img_car_goods_zengpin);
                holder.tv_car_goods_name_zengpin.setText(item.give_info.getProduct_name() + "");
                holder.tv_company_zengpin.setText(item.give_info.getProduct_enterprise() + "");
                holder.tv_car_goods_spec_zengpin.setText(item.give_info.getSpecifications() + "");
                holder.tv_car_goods_count_zengpin.setText(item.give_info.give_number + "");
            } else {
                holder.ll_zengpin.setVisibility(View.GONE);
            }

        } else {
            // Invalid rows use INVISIBLE rather than GONE for price, count and collect, so the
            // layout keeps their space. The invalid label and the repick control are shown
            // instead.
            holder.llCarGoodsSpecAll.setVisibility(View.GONE);
            holder.tvShixiao.setVisibility(View.VISIBLE);//失效
            holder.rlRepick.setVisibility(View.VISIBLE);//重拍
            holder.tvCarGoodsPriceText.setVisibility(View.INVISIBLE);
            holder.tvCarGoodsPrice.setVisibility(View.INVISIBLE);
            holder.tvCarGoodsOriginalPrice.setVisibility(View.INVISIBLE);
            holder.llCarGoodsCount.setVisibility(View.INVISIBLE);
            holder.tvCollect.setVisibility(View.INVISIBLE);
            // rl_repick is registered as a library child click, so its tap goes to the adapter's
            // item-child listener rather than to InterfaceSlide.
            holder.addOnClickListener(R.id.rl_repick);
            holder.cb_goods.setClickable(false);//checkBox不可点击
            holder.tvCollect.setVisibility(View.INVISIBLE);
            holder.tvCompany.setText(item.getProduct_enterprise());
            holder.llCarGoodsCount.setVisibility(View.INVISIBLE);
            Glide.with(mContext).load(item.getCover_img()).into(holder.imgCarGoods);
        }

        // Set for valid and invalid rows alike, although invalid rows have the count bar
        // invisible.
        holder.tvCarGoodsCountReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //最少加购数量判断
                if (Integer.parseInt(item.getCar_number()) <= 1) {
                    ToastUtil.show("宝贝数量不能再减少了", 1000);
                    return;
                }
                if (Arith.sub(item.getCar_number(), item.getEach_increment()).intValue() == 0) {
                    ToastUtil.show("宝贝数量不能再减少了", 1000);
                    return;
                }
                // Sends the old count, the captured row index and the requested count as a string.
                // The item's own car_number is not changed here.
                mInterfaceSlide.add_reduce(item.getCar_number(), position, "" + Arith.sub(item.getCar_number(), item.getEach_increment()).intValue());//按增量减少
            }
        });
        holder.tvCarGoodsCountAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //库存  限购数判断
                String limit_count = item.getLimit_count();
                //没有限购的情况下
                if (0 == Double.parseDouble(limit_count)) {
                    if (Integer.parseInt(item.getCar_number()) >= Integer.parseInt(item.stock)) {
                        T.showShort("已达到最大库存");
                        return;
                    }
                }
                //有限购情况下
                else {
                    if (Integer.parseInt(item.getCar_number()) >= Integer.parseInt(limit_count)) {
                        T.showShort("已达到最大限购");
                        return;
                    }
                }
                // The new count is the current count plus each_increment, truncated by intValue();
                // for example, "4" plus "2" sends "6".
                mInterfaceSlide.add_reduce(item.getCar_number(), position, "" + Arith.add(item.getCar_number(), item.getEach_increment()).intValue());//按增量增加
            }
        });
        holder.tvCarGoodsCount.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // No key action is checked, so both the press and the release of Enter run this
                // block. The ceiling check uses the item's stored count, not the typed text.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    //库存  限购数判断
                    String limit_count = item.getLimit_count();
                    //没有限购的情况下
                    if (0 == Double.parseDouble(limit_count)) {
                        if (Integer.parseInt(item.getCar_number()) >= Integer.parseInt(item.stock)) {
                            T.showShort("已达到最大库存");
                            return false;
                        }
                    }
                    //有限购情况下
                    else {
                        if (Integer.parseInt(item.getCar_number()) >= Integer.parseInt(limit_count)) {
                            T.showShort("已达到最大限购");
                            return false;
                        }
                    }
                    // If the check passes, the typed text goes to the callback as the requested
                    // count and is also stored on the item. Returning false lets the EditText
                    // continue its own handling of the key.
                    mInterfaceSlide.add_reduce(item.getCar_number(), position, holder.tvCarGoodsCount.getText().toString());
                    item.setCar_number(holder.tvCarGoodsCount.getText().toString());
                }
                return false;
            }
        });
        // The name is written for both valid and invalid rows.
        ViewSetTextUtils.setTextViewText(holder.tvCarGoodsName, item.getProduct_name() + "");
        if (item.isValid) {
            // Checked state comes from isSelectGood. A click copies the new checkbox state back
            // onto the item, reports the index and then rebinds every row.
            holder.cb_goods.setChecked(item.isSelectGood);
            holder.cb_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.isSelectGood = holder.cb_goods.isChecked();
                    mInterfaceSlide.select(position);
                    notifyDataSetChanged();
                }
            });
        }


        // Delete and collect only report the captured index; any change to the list is left to the
        // callback.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInterfaceSlide.delete(position);
            }
        });
        holder.tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //收藏
                mInterfaceSlide.collect(position);
            }
        });

    }

    /**
     * Looks up every child view of the row once per inflated view, so binds do not repeat
     * findViewById.
     */
    public class SlideViewHolder extends BaseViewHolder {
        private CheckBox cb_goods;
        private ConstraintLayout clCarGoodsImg;
        private ImageView imgCarGoods;
        private ImageView imgCarGoodsTag;
        private TextView tvCarGoodsName;
        private TextView tvCompany;
        private LinearLayout llCarGoodsSpecAll;
        private TextView tvCarGoodsSpecText;
        private LinearLayout llCarGoodsSpec;
        private TextView tvCarGoodsSpec;
        private TextView tvCarGoodsPriceText;
        private TextView tvCarGoodsPrice;
        private TextView tvCarGoodsOriginalPrice;
        private TextView tvShixiao;
        private NestRelativeLayout rlRepick;
        private LinearLayout llCarGoodsCount;
        private TextView tvCarGoodsCountReduce;
        private EditText tvCarGoodsCount;
        private TextView tvCarGoodsCountAdd;
        private TextView tvCollect;
        private TextView tvDelete;
        private LinearLayout ll_car_goods_tag;
        private TextView tv_tag1;
        private TextView tv_tag2;
        private LinearLayout ll_zengpin;
        private ImageView img_car_goods_zengpin;
        private TextView tv_car_goods_name_zengpin;
        private TextView tv_company_zengpin;
        private TextView tv_car_goods_spec_zengpin;
        private TextView tv_car_goods_count_zengpin;
        private LinearLayout ll_item_frame;

        private SlideViewHolder(View view) {
            super(view);
            cb_goods = view.findViewById(R.id.cb_goods);
            clCarGoodsImg = view.findViewById(R.id.cl_car_goods_img);
            imgCarGoods = view.findViewById(R.id.img_car_goods);
            imgCarGoodsTag = view.findViewById(R.id.img_car_goods_tag);
            tvCarGoodsName = view.findViewById(R.id.tv_car_goods_name);
            tvCompany = view.findViewById(R.id.tv_company);
            llCarGoodsSpecAll = view.findViewById(R.id.ll_car_goods_spec_all);
            tvCarGoodsSpecText = view.findViewById(R.id.tv_car_goods_spec_text);
            llCarGoodsSpec = view.findViewById(R.id.ll_car_goods_spec);
            tvCarGoodsSpec = view.findViewById(R.id.tv_car_goods_spec);
            tvCarGoodsPriceText = view.findViewById(R.id.tv_car_goods_price_text);
            tvCarGoodsPrice = view.findViewById(R.id.tv_car_goods_price);
            tvCarGoodsOriginalPrice = view.findViewById(R.id.tv_car_goods_original_price);
            tvShixiao = view.findViewById(R.id.tv_shixiao);
            rlRepick = view.findViewById(R.id.rl_repick);
            llCarGoodsCount = view.findViewById(R.id.ll_car_goods_count);
            tvCarGoodsCountReduce = view.findViewById(R.id.tv_car_goods_count_reduce);
            tvCarGoodsCount = view.findViewById(R.id.tv_car_goods_count);
            tvCarGoodsCountAdd = view.findViewById(R.id.tv_car_goods_count_add);
            tvCollect = view.findViewById(R.id.tv_collect);
            tvDelete = view.findViewById(R.id.tv_delete);
            ll_car_goods_tag = view.findViewById(R.id.ll_car_goods_tag);
            tv_tag1 = view.findViewById(R.id.tv_tag1);
            tv_tag2 = view.findViewById(R.id.tv_tag2);
            ll_zengpin = view.findViewById(R.id.ll_zengpin);
            img_car_goods_zengpin = view.findViewById(R.id.img_car_goods_zengpin);
            tv_car_goods_name_zengpin = view.findViewById(R.id.tv_car_goods_name_zengpin);
            tv_company_zengpin = view.findViewById(R.id.tv_company_zengpin);
            tv_car_goods_spec_zengpin = view.findViewById(R.id.tv_car_goods_spec_zengpin);
            tv_car_goods_count_zengpin = view.findViewById(R.id.tv_car_goods_count_zengpin);

        }
    }

    /**
     * In every method, the int argument receives the row index captured in convert, including
     * add_reduce's second parameter. add_reduce also gets the current count and the requested
     * count as strings.
     */
    interface InterfaceSlide {
        //修改加购数量
        void add_reduce(String car_number, int toUpOrDown, String edit_car_Number);

        //删除
        void delete(int currentItem);

        //收藏
        void collect(int position);

        //勾选状态改变
        void select(int groupPosition);
    }

}
