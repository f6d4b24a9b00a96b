/*
 * Shows one merchant's goods inside an activity zone as a paged list with keyword search, sort
 * tabs and a right-hand filter drawer. The launch intent supplies the merchant id and the activity
 * model, whose zone id is sent with each request and whose name becomes the title. Search text,
 * sort orders and drawer choices live in string fields that loadData sends to the presenter. Each
 * search, sort or filter action updates those fields first and then reloads through
 * autoRefreshNoAnimation. The drawer's options are built from a page-1 response, and each keyword
 * search is saved as a type-1 record in a local database.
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
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.home.ActivityResponseModel;
import com.example.yao12345.mvp.data.bean.search.SearchFiltrateListModel;
import com.example.yao12345.mvp.data.bean.search.SearchMerchantGoodsResponseResultModel;
import com.example.yao12345.mvp.data.bean.search.SearchRecordModel;
import com.example.yao12345.mvp.presenter.contact.GoodsMerchantContact;
import com.example.yao12345.mvp.presenter.presenter.GoodsMerchantPresenter;
import com.example.yao12345.mvp.ui.activity.search.SearchIndexActivity;
import com.example.yao12345.mvp.ui.adapter.goods.GoodsActivityAdapter;
import com.example.yao12345.mvp.ui.adapter.search.SearchFiltrateAdapter;
import com.example.yao12345.mvp.utils.assist.AssistUtils;
import com.xuexiang.xormlite.YaoDataBaseRepository;
import com.xuexiang.xormlite.db.DBService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view of GoodsMerchantContact; the base recycler activity provides pageNo, pageSize,
 * recyclerPresenter (created by initRecyclerPresenter) and the refresh helpers used here.
 */
public class GoodsMerchantActivityGActivity extends BaseRecyclerActivity<GoodsMerchantContact.presenter> implements GoodsMerchantContact.view {

    /**
     * Search-history table, opened in initView; onQueryResult inserts or re-stamps one row per
     * keyword.
     */
    private DBService<SearchRecordModel> mDBService;
    private ActivityResponseModel activityResponseModel;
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
    private GoodsActivityAdapter mGoodsActivityAdapter;
    /**
     * Set from the trimmed input on every submit, before onQueryResult checks it, so an empty
     * submit also leaves the keyword empty for the next load.
     */
    private String mSearchText = "";
    private String price_order = "normal";  //价格排序 默认normal 升序asc 降序desc
    private String sold_number_order = "normal"; //销量排序 默认normal 升序asc 降序desc
    /**
     * The filter fields below are request values filled by updateFiltrate; the multi-choice ones
     * hold several values joined with "-".
     */
    private String min_price = ""; //最低价格
    private String max_price = ""; //最高价格
    private String activity_type = ""; //活动类型
    private String stock_status = ""; //库存状态
    private String product_enterprise = ""; //生产厂商
    private String company_ids = ""; //商家
    /**
     * Value 3 is set only by the drawer's complete button and is never passed to updateSortTab, so
     * the tab highlights stay as they were; it still makes a later synthesis click count as a
     * change.
     */
    private int mCurSort = 0;// 0:综合 1：销量 2：价格 3：筛选
    /**
     * Drawer sections, null until a page-1 response builds them; onQueryResult sets it back to
     * null so the next page-1 response rebuilds the options. updateFiltrate reads ticks from these
     * same objects that the drawer adapter shows.
     */
    private List<SearchFiltrateListModel> mSearchFiltrateListModels;
    private SearchFiltrateAdapter mSearchFiltrateAdapter;
    private String merchantId;
    private String zoneId;


