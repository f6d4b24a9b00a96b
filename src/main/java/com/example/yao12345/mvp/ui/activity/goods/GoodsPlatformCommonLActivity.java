/*
 * Shows a two-column grid of goods for one zone and lets the user sort it and narrow it with a
 * filter drawer. Sorting and filtering are kept as plain string fields, and loadData sends all of
 * them with the zone id and page to GoodsPlatformPresenter. The tabs change the sort fields
 * through updateSortTab. The drawer's Reset and Complete buttons change the filter fields through
 * updateFiltrate, then reload. On the first page of the first successful result,
 * getGoodsPlatformListSuccess builds the drawer's option groups once, partly from the server's
 * manufacturer and merchant lists, and updateFiltrate later reads and clears the selections on
 * those groups.
 */
package com.example.yao12345.mvp.ui.activity.goods;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerActivity;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.home.ActivityResponseModel;
import com.example.yao12345.mvp.data.bean.search.SearchFiltrateListModel;
import com.example.yao12345.mvp.data.bean.search.SearchGoodsResultModel;
import com.example.yao12345.mvp.presenter.contact.GoodsPlatformContact;
import com.example.yao12345.mvp.presenter.presenter.GoodsPlatformPresenter;
import com.example.yao12345.mvp.ui.activity.search.SearchIndexActivity;
import com.example.yao12345.mvp.ui.adapter.home.CommonGoodsG2Adapter;
import com.example.yao12345.mvp.ui.adapter.search.SearchFiltrateAdapter;
import com.example.yao12345.mvp.ui.view.recyclerview_item.GridSpacingItemDecoration;
import com.example.yao12345.mvp.utils.assist.AssistUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 商品平台通用页面
 */
public class GoodsPlatformCommonLActivity extends BaseRecyclerActivity<GoodsPlatformContact.presenter> implements GoodsPlatformContact.view {

    /**
     * Root drawer; the filter panel opens from its right edge, and closing it may clear the filter
     * tab highlight.
     */
    private DrawerLayout dl_root_view;

    private LinearLayout ll_search;
    private TextView tv_text_input;
    private TextView tv_cancel;

    /**
     * Each ll_* layout is the click target of a tab, and the tv_* inside it holds the selected
     * state and the sort arrow icon.
     */
    private LinearLayout ll_synthesis;
    private TextView tv_synthesis;
    private LinearLayout ll_sales;
    private TextView tv_sales;
    private LinearLayout ll_price;
    private TextView tv_price;
    private LinearLayout ll_filtrate;
    private TextView tv_filtrate;

    /**
     * Filter panel contents: the option list, plus the Reset and Complete buttons handled in
     * onClick.
     */
    private RecyclerView rv_dl_right;
    private TextView tv_reset;
    private TextView tv_complete;

    private CommonGoodsG2Adapter mCommonGoodsG2Adapter;

    private SearchFiltrateAdapter mSearchFiltrateAdapter;

    /**
     * Set from the launch intent in getTitleText; it supplies the page title and zoneId.
     */
    private ActivityResponseModel activityResponseModel;
    /**
     * Stays null until the first page loads, so the drawer has nothing to select before that. The
     * same list instance is given to mSearchFiltrateAdapter, and updateFiltrate reads and clears
     * the isSelected flags on its items.
     */
    private List<SearchFiltrateListModel> mSearchFiltrateListModels;

    //搜索文本
    private String mSearchText = "";

    //模块ID
    private String zoneId;

    //筛选参数
    private String price_order = "normal";
    /**
     * Both sort orders take "normal", "asc" or "desc". Only the tab currently chosen has a value
     * other than "normal".
     */
    private String sold_number_order = "normal";
    /**
     * An empty string means no bound. updateFiltrate fills these only from the price group, the
     * one with type "1".
     */
    private String min_price = "";
    private String max_price = "";
    /**
     * activity_type, product_enterprise and company_ids hold the selected values joined with "-",
     * and stock_status holds one name. An empty string means that filter is off.
     */
    private String activity_type = "";
    private String stock_status = "";
    private String product_enterprise = "";
    private String company_ids = "";

