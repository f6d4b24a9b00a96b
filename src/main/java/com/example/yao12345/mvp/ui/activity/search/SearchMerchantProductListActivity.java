/*
 * Shows one merchant's product search results in a two-column staggered grid, with sort tabs for
 * composite, sales and price, and a right-side drawer of filters. initView reads the merchant id
 * and keyword from the launching Intent and seeds company_ids with that id. It then wires the
 * views and selects the composite sort before any load happens. loadData sends the keyword, the
 * two order strings and the filter strings to the presenter. getSearchGoodsResultListSuccess
 * builds the filter panel from the first page-1 response and passes the items to
 * setRefreshLoadData. Tab clicks and the drawer's reset and confirm buttons rewrite those shared
 * fields first and then trigger a refresh, so the next loadData sends the new values.
 */
package com.example.yao12345.mvp.ui.activity.search;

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
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.merchant.MerchantSearchResponseModel;
import com.example.yao12345.mvp.data.bean.search.SearchFiltrateListModel;
import com.example.yao12345.mvp.data.bean.search.SearchGoodsResultModel;
import com.example.yao12345.mvp.data.bean.search.SearchRecordModel;
import com.example.yao12345.mvp.presenter.contact.SearchResultListContact;
import com.example.yao12345.mvp.presenter.presenter.SearchResultListPresenter;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.adapter.home.CommonGoodsG2Adapter;
import com.example.yao12345.mvp.ui.adapter.search.SearchFiltrateAdapter;
import com.example.yao12345.mvp.ui.view.recyclerview_item.GridSpacingItemDecoration;
import com.example.yao12345.mvp.utils.assist.AssistUtils;
import com.xuexiang.xormlite.YaoDataBaseRepository;
import com.xuexiang.xormlite.db.DBService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view callback and as the single click listener for every clickable view
 * wired in initListeners.
 */
public class SearchMerchantProductListActivity extends BaseRecyclerActivity<SearchResultListContact.presenter> implements SearchResultListContact.view, View.OnClickListener {

    private LinearLayout ll_search;
    private TextView tv_text_input;
    private TextView tv_cancel;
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

    /**
     * Search-history table, used only by onQueryResult to insert or re-time a keyword record.
     */
    private DBService<SearchRecordModel> mDBService;

    private SearchFiltrateAdapter mSearchFiltrateAdapter;
    /**
     * Stays null until a page-1 result arrives. The same list backs the drawer adapter, and
     * updateFiltrate reads and clears the isSelected flags on its items.
     */
    private List<SearchFiltrateListModel> mSearchFiltrateListModels;

    private CommonGoodsG2Adapter mCommonGoodsG2Adapter;

    /**
     * Both values are replaced in initView by getStringExtra, which yields null when the extra is
     * absent, so the "" initial values do not survive.
     */
    private String merchantId="";
    private String mSearchTxt="";


