/*
 * Loads ads for a location, lists the merchant coupons and claims one coupon, returning each
 * result to the CouponMerchantContact view. All three methods send a header map from mContext and
 * a parameter map wrapped by formatBaseRequestParameter through unifiedGetDataRequest. Their
 * Consumers run only while the view is attached and close the loading dialog before choosing the
 * success callback or showErrorMsg. Only the claim also calls checkResponseLoginState.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.coupon.CouponMerchantResponse;
import com.example.yao12345.mvp.presenter.contact.CouponMerchantContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商家优惠券领取界面
 */
public class CouponMerchantPresenter extends BasePresenterImpl<CouponMerchantContact.view> implements CouponMerchantContact.presenter {

    public CouponMerchantPresenter(CouponMerchantContact.view view) {
        super(view);
    }
    @Override
    public void getMallAdList(final String locate_id, String company_id) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        view.getMallAdListSuccess(locate_id, getListData(responseModel, AdvertisementModel.class));
                    } else {
                        showErrorMsg(responseModel);

                    }

                }
            }
        };
        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> post_param = new HashMap<String, String>();
        post_param.put("locate_id", locate_id);
        post_param.put("company_id",company_id);
        post_param.put("platform", "android");
        unifiedGetDataRequest(Api.getInstance().getMallAdListV2(header,formatBaseRequestParameter(post_param)), consumer);
    }

    @Override
    public void getAllMerchantCouponList() {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        // The response is parsed as a list of CouponMerchantResponse, one entry
                        // per list element.
                        view.getAllMerchantCouponListSuccess(getListData(responseModel, CouponMerchantResponse.class));
                    } else {
                        showErrorMsg(responseModel);

                    }
                }
            }
        };

        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);

        // The map is empty, so the request carries only the headers plus whatever
        // formatBaseRequestParameter adds to an empty map.
        Map<String,String> postMap=new HashMap<>();
        unifiedGetDataRequest(Api.getInstance().getAllMerchantCoupon(header,formatBaseRequestParameter(postMap)), consumer);
    }

    @Override
    public void getMerchantCoupon(String shop_id, String coupons_id,String companyid) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    // Login state is checked on every response, success or not, before the status
                    // check.
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        // Success hands the view only the response's string payload, not a parsed
                        // model.
                        view.getMerchantCouponSuccess(getStringData(responseModel));
                    } else {

                        showErrorMsg(responseModel);
                    }

                }
            }
        };
        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> post_param = new HashMap<String, String>();
        post_param.put("shop_id", shop_id);
        post_param.put("coupons_id", coupons_id);
        post_param.put("company_id",companyid);
        unifiedGetDataRequest(Api.getInstance().getGoodsCoupon(header, formatBaseRequestParameter(post_param)), consumer);
    }
}
