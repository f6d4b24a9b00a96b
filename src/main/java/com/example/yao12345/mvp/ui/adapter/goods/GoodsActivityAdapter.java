/*
 * Shows promotional goods rows, each with a live countdown to the start or end of its activity.
 * setNewData stops any running timer, installs the list and schedules a LimitTask every second.
 * Each tick is posted to the main-looper handler, which lowers each unpaused item's below_time or
 * over_time string by one second in place and sends one message per row. The handler turns those
 * messages into notifyItemChanged calls, so convert re-reads the times and redraws the digits.
 * Tapping a row opens goods detail, and tapping the merchant block opens the merchant's goods
 * page.
 */
package com.example.yao12345.mvp.ui.adapter.goods;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.imageview.RadiusImageView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantModel;
import com.example.yao12345.mvp.ui.activity.goods.GoodsDetailActivity;
import com.example.yao12345.mvp.ui.activity.merchant.MerChantGoodsActivity;
import com.example.yao12345.mvp.ui.view.FluidLayout;
import com.example.yao12345.mvp.utils.TimerUtils;
import com.example.yao12345.mvp.utils.ViewUtil;
import com.example.yao12345.mvp.utils.assist.AssistUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GoodsActivityAdapter extends BaseQuickAdapter<GoodsResponseModel, GoodsActivityAdapter.ViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Read in convert, so a change shows on the next bind of each row.
     */
    private boolean isShowMerchant = true;

    /**
     * Null after destroy; setNewData creates a new Timer when it finds none.
     */
    private Timer mTimer;
    /**
     * The Timer thread posts each tick to this main-looper handler, which also turns each item's
     * tick into a partial rebind of one row, whose position is in arg1.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                notifyItemChanged(msg.arg1, "update-time");
            }
        }
    };

    public void setShowMerchant(boolean showMerchant) {
        isShowMerchant = showMerchant;
    }

    /**
     * A TimerTask can be scheduled only once, so destroy swaps in a fresh instance for the next
     * setNewData.
     */
    private LimitTask mTask;

    public GoodsActivityAdapter() {
        super(R.layout.item_goods_activity);
        mTask = new LimitTask();
        // The adapter is its own item click listener; see onItemClick.
        setOnItemClickListener(this);
    }

    @Override
    public void setNewData(List<GoodsResponseModel> data) {
        // Without this step, scheduling the same task again would throw IllegalStateException, and
        // a second timer would double the tick rate.
        destroy();
        super.setNewData(data);
        if (null == mTimer) {
            mTimer = new Timer();
        }
        // A delay of 0 and a period of 1000 ms give a first tick at once, so the displayed times
        // drop by one second right after the data is set.
        mTimer.schedule(mTask, 0, 1000);
    }

    /**
     * Can be called more than once. It removes posted tick runnables and pending row messages
     * alike, cancels the timer (a task already running still finishes) and leaves an unscheduled
     * task ready.
     */
    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        if (mTask != null) {
            mTask = new LimitTask();
        }
    }

    @Override
    protected void convert(GoodsActivityAdapter.ViewHolder helper, GoodsResponseModel item) {
        if (null != item) {
            GoodsModel product_info = item.getProduct_info();
            MerchantModel company_info = item.getCompany_info();

            if (ObjectUtils.isNotEmpty(product_info)) {
                GlideImgManager.glideLoader(mContext, product_info.getCover_img(), helper.iv_goods_pic);
                // With unit "盒" and is_show_qi_word "1", the tag becomes "起/盒"; otherwise it is
                // "/盒".
                String tag = "/" + product_info.getUnit();
                if ("1".equals(product_info.getIs_show_qi_word())) {
                    tag = "起" + tag;
                }

                ViewSetTextUtils.setTextViewText(helper.tv_goods_title, product_info.getProduct_name());
                ViewSetTextUtils.setTextViewText(helper.tv_enterprise_name, product_info.getProduct_enterprise());
                ViewSetTextUtils.setTextViewText(helper.tv_goods_specification, "规格：", product_info.getSpecifications());
                ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_tag, tag);
                ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_num, "已售:", product_info.getSold_number(), "件");
                String activity_type = item.getProduct_info().getActivity_type();

                ViewSetTextUtils.setTextViewText(helper.tv_goods_origin_price, mContext.getString(R.string.rmb_symbol), product_info.getOriginal_price());
                ViewUtil.addStrikeLine(helper.tv_goods_origin_price);
                helper.tv_goods_origin_price.setVisibility(View.VISIBLE);

                ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price, product_info.getActivity_price());

                // limit_count "5" gives "限购5件"; an empty count gives an empty label.
                String activity_value = ObjectUtils.isNotEmpty(product_info.getLimit_count()) ? "限购" + product_info.getLimit_count() + "件" : "";

                if (ObjectUtils.isNotEmpty(product_info.getLimit_count())) {
                    // Parsing as a double makes both "0" and "0.0" show "抢购中"; non-numeric text
                    // throws NumberFormatException.
                    double limit_count = Double.parseDouble(product_info.getLimit_count());
                    if (limit_count == 0.0) {
                        activity_value = "抢购中";
                    }

                }
                ViewSetTextUtils.setTextViewText(helper.tv_activity_value, activity_value);
                helper.ll_activity.setVisibility(View.VISIBLE);

                // The sales tag is hidden for the four recognised activity types and shown again
                // only in the final else branch.
                helper.tv_goods_sales_tag.setVisibility(View.GONE);
                if ("秒杀".equals(activity_type)) {
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "秒杀");
                } else if ("特价".equals(activity_type)) {
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "特价");
                } else if ("一口价".equals(activity_type)) {
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "一口价");
                } else if ("买赠".equals(activity_type)) {
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "买赠");
                    // For buy-and-gift, the label shows the buy and give counts, and the price
                    // shown is the original price with no struck-through price.
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_value, "买", product_info.getActivity_buy_number(), "送", product_info.getActivity_give_number());

                    ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price, product_info.getOriginal_price());
                    helper.tv_goods_origin_price.setVisibility(View.GONE);
                } else {
                    // Any other type hides the activity block and the struck price and sells at
                    // the original price.
                    helper.tv_goods_sales_tag.setVisibility(View.VISIBLE);
                    helper.ll_activity.setVisibility(View.GONE);
                    helper.tv_goods_origin_price.setVisibility(View.GONE);
                    ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price, product_info.getOriginal_price());
                }

                ViewSetTextUtils.setTextViewText(helper.tv_tips, product_info.getProduct_label());

                helper.rl_merchant.setVisibility(isShowMerchant ? View.VISIBLE : View.GONE);
                helper.v_show.setVisibility(isShowMerchant ? View.VISIBLE : View.GONE);

                // Seconds left, with below_time (before start) taking precedence over over_time.
                // For example, below "0" and over "90" give "后结束" and 90; if both are 0, the value
                // stays 0 and the timer block is hidden.
                Long product_limit_over_time = 0L;
                // Long.parseLong throws on null, empty or non-numeric text, so both time strings
                // must hold whole numbers.
                Long below_time = Long.parseLong(product_info.getBelow_time());
                Long over_time = Long.parseLong(product_info.getOver_time());
                if (below_time > 0) {
                    helper.tv_time_tag.setText("后开始");
                    helper.tv_start_tips.setText("超值特惠 即将开始...");
                    product_limit_over_time = below_time;
                } else {
                    if (over_time > 0) {
                        helper.tv_start_tips.setText("超值特惠 抢购中...");
                        helper.tv_time_tag.setText("后结束");
                        product_limit_over_time = over_time;
                    }
                }

                //如果开始时间结束时间都为0，说明没有活动
                helper.setVisible(R.id.ll_time_limit, below_time > 0 || over_time > 0);
                // Seconds are turned into milliseconds for TimerUtils; 90 becomes 90000.
                TimerUtils.liveDescCountTime(product_limit_over_time * 1000, helper.tv_hours, helper.tv_min, helper.tv_seconds);
            }

            if (ObjectUtils.isNotEmpty(company_info)) {
                GlideImgManager.glideLoader(mContext, item.getCompany_info().getSymbol(), helper.iv_merchant_logo);
                ViewSetTextUtils.setTextViewText(helper.tv_merchant_name, company_info.getShort_name());
                ViewSetTextUtils.setTextViewText(helper.tv_now_sales, "在售商品：", company_info.getProduct_number());

                List<String> tag_values = AssistUtils.stringToList(company_info.getLabel());
                AssistUtils.setOtherTag(mContext, helper.fl_tag, tag_values);

                helper.rl_merchant.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // company_info is effectively final, so the listener opens the merchant of
                        // the item bound at that time.
                        MerChantGoodsActivity.start(mContext, company_info.getCompany_id());
                    }
                });
            }


        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GoodsResponseModel item = (GoodsResponseModel) adapter.getItem(position);
        // Opens the detail page by the product id of the item at the tapped position.
        GoodsDetailActivity.start(mContext, item.getProduct_info().getProduct_id());
    }


    /**
     * An inner class, so it reaches mData and mHandler of this adapter.
     */
    public class LimitTask extends TimerTask {
        @Override
        public void run() {
            // The tick runs on the main thread, where rows are bound and the list changes, so the
            // Timer thread touches neither.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // An empty list sends no row messages.
                    if (mData.isEmpty()) {
                        return;
                    }

                    int size = mData.size();
                    for (int i = 0; i < size; i++) {
                        GoodsResponseModel goodsResponseModel = mData.get(i);
                        GoodsModel product_info = goodsResponseModel.getProduct_info();
                        // The pause flag lives on the model, so a paused item keeps being skipped
                        // on every later tick.
                        if (product_info.isPause()) {
                            continue;
                        }
                        Long below_time = Long.parseLong(product_info.getBelow_time());
                        Long over_time = Long.parseLong(product_info.getOver_time());
                        int timeType = 1;
                        long product_limit_over_time = 0;

                        // Times are worked in milliseconds less one tick: below_time "5" gives
                        // 4000, which is stored back below as "4".
                        if (below_time > 0) {
                            product_limit_over_time = below_time * 1000 - 1000;
                        } else {
                            if (over_time > 0) {
                                timeType = 2;
                                product_limit_over_time = over_time * 1000 - 1000;
                            }
                        }
                        // At zero the item is paused, so its row stops updating on later ticks; with both
                        // times 0 it pauses on the first tick. A start countdown that reaches zero while the
                        // end time is still positive hands on to the end countdown instead.
                        if (product_limit_over_time <= 0) {
                            product_info.setPause(timeType == 2 || over_time <= 0);
                            if (timeType == 1) {
                                product_info.setBelow_time("0");
                            } else {
                                product_info.setOver_time("0");
                            }
                        }

                        // Example: with below "1" and over "60", the value reaches 0 with timeType
                        // 1. The item is not paused because over is still positive, below becomes
                        // "0", and the next tick counts over from 60 to 59.
                        if (timeType == 1) {
                            product_info.setBelow_time(String.valueOf(product_limit_over_time / 1000));
                        } else {
                            product_info.setOver_time(String.valueOf(product_limit_over_time / 1000));
                        }
                        // One message per unpaused item; arg1 is its index in mData, which the
                        // handler passes to notifyItemChanged.
                        Message msg = mHandler.obtainMessage(1);
                        msg.arg1 = i;
                        mHandler.sendMessage(msg);
                    }
                }
            });
        }
    }

    /**
     * Looks up every view of item_goods_activity once per holder, so convert reaches them as
     * fields; the outer adapter can read these private fields because the class is nested.
     */
    public static class ViewHolder extends BaseViewHolder {
        private FluidLayout fl_tag;
        private LinearLayout ll_activity;
        private TextView tv_activity_tag;
        private TextView tv_activity_value;

        private TextView tv_hours;
        private TextView tv_min;
        private TextView tv_seconds;
        private TextView tv_time_tag;
        private TextView tv_goods_title;
        private TextView tv_start_tips;
        private TextView tv_goods_sales_price;
        private TextView tv_goods_sales_tag;
        private TextView tv_goods_origin_price;
        private TextView tv_tips;
        private TextView tv_goods_sales_num;
        private RadiusImageView iv_goods_pic;
        private RadiusImageView iv_merchant_logo;
        private TextView tv_merchant_name;
        private TextView tv_enterprise_name;
        private TextView tv_goods_specification;
        private LinearLayout ll_detail;
        private LinearLayout ll_time_limit;
        private RelativeLayout rl_merchant;
        private View v_show;
        private TextView tv_now_sales;

        public ViewHolder(View view) {
            super(view);
            fl_tag = (FluidLayout) view.findViewById(R.id.fl_tag);
            ll_activity = (LinearLayout) view.findViewById(R.id.ll_activity);
            tv_activity_tag = (TextView) view.findViewById(R.id.tv_activity_tag);
            tv_activity_value = (TextView) view.findViewById(R.id.tv_activity_value);
            tv_hours = (TextView) view.findViewById(R.id.tv_hours);
            tv_min = (TextView) view.findViewById(R.id.tv_min);
            tv_seconds = (TextView) view.findViewById(R.id.tv_seconds);
            tv_time_tag = (TextView) view.findViewById(R.id.tv_time_tag);
            tv_goods_title = (TextView) view.findViewById(R.id.tv_goods_title);
            tv_start_tips = (TextView) view.findViewById(R.id.tv_start_tips);
            tv_goods_sales_price = (TextView) view.findViewById(R.id.tv_goods_sales_price);
            tv_goods_sales_tag = (TextView) view.findViewById(R.id.tv_goods_sales_tag);
            tv_goods_origin_price = (TextView) view.findViewById(R.id.tv_goods_origin_price);
            tv_tips = (TextView) view.findViewById(R.id.tv_tips);
            tv_goods_sales_num = (TextView) view.findViewById(R.id.tv_goods_sales_num);
            iv_goods_pic = (RadiusImageView) view.findViewById(R.id.iv_goods_pic);
            iv_merchant_logo = (RadiusImageView) view.findViewById(R.id.iv_merchant_logo);
            tv_merchant_name = (TextView) view.findViewById(R.id.tv_merchant_name);
            tv_enterprise_name = (TextView) view.findViewById(R.id.tv_enterprise_name);
            tv_goods_specification = (TextView) view.findViewById(R.id.tv_goods_specification);
            ll_detail = (LinearLayout) view.findViewById(R.id.ll_detail);
            ll_time_limit = (LinearLayout) view.findViewById(R.id.ll_time_limit);
            rl_merchant = (RelativeLayout) view.findViewById(R.id.rl_merchant);
            v_show = (View) view.findViewById(R.id.v_show);
            tv_now_sales = (TextView) view.findViewById(R.id.tv_now_sales);
        }
    }
}
