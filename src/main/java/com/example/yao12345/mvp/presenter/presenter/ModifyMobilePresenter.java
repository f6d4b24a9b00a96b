/*
 * Changes the account's phone number. The class extends GetCodePresenter and passes this screen's
 * view up to it. The request sends the old phone, the new phone, an MD5 of the password and the
 * verification code. The reply's string data goes to modifyMobileSuccess.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.presenter.contact.ModifyMobileContact;
import com.example.yao12345.mvp.utils.MD5Util;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class ModifyMobilePresenter extends GetCodePresenter implements ModifyMobileContact.presenter {

    public ModifyMobilePresenter(ModifyMobileContact.view view) {
        super(view);
    }

    @Override
    public void modifyMobile(String originalPhone, String password, String newPhone, String code) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    // The inherited view field is typed by GetCodePresenter, so it is cast to
                    // ModifyMobileContact.view below. The cast holds because this constructor
                    // passes that type up.
                    if (isReturnOk(responseModel)) {
                        ((ModifyMobileContact.view) ModifyMobilePresenter.this.view).modifyMobileSuccess(getStringData(responseModel));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> map = new HashMap<>();
        map.put("original_phone", originalPhone);
        map.put("new_phone", newPhone);
        // The password is hashed with MD5Util before it goes into the map. The phones and code go
        // as typed, and the whole map passes through formatBaseRequestParameter.
        map.put("password", MD5Util.getMD5(password));
        map.put("v_code", code);
        unifiedGetDataRequest(Api.getInstance().modifyMobile(header, formatBaseRequestParameter(map)), consumer);
    }


}
