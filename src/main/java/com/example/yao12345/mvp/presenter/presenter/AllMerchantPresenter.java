/*
 * Loads one page of merchants and passes them to the attached view. page and limit go into the
 * request map, the Api call and a consumer go to unifiedGetDataRequest, and the consumer either
 * delivers the parsed MerchantModel list to getMerchantListSuccess or calls showErrorMsg, only
 * while the view is attached.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantModel;
import com.example.yao12345.mvp.presenter.contact.AllMerchantContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class AllMerchantPresenter extends BasePresenterImpl<AllMerchantContact.view> implements AllMerchantContact.presenter {

    public AllMerchantPresenter(AllMerchantContact.view view) {
        super(view);
    }

    @Override
    public void getMerchantList(String page, String limit) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        // The extra "list" argument names the response key the MerchantModel items
                        // are read from, unlike the other getListData calls here that pass only
                        // the class.
                        view.getMerchantListSuccess(getListData(responseModel, "list", MerchantModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> hashMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> hashMapRequest = new HashMap<>();
        // page and limit are forwarded as given strings; the caller owns page counting and number
        // formatting.
        hashMapRequest.put("page", page);
        hashMapRequest.put("limit", limit);
        unifiedGetDataRequest(Api.getInstance().getMerchantList(hashMap, formatBaseRequestParameter(hashMapRequest)), consumer);
    }


}
