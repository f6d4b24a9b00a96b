/*
 * Shows a list of coupons, each row with its discount, coupon kind, usage rules, claim or use
 * button and an optional start or end countdown. convert binds each row from a CouponModel. A
 * java.util.Timer fires LimitTask every second; it hops onto the main thread, counts down
 * below_time and over_time in the models, and asks mHandler to refresh each ticking row.
 * setNewData and addData stop the timer with destroy before changing the list and restart it with
 * reset afterwards. An optional limited mode shows only mCount rows plus any header and footer.
 */
package com.example.yao12345.mvp.ui.adapter.merchant;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.mvplibrary.view.layout.NestRelativeLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;
import com.example.yao12345.mvp.utils.TimerUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import yyydjk.com.library.CouponView;

public class CommonCouponAdapter extends BaseQuickAdapter<CouponModel, CommonCouponAdapter.ViewHolder> {

    /**
     * When false, the countdown strip stays hidden for every row, even if the coupon has time
     * left.
     */
    private boolean isShowTime = false;
    /**
     * Limited mode: getItemCount reports mCount data rows instead of the whole list. It is set
     * through setShowOnlyCount or setShowOnlyTwo.
     */
    private boolean isShowOnlyCount = false;
    private int mCount = 2;
    /**
     * When true, every coupon is labelled and explained as a platform coupon, whatever its
     * platform or coupons_type.
     */
    private boolean isPlatCoupon = false;
    /**
     * When true, claimed coupons show their end date instead of the text giving a number of days
     * after claiming.
     */
    private boolean mineCoupon = false;

    /**
     * When true, convert draws the card, texts, border and arrow icons in grey shades instead of
     * the red and dark styling.
     */
    private boolean isShowEnable = false;

    public void setMineCoupon(boolean mineCoupon) {
        this.mineCoupon = mineCoupon;
    }

    public boolean isPlatCoupon() {
        return isPlatCoupon;
    }

    public void setPlatCoupon(boolean platCoupon) {
        isPlatCoupon = platCoupon;
    }

    public boolean isShowEnable() {
        return isShowEnable;
    }

    public void setShowEnable(boolean showEnable) {
        isShowEnable = showEnable;
    }

    public void setShowTime(boolean isShowTime) {
        this.isShowTime = isShowTime;
    }

    public boolean isShowOnlyCount() {
        return isShowOnlyCount;
    }

    /**
     * Unlike the two-argument form, this only stores the flag and doesn't refresh the list, so the
     * row count changes at the next notify.
     */
    public void setShowOnlyCount(boolean showOnlyCount) {
        isShowOnlyCount = showOnlyCount;
    }

    /**
     * Turns on limited mode fixed at two rows.
     */
    public void setShowOnlyTwo(boolean showOnlyCount){
        setShowOnlyCount(showOnlyCount,2);
    }
    /**
     * Stores both values and refreshes the whole list, so getItemCount and getItemViewType apply
     * the new limit at once.
     */
    public void setShowOnlyCount(boolean showOnlyCount,int count){
        isShowOnlyCount = showOnlyCount;
        mCount = count;
        notifyDataSetChanged();
    }

    public CommonCouponAdapter() {
        super(R.layout.item_common_coupon);
    }