    /**
     * 排序类型
     * 0综合,1销量,2价格,3筛选
     */
    private int mCurSort = 0;

    /**
     * 跳转
     *
     * @param activity 上下文
     */
    public static void start(Context activity, ActivityResponseModel model) {
        // Returns without starting anything when FastClick.isFastClick() returns false.
        if (!FastClick.isFastClick()) {
            return;
        }
        Intent intent = new Intent(activity, GoodsPlatformCommonLActivity.class);
        // The model must be Serializable, since getTitleText reads it back with
        // getSerializableExtra under the same "model" key.
        intent.putExtra("model", model);
        // NEW_TASK allows a non-Activity Context to start the page. CLEAR_TOP brings an existing
        // instance to the top by closing the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        // Besides the title, this stores the launch model and zoneId. zoneId is set nowhere else,
        // so every loadData call sends the value taken here.
        activityResponseModel = (ActivityResponseModel) getIntent().getSerializableExtra("model");
        zoneId = activityResponseModel.getZone_id();
        return activityResponseModel.getName();
    }

    @Override
    public void initCustomTitleView(View contentView) {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_goods_filtrate_tv_cancel_list;
    }

    @Override
    protected void initView() {
        super.initView();
        // Views must be found before initListeners attaches to them and before updateSortTab
        // changes their state.
        findView();
        initListeners();
        //初始化选中
        updateSortTab(mCurSort);
        // The drawer adapter is created empty here and gets its data in
        // getGoodsPlatformListSuccess.
        initFiltrate();
    }

    /**
     * 初始化广播接收器类型
     */
    @Override
    protected IntentFilter initIntentFilter() {
        // Returns null, so no broadcast filter is supplied for this page.
        return null;
    }

    /**
     * 初始化广播接收器
     */
    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    /**
     * 用户未登录
     */
    @Override
    public void unLogin() {

    }

    /**
     * 初始化View
     */
    private void findView() {

        dl_root_view = findViewById(R.id.dl_root_view);
        ll_search = findViewById(R.id.ll_search);
        tv_text_input = findViewById(R.id.tv_text_input);
        tv_cancel = findViewById(R.id.tv_cancel);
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

        // Gives the search bar and its hint the same background color, so they look like one
        // field.
        tv_text_input.setHint("请输入商品名称");
        ll_search.setBackgroundColor(getResources().getColor(R.color.backGround16Color));
        tv_text_input.setBackgroundColor(getResources().getColor(R.color.backGround16Color));
    }

    private void initListeners() {

        tv_cancel.setOnClickListener(this);
        ll_search.setOnClickListener(this);
        ll_synthesis.setOnClickListener(this);
        ll_sales.setOnClickListener(this);
        ll_price.setOnClickListener(this);
        ll_filtrate.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_complete.setOnClickListener(this);

        // Only the close event is used. If the user closes the drawer without a filter that passes
        // AssistUtils.checkFiltrate, the filter tab loses its highlight.
        dl_root_view.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                if (!AssistUtils.checkFiltrate(mSearchFiltrateListModels)) {
                    tv_filtrate.setSelected(false);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * Sets up the vertical list of filter groups inside the drawer.
     */
    private void initFiltrate() {
        mSearchFiltrateAdapter = new SearchFiltrateAdapter();
        rv_dl_right.setAdapter(mSearchFiltrateAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // With a null item animator, the notifyDataSetChanged after a reset redraws the options at
        // once, with no change animation.
        rv_dl_right.setItemAnimator(null);
        rv_dl_right.setLayoutManager(linearLayoutManager);
    }

    /**
     * 更新排序标签
     *
     * @param sortType 排序类型
     */
    private void updateSortTab(int sortType) {
        // Clears every tab highlight first, so only the tab handled below ends up selected.
        // ll_sales and ll_price are never given a selected state.
        ll_synthesis.setSelected(false);
        tv_synthesis.setSelected(false);
        tv_sales.setSelected(false);
        tv_price.setSelected(false);
        switch (sortType) {
            // Selecting "综合" turns both orders back to "normal" and puts the neutral arrow on both
            // sortable tabs.
            case 0:
                price_order = "normal";
                sold_number_order = "normal";

                ll_synthesis.setSelected(true);
                tv_synthesis.setSelected(true);

                tv_sales.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_sort_default, 0);
                tv_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_sort_default, 0);
                break;

            // Choosing sales turns price_order back to "normal", so the two orders are never both
            // active.
            case 1:
                //销量
                price_order = "normal";

                tv_sales.setSelected(true);
                tv_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_sort_default, 0);

                // Each click flips the direction. Starting from "normal", the first click gives
                // "asc", the next "desc", then "asc" again. A click on price turns this back to
                // "normal", so the next sales click starts again at "asc".
                if ("asc".equals(sold_number_order)) {
                    sold_number_order = "desc";
                    //降序
                    tv_sales.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_sort_down, 0);
                } else {
                    sold_number_order = "asc";
                    //升序
                    tv_sales.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_sort_up, 0);
                }

