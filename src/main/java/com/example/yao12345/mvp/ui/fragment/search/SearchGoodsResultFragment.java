/*
 * Lists goods matching a search text in a two-column staggered grid, filtered and sorted by eight
 * strings. newInstance packs the text and filters into arguments, init copies them into fields,
 * and updateSort later replaces the filters and calls autoRefreshNoAnimation. loadData sends the
 * "product" search with the current page and all the filters. On the first page of a result, the
 * response's filter data also goes to the host SearchResultActivity before the list is shown.
 */
package com.example.yao12345.mvp.ui.fragment.search;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerFragment;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.merchant.MerchantSearchResponseModel;
import com.example.yao12345.mvp.data.bean.search.SearchGoodsResultModel;
import com.example.yao12345.mvp.presenter.contact.SearchResultListContact;
import com.example.yao12345.mvp.presenter.presenter.SearchResultListPresenter;
import com.example.yao12345.mvp.ui.activity.search.SearchResultActivity;
import com.example.yao12345.mvp.ui.adapter.home.CommonGoodsG2Adapter;
import com.example.yao12345.mvp.ui.view.recyclerview_item.GridSpacingItemDecoration;

public class SearchGoodsResultFragment extends BaseRecyclerFragment<SearchResultListContact.presenter> implements SearchResultListContact.view {
    private CommonGoodsG2Adapter mCommonGoodsG2Adapter;
    /**
     * Search text, stored under the key "value" rather than its own name.
     */
    private String mSearchText;
    private String price_order = "";//价格排序
    private String sold_number_order = "";//销量排序
    private String min_price = "";//最低价
    private String max_price = "";//最高价
    private String activity_type = "";//活动类型
    private String stock_status = "";//是否有货
    private String product_enterprise = "";//商品产地
    private String company_ids = "";//商品产地配件商id

    /**
     * Init reads back every key written here under the same name, so a key changed on one side
     * must change on the other.
     */
    public static SearchGoodsResultFragment newInstance(String searchText, String price_order, String sold_number_order,
                                                        String min_price, String max_price, String activity_type,
                                                        String stock_status, String product_enterprise, String company_ids) {
        Bundle args = new Bundle();
        SearchGoodsResultFragment fragment = new SearchGoodsResultFragment();
        args.putString("value", searchText);
        args.putString("price_order", price_order);
        args.putString("sold_number_order", sold_number_order);
        args.putString("min_price", min_price);
        args.putString("max_price", max_price);
        args.putString("activity_type", activity_type);
        args.putString("stock_status", stock_status);
        args.putString("product_enterprise", product_enterprise);
        args.putString("company_ids", company_ids);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces all eight filters at once, keeps the search text, then calls
     * autoRefreshNoAnimation; loadData reads the fields at call time, so later requests use the
     * new values.
     */
    public void updateSort(String price_order, String sold_number_order, String min_price,
                           String max_price, String activity_type, String stock_status,
                           String product_enterprise, String company_ids) {
        this.price_order = price_order;
        this.sold_number_order = sold_number_order;
        this.min_price = min_price;
        this.max_price = max_price;
        this.activity_type = activity_type;
        this.stock_status = stock_status;
        this.product_enterprise = product_enterprise;
        this.company_ids = company_ids;
        autoRefreshNoAnimation();
    }

    @Override
    public SearchResultListContact.presenter initRecyclerPresenter() {
        return new SearchResultListPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        setEmptyRes(R.mipmap.icon_search_no_data);
        setEmptyText("暂无相关商品哦");
        // These reads overwrite the empty-string defaults, so a null passed to newInstance ends up
        // as a null field.
        mSearchText = getArguments().getString("value");
        price_order = getArguments().getString("price_order");
        sold_number_order = getArguments().getString("sold_number_order");
        min_price = getArguments().getString("min_price");
        max_price = getArguments().getString("max_price");
        activity_type = getArguments().getString("activity_type");
        stock_status = getArguments().getString("stock_status");
        product_enterprise = getArguments().getString("product_enterprise");
        company_ids = getArguments().getString("company_ids");
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        if (mCommonGoodsG2Adapter == null) {
            mCommonGoodsG2Adapter = new CommonGoodsG2Adapter();
        }

        // Adds the two-column 10dp spacing only once, since getAdapter may run again on a view
        // that already has it.
        if(rv_base_recycler.getItemDecorationCount() == 0){
            rv_base_recycler.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(mContext, 10), true));
        }
        return mCommonGoodsG2Adapter;

    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two vertical columns whose items may move between spans to close gaps.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        return staggeredGridLayoutManager;
    }

    @Override
    protected void loadData() {
        // Sends "product" as the search kind (the merchant fragment sends "company"), with page
        // and size as strings.
        recyclerPresenter.getSearchGoodsResultList("product", String.valueOf(pageNo), String.valueOf(pageSize),
                mSearchText, price_order, sold_number_order, min_price, max_price, activity_type, stock_status,
                product_enterprise, company_ids);
    }

    @Override
    protected void firstLoad() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_search_goods_result;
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
    public void getSearchGoodsResultListSuccess(SearchGoodsResultModel result) {
        // A null result skips both steps. Filter options go to the host only on page 1, so paging
        // does not repeat them. The cast requires the host to be SearchResultActivity, or it
        // throws ClassCastException. This fragment passes 0 where the merchant fragment passes 1.
        if (ObjectUtils.isNotEmpty(result)) {
            //筛选项：回显品牌，产地
            if (pageNo == 1) {
                ((SearchResultActivity)getActivity()).updateFiltrateList(result, 0);
            }

            setRefreshLoadData(result.getList());
        }
    }

    /**
     * Left empty because this fragment only issues the goods search.
     */
    @Override
    public void getSearchMerchantResultListSuccess(MerchantSearchResponseModel result) {

    }

    @Override
    public void unLogin() {

    }
}
