/*
 * Builds a fixed promotion screen. findView binds the views and sets up a four-column flash-sale
 * grid and a horizontal brand strip. loadData then fills two tag rows with three identical labels
 * each, puts four default GoodsModel objects into the grid under a running countdown, and puts
 * five into the brand strip under a banner image. initView must run before loadData, because
 * getMerchantHotData uses the views and adapters that findView creates. The countdown lives in
 * mTimer: it is created once, restarted on every load and stopped in onDestroy.
 */
package com.example.yao12345.mvp.ui.activity.merchant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.ui.adapter.home.CommonGoodsGNAdapter;
import com.example.yao12345.mvp.ui.adapter.home.CommonGoodsTimeLimitAdapter;
import com.example.yao12345.mvp.ui.view.FluidLayout;
import com.example.yao12345.mvp.ui.view.recyclerview_item.ColorDividerDecoration;
import com.example.yao12345.mvp.ui.view.recyclerview_item.GridSpacingItemDecoration;
import com.example.yao12345.mvp.utils.TimerUtils;

import in.xiandan.countdowntimer.CountDownTimerSupport;
import in.xiandan.countdowntimer.OnCountDownTimerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe:热门活动
 */
public class MerchantHotActivity extends BaseActivity {

    /**
     * Flow containers that are emptied and refilled with three label TextViews on each load;
     * fl_other_tag holds full-height labels and fl_discount_tag holds wrap-height, padded labels.
     */
    private FluidLayout fl_other_tag;
    private FluidLayout fl_discount_tag;
    /**
     * 整点秒杀
     */
    private TextView tv_hours;
    /**
     * Along with tv_hours, receives the remaining time on every countdown tick through
     * TimerUtils.liveDescCountTime.
     */
    private TextView tv_min;
    private TextView tv_seconds;
    private TextView tv_time_limit_more;
    private RecyclerView rv_time_limit;
    /**
     * Adapter for the four-column flash-sale grid; it is fed mLimitData through setNewData.
     */
    private CommonGoodsTimeLimitAdapter mCommonGoodsTimeLimitAdapter;

    /**
     * 环球美品
     */
    private ImageView iv_bg_brand;
    private TextView tv_brand_more;
    private RecyclerView rv_brand;
    /**
     * Adapter for the horizontal brand strip; it is fed mBrandData.
     */
    private CommonGoodsGNAdapter mBrandGoodsAdapter;

    //计时器
    private CountDownTimerSupport mTimer;
    //2880000秒
    private Long limitTimes = 2880000L;

    /**
     * Backing lists handed to the adapters. Each load clears and refills them, so repeated loads
     * do not make them grow.
     */
    private List<GoodsModel> mLimitData = new ArrayList<>();
    private List<GoodsModel> mBrandData = new ArrayList<>();

