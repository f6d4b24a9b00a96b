/*
 * Serves the merchant page: store details, the merchant's coupon list, claiming one coupon or all
 * coupons, and the store's ad banners. Each method builds a consumer that acts only while the view
 * is attached, dismisses the loading dialog, then either hands parsed data to the matching view
 * callback or shows the error. Each method then passes headers from the shared context, and a map
 * run through formatBaseRequestParameter, with the API observable to unifiedGetDataRequest. Only
 * the two claim methods also check the login state in their responses.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.coupon.CouponTakeStatusResponseModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantModel;
import com.example.yao12345.mvp.presenter.contact.MerchantDetailContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class MerchantDetailPresenter extends BasePresenterImpl<MerchantDetailContact.view> implements MerchantDetailContact.presenter {

    public MerchantDetailPresenter(MerchantDetailContact.view view){
        super(view);
    }

    @Override
    public void getMerchantDetailInfo(String company_id) {
        // Fires on the response. Skipping all work when the view is detached keeps a closed page
        // from being updated.
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel model) throws Exception {
                if(isViewAttached()){
                    view.dismissLoadingDialog();
                    if(isReturnOk(model)){
                        view.getMerchantDetailInfoSuccess(getModelData(model,MerchantModel.class));
                    }else{
                        showErrorMsg(model);
                    }
                }
            }
        };

        Map<String, String> tempHeaderMap = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> mRequestMap = new HashMap<>();
        mRequestMap.put("company_id", company_id);
        // Details are parsed with getModelData into one MerchantModel.
        unifiedGetDataRequest(Api.getInstance().getMerchantDetailInfo(tempHeaderMap,formatBaseRequestParameter(mRequestMap)),consumer);
    }

    @Override
    public void getCouponListForMerchant(String company_id) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel model) throws Exception {
                if(isViewAttached()){
                    view.dismissLoadingDialog();
                    if(isReturnOk(model)){
                        // The coupon list arrives as one CouponTakeStatusResponseModel object,
                        // parsed with getModelData, not as a list.
                        view.getCouponListForMerchantSuccess(getModelData(model,CouponTakeStatusResponseModel.class));
                    }else{
                        showErrorMsg(model);
                    }
                }
            }
        };

        Map<String, String> tempHeaderMap = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> mRequestMap = new HashMap<>();
        mRequestMap.put("company_id", company_id);
        unifiedGetDataRequest(Api.getInstance().getCouponListForMerchant(tempHeaderMap,formatBaseRequestParameter(mRequestMap)),consumer);
    }

    @Override
    public void getGoodsCoupon(String shop_id, String coupons_id, String company_id) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel model) throws Exception {
                if(isViewAttached()){
                    view.dismissLoadingDialog();
                    // The claim calls run checkResponseLoginState before the success check, so
                    // failed responses reach it too; the detail and list calls do not run it.
                    checkResponseLoginState(model);
                    if(isReturnOk(model)){
                        // A successful claim yields only the response's data as a string, not a
                        // parsed model.
                        view.getGoodsCouponSuccess(getStringData(model));
                    }else{
                        showErrorMsg(model);
                    }
                }
            }
        };

        Map<String, String> tempHeaderMap = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> mRequestMap = new HashMap<>();
        // A single claim sends the shop, coupon and company ids together.
        mRequestMap.put("shop_id", shop_id);
        mRequestMap.put("coupons_id", coupons_id);
        mRequestMap.put("company_id", company_id);
        unifiedGetDataRequest(Api.getInstance().getGoodsCoupon(tempHeaderMap,formatBaseRequestParameter(mRequestMap)),consumer);
    }

    @Override
    public void getAllGoodsCoupon(String company_id) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel model) throws Exception {
                if(isViewAttached()){
                    view.dismissLoadingDialog();
                    checkResponseLoginState(model);
                    if(isReturnOk(model)){
                        // Claiming all coupons sends just company_id and also reports string data.
                        view.getAllGoodsCouponSuccess(getStringData(model));
                    }else{
                        showErrorMsg(model);
                    }
                }
            }
        };

        Map<String, String> tempHeaderMap = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> mRequestMap = new HashMap<>();
        mRequestMap.put("company_id", company_id);
        unifiedGetDataRequest(Api.getInstance().getAllGoodsCoupon(tempHeaderMap,formatBaseRequestParameter(mRequestMap)),consumer);
    }

    /**
     * locate_id is final because the consumer captures it. It is returned with the ads so the view
     * can match each list to the position it asked for.
     */
    @Override
    public void getMallAdList(final String locate_id, String company_id) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel model) throws Exception {
                if(isViewAttached()){
                    view.dismissLoadingDialog();
                    if(isReturnOk(model)){
                        view.getMallAdListSuccess(locate_id, getListData(model, AdvertisementModel.class));
                    }else{
                        showErrorMsg(model);
                    }
                }
            }
        };

        Map<String, String> tempHeaderMap = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> mRequestMap = new HashMap<>();
        mRequestMap.put("locate_id",locate_id);
        mRequestMap.put("company_id", company_id);
        // The platform key is fixed to android on each ad request.
        mRequestMap.put("platform", "android");
        unifiedGetDataRequest(Api.getInstance().getMallAdListV2(tempHeaderMap,formatBaseRequestParameter(mRequestMap)),consumer);
    }
}
