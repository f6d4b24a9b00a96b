/*
 * Shows search results for one query in two tabs, goods at index 0 and merchants at index 1. It
 * keeps the active sort order and the filter choices in string fields and pushes them into the
 * current tab's fragment. The query arrives through start() as the "value" extra. initView then
 * wires the views, resets the sort bar, builds both fragments with the starting values, and
 * creates the filter drawer's adapter. Sort clicks run updateSortTab and then updateData. The
 * drawer's Reset and Complete buttons run updateFiltrate and then updateData. updateFiltrateList
 * fills the drawer's option list once, from a goods result model.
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

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.search.SearchFiltrateListModel;
import com.example.yao12345.mvp.data.bean.search.SearchFiltrateListModel.FiltrateSelectedModel;
import com.example.yao12345.mvp.data.bean.search.SearchGoodsResultModel;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.adapter.search.SearchFiltrateAdapter;
import com.example.yao12345.mvp.ui.fragment.search.SearchGoodsResultFragment;
import com.example.yao12345.mvp.ui.fragment.search.SearchMerchantResultFragment;
import com.example.yao12345.mvp.ui.view.NoScrollViewPager;
import com.example.yao12345.mvp.ui.view.tablayout.FragmentAdapter;
import com.example.yao12345.mvp.ui.view.tablayout.WeTabLayout;
import com.example.yao12345.mvp.ui.view.tablayout.WeTabSelectedListener;
import com.example.yao12345.mvp.utils.assist.AssistUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every click listener set in findView is this activity, so all taps go through the view-id switch
 * in onClick.
 */
