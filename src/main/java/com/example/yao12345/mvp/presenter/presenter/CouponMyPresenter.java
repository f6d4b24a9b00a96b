/*
 * Fetches the coupons of one shop and hands the parsed CouponMineResponseModel to the
 * CouponMyContact view. The request carries the header map and a shop_id map wrapped by
 * formatBaseRequestParameter. The Consumer acts only while the view is attached: it closes the
 * loading dialog, runs checkResponseLoginState on every response, then calls the success callback
 * or showErrorMsg.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.coupon.CouponMineResponseModel;
import com.example.yao12345.mvp.presenter.contact.CouponMyContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class CouponMyPresenter extends BasePresenterImpl<CouponMyContact.view> implements CouponMyContact.presenter {

    public CouponMyPresenter(CouponMyContact.view view) {
        super(view);
    }

    @Override
    public void getMineCouponList(String shop_id) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        view.getMineCouponListSuccess(getModelData(responseModel, CouponMineResponseModel.class));
                    } else {

                        showErrorMsg(responseModel);
                    }

                }
            }
        };
        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> post_param = new HashMap<String, String>();
        // A null shop_id is kept as a null value in the HashMap rather than dropped.
        post_param.put("shop_id", shop_id);
        unifiedGetDataRequest(Api.getInstance().getMineCouponList(header, formatBaseRequestParameter(post_param)), consumer);
    }
}
