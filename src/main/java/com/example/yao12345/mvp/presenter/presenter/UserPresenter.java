/*
 * Loads the current user's profile and the platform qualification data for the view. Both methods
 * send a request with the shared header map only. Each delivers a parsed model through a callback
 * that first dismisses the loading dialog and does nothing when the view is detached. They differ
 * on failure: the profile request checks login state and ignores a failed response, while the
 * qualification request skips the login check and passes the server message to its own failure
 * callback.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.bean.PlatformModel;
import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.presenter.contact.UserContact;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class UserPresenter extends BasePresenterImpl<UserContact.view> implements UserContact.presenter {

    public UserPresenter(UserContact.view view) {
        super(view);
    }
    @Override
    public void getUserInfo() {
        // When no user is logged in, no request is made and the view gets no callback, so a caller
        // must not wait for one.
        if(!UserServiceUtil.isLogin()){
            return;
        }
        Consumer<ResponseModel> mConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel model) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(model);
                    // A response that is not OK gives no view callback beyond dismissing the
                    // dialog.
                    if (isReturnOk(model)) {
                        view.getUserInfoSuccess(getModelData(model, UserModel.class));
                    }
                }
            }
        };
        HashMap<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        Observable<ResponseModel> observable = Api.getInstance().getUserInfo(headerMap);
        unifiedGetDataRequest(observable,mConsumer);
    }

    @Override
    public void getPlatformQualification() {
        Consumer<ResponseModel> mConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel model) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(model)) {
                        view.getPlatformQualificationSuccess(getModelData(model, PlatformModel.class));
                    } else {
                        // The raw server error message goes to the view instead of through the
                        // shared showErrorMsg path.
                        view.getPlatformQualificationFail(model.getErrmsg());
                    }
                }
            }
        };
        HashMap<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> stringHashMap = new HashMap<>();
        Observable<ResponseModel> observable = Api.getInstance().getPlatformInfo(headerMap);
        unifiedGetDataRequest(observable, mConsumer);
    }
}