    /**
     * Starts the screen only when FastClick.isFastClick() returns true. NEW_TASK lets a
     * non-Activity context launch it, and CLEAR_TOP removes any activities above an existing
     * instance in the task.
     */
    public static void start(Context mContext,String id,String value){
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(mContext, SearchMerchantProductListActivity.class);
            intent.putExtra("id",id);
            intent.putExtra("value",value);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(intent);
        }
    }


    @Override
    protected String getTitleText() {
        return null;
    }

    /**
     * Supplies no receiver; initIntentFilter also returns null, so the two stay paired.
     */
    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_goods_filtrate_tv_cancel_list_no_title;
    }

    @Override
    public void initCustomTitleView(View view) {

    }

    @Override
    public void unLogin() {

    }

    /**
     * super.initView must run first. findView must come before initListeners and updateSortTab,
     * because both use the view fields it assigns.
     */
    @Override
    protected void initView() {
        super.initView();
        merchantId=getIntent().getStringExtra("id");
        mSearchTxt =getIntent().getStringExtra("value");
        // Seeds company_ids with the merchant id so the first load is limited to this merchant. A
        // missing or empty id leaves company_ids as "" and the load is unfiltered.
        if (ObjectUtils.isNotEmpty(merchantId)){
            company_ids=merchantId;
        }

        mDBService = YaoDataBaseRepository.getInstance().getDataBase(SearchRecordModel.class);

        findView();

        initListeners();

        // mCurSort is 0 here, so both order strings become "normal" and the composite tab is
        // highlighted before the first load.
        updateSortTab(mCurSort);

        // The drawer adapter starts empty and only gets data in getSearchGoodsResultListSuccess.
        initFiltrate();

    }

    private void findView() {
        dl_root_view = (DrawerLayout) findViewById(R.id.dl_root_view);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        tv_text_input = (TextView) findViewById(R.id.tv_text_input);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        ll_synthesis = (LinearLayout) findViewById(R.id.ll_synthesis);
        tv_synthesis = (TextView) findViewById(R.id.tv_synthesis);
        ll_sales = (LinearLayout) findViewById(R.id.ll_sales);
        tv_sales = (TextView) findViewById(R.id.tv_sales);
        ll_price = (LinearLayout) findViewById(R.id.ll_price);
        tv_price = (TextView) findViewById(R.id.tv_price);
        ll_filtrate = (LinearLayout) findViewById(R.id.ll_filtrate);
        tv_filtrate = (TextView) findViewById(R.id.tv_filtrate);
        rv_dl_right = (RecyclerView) findViewById(R.id.rv_dl_right);
        tv_reset = (TextView) findViewById(R.id.tv_reset);
        tv_complete = (TextView) findViewById(R.id.tv_complete);

        // The bar only displays the keyword; tapping ll_search opens the search screen instead of
        // editing here.
        tv_text_input.setHint("请输入商品名称");
        tv_text_input.setText(mSearchTxt);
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

            // The filter tab is turned on only by a confirmed filter. Closing the drawer turns it
            // off again when checkFiltrate reports no usable selection, for example after a reset
            // followed by a swipe closed.
            @Override
            public void onDrawerClosed(View drawerView) {
                boolean isCheckFiltrate = AssistUtils.checkFiltrate(mSearchFiltrateListModels);
                if (!isCheckFiltrate) {
                    tv_filtrate.setSelected(false);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });


    }

    /**
     * For a non-empty keyword it drops the filter model so the next page-1 response rebuilds it,
     * then records the keyword in history and refreshes. An empty keyword only shows a toast.
     */
    private void onQueryResult(String value) {
        if (ObjectUtils.isNotEmpty(value)) {
            mSearchFiltrateListModels = null;
            tv_filtrate.setSelected(false);
            updateFiltrate(true);
            tv_text_input.setText(value);
            try {
                // Looks up the first history row with type 1 and exactly this content. If there is
                // none a new row is inserted; otherwise only its time is bumped, so repeated
                // searches do not duplicate rows.
                SearchRecordModel model = mDBService.queryForColumnFirst("type", 1, "content", value);
                if (model == null) {
                    SearchRecordModel recordModel = new SearchRecordModel()
                            .setType(1)
                            .setContent(value)
                            .setTime(System.currentTimeMillis());
                    mDBService.insert(recordModel);
                } else {
                    model.setTime(System.currentTimeMillis());
                    mDBService.updateData(model);
                }
                // Sits inside the try, so an SQLException is printed and the refresh is skipped.
                autoRefreshNoAnimation();

            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showShort("搜索关键词不能为空");
        }
    }

    private void initFiltrate() {
        mSearchFiltrateAdapter = new SearchFiltrateAdapter();
        rv_dl_right.setAdapter(mSearchFiltrateAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // A null animator turns off item animations on the drawer list, so the
        // notifyDataSetChanged after a reset redraws without change animations.
        rv_dl_right.setItemAnimator(null);
        rv_dl_right.setLayoutManager(layoutManager);
    }

    @Override
    public SearchResultListContact.presenter initRecyclerPresenter() {
        return new SearchResultListPresenter(this);
    }

    /**
     * 0 composite, 1 sales, 2 price. onClick also sets 3 after confirming filters; updateSortTab
     * has no case for 3.
     */
    private int mCurSort = 0;

    /**
     * Clears every highlight, then sets one tab and its order string. Sales and price toggle their
     * direction: "normal" becomes "asc" with the up icon, "asc" becomes "desc", and "desc" becomes
     * "asc" again. Picking one resets the other to "normal", so at most one order is active.
     */
    private void updateSortTab(int type) {
        ll_synthesis.setSelected(false);
        tv_synthesis.setSelected(false);
        tv_sales.setSelected(false);
        tv_price.setSelected(false);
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
        autoRefreshNoAnimation();
    }



    /**
     * Query parameters read by every loadData call. "normal" is the value set whenever that tab is
     * not the active sort.
     */
    private String price_order = "normal"; // asc/desc 升序 降序
    private String sold_number_order = "normal"; // asc/desc 升序 降序
    private String min_price = ""; // 起始价格
    private String max_price = ""; // 结束价格
    private String activity_type = ""; // 活动类型id 
    private String stock_status = ""; // 全部 / 有货
    private String product_enterprise = ""; // 生产厂商名
    /**
     * Multiple ids are joined with "-". Besides the initView seed, it is recomputed only when a
     * merchant section exists in the filter model.
     */
    private String company_ids = ""; // 供应商（商家）id


    /**
     * With isReset false it copies the drawer selections into the query fields; with isReset true
     * it clears those selections and the fields instead. It does nothing while the model list is
     * null or empty. A field is recomputed only when some entry carries its list, so the others
     * keep their previous values.
     */
    private void updateFiltrate(boolean isReset) {
        if (ObjectUtils.isNotEmpty(mSearchFiltrateListModels) && mSearchFiltrateListModels.size() > 0) {
            for (SearchFiltrateListModel searchFiltrateListModel : mSearchFiltrateListModels) {
                String type = searchFiltrateListModel.getType();
                String tmp_min_price = searchFiltrateListModel.getMin_price();
                String tmp_max_price = searchFiltrateListModel.getMax_price();
                List<SearchFiltrateListModel.FiltrateSelectedModel> tmp_activity_type = searchFiltrateListModel.getActivity_type();
                List<SearchFiltrateListModel.FiltrateSelectedModel> tmp_stock_status = searchFiltrateListModel.getStock_status();
                List<SearchFiltrateListModel.FiltrateSelectedModel> tmp_product_enterprise_data = searchFiltrateListModel.getProduct_enterprise_data();
                List<SearchFiltrateListModel.FiltrateSelectedModel> tmp_input_company_data = searchFiltrateListModel.getInput_company_data();

                // Only the price entry has type "1", so only it touches the price range. On apply,
                // a value that fails AssistUtils.isPositivePrice is sent as empty rather than
                // rejected.
                if (isReset) {
                    if ("1".equals(type)) {
                        min_price = "";
                    }
                } else {
                    if ("1".equals(type)) {
                        min_price = AssistUtils.isPositivePrice(tmp_min_price) ? tmp_min_price : "";
                    }
                }

                if (isReset) {
                    if ("1".equals(type)) {
                        max_price = "";
                    }
                } else {
                    if ("1".equals(type)) {
                        max_price = AssistUtils.isPositivePrice(tmp_max_price) ? tmp_max_price : "";
                    }
                }

                // On reset the field is set to "", the builder stays empty and the field remains
                // "". On apply, selected ids a and c become "a-c".
                if (ObjectUtils.isNotEmpty(tmp_activity_type) && tmp_activity_type.size() > 0) {
                    activity_type = "";
                    // 多选
                    StringBuilder sb = new StringBuilder();
                    for (SearchFiltrateListModel.FiltrateSelectedModel model : tmp_activity_type) {
                        if (model.isSelected()) {
                            if (isReset) {
                                model.setSelected(false);
                            } else {
                                sb.append(model.getId()).append("-");
                            }
                        }
                    }
                    // Drops the trailing "-" appended after the last id.
                    if (sb.length() > 0) {
                        activity_type = sb.substring(0, sb.length() - 1);
                    }
                }

                // Stock choices are built with empty ids, so the selected name is what gets sent.
                if (ObjectUtils.isNotEmpty(tmp_stock_status) && tmp_stock_status.size() > 0) {
                    stock_status = "";
                    // 单选
                    for (SearchFiltrateListModel.FiltrateSelectedModel model : tmp_stock_status) {
                        // Single choice: the first selected item wins and the loop stops there. If
                        // nothing is selected, stock_status stays empty.
                        if (model.isSelected()) {
                            if (isReset) {
                                model.setSelected(false);
                                stock_status = "";
                            } else {
                                stock_status = model.getName();
                            }
                            break;
                        }
                    }
                }

                // Manufacturer items also have empty ids, so names are joined rather than ids.
                if (ObjectUtils.isNotEmpty(tmp_product_enterprise_data) && tmp_product_enterprise_data.size() > 0) {
                    product_enterprise = "";
                    // 多选
                    StringBuilder sb = new StringBuilder();
                    for (SearchFiltrateListModel.FiltrateSelectedModel model : tmp_product_enterprise_data) {
                        if (model.isSelected()) {
                            if (isReset) {
                                model.setSelected(false);
                            } else {
                                sb.append(model.getName()).append("-");
                            }
                        }
                    }
                    if (sb.length() > 0) {
                        product_enterprise = sb.substring(0, sb.length() - 1);
                    }
                }

                // Merchant items carry company ids. A reset also clears the merchant preselected
                // from the Intent, so afterwards company_ids is empty and loads are no longer
                // limited to that merchant.
                if (ObjectUtils.isNotEmpty(tmp_input_company_data) && tmp_input_company_data.size() > 0) {
                    company_ids = "";
                    // 多选
                    StringBuilder sb = new StringBuilder();
                    for (SearchFiltrateListModel.FiltrateSelectedModel model : tmp_input_company_data) {
                        if (model.isSelected()) {
                            if (isReset) {
                                model.setSelected(false);
                            } else {
                                sb.append(model.getId()).append("-");
                            }
                        }
                    }
                    if (sb.length() > 0) {
                        company_ids = sb.substring(0, sb.length() - 1);
                    }
                }
            }
            // Only a reset changes isSelected flags, so only then is the drawer redrawn.
            if (isReset) {
                mSearchFiltrateAdapter.notifyDataSetChanged();
            }
        }
    }


    // 搜索得到商品
    @Override
    protected void loadData() {
        // pageNo and pageSize are base-class paging state, sent as strings together with every
        // current sort and filter field.
        recyclerPresenter.getSearchGoodsResultList("product", String.valueOf(pageNo), String.valueOf(pageSize),
                mSearchTxt, price_order, sold_number_order, min_price, max_price, activity_type, stock_status, product_enterprise, company_ids);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Created lazily, so repeated calls return the same adapter instance.
        if (mCommonGoodsG2Adapter == null) {
            mCommonGoodsG2Adapter = new CommonGoodsG2Adapter();
        }
        // Adds the spacing decoration only once, so repeated getAdapter calls do not stack the
        // spacing. Its column count of 2 matches the two spans in getLayoutManager.
        if (rv_base_recycler.getItemDecorationCount() == 0) {
            rv_base_recycler.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(mContext, 10), true));
        }
        return mCommonGoodsG2Adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With this gap strategy the manager moves items between spans to close gaps left by items
        // of different heights.
        mStaggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        return mStaggeredGridLayoutManager;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
                // 跳转到搜索界面
                SearchMerchantIndexActivity.start(this,merchantId,mSearchTxt);
                break;
            case R.id.ll_synthesis:
                // 综合
                if (mCurSort != 0) {
                    mCurSort = 0;
                    updateSortTab(mCurSort);
                    updateData();
                }
                break;
            case R.id.ll_sales:
                // 销量
                mCurSort = 1;
                updateSortTab(mCurSort);
                updateData();
                break;
            case R.id.ll_price:
                // 价格
                mCurSort = 2;
                updateSortTab(mCurSort);
                updateData();
                break;
            case R.id.ll_filtrate:
                dl_root_view.openDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_cancel:
                // Cancel leaves for the main screen rather than only closing this one.
                MainActivity.start(mContext);
                break;
            case R.id.tv_reset:
                // 重置
                updateFiltrate(true);
                tv_filtrate.setSelected(false);
                updateData();
                break;
            case R.id.tv_complete:
                // 确认
                boolean isCheckFiltrate = AssistUtils.checkFiltrate(mSearchFiltrateListModels);
                // The drawer closes before the fields are applied, and the filter tab is already
                // selected then, so onDrawerClosed keeps it on. mCurSort becomes 3, so a later
                // composite click counts as a change and reloads.
                if (isCheckFiltrate) {
                    mCurSort=3;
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

    // 成功得到搜索厂商结果
    @Override
    public void getSearchMerchantResultListSuccess(MerchantSearchResponseModel data) {

    }

    // 成功得到搜索商品结果
    @Override
    public void getSearchGoodsResultListSuccess(SearchGoodsResultModel data) {
        // A null or empty response is ignored and the list keeps its current items.
        if (ObjectUtils.isNotEmpty(data)) {
            if (pageNo == 1) {

                List<SearchGoodsResultModel.CompanyDataModel> input_company_data = data.getInput_company_data();
                List<String> product_enterprise_data = data.getProduct_enterprise_data();
                // The filter panel is built from a page-1 response while the list is null. Later
                // reloads keep the same model list and the user's selections, and ignore the
                // manufacturer and merchant lists in newer responses, until a new keyword drops it.
                if (mSearchFiltrateListModels == null) {
                    // Always adds price (type "1"), hot activity and single-choice stock sections
                    // in that order. Manufacturer and merchant sections follow only when the
                    // response lists are non-empty.
                    mSearchFiltrateListModels = new ArrayList<>();

                    SearchFiltrateListModel filtrateListModel_PriceInterval = new SearchFiltrateListModel();
                    filtrateListModel_PriceInterval.setTitle("价格区间");
                    filtrateListModel_PriceInterval.setType("1");
                    mSearchFiltrateListModels.add(filtrateListModel_PriceInterval);

                    SearchFiltrateListModel filtrateListModel_HotActivity = new SearchFiltrateListModel();
                    List<SearchFiltrateListModel.FiltrateSelectedModel> activity_type_data = new ArrayList<>();
                    activity_type_data.add(new SearchFiltrateListModel.FiltrateSelectedModel("秒杀", "限时抢购"));
                    activity_type_data.add(new SearchFiltrateListModel.FiltrateSelectedModel("买赠", "买满即赠"));
                    activity_type_data.add(new SearchFiltrateListModel.FiltrateSelectedModel("特价", "限时特价"));
                    activity_type_data.add(new SearchFiltrateListModel.FiltrateSelectedModel("一口价", "一口价"));
                    filtrateListModel_HotActivity.setActivity_type(activity_type_data);
                    filtrateListModel_HotActivity.setTitle("热门活动");
                    filtrateListModel_HotActivity.setType("2");
                    mSearchFiltrateListModels.add(filtrateListModel_HotActivity);

                    SearchFiltrateListModel filtrateListModel_IsInventory = new SearchFiltrateListModel();
                    List<SearchFiltrateListModel.FiltrateSelectedModel> stock_status_data = new ArrayList<>();
                    stock_status_data.add(new SearchFiltrateListModel.FiltrateSelectedModel("", "全部"));
                    stock_status_data.add(new SearchFiltrateListModel.FiltrateSelectedModel("", "有货"));
                    filtrateListModel_IsInventory.setStock_status(stock_status_data);
                    filtrateListModel_IsInventory.setTitle("库存");
                    filtrateListModel_IsInventory.setSingle(true);
                    filtrateListModel_IsInventory.setType("2");
                    mSearchFiltrateListModels.add(filtrateListModel_IsInventory);

                    if (ObjectUtils.isNotEmpty(product_enterprise_data) && product_enterprise_data.size() > 0) {
                        SearchFiltrateListModel filtrateListModel_ProductVendor = new SearchFiltrateListModel();
                        List<SearchFiltrateListModel.FiltrateSelectedModel> product_enterprise_data_data = new ArrayList<>();
                        for (int i = 0; i < product_enterprise_data.size(); i++) {
                            product_enterprise_data_data.add(new SearchFiltrateListModel.FiltrateSelectedModel("", product_enterprise_data.get(i)));
                        }
                        filtrateListModel_ProductVendor.setProduct_enterprise_data(product_enterprise_data_data);
                        filtrateListModel_ProductVendor.setTitle("生产厂商");
                        filtrateListModel_ProductVendor.setType("2");
                        mSearchFiltrateListModels.add(filtrateListModel_ProductVendor);
                    }

                    if (ObjectUtils.isNotEmpty(input_company_data) && input_company_data.size() > 0) {
                        SearchFiltrateListModel filtrateListModel_MerchatVendor = new SearchFiltrateListModel();
                        List<SearchFiltrateListModel.FiltrateSelectedModel> input_company_data_data = new ArrayList<>();
                        for (int i = 0; i < input_company_data.size(); i++) {
                            SearchFiltrateListModel.FiltrateSelectedModel model=new SearchFiltrateListModel.FiltrateSelectedModel(input_company_data.get(i).getCompany_id(), input_company_data.get(i).getShort_name());
                            // Preselects the merchant whose id came from the Intent, so the panel
                            // matches the company_ids sent on the first load.
                            if (ObjectUtils.isNotEmpty(merchantId) && input_company_data.get(i).getCompany_id().equals(merchantId)){
                                model.setSelected(true);
                            }
                            input_company_data_data.add(model);
                        }
                        filtrateListModel_MerchatVendor.setInput_company_data(input_company_data_data);
                        filtrateListModel_MerchatVendor.setTitle("商家");
                        filtrateListModel_MerchatVendor.setType("2");
                        mSearchFiltrateListModels.add(filtrateListModel_MerchatVendor);
                    }


                    // The adapter receives the same list object that updateFiltrate later reads
                    // and modifies.
                    mSearchFiltrateAdapter.setNewData(mSearchFiltrateListModels);
                }
            }
            // Items are handed over for every non-empty response on any page; only building the
            // filter panel is limited to page 1.
            setRefreshLoadData(data.getList());
        }
    }
}
