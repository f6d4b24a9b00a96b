/*
 * Shows a bottom-aligned, full-screen product specification dialog. It binds the dialog's views,
 * fills them from a GoodsModel, lets the user pick at most one SKU tag, and keeps the order
 * quantity within the minimum order, the step size, the cycle purchase limit or the stock. Control
 * runs from showSkuSpecificationDialog to onBind, then to setData and updateData, which call
 * setSku and updateQuantityOperator; a tag tap runs updateData again. The view fields,
 * mSelectedSku, mAmount and the four limit strings are shared by all methods. setData must run
 * only after the views are bound, and the limit strings are valid only after
 * updateQuantityOperator has copied them.
 */
package com.example.yao12345.mvp.ui.view.sku;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.welbetix.public_library.mvp.ui.activity.PreviewActivity;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.layout.AlphaImageView;
import com.example.mvplibrary.view.layout.NestFrameLayout;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.goods.SkuModel;
import com.example.yao12345.mvp.ui.view.FluidLayout;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener only for the subtract and plus buttons; every other control gets its
 * own anonymous listener in onBind. Each showSkuSpecificationDialog call overwrites the view
 * fields, so one instance tracks the last dialog it built.
 */
public class SkuUtil implements View.OnClickListener {
    private TextView tv_at_least_money;
    private TextView tv_out_of_range_tips;
    private TextView tv_description_value1;
    private TextView tv_description_value2;
    private TextView tv_specification;
    private NestFrameLayout ll_add_shopping_cart;
    private TextView tv_add_shopping_cart;
    private NestFrameLayout ll_buy;
    private NestLinearLayout ll_out_of_range_tips;
    private Activity activity;
    private AppCompatImageView iv_sku_pic;
    private AppCompatTextView tv_sales_price;
    private TextView tv_tips;
    private AppCompatTextView tv_title;
    private AlphaImageView iv_close;
    private TextView tv_express_name;
    private LinearLayout ll_description;
    private LinearLayout ll_specification;
    private FluidLayout fl_specification_tag;
    private TextView tv_has;
    private AppCompatTextView tv_subtract;
    private EditText et_amount;
    private AppCompatTextView tv_plus;
    private LinearLayout ll_merchant;
    private LinearLayout ll_service;
    private LinearLayout ll_shopping_cart;

    /**
     * 最小起订量
     */
    private String minOrder = "";
    /**
     * 起订量递增
     */
    private String eachIncrement = "";
    /**
     * 周期限购数量
     */
    private String cycleLimitNumber = "";
    /**
     * 商品库存
     */
    private String stock = "";

    /**
     * Set by setData and read by every later step, including the click handlers, for units, cover
     * image and fallback limits.
     */
    private GoodsModel goodsModel;
    private SkuModel skuModel;
    /**
     * Null while no tag is selected. updateData, updateQuantityOperator and the preview click read
     * from it when set and from goodsModel otherwise.
     */
    private SkuModel.SkuGroup mSelectedSku;
    /**
     * Quantity last accepted. A tag tap resets it to 1 and updateQuantityOperator then raises it
     * to the minimum order, so a fresh selection starts at the minimum.
     */
    private int mAmount = 1;

    private SkuCallBack mCallBack;
    private NestLinearLayout ll_merchant_mid;

