/*
 * Runs a category product search and passes the parsed SearchGoodsResultModel to the
 * CateProductListContact view. The single method copies its thirteen string arguments into a
 * parameter map and sends it with the header map through unifiedGetDataRequest. Its Consumer
 * closes the loading dialog and picks the success callback or showErrorMsg, but only while the
 * view is attached.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.search.SearchGoodsResultModel;
import com.example.yao12345.mvp.presenter.contact.CateProductListContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class CateProductListPresenter extends BasePresenterImpl<CateProductListContact.view> implements CateProductListContact.presenter{

    public CateProductListPresenter(CateProductListContact.view view) {
        super(view);
    }

    @Override
    public void getCateProductList(String search_type, String product_type_id, String page, String limit, String search, String price_order, String sold_number_order, String min_price, String max_price, String activity_type, String stock_status, String product_enterprise, String company_ids) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        view.getCateSearchResultListSuccess(getModelData(responseModel,SearchGoodsResultModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        // Every key is put even when its value is null or empty; HashMap keeps null values, so
        // unused filters are not removed at this point.
        Map<String, String> post_param = new HashMap<String, String>();
        post_param.put("search_type", search_type);
        post_param.put("product_type_id", product_type_id);
        post_param.put("page", page);
        post_param.put("limit", limit);
        post_param.put("search", search);
        post_param.put("price_order", price_order);
        post_param.put("sold_number_order", sold_number_order);
        post_param.put("min_price",min_price);
        post_param.put("max_price", max_price);
        post_param.put("activity_type", activity_type);
        post_param.put("stock_status", stock_status);
        post_param.put("product_enterprise", product_enterprise);
        post_param.put("company_ids",company_ids);

        // This map is sent without formatBaseRequestParameter.
        unifiedGetDataRequest(Api.getInstance().getCateProductList(header, post_param), consumer);
    }
}
