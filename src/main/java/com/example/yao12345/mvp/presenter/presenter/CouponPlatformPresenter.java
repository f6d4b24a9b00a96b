/*
 * Fetches mall adverts and the platform coupon list, and claims one platform coupon, for a
 * CouponPlatformContact view. Each method first builds a response consumer. It then builds a
 * header map from PublicParameterUtil and a string body map, and passes the API call and the
 * consumer to unifiedGetDataRequest. The consumer does nothing unless the view is still attached.
 * When it runs, it dismisses the loading dialog and then either hands parsed data to the matching
 * success callback or passes the response to showErrorMsg.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;
import com.example.yao12345.mvp.presenter.contact.CouponPlatformContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class CouponPlatformPresenter extends BasePresenterImpl<CouponPlatformContact.view> implements CouponPlatformContact.presenter {

    public CouponPlatformPresenter(CouponPlatformContact.view view) {
        super(view);
    }

    /**
     * Requests the adverts for one location and company. locate_id is handed back to
     * getMallAdListSuccess along with the list, so a view that loads several ad slots can match
     * each reply to the id it sent.
     */
    @Override
    public void getMallAdList(String locate_id,String companyId) {
        Consumer<ResponseModel> responseModelConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        // getListData parses the payload as a list of AdvertisementModel; the
                        // locate_id is the one captured from this call's argument, not read from
                        // the response.
                        view.getMallAdListSuccess(locate_id,getListData(responseModel, AdvertisementModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> stringRequestBody = new HashMap<>();
        // The keys are the server's field names. HashMap accepts null, so a null locate_id or
        // companyId still puts the key in the map, with a null value.
        stringRequestBody.put("locate_id", locate_id);
        stringRequestBody.put("company_id",companyId);
        // Unlike the caller-supplied fields, platform is fixed to the literal android for every
        // request.
        stringRequestBody.put("platform","android");
        unifiedGetDataRequest(Api.getInstance().getMallAdListV2(headerMap, formatBaseRequestParameter(stringRequestBody)), responseModelConsumer);
    }

    /**
     * Lists all platform coupons. The body map is empty, so the request carries only the headers
     * and whatever formatBaseRequestParameter adds.
     */
    @Override
    public void getPlatformCouponList() {
        Consumer<ResponseModel> responseModelConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        // As with the ad list, this consumer does not call
                        // checkResponseLoginState, so a non-ok reply goes straight to
                        // showErrorMsg.
                        view.getPlatformCouponListSuccess(getListData(responseModel, CouponModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> stringRequestBody = new HashMap<>();
        unifiedGetDataRequest(Api.getInstance().getAllPlatformCoupon(headerMap, formatBaseRequestParameter(stringRequestBody)), responseModelConsumer);
    }

    /**
     * Claims one coupon for a shop. The consumer calls checkResponseLoginState before the ok test,
     * so it sees every response, failed ones included.
     */
    @Override
    public void getPlatformCoupon(String shopId, String couponsId) {
        Consumer<ResponseModel> responseModelConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        // The payload is passed on as a raw string through getStringData rather
                        // than parsed into a model.
                        view.getPlatformCouponSuccess(getStringData(responseModel));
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
        unifiedGetDataRequest(Api.getInstance().getPlatformCoupon(headerMap, formatBaseRequestParameter(stringRequestBody)), responseModelConsumer);
    }
}