    public void showSkuSpecificationDialog(final AppCompatActivity activity
            , final GoodsModel goodsModel
            , SkuCallBack callBack) {

        // Any exception while building or showing the dialog is only printed, so the caller gets
        // no dialog and no error.
        try {
            this.activity = activity;
            // CustomDialog inflates the layout and calls onBind with the root view. All view
            // lookups happen there, because the fields stay null until the layout exists.
            CustomDialog.build(activity, R.layout.dialog_product_specification, new CustomDialog.OnBindView() {
                @Override
                public void onBind(final CustomDialog dialog, View v) {
                    iv_sku_pic = v.findViewById(R.id.iv_sku_pic);
                    tv_sales_price = v.findViewById(R.id.tv_sales_price);
                    tv_tips = v.findViewById(R.id.tv_tips);
                    tv_title = v.findViewById(R.id.tv_title);
                    iv_close = v.findViewById(R.id.iv_close);
                    tv_express_name = v.findViewById(R.id.tv_express_name);
                    tv_at_least_money = v.findViewById(R.id.tv_at_least_money);

                    ll_description = v.findViewById(R.id.ll_description);
                    tv_description_value1 = v.findViewById(R.id.tv_description_value1);
                    tv_description_value2 = v.findViewById(R.id.tv_description_value2);

                    ll_specification = v.findViewById(R.id.ll_specification);
                    tv_specification = v.findViewById(R.id.tv_specification);

                    fl_specification_tag = v.findViewById(R.id.fl_specification_tag);

                    tv_has = v.findViewById(R.id.tv_has);
                    tv_subtract = v.findViewById(R.id.tv_subtract);
                    et_amount = v.findViewById(R.id.et_amount);
                    tv_plus = v.findViewById(R.id.tv_plus);
                    ll_merchant = v.findViewById(R.id.ll_merchant);
                    ll_service = v.findViewById(R.id.ll_service);
                    ll_shopping_cart = v.findViewById(R.id.ll_shopping_cart);
                    ll_add_shopping_cart = v.findViewById(R.id.ll_add_shopping_cart);
                    tv_add_shopping_cart = v.findViewById(R.id.tv_add_shopping_cart);
                    ll_buy = v.findViewById(R.id.ll_buy);
                    ll_out_of_range_tips = v.findViewById(R.id.ll_out_of_range_tips);
                    tv_out_of_range_tips = v.findViewById(R.id.tv_out_of_range_tips);

                    // Called after every field above is assigned, since setData and the methods it
                    // calls write to these views directly.
                    setData(goodsModel, callBack);
                    tv_subtract.setOnClickListener(SkuUtil.this);
                    tv_plus.setOnClickListener(SkuUtil.this);
                    iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                        }
                    });
                    // Previews the selected SKU's picture when a tag is chosen, and the goods
                    // cover image otherwise, as a one-item list starting at index 0.
                    iv_sku_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<String> images = new ArrayList<>();
                            if (mSelectedSku == null) {
                                images.add(goodsModel.getCover_img());
                            } else {
                                images.add(mSelectedSku.getPic());
                            }
                            PreviewActivity.start(activity, images, 0);
                        }
                    });
                    //商家
                    ll_merchant.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                            if (mCallBack != null) {
                                mCallBack.clickMerchant();
                            }
                        }
                    });
                    //客服
                    ll_service.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                            if (mCallBack != null) {
                                mCallBack.clickService();
                            }
                        }
                    });
                    //购物车
                    ll_shopping_cart.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                            if (mCallBack != null) {
                                mCallBack.clickShoppingCart();
                            }
                        }
                    });
                    //加入购物车
                    ll_add_shopping_cart.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isChoose()) {
                                return;
                            }

                            if (canAddOrBuy()) {
                                dialog.doDismiss();
                                if (mCallBack != null) {
                                    mCallBack.onAdded(goodsModel, mAmount);
                                }
                            }
                        }
                    });
                    //购买
                    ll_buy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isChoose()) {
                                return;
                            }
                            if (canAddOrBuy()) {
                                if (mCallBack != null) {
                                    mCallBack.onBuy(dialog, goodsModel, mAmount);
                                }
                            }
                        }
                    });
                }
            })
                    .setAlign(BaseDialog.ALIGN.BOTTOM)
                    .setFullScreen(true)
                    .setCancelable(true)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A selection is required only while the specification section is visible. updateData shows
     * that section only when the goods have SKU data and no activity type.
     */
    private boolean isChoose() {
        if (ll_specification.getVisibility() == View.VISIBLE) {
            if (ObjectUtils.isEmpty(mSelectedSku)) {
                ToastUtil.showShort("请先选择规格类型");
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the typed quantity and checks it against the limits copied by the last
     * updateQuantityOperator. A cycle limit of 0 means no limit, so stock caps the amount;
     * otherwise the cycle limit caps it and stock is not checked. Example: minOrder "5",
     * cycleLimitNumber "0", stock "20". Typing "3" fails the minimum, "25" fails the stock, and
     * "10" passes and sets mAmount to 10.
     */
    private boolean canAddOrBuy() {
        String orderNumber = et_amount.getText() == null ? "" : et_amount.getText().toString().trim();
        // Empty input gets the same message as a quantity below the minimum.
        if (TextUtils.isEmpty(orderNumber)) {
            ToastUtil.showShort("最小起订量为" + minOrder + goodsModel.getUnit() + "，请修改数量");
            return false;
        }

        if (Integer.parseInt(orderNumber) < Integer.parseInt(minOrder)) {
            ToastUtil.showShort("最小起订量为" + minOrder + goodsModel.getUnit() + "，请修改数量");
            return false;
        }
        if (Integer.parseInt(cycleLimitNumber) == 0) {
            if (Integer.parseInt(orderNumber) > Integer.parseInt(stock)) {
                ToastUtil.showShort("已达到最大库存" + stock + goodsModel.getUnit() + "，请修改数量");
                return false;
            }
        } else {
            if (Integer.parseInt(orderNumber) > Integer.parseInt(cycleLimitNumber)) {
                ToastUtil.showShort("已达到最大限购" + cycleLimitNumber + goodsModel.getUnit() + "，请修改数量");
                return false;
            }
        }
        // Stores the accepted value, then re-clamps it and refreshes the button states and the
        // text field.
        mAmount = Integer.parseInt(orderNumber);
        updateQuantityOperator();
        return true;
    }

    /**
     * Stores the goods and the callback before the empty check, so the callback is kept even when
     * there are no goods to show.
     */
    public void setData(GoodsModel goodsModel, SkuCallBack callBack) {
        this.goodsModel = goodsModel;
        this.mCallBack = callBack;
        try {
            if (ObjectUtils.isEmpty(goodsModel)) {
                return;
            }

            // When is_replace is "1", the add and buy buttons are hidden and the replacement
            // notice is shown with the goods' replace_content.
            ll_add_shopping_cart.setVisibility(!"1".equals(goodsModel.getIs_replace()) ? View.VISIBLE : View.GONE);
            ll_buy.setVisibility(!"1".equals(goodsModel.getIs_replace()) ? View.VISIBLE : View.GONE);
            ll_out_of_range_tips.setVisibility("1".equals(goodsModel.getIs_replace()) ? View.VISIBLE : View.GONE);
            ViewSetTextUtils.setTextViewText(tv_out_of_range_tips, goodsModel.getReplace_content());

            ViewSetTextUtils.setTextViewText(tv_description_value1, "生产日期：", goodsModel.getStart_product_time());
            ViewSetTextUtils.setTextViewText(tv_description_value2, "有  效  期：", goodsModel.getStart_valid_time());
            ViewSetTextUtils.setTextViewText(tv_express_name, goodsModel.getDistribution_way());

            // isStart decides whether add and buy are clickable. Disabled buttons are also greyed
            // out, so the two states look different.
            if (goodsModel.isStart()) {
                //设置加入购物车可用
                ll_add_shopping_cart.setEnabled(true);
                tv_add_shopping_cart.setTextColor(Color.parseColor("#363636"));
                ll_add_shopping_cart.setBackgroundColor(Color.parseColor("#FFBF5A"));
                //购买可用
                ll_buy.setEnabled(true);
                ll_buy.setBackgroundResource(R.drawable.shape_bg_ff4200_ff5c46);
            } else {
                //购物车不可用
                ll_add_shopping_cart.setEnabled(false);
                tv_add_shopping_cart.setTextColor(Color.parseColor("#FFFFFF"));
                ll_add_shopping_cart.setBackgroundColor(Color.parseColor("#CCCCCC"));
                //购买不可用
                ll_buy.setEnabled(false);
                ll_buy.setBackgroundResource(R.drawable.shape_bg_coupon_grey);
            }

            // Runs inside the same try block, so a parse failure in updateData is only printed.
            updateData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides which layout to show, rebuilds the tags, fills price, stock, labels and limit text
     * from either the goods or the selected SKU, and then re-clamps the quantity.
     */
    private void updateData() {
        skuModel = goodsModel.getSku();

        // 无规格或参与活动时不显示规格选择，改为显示规格说明等信息
        if (ObjectUtils.isEmpty(skuModel) || ObjectUtils.isNotEmpty(goodsModel.getActivity_type())) {
            ll_specification.setVisibility(View.GONE);
            tv_title.setVisibility(View.GONE);
            tv_at_least_money.setVisibility(View.VISIBLE);
            ll_description.setVisibility(View.VISIBLE);//生产日期、有效期
            tv_specification.setVisibility(View.VISIBLE);//规格说明
        } else {
            ll_specification.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.VISIBLE);
            tv_at_least_money.setVisibility(View.GONE);
            tv_specification.setVisibility(View.GONE);
            ll_description.setVisibility(View.GONE);//生产日期、有效期
        }

        // With a null or empty list, setSku leaves any tags already in the layout as they are.
        setSku(skuModel == null ? null : skuModel.getSku());

        // No tag is selected, so every displayed value comes from the goods.
        if (ObjectUtils.isEmpty(mSelectedSku)) {
            GlideImgManager.glideLoader(activity, goodsModel.getCover_img(), iv_sku_pic);
            ViewSetTextUtils.setTextViewText(tv_has, goodsModel.getStock_status());
            ViewSetTextUtils.setTextViewText(tv_title, "限购", goodsModel.getLimit_count(), "件");
            ViewSetTextUtils.setTextViewText(tv_specification, goodsModel.getSpecifications());
            ViewSetTextUtils.setTextViewText(tv_tips, goodsModel.getProduct_label());

            // The limit is parsed as a double, so "0" and "0.0" both count as no limit and hide
            // both limit labels for activity goods.
            if (ObjectUtils.isNotEmpty(goodsModel.getActivity_type()) && Double.parseDouble(goodsModel.getLimit_count()) == 0) {
                tv_at_least_money.setVisibility(View.GONE);
                tv_title.setVisibility(View.GONE);
            } else {
                ViewSetTextUtils.setTextViewText(tv_at_least_money, "限购", goodsModel.getLimit_count(), "件");
            }

            // Price choice: no activity type or 买赠 keeps the original price, and 秒杀, 特价 and 一口价
            // use the activity price. Any other activity type also keeps the original price.
            String salesPrice = goodsModel.getOriginal_price();//原价
            //例销
            if (ObjectUtils.isEmpty(goodsModel.getActivity_type())) {
                tv_at_least_money.setVisibility(View.GONE);
                salesPrice = goodsModel.getOriginal_price();
                // For regular goods the title reads 不限购 only when the cycle limit is 0. Otherwise
                // the title is hidden, though tv_at_least_money is hidden as well.
                if (Double.parseDouble(goodsModel.getCycle_limit_number()) == 0) {
                    tv_title.setVisibility(View.VISIBLE);
                    ViewSetTextUtils.setTextViewText(tv_title, "不限购");
                } else {
                    tv_title.setVisibility(View.GONE);
                }
            } else if ("秒杀".equals(goodsModel.getActivity_type())) {//秒杀
                salesPrice = goodsModel.getActivity_price();
            } else if ("特价".equals(goodsModel.getActivity_type())) {//特价
                salesPrice = goodsModel.getActivity_price();
            } else if ("一口价".equals(goodsModel.getActivity_type())) {//一口价
                salesPrice = goodsModel.getActivity_price();
            } else if ("买赠".equals(goodsModel.getActivity_type())) {//买赠
                salesPrice = goodsModel.getOriginal_price();
            }

            ViewSetTextUtils.setTextViewText(tv_sales_price, salesPrice);
        } else {
            // A selected SKU puts its own cycle days and cycle limit into the title, then has the
            // limit checked below.
            ViewSetTextUtils.setTextViewText(tv_title, "每" + mSelectedSku.getCycle_limit_day() + "天限购" + mSelectedSku.getCycle_limit_number(), "件");

            // Without an activity, a zero limit replaces the title with 不限购. With an activity, a
            // zero limit hides the limit label, and any other value shows it.
            if (ObjectUtils.isEmpty(goodsModel.getActivity_type())) {
                if (Double.parseDouble(mSelectedSku.getCycle_limit_number()) == 0) {
                    ViewSetTextUtils.setTextViewText(tv_title, "不限购");
                }
            } else {
                if (Double.parseDouble(mSelectedSku.getCycle_limit_number()) == 0) {
                    tv_at_least_money.setVisibility(View.GONE);
                } else {
                    tv_at_least_money.setVisibility(View.VISIBLE);
                    ViewSetTextUtils.setTextViewText(tv_at_least_money, "限购", mSelectedSku.getCycle_limit_number(), "件");
                }
            }

            ViewSetTextUtils.setTextViewText(tv_specification, mSelectedSku.getSpecifications());
            GlideImgManager.glideLoader(activity, mSelectedSku.getPic(), iv_sku_pic);
            ViewSetTextUtils.setTextViewText(tv_sales_price, mSelectedSku.getPrice());
            ViewSetTextUtils.setTextViewText(tv_has, mSelectedSku.getStock_status());
            ViewSetTextUtils.setTextViewText(tv_tips, mSelectedSku.getProduct_label());

        }

        // Runs for both branches, so the limits and the quantity always follow the SKU or goods
        // just shown.
        updateQuantityOperator();
    }

    //设置规格
    private void setSku(final List<SkuModel.SkuGroup> skuGroupList) {
        // Rebuilds every tag from the model list each time. The selected flags live on the
        // SkuGroup items, so the selection survives the rebuild.
        if (ObjectUtils.isNotEmpty(skuGroupList)) {
            fl_specification_tag.removeAllViews();
            fl_specification_tag.setGravity(Gravity.TOP);
            for (int i = 0; i < skuGroupList.size(); i++) {
                final SkuModel.SkuGroup skuGroup = skuGroupList.get(i);
                final TextView tv = new TextView(activity);
                ViewSetTextUtils.setTextViewText(tv, skuGroup.getSpecifications());
                tv.setBackgroundResource(R.drawable.selector_bg_fbe8e7_app_color_theme_radius5);
                // An out-of-stock tag is disabled and grey, so taps on it do nothing and it cannot
                // become selected from the UI.
                if ("无货".equals(skuGroup.getStock_status())) {
                    tv.setEnabled(false);
                    tv.setTextColor(ContextCompat.getColor(activity, R.color.fontContent4Color));
                } else {
                    // Selected state drives the background selector drawable, and the text color
                    // is set to match.
                    if (skuGroup.isSelected()) {
                        tv.setSelected(true);
                        tv.setTextColor(ContextCompat.getColor(activity, R.color.fontContent10Color));
                    } else {
                        tv.setSelected(false);
                        tv.setTextColor(ContextCompat.getColor(activity, R.color.fontContent2Color));
                    }
                }


                // Padding is 25dp on both sides and 6dp top and bottom, converted to pixels for
                // the current screen.
                tv.setPadding(DensityUtils.dp2px(activity, 25)
                        , DensityUtils.dp2px(fl_specification_tag.getContext(), 6)
                        , DensityUtils.dp2px(activity, 25)
                        , DensityUtils.dp2px(activity, 6));//设置padding
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv.setGravity(Gravity.CENTER_VERTICAL);

                FluidLayout.LayoutParams itemParams = new FluidLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each tag gets a 10dp top margin and a 6dp right margin, so tags wrap in the
                // flowing layout with even gaps.
                itemParams.setMargins(0, DensityUtils.dp2px(activity, 10), DensityUtils.dp2px(activity, 6), 0);    //为每一个标签添加点击事件
                // Tapping a selected tag clears the selection. Tapping another tag clears every
                // flag first and then marks this one, so at most one group is ever selected.
                // updateData then replaces all tag views, including this one.
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        mAmount = 1;
                        boolean selected = tv.isSelected();
                        if (selected) {
                            mSelectedSku = null;
                            skuGroup.setSelected(false);
                        } else {
                            for (SkuModel.SkuGroup item : skuGroupList) {
                                item.setSelected(false);
                            }
                            skuGroup.setSelected(true);
                            mSelectedSku = skuGroup;
                        }
                        updateData();
                    }
                });
                fl_specification_tag.addView(tv, itemParams);   //添加到父View
            }
        }
    }

    /**
     * 更新购买数量控制
     */
    private void updateQuantityOperator() {
        try {
            if (mSelectedSku == null) {
                minOrder = goodsModel.getMin_order();
                eachIncrement = goodsModel.getEach_increment();
                cycleLimitNumber = goodsModel.getCycle_limit_number();
                stock = goodsModel.getStock();
            } else {
                minOrder = mSelectedSku.getMin_order();
                eachIncrement = mSelectedSku.getEach_increment();
                cycleLimitNumber = mSelectedSku.getCycle_limit_number();
                stock = mSelectedSku.getStock();
            }

            // At or below the minimum, the amount is raised to the minimum and only plus stays
            // active. Example: minOrder "3", mAmount 1 gives 3 with subtract disabled.
            if (mAmount <= Integer.parseInt(minOrder)) {
                mAmount = Integer.parseInt(minOrder);
                tv_subtract.setEnabled(false);
                tv_plus.setEnabled(true);
            } else if (mAmount >= Integer.parseInt(cycleLimitNumber)) {//购买的数量大于限购数量
                tv_subtract.setEnabled(true);

                if (Integer.parseInt(cycleLimitNumber) == 0) {
                    if (mAmount == Integer.parseInt(stock)) {
                        tv_plus.setEnabled(false);
                    } else {
                        tv_plus.setEnabled(true);
                    }
                } else {
                    // With a real limit, an amount at or above it is cut to the limit. Example:
                    // limit "10", mAmount 12 gives 10 with plus disabled.
                    mAmount = Integer.parseInt(cycleLimitNumber);
                    tv_plus.setEnabled(false);
                }
            } else {
                tv_subtract.setEnabled(true);
                tv_plus.setEnabled(true);
            }
            // Writes the clamped amount back so the field always shows what the buttons were
            // judged against.
            et_amount.setText(String.valueOf(mAmount));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            String etAmount = et_amount.getText() == null ? "" : et_amount.getText().toString().trim();
            etAmount = TextUtils.isEmpty(etAmount) ? "0" : etAmount;

            int id = view.getId();
            if (id == R.id.tv_subtract) {
                // Subtracting is allowed only if the result stays at or above the minimum.
                // Example: minOrder "5", eachIncrement "5": text "10" becomes 5, and text "9"
                // shows the minimum message.
                if (Integer.parseInt(etAmount) >= Integer.parseInt(minOrder) + Integer.parseInt(eachIncrement)) {
                    mAmount = Integer.parseInt(etAmount) - Integer.parseInt(eachIncrement);
                    updateQuantityOperator();
                } else {
                    T.showShort("最小起订量为" + minOrder + goodsModel.getUnit());
                }
            } else if (id == R.id.tv_plus) {
                // Only plus demands a chosen specification first; subtract does not check.
                if (!isChoose()){
                    return;
                }
                // With a cycle limit of 0, stock caps the sum. Otherwise the cycle limit caps it.
                // Example: limit "12", eachIncrement "5": text "10" would give 15, so the limit
                // message is shown and the amount stays.
                if (Integer.parseInt(cycleLimitNumber) == 0) {
                    if (Integer.parseInt(etAmount) + Integer.parseInt(eachIncrement) > Integer.parseInt(stock)) {
                        T.showShort("已达到最大库存");
                    } else {
                        mAmount = Integer.parseInt(etAmount) + Integer.parseInt(eachIncrement);
                        updateQuantityOperator();
                    }
                } else {
                    if (Integer.parseInt(etAmount) + Integer.parseInt(eachIncrement) <= Integer.parseInt(cycleLimitNumber)) {
                        mAmount = Integer.parseInt(etAmount) + Integer.parseInt(eachIncrement);
                        updateQuantityOperator();
                    } else {
                        T.showShort("已达到最大限购");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
