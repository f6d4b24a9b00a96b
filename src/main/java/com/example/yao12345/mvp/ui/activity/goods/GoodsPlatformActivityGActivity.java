/*
 * Shows the goods of one platform activity zone as a paged list that can be sorted and filtered.
 * The zone id and title come from the serialized model passed in through start. loadData sends the
 * zone id with the current sort and filter strings to the presenter. getGoodsPlatformListSuccess
 * hands each page's list to the base recycler and, on the first page, builds the right drawer's
 * filter sections once. Tab taps change the sort strings through updateSortTab, the drawer's reset
 * and complete buttons rebuild the filter strings through updateFiltrate, and each path then
 * reloads through updateData, so each request uses whatever these fields hold at that moment.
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

import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerActivity;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.home.ActivityResponseModel;
import com.example.yao12345.mvp.data.bean.search.SearchFiltrateListModel;
import com.example.yao12345.mvp.data.bean.search.SearchGoodsResultModel;
import com.example.yao12345.mvp.presenter.contact.GoodsPlatformContact;
import com.example.yao12345.mvp.presenter.presenter.GoodsPlatformPresenter;
import com.example.yao12345.mvp.ui.activity.search.SearchIndexActivity;
import com.example.yao12345.mvp.ui.adapter.goods.GoodsActivityAdapter;
import com.example.yao12345.mvp.ui.adapter.search.SearchFiltrateAdapter;
import com.example.yao12345.mvp.utils.assist.AssistUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：商品活动 - 平台
 */
public class GoodsPlatformActivityGActivity extends BaseRecyclerActivity<GoodsPlatformContact.presenter> implements GoodsPlatformContact.view {
    /**
     * Search text sent with every request and passed to the search screen; it starts empty and
     * nothing in this class changes it.
     */
    private String mSearchText = "";
    private DrawerLayout dl_root_view;
    private LinearLayout ll_search;
    private TextView tv_text_input, tv_cancel;
    private LinearLayout ll_synthesis;
    private TextView tv_synthesis;
    private LinearLayout ll_sales;
    private TextView tv_sales;
    private LinearLayout ll_price;
    private TextView tv_price;
    private LinearLayout ll_filtrate;
    private TextView tv_filtrate;
    private String price_order = "normal"; //价格排序。normal/desc/asc
    private String sold_number_order = "normal"; //销量排序。normal/desc/asc
    private String min_price = "";//最低价格筛选上传接口
    private String max_price = "";//最高价格筛选上传接口
    private String activity_type = "";//活动类型筛选上传接口
    private String stock_status = "";//库存筛选上传接口
    private String product_enterprise = "";//生产厂商筛选上传接口
    private String company_ids = "";//商家id筛选上传接口
    private RecyclerView rv_dl_right;
    private SearchFiltrateAdapter mSearchFiltrateAdapter;
    /**
     * Filter sections shown in the drawer; null until the first page-one response builds them, and
     * updateFiltrate does nothing while it is null. The list is handed to the drawer adapter, and
     * updateFiltrate reads the selection flags on its entries.
     */
    private List<SearchFiltrateListModel> mSearchFiltrateListModels;
    private GoodsActivityAdapter mGoodsActivityAdapter;
    /**
     * Zone id read from the intent model in getTitleText; loadData sends it with every request.
     */
    private String zoneId;
    // 当前排序的状态。0表示综合排序；1表示销量排序；2表示价格排序；3表示点击了筛选按钮
    private int mCurSort = 0;
    private TextView tv_reset, tv_complete;
    private ActivityResponseModel activityResponseModel;


    @Override
    protected String getTitleText() {
        // The model extra is the one put by start; its zone id feeds the request and its name
        // becomes the title.
        activityResponseModel = (ActivityResponseModel) getIntent().getSerializableExtra("model");
        zoneId = activityResponseModel.getZone_id();
        return activityResponseModel.getName();
    }

    public static void start(Context context, ActivityResponseModel model) {
        // The screen is only launched when FastClick.isFastClick() returns true.
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it, and FLAG_ACTIVITY_CLEAR_TOP
        // closes the activities above an existing instance in the task.
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, GoodsPlatformActivityGActivity.class);
            intent.putExtra("model", model);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_goods_filtrate_tv_cancel_list;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // No broadcast receiver or intent filter is supplied for this screen.
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        // Views must be found before listeners are attached and before updateSortTab touches the
        // tab views; updateSortTab(0) also sets the initial icons and the default "normal" orders.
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