                break;

            // Works like the sales case, with the roles reversed: sold_number_order returns to
            // "normal", and price_order toggles between "asc" and "desc".
            case 2:
                //价格
                sold_number_order = "normal";

                tv_price.setSelected(true);
                tv_sales.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_sort_default, 0);

                if ("asc".equals(price_order)) {
                    price_order = "desc";
                    //降序
                    tv_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_sort_down, 0);
                } else {
                    price_order = "asc";
                    //升序
                    tv_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_sort_up, 0);
                }

                break;
        }
    }

    /**
     * 刷新数据
     */
    private void updateData() {
        // Every tab and filter change that should reload the grid goes through this base-class
        // refresh.
        autoRefreshNoAnimation();
    }

    /**
     * 重置更新
     *
     * @param isReset 是否是重置
     */
    private void updateFiltrate(boolean isReset) {
        // With isReset true, this clears the selections and the request fields. With false, it
        // copies the current drawer selections into the request fields. A field is rewritten only
        // when its group has items, so a missing manufacturer or merchant group leaves its field
        // unchanged.
        String type;
        String minPrice;
        String maxPrice;

        List<SearchFiltrateListModel.FiltrateSelectedModel> activity_type_data;
        List<SearchFiltrateListModel.FiltrateSelectedModel> stock_status_data;
        List<SearchFiltrateListModel.FiltrateSelectedModel> product_enterprise_data;
        List<SearchFiltrateListModel.FiltrateSelectedModel> input_company_data;

        // With no groups built yet (nothing loaded), nothing changes, and the adapter is not
        // notified.
        if (ObjectUtils.isNotEmpty(mSearchFiltrateListModels) && mSearchFiltrateListModels.size() > 0) {
            for (SearchFiltrateListModel model : mSearchFiltrateListModels) {
                type = model.getType();
                minPrice = model.getMin_price();
                maxPrice = model.getMax_price();
                activity_type_data = model.getActivity_type();
                stock_status_data = model.getStock_status();
                product_enterprise_data = model.getProduct_enterprise_data();
                input_company_data = model.getInput_company_data();

                // Reset empties the price bounds only for the price group, type "1"; the other
                // groups never match here.
                if (isReset) {
                    if ("1".equals(type)) {
                        min_price = "";
                    }
                } else {
                    if ("1".equals(type)) {
                        // A blank, non-positive or non-numeric minimum clears min_price.
                        min_price = AssistUtils.isPositivePrice(minPrice) ? minPrice : "";
                    }
                }

                if (isReset) {
                    if ("1".equals(type)) {
                        max_price = "";
                    }
                } else {
                    if ("1".equals(type)) {
                        // Same rule for the maximum: only a positive value replaces max_price,
                        // otherwise it is cleared.
                        max_price = AssistUtils.isPositivePrice(maxPrice) ? maxPrice : "";
                    }
                }

                // The field is emptied before joining, so when nothing is selected, or on reset,
                // where the builder stays empty, it ends as "".
                if (ObjectUtils.isNotEmpty(activity_type_data) && activity_type_data.size() > 0) {
                    activity_type = "";
                    StringBuilder activityTypeBuilder = new StringBuilder();
                    for (SearchFiltrateListModel.FiltrateSelectedModel itemModel : activity_type_data) {
                        if (itemModel.isSelected()) {
                            if (isReset) {
                                itemModel.setSelected(false);
                            } else {
                                activityTypeBuilder.append(itemModel.getId()).append("-");
                            }
                        }
                    }
                    // Drops the trailing "-". Example: with "秒杀" and "特价" selected, the builder
                    // holds "秒杀-特价-", and activity_type becomes "秒杀-特价".
                    if (activityTypeBuilder.length() > 0) {
                        activity_type = activityTypeBuilder.substring(0, activityTypeBuilder.length() - 1);
                    }
                }

                if (ObjectUtils.isNotEmpty(stock_status_data) && stock_status_data.size() > 0) {
                    // Stock is a single choice: the first selected item wins and the loop stops.
                    // Stock items are built with an empty id, so the name is sent. If nothing is
                    // selected, stock_status ends as "".
                    stock_status = "";
                    for (SearchFiltrateListModel.FiltrateSelectedModel itemModel : stock_status_data) {
                        if (itemModel.isSelected()) {
                            if (isReset) {
                                itemModel.setSelected(false);

                                stock_status = "";
                            } else {
                                stock_status = itemModel.getName();
                            }

                            break;
                        }
                    }
                }

                // Manufacturer items are built with an empty id, so their names are joined here
                // rather than ids, for example "A-B".
                if (ObjectUtils.isNotEmpty(product_enterprise_data) && product_enterprise_data.size() > 0) {
                    product_enterprise = "";
                    StringBuilder productEnterpriseBuilder = new StringBuilder();
                    for (SearchFiltrateListModel.FiltrateSelectedModel itemModel : product_enterprise_data) {
                        if (itemModel.isSelected()) {
                            if (isReset) {
                                itemModel.setSelected(false);
                            } else {
                                productEnterpriseBuilder.append(itemModel.getName()).append("-");
                            }
                        }
                    }
                    if (productEnterpriseBuilder.length() > 0) {
                        product_enterprise = productEnterpriseBuilder.substring(0, productEnterpriseBuilder.length() - 1);
                    }
                }

                // Merchant items carry company_id as their id, so ids are joined here, in list
                // order.
                if (ObjectUtils.isNotEmpty(input_company_data) && input_company_data.size() > 0) {
                    company_ids = "";
                    StringBuilder companyIdsBuilder = new StringBuilder();
                    for (SearchFiltrateListModel.FiltrateSelectedModel itemModel : input_company_data) {
                        if (itemModel.isSelected()) {
                            if (isReset) {
                                itemModel.setSelected(false);
                            } else {
                                companyIdsBuilder.append(itemModel.getId()).append("-");
                            }
                        }
                    }
                    if (companyIdsBuilder.length() > 0) {
                        company_ids = companyIdsBuilder.substring(0, companyIdsBuilder.length() - 1);
                    }
                }
            }

            // Only a reset changes the isSelected flags, so only a reset needs the drawer redrawn.
            if (isReset) {
                mSearchFiltrateAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void loadData() {
        // Sends the fixed type "product", the zone, the page taken from the base class, the search
        // text and every sort and filter field in one call.
        recyclerPresenter.getGoodsPlatformList("product", zoneId, String.valueOf(pageNo), String.valueOf(pageSize), mSearchText, price_order, sold_number_order, min_price, max_price, activity_type, stock_status, product_enterprise, company_ids);
    }

    @Override
    public GoodsPlatformContact.presenter initRecyclerPresenter() {
        return new GoodsPlatformPresenter(this);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two vertical columns. This gap strategy lets the staggered grid move items between
        // columns to close gaps left by items of different heights.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        return staggeredGridLayoutManager;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // The adapter is created once and reused on later calls.
        if (mCommonGoodsG2Adapter == null) {
            mCommonGoodsG2Adapter = new CommonGoodsG2Adapter();
        }
        // Adds the 10dp spacing decoration only once, so repeated getAdapter calls don't stack the
        // spacing.
        if (rv_base_recycler.getItemDecorationCount() == 0) {
            rv_base_recycler.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(mContext, 10), true));
        }
        return mCommonGoodsG2Adapter;
    }

    @Override
    public void onClick(View v) {
        // Every view in initListeners has a case here; any other id does nothing.
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.ll_search:
                // Opens the search page with the current search text.
                SearchIndexActivity.start(this, mSearchText);
                break;
            // Reloads only when the current sort is not "综合". This includes 3, the value set after
            // a filter was applied.
            case R.id.ll_synthesis:
                //综合
                if (mCurSort != 0) {
                    mCurSort = 0;
                    updateSortTab(mCurSort);
                    updateData();
                }
                break;
            // Always reloads, because each click reverses the sales order.
            case R.id.ll_sales:
                //销量
                mCurSort = 1;
                updateSortTab(mCurSort);
                updateData();
                break;
            case R.id.ll_price:
                //价格
                mCurSort = 2;
                updateSortTab(mCurSort);
                updateData();
                break;
            // Opening the drawer changes no state; the filter tab is highlighted only after
            // Complete.
            case R.id.ll_filtrate:
                //筛选
                dl_root_view.openDrawer(Gravity.RIGHT);
                break;
            // Reset clears and reloads but leaves the drawer open, so the user can choose again.
            case R.id.tv_reset:
                //重置
                updateFiltrate(true);
                tv_filtrate.setSelected(false);
                updateData();
                break;
            // AssistUtils.checkFiltrate gates this step. When it fails, a toast appears and the
            // drawer stays open with nothing changed.
            case R.id.tv_complete:
                //完成
                if (AssistUtils.checkFiltrate(mSearchFiltrateListModels)) {
                    // Marks the filter as the active choice. The sort fields and tab highlights
                    // are not changed, so any sales or price order still applies together with the
                    // filter.
                    mCurSort = 3;
                    tv_filtrate.setSelected(true);
                    dl_root_view.closeDrawer(Gravity.RIGHT);
                    updateFiltrate(false);
                    updateData();
                } else {
                    T.showShort("筛选条件不能为空");
                }
                break;
        }
    }

    @Override
    public void getGoodsPlatformListSuccess(SearchGoodsResultModel model) {
        // A null or empty result changes nothing, not even the grid.
        if (ObjectUtils.isNotEmpty(model)) {
            // Drawer options come only from a first-page response. With the null check below, they
            // are built only once, from the first response that arrives.
            if (pageNo == 1) {
                //填充数据
                List<SearchGoodsResultModel.CompanyDataModel> input_company_data = model.getInput_company_data();
                List<String> product_enterprise_data = model.getProduct_enterprise_data();
                if (mSearchFiltrateListModels == null) {
                    mSearchFiltrateListModels = new ArrayList<>();

                    //组织数据
                    //价格区间
                    SearchFiltrateListModel priceModel = new SearchFiltrateListModel();
                    priceModel.setTitle("价格区间");
                    // The price group has no item list. Type "1" is what updateFiltrate uses to
                    // find it and read its min and max.
                    priceModel.setType("1");
                    mSearchFiltrateListModels.add(priceModel);

                    //热门活动
                    SearchFiltrateListModel activityModel = new SearchFiltrateListModel();
                    List<SearchFiltrateListModel.FiltrateSelectedModel> activityFiltrateModels = new ArrayList<>();
                    // The first argument is the id sent in activity_type, and the second is the
                    // label shown.
                    SearchFiltrateListModel.FiltrateSelectedModel activityFiltrateModel1 = new SearchFiltrateListModel.FiltrateSelectedModel("秒杀", "限时抢购");
                    activityFiltrateModels.add(activityFiltrateModel1);
                    SearchFiltrateListModel.FiltrateSelectedModel activityFiltrateModel2 = new SearchFiltrateListModel.FiltrateSelectedModel("买赠", "买满即赠");
                    activityFiltrateModels.add(activityFiltrateModel2);
                    SearchFiltrateListModel.FiltrateSelectedModel activityFiltrateModel3 = new SearchFiltrateListModel.FiltrateSelectedModel("特价", "限时特价");
                    activityFiltrateModels.add(activityFiltrateModel3);
                    SearchFiltrateListModel.FiltrateSelectedModel activityFiltrateModel4 = new SearchFiltrateListModel.FiltrateSelectedModel("一口价", "一口价");
                    activityFiltrateModels.add(activityFiltrateModel4);
                    activityModel.setActivity_type(activityFiltrateModels);
                    activityModel.setTitle("热门活动");
                    activityModel.setType("2");
                    mSearchFiltrateListModels.add(activityModel);

                    //库存
                    SearchFiltrateListModel stockModel = new SearchFiltrateListModel();
                    List<SearchFiltrateListModel.FiltrateSelectedModel> stockFiltrateModels = new ArrayList<>();
                    SearchFiltrateListModel.FiltrateSelectedModel stockFiltrateModel1 = new SearchFiltrateListModel.FiltrateSelectedModel("", "全部");
                    stockFiltrateModels.add(stockFiltrateModel1);
                    SearchFiltrateListModel.FiltrateSelectedModel stockFiltrateModel2 = new SearchFiltrateListModel.FiltrateSelectedModel("", "有货");
                    stockFiltrateModels.add(stockFiltrateModel2);
                    stockModel.setStock_status(stockFiltrateModels);
                    stockModel.setTitle("库存");
                    // Marked single-choice. updateFiltrate likewise takes only the first selected
                    // stock item.
                    stockModel.setSingle(true);
                    stockModel.setType("2");
                    mSearchFiltrateListModels.add(stockModel);

                    // The manufacturer and merchant groups are added only when the response has
                    // data for them, so the drawer may show three, four or five groups.
                    if (ObjectUtils.isNotEmpty(product_enterprise_data) && product_enterprise_data.size() > 0) {
                        //生产厂商
                        SearchFiltrateListModel productEnterpriseModel = new SearchFiltrateListModel();
                        List<SearchFiltrateListModel.FiltrateSelectedModel> productEnterpriseFiltrateModels = new ArrayList<>();
                        for (int j = 0; j < product_enterprise_data.size(); j++) {
                            SearchFiltrateListModel.FiltrateSelectedModel productEnterpriseFiltrateModel = new SearchFiltrateListModel.FiltrateSelectedModel("", product_enterprise_data.get(j));
                            productEnterpriseFiltrateModels.add(productEnterpriseFiltrateModel);
                        }
                        productEnterpriseModel.setProduct_enterprise_data(productEnterpriseFiltrateModels);
                        productEnterpriseModel.setTitle("生产厂商");
                        productEnterpriseModel.setType("2");
                        mSearchFiltrateListModels.add(productEnterpriseModel);
                    }

                    if (ObjectUtils.isNotEmpty(input_company_data) && input_company_data.size() > 0) {
                        //商家
                        SearchFiltrateListModel companyModel = new SearchFiltrateListModel();
                        List<SearchFiltrateListModel.FiltrateSelectedModel> companyFiltrateModels = new ArrayList<>();
                        for (int k = 0; k < input_company_data.size(); k++) {
                            // Merchants keep their company_id as id for company_ids, and
                            // short_name as the label.
                            SearchFiltrateListModel.FiltrateSelectedModel companyFiltrateModel = new SearchFiltrateListModel.FiltrateSelectedModel(input_company_data.get(k).getCompany_id(), input_company_data.get(k).getShort_name());
                            companyFiltrateModels.add(companyFiltrateModel);
                        }
                        companyModel.setInput_company_data(companyFiltrateModels);
                        companyModel.setTitle("商家");
                        companyModel.setType("2");
                        mSearchFiltrateListModels.add(companyModel);
                    }

                    // Hands the built list to the drawer adapter. This list instance is the one
                    // updateFiltrate reads and resets.
                    mSearchFiltrateAdapter.setNewData(mSearchFiltrateListModels);
                }
            }
            // Runs for every page, first or later, once the model is non-null; the drawer options
            // are never rebuilt here.
            setRefreshLoadData(model.getList());
        }
    }

}