    /**
     * Opens the screen only when FastClick.isFastClick returns true; otherwise the call does
     * nothing. No extras are passed.
     */
    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, MerchantHotActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before loadData created the timer. Stopping
        // it ends the ticks that write into this activity's text views.
        if(mTimer != null){
            mTimer.stop();
        }
    }

    @Override
    protected void initView() {
        findView();
    }

    private void findView() {
        //活动
        fl_other_tag = findViewById(R.id.fl_other_tag);
        fl_discount_tag = findViewById(R.id.fl_discount_tag);
        //整点秒杀
        tv_hours = findViewById(R.id.tv_hours);
        tv_min = findViewById(R.id.tv_min);
        tv_seconds = findViewById(R.id.tv_seconds);
        tv_time_limit_more = findViewById(R.id.tv_time_limit_more);
        rv_time_limit = findViewById(R.id.rv_time_limit);
        //环球美品
        iv_bg_brand = findViewById(R.id.iv_bg_brand);
        tv_brand_more = findViewById(R.id.tv_brand_more);
        rv_brand = findViewById(R.id.rv_brand);
        // Both init methods use the RecyclerViews bound just above, so they must stay after the
        // findViewById calls.
        initTimeLimit();
        initBrand();
    }

    /**
     * 秒杀商品
     */
    private void initTimeLimit() {
        //秒杀商品
        mCommonGoodsTimeLimitAdapter = new CommonGoodsTimeLimitAdapter();
        rv_time_limit.setAdapter(mCommonGoodsTimeLimitAdapter);
        // Four columns match the four items loaded in getMerchantHotData, so the flash-sale goods
        // fill exactly one row.
        GridLayoutManager mTLimitLayoutManager = new GridLayoutManager(this, 4);
        // With no item animator, setNewData swaps the content without change animations.
        rv_time_limit.setItemAnimator(null);
        rv_time_limit.setLayoutManager(mTLimitLayoutManager);
        // Puts 10dp of spacing between the four grid columns.
        rv_time_limit.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtils.dp2px(this, 10), false));
    }

    /**
     * 环球美品
     */
    private void initBrand() {
        mBrandGoodsAdapter = new CommonGoodsGNAdapter();
        rv_brand.setAdapter(mBrandGoodsAdapter);
        LinearLayoutManager mHotLayoutManager = new LinearLayoutManager(this);
        mHotLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The animator, white divider and layout manager are applied only while the strip has no
        // decorations yet, so a repeated call cannot stack dividers. The scroll listener below
        // sits outside this check.
        if (rv_brand.getItemDecorationCount() == 0) {
            rv_brand.setItemAnimator(null);
            rv_brand.addItemDecoration(new ColorDividerDecoration(0, Color.parseColor("#ffffff"), DensityUtils.dp2px(this, 10), 1));
            rv_brand.setLayoutManager(mHotLayoutManager);
        }
        rv_brand.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Checking only when scrolling settles opens the goods list once per gesture, not
                // on every scrolled frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滑到最右端时进入商品列表
                    if (!recyclerView.canScrollHorizontally(1)) {
                        MerChantGoodsActivity.start(mContext,"");
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    @Override
    protected void loadData() {
        getMerchantHotData();
    }

    /**
     * Tag texts and goods are fixed in code here, so every load builds the same content.
     */
    private void getMerchantHotData() {
        // Clearing first makes a repeated load replace the labels instead of appending three more.
        fl_other_tag.removeAllViews();
        fl_other_tag.setGravity(Gravity.TOP);
        for (int i = 0; i < 3; i++) {
            TextView tv = new TextView(mContext);
            ViewSetTextUtils.setTextViewText(tv, "顺丰发货");
            tv.setBackgroundResource(R.drawable.rectangle_fdf8e4_no_line_radius_1dp);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.fontContent6Color));
            tv.setPadding(DensityUtils.dp2px(mContext, 5), 0, DensityUtils.dp2px(mContext, 5), 0);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            FluidLayout.LayoutParams layoutParams = new FluidLayout.LayoutParams(FluidLayout.LayoutParams.WRAP_CONTENT, FluidLayout.LayoutParams.MATCH_PARENT);
            // The first label gets only a 3dp right margin, so the row starts flush. Later labels
            // get 3dp on both sides, which puts 3 + 3 = 6dp between neighbours.
            if (i == 0) {
                layoutParams.setMargins(0, 0, DensityUtils.dp2px(mContext, 3), 0);
            } else {
                layoutParams.setMargins(DensityUtils.dp2px(mContext, 3), 0, DensityUtils.dp2px(mContext, 3), 0);
            }
            fl_other_tag.addView(tv, layoutParams);
        }
        fl_discount_tag.removeAllViews();
        fl_discount_tag.setGravity(Gravity.TOP);
        for (int i = 0; i < 3; i++) {
            TextView tv = new TextView(mContext);
            ViewSetTextUtils.setTextViewText(tv, "买满即赠");
            tv.setBackgroundResource(R.drawable.rectangle_fad9a8_no_line_radius_1dp);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.fontContent5Color));
            tv.setPadding(DensityUtils.dp2px(mContext, 5), DensityUtils.dp2px(mContext, 2), DensityUtils.dp2px(mContext, 5), DensityUtils.dp2px(mContext, 2));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            // Unlike the MATCH_PARENT labels of the other row, these wrap their content, so the
            // 2dp top and bottom padding sets their height.
            FluidLayout.LayoutParams layoutParams = new FluidLayout.LayoutParams(FluidLayout.LayoutParams.WRAP_CONTENT, FluidLayout.LayoutParams.WRAP_CONTENT);
            if (i == 0) {
                layoutParams.setMargins(0, 0, DensityUtils.dp2px(mContext, 3), 0);
            } else {
                layoutParams.setMargins(DensityUtils.dp2px(mContext, 3), 0, DensityUtils.dp2px(mContext, 3), 0);
            }
            fl_discount_tag.addView(tv, layoutParams);
        }

        mLimitData.clear();
        // Four default-constructed items, one for each grid column.
        for (int i = 0; i < 4; i++) {
            GoodsModel model = new GoodsModel();
            mLimitData.add(model);
        }
        // Timer setup and the adapter update are posted with runOnUiThread; when called on the
        // main thread, the Runnable runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The timer is built only once; later loads reuse it, so only one listener ever
                // writes to the time views.
                if (mTimer == null) {
                    // limitTimes is in seconds, so multiplying by 1000 gives the total in
                    // milliseconds. The interval of 1000 ms fires onTick once per second.
                    mTimer = new CountDownTimerSupport(limitTimes * 1000, 1000);
                    mTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Splits the remaining milliseconds across the hour, minute and second
                            // views.
                            TimerUtils.liveDescCountTime(millisUntilFinished, tv_hours, tv_min, tv_seconds);
                        }

                        @Override
                        public void onFinish() {
                        }

                        @Override
                        public void onCancel() {
                            mTimer.stop();
                        }
                    });
                }
                // Resetting before starting makes every load count down from the full limitTimes
                // again instead of resuming.
                mTimer.reset();
                mTimer.start();
                mCommonGoodsTimeLimitAdapter.setNewData(mLimitData);
            }
        });

        mBrandData.clear();
        // Five default-constructed items for the brand strip.
        for (int i = 0; i < 5; i++) {
            GoodsModel model = new GoodsModel();
            mBrandData.add(model);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Glide loads the banner into iv_bg_brand, and the five brand items are then
                // shown.
                GlideImgManager.glideLoader(mContext, "http://oss.shop.example/images/1/2019/10/xN1zI8fFz16RUkV7fNQ71N11i7U1Jj.png", iv_bg_brand);
                mBrandGoodsAdapter.setNewData(mBrandData);
            }
        });
    }

    @Override
    public void unLogin() {

    }

    @Override
    public BasePresenter initPresenter() {
        // Returns no presenter because this screen builds its content locally.
        return null;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_merchant_hot;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "热门活动";
    }
}