        tv_text_input.setHint("请输入商品名称");
        ll_search.setBackgroundColor(getResources().getColor(R.color.backGround16Color));
        tv_text_input.setBackgroundColor(getResources().getColor(R.color.backGround16Color));
    }

    private void initListeners() {
        // Every clickable view routes to onClick in this activity.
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
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // When the drawer closes, the filter tab loses its highlight if
                // AssistUtils.checkFiltrate returns false; the filter fields are not touched here,
                // so closing the drawer alone does not change the next request.
                if (!AssistUtils.checkFiltrate(mSearchFiltrateListModels))
                    tv_filtrate.setSelected(false);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * 筛选
     */
    private void initFiltrate() {
        mSearchFiltrateAdapter = new SearchFiltrateAdapter();
        rv_dl_right.setAdapter(mSearchFiltrateAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // With no item animator, the filter rows are redrawn after a reset without change
        // animations.
        rv_dl_right.setItemAnimator(null);
        rv_dl_right.setLayoutManager(layoutManager);
    }

    /**
     * 更新排序Tab。
     *
     * @param type 当前点击的Tab类型。0表示综合排序；1表示销量排序；2表示价格排序。
     */
    private void updateSortTab(int type) {
        // All tabs are cleared first so that only the tab chosen below ends up selected.
        ll_synthesis.setSelected(false);
        tv_synthesis.setSelected(false);

        tv_sales.setSelected(false);

        tv_price.setSelected(false);

        // Type 0 resets both orders to "normal". Types 1 and 2 reset the other tab's order and
        // toggle their own: from "normal" or "desc" it becomes "asc" with the up icon, and from
        // "asc" it becomes "desc" with the down icon. For example, three taps on sales give asc,
        // desc, asc; a price tap in between sets sales back to "normal", so the next sales tap
        // starts at asc again. Any other type only clears the selection.
        switch (type) {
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
        }
    }

    private void updateData() {
        // Every sort and filter change reloads through this one method, which calls the base
        // refresh without animation.
        autoRefreshNoAnimation();
    }

    /**
     * 更新筛选条件。
     */
    private void updateFiltrate(boolean isReset) {
        // Runs over every section. With isReset true it clears the price bounds and deselects
        // selected options, leaving the filter fields empty; with false it copies the current
        // selections into the fields. The price bounds are read only from the type "1" section, so
        // the other sections never change them.
        if (ObjectUtils.isNotEmpty(mSearchFiltrateListModels) && mSearchFiltrateListModels.size() > 0) {
            for (SearchFiltrateListModel model : mSearchFiltrateListModels) {
                String type = model.getType();

                String min_price = model.getMin_price();
                String max_price = model.getMax_price();

                List<SearchFiltrateListModel.FiltrateSelectedModel> activity_type = model.getActivity_type();
                List<SearchFiltrateListModel.FiltrateSelectedModel> stock_status = model.getStock_status();
                List<SearchFiltrateListModel.FiltrateSelectedModel> product_enterprise_data = model.getProduct_enterprise_data();
                List<SearchFiltrateListModel.FiltrateSelectedModel> input_company_data = model.getInput_company_data();

                if (isReset) {
                    if ("1".equals(type))
                        this.min_price = "";
                } else {
                    // A blank, zero, negative or non-numeric value clears the field.
                    if ("1".equals(type)) {
                        this.min_price = AssistUtils.isPositivePrice(min_price) ? min_price : "";
                    }
                }

                if (isReset) {
                    if ("1".equals(type))
                        this.max_price = "";
                } else {
                    if ("1".equals(type)) {
                        // The max price follows the same rule as the min price; the two are
                        // checked separately, so one bound may be kept while the other is cleared.
                        this.max_price = AssistUtils.isPositivePrice(max_price) ? max_price : "";
                    }
                }

                // Each section carries only one option list, so each helper below runs only for
                // the section that owns that list and rebuilds its field from scratch.
                if (ObjectUtils.isNotEmpty(activity_type) && activity_type.size() > 0) {
                    activity_type(activity_type, isReset);
                }

                if (ObjectUtils.isNotEmpty(stock_status) && stock_status.size() > 0) {
                    // 库存为单选，只取第一个选中项
                    this.stock_status = "";
                    for (SearchFiltrateListModel.FiltrateSelectedModel stock : stock_status) {
                        // Only the first selected entry is used, because stock is a single choice.
                        // On reset only that entry is cleared. The field is cleared first, so it
                        // stays empty when no entry is selected.
                        if (stock.isSelected()) {
                            if (isReset) {
                                stock.setSelected(false);
                                this.stock_status = "";
                            } else {
                                this.stock_status = stock.getName();
                            }
                            break;
                        }
                    }
                }

                if (ObjectUtils.isNotEmpty(product_enterprise_data) && product_enterprise_data.size() > 0) {
                    product_enterprise(product_enterprise_data, isReset);
                }

                if (ObjectUtils.isNotEmpty(input_company_data) && input_company_data.size() > 0) {
                    input_company_data(input_company_data, isReset);
                }
            }

            // Only a reset changes selection flags here, so only then are the drawer rows redrawn.
            if (isReset) {
                mSearchFiltrateAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 活动类型筛选条件。
     */
    private void activity_type(List<SearchFiltrateListModel.FiltrateSelectedModel> activity_type, boolean isReset) {
        // The field is emptied first, so it stays empty on reset or when nothing is selected.
        // Selected ids are joined with "-": for selected ids a and b the builder holds "a-b-", and
        // cutting the last character gives "a-b".
        this.activity_type = "";
        StringBuilder type = new StringBuilder();
        for (SearchFiltrateListModel.FiltrateSelectedModel activity : activity_type) {
            if (activity.isSelected()) {
                if (isReset) {
                    activity.setSelected(false);
                } else {
                    type.append(activity.getId()).append("-");
                }
            }
        }
        if (type.length() > 0)
            this.activity_type = type.substring(0, type.length() - 1);
    }

    /**
     * 生产厂商筛选条件。
     */
    private void product_enterprise(List<SearchFiltrateListModel.FiltrateSelectedModel> product_enterprise_data, boolean isReset) {
        // Works like activity_type but joins the selected entries' names rather than ids, since
        // manufacturer entries are built with an empty first argument and the manufacturer string
        // as the second.
        product_enterprise = "";
        StringBuilder pe = new StringBuilder();
        for (SearchFiltrateListModel.FiltrateSelectedModel e : product_enterprise_data) {
            if (e.isSelected()) {
                if (isReset) {
                    e.setSelected(false);
                } else {
                    pe.append(e.getName()).append("-");
                }
            }
        }
        if (pe.length() > 0)
            product_enterprise = pe.substring(0, pe.length() - 1);
    }

    /**
     * 商家筛选条件。
     */
    private void input_company_data(List<SearchFiltrateListModel.FiltrateSelectedModel> input_company_data, boolean isReset) {
        // Same pattern with the selected merchants' ids; two selected merchants with ids x and y
        // give "x-y".
        company_ids = "";
        StringBuilder ci = new StringBuilder();
        for (SearchFiltrateListModel.FiltrateSelectedModel company : input_company_data) {
            if (company.isSelected()) {
                if (isReset) {
                    company.setSelected(false);
                } else {
                    ci.append(company.getId()).append("-");
                }
            }
        }
        if (ci.length() > 0)
            company_ids = ci.substring(0, ci.length() - 1);
    }


    @Override
    protected void loadData() {
        // Every request sends the full current state: page number and size as strings, search
        // text, both sort orders and all filter strings, which stay empty when unused.
        recyclerPresenter.getGoodsPlatformList("product", zoneId, String.valueOf(pageNo), String.valueOf(pageSize),
                mSearchText, price_order, sold_number_order, min_price, max_price, activity_type, stock_status, product_enterprise, company_ids);
    }

    @Override
    public GoodsPlatformContact.presenter initRecyclerPresenter() {
        return new GoodsPlatformPresenter(this);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Created on the first call and reused afterwards, so repeated calls return the same
        // adapter.
        if (mGoodsActivityAdapter == null)
            mGoodsActivityAdapter = new GoodsActivityAdapter();
        return mGoodsActivityAdapter;
    }

    @Override
    public void unLogin() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
                SearchIndexActivity.start(this, mSearchText);
                break;
            case R.id.ll_synthesis:
                // Tapping the overall tab while it is already active does nothing, whereas sales
                // and price always reload because each tap flips their order.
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
                // Only opens the drawer; filters take effect when complete or reset is pressed.
                dl_root_view.openDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_reset:
                // Reset clears the selections and fields, removes the filter highlight and reloads
                // with no filters; mCurSort and the sort orders are left unchanged.
                updateFiltrate(true);
                tv_filtrate.setSelected(false);
                updateData();
                break;
            case R.id.tv_complete:
                // Filters are applied only when AssistUtils.checkFiltrate returns true; otherwise
                // the drawer stays open and a short message says the conditions cannot be empty.
                // mCurSort becomes 3 but the sort orders are kept, so the next tap on the overall
                // tab passes the mCurSort != 0 check and resets them.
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
        }
    }

    @Override
    public void initCustomTitleView(View titleView) {

    }

    @Override
    public void getGoodsPlatformListSuccess(SearchGoodsResultModel resultModel) {
        if (ObjectUtils.isNotEmpty(resultModel)) {
            // The drawer sections are built only from a first-page response and only while the
            // list is still null, so later refreshes keep the manufacturer and merchant options
            // from the first response. Sections are added in a fixed order: price range,
            // activities, stock, then manufacturers and merchants only when the response carries
            // them.
            if (pageNo == 1) {
                List<String> product_enterprise_data = resultModel.getProduct_enterprise_data();
                List<SearchGoodsResultModel.CompanyDataModel> input_company_data = resultModel.getInput_company_data();

                if (mSearchFiltrateListModels == null) {
                    mSearchFiltrateListModels = new ArrayList<>();
                    SearchFiltrateListModel model0 = new SearchFiltrateListModel();
                    model0.setTitle("价格区间");
                    // Type "1" marks the section whose min and max prices updateFiltrate reads;
                    // all other sections use "2".
                    model0.setType("1");
                    mSearchFiltrateListModels.add(model0);

                    SearchFiltrateListModel model1 = new SearchFiltrateListModel();
                    List<SearchFiltrateListModel.FiltrateSelectedModel> activity_type = new ArrayList<>();
                    activity_type.add(new SearchFiltrateListModel.FiltrateSelectedModel("秒杀", "限时抢购"));
                    activity_type.add(new SearchFiltrateListModel.FiltrateSelectedModel("买赠", "买满即赠"));
                    activity_type.add(new SearchFiltrateListModel.FiltrateSelectedModel("特价", "限时特价"));
                    activity_type.add(new SearchFiltrateListModel.FiltrateSelectedModel("一口价", "一口价"));
                    model1.setActivity_type(activity_type);
                    model1.setTitle("热门活动");
                    model1.setType("2");
                    mSearchFiltrateListModels.add(model1);

                    SearchFiltrateListModel model2 = new SearchFiltrateListModel();
                    List<SearchFiltrateListModel.FiltrateSelectedModel> stock_status = new ArrayList<>();
                    // Stock options are built with an empty first argument, so updateFiltrate
                    // sends their name; setSingle(true) marks the section as single choice.
                    stock_status.add(new SearchFiltrateListModel.FiltrateSelectedModel("", "全部"));
                    stock_status.add(new SearchFiltrateListModel.FiltrateSelectedModel("", "有货"));
                    model2.setStock_status(stock_status);
                    model2.setTitle("库存");
                    model2.setSingle(true);
                    model2.setType("2");
                    mSearchFiltrateListModels.add(model2);

                    if (ObjectUtils.isNotEmpty(product_enterprise_data) && product_enterprise_data.size() > 0) {
                        SearchFiltrateListModel model3 = new SearchFiltrateListModel();
                        List<SearchFiltrateListModel.FiltrateSelectedModel> ep = new ArrayList<>();
                        for (int i = 0; i < product_enterprise_data.size(); i++) {
                            ep.add(new SearchFiltrateListModel.FiltrateSelectedModel("", product_enterprise_data.get(i)));
                        }
                        model3.setProduct_enterprise_data(ep);
                        model3.setTitle("生产厂商");
                        model3.setType("2");
                        mSearchFiltrateListModels.add(model3);
                    }

                    if (ObjectUtils.isNotEmpty(input_company_data) && input_company_data.size() > 0) {
                        SearchFiltrateListModel model4 = new SearchFiltrateListModel();
                        List<SearchFiltrateListModel.FiltrateSelectedModel> searchFiltrateSelectedModels = new ArrayList<>();
                        for (int i = 0; i < input_company_data.size(); i++) {
                            // Merchant options keep the company id, which input_company_data joins
                            // into company_ids, with the short name as the second argument.
                            searchFiltrateSelectedModels.add(new SearchFiltrateListModel.FiltrateSelectedModel(input_company_data.get(i).getCompany_id(),
                                    input_company_data.get(i).getShort_name()));
                        }
                        model4.setInput_company_data(searchFiltrateSelectedModels);
                        model4.setTitle("商家");
                        model4.setType("2");
                        mSearchFiltrateListModels.add(model4);
                    }

                    mSearchFiltrateAdapter.setNewData(mSearchFiltrateListModels);
                }
            }
            // Every non-empty response passes its goods list to the base recycler, on the first
            // page and on later pages alike.
            setRefreshLoadData(resultModel.getList());
        }
    }

}