    @Override
    public int getItemCount() {
        // Counts mCount data rows plus one for a header and one for a footer when present. With
        // the default 2 and both present, that is 2 + 1 + 1 = 4.
        if(isShowOnlyCount) {
            int count = mCount;
            if (getHeaderLayoutCount() != 0) {
                count++;
            }
            if (getFooterLayoutCount() != 0) {
                count++;
            }
            return count;
        }
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // In limited mode the row after the mCount data rows is the footer, not a further item.
        if (isShowOnlyCount && getFooterLayoutCount() != 0 && position == getHeaderLayoutCount() + mCount) {
            return FOOTER_VIEW;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void setNewData(List<CouponModel> data) {
        // Stops the old ticking first, so no pending tick or refresh touches positions of the list
        // being replaced.
        destroy();
        super.setNewData(data);
        // Starts a fresh LimitTask with no delay, then once per second.
        reset();
    }

    @Override
    public void addData(Collection<? extends CouponModel> newData) {
        // Same stop, change and restart order as setNewData, since appended items need ticking
        // too.
        destroy();
        super.addData(newData);
        reset();
    }

    /**
     * LimitTask posts its ticks to the main looper, and row refreshes come through it too, where
     * notifyItemChanged must be called.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            // Message code 1 is sent by LimitTask, with arg1 holding the adapter position, header
            // rows included.
            if (msg.what == 1) {
                notifyItemChanged(msg.arg1, "update-time");
            }
        }
    };
    /**
     * Created lazily in reset and dropped in destroy.
     */
    private Timer mTimer;
    /**
     * A TimerTask can be scheduled only once, so destroy swaps in a new instance before the next
     * reset.
     */
    private LimitTask mTask = new LimitTask();

    public void reset(){
        if(mTimer == null){
            mTimer = new Timer();
        }
        // java.util.Timer throws IllegalStateException if mTask was already scheduled or
        // cancelled, so destroy must run before a second reset.
        mTimer.schedule(mTask,0,1000L);
    }
    public void destroy(){
        // This drops ticks and updates still queued by the old task, whose positions refer to the
        // previous list.
        mHandler.removeCallbacksAndMessages(null);
        if(mTimer!=null){
            // cancel ends the timer thread after any running tick, and purge removes cancelled
            // tasks from its queue.
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        if(mTask!=null){
            // The old task stays tied to the cancelled timer and can't be scheduled again.
            mTask = new LimitTask();
        }
    }

    @Override
    protected void convert(ViewHolder helper, CouponModel item) {
        if(item==null)return;
        boolean first = item.isHead();
        String status = item.getCoupons_status();
        String type = item.getType();
        String platform = item.getPlatform();
        String coupons_type = item.getCoupons_type();
        String full_amount = item.getFull_amount();
        String receiveDate = item.getValid_date();
        String validDate = item.getEnd_time();
        List<String> showList = new ArrayList<>();
        // Two wordings of the same threshold: the short line under the amount and the longer hint
        // inside the card.
        ViewSetTextUtils.setTextViewText(helper.tv_discount2,"满",full_amount,"元可用");

        ViewSetTextUtils.setTextViewText(helper.tv_coupon_content,"已满",full_amount,"元，下单即可使用");

        // Type "1" shows the reduce amount with tv_discount_tag visible. Any other type shows the
        // discount followed by 折, so "8.5" becomes 8.5折.
        if ("1".equals(type)) {//1.满减（减XX元）  其他.折扣（打xx折）
            helper.tv_discount_tag.setVisibility(View.VISIBLE);
            ViewSetTextUtils.setTextViewText(helper.tv_discount, item.getReduce_amount());
        } else {
            helper.tv_discount_tag.setVisibility(View.GONE);
            ViewSetTextUtils.setTextViewText(helper.tv_discount, item.getDiscount(), "折");
        }
        String couponType;
        // The platform branch wins over coupons_type. Every branch adds two rule lines to
        // showList, and the expiry line after the chain makes three, shown in the expandable list
        // under the card.
        if(isPlatCoupon || "system".equals(platform)){//平台券与商家优惠可同时叠加享用
            showList.add("平台券与商家优惠可同时叠加享用");
            showList.add("此优惠券需要满"+full_amount+"元可使用");
            couponType = "平台券";
        }else if ("1".equals(coupons_type)) {//优惠券类型 1.单品券 2.专区券 其他.全店券
            showList.add("折扣商品与商家优惠券不能同时享用");
            showList.add("此优惠券需要满"+full_amount+"元可使用，所属商店【"+item.getCompany_name()+"】");
            couponType = "单品券";
        } else if ("2".equals(coupons_type)) {
            showList.add("折扣商品与商家优惠券不能同时享用");
            showList.add("此优惠券需要满"+full_amount+"元可使用，所属商店【"+item.getCompany_name()+"】");
            couponType = "专区券";
        } else {
            showList.add("折扣商品与商家优惠券不能同时享用");
            showList.add("此优惠券需要满"+full_amount+"元可使用，所属商店【"+item.getCompany_name()+"】");
            couponType = "全店券";
        }
        showList.add("超时未使用优惠券作废");
        ViewSetTextUtils.setTextViewText(helper.tv_coupon_type,couponType);
        ViewSetTextUtils.setTextViewText(helper.tv_coupon_name, item.getCoupons_name());
        // Only rows marked as head show the status bar, and its one-key take button only while the
        // status is 未领取.
        if(first){
            helper.ll_status.setVisibility(View.VISIBLE);
            if("未领取".equals(status)){
                helper.tv_one_key_take.setVisibility(View.VISIBLE);
            }else {
                helper.tv_one_key_take.setVisibility(View.GONE);
            }
        }else {
            helper.ll_status.setVisibility(View.GONE);
        }

        // Holds seconds, not milliseconds; it is scaled by 1000 only for TimerUtils below. If it
        // stays 0, the countdown is hidden.
        Long millis = 0L;// 0 表示不展示
        String timeTag = "";
        // Both values must be decimal strings, or Long.parseLong throws NumberFormatException.
        // LimitTask rewrites them each second.
        long time_below = Long.parseLong(item.getBelow_time());//距离开始 S
        long time_over = Long.parseLong(item.getOver_time());//距离结束 S
        //按状态选择倒计时：距开始或距结束，其余状态无倒计时
        if("未开始".equals(status)){
            if(time_below>0){
                timeTag = "距开始";//距离开始时间
                millis = time_below;
            }
        }else if("未领取".equals(status)){
            if(time_below>0){
                timeTag = "距开始";//距离开始时间
                millis = time_below;
                status = "未开始";
            }else if(time_over>0){
                timeTag = "距结束";//距离结束时间
                millis = time_over;
            }
        }else if("已领取".equals(status) || "去使用".equals(status)){
            if(time_over>0){
                timeTag = "距结束";//距离结束时间
                millis = time_over;
            }
        }

        String timeData = "";
        // Integer.parseInt runs only for claimed or to-use statuses, because && short-circuits.
        // For example, receiveDate "7" gives 领取后7天内有效, while other statuses, a value of 0 or
        // below, or mineCoupon give the end time.
        if(("已领取".equals(status)||"去使用".equals(status)) && Integer.parseInt(receiveDate)>0 && !mineCoupon) {
            timeData = "领取后"+receiveDate+"天内有效";
        }else {
            timeData = "有效期至"+validDate;
        }

        // On a head row, a coupon that has not started reads 可领取 rather than 未开始.
        if("未开始".equals(status) && first){
            ViewSetTextUtils.setTextViewText(helper.tv_status, "可领取");
        }else {
            ViewSetTextUtils.setTextViewText(helper.tv_status, status);
        }
        ViewSetTextUtils.setTextViewText(helper.tv_tips,timeData);
        ViewSetTextUtils.setTextViewText(helper.tv_take, status);
        // Only 未领取 and 去使用 get the red button; every other status, including the two named here,
        // gets the grey one.
        if("未开始".equals(status) || "不可使用".equals(status)){
            helper.ll_take.setBackgroundResource(R.drawable.shape_bg_coupon_grey);
            helper.tv_take.setTextColor(Color.parseColor("#F8F8F8"));
        }else {
            if("未领取".equals(status)|| "去使用".equals(status)){
                helper.ll_take.setBackgroundResource(R.drawable.shape_bg_ff2000_ff4a38);
                helper.tv_take.setTextColor(Color.WHITE);
            }else  {//其他状态
                helper.ll_take.setBackgroundResource(R.drawable.shape_bg_coupon_grey);
                helper.tv_take.setTextColor(Color.parseColor("#F8F8F8"));
            }
        }

        // Each view is set in both branches, because recycled holders keep whatever styling the
        // previous item left.
        if(isShowEnable){
            helper.cv_view.setBackgroundResource(R.drawable.shape_bg_coupon_grey);
            helper.rl_coupon_type.setBackgroundResource(R.drawable.shape_bg_coupon_grey);
            helper.tv_coupon_name.setTextColor(Color.parseColor("#CCCCCC"));
            helper.tv_tips.setTextColor(Color.parseColor("#CCCCCC"));
            helper.tv_coupon_content.setTextColor(Color.parseColor("#CCCCCC"));
            helper.tv_use_tag.setTextColor(Color.parseColor("#CCCCCC"));
            helper.ll_bg_coupon.setBorderColor(Color.parseColor("#CCCCCC"));
        }else {
            helper.cv_view.setBackgroundResource(R.drawable.shape_bg_ff2000_ff4a38);
            helper.rl_coupon_type.setBackgroundResource(R.drawable.shape_bg_ff2000_ff4a38);
            helper.tv_coupon_name.setTextColor(Color.BLACK);
            helper.tv_tips.setTextColor(Color.parseColor("#9B9B9B"));
            helper.tv_coupon_content.setTextColor(Color.parseColor("#333333"));
            helper.tv_use_tag.setTextColor(Color.parseColor("#333333"));
            helper.ll_bg_coupon.setBorderColor(Color.parseColor("#DCB092"));
        }

        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");//格式化成Date
        //优惠券过期的判断（当前时间是 大于过期时间）
        boolean overDate = false;
        // If end_time doesn't parse, overDate stays false, and only millis and isShowTime decide
        // whether the countdown shows.
        try {
            long endDateTime = simpleDateFormat.parse(item.getEnd_time()).getTime();
            long currentTime = new Date().getTime();
            if(currentTime>endDateTime){
                overDate = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        ViewSetTextUtils.setTextViewText(helper.tv_time_tag, timeTag);
        TimerUtils.liveDescCountTime(millis*1000,helper.tv_hours,helper.tv_min,helper.tv_seconds);
        // For example, status 已领取 with over_time "90", isShowTime true and end_time still ahead
        // shows the strip with 距结束 and 90 seconds.
        helper.ll_time_limit.setVisibility(millis>0 && isShowTime && !overDate ? View.VISIBLE:View.GONE);

        // The expanded flag lives on the model, so it survives rebinding and recycling.
        if(item.isShow()){
            helper.ll_coupon_use.setVisibility(View.VISIBLE);
            if(isShowEnable){
                helper.iv_tag.setImageResource(R.mipmap.ic_coupon_up_grey);
            }else {
                helper.iv_tag.setImageResource(R.mipmap.ic_coupon_up_can_normal);
            }
        }else {
            helper.ll_coupon_use.setVisibility(View.GONE);
            if(isShowEnable){
                helper.iv_tag.setImageResource(R.mipmap.ic_coupon_down_grey);
            }else {
                helper.iv_tag.setImageResource(R.mipmap.ic_coupon_down_can_normal);
            }
        }
        // A new child adapter and layout manager are built on each bind and fed the three rule
        // lines.
        MerchantGoodsCouponDialogShowAdapter childAdapter = new MerchantGoodsCouponDialogShowAdapter();
        childAdapter.setShowEnable(isShowEnable);
        helper.rv_coupon_use.setAdapter(childAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        helper.rv_coupon_use.setItemAnimator(null);
        helper.rv_coupon_use.setLayoutManager(manager);
        childAdapter.setNewData(showList);

        helper.ll_use_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setShow(!item.isShow());//点击展开或收起使用说明
                // getLayoutPosition already includes header rows, matching the positions
                // notifyItemChanged expects.
                notifyItemChanged(helper.getLayoutPosition());
            }
        });
        // These two views report taps through the adapter's child click listener rather than
        // through this method.
        helper.addOnClickListener(R.id.tv_one_key_take);
        helper.addOnClickListener(R.id.ll_take);
    }

    /**
     * Looks up each view the holder keeps once, so convert can bind without repeated findViewById
     * calls.
     */
    public static class ViewHolder extends BaseViewHolder {
        private LinearLayout ll_status;
        private TextView tv_status;
        private TextView tv_one_key_take;
        private TextView tv_discount;
        private TextView tv_discount_tag;
        private TextView tv_coupon_type;
        private TextView tv_coupon_name;
        private TextView tv_discount2;
        private TextView tv_tips;
        private LinearLayout ll_use_tag;
        private NestRelativeLayout ll_take;
        private TextView tv_take;
        private TextView tv_coupon_content;
        private ImageView iv_tag;
        private NestLinearLayout ll_coupon_use;
        private RecyclerView rv_coupon_use;
        private LinearLayout ll_time_limit;
        private TextView tv_hours;
        private TextView tv_min;
        private TextView tv_seconds;
        private TextView tv_time_tag;

        private CouponView cv_view;
        private NestRelativeLayout rl_coupon_type;
        private TextView tv_use_tag;
        private NestLinearLayout ll_bg_coupon;

        public ViewHolder(View view) {
            super(view);
            ll_status = view.findViewById(R.id.ll_status);
            tv_status = view.findViewById(R.id.tv_status);
            tv_one_key_take = view.findViewById(R.id.tv_one_key_take);
            tv_discount = view.findViewById(R.id.tv_discount);
            tv_discount_tag = view.findViewById(R.id.tv_discount_tag);
            tv_coupon_type = view.findViewById(R.id.tv_coupon_type);
            tv_coupon_name = view.findViewById(R.id.tv_coupon_name);
            tv_discount2 = view.findViewById(R.id.tv_discount2);
            tv_tips = view.findViewById(R.id.tv_tips);
            ll_use_tag = view.findViewById(R.id.ll_use_tag);
            ll_take = view.findViewById(R.id.ll_take);
            tv_take = view.findViewById(R.id.tv_take);
            tv_coupon_content = view.findViewById(R.id.tv_coupon_content);
            iv_tag = view.findViewById(R.id.iv_tag);
            ll_coupon_use = view.findViewById(R.id.ll_coupon_use);
            rv_coupon_use = view.findViewById(R.id.rv_coupon_use);
            ll_time_limit = view.findViewById(R.id.ll_time_limit);
            tv_hours = view.findViewById(R.id.tv_hours);
            tv_min = view.findViewById(R.id.tv_min);
            tv_seconds = view.findViewById(R.id.tv_seconds);
            tv_time_tag = view.findViewById(R.id.tv_time_tag);
            cv_view = view.findViewById(R.id.cv_view);
            rl_coupon_type = view.findViewById(R.id.rl_coupon_type);
            tv_use_tag = view.findViewById(R.id.tv_use_tag);
            ll_bg_coupon = view.findViewById(R.id.ll_bg_coupon);
        }
    }

    /**
     * Runs once per second on the main thread. For each item that isn't paused, it takes one
     * second off below_time while that is above zero, otherwise off over_time. For example,
     * below_time "5" becomes "4". A countdown that reaches zero pauses the item, so it stops
     * ticking, unless it is the start countdown and over_time is still above zero: then the end
     * countdown runs next.
     */
    public class LimitTask extends TimerTask {
        @Override
        public void run() {
            // The tick runs on the main thread, where rows are bound and the list changes, so the
            // Timer thread touches neither.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The list may be emptied between ticks.
                    if(mData.isEmpty()){
                        return;
                    }
                    int size = mData.size();
                    // type and millis are reassigned by each branch below, so values from one item
                    // never carry over to the next.
                    int type = 0;
                    long millis = 0L;
                    for (int i = 0; i < size; i++) {
                        CouponModel item = mData.get(i);
                        if(!item.isPause()){//时间没有结束的情况下
                            Long time_before = Long.parseLong(item.getBelow_time());//距离开始 S
                            Long time_end = Long.parseLong(item.getOver_time());//距离结束 S
                            // Trace for below "1" and over "60": millis is 0, the item is not
                            // paused because over stays above zero, and below becomes "0". The
                            // next tick counts over down to 59.
                            if(time_before>0){
                                type = 1;//开始的时间
                                millis = time_before*1000L - 1000L;//ms
                            }else if(time_end>0){
                                type = 2;//结束的时间
                                millis = time_end*1000L - 1000L;//ms
                            }else {
                                type = 1;
                                millis = 0L;
                            }
                            // millis here is exactly 0, since each branch above starts from at
                            // least one second or sets 0. The "0" written here is written again
                            // from millis/1000 just after.
                            if(millis<=0){
                                // For example, below "0" and over "1" give type 2 and millis 0, so
                                // the item is paused with over_time "0".
                                item.setPause(type == 2 || time_end <= 0);//停止计时
                                if (type == 1) {
                                    item.setBelow_time("0");
                                } else {
                                    item.setOver_time("0");
                                }
                            }
                            if (type == 1) {
                                item.setBelow_time(String.valueOf(millis/1000L));
                            } else {
                                item.setOver_time(String.valueOf(millis/1000L));
                            }
                            // A row is refreshed on each tick it counted, including the tick that
                            // paused it, so it shows the final 0. Paused items send nothing
                            // afterwards.
                            Message msg = mHandler.obtainMessage(1);
                            // Adding the header count turns the data index into an adapter
                            // position.
                            msg.arg1 = getHeaderLayoutCount()+i;
                            mHandler.sendMessage(msg);
                        }
                    }
                }
            });
        }
    }
}
