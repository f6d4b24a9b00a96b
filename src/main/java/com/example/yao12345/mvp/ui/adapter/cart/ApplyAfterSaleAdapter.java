/*
 * Renders the goods of an after-sale application, one row per GoodsModel. Each row gets an
 * activity tag and price chosen by activity_type, an optional gift block taken from give_info, a
 * selection checkbox and a quantity stepper. The stepper edits car_number on the model in place,
 * kept between 1 and can_return_number, and then redraws the whole list. The checkbox writes
 * isSelectGood and reports the row's index through the aasaInterface passed to setInterface, so
 * that callback must be set before any checkbox is clicked.
 */
package com.example.yao12345.mvp.ui.adapter.cart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.layout.NestRelativeLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;

public class ApplyAfterSaleAdapter extends BaseQuickAdapter<GoodsModel, ApplyAfterSaleAdapter.ViewHolder> {

    /**
     * Null until setInterface is called, and the checkbox listener calls it without a null check.
     */
    aasaInterface mAasaInterface;

    public ApplyAfterSaleAdapter() {
        super(R.layout.item_apply_after_sale, null);
    }


    /**
     * Stores the callback that receives row indexes from checkbox clicks, replacing any earlier
     * one.
     */
    public void setInterface(aasaInterface aasaInterface) {
        mAasaInterface = aasaInterface;
    }

    @Override
    protected void convert(ViewHolder helper, GoodsModel item) {

        // Both tag views are made visible first because a reused row may have had them hidden by
        // the no-activity branch below.
        helper.imgCarGoodsTag.setVisibility(View.VISIBLE);
        helper.ll_car_goods_tag.setVisibility(View.VISIBLE);
        String activity_type = item.getActivity_type();
        String tag2 = "";

        // Builds the second tag from limit_count: "0" (or "0.0") gives the flash-sale text, "5"
        // gives "限购5件", and an empty value gives an empty tag. A non-numeric value makes
        // parseDouble throw.
        if (ObjectUtils.isNotEmpty(item.getLimit_count())) {
            if (Double.parseDouble(item.getLimit_count()) == 0) {
                tag2 = "抢购中";
            } else {
                tag2 = "限购" + item.getLimit_count() + "件";
            }
        } else {
            tag2 = "";
        }

        // The 买赠 branch below overwrites this text with its buy and give counts.
        ViewSetTextUtils.setTextViewText(helper.tv_tag2, tag2);

        // Each activity type sets the first tag and chooses which price goes into the main price
        // view; any other type, including null, falls to the last branch.
        if ("秒杀".equals(activity_type)) {
            ViewSetTextUtils.setTextViewText(helper.tv_tag1, "秒杀");
            //显示活动价没折扣
            helper.tvCarGoodsOriginalPrice.setVisibility(View.VISIBLE);
            ViewSetTextUtils.setTextViewText(helper.tvCarGoodsPrice, item.getActivity_price());
            ViewSetTextUtils.setTextViewText(helper.tvCarGoodsOriginalPrice, item.getOriginal_price());

        } else if ("特价".equals(activity_type)) {
            helper.tvCarGoodsOriginalPrice.setVisibility(View.VISIBLE);
            ViewSetTextUtils.setTextViewText(helper.tvCarGoodsPrice, item.getActivity_price());
            ViewSetTextUtils.setTextViewText(helper.tvCarGoodsOriginalPrice, item.getOriginal_price());
            ViewSetTextUtils.setTextViewText(helper.tv_tag1, "特价");
        } else if ("一口价".equals(activity_type)) {
            helper.tvCarGoodsOriginalPrice.setVisibility(View.VISIBLE);
            ViewSetTextUtils.setTextViewText(helper.tvCarGoodsPrice, item.getActivity_price());
            ViewSetTextUtils.setTextViewText(helper.tvCarGoodsOriginalPrice, item.getOriginal_price());
            ViewSetTextUtils.setTextViewText(helper.tv_tag1, "一口价");
        } else if ("买赠".equals(activity_type)) {
            ViewSetTextUtils.setTextViewText(helper.tv_tag1, "买赠");
            // Replaces the limit text set above with the buy count and the give count for this
            // offer.
            ViewSetTextUtils.setTextViewText(helper.tv_tag2, "买", item.getActivity_buy_number(), "送",
                    item.getActivity_give_number());

            //买赠不显示活动价显示原价
            helper.tvCarGoodsOriginalPrice.setVisibility(View.GONE);
            ViewSetTextUtils.setTextViewText(helper.tvCarGoodsPrice, item.getOriginal_price());
            ViewSetTextUtils.setTextViewText(helper.tvCarGoodsOriginalPrice, item.getOriginal_price());

        } else {
            // With no recognised activity, the tag icon and tag row are hidden and only the
            // original price is shown.
            helper.imgCarGoodsTag.setVisibility(View.GONE);
            helper.ll_car_goods_tag.setVisibility(View.GONE);
            //没折扣
            helper.tvCarGoodsOriginalPrice.setVisibility(View.GONE);
            ViewSetTextUtils.setTextViewText(helper.tvCarGoodsPrice, item.getOriginal_price());

        }


        // Runs after every branch, so the original-price view ends up hidden even where a branch
        // made it visible.
        helper.tvCarGoodsOriginalPrice.setVisibility(View.GONE);
        // give_info must be non-null for every item. The gift block appears only when the gift has
        // a product_id.
        if (item.give_info.getProduct_id() != null) {
            helper.ll_zengpin.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getCover_img()).into(helper.img_car_goods_zengpin);
            helper.tv_car_goods_name_zengpin.setText(item.give_info.getProduct_name() + "");
            helper.tv_company_zengpin.setText(item.give_info.getProduct_enterprise() + "");
            helper.tv_car_goods_spec_zengpin.setText("规格" + item.give_info.getSpecifications());
            // The gift quantity is shown as "x " followed by give_number.
            helper.tv_car_goods_count_zengpin.setText("x " + item.give_info.give_number);

        } else {
            helper.ll_zengpin.setVisibility(View.GONE);
        }

