/*
 * Asks the server whether an update is available for the given registration id and hands the
 * parsed VersionModel to the view. The request carries the shared header map and a parameter map
 * run through formatBaseRequestParameter. While the view is attached, the response callback
 * dismisses the loading dialog and checks the login state. It then reports either the version data
 * or the server error message.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.bean.VersionModel;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.presenter.contact.UpdateContact;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class UpdatePresenter extends BasePresenterImpl<UpdateContact.view> implements UpdateContact.presenter {

    public UpdatePresenter(UpdateContact.view view) {
        super(view);
    }

    @Override
    public void checkUpdate(String registration_id) {
        Consumer<ResponseModel> mConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel model) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    // Login state is checked before the success test, so it runs for both
                    // outcomes.
                    checkResponseLoginState(model);
                    if (isReturnOk(model)) {
                        view.checkUpdateSuccess(getModelData(model, VersionModel.class));
                    } else {
                        showErrorMsg(model);
                    }
                }
            }
        };
        HashMap<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("registration_id", registration_id);
        // The formatted map replaces the local one, so the request sends whatever
        // formatBaseRequestParameter returns.
        stringHashMap = formatBaseRequestParameter(stringHashMap);
        Observable<ResponseModel> observable = Api.getInstance().checkUpdate(headerMap, stringHashMap);
        unifiedGetDataRequest(observable, mConsumer);
    }
}
