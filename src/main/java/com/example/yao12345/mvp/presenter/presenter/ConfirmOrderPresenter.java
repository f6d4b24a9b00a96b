/*
 * Sends the order confirmation requests (settling the selected products, submitting the order and
 * paying it) and returns each response to the ConfirmOrderContact view. Each request builds
 * headers from mContext plus a parameter map and passes the Api call with a Consumer to
 * unifiedGetDataRequest. Each Consumer runs only while the view is attached, and it dismisses the
 * loading dialog before branching on isReturnOk.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.order.ConfirmOrderModel;
import com.example.yao12345.mvp.data.bean.order.PayOrderSuccessBean;
import com.example.yao12345.mvp.presenter.contact.ConfirmOrderContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class ConfirmOrderPresenter extends BasePresenterImpl<ConfirmOrderContact.view> implements ConfirmOrderContact.presenter{

    public ConfirmOrderPresenter(ConfirmOrderContact.view view) {
        super(view);
    }

    @Override
    public void getSysCoupons() {

    }

    @Override
    public void getOneMerchantCoupons(String shop_id) {
    }

    @Override
    public void submitOrder(String shop_id, String product_info, String remark, String coupons_ids, String sys_coupons_ids, String is_use_balance, String recent_coupons_id) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        view.submitOrdersuccess(getModelData(responseModel, ConfirmOrderModel.class));
                    } else {
                        // On failure the view gets errmsg through submitOrderfailed before
                        // showErrorMsg also runs.
                        view.submitOrderfailed(responseModel.getErrmsg());
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> post_param = new HashMap<String, String>();
        post_param.put("shop_id", shop_id);
        post_param.put("product_info", product_info);
        post_param.put("remark", remark);
        post_param.put("coupons_ids", coupons_ids);
        post_param.put("sys_coupons_ids", sys_coupons_ids);
        post_param.put("is_use_balance", is_use_balance);
        post_param.put("recent_coupons_id",recent_coupons_id);
        // None of the three requests in this class wraps its map with formatBaseRequestParameter.
        unifiedGetDataRequest(Api.getInstance().submitOrder(header, post_param), consumer);
    }

    @Override
    public void settleOrder(String shop_id, String product_info) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        view.settleOrdersuccess(getModelData(responseModel, ConfirmOrderModel.class));
                    } else {
                        view.settleOrderfailed(responseModel.getErrmsg());
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> post_param = new HashMap<String, String>();
        post_param.put("shop_id", shop_id);
        post_param.put("product_info", product_info);
        unifiedGetDataRequest(Api.getInstance().goodsSettleOrder(header, post_param), consumer);
    }

    @Override
    public void payOrder(String shop_id, String product_info, String remark, String coupons_ids, String sys_coupons_ids, String is_use_balance) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        view.payOrderSuccess(getModelData(responseModel, PayOrderSuccessBean.class));
                    } else {
                        // payOrder has no failure callback on the view; an error response reaches
                        // showErrorMsg only.
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> post_param = new HashMap<String, String>();
        post_param.put("shop_id", shop_id);
        post_param.put("product_info", product_info);
        post_param.put("remark", remark);
        post_param.put("coupons_ids", coupons_ids);
        post_param.put("sys_coupons_ids", sys_coupons_ids);
        post_param.put("is_use_balance", is_use_balance);

        unifiedGetDataRequest(Api.getInstance().pay_order(header, post_param), consumer);
    }
}
