/*
 * Runs a filtered, paged goods search for a merchant zone on behalf of a GoodsMerchantContact
 * view. The single method copies its thirteen string arguments into a body map under the server's
 * field names. It sends the map with the common headers through unifiedGetDataRequest, with a
 * consumer built first. That consumer acts only while the view is attached: it dismisses the
 * loading dialog, then parses an ok reply into one SearchMerchantGoodsResponseResultModel or
 * passes any other reply to showErrorMsg.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.search.SearchMerchantGoodsResponseResultModel;
import com.example.yao12345.mvp.presenter.contact.GoodsMerchantContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class GoodsMerchantPresenter extends BasePresenterImpl<GoodsMerchantContact.view> implements GoodsMerchantContact.presenter {

    public GoodsMerchantPresenter(GoodsMerchantContact.view view) {
        super(view);
    }

    /**
     * Every filter is a string and is always put in the map, whether or not it is used. HashMap
     * keeps null values, so an unused filter passed as null is still present as a key with a null
     * value, and an empty string is sent as empty.
     */
    @Override
    public void getGoodsMerchantList(String companyId, String zoneId, String page, String limit, String search,
                                     String priceOrder, String soldNumberOrder, String minPrice, String maxPrice,
                                     String activityType, String stockStatus, String productEnterprise, String companyIds) {
        Consumer<ResponseModel> responseModelConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    // No checkResponseLoginState call is made, so a non-ok reply goes straight to
                    // showErrorMsg.
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        // The whole payload is parsed as one result model rather than a bare list,
                        // so paging data and goods come back together in that object.
                        view.getGoodsMerchantListSuccess(getModelData(responseModel, SearchMerchantGoodsResponseResultModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> stringRequestBody = new HashMap<>();
        stringRequestBody.put("company_id", companyId);
        stringRequestBody.put("zone_id", zoneId);
        stringRequestBody.put("page", page);
        stringRequestBody.put("limit", limit);
        stringRequestBody.put("search", search);
        // Sort directions and the price range are passed through unchanged; this method does not
        // check that min_price is below max_price or that the order values are valid.
        stringRequestBody.put("price_order", priceOrder);
        stringRequestBody.put("sold_number_order", soldNumberOrder);
        stringRequestBody.put("min_price", minPrice);
        stringRequestBody.put("max_price", maxPrice);
        stringRequestBody.put("activity_type", activityType);
        stringRequestBody.put("stock_status", stockStatus);
        stringRequestBody.put("product_enterprise", productEnterprise);
        // company_ids is sent alongside the single company_id; both keys are always included.
        stringRequestBody.put("company_ids", companyIds);
        // Like settleOrder in GoodsDetailPresenter, this passes the map straight to the API call
        // without formatBaseRequestParameter.
        unifiedGetDataRequest(Api.getInstance().getMerchantZoneProductList(headerMap, stringRequestBody), responseModelConsumer);
    }
}
