/*
 * Drives the after-sale return flow: applying for a return, listing applications by status,
 * sending return shipping details, cancelling an application and loading one application's detail.
 * Each of the five methods follows the same pattern: build the header map from mContext, put its
 * arguments into a request map, wrap that with formatBaseRequestParameter and hand the matching
 * Api call plus a consumer to unifiedGetDataRequest. Each consumer acts only while the view is
 * attached, dismisses the loading dialog first and then calls either its success callback or
 * showErrorMsg. The class keeps no fields of its own, so the methods do not depend on each other's
 * call order, and unlike the store presenters none of them calls checkResponseLoginState.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.order.AfterSaleDetailInfo;
import com.example.yao12345.mvp.data.bean.order.AfterSaleListInfo;
import com.example.yao12345.mvp.presenter.contact.AfterSaleContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class AfterSalePresenter extends BasePresenterImpl<AfterSaleContact.view> implements AfterSaleContact.presenter {

    public AfterSalePresenter(AfterSaleContact.view view) {
        super(view);
    }

    @Override
    public void return_apply(String type, String reason, String note, String order_number, String product_info) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    // Dismissing before the result check closes the dialog on both success and
                    // server error, so no branch leaves it showing.
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        // This success callback carries no data; nothing is read from the response
                        // body.
                        view.return_applySuccess();
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> hashMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> hashMapRequest = new HashMap<>();
        hashMapRequest.put("type", type);
        hashMapRequest.put("reason", reason);
        hashMapRequest.put("note", note);
        hashMapRequest.put("order_number", order_number);
        hashMapRequest.put("product_info", product_info);
        unifiedGetDataRequest(Api.getInstance().return_apply(hashMap, formatBaseRequestParameter(hashMapRequest)), consumer);
    }

    @Override
    public void return_apply_list(String status) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        // The response is read as a list of AfterSaleListInfo, whereas
                        // return_apply_info reads a single model with getModelData.
                        view.return_apply_list_success(getListData(responseModel, AfterSaleListInfo.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> hashMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> hashMapRequest = new HashMap<>();
        // status is the only key sent; no paging fields are included, so the whole filtered list
        // comes back in one response.
        hashMapRequest.put("status", status);
        unifiedGetDataRequest(Api.getInstance().return_apply_list(hashMap, formatBaseRequestParameter(hashMapRequest)), consumer);
    }

    @Override
    public void return_submit_logistics(String return_number, String logistics_code, String logistics_name, String logistics_number) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        view.return_submit_logisticsSuccess();
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> hashMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> hashMapRequest = new HashMap<>();
        // return_number selects the application; cancel_return_apply and return_apply_info use the
        // same key, and the three logistics fields describe the shipment.
        hashMapRequest.put("return_number", return_number);
        hashMapRequest.put("logistics_code", logistics_code);
        hashMapRequest.put("logistics_name", logistics_name);
        hashMapRequest.put("logistics_number", logistics_number);
        unifiedGetDataRequest(Api.getInstance().return_submit_logistics(hashMap, formatBaseRequestParameter(hashMapRequest)), consumer);
    }

    @Override
    public void cancel_return_apply(String return_number) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        // Like return_applySuccess, this callback takes no argument, so the view
                        // must refresh any list itself.
                        view.cancel_return_applySuccess();
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> hashMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> hashMapRequest = new HashMap<>();
        hashMapRequest.put("return_number", return_number);
        unifiedGetDataRequest(Api.getInstance().cancel_return_apply(hashMap, formatBaseRequestParameter(hashMapRequest)), consumer);
    }

    @Override
    public void return_apply_info(String return_number) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        // A single AfterSaleDetailInfo is parsed with getModelData rather than a
                        // list.
                        view.return_apply_info_success(getModelData(responseModel, AfterSaleDetailInfo.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> hashMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> hashMapRequest = new HashMap<>();
        hashMapRequest.put("return_number", return_number);
        unifiedGetDataRequest(Api.getInstance().return_apply_info(hashMap, formatBaseRequestParameter(hashMapRequest)), consumer);
    }


}