public class SearchResultActivity extends BaseActivity implements View.OnClickListener {
    private DrawerLayout dl_root_view;
    private TextView tv_text_input,tv_synthesis,tv_sales,tv_price,tv_filtrate;
    private TextView tv_reset,tv_complete,tv_cancel;
    private NoScrollViewPager mViewPager;
    private WeTabLayout mTabLayout;
    private LinearLayout ll_search, ll_synthesis, ll_sales, ll_price, ll_filtrate;
    private RecyclerView rv_dl_right;
    /**
     * The array length sizes the fragments array and the pager's offscreen limit, and the tab
     * order must match the casts in updateData: index 0 goods, index 1 merchant.
     */
    private String[] mTitles = {
            "商品", "商家"
    };
    private int mCurType = 0;//0商品 1商家
    /**
     * price_order and sold_number_order each hold "normal", "asc" or "desc", and updateSortTab
     * leaves at most one of them other than "normal".
     */
    private String price_order = "normal";
    private String sold_number_order = "normal";
    /**
     * These filter fields start empty and are rewritten by updateFiltrate. Multi-choice filters
     * are stored as values joined by "-".
     */
    private String min_price = "";
    private String max_price = "";
    private String activity_type = "";
    private String stock_status = "";
    private String product_enterprise = "";
    private String company_ids = "";
    /**
     * Only the Complete button sets 3. updateSortTab has no case for 3, and the price and sales
     * orders it set earlier are kept.
     */
    private int mCurSort = 0;//0综合 1销量 2价格 3筛选
    private BaseFragment[] fragments;
    /**
     * The launch happens only when FastClick.isFastClick() returns true. NEW_TASK lets a
     * non-activity Context start it, and CLEAR_TOP removes activities stacked above an existing
     * instance in the task.
     */
    public static void start(Context context,String value) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, SearchResultActivity.class);
            intent.putExtra("value", value);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }
    /**
     * Read from the "value" extra in initView; it is null if the extra is missing.
     */
    private String mSearchText;
    private SearchFiltrateAdapter mSearchFiltrateAdapter;
    /**
     * Stays null until updateFiltrateList first accepts a model. The same list backs the drawer
     * for both tabs.
     */
    private List<SearchFiltrateListModel> mSearchFiltrateListModels;

    /**
     * A result is ignored unless its type equals the current tab and it is not empty. The list is
     * built only while still null, in a fixed order: price range, activities, stock, then
     * manufacturers and merchants only when the server lists have entries. For example, a model
     * with no manufacturers but two merchants yields four entries.
     */
    public void updateFiltrateList(SearchGoodsResultModel searchGoodsResultModel, int type) {
        if(type==mCurType && ObjectUtils.isNotEmpty(searchGoodsResultModel)){
            List<String> product_enterprise_data = searchGoodsResultModel.getProduct_enterprise_data();
            List<SearchGoodsResultModel.CompanyDataModel> input_company_data = searchGoodsResultModel.getInput_company_data();
            // Because building happens only once, later results with other manufacturers or
            // merchants do not change the drawer.
            if(mSearchFiltrateListModels==null){
                mSearchFiltrateListModels = new ArrayList<>();
                //1 设置价格区间
                SearchFiltrateListModel priceModel = new SearchFiltrateListModel();
                priceModel.setTitle("价格区间");
                // Type "1" marks the price-range entry whose min and max updateFiltrate reads;
                // every option-list entry uses "2".
                priceModel.setType("1");
                mSearchFiltrateListModels.add(priceModel);
                //2 设置热门活动
                SearchFiltrateListModel activityModel = new SearchFiltrateListModel();
                List<FiltrateSelectedModel> activity_type = new ArrayList<>();
                // For activities, updateFiltrate sends getId() rather than getName(), so the value
                // chosen here is what the fragment receives.
                activity_type.add(new FiltrateSelectedModel("秒杀","限时抢购"));
                activity_type.add(new FiltrateSelectedModel("买赠","买满即赠"));
                activity_type.add(new FiltrateSelectedModel("特价","限时特价"));
                activity_type.add(new FiltrateSelectedModel("一口价","一口价"));
                activityModel.setActivity_type(activity_type);
                activityModel.setTitle("热门活动");
                activityModel.setType("2");
                mSearchFiltrateListModels.add(activityModel);
                //3 设置库存
                SearchFiltrateListModel stockModel = new SearchFiltrateListModel();
                List<FiltrateSelectedModel> stock_status = new ArrayList<>();
                // Both stock options have an empty first value; updateFiltrate sends getName() for
                // stock, so the label itself becomes stock_status.
                stock_status.add(new FiltrateSelectedModel("","全部"));
                stock_status.add(new FiltrateSelectedModel("","有货"));
                stockModel.setStock_status(stock_status);
                stockModel.setTitle("库存");
                stockModel.setType("2");
                stockModel.setSingle(true);
                mSearchFiltrateListModels.add(stockModel);
                //4 设置生产厂商
                if(ObjectUtils.isNotEmpty(product_enterprise_data) && product_enterprise_data.size()>0){
                    SearchFiltrateListModel factoryModel = new SearchFiltrateListModel();
                    List<FiltrateSelectedModel> product_enterprise_data_tmp = new ArrayList<>();
                    for(int i=0;i<product_enterprise_data.size();i++){
                        // Manufacturer names are paired with an empty first value, and
                        // updateFiltrate joins the names, not ids.
                        product_enterprise_data_tmp.add(new FiltrateSelectedModel("",product_enterprise_data.get(i)));
                    }
                    factoryModel.setProduct_enterprise_data(product_enterprise_data_tmp);
                    factoryModel.setTitle("生产厂商");
                    factoryModel.setType("2");
                    mSearchFiltrateListModels.add(factoryModel);
                }
                //5 设置商家
                if(ObjectUtils.isNotEmpty(input_company_data) && input_company_data.size()>0){
                    SearchFiltrateListModel companyModel = new SearchFiltrateListModel();
                    List<FiltrateSelectedModel> input_company_data_tmp = new ArrayList<>();
                    for(int i=0;i<input_company_data.size();i++){
                        // Each merchant keeps its company id next to its short name; the ids,
                        // joined by "-", become company_ids.
                        input_company_data_tmp.add(new FiltrateSelectedModel(input_company_data.get(i).getCompany_id(),input_company_data.get(i).getShort_name()));
                    }
                    companyModel.setInput_company_data(input_company_data_tmp);
                    companyModel.setTitle("商家");
                    companyModel.setType("2");
                    mSearchFiltrateListModels.add(companyModel);
                }
                // Called only inside the null check, so the adapter receives this list a single
                // time.
                mSearchFiltrateAdapter.setNewData(mSearchFiltrateListModels);
            }
        }
    }

    @Override
    protected int getContentLayout() {
        // The layout must contain every id looked up in findView, including the drawer root and
        // the filter RecyclerView.
        return R.layout.activity_search_result;
    }

    @Nullable
    @Override
    protected String getTitleText() {
        // No title text, broadcast receiver, intent filter or presenter is supplied to
        // BaseActivity by this screen.
        return null;
    }

    @Nullable
    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Nullable
    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // The order matters. findView copies mSearchText into the search box, updateSortTab needs
        // the views found, the fragments are built from the reset sort values, and initFiltrate
        // creates the adapter that updateFiltrateList writes to.
        Intent intent = getIntent();
        if(intent!=null){
            mSearchText = intent.getStringExtra("value");
        }
        findView();
        updateSortTab(mCurSort);
        initTabLayout();
        initFiltrate();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void unLogin() {

    }

    private void findView() {
        dl_root_view = findViewById(R.id.dl_root_view);
        tv_text_input = findViewById(R.id.tv_text_input);
        mViewPager = findViewById(R.id.mViewPager);
        mTabLayout = findViewById(R.id.mTabLayout);
        tv_cancel = findViewById(R.id.tv_cancel);
        ll_search = findViewById(R.id.ll_search);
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

        // The search bar is also a button: tapping it reopens SearchIndexActivity with the current
        // text.
        ll_search.setBackgroundColor(getResources().getColor(R.color.backGround16Color));
        tv_text_input.setText(mSearchText);
        tv_cancel.setOnClickListener(this);
        ll_search.setOnClickListener(this);
        ll_synthesis.setOnClickListener(this);
        ll_sales.setOnClickListener(this);
        ll_price.setOnClickListener(this);
        ll_filtrate.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
    }
    private void initTabLayout() {
        // Both fragments start with the same query, sort and filter values, which are all "normal"
        // or empty at this point.
        fragments = new BaseFragment[mTitles.length];
        fragments[0] = SearchGoodsResultFragment.newInstance(mSearchText, price_order, sold_number_order, min_price, max_price, activity_type, stock_status, product_enterprise, company_ids);
        fragments[1] = SearchMerchantResultFragment.newInstance(mSearchText, price_order, sold_number_order, min_price, max_price, activity_type, stock_status, product_enterprise, company_ids);
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // A limit equal to the tab count keeps both fragments alive, which updateData relies on
        // when it calls them directly.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mTabLayout.attachToViewPager(mViewPager, mTitles);

        mTabLayout.setTabSelectedListener(new WeTabSelectedListener() {
            @Override
            public void onTabSelected(View title, int position) {
                // Switching tabs resets the sort to the combined order and clears the shared
                // filter selections, so the new tab starts without filters.
                mCurType = position;
                mCurSort = 0;
                updateFiltrate(true);
                tv_filtrate.setSelected(false);
                updateSortTab(mCurSort);
                updateData();
            }

            @Override
            public void onPreTabSelected(View title, int position) {

            }
        });
    }
    private void initFiltrate() {
        mSearchFiltrateAdapter = new SearchFiltrateAdapter();
        rv_dl_right.setAdapter(mSearchFiltrateAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // With no item animator, nothing animates when the filter list is refreshed after a reset.
        rv_dl_right.setItemAnimator(null);
        rv_dl_right.setLayoutManager(layoutManager);
    }
    /**
     * Selection is cleared on all labels first, then set for the chosen one. Sales and price
     * toggle on repeat taps: from "normal", the first sales tap gives "asc" with the up icon, the
     * next "desc" with the down icon, then "asc" again, while price is forced back to "normal".
     * Any other type only clears the selection state.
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
            default:
                break;
        }
    }
    /**
     * Sends the current sort and filter fields to the fragment of the active tab. The casts hold
     * only while fragment 0 is the goods fragment and fragment 1 the merchant fragment.
     */
    private void updateData() {
        if (mCurType == 0) {
            ((SearchGoodsResultFragment) fragments[0]).updateSort(price_order, sold_number_order, min_price, max_price, activity_type, stock_status, product_enterprise, company_ids);
        } else {
            ((SearchMerchantResultFragment) fragments[1]).updateSort(price_order, sold_number_order, min_price, max_price, activity_type, stock_status, product_enterprise, company_ids);
        }
    }
    /**
     * With clear true, the method deselects every chosen option and empties the matching fields.
     * With clear false, it rebuilds the fields from the selections. If the list has not been built
     * yet, nothing happens and the fields keep their values.
     */
    private void updateFiltrate(boolean clear){
        if(ObjectUtils.isNotEmpty(mSearchFiltrateListModels) && mSearchFiltrateListModels.size()>0){
            for(SearchFiltrateListModel searchFiltrateListModel:mSearchFiltrateListModels){
                String type = searchFiltrateListModel.getType();
                String temp_min_price = searchFiltrateListModel.getMin_price();
                String temp_max_price = searchFiltrateListModel.getMax_price();
                List<FiltrateSelectedModel> activity_type_list = searchFiltrateListModel.getActivity_type();
                List<FiltrateSelectedModel> stock_status_list = searchFiltrateListModel.getStock_status();
                List<FiltrateSelectedModel> product_enterprise_data_list = searchFiltrateListModel.getProduct_enterprise_data();
                List<FiltrateSelectedModel> input_company_data_list = searchFiltrateListModel.getInput_company_data();
                // Only the type "1" entry touches the price fields, so the other entries leave
                // min_price and max_price as they are.
                if(clear){
                    if("1".equals(type)){
                        min_price = "";
                    }
                }else{
                    // Only a positive value is kept as min_price. A blank or zero entry clears it.
                    if("1".equals(type)){
                        min_price = AssistUtils.isPositivePrice(temp_min_price) ? temp_min_price : "";
                    }
                }
                if(clear){
                    if("1".equals(type)){
                        max_price = "";
                    }
                }else{
                    if("1".equals(type)){
                        max_price = AssistUtils.isPositivePrice(temp_max_price) ? temp_max_price : "";
                    }
                }
                // Each list model carries only one kind of option list, so just one of these
                // blocks runs per entry, and its field is emptied before being rebuilt.
                if(ObjectUtils.isNotEmpty(activity_type_list) && activity_type_list.size()>0){
                    activity_type = "";
                    StringBuilder activity_type_stringBuilder = new StringBuilder();
                    for(FiltrateSelectedModel activity_type_temp:activity_type_list){
                        if(activity_type_temp.isSelected()){
                            if(clear){
                                activity_type_temp.setSelected(false);
                            }else{
                                // For example, selected activities with ids A and C give "A-C-" in
                                // the builder, trimmed below to "A-C".
                                activity_type_stringBuilder.append(activity_type_temp.getId());
                                activity_type_stringBuilder.append("-");
                            }
                        }
                    }
                    // On clear nothing is appended, so the length check leaves the field at "".
                    if(activity_type_stringBuilder.length()>0){
                        activity_type = activity_type_stringBuilder.substring(0,activity_type_stringBuilder.length()-1);
                    }
                }
                if(ObjectUtils.isNotEmpty(stock_status_list) && stock_status_list.size()>0){
                    stock_status = "";
                    for(FiltrateSelectedModel stock_status_temp:stock_status_list){
                        // Only the first selected item counts because of the break. With nothing
                        // selected, or on clear, stock_status stays "".
                        if(stock_status_temp.isSelected()){
                            if(clear){
                                stock_status_temp.setSelected(false);
                                stock_status = "";
                            }else{
                                stock_status = stock_status_temp.getName();
                            }
                            break;
                        }
                    }
                }
                // Manufacturers are joined by name with "-", so a name that itself contains "-"
                // cannot be told apart from two names.
                if(ObjectUtils.isNotEmpty(product_enterprise_data_list) && product_enterprise_data_list.size()>0){
                    product_enterprise = "";
                    StringBuilder product_enterprise_stringBuilder = new StringBuilder();
                    for(FiltrateSelectedModel product_enterprise_temp:product_enterprise_data_list){
                        if(product_enterprise_temp.isSelected()){
                            if(clear){
                                product_enterprise_temp.setSelected(false);
                            }else{
                                product_enterprise_stringBuilder.append(product_enterprise_temp.getName());
                                product_enterprise_stringBuilder.append("-");
                            }
                        }
                    }
                    if(product_enterprise_stringBuilder.length()>0){
                        product_enterprise = product_enterprise_stringBuilder.substring(0,product_enterprise_stringBuilder.length()-1);
                    }
                }
                // Merchant selections are joined by company id, in list order.
                if(ObjectUtils.isNotEmpty(input_company_data_list) && input_company_data_list.size()>0){
                    company_ids = "";
                    StringBuilder input_company_data_stringBuilder = new StringBuilder();
                    for(FiltrateSelectedModel input_company_data_temp:input_company_data_list){
                        if(input_company_data_temp.isSelected()){
                            if(clear){
                                input_company_data_temp.setSelected(false);
                            }else{
                                input_company_data_stringBuilder.append(input_company_data_temp.getId());
                                input_company_data_stringBuilder.append("-");
                            }
                        }
                    }
                    if(input_company_data_stringBuilder.length()>0){
                        company_ids = input_company_data_stringBuilder.substring(0,input_company_data_stringBuilder.length()-1);
                    }
                }
            }
            // Only a clear changes the models' selected flags here, so only then must the adapter
            // redraw.
            if(clear){
                mSearchFiltrateAdapter.notifyDataSetChanged();
            }
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                // Cancel leaves the results for MainActivity instead of going back.
                MainActivity.start(mContext);
                break;
            case R.id.ll_search:
                SearchIndexActivity.start(this,mSearchText);
                break;
            case R.id.ll_synthesis:
                // Combined order re-queries only when it is not already active, whereas sales and
                // price re-query on every tap because each tap flips their direction.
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
                // The filter drawer slides from the right; its options are the list built in
                // updateFiltrateList.
                dl_root_view.openDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_reset:
                // Reset clears filters and re-queries but leaves the drawer open and keeps the
                // current sort orders.
                updateFiltrate(true);
                tv_filtrate.setSelected(false);
                updateData();
                break;
            case R.id.tv_complete:
                // The check on the option list gates the apply step. When it passes, the drawer
                // closes, the fields are rebuilt from the selections, and the active fragment is
                // re-queried.
                if(AssistUtils.checkFiltrate(mSearchFiltrateListModels)){
                    mCurSort = 3;
                    tv_filtrate.setSelected(true);
                    dl_root_view.closeDrawer(Gravity.RIGHT);
                    updateFiltrate(false);
                    updateData();
                }else{
                    // When the check fails, the drawer stays open, the fields are left unchanged,
                    // and a short toast is shown.
                    T.showShort("筛选条件不能为空");
                }
                break;
            default:
                break;
        }
    }
}
