/*
 * Shows one merchant's goods for an activity zone in a two-column staggered grid, with sort tabs
 * and a right-hand filter drawer. The launch intent carries the merchant id and an
 * ActivityResponseModel; getTitleText reads them into merchantId and zoneId, and loadData sends
 * these to the presenter together with the sort and filter string fields. Sort-tab taps and the
 * drawer's reset and complete buttons rewrite those fields and then call updateData to reload the
 * list. The first successful response on page one builds the drawer's filter sections, and every
 * non-null response feeds its goods into the grid.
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
import com.example.yao12345.mvp.data.bean.search.SearchMerchantGoodsResponseResultModel;
import com.example.yao12345.mvp.presenter.contact.GoodsMerchantContact;
import com.example.yao12345.mvp.presenter.presenter.GoodsMerchantPresenter;
import com.example.yao12345.mvp.ui.activity.search.SearchIndexActivity;
import com.example.yao12345.mvp.ui.adapter.home.CommonGoodsG2Adapter;
import com.example.yao12345.mvp.ui.adapter.search.SearchFiltrateAdapter;
import com.example.yao12345.mvp.ui.view.recyclerview_item.GridSpacingItemDecoration;
import com.example.yao12345.mvp.utils.assist.AssistUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the list screen and the presenter's view. It is also the click listener for every
 * tab and button, and onClick dispatches on the view id.
 */
