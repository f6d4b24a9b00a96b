/*
 * Shows a two-column product list for one category handed in by start(), with a keyword box, three
 * sort tabs and a filter drawer on the right. Each search, sort tap or filter action rewrites
 * plain string fields (sort orders, price bounds, joined ids and names) and then refreshes, and
 * loadData sends all of them with the page number to the presenter. The presenter answers through
 * getCateSearchResultListSuccess, which builds the filter groups from a page-1 result and passes
 * the goods to the base list. Each submitted keyword is also saved in a local search-history table
 * with the time it was last used.
 */
package com.example.yao12345.mvp.ui.activity.cate;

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
import com.example.yao12345.mvp.data.bean.cate.ScrollBean;
import com.example.yao12345.mvp.data.bean.search.SearchFiltrateListModel;
import com.example.yao12345.mvp.data.bean.search.SearchGoodsResultModel;
import com.example.yao12345.mvp.data.bean.search.SearchRecordModel;
import com.example.yao12345.mvp.presenter.contact.CateProductListContact;
import com.example.yao12345.mvp.presenter.presenter.CateProductListPresenter;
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
 * pageNo, pageSize, rv_base_recycler, recyclerPresenter and mContext come from the base class;
 * this class supplies the layout, adapter, layout manager, presenter and load call that the base
 * list drives.
 */
public class CateProductListActivity extends BaseRecyclerActivity<CateProductListContact.presenter> implements CateProductListContact.view, View.OnClickListener {

    /**
     * The current keyword, sent by every loadData call; it starts empty, so loads before any
     * search send no keyword.
     */
    private String mSearchTxt = "";