    /**
     * Puts the merchant id under "id" and the activity model under "model"; nothing starts when
     * FastClick.isFastClick() returns false. CLEAR_TOP removes any activities stacked above an
     * existing instance of this screen.
     */
    public static void start(Context context,String merchantId,ActivityResponseModel model) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, GoodsMerchantActivityGActivity.class);
            intent.putExtra("id",merchantId);
            intent.putExtra("model",model);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    @Override
    protected String getTitleText() {
        // The extras are read here, during the base class's title setup, so merchantId and zoneId
        // are ready before loadData needs them.
        activityResponseModel = (ActivityResponseModel) getIntent().getSerializableExtra("model");
        merchantId = getIntent().getStringExtra("id");
        zoneId = activityResponseModel.getZone_id();
        return activityResponseModel.getName();
    }

    @Override
    protected void initView() {
        super.initView();
        // The database is opened before any search can run, and findView must come before the
        // listener and sort-tab setup because both use the views.
        mDBService = YaoDataBaseRepository.getInstance().getDataBase(SearchRecordModel.class);
        findView();
        initListeners();
        // With mCurSort at 0 this highlights the synthesis tab and sets both orders to normal.
        updateSortTab(mCurSort);
        initFiltrate();
    }

    private void findView() {
        dl_root_view = (DrawerLayout) findViewById(R.id.dl_root_view);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        et_text_input = (EditText) findViewById(R.id.et_text_input);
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

        // The title bar's cancel text is reused as the search button, and the search strip takes
        // the page's background colour.
        et_text_input.setHint("请输入商品名称");
        tv_cancel.setText("搜索");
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

        dl_root_view.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            //当Drawer打开完全时回调
            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            //当drawer关闭完全时回调
            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // Closing the drawer without a valid selection only clears the filter tab's
                // highlight; the request fields and the list stay as they were, and unconfirmed
                // ticks remain in the models.
                if (!AssistUtils.checkFiltrate(mSearchFiltrateListModels)) {
                    tv_filtrate.setSelected(false);
                }
            }

            //当Drawer的拉动状态发生改变时调用，共有三种状态值，分别为STATE_DRAGGING, STATE_SETTLING和STATE_IDLE
            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // The keyboard's search action submits like the search button; returning false leaves the
        // event unconsumed.
        et_text_input.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_SEARCH){

                mSearchText = et_text_input.getText().toString().trim();
                onQueryResult(mSearchText);
            }
            return false;
        });
    }

    //根据输入框的文本查询记录
    private void onQueryResult(String text) {
        // For non-empty text this clears the drawer and its fields, records the keyword, and
        // reloads; empty text only shows a toast.
        if(ObjectUtils.isNotEmpty(text)){
            hideKeyboard();
            // The reset must run before the list is nulled, because updateFiltrate clears ticks
            // and fields only while the models exist; dropping the list afterwards makes the next
            // page-1 response build options for the new keyword.
            updateFiltrate(true);
            mSearchFiltrateListModels = null;
            tv_filtrate.setSelected(false);
            // Writes the trimmed text back so the box shows exactly what was searched.
            et_text_input.setText(text);
            try {
                // Looks up a history row with type 1 and this content; a match only gets a new
                // time, so the same keyword is never stored twice.
                SearchRecordModel model= mDBService.queryForColumnFirst("type", 1,"content",text);
                if(model == null){
                    model = new SearchRecordModel().setType(1).setContent(text).setTime(System.currentTimeMillis());
                    mDBService.insert(model);
                }else {
                    model.setTime(System.currentTimeMillis());
                    mDBService.updateData(model);
                }
            } catch (SQLException throwables) {
                // A database error is only logged.
                throwables.printStackTrace();
            }
            // The list reloads whether or not the record write succeeds.
            autoRefreshNoAnimation();
        }else {
            // Nothing is reloaded for an empty keyword.
            ToastUtil.showShort("搜索关键词不能为空");
        }
    }

    private void initFiltrate() {
        // The adapter starts empty; getGoodsMerchantListSuccess fills it with setNewData.
        mSearchFiltrateAdapter = new SearchFiltrateAdapter();
        rv_dl_right.setAdapter(mSearchFiltrateAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // With no item animator, the notifyDataSetChanged after a reset redraws without change
        // animations.
        rv_dl_right.setItemAnimator(null);
        rv_dl_right.setLayoutManager(linearLayoutManager);
    }

    /**
     * Clears every highlight, then applies the given tab. Sales and price toggle: if that tab's
     * order is asc it becomes desc, any other value (normal or desc) becomes asc, and the other
     * tab's order goes back to normal with the default icon. For example, sales pressed three
     * times gives asc, desc, asc; a price press then sets sold_number_order to normal and
     * price_order to asc. Only the texts of those two tabs are selected, never their containers.
     */
    private void updateSortTab(int sortTabId) {
        ll_synthesis.setSelected(false);
        tv_synthesis.setSelected(false);
        tv_sales.setSelected(false);
        tv_price.setSelected(false);
        // An id other than 0, 1 or 2 leaves every tab unhighlighted and both orders unchanged.
        switch (sortTabId) {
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

    //重新刷新数据
    private void updateData() {
        // Shared reload step for sort and filter actions, so they all refresh the same way.
        autoRefreshNoAnimation();
    }

    //更新右侧筛选条件
    private void updateFiltrate(boolean isReset) {
        // With isReset true, unticks every chosen option in the models, blanks the fields those
        // sections feed and redraws the drawer; with false, copies the ticked options into the
        // request fields. Nothing happens while the model list is null or empty. Each field is
        // touched only by the sections that carry its data, e.g. activity_type only by the
        // hot-activity section.
        if(ObjectUtils.isNotEmpty(mSearchFiltrateListModels)&&mSearchFiltrateListModels.size() > 0){
            for (SearchFiltrateListModel model : mSearchFiltrateListModels){
                String type = model.getType();
                //最低价格
                String minPrice = model.getMin_price();
                //最高价格
                String maxPrice = model.getMax_price();
                //活动
                List<SearchFiltrateListModel.FiltrateSelectedModel> activityData = model.getActivity_type();
                //库存
                List<SearchFiltrateListModel.FiltrateSelectedModel> stockStatus = model.getStock_status();
                //生产厂商
                List<SearchFiltrateListModel.FiltrateSelectedModel> productEnterpriseData = model.getProduct_enterprise_data();
                //商家
                List<SearchFiltrateListModel.FiltrateSelectedModel> inputCompanyData = model.getInput_company_data();

                // Price bounds come only from the type "1" entry. A reset blanks them. Otherwise a
                // bound is copied when it parses above zero, and an empty, "0" or non-numeric
                // bound is blanked.
                if(isReset){
                    if("1".equals(type)){
                        min_price = "";
                    }
                }else {
                    if("1".equals(type)){
                        min_price = AssistUtils.isPositivePrice(minPrice) ? minPrice : "";
                    }
                }
                if(isReset){
                    if("1".equals(type)){
                        max_price = "";
                    }
                }else {
                    if("1".equals(type)){
                        max_price = AssistUtils.isPositivePrice(maxPrice) ? maxPrice : "";
                    }
                }

                // The field is rebuilt from scratch on each pass. Ticked ids are joined with "-"
                // and the trailing dash is cut, so ticks on ids A and C give "A-C"; with no ticks,
                // or on reset, the field stays empty.
                if(ObjectUtils.isNotEmpty(activityData)&&activityData.size()>0){
                    activity_type = "";
                    StringBuilder builder = new StringBuilder();
                    for (SearchFiltrateListModel.FiltrateSelectedModel activity : activityData){
                        if(activity.isSelected()){
                            if(isReset){
                                activity.setSelected(false);
                            }else{
                                //拼接选中活动id
                                builder.append(activity.getId());
                                //以"-"分隔
                                builder.append("-");
                            }
                        }
                    }
                    if(builder.length()>0){
                        activity_type = builder.substring(0,builder.length()-1);
                    }
                }

                // Stock is single choice, so only the first ticked option counts: applying copies
                // its display name into stock_status, and a reset unticks it and blanks the field.
                if(ObjectUtils.isNotEmpty(stockStatus)&&stockStatus.size()>0){
                    for(SearchFiltrateListModel.FiltrateSelectedModel stock : stockStatus){
                        if(stock.isSelected()){
                            if(isReset){
                                stock.setSelected(false);
                                stock_status = "";
                                break;
                            }else{
                                stock_status = stock.getName();
                                break;
                            }
                        }
                    }
                }

                // Manufacturers are sent by name, because their options are built with an empty
                // id; the names are joined with "-" the same way as activities.
                if(ObjectUtils.isNotEmpty(productEnterpriseData)&&productEnterpriseData.size()>0){
                    product_enterprise = "";
                    StringBuilder builder = new StringBuilder();
                    for (SearchFiltrateListModel.FiltrateSelectedModel product : productEnterpriseData){
                        if(product.isSelected()){
                            if(isReset){
                                product.setSelected(false);
                            }else{
                                //拼接选中厂商名称
                                builder.append(product.getName());
                                //以"-"分隔
                                builder.append("-");
                            }
                        }
                    }
                    if(builder.length()>0){
                        product_enterprise = builder.substring(0,builder.length()-1);
                    }
                }

                // Merchants are sent by company id, joined with "-" and trimmed the same way.
                if(ObjectUtils.isNotEmpty(inputCompanyData)&&inputCompanyData.size()>0){
                    company_ids = "";
                    StringBuilder builder = new StringBuilder();
                    for (SearchFiltrateListModel.FiltrateSelectedModel company : inputCompanyData){
                        if(company.isSelected()){
                            if(isReset){
                                company.setSelected(false);
                            }else{
                                //拼接选中商家id
                                builder.append(company.getId());
                                //以"-"分隔
                                builder.append("-");
                            }
                        }
                    }
                    if(builder.length()>0){
                        company_ids = builder.substring(0,builder.length()-1);
                    }
                }
            }
            // Only a reset changes ticks from here, so the drawer is redrawn only then.
            if(isReset){
                mSearchFiltrateAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void initCustomTitleView(View titleCustomView) {

    }

    @Override
    protected void loadData() {
        // Sends every current sort and filter field; pageNo and pageSize come from the base class
        // and are sent as strings.
        recyclerPresenter.getGoodsMerchantList(merchantId,zoneId,String.valueOf(pageNo),String.valueOf(pageSize),mSearchText,price_order,sold_number_order,min_price,max_price,activity_type,stock_status,product_enterprise,company_ids);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_goods_filtrate_et_cancel_list;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Built on first request so later calls get the same adapter, with merchant display
        // switched off.
        if (mGoodsActivityAdapter == null) {
            mGoodsActivityAdapter = new GoodsActivityAdapter();
            mGoodsActivityAdapter.setShowMerchant(false);
        }
        return mGoodsActivityAdapter;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // No broadcasts are received; the base class gets null for both the receiver and its
        // filter.
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    @Override
    public GoodsMerchantContact.presenter initRecyclerPresenter() {
        return new GoodsMerchantPresenter(this);
    }

    @Override
    public void unLogin() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_search://跳转搜索页
                // Opens the separate search screen and passes it the activity name.
                SearchIndexActivity.start(GoodsMerchantActivityGActivity.this,activityResponseModel.getName());
                break;

            case R.id.tv_cancel://生成文本内容并刷新列表
                // Submits the same way as the keyboard's search action.
                mSearchText = et_text_input.getText().toString().trim();
                onQueryResult(mSearchText);
                break;

            case R.id.ll_synthesis://综合排序

                // Synthesis reloads only when another sort was active, while sales and price
                // reload on every press because each press flips their direction.
                if (mCurSort != 0) {
                    mCurSort = 0;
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
            case R.id.ll_filtrate://筛选抽屉
                dl_root_view.openDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_reset://筛选重置
                // Reset clears ticks and fields and reloads, but leaves the drawer open and
                // mCurSort unchanged.
                updateFiltrate(true);
                tv_filtrate.setSelected(false);
                updateData();
                break;
            case R.id.tv_complete://筛选完成
                // AssistUtils.checkFiltrate decides whether the drawer holds a usable selection;
                // only then are the fields rebuilt and the list reloaded. The highlight is set
                // before the drawer closes, and onDrawerClosed keeps it because the same check
                // still passes.
                if(AssistUtils.checkFiltrate(mSearchFiltrateListModels)){
                    mCurSort = 3;
                    tv_filtrate.setSelected(true);
                    dl_root_view.closeDrawer(Gravity.RIGHT);
                    updateFiltrate(false);
                    updateData();
                }else {
                    T.showShort("筛选条件不能为空");
                }
                break;
            default:break;
        }
    }

    @Override
    public void getGoodsMerchantListSuccess(SearchMerchantGoodsResponseResultModel mResponseResult) {
        // A null response is ignored and leaves the list unchanged.
        if(ObjectUtils.isNotEmpty(mResponseResult)){
            // The drawer options are built only for page 1 and only while the list is still null.
            // Later page-1 responses don't rebuild them until a text search drops the list, so the
            // manufacturer and merchant choices come from the response that last built them.
            if(pageNo == 1){
                List<SearchMerchantGoodsResponseResultModel.CompanyDataModel> inputCompanyData = mResponseResult.getInput_company_data();
                List<String> productEnterpriseData = mResponseResult.getProduct_enterprise_data();

                if(mSearchFiltrateListModels == null){
                    mSearchFiltrateListModels = new ArrayList<>();
                    //价格区间
                    SearchFiltrateListModel priceModel = new SearchFiltrateListModel();
                    priceModel.setTitle("价格区间");
                    priceModel.setType("1");
                    mSearchFiltrateListModels.add(priceModel);
                    //热门
                    SearchFiltrateListModel hotModel = new SearchFiltrateListModel();
                    List<SearchFiltrateListModel.FiltrateSelectedModel> hotList = new ArrayList<>();
                    hotList.add(new SearchFiltrateListModel.FiltrateSelectedModel( "秒杀", "限时抢购"));
                    hotList.add(new SearchFiltrateListModel.FiltrateSelectedModel( "买赠", "买满即赠"));
                    hotList.add(new SearchFiltrateListModel.FiltrateSelectedModel("特价", "限时特价"));
                    hotList.add(new SearchFiltrateListModel.FiltrateSelectedModel( "一口价", "一口价"));
                    hotModel.setActivity_type(hotList);
                    hotModel.setTitle("热门活动");
                    hotModel.setType("2");
                    mSearchFiltrateListModels.add(hotModel);
                    //库存
                    SearchFiltrateListModel stockModel = new SearchFiltrateListModel();
                    List<SearchFiltrateListModel.FiltrateSelectedModel> stockList = new ArrayList<>();
                    // Both stock options have empty ids; updateFiltrate sends the display name of
                    // the chosen one.
                    stockList.add(new SearchFiltrateListModel.FiltrateSelectedModel("", "全部"));
                    stockList.add(new SearchFiltrateListModel.FiltrateSelectedModel("", "有货"));
                    stockModel.setStock_status(stockList);
                    stockModel.setTitle("库存");
                    stockModel.setType("2");
                    stockModel.setSingle(true);
                    mSearchFiltrateListModels.add(stockModel);

                    //生产厂商
                    if(ObjectUtils.isNotEmpty(productEnterpriseData)&&productEnterpriseData.size() > 0){
                        SearchFiltrateListModel productModel = new SearchFiltrateListModel();
                        List<SearchFiltrateListModel.FiltrateSelectedModel> productList = new ArrayList<>();
                        for(int i = 0 ;i<productEnterpriseData.size() ; i++){
                            // Manufacturer names arrive as plain strings, so each option gets an
                            // empty id plus the name.
                            productList.add(new SearchFiltrateListModel.FiltrateSelectedModel( "",productEnterpriseData.get(i)));
                        }
                        productModel.setProduct_enterprise_data(productList);
                        productModel.setTitle("生产厂商");
                        productModel.setType("2");
                        mSearchFiltrateListModels.add(productModel);
                    }

                    //商家
                    if(ObjectUtils.isNotEmpty(inputCompanyData)&&inputCompanyData.size() > 0){
                        SearchFiltrateListModel inputModel = new SearchFiltrateListModel();
                        List<SearchFiltrateListModel.FiltrateSelectedModel> inputList = new ArrayList<>();
                        for(int i = 0 ;i<inputCompanyData.size() ; i++){
                            // Each merchant option pairs the company id, which goes into
                            // company_ids, with its short name for display.
                            inputList.add(new SearchFiltrateListModel.FiltrateSelectedModel(inputCompanyData.get(i).getCompany_id(), inputCompanyData.get(i).getShort_name()));
                        }
                        inputModel.setInput_company_data(inputList);
                        inputModel.setTitle("商家");
                        inputModel.setType("2");
                        mSearchFiltrateListModels.add(inputModel);
                    }
                    // Binds these same list objects to the drawer adapter.
                    mSearchFiltrateAdapter.setNewData(mSearchFiltrateListModels);
                }

            }
            // Runs for every non-null response, page 1 or later, and hands the converted goods to
            // the base class's setRefreshLoadData.
            setRefreshLoadData(AssistUtils.convertToGoodsResponse(mResponseResult.getList()));
        }
    }

}
