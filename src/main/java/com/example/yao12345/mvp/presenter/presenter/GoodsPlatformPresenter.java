/*
 * Sends a filtered, paged product search for one platform zone and reports the parsed result to
 * the view. The single method puts thirteen string filters into a request map and builds a header
 * map from the shared context. It then hands the API observable and a response consumer to
 * unifiedGetDataRequest from the base presenter. When the response arrives, the consumer either
 * delivers a SearchGoodsResultModel or shows the server's error.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.search.SearchGoodsResultModel;
import com.example.yao12345.mvp.presenter.contact.GoodsPlatformContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class GoodsPlatformPresenter extends BasePresenterImpl<GoodsPlatformContact.view> implements GoodsPlatformContact.presenter {

    public GoodsPlatformPresenter(GoodsPlatformContact.view view){
        super(view);
    }

    @Override
    public void getGoodsPlatformList(String search_type, String zone_id, String page, String limit, String search,
                                     String price_order, String sold_number_order, String min_price, String max_price,
                                     String activity_type, String stock_status, String product_enterprise, String company_ids) {
        // Runs when the response arrives. It does nothing if the view has been detached by then,
        // so a screen closed mid-request is not touched. Otherwise it dismisses the loading dialog
        // first, before checking the outcome.
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        view.getGoodsPlatformListSuccess(getModelData(responseModel, SearchGoodsResultModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        Map<String, String> tempHeaderMap = PublicParameterUtil.getHeaderMap(mContext);

        // Each argument is stored under a key of the same name, null values included, since
        // HashMap allows them. This map is passed as is, without formatBaseRequestParameter.
        Map<String, String> mRequestMap = new HashMap<String, String>();
        mRequestMap.put("search_type", search_type);
        mRequestMap.put("zone_id", zone_id);
        mRequestMap.put("page", page);
        mRequestMap.put("limit", limit);
        mRequestMap.put("search", search);
        mRequestMap.put("price_order", price_order);
        mRequestMap.put("sold_number_order", sold_number_order);
        mRequestMap.put("min_price", min_price);
        mRequestMap.put("max_price", max_price);
        mRequestMap.put("activity_type", activity_type);
        mRequestMap.put("stock_status", stock_status);
        mRequestMap.put("product_enterprise", product_enterprise);
        mRequestMap.put("company_ids", company_ids);
        // The search goes to the getSystemZoneProductList endpoint with the headers and the raw
        // filter map.
        unifiedGetDataRequest(Api.getInstance().getSystemZoneProductList(tempHeaderMap, mRequestMap), consumer);
    }
}
