/*
 * Shows a list of activity sections, each with a horizontal goods list, in two row kinds: a plain
 * section (type 1) and a timed section (type 2) with a countdown. setNewData starts a
 * java.util.Timer that fires LimitTask each second. Each tick is posted to the main thread, lowers
 * every unpaused item's remaining seconds by one, and for timed items sends a message that the
 * handler uses to redraw that row. helperMap links adapter positions to bound holders so those
 * messages can find the row, and convert keeps it current. destroy stops the timer and drops
 * queued work, and setNewData calls it before each restart.
 */
package com.example.yao12345.mvp.ui.adapter.home;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.data.bean.home.ActivityResponseModel;
import com.example.yao12345.mvp.ui.activity.goods.GoodsMerchantActivityGActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsMerchantCommonLActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsPlatformActivityGActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsPlatformCommonLActivity;
import com.example.yao12345.mvp.ui.activity.merchant.MerChantGoodsActivity;
import com.example.yao12345.mvp.ui.view.recyclerview_item.ColorDividerDecoration;
import com.example.yao12345.mvp.utils.TimerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ActivityAdapter extends BaseMultiItemQuickAdapter<ActivityResponseModel, BaseViewHolder> {

    /**
     * When true, plain sections open the merchant goods page once their goods list is scrolled to
     * its right end.
     */
    private boolean isScroll = false;
    /**
     * 1 sends the "more" links to the platform pages; any other value sends them to the merchant
     * pages with merchantId.
     */
    private int type = 1;
    private String merchantId;
    /**
     * Maps an adapter position to the holder last bound there; the handler reads it to redraw a
     * countdown without rebinding the row.
     */
    private Map<Integer, BaseViewHolder> helperMap = new HashMap<>();
    private Timer mTimer;
    private Handler mHandler;
    /**
     * The task handed to mTimer; destroy replaces it because a TimerTask can be scheduled only
     * once.
     */
    private LimitTask mTask;

    public ActivityAdapter(List<ActivityResponseModel> data) {
        super(data);
        // convert branches on the holder's view type and LimitTask on getType, and both use these
        // two values.
        addItemType(1, R.layout.item_activity_type_common);
        addItemType(2, R.layout.item_activity_type_activity);
        // The Timer runs on its own thread, so ticks and view updates must be posted to the main
        // looper.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // What 1 is a countdown redraw: arg1 holds the adapter position and obj the item
                // that was counted down.
                switch (msg.what) {
                    case 1:
                        if (!ObjectUtils.isNotEmpty(helperMap)) {
                            break;
                        }
                        // No holder means the row has not been bound yet, so there is nothing to
                        // redraw until convert runs.
                        BaseViewHolder viewHelper = helperMap.get(msg.arg1);
                        if (viewHelper == null) {
                            break;
                        }
                        ActivityResponseModel item = getItem(msg.arg1);
                        // The identity check drops a message whose position now holds a different
                        // item, for example after setNewData replaced the list while the message
                        // was queued.
                        if (item == null || item != msg.obj) {
                            break;
                        }
                        viewHelper.setVisible(R.id.ll_time_limit, item.getLimitTime() > 0);
                        // The stored limit counts seconds, so a value of 90 is passed here as
                        // 90000 ms.
                        TimerUtils.liveDescCountTime(item.getLimitTime() * 1000,
                                (TextView) viewHelper.getView(R.id.tv_hours),
                                (TextView) viewHelper.getView(R.id.tv_min),
                                (TextView) viewHelper.getView(R.id.tv_seconds));
                        viewHelper.setText(R.id.tv_time_tag, item.getTimeTag());
                        break;
                }
            }
        };
        mTask = new LimitTask();
    }

    public void setScroll(boolean isScroll) {
        this.isScroll = isScroll;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    @Override
    public void setNewData(@Nullable List<ActivityResponseModel> data) {
        // Stopping the old timer first keeps two tasks from counting the same items down twice as
        // fast.
        destroy();
        super.setNewData(data);
        if (mTimer == null) {
            mTimer = new Timer();
        }
        // Ticks start at once and repeat every 1000 ms; mTask here is always an unscheduled task,
        // because destroy just made a fresh one.
        mTimer.schedule(mTask, 0, 1000);
    }

    /**
     * 销毁定时器
     */
    public void destroy() {
        // Removes both queued tick runnables and pending redraw messages, so nothing from the old
        // list reaches the new one.
        mHandler.removeCallbacksAndMessages(null);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        if (mTask != null) {
            // A cancelled TimerTask cannot be scheduled again, so the next setNewData needs a new
            // instance.
            mTask = new LimitTask();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityResponseModel item) {
        // A recycled holder may still be stored under its old position; removing it first keeps
        // one holder from being mapped to two rows.
        helperMap.values().remove(helper);
        helperMap.put(helper.getLayoutPosition(), helper);
        helper.setText(R.id.tv_name, item.getName());
        RecyclerView rvGoods = (RecyclerView) helper.getView(R.id.rv_goods);
        List<GoodsResponseModel> goodsList = item.getProduct_list();
        List<GoodsModel> mList = new ArrayList<>();
        // product_list may be absent, in which case the goods list is bound empty.
        if (ObjectUtils.isNotEmpty(goodsList) && goodsList.size() > 0) {
            for (GoodsResponseModel goodsResponse : goodsList) {
                mList.add(goodsResponse.getProduct_info());
            }
        }
        TextView tvMore = (TextView) helper.getView(R.id.tv_more);
        switch (helper.getItemViewType()) {
            case 1:
                ImageView ivBgBrand = (ImageView) helper.getView(R.id.iv_bg_brand);
                if (ObjectUtils.isNotEmpty(item.getImage())) {
                    GlideImgManager.glideLoader(mContext, item.getImage(), ivBgBrand);
                    ivBgBrand.setVisibility(View.VISIBLE);
                } else {
                    ivBgBrand.setVisibility(View.GONE);
                }
                CommonGoodsGNAdapter goodsGNAdapter = new CommonGoodsGNAdapter();
                rvGoods.setAdapter(goodsGNAdapter);
                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
                linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                // The nested RecyclerView survives recycling, so the decoration, animator and
                // layout manager are set only on its first bind; otherwise each rebind would stack
                // another 10 dp divider.
                if (rvGoods.getItemDecorationCount() == 0) {
                    rvGoods.setItemAnimator(null);
                    rvGoods.addItemDecoration(new ColorDividerDecoration(0, Color.parseColor("#ffffff"), DensityUtils.dp2px(mContext, 10), 1));
                    rvGoods.setLayoutManager(linearLayoutManager1);
                }
                // Listeners from an earlier bind are removed so a recycled row never fires twice
                // or keeps a listener after isScroll was turned off.
                rvGoods.clearOnScrollListeners();
                if (isScroll) {
                    rvGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                            // State 0 is RecyclerView.SCROLL_STATE_IDLE; together with
                            // canScrollHorizontally(1) being false, it means the user stopped at
                            // the right end.
                            if (newState == 0) {
                                if (!recyclerView.canScrollHorizontally(1)) {
                                    //to more
                                    MerChantGoodsActivity.start(mContext, "");
                                }
                            }
                        }

                        @Override
                        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                        }
                    });
                }
                goodsGNAdapter.setNewData(mList);
                // Set on every bind so the listener captures the current item and reads type and
                // merchantId when clicked, not when bound.
                tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (type == 1) {
                            GoodsPlatformCommonLActivity.start(mContext, item);
                        } else {
                            GoodsMerchantCommonLActivity.start(mContext, merchantId, item);
                        }
                    }
                });
                break;
            case 2:
                ImageView ivBgActivity = (ImageView) helper.getView(R.id.iv_bg_activity);
                if (ObjectUtils.isNotEmpty(item.getImage())) {
                    GlideImgManager.glideLoader(mContext, item.getImage(), ivBgActivity);
                    ivBgActivity.setVisibility(View.VISIBLE);
                } else {
                    ivBgActivity.setVisibility(View.GONE);
                }
                // The countdown is drawn here on bind; later seconds come from the handler
                // messages, which write the same views.
                helper.setVisible(R.id.ll_time_limit, item.getLimitTime() > 0);
                TimerUtils.liveDescCountTime(item.getLimitTime() * 1000,
                        (TextView) helper.getView(R.id.tv_hours),
                        (TextView) helper.getView(R.id.tv_min),
                        (TextView) helper.getView(R.id.tv_seconds));
                helper.setText(R.id.tv_time_tag, item.getTimeTag());
                CommonGoodsTimeLimitAdapter mAdapter = new CommonGoodsTimeLimitAdapter();
                rvGoods.setAdapter(mAdapter);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                if (rvGoods.getItemDecorationCount() == 0) {
                    rvGoods.setItemAnimator(null);
                    rvGoods.setLayoutManager(linearLayoutManager);
                    rvGoods.addItemDecoration(new ColorDividerDecoration(0, Color.parseColor("#ffffff"), DensityUtils.dp2px(mContext, 10), 1));
                }
                mAdapter.setNewData(mList);
                tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (type == 1) {
                            GoodsPlatformActivityGActivity.start(mContext, item);
                        } else {
                            GoodsMerchantActivityGActivity.start(mContext, merchantId, item);
                        }
                    }
                });
                break;
        }
    }

    /**
     * 定时任务
     */
    public class LimitTask extends TimerTask {

        @Override
        public void run() {
            // The tick runs on the main thread, where rows are bound and the list changes, so the
            // Timer thread touches neither.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Runs on the main thread, so no bind or list swap can happen while mData is
                    // read.
                    List<ActivityResponseModel> data = mData;
                    if (data.isEmpty()) {
                        return;
                    }
                    int size = data.size();
                    //枚举所有item
                    for (int i = 0; i < size; i++) {
                        ActivityResponseModel goodsModel = data.get(i);
                        //判断倒计时是否结束
                        boolean isPause = goodsModel.isPause();
                        // Items paused once their count reached zero are skipped, so they stay at
                        // 0.
                        if (isPause) {
                            continue;
                        }
                        //剩余时间（毫秒）
                        long curTime = Long.valueOf(goodsModel.getLimitTime()) * 1000;
                        //减去一秒
                        curTime = curTime - 1000;
                        long seconds = curTime / 1000;
                        if (seconds > 0) {
                            goodsModel.setLimitTime(seconds);
                        } else {
                            goodsModel.setPause(true);
                            goodsModel.setLimitTime(0);
                        }
                        //更新时间
                        if (2 == goodsModel.getType()) {
                            // The message goes through the same handler, so it is handled only
                            // after this loop finishes.
                            Message message = mHandler.obtainMessage(1);
                            message.arg1 = i;
                            message.obj = goodsModel;
                            mHandler.sendMessage(message);
                        }
                    }
                }
            });
        }
    }
}
