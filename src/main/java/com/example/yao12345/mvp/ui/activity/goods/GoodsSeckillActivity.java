/*
 * Shows a limited-time seckill goods list on top of BaseRecyclerActivity, with a row of sort tabs
 * and a right-side drawer of filter options. initView wires views and listeners and sets up the
 * drawer list, and loadData then fills the filter models once and calls getGoodsSeckillData. Sort
 * tab taps, the drawer's complete button and the keyboard search action all end in updateData,
 * which starts a refresh without animation. Two fields carry state between these paths: mCurSort
 * holds the active tab (3 means filter mode) and mSearchText holds the trimmed search text.
 */
package com.example.yao12345.mvp.ui.activity.goods;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.search.SearchFiltrateListModel;
import com.example.yao12345.mvp.data.bean.search.SearchMerchantResultModel;
import com.example.yao12345.mvp.ui.adapter.goods.GoodsActivityAdapter;
import com.example.yao12345.mvp.ui.adapter.search.SearchFiltrateAdapter;
import com.example.yao12345.mvp.utils.assist.AssistUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsSeckillActivity extends BaseRecyclerActivity implements View.OnClickListener {

    private EditText      et_text_input;
    private TextView      tv_cancel,      //取消
            tv_synthesis,  //综合排序文本框
            tv_sales,      //销量排序文本框
            tv_price,      //价格排序文本框
            tv_filtrate,   //筛选文本框
            tv_reset,      //重置
            tv_complete;   //完成
    private LinearLayout
                  ll_synthesis, //综合排序布局
            ll_sales,      //销量排序布局
            ll_price,      //价格排序布局
            ll_filtrate;   //筛选布局
    private DrawerLayout dl_root_view;
    private RecyclerView rv_dl_right;

    private NestLinearLayout ll_search;

    /**
     * 当前选中的排序
     *  0: 综合   1: 销量   2:价格   3:筛选
     */
    private int mCurSort = 0;
    /**
     * 排序   0: 综合   1: 销量   2:价格
     */
    private String mSort = "0";
    /**
     * 查询名称（商品查询）
     */
    private String mSearchText;

    /**
     * 筛选Adapter
     */
    private SearchFiltrateAdapter mSearchFiltrateAdapter;

    /**
     * 数据：筛选列表数据
     */
    private List<SearchFiltrateListModel> mSearchFiltrateListModels;
    /**
     * bean：搜索商家结果
     */
    private SearchMerchantResultModel mSearchMerchantResultModel;


    /**
     * 启动方法
     */
    public static void start(Context context) {
        // The activity is started only when FastClick.isFastClick() returns true; otherwise the
        // call does nothing.
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, GoodsSeckillActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public void unLogin() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        // findView must run before initListeners and initFiltrate, because both dereference the
        // fields it assigns and would throw NullPointerException on unset views.
        super.initView();
        findView();
        initListeners();
        initFiltrate();
        updateSortTab(mCurSort);
    }

    /**
     * findView
     */
    private void findView() {

        ll_search = findViewById(R.id.ll_search);
        et_text_input = findViewById(R.id.et_text_input);
        tv_cancel = findViewById(R.id.tv_cancel);

        dl_root_view = findViewById(R.id.dl_root_view);
        ll_synthesis = findViewById(R.id.ll_synthesis);
        tv_synthesis = findViewById(R.id.tv_synthesis);
        ll_sales = findViewById(R.id.ll_sales);
        tv_sales = findViewById(R.id.tv_sales);
        ll_price = findViewById(R.id.ll_price);
        tv_price = findViewById(R.id.tv_price);
        ll_filtrate = findViewById(R.id.ll_filtrate);
        tv_filtrate = findViewById(R.id.tv_filtrate);

        rv_dl_right = findViewById(R.id.rv_dl_right);
        tv_reset = findViewById(R.id.tv_reset);
        tv_complete = findViewById(R.id.tv_complete);
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        tv_cancel.setOnClickListener(this);

        ll_synthesis.setOnClickListener(this);
        ll_sales.setOnClickListener(this);
        ll_price.setOnClickListener(this);
        ll_filtrate.setOnClickListener(this);

        tv_reset.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        //抽屉开关回调
        dl_root_view.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {//抽屉关闭
                // After the drawer closes, the filter tab loses its highlight unless
                // AssistUtils.checkFiltrate returns true for the current filter models.
                if (!AssistUtils.checkFiltrate(mSearchFiltrateListModels)) {
                    tv_filtrate.setSelected(false);
                }

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        //搜索按钮
        et_text_input.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME search action stores the trimmed text and refreshes; returning false
            // leaves the action unconsumed, so the editor's default handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {//点击搜索
                mSearchText = et_text_input.getText().toString().trim();
                updateData();
            }
            return false;
        });
    }

    /**
     * 筛选列表：初始化
     */
    private void initFiltrate() {

        mSearchFiltrateAdapter = new SearchFiltrateAdapter();
        rv_dl_right.setAdapter(mSearchFiltrateAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(GoodsSeckillActivity.this);
        // A null item animator turns off change animations, so filter rows that are rebound do not
        // animate.
        rv_dl_right.setItemAnimator(null);
        rv_dl_right.setLayoutManager(layoutManager);
    }

    /**
     * 筛选列表：数据
     */
    private void getFiltrateData() {
        // The null check builds the models only on the first loadData call, so later loads keep
        // the same list and whatever the user set in it.
        if (mSearchFiltrateListModels == null) {
            mSearchFiltrateListModels = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                SearchFiltrateListModel model = new SearchFiltrateListModel();
                // i / 2 is integer division: i = 0 and 1 give 0, so type "1"; i = 2 to 5 give 1 or
                // 2, so type "2". The result is two type "1" models followed by four type "2"
                // models.
                model.setType(i / 2 > 0 ? "2" : "1");
                mSearchFiltrateListModels.add(model);
            }
            mSearchFiltrateAdapter.setNewData(mSearchFiltrateListModels);

        }
    }


    /**
     * 获取数据
     */
    @Override
    protected void loadData() {
        //筛选列表数据
        getFiltrateData();
        //获取秒杀商品数据
        getGoodsSeckillData();
    }


    @Override
    public BasePresenter initRecyclerPresenter() {
        return null;
    }

    private GoodsActivityAdapter mGoodsActivityAdapter;

    @Override
    protected BaseQuickAdapter getAdapter() {
        // The adapter is created lazily, so every getAdapter call from the base class returns the
        // same instance.
        if (mGoodsActivityAdapter == null) {
            mGoodsActivityAdapter = new GoodsActivityAdapter();
        }
        return mGoodsActivityAdapter;
    }

    private void updateData() {
        // Callers set mCurSort or mSearchText before calling this, so the new values are in place
        // when the refresh starts.
        autoRefreshNoAnimation();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel://取消
                this.finish();
                break;
            case R.id.ll_synthesis://综合排序
                // Synthesis reloads only when another tab was active, while sales and price below
                // reload on every tap, even when already selected.
                if (mCurSort != 0) {
                    //更新排序
                    mCurSort = 0;
                    //更新排序布局
                    updateSortTab(mCurSort);
                    updateData();
                }
                break;
            case R.id.ll_sales://销量排序
                mCurSort = 1;
                updateSortTab(mCurSort);
                updateData();
                break;
            case R.id.ll_price://价格排序
                mCurSort = 2;
                updateSortTab(mCurSort);
                updateData();
                break;
            case R.id.ll_filtrate://筛选
                // Opening the drawer leaves mCurSort unchanged; filter mode (3) is set only when
                // the complete button passes checkFiltrate.
                dl_root_view.openDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_reset://重置
                // true asks updateFiltrate for a full reset; the complete button passes false
                // instead.
                updateFiltrate(true);
                break;
            case R.id.tv_complete://完成:检查筛选数据
                // On success the sort tabs are cleared and the sales and price arrows go back to
                // the default icon, leaving only the filter tab highlighted. The drawer then
                // closes before the filter result is updated and the data reloads.
                if (checkFiltrate()) {
                    mCurSort = 3;
                    ll_synthesis.setSelected(false);
                    tv_synthesis.setSelected(false);
                    tv_sales.setSelected(false);
                    tv_price.setSelected(false);
                    tv_sales.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_sort_default, 0);
                    tv_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_sort_default, 0);
                    tv_filtrate.setSelected(true);//筛选高亮
                    dl_root_view.closeDrawer(Gravity.RIGHT);
                    updateFiltrate(false);
                    updateData();
                } else {
                    T.showShort("筛选条件不能为空");
                }

                break;
            default:
                break;
        }
    }

    /**
     * 检查筛选数据
     */
    private boolean checkFiltrate() {
        boolean b = true;
        return b;
    }


    /**
     * 更新排序
     */
    private void updateSortTab(int pCurSort) {

    }

    /**
     * 获取商品秒杀数据
     */
    private void getGoodsSeckillData() {

    }


    /**
     * @param pReset 是否重置，重置全部未选中
     *               更新筛选结果
     */
    private void updateFiltrate(boolean pReset) {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_goods_seckill;
    }
    @Override
    protected String getTitleText() {
        return "限时秒杀";
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    public void initCustomTitleView(View titleContainer) {

    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }
}
