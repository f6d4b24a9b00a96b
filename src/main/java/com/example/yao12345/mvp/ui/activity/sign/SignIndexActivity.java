/*
 * Shows a daily sign-in screen built from locally generated data. initView makes the status bar
 * transparent with dark text, sizes a placeholder view to the status-bar height, binds the views
 * and attaches two list adapters. loadData then fills a horizontal list of 30 sign-in days and a
 * vertical list of 4 pending items. The left and right arrows page the day list by about four
 * items using the first or last visible position. getSignData depends on the adapters that
 * initAdapter creates, so it has to run after initView.
 */
package com.example.yao12345.mvp.ui.activity.sign;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.system_utils.ScreenUtils;
import com.example.mvplibrary.utils.system_utils.StatusBarUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.sign.SignDateModel;
import com.example.yao12345.mvp.data.bean.sign.SignWaitTakeModel;
import com.example.yao12345.mvp.ui.adapter.sign.SignDateAdapter;
import com.example.yao12345.mvp.ui.adapter.sign.SignWaitTakeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日签到首页
 */
public class SignIndexActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Spacer whose height findView sets to the status-bar height, so that the content starts below
     * the transparent status bar.
     */
    private View v_cate_status;
    private TextView tv_sign_amount_money;
    private TextView tv_rule;
    private TextView tv_sign_amount_day;
    private ImageView iv_left;
    private RecyclerView rv_sign_date;
    private ImageView iv_right;
    private TextView tv_today_sign_status;
    private TextView tv_sign_take_record;
    private RecyclerView rv_sign_wait_take;

    /**
     * Starts the screen only when FastClick.isFastClick() returns true. FLAG_ACTIVITY_NEW_TASK
     * allows a non-Activity Context to launch it, and FLAG_ACTIVITY_CLEAR_TOP closes any
     * activities above an instance of this screen that is already running.
     */
    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context,SignIndexActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }


    @Override
    protected String getTitleText() {
        return "每日签到";
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    /**
     * 添加action
     *
     */
    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_sign_index;
    }

    @Override
    protected void initView() {
        //沉浸式状态栏
        StatusBarUtils.setWindowStatusBarTransparent(this);
        //设置状态栏黑色字体
        StatusBarUtils.setStatusBarLightMode(this,true);
        // findView must run first, because initAdapter uses the RecyclerView fields that it
        // assigns.
        findView();
        initAdapter();
    }

    private void findView() {
        //沉浸式标题栏
        v_cate_status = findViewById(R.id.v_cate_status);
        tv_sign_amount_money = findViewById(R.id.tv_sign_amount_money);
        tv_rule = findViewById(R.id.tv_rule);
        tv_sign_amount_day = findViewById(R.id.tv_sign_amount_day);
        iv_left = findViewById(R.id.iv_left);
        rv_sign_date = findViewById(R.id.rv_sign_date);
        iv_right = findViewById(R.id.iv_right);
        tv_today_sign_status = findViewById(R.id.tv_today_sign_status);
        tv_sign_take_record = findViewById(R.id.tv_sign_take_record);
        rv_sign_wait_take = findViewById(R.id.rv_sign_wait_take);
        //设置标题栏透明
        rl_base_title_all.setBackgroundColor(Color.TRANSPARENT);
        //沉浸式标题栏
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v_cate_status.getLayoutParams();
        // The cast on the line above requires the spacer's parent to be a LinearLayout; any other
        // parent would cause a ClassCastException.
        layoutParams.height = ScreenUtils.getStatusHeight(mContext);
        v_cate_status.setLayoutParams(layoutParams);
        // Every listener in this block sends its clicks to onClick, which switches on the view id.
        tv_rule.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        tv_today_sign_status.setOnClickListener(this);
        tv_sign_take_record.setOnClickListener(this);
    }

    /**
     * Both adapters are created once in initAdapter, and getSignData replaces their data each time
     * it runs.
     */
    private SignDateAdapter signDateAdapter;
    private SignWaitTakeAdapter signWaitTakeAdapter;
    private void initAdapter() {
        //可签到的日期的集合
        signDateAdapter = new SignDateAdapter();
        rv_sign_date.setAdapter(signDateAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // The horizontal layout manager and the null item animator are only applied while no item
        // decoration is attached to the day list.
        if (rv_sign_date.getItemDecorationCount() == 0) {
            rv_sign_date.setItemAnimator(null);
            rv_sign_date.setLayoutManager(layoutManager);
        }
        //待领取的集合
        signWaitTakeAdapter = new SignWaitTakeAdapter();
        rv_sign_wait_take.setAdapter(signWaitTakeAdapter);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        rv_sign_wait_take.setItemAnimator(null);
        rv_sign_wait_take.setLayoutManager(layoutManager1);
    }

    @Override
    protected void loadData() {
        getSignData();
    }

    /**
     * These lists back the two adapters and are cleared before each refill. The size of
     * signDateModels sets the upper bound used for scrolling with the right arrow.
     */
    private List<SignDateModel> signDateModels = new ArrayList<>();
    private List<SignWaitTakeModel> signWaitTakeModels = new ArrayList<>();

    /**
     * 填充本地生成的签到数据
     */
    private void getSignData() {
        //可签到的日期的集合
        signDateModels.clear();
        // Builds one item per day. For i = 0 this gives day 1, count "0.01" (the double 0.01
        // joined with an empty string) and status 0. The last item is day 30 with status 29.
        for (int i = 0; i < 30; i++) {
            SignDateModel signDateModel = new SignDateModel();
            signDateModel.setDay(i+1);
            signDateModel.setCount(i+0.01+"");
            signDateModel.setStatus(i);
            signDateModels.add(signDateModel);
        }
        signDateAdapter.setNewData(signDateModels);

        //待领取的集合
        signWaitTakeModels.clear();
        // Builds four pending items with statuses 0, 1, 2 and 3.
        for (int j = 0; j < 4; j++) {
            SignWaitTakeModel signWaitTakeModel = new SignWaitTakeModel();
            signWaitTakeModel.setStatus(j);
            signWaitTakeModels.add(signWaitTakeModel);
        }
        signWaitTakeAdapter.setNewData(signWaitTakeModels);
    }



    @Override
    public void unLogin() {

    }

    /**
     * Stores the target position of the most recent arrow scroll. Only the arrow cases in onClick
     * write to it.
     */
    int mCurPosition = 0;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //规则说明
            case R.id.tv_rule:

                break;
            //签到日历向前滚动
            case R.id.iv_left:
                // The cast assumes that initAdapter installed a LinearLayoutManager. If the first
                // visible position is 3, the list scrolls to 0. If it is 10, it scrolls to 6.
                int findFirstVisibleItemPosition = ((LinearLayoutManager) rv_sign_date.getLayoutManager()).findFirstVisibleItemPosition();
                if (findFirstVisibleItemPosition <= 4) {
                    rv_sign_date.smoothScrollToPosition(0);
                    mCurPosition = 0;
                }else {
                    mCurPosition = findFirstVisibleItemPosition -4;
                    rv_sign_date.smoothScrollToPosition(mCurPosition);
                }
                break;
            //签到日历向后滚动
            case R.id.iv_right:
                // With 30 days the threshold is 25. If the last visible position is 26, the list
                // scrolls to the last index, 29. If it is 8, it scrolls to 12.
                int findLastVisibleItemPosition = ((LinearLayoutManager) rv_sign_date.getLayoutManager()).findLastVisibleItemPosition();
                int listSize = signDateModels.size();
                if (findLastVisibleItemPosition >=listSize -1-4) {
                    rv_sign_date.smoothScrollToPosition(listSize-1);
                    mCurPosition = listSize-1;
                }else {
                    mCurPosition = findLastVisibleItemPosition +4;
                    rv_sign_date.smoothScrollToPosition(mCurPosition);
                }
                break;
            // Opens the screen that lists received records.
            case R.id.tv_sign_take_record:
                SignRecordActivity.start(this);
                break;
        }
    }
}
