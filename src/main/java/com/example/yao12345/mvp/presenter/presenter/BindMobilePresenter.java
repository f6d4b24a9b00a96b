/*
 * Binds a phone number to an account identified by union_id and loads the current user's profile.
 * It extends GetCodePresenter and uses its inherited view, mContext and request helpers; both
 * methods cast view to BindMobileContact.view to reach this contract's callbacks, which holds
 * because the constructor is given that type. Each method hands an Api call and a consumer to
 * unifiedGetDataRequest, and the consumer acts only while the view is attached.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.presenter.contact.BindMobileContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class BindMobilePresenter extends GetCodePresenter implements BindMobileContact.presenter {

    public BindMobilePresenter(BindMobileContact.view view) {
        super(view);
    }

    @Override
    public void bindMobile(String union_id, String handset, String v_code) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    // Unlike getUserInfo, this consumer does not call checkResponseLoginState
                    // before the result check.
                    if (isReturnOk(responseModel)) {
                        ((BindMobileContact.view) view).bindMobileSuccess(getModelData(responseModel, UserModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> hashMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> hashMapRequest = new HashMap<>();
        hashMapRequest.put("union_id", union_id);
        hashMapRequest.put("handset", handset);
        hashMapRequest.put("v_code", v_code);

        unifiedGetDataRequest(Api.getInstance().loginBindMobile(hashMap, formatBaseRequestParameter(hashMapRequest)), consumer);
    }

    @Override
    public void getUserInfo() {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    // The login-state check runs before isReturnOk, so failed responses reach it
                    // too.
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        ((BindMobileContact.view) view).getUserInfoSuccess(getModelData(responseModel, UserModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> hashMap = PublicParameterUtil.getHeaderMap(mContext);
        unifiedGetDataRequest(Api.getInstance().getUserInfo(hashMap), consumer);
    }

}
