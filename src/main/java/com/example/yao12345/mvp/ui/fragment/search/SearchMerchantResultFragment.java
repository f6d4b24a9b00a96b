/*
 * Lists merchants matching a search text, with the same argument keys, filter fields and
 * updateSort refresh as the goods result fragment, but with a MerchantAdapter and no spacing
 * decoration. loadData requests the "company" search for the current page. On the first page of a
 * result, the two filter lists from the merchant response are repackaged into a
 * SearchGoodsResultModel. The host SearchResultActivity then shows them through the same
 * updateFiltrateList call used for goods, with flag 1.
 */
package com.example.yao12345.mvp.ui.fragment.search;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerFragment;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.merchant.MerchantSearchResponseModel;
import com.example.yao12345.mvp.data.bean.search.SearchGoodsResultModel;
import com.example.yao12345.mvp.presenter.contact.SearchResultListContact;
import com.example.yao12345.mvp.presenter.presenter.SearchResultListPresenter;
import com.example.yao12345.mvp.ui.activity.search.SearchResultActivity;
import com.example.yao12345.mvp.ui.adapter.merchant.MerchantAdapter;

public class SearchMerchantResultFragment extends BaseRecyclerFragment<SearchResultListContact.presenter> implements SearchResultListContact.view {
    private MerchantAdapter mMerchantAdapter;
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
     * Init reads back each key written here; the search text goes under "value".
     */
    public static SearchMerchantResultFragment newInstance(String searchText, String price_order, String sold_number_order,
                                                           String min_price, String max_price, String activity_type,
                                                           String stock_status, String product_enterprise, String company_ids) {
        Bundle args = new Bundle();
        SearchMerchantResultFragment fragment = new SearchMerchantResultFragment();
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
     * Overwrites every filter but leaves the search text alone, then calls autoRefreshNoAnimation;
     * the next loadData call picks up the new values.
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
    protected void init() {
        super.init();
        setEmptyRes(R.mipmap.icon_search_no_data);
        setEmptyText("暂无相关商家哦");
        // These reads replace the empty-string field defaults, with null if null was passed in.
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
    public SearchResultListContact.presenter initRecyclerPresenter() {
        return new SearchResultListPresenter(this);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Built once and reused across getAdapter calls.
        if (mMerchantAdapter == null) {
            mMerchantAdapter = new MerchantAdapter();
        }

        return mMerchantAdapter;

    }

    @Override
    protected void loadData() {
        // The "company" kind selects merchant results; page number and size are sent as strings.
        recyclerPresenter.getSearchMerchantResultList("company", String.valueOf(pageNo), String.valueOf(pageSize),
                mSearchText, price_order, sold_number_order, min_price, max_price, activity_type, stock_status,
                product_enterprise, company_ids);
    }

    @Override
    protected void firstLoad() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_search_merchant_result;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    /**
     * Left empty because this fragment only issues the merchant search.
     */
    @Override
    public void getSearchGoodsResultListSuccess(SearchGoodsResultModel result) {

    }

    @Override
    public void getSearchMerchantResultListSuccess(MerchantSearchResponseModel result) {
        // A null result skips both the filter update and the list update.
        if (ObjectUtils.isNotEmpty(result)) {
            //筛选项：回显品牌，产地
            if (pageNo == 1) {
                // Only product_enterprise_data and input_company_data are copied, and only on page
                // 1. The cast requires the host to be SearchResultActivity. Flag 1 differs from
                // the 0 the goods fragment passes.
                SearchGoodsResultModel searchGoodsResultModel = new SearchGoodsResultModel();
                searchGoodsResultModel.setProduct_enterprise_data(result.getProduct_enterprise_data());
                searchGoodsResultModel.setInput_company_data(result.getInput_company_data());
                ((SearchResultActivity)getActivity()).updateFiltrateList(searchGoodsResultModel, 1);
            }

            // setRefreshLoadData receives the merchant list straight from the response.
            setRefreshLoadData(result.getList());
        }
    }

    @Override
    public void unLogin() {

    }
}