public class GoodsMerchantCommonLActivity extends BaseRecyclerActivity
        <GoodsMerchantContact.presenter> implements GoodsMerchantContact.view {

    private LinearLayout ll_search;
    private TextView tv_text_input;
    private LinearLayout ll_synthesis;
    private TextView tv_synthesis;
    private LinearLayout ll_sales;
    private TextView tv_sales;
    private LinearLayout ll_price;
    private TextView tv_price;
    private LinearLayout ll_filtrate;
    private TextView tv_filtrate;

    private DrawerLayout dl_root_view;
    private RecyclerView rv_dl_right;
    private TextView tv_reset;
    private TextView tv_complete;
    private TextView tv_cancel;

    /**
     * The "model" extra. It gives the title, the zone id and the name passed on to the search
     * screen.
     */
    private ActivityResponseModel activityResponseModel;

    private CommonGoodsG2Adapter mCommonGoodsG2Adapter;
    private SearchFiltrateAdapter mSearchFiltrateAdapter;

     /**
      * Stays null until the first page-one response builds the drawer sections. updateFiltrate and
      * AssistUtils.checkFiltrate read the selection flags from this list.
      */
     private List<SearchFiltrateListModel> mSearchFiltrateListModels;
    /**
     * 请求参数
     */
    private String mSearchText = "";
    /**
     * "normal" means this key is not sorted on. updateSortTab sets "asc" or "desc" for the active
     * tab and puts the other key back to "normal".
     */
    private String price_order = "normal";
    private String sold_number_order = "normal";
    /**
     * An empty string means the filter is unset. The multi-choice filters hold their ticked values
     * joined with "-".
     */
    private String min_price = "";
    private String max_price = "";
    private String activity_type = "";
    private String stock_status = "";
    private String product_enterprise = "";
    private String company_ids = "";

    /**
     * merchantId and zoneId are filled in getTitleText and sent unchanged with every request.
     */
    private String merchantId;
    private String zoneId;

    /**
     * The screen opens only when FastClick.isFastClick() returns true; otherwise the call does
     * nothing. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it, and
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing instance forward by finishing the activities
     * above it.
     */
    public static void start(Context mContext, String id, ActivityResponseModel activityResponseModel) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(mContext, GoodsMerchantCommonLActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("model", activityResponseModel);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(intent);
        }
    }


    /**
     * Besides returning the title, this sets activityResponseModel, merchantId and zoneId, which
     * no other method here assigns. loadData and the search click therefore see them only after
     * this has run. A missing "model" extra leaves activityResponseModel null, and getZone_id then
     * throws.
     */
    @Override
    protected String getTitleText() {
        activityResponseModel = (ActivityResponseModel) getIntent().getSerializableExtra("model");
        merchantId = getIntent().getStringExtra("id");
        zoneId = activityResponseModel.getZone_id();
        return activityResponseModel.getName();
    }

    /**
     * The request takes the paging counters as strings, plus whatever sort and filter values the
     * fields hold at call time. Every change therefore has to update the fields before the reload.
     */
    @Override
    protected void loadData() {
        recyclerPresenter.getGoodsMerchantList(merchantId, zoneId, String.valueOf(pageNo), String.valueOf(pageSize), mSearchText, price_order, sold_number_order, min_price, max_price, activity_type, stock_status, product_enterprise, company_ids);
    }

    @Override
    public void unLogin() {

    }

    @Override
    public GoodsMerchantContact.presenter initRecyclerPresenter() {
        return new GoodsMerchantPresenter(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_goods_filtrate_tv_cancel_list;
    }

    /**
     * findView must run before initListeners and updateSortTab, because both dereference the views
     * it looks up. updateSortTab(0) highlights the composite tab and sets both order fields to
     * "normal" for the first load.
     */
    @Override
    protected void initView() {
        super.initView();
        findView();
        initListeners();
        updateSortTab(mCurSort);
        initFiltrate();
    }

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

        // The search row and its text field get the same background colour, so the row reads as
        // one box.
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

        dl_root_view.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // If AssistUtils.checkFiltrate finds no usable selection, closing the drawer drops
                // the filter tab's highlight. Otherwise the highlight set by tv_complete stays.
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
     * The adapter starts empty and gets its sections in getGoodsMerchantListSuccess.
     */
    private void initFiltrate() {
        mSearchFiltrateAdapter = new SearchFiltrateAdapter();
        rv_dl_right.setAdapter(mSearchFiltrateAdapter);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(this);
        // With the item animator removed, the full notifyDataSetChanged after a reset redraws the
        // rows without change animations.
        rv_dl_right.setItemAnimator(null);
        rv_dl_right.setLayoutManager(linearLayoutManager);
    }

    /**
     * Value 3 is set only by tv_complete, and updateSortTab has no case for it. Its effect is that
     * a later tap on the composite tab is no longer skipped as a repeat.
     */
    private int mCurSort = 0; // 0综合 1销量 2价格 3筛选

    /**
     * All tab highlights are cleared first, then the chosen tab is marked. Sales and price toggle
     * on each tap: from "normal", the first tap gives "asc" with the up arrow, the next gives
     * "desc" with the down arrow, and the one after that gives "asc" again. Choosing the other key
     * resets this one to "normal", so returning to it starts at "asc" again.
     */
    private void updateSortTab(int curSort) {
        ll_synthesis.setSelected(false);
        tv_synthesis.setSelected(false);
        tv_sales.setSelected(false);
        tv_price.setSelected(false);

        switch (curSort) {
            case 0:
                price_order = "normal";
                sold_number_order = "normal";
                ll_synthesis.setSelected(true);
                tv_synthesis.setSelected(true);
                tv_sales.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_sort_default, 0);
                tv_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_sort_default, 0);
                break;
            case 1:
                price_order = "normal";
                tv_sales.setSelected(true);
                tv_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_sort_default, 0);
                if ("asc".equals(sold_number_order)) {
                    sold_number_order = "desc";
                    tv_sales.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_sort_down, 0);
                } else {
                    sold_number_order = "asc";
                    tv_sales.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_sort_up, 0);
                }
                break;
            case 2:
                sold_number_order = "normal";
                tv_price.setSelected(true);
                tv_sales.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_sort_default, 0);
                if ("asc".equals(price_order)) {
                    price_order = "desc";
                    tv_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_sort_down, 0);
                } else {
                    price_order = "asc";
                    tv_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_sort_up, 0);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Every sort and filter change reloads through this one method.
     */
    private void updateData() {
        autoRefreshNoAnimation();
    }

    /**
     * Walks every drawer section. With isReset true, it unticks the ticked entries and clears the
     * matching request fields. With isReset false, it rebuilds those fields from the ticks. A
     * section whose list is null or empty leaves its field unchanged. If the whole list is null or
     * empty, nothing changes at all.
     */
    private void updateFiltrate(boolean isReset) {
        if (ObjectUtils.isNotEmpty(mSearchFiltrateListModels) && mSearchFiltrateListModels.size() > 0) {
            for (SearchFiltrateListModel model : mSearchFiltrateListModels) {
                String type = model.getType();
                String model_min_price = model.getMin_price();
                String model_max_price = model.getMax_price();
                List<SearchFiltrateListModel.FiltrateSelectedModel> model_activity_type = model.getActivity_type();
                List<SearchFiltrateListModel.FiltrateSelectedModel> model_stock_status = model.getStock_status();
                List<SearchFiltrateListModel.FiltrateSelectedModel> model_product_enterprise = model.getProduct_enterprise_data();
                List<SearchFiltrateListModel.FiltrateSelectedModel> model_company_ids = model.getInput_company_data();
                // 1 最低价 1 最高价
                if (isReset) {
                    // Only the type "1" section carries the price bounds. The other sections are
                    // type "2", so they never touch min_price or max_price.
                    if ("1".equals(type)) {
                        min_price = "";
                    }
                } else {
                    // A bound is taken only if it parses above zero. A blank or "0" clears the
                    // bound.
                    if ("1".equals(type)) {
                        min_price = AssistUtils.isPositivePrice(model_min_price) ? model_min_price : "";
                    }
                }
                if (isReset) {
                    if ("1".equals(type)) max_price = "";
                } else {
                    if ("1".equals(type)) {
                        max_price = AssistUtils.isPositivePrice(model_max_price) ? model_max_price : "";
                    }
                }
                // 2 活动标签
                if (ObjectUtils.isNotEmpty(model_activity_type) && model_activity_type.size() > 0) {
                    // Cleared before the scan, so an empty result leaves it "". For example, with
                    // entries A, B and C and A and C ticked, the builder holds "A-C-", and the
                    // substring drops the final dash to give "A-C".
                    activity_type = "";
                    StringBuilder activityBuilder = new StringBuilder();
                    for (SearchFiltrateListModel.FiltrateSelectedModel filtrateSelectedModel : model_activity_type) {
                        if (filtrateSelectedModel.isSelected()) {
                            if (isReset) {
                                filtrateSelectedModel.setSelected(false);
                            } else {
                                activityBuilder.append(filtrateSelectedModel.getId());
                                activityBuilder.append("-");
                            }
                        }
                    }
                    // On reset nothing is appended, so the builder stays empty and activity_type
                    // remains "".
                    if (activityBuilder.length() > 0) {
                        activity_type = activityBuilder.substring(0, activityBuilder.length() - 1);
                    }
                }

                // 3. 库存
                if (ObjectUtils.isNotEmpty(model_stock_status) && model_stock_status.size() > 0) {
                    // Stock is single-choice, so the first ticked entry decides the value and the
                    // loop stops there. It sends the entry's name, because these entries have
                    // empty ids. stock_status is cleared first, so it stays empty when no entry
                    // is ticked.
                    stock_status = "";
                    for (SearchFiltrateListModel.FiltrateSelectedModel filtrateSelectedModel : model_stock_status) {
                        if (filtrateSelectedModel.isSelected()) {
                            if (isReset) {
                                filtrateSelectedModel.setSelected(false);
                                stock_status = "";
                            } else {
                                stock_status = filtrateSelectedModel.getName();
                            }
                            break;
                        }
                    }
                }

                // 4. 生产厂商
                if (ObjectUtils.isNotEmpty(model_product_enterprise) && model_product_enterprise.size() > 0) {
                    // Manufacturer entries are built with empty ids, so their names are joined
                    // instead. Names "X" and "Y" become "X-Y".
                    product_enterprise = "";
                    StringBuilder builder = new StringBuilder();
                    for (SearchFiltrateListModel.FiltrateSelectedModel filtrateSelectedModel : model_product_enterprise) {
                        if (filtrateSelectedModel.isSelected()) {
                            if (isReset) {
                                filtrateSelectedModel.setSelected(false);
                            } else {
                                builder.append(filtrateSelectedModel.getName());
                                builder.append("-");
                            }
                        }
                    }
                    if (builder.length() > 0) {
                        product_enterprise = builder.substring(0, builder.length() - 1);
                    }
                }

                // 5. 商家
                if (ObjectUtils.isNotEmpty(model_company_ids) && model_company_ids.size() > 0) {
                    // Merchant entries hold the company id as their id, so ids are joined here.
                    // Ticked ids 5 and 9 give "5-9".
                    company_ids = "";
                    StringBuilder builder = new StringBuilder();
                    for (SearchFiltrateListModel.FiltrateSelectedModel filtrateSelectedModel : model_company_ids) {
                        if (filtrateSelectedModel.isSelected()) {
                            if (isReset) {
                                filtrateSelectedModel.setSelected(false);
                            } else {
                                builder.append(filtrateSelectedModel.getId());
                                builder.append("-");
                            }
                        }
                    }
                    if (builder.length() > 0) {
                        company_ids = builder.substring(0, builder.length() - 1);
                    }
                }
            }
            // Only a reset changes the tick state shown in the drawer, so the adapter is refreshed
            // only then.
            if (isReset) {
                mSearchFiltrateAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The adapter is created once and reused. The count check keeps repeated calls from stacking a
     * second spacing decoration. The 2 in the decoration matches the layout manager's two spans,
     * and the spacing is 10dp.
     */
    @Override
    protected BaseQuickAdapter getAdapter() {
        if (mCommonGoodsG2Adapter == null) {
            mCommonGoodsG2Adapter = new CommonGoodsG2Adapter();
            // 隐藏商家
            mCommonGoodsG2Adapter.setShowMerchant(false);
        }
        if (rv_base_recycler.getItemDecorationCount() == 0) {
            rv_base_recycler.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(mContext, 10), true));
        }
        return mCommonGoodsG2Adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two vertical columns. GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS lets items move between
        // columns to close gaps left by cards of uneven height.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        return staggeredGridLayoutManager;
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
    public void initCustomTitleView(View view) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
                // Opens the search screen, passing it the activity name.
                SearchIndexActivity.start(this, activityResponseModel.getName());
                break;
            case R.id.ll_synthesis:
                // Tapping the composite tab when it is already active does nothing, so no extra
                // reload happens. Sales and price always reload, because each tap flips their
                // direction.
                if (mCurSort != 0) {
                    mCurSort = 0;
                    updateSortTab(mCurSort);
                    updateData();
                }
                break;
            case R.id.ll_sales:
                mCurSort = 1;
                updateSortTab(mCurSort);
                updateData();
                break;
            case R.id.ll_price:
                mCurSort = 2;
                updateSortTab(mCurSort);
                updateData();
                break;
            case R.id.ll_filtrate:
                dl_root_view.openDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_reset:
                // Unticks everything and clears the filter fields, then reloads. The sort fields
                // stay as they were.
                updateFiltrate(true);
                tv_filtrate.setSelected(false);
                updateData();
                break;
            case R.id.tv_complete:
                // The drawer closes and the fields are rebuilt before updateData, so the reload
                // sends the new filter values. When checkFiltrate fails, the drawer stays open and
                // a short toast is shown.
                if (AssistUtils.checkFiltrate(mSearchFiltrateListModels)) {
                    mCurSort = 3;
                    tv_filtrate.setSelected(true);
                    dl_root_view.closeDrawer(Gravity.RIGHT);
                    updateFiltrate(false);
                    updateData();
                } else {
                    T.showShort("筛选条件不能为空");
                }
                break;
             case R.id.tv_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void getGoodsMerchantListSuccess(SearchMerchantGoodsResponseResultModel model) {
        // A null model is ignored. Both the grid and the drawer stay as they were.
        if(ObjectUtils.isNotEmpty(model)){
            if(pageNo==1){
                List<SearchMerchantGoodsResponseResultModel.CompanyDataModel> input_company_data = model.getInput_company_data();
                List<String> product_enterprise_data = model.getProduct_enterprise_data();
                // The sections are built only once, from the first page-one response. Later
                // responses cannot change the manufacturer or merchant choices.
                if(mSearchFiltrateListModels==null){
                    mSearchFiltrateListModels = new ArrayList<>();
                    // 价格区间
                    SearchFiltrateListModel searchFiltrateListModel = new SearchFiltrateListModel();
                    searchFiltrateListModel.setTitle("价格区间");
                    // Type "1" marks the price section, the only one updateFiltrate reads
                    // min_price and max_price from.
                    searchFiltrateListModel.setType("1");
                    mSearchFiltrateListModels.add(searchFiltrateListModel);

                    SearchFiltrateListModel searchFiltrateActivityListModel = new SearchFiltrateListModel();
                    List<SearchFiltrateListModel.FiltrateSelectedModel> model_activity_type = new ArrayList<>();
                    // The first constructor argument is the entry id that updateFiltrate joins
                    // into activity_type, and the second is its label.
                    model_activity_type.add(new SearchFiltrateListModel.FiltrateSelectedModel("秒杀","限时抢购"));
                    model_activity_type.add(new SearchFiltrateListModel.FiltrateSelectedModel("买赠","买满即赠"));
                    model_activity_type.add(new SearchFiltrateListModel.FiltrateSelectedModel("特价","限时特价"));
                    model_activity_type.add(new SearchFiltrateListModel.FiltrateSelectedModel("一口价","一口价"));
                    searchFiltrateActivityListModel.setActivity_type(model_activity_type);
                    searchFiltrateActivityListModel.setTitle("热门活动");
                    searchFiltrateActivityListModel.setType("2");
                   mSearchFiltrateListModels.add(searchFiltrateActivityListModel);

                    // 库存
                    SearchFiltrateListModel searchFiltrateStockStatusModel = new SearchFiltrateListModel();
                    List<SearchFiltrateListModel.FiltrateSelectedModel> model_stock_status = new ArrayList<>();
                    // These stock entries have empty ids, which is why updateFiltrate sends the
                    // entry's name for stock.
                    model_stock_status.add(new SearchFiltrateListModel.FiltrateSelectedModel("","全部"));
                    model_stock_status.add(new SearchFiltrateListModel.FiltrateSelectedModel("","有货"));
                    searchFiltrateStockStatusModel.setStock_status(model_stock_status);
                    searchFiltrateStockStatusModel.setTitle("库存");
                    searchFiltrateStockStatusModel.setType("2");
                    // Marked single-choice, which matches updateFiltrate stopping at the first
                    // ticked stock entry.
                    searchFiltrateStockStatusModel.setSingle(true);
                    mSearchFiltrateListModels.add(searchFiltrateStockStatusModel);
                    // 生产厂商
                    if (ObjectUtils.isNotEmpty(product_enterprise_data) && product_enterprise_data.size() > 0) {
                        SearchFiltrateListModel searchFiltrateListModel1 = new SearchFiltrateListModel();
                        List<SearchFiltrateListModel.FiltrateSelectedModel> model_product_enterprise = new ArrayList<>();
                        for (int i = 0; i < product_enterprise_data.size(); i++) {
                            model_product_enterprise.add(new SearchFiltrateListModel.FiltrateSelectedModel(
                                    "", product_enterprise_data.get(i)));
                        }
                        searchFiltrateListModel1.setProduct_enterprise_data(model_product_enterprise);
                        searchFiltrateListModel1.setTitle("生产厂商");
                        searchFiltrateListModel1.setType("2");
                        mSearchFiltrateListModels.add(searchFiltrateListModel1);
                    }

                    // 入驻商家
                    if (ObjectUtils.isNotEmpty(input_company_data) && input_company_data.size() > 0) {
                        SearchFiltrateListModel searchFiltrateListModel2 = new SearchFiltrateListModel();
                        List<SearchFiltrateListModel.FiltrateSelectedModel> model_input_company = new ArrayList<>();
                        for (int i = 0; i < input_company_data.size(); i++) {
                            model_input_company.add(new SearchFiltrateListModel.FiltrateSelectedModel(
                                    input_company_data.get(i).getCompany_id(), input_company_data.get(i).getShort_name()));
                        }
                        searchFiltrateListModel2.setInput_company_data(model_input_company);
                        searchFiltrateListModel2.setTitle("商家");
                        searchFiltrateListModel2.setType("2");
                        mSearchFiltrateListModels.add(searchFiltrateListModel2);
                    }
                    mSearchFiltrateAdapter.setNewData(mSearchFiltrateListModels);
                }
            }
            // Runs for every non-null response, including pages after the first. The server's
            // goods list is converted into the adapter's item type before it is handed to the base
            // class.
            setRefreshLoadData(AssistUtils.convertToGoodsResponse(model.getList()));
        }
    }
}
