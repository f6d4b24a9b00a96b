/*
 * Runs the goods search and the merchant search for the result list. Both methods put the same
 * twelve string filters into a map and send them through the same Api call,
 * getSearchGoodsAndMerchantList. They differ only in parsing the reply as SearchGoodsResultModel
 * or MerchantSearchResponseModel and in which view callback receives it. Since the request itself
 * is identical, any difference between the two on the wire comes from the values the caller
 * passes, such as search_type.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantSearchResponseModel;
import com.example.yao12345.mvp.data.bean.search.SearchGoodsResultModel;
import com.example.yao12345.mvp.presenter.contact.SearchResultListContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class SearchResultListPresenter  extends BasePresenterImpl<SearchResultListContact.view> implements SearchResultListContact.presenter{
    public SearchResultListPresenter(SearchResultListContact.view view) {
        super(view);
    }
    /**
     * All twelve arguments go into the map unchanged, empty or null ones included; nothing here
     * drops filters that are unset.
     */
    @Override
    public void getSearchGoodsResultList(String search_type, String page, String limit, String search, String price_order,
                                         String sold_number_order, String min_price, String max_price, String activity_type, String stock_status,
                                         String product_enterprise, String company_ids) {
        Consumer consumer=new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()){
                    view.dismissLoadingDialog();
                    if(isReturnOk(responseModel)){
                        // The payload is parsed as a single SearchGoodsResultModel, not a list,
                        // and the cast relies on getModelData returning that class.
                        view.getSearchGoodsResultListSuccess((SearchGoodsResultModel) getModelData(responseModel,SearchGoodsResultModel.class));
                    }else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String,String> headerMap= PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String,String> parmar=new HashMap<>();
        parmar.put("search_type",search_type);
        parmar.put("page",page);
        parmar.put("limit",limit);
        parmar.put("search",search);
        parmar.put("price_order",price_order);

        parmar.put("sold_number_order",sold_number_order);
        parmar.put("min_price",min_price);
        parmar.put("max_price",max_price);
        parmar.put("activity_type",activity_type);

        parmar.put("stock_status",stock_status);
        parmar.put("product_enterprise",product_enterprise);
        parmar.put("company_ids",company_ids);

        // The raw map is sent, with no formatBaseRequestParameter step and no
        // checkResponseLoginState in the consumer.
        unifiedGetDataRequest(Api.getInstance().getSearchGoodsAndMerchantList(headerMap,parmar),consumer);
    }

    /**
     * Same parameter list and same endpoint as getSearchGoodsResultList, so a change to the filter
     * keys must be made in both methods to keep them in step.
     */
    @Override
    public void getSearchMerchantResultList(String search_type, String page, String limit, String search,String price_order,
                                          String sold_number_order, String min_price,String max_price, String activity_type, String stock_status,
                                         String product_enterprise, String company_ids) {
        Consumer consumer=new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()){
                    view.dismissLoadingDialog();
                    if(isReturnOk(responseModel)){
                        // Only the parsed model and the callback differ from the goods search; the
                        // same reply shape is read as MerchantSearchResponseModel.
                        view.getSearchMerchantResultListSuccess((MerchantSearchResponseModel) getModelData(responseModel, MerchantSearchResponseModel.class));
                    }else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String,String> headerMap= PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String,String> parmar=new HashMap<>();
        parmar.put("search_type",search_type);
        parmar.put("page",page);
        parmar.put("limit",limit);
        parmar.put("search",search);
        parmar.put("price_order",price_order);

        parmar.put("sold_number_order",sold_number_order);
        parmar.put("min_price",min_price);
        parmar.put("max_price",max_price);
        parmar.put("activity_type",activity_type);

        parmar.put("stock_status",stock_status);
        parmar.put("product_enterprise",product_enterprise);
        parmar.put("company_ids",company_ids);

        unifiedGetDataRequest(Api.getInstance().getSearchGoodsAndMerchantList(headerMap,parmar),consumer);
    }
}