    /**
     * The item must travel under the "model" key, because getTitleText reads it back from that key
     * and needs it for both the title and cate_id.
     */
    public static void start(Context mContext, ScrollBean.ScrollItemBean model) {
        // FastClick drops rapid repeat taps, so a double tap opens one screen, not two.
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(mContext, CateProductListActivity.class);
            intent.putExtra("model", model);
            mContext.startActivity(intent);
        }
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    public void unLogin() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_goods_filtrate_et_cancel_list;
    }

    @Override
    public void initCustomTitleView(View customTitleView) {

    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    /**
     * Search-history table; rows are looked up by the pair type 1 and content, so each keyword has
     * at most one row created here.
     */
    private DBService<SearchRecordModel> mDBService;
    private DrawerLayout dl_root_view;
    private LinearLayout ll_search;
    private EditText et_text_input;
    private TextView tv_cancel;
    private LinearLayout ll_synthesis;
    private TextView tv_synthesis;
    private LinearLayout ll_sales;
    private TextView tv_sales;
    private LinearLayout ll_price;
    private TextView tv_price;
    private LinearLayout ll_filtrate;
    private TextView tv_filtrate;
    private RecyclerView rv_dl_right;
    private TextView tv_reset;
    private TextView tv_complete;
    private SearchFiltrateAdapter mSearchFiltrateAdapter;
    private CommonGoodsG2Adapter mCommonGoodsG2Adapter;


    /**
     * Order matters: views must be found before listeners are set and before updateSortTab styles
     * them, and the drawer adapter is attached empty until the first page-1 result fills it.
     */
    @Override
    protected void initView() {
        super.initView();
        mDBService = YaoDataBaseRepository.getInstance().getDataBase(SearchRecordModel.class);
        findView();
        initListeners();
        // mCurSort is 0 here, so this selects the Synthesis tab, resets both orders to normal and
        // shows the default sort icons.
        updateSortTab(mCurSort);
        initFiltrate();
    }

    private void findView() {
        dl_root_view = findViewById(R.id.dl_root_view);

        ll_search = findViewById(R.id.ll_search);
        et_text_input = findViewById(R.id.et_text_input);
        tv_cancel = findViewById(R.id.tv_cancel);
        ll_synthesis = findViewById(R.id.ll_synthesis);
        tv_synthesis = findViewById(R.id.tv_synthesis);
        ll_sales = findViewById(R.id.ll_sales);
        tv_sales = findViewById(R.id.tv_sales);
        ll_price = findViewById(R.id.ll_price);
        tv_price = findViewById(R.id.tv_price);
        ll_filtrate = findViewById(R.id.ll_filtrate);
        tv_filtrate = findViewById(R.id.tv_filtrate);

        /** 抽屉 **/
        rv_dl_right = findViewById(R.id.rv_dl_right);
        tv_reset = findViewById(R.id.tv_reset);
        tv_complete = findViewById(R.id.tv_complete);

        // The hint reads "enter a product name"; the bar and the input get the same background so
        // they look like one field.
        et_text_input.setHint("请输入商品名称");
        ll_search.setBackgroundColor(getResources().getColor(R.color.backGround16Color));
        et_text_input.setBackgroundColor(getResources().getColor(R.color.backGround16Color));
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

        // Only the close event is used: on closing, the filter tab stays highlighted only if the
        // groups still hold a condition, judged by the same check that guards Complete.
        dl_root_view.addDrawerListener(
                new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {

                    }

                    @Override
                    public void onDrawerOpened(View drawerView) {

                    }

                    @Override
                    public void onDrawerClosed(View view) {
                        if (!AssistUtils.checkFiltrate(mSearchFiltrateListModels)) {
                            tv_filtrate.setSelected(false);
                        }
                    }

                    @Override
                    public void onDrawerStateChanged(int newState) {

                    }
                });
        // The field is set before onQueryResult validates it, so a blank submit still leaves
        // mSearchTxt empty and later sort or filter loads send no keyword.
        et_text_input.setOnEditorActionListener((v, actionId, event) -> {
            // 根据actionId来区别不同的Action按键
            if ((actionId == EditorInfo.IME_ACTION_SEARCH)) {
                mSearchTxt = et_text_input.getText().toString().trim();
                onQueryResult(mSearchTxt);
            }
            // Returning false leaves the IME action unconsumed, so the default handling of the key
            // still runs.
            return false;
        });
    }

    /**
     * The parameter shares the field's name; the field itself is set by the editor listener before
     * this call.
     */
    private void onQueryResult(String mSearchTxt) {
        // A blank keyword only shows a toast saying the search term cannot be empty; nothing is
        // reset or loaded.
        if (ObjectUtils.isNotEmpty(mSearchTxt)) {
            hideKeyboard();
            // First clears all price bounds, ticks and joined filter fields for the old groups,
            // then drops the groups so the next page-1 result rebuilds them, with manufacturer and
            // merchant choices from the new keyword's results.
            updateFiltrate(true);
            mSearchFiltrateListModels = null;
            tv_filtrate.setSelected(false);

            // Writes the trimmed text back so the box shows exactly what was searched.
            et_text_input.setText(mSearchTxt);
            try {
                // Upsert by keyword: a new keyword is inserted with the current time, a known one
                // only has its time renewed, so history keeps one row per keyword ordered by last
                // use.
                SearchRecordModel searchRecordModel = mDBService.queryForColumnFirst("type", 1, "content", mSearchTxt);
                if (searchRecordModel == null) {
                    searchRecordModel = new SearchRecordModel()
                            .setType(1)
                            .setContent(mSearchTxt)
                            .setTime(System.currentTimeMillis());
                    mDBService.insert(searchRecordModel);
                } else {
                    searchRecordModel.setTime(System.currentTimeMillis());
                    mDBService.updateData(searchRecordModel);
                }
                // The refresh sits inside the try, so if the history read or write throws, the
                // error is printed and no reload happens for this search.
                autoRefreshNoAnimation();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showShort("搜索关键词不能为空");
        }
    }

    /** 初始化筛选 **/
    private void initFiltrate() {
        mSearchFiltrateAdapter = new SearchFiltrateAdapter();
        rv_dl_right.setAdapter(mSearchFiltrateAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Item animations are off so ticking options and the reset notify redraw rows in place.
        rv_dl_right.setItemAnimator(null);
        rv_dl_right.setLayoutManager(manager);
    }

    @Override
    public CateProductListContact.presenter initRecyclerPresenter() {
        return new CateProductListPresenter(this);
    }

    private ScrollBean.ScrollItemBean scrollItemBean;
    private String cate_id = "";

    @Override
    protected String getTitleText() {
        // Besides giving the title, this sets cate_id as a side effect, and loadData sends that
        // value; the extra must be present or getId fails.
        scrollItemBean = (ScrollBean.ScrollItemBean) getIntent().getSerializableExtra("model");
        cate_id = scrollItemBean.getId();
        return scrollItemBean.getText();
    }

    private String price_order = "normal";//价格排序 ：normal(默认排序)、asc(升序)、desc(降序)
    private String sold_number_order = "normal";//销量排序 ：normal(默认排序)、asc(升序)、desc(降序)
    private String min_price = "";//最小价格
    private String max_price = "";//最大价格
    private String activity_type = "";//活动类型
    private String stock_status = "";//库存
    private String product_enterprise = "";//生产厂商
    private String company_ids = "";//商家

    /**
     * Active sort tab: 0 synthesis, 1 sales, 2 price; Complete sets 3, which matches no tab.
     */
    private int mCurSort = 0;


    /**
     * Each call first unhighlights all tabs, then highlights one. Sales and price toggle their own
     * direction and reset the other to normal, e.g. tapping sales three times gives asc (up icon),
     * desc (down icon), asc again; tapping price in between resets sales to normal, so the next
     * sales tap starts again at asc.
     */
    private void updateSortTab(int mCurSort) {
        ll_synthesis.setSelected(false);
        tv_synthesis.setSelected(false);
        tv_sales.setSelected(false);
        tv_price.setSelected(false);
        switch (mCurSort) {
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
                // Any order other than asc, including normal and desc, becomes asc.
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
                // Same toggle as for sales: anything but asc becomes asc, asc becomes desc.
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
     * All reloads go through the base refresh, which loads from the first page again using the
     * current fields.
     */
    private void updateData() {
        autoRefreshNoAnimation();
    }

    /**
     * Null until a page-1 result builds it; setting it back to null is how a new search asks for
     * fresh groups.
     */
    private List<SearchFiltrateListModel> mSearchFiltrateListModels;

    /**
     * With mReset true, unticks every selected option, clears the price bounds and leaves the
     * joined fields empty; with false, rebuilds each field from the current ticks. A field is only
     * rewritten when its group's list is non-empty, otherwise it keeps its last value.
     */
    private void updateFiltrate(boolean mReset) {
        if (ObjectUtils.isNotEmpty(mSearchFiltrateListModels) &&
                mSearchFiltrateListModels.size() > 0) {
            for (SearchFiltrateListModel searchFiltrateListModel : mSearchFiltrateListModels) {
                String mType = searchFiltrateListModel.getType();
                String minPrice = searchFiltrateListModel.getMin_price();//最小价格
                String maxPrice = searchFiltrateListModel.getMax_price();//最大价格
                List<SearchFiltrateListModel.FiltrateSelectedModel> activityTypeSelectedModels =
                        searchFiltrateListModel.getActivity_type();//活动类型
                List<SearchFiltrateListModel.FiltrateSelectedModel> stockStatusSelectedModels =
                        searchFiltrateListModel.getStock_status();//库存
                List<SearchFiltrateListModel.FiltrateSelectedModel> productEnterpriseSelectedModels =
                        searchFiltrateListModel.getProduct_enterprise_data();//生产厂商
                List<SearchFiltrateListModel.FiltrateSelectedModel> companySelectedModels =
                        searchFiltrateListModel.getInput_company_data();//商家

                // Only the price group has type "1"; the other groups are type "2", so these
                // branches touch the price bounds once per pass.
                if (mReset) {
                    if ("1".equals(mType)) {
                        min_price = "";
                    }
                } else {
                    // Only values above 0 are kept, so an empty, zero or non-numeric entry clears
                    // min_price. The same rule applies to max_price below.
                    if ("1".equals(mType)) {
                        min_price = AssistUtils.isPositivePrice(minPrice) ? minPrice : "";
                    }
                }

                if (mReset) {
                    if ("1".equals(mType)) {
                        max_price = "";
                    }
                } else {
                    if ("1".equals(mType)) {
                        max_price = AssistUtils.isPositivePrice(maxPrice) ? maxPrice : "";
                    }
                }

                // Ticked ids are joined with "-" and the trailing dash is cut off, e.g. ids a and
                // c ticked give "a-c"; in reset mode nothing is appended, so the field ends empty.
                if (ObjectUtils.isNotEmpty(activityTypeSelectedModels) &&
                        activityTypeSelectedModels.size() > 0) {
                    activity_type = "";
                    StringBuilder activityTypeStringBuilder = new StringBuilder();
                    for (SearchFiltrateListModel.FiltrateSelectedModel selectedModel : activityTypeSelectedModels) {
                        if (selectedModel.isSelected()) {
                            if (mReset) {
                                selectedModel.setSelected(false);
                            } else {
                                activityTypeStringBuilder.append(selectedModel.getId()).append("-");
                            }
                        }
                    }
                    if (activityTypeStringBuilder.length() > 0) {
                        activity_type = activityTypeStringBuilder.substring(0, activityTypeStringBuilder.length() - 1);
                    }
                }

                if (ObjectUtils.isNotEmpty(stockStatusSelectedModels) &&
                        stockStatusSelectedModels.size() > 0) {
                    // Single choice: only the first ticked item is used. If nothing is ticked,
                    // stock_status stays empty.
                    stock_status = "";
                    for (SearchFiltrateListModel.FiltrateSelectedModel selectedModel : stockStatusSelectedModels) {
                        if (selectedModel.isSelected()) {
                            if (mReset) {
                                selectedModel.setSelected(false);
                                stock_status = "";
                            } else {
                                stock_status = selectedModel.getName();
                            }
                            break;
                        }
                    }
                }

                // Same joining as activity_type, but using each entry's name rather than its id,
                // e.g. two ticked makers X and Y give "X-Y".
                if (ObjectUtils.isNotEmpty(productEnterpriseSelectedModels) &&
                        productEnterpriseSelectedModels.size() > 0) {
                    product_enterprise = "";
                    StringBuilder productEnterpriseStringBuilder = new StringBuilder();
                    for (SearchFiltrateListModel.FiltrateSelectedModel selectedModel : productEnterpriseSelectedModels) {
                        if (selectedModel.isSelected()) {
                            if (mReset) {
                                selectedModel.setSelected(false);
                                continue;
                            } else {
                                productEnterpriseStringBuilder.append(selectedModel.getName()).append("-");
                            }
                        }
                    }
                    if (productEnterpriseStringBuilder.length() > 0) {
                        product_enterprise = productEnterpriseStringBuilder.substring(0, productEnterpriseStringBuilder.length() - 1);
                    }
                }

                // Joined like activity_type, using ids: ticked merchants with ids 7 and 9 give
                // "7-9".
                if (ObjectUtils.isNotEmpty(companySelectedModels) &&
                        companySelectedModels.size() > 0) {
                    company_ids = "";
                    StringBuilder companyStringBuilder = new StringBuilder();
                    for (SearchFiltrateListModel.FiltrateSelectedModel selectedModel : companySelectedModels) {
                        if (selectedModel.isSelected()) {
                            if (mReset) {
                                selectedModel.setSelected(false);
                                continue;
                            } else {
                                companyStringBuilder.append(selectedModel.getId()).append("-");
                            }
                        }
                    }
                    if (companyStringBuilder.length() > 0) {
                        company_ids = companyStringBuilder.substring(0, companyStringBuilder.length() - 1);
                    }
                }
            }
            // Only reset changes the ticks themselves, so only then does the drawer list need
            // redrawing; applying filters leaves the options as the user set them.
            if (mReset) {
                mSearchFiltrateAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void loadData() {
        // Every filter travels as a string in a fixed order matching the presenter's parameters;
        // unset ones go as "" or "normal", and "product" is passed as a constant first argument.
        recyclerPresenter.getCateProductList("product", cate_id, String.valueOf(pageNo), String.valueOf(pageSize), mSearchTxt,
                price_order, sold_number_order, min_price, max_price, activity_type,
                stock_status, product_enterprise, company_ids);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // The adapter is created once and reused on later calls.
        if (mCommonGoodsG2Adapter == null) {
            mCommonGoodsG2Adapter = new CommonGoodsG2Adapter();
        }
        // Adding the spacing decoration only when none exists keeps repeated calls from stacking
        // the gaps; 2 matches the two spans of the layout manager.
        if (rv_base_recycler.getItemDecorationCount() == 0) {
            rv_base_recycler.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(mContext, 10), true));
        }
        return mCommonGoodsG2Adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Lets the staggered grid move items between columns to close gaps left by cards of
        // different heights.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        return manager;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.ll_synthesis:
                // Synthesis has no direction to toggle, so re-tapping it while active does
                // nothing; after Complete (mCurSort 3) it passes this check and resets both
                // orders.
                if (mCurSort != 0) {
                    mCurSort = 0;
                    updateSortTab(mCurSort);
                    updateData();
                }
                break;
            case R.id.ll_sales:
                // Sales and price always reload because every tap flips the direction in
                // updateSortTab.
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
                // Reset leaves the drawer open and reloads at once with every filter cleared; sort
                // tab and keyword are kept.
                updateFiltrate(true);
                tv_filtrate.setSelected(false);
                updateData();
                break;
            case R.id.tv_complete:
                // Unless the groups hold at least one condition, a toast says the filter cannot be
                // empty and nothing changes.
                if (AssistUtils.checkFiltrate(mSearchFiltrateListModels)) {
                    // Highlights the filter tab and sets mCurSort to 3; price_order and
                    // sold_number_order keep their values, so the chosen sort still applies
                    // together with the filters.
                    mCurSort = 3;
                    tv_filtrate.setSelected(true);
                    dl_root_view.closeDrawer(Gravity.RIGHT);
                    // The drawer is asked to close first; its close listener then finds conditions
                    // present and keeps the tab highlighted while the fields are rebuilt from the
                    // ticks.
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

    @Override
    public void getCateSearchResultListSuccess(SearchGoodsResultModel searchGoodsResultModel) {
        // A null result neither builds groups nor passes any goods to the list.
        if (ObjectUtils.isNotEmpty(searchGoodsResultModel)) {
            // Filter groups are built only from a page-1 response, and only while the list is
            // still null. Manufacturer and merchant choices come from the result that built them
            // and are rebuilt only after a new keyword search drops them.
            if (pageNo == 1) {
                List<SearchGoodsResultModel.CompanyDataModel> companyDataModels =
                        searchGoodsResultModel.getInput_company_data();
                List<String> productEnterpriseModels =
                        searchGoodsResultModel.getProduct_enterprise_data();
                if (mSearchFiltrateListModels == null) {
                    // The price group carries only a title and type "1"; its bounds are entered in
                    // the drawer and read back by updateFiltrate through getMin_price and
                    // getMax_price.
                    mSearchFiltrateListModels = new ArrayList<>();
                    /** ===============================价格区间================================== **/
                    SearchFiltrateListModel priceRangePriceSetModel = new SearchFiltrateListModel();
                    priceRangePriceSetModel.setTitle("价格区间");
                    priceRangePriceSetModel.setType("1");
                    mSearchFiltrateListModels.add(priceRangePriceSetModel);

                    /** ===============================热门活动================================== **/
                    SearchFiltrateListModel hotGoodsModel = new SearchFiltrateListModel();
                    List<SearchFiltrateListModel.FiltrateSelectedModel> hotGoodsSelectedModelList = new ArrayList<>();
                    hotGoodsSelectedModelList.add(new SearchFiltrateListModel.FiltrateSelectedModel("秒杀", "限时抢购"));
                    hotGoodsSelectedModelList.add(new SearchFiltrateListModel.FiltrateSelectedModel("买赠", "买满即赠"));
                    hotGoodsSelectedModelList.add(new SearchFiltrateListModel.FiltrateSelectedModel("特价", "限时特价"));
                    hotGoodsSelectedModelList.add(new SearchFiltrateListModel.FiltrateSelectedModel("一口价", "一口价"));
                    hotGoodsModel.setActivity_type(hotGoodsSelectedModelList);
                    hotGoodsModel.setTitle("热门活动");
                    hotGoodsModel.setType("2");
                    mSearchFiltrateListModels.add(hotGoodsModel);

                    /** ===============================库存================================== **/
                    SearchFiltrateListModel stockModel = new SearchFiltrateListModel();
                    List<SearchFiltrateListModel.FiltrateSelectedModel> stockSelectedModelList = new ArrayList<>();
                    stockSelectedModelList.add(new SearchFiltrateListModel.FiltrateSelectedModel("", "全部"));
                    stockSelectedModelList.add(new SearchFiltrateListModel.FiltrateSelectedModel("", "有货"));
                    stockModel.setStock_status(stockSelectedModelList);
                    stockModel.setTitle("库存");
                    stockModel.setSingle(true);
                    stockModel.setType("2");
                    mSearchFiltrateListModels.add(stockModel);

                    /** ===============================生产厂商================================== **/
                    if (ObjectUtils.isNotEmpty(productEnterpriseModels) && productEnterpriseModels.size() > 0) {
                        SearchFiltrateListModel productEnterpriseModel = new SearchFiltrateListModel();
                        List<SearchFiltrateListModel.FiltrateSelectedModel> productEnterpriseSelectedModelList = new ArrayList<>();
                        for (int i = 0; i < productEnterpriseModels.size(); i++) {
                            productEnterpriseSelectedModelList.add(new SearchFiltrateListModel.FiltrateSelectedModel("", productEnterpriseModels.get(i)));
                        }
                        productEnterpriseModel.setProduct_enterprise_data(productEnterpriseSelectedModelList);
                        productEnterpriseModel.setTitle("生产厂商");
                        productEnterpriseModel.setType("2");
                        mSearchFiltrateListModels.add(productEnterpriseModel);
                    }

                    /** ===============================商家================================== **/
                    if (ObjectUtils.isNotEmpty(companyDataModels) && companyDataModels.size() > 0) {
                        SearchFiltrateListModel companyModel = new SearchFiltrateListModel();
                        List<SearchFiltrateListModel.FiltrateSelectedModel> companySelectedModelList = new ArrayList<>();
                        for (int i = 0; i < companyDataModels.size(); i++) {
                            companySelectedModelList.add(new SearchFiltrateListModel.FiltrateSelectedModel(companyDataModels.get(i).getCompany_id(), companyDataModels.get(i).getShort_name()));
                        }
                        companyModel.setInput_company_data(companySelectedModelList);
                        companyModel.setTitle("商家");
                        companyModel.setType("2");
                        mSearchFiltrateListModels.add(companyModel);
                    }
                    // The adapter gets this same list, and updateFiltrate reads the isSelected
                    // flags from these same model objects.
                    mSearchFiltrateAdapter.setNewData(mSearchFiltrateListModels);
                }
            }
            // Goods are passed on for every page; only the filter groups depend on page 1.
            setRefreshLoadData(searchGoodsResultModel.getList());
        }
    }
}