        Glide.with(mContext).load(item.getCover_img()).into(helper.imgCarGoods);
        helper.tvCarGoodsName.setText(item.getProduct_name() + "");
        helper.tvCompany.setText(item.getProduct_enterprise() + "");
        helper.tvCarGoodsSpec.setText(item.getSpecifications() + "");
        // Runs after the branches; the original price is shown unless an activity price was set
        // above.
        if (!"秒杀".equals(activity_type) && !"特价".equals(activity_type) && !"一口价".equals(activity_type)) {
            helper.tvCarGoodsPrice.setText(item.getOriginal_price() + "");
        }
        // The count sits in an EditText that the stepper listeners below rewrite through
        // car_number and a full redraw.
        helper.tvCarGoodsCount.setText(item.getCar_number() + "");
        // Checked state comes from the model. The listener below is a click listener, so this
        // setChecked call during binding does not trigger it.
        helper.cb_goods.setChecked(item.isSelectGood);
        helper.cb_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //刷新UI
                item.isSelectGood = helper.cb_goods.isChecked();
                notifyDataSetChanged();
                // The index is looked up when the click happens rather than at bind time, so it
                // follows the list's current order. If the item is no longer in mData it is -1.
                mAasaInterface.select(mData.indexOf(item));
            }
        });

        helper.tvCarGoodsCountReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //刷新UI
                if (Integer.parseInt(item.getCar_number()) <= 1) {
                    ToastUtil.show("宝贝数量不能再减少了", 1000);
                    return;
                }
                // The count is kept as a string, so "3" becomes "2". The redraw then shows the new
                // value.
                item.setCar_number((Integer.parseInt(item.getCar_number())) - 1 + "");
                notifyDataSetChanged();
            }
        });
        helper.tvCarGoodsCountAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //刷新UI
                if (Integer.parseInt(item.getCar_number()) >= Integer.parseInt(item.can_return_number)) {
                    ToastUtil.show("商品数量超过可退货量 ", 1000);
                    return;
                }
                // Increments the string count, for example "1" becomes "2", then redraws every
                // row.
                item.setCar_number((Integer.parseInt(item.getCar_number())) + 1 + "");
                notifyDataSetChanged();
            }
        });

    }




    //************************************************定义接口************************************************************
    public interface aasaInterface {
        void jian(int goodsPosition);

        void jia(int goodsPosition);

        /**
         * Called from the row checkbox with the row's index in mData, after the model and the list
         * view are updated.
         */
        void select(int goodsPosition);
    }



    /**
     * Looks up every row view once in the constructor. convert only reads these fields.
     */
    public class ViewHolder extends BaseViewHolder {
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
        private LinearLayout ll_car_goods_tag;
        private TextView tv_tag1;
        private TextView tv_tag2;
        private LinearLayout ll_zengpin;
        private ImageView img_car_goods_zengpin;
        private TextView tv_car_goods_name_zengpin;
        private TextView tv_company_zengpin;
        private TextView tv_car_goods_spec_zengpin;
        private TextView tv_car_goods_count_zengpin;

        public ViewHolder(View view) {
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


}
