/*
 * Sends shopping-cart requests (listing, deleting, changing a line's quantity, adding a product to
 * collection and settling an order) and routes each response back to the CartContact view. Every
 * public method builds a header map from mContext and a parameter map, then hands the Api call
 * together with a Consumer to unifiedGetDataRequest. Each Consumer acts only while
 * isViewAttached() is true. It first dismisses the loading dialog, then calls the view's success
 * callback when isReturnOk passes, or showErrorMsg otherwise.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.cart.CartOuterBean;
import com.example.yao12345.mvp.data.bean.order.ConfirmOrderModel;
import com.example.yao12345.mvp.presenter.contact.CartContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * Callbacks use the inherited view field and mContext, both from BasePresenterImpl, which receives
 * the view through super in the constructor.
 */
public class CartPresenter extends BasePresenterImpl<CartContact.view> implements CartContact.presenter{

    public CartPresenter(CartContact.view view) {
        super(view);
    }

    @Override
    public void getCartList(String shop_id, final boolean is_delete_all) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                // If the view has detached before the response arrives, nothing runs, not even
                // dismissLoadingDialog.
                if (isViewAttached()) {
                    // Dismissed before the status check so the dialog closes on both the success
                    // and the error path.
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        view.getCartListSuccess(getModelData(responseModel,CartOuterBean.class),is_delete_all);
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> post_param = new HashMap<String, String>();
        // Only shop_id is sent; a null shop_id is stored as a null value, since HashMap accepts
        // null values.
        post_param.put("shop_id", shop_id);

        // Unlike addGoodsCollection and update_shopping_car, this map goes to the Api without
        // formatBaseRequestParameter.
        unifiedGetDataRequest(Api.getInstance().getCartList(header, post_param), consumer);
    }

    @Override
    public void deleteCart(String shop_id, String shop_car_ids, final boolean is_delete_all) {

        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        view.deleteCartSuccess(getStringData(responseModel), is_delete_all);
                    } else {
                        showErrorMsg(responseModel);
                    }
                }

            }
        };
        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> post_param = new HashMap<String, String>();
        post_param.put("shop_id", shop_id);
        post_param.put("shop_car_ids", shop_car_ids);
        unifiedGetDataRequest(Api.getInstance().deleteCart(header, post_param), consumer);
    }

    @Override
    public void addGoodsCollection(String shop_id, String product_id) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    // checkResponseLoginState runs on every response before the status check,
                    // which getCartList and deleteCart do not do.
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        view.addOrCancelGoodsCollectionSuccess(getStringData(responseModel));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };

        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> post_param = new HashMap<String, String>();
        post_param.put("shop_id", shop_id);
        post_param.put("product_id", product_id);
        // The parameters pass through formatBaseRequestParameter before the Api call.
        unifiedGetDataRequest(Api.getInstance().addGoodsCollection(header, formatBaseRequestParameter(post_param)), consumer);
    }

    @Override
    public void update_shopping_car(final String oriCartNum, final int position, final int insidePosition, String shop_id, String company_id, String product_id, String specifications, String car_number, String shop_car_id) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        // Success carries no data back to the view.
                        view.update_shopping_carSuccess();
                    } else {
                        // Runs before showErrorMsg and returns the caller's values untouched, so a
                        // call made with ("3", 2, 0) fails back with ("3", 2, 0).
                        view.update_shopping_carFailed(oriCartNum,position,insidePosition);
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> post_param = new HashMap<String, String>();
        post_param.put("shop_id", shop_id);
        post_param.put("company_id", company_id);
        post_param.put("specifications", specifications);
        post_param.put("car_number", car_number);
        post_param.put("shop_car_id", shop_car_id);
        post_param.put("product_id", product_id);
        unifiedGetDataRequest(Api.getInstance().update_shopping_car(header, formatBaseRequestParameter(post_param)), consumer);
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
                        // On failure the view first gets the server's errmsg through
                        // settleOrderfailed, and then showErrorMsg also runs.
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
}
