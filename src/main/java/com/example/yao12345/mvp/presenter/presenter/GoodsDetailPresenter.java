/*
 * Drives the goods detail screen for a GoodsDetailContact view. It loads the product and similar
 * products, adds or removes the product from the shop's collection, adds it to the cart, claims
 * coupons, and starts checkout. Every method builds its consumer first, then a header map and a
 * body map, and hands both to unifiedGetDataRequest. Each consumer acts only while the view is
 * attached, always dismissing the loading dialog first. The two read-only loads skip the login
 * check; the other six call checkResponseLoginState before testing the reply. Adding to and
 * removing from the collection report to the same view callback.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.data.bean.order.ConfirmOrderModel;
import com.example.yao12345.mvp.presenter.contact.GoodsDetailContact;
import com.kongzue.dialog.v3.CustomDialog;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class GoodsDetailPresenter extends BasePresenterImpl<GoodsDetailContact.view> implements GoodsDetailContact.presenter {

    public GoodsDetailPresenter(GoodsDetailContact.view view) {
        super(view);
    }

    /**
     * Loads one product's detail by product_id. No login check is made, so this reply is handled
     * the same whether or not the user is signed in.
     */
    @Override
    public void getGoodsDetailInfo(String productId) {
        Consumer<ResponseModel> responseModelConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        // getModelData parses the payload into a single GoodsResponseModel, not a
                        // list.
                        view.getGoodsDetailInfoSuccess(getModelData(responseModel, GoodsResponseModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> stringRequestBody = new HashMap<>();
        stringRequestBody.put("product_id", productId);
        unifiedGetDataRequest(Api.getInstance().getGoodsDetailInfo(headerMap, formatBaseRequestParameter(stringRequestBody)), responseModelConsumer);
    }

    /**
     * Uses the same product_id as the detail request but a separate endpoint. The reply is parsed
     * by getListData without a field key, unlike the collection list, which reads the list field.
     */
    @Override
    public void getGoodsDetailSimilarList(String productId) {
        Consumer<ResponseModel> responseModelConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        view.getGoodsDetailSimilarListSuccess(getListData(responseModel, GoodsResponseModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> stringRequestBody = new HashMap<>();
        stringRequestBody.put("product_id", productId);
        unifiedGetDataRequest(Api.getInstance().getGoodsDetailSimilarList(headerMap, formatBaseRequestParameter(stringRequestBody)), responseModelConsumer);
    }

    /**
     * Adds one product to the shop's collection under the singular key product_id.
     */
    @Override
    public void addGoodsCollection(String shopId, String productId) {
        Consumer<ResponseModel> responseModelConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        // Shares addOrCancelGoodsCollectionSuccess with cancelGoodsCollection, so
                        // the view receives only the raw string and must track itself which action
                        // it started.
                        view.addOrCancelGoodsCollectionSuccess(getStringData(responseModel));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> stringRequestBody = new HashMap<>();
        stringRequestBody.put("shop_id", shopId);
        stringRequestBody.put("product_id", productId);
        unifiedGetDataRequest(Api.getInstance().addGoodsCollection(headerMap, formatBaseRequestParameter(stringRequestBody)), responseModelConsumer);
    }

    /**
     * Same request as GoodsCollectPresenter.cancelGoodsCollection. Here the plural key product_ids
     * is used even when only this one product is removed.
     */
    @Override
    public void cancelGoodsCollection(String shopId, String productIds) {
        Consumer<ResponseModel> responseModelConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        view.addOrCancelGoodsCollectionSuccess(getStringData(responseModel));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> stringRequestBody = new HashMap<>();
        stringRequestBody.put("shop_id", shopId);
        stringRequestBody.put("product_ids", productIds);
        unifiedGetDataRequest(Api.getInstance().cancelGoodsCollection(headerMap, formatBaseRequestParameter(stringRequestBody)), responseModelConsumer);
    }

    /**
     * Adds a product to the cart. specifications and carNumber are strings passed through
     * unchanged, so any selection or quantity check has to happen in the caller or on the server.
     */
    @Override
    public void addShoppingCart(String shopId, String companyId, String productId, String specifications, String carNumber) {
        Consumer<ResponseModel> responseModelConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        view.addShoppingCartSuccess(getStringData(responseModel));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> stringRequestBody = new HashMap<>();
        stringRequestBody.put("shop_id", shopId);
        stringRequestBody.put("company_id", companyId);
        stringRequestBody.put("product_id", productId);
        stringRequestBody.put("specifications", specifications);
        // The quantity is sent under the server key car_number.
        stringRequestBody.put("car_number", carNumber);
        unifiedGetDataRequest(Api.getInstance().addShoppingCart(headerMap, formatBaseRequestParameter(stringRequestBody)), responseModelConsumer);
    }

    /**
     * Claims a single coupon. Compared with CouponPlatformPresenter.getPlatformCoupon, this also
     * sends company_id and calls a different API method.
     */
    @Override
    public void getGoodsCoupon(String shopId, String couponsId, String companyId) {
        Consumer<ResponseModel> responseModelConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        view.getGoodsCouponSuccess(getStringData(responseModel));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> stringRequestBody = new HashMap<>();
        stringRequestBody.put("shop_id", shopId);
        stringRequestBody.put("coupons_id", couponsId);
        stringRequestBody.put("company_id", companyId);
        unifiedGetDataRequest(Api.getInstance().getGoodsCoupon(headerMap, formatBaseRequestParameter(stringRequestBody)), responseModelConsumer);
    }

    /**
     * Fetches every coupon for a product. The result is handed to the view as a raw string, not a
     * parsed list, so the view must do any parsing.
     */
    @Override
    public void getAllGoodsCoupon(String productId) {
        Consumer<ResponseModel> responseModelConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        view.getAllGoodsCouponSuccess(getStringData(responseModel));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> stringRequestBody = new HashMap<>();
        stringRequestBody.put("product_id", productId);
        unifiedGetDataRequest(Api.getInstance().getAllGoodsCouponByGoods(headerMap, formatBaseRequestParameter(stringRequestBody)), responseModelConsumer);
    }

    /**
     * Starts checkout. customDialog is not used in the request; it is captured by the consumer and
     * returned with the result so the view can act on the dialog that started the action.
     */
    @Override
    public void settleOrder(CustomDialog customDialog, String shopId, String productInfo) {
        Consumer<ResponseModel> responseModelConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        // On success the payload becomes a ConfirmOrderModel and is delivered with
                        // the same dialog instance.
                        view.settleOrderSuccess(customDialog, getModelData(responseModel, ConfirmOrderModel.class));
                    } else {
                        // The failure callback runs before showErrorMsg and receives only the
                        // error text. This lets the view reset its own state, such as the dialog,
                        // while the shared error display still runs.
                        view.settleOrderFailed(responseModel.getErrmsg());
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> stringRequestBody = new HashMap<>();
        stringRequestBody.put("shop_id", shopId);
        stringRequestBody.put("product_info", productInfo);
        // Unlike the other requests in this class, the body map goes to goodsSettleOrder as is,
        // without formatBaseRequestParameter.
        unifiedGetDataRequest(Api.getInstance().goodsSettleOrder(headerMap, stringRequestBody), responseModelConsumer);
    }
}
