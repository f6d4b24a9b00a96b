/*
 * Changes the password for a handset number using a verification code, building on
 * GetCodePresenter through inheritance. It sends the handset, an MD5 of the new password and the
 * code. It then reports the reply's string data to modifyPwdSuccess or shows the error.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.presenter.contact.ModifyPwdContact;
import com.example.yao12345.mvp.utils.MD5Util;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class ModifyPwdPresenter extends GetCodePresenter implements ModifyPwdContact.presenter {

    public ModifyPwdPresenter(ModifyPwdContact.view view) {
        super(view);
    }


    @Override
    public void modifyPwd(String handset, String password, String vCode) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    // As in the mobile-change presenter, the inherited view is cast to
                    // ModifyPwdContact.view, the type this constructor passes up.
                    if (isReturnOk(responseModel)) {
                        ((ModifyPwdContact.view) ModifyPwdPresenter.this.view).modifyPwdSuccess(getStringData(responseModel));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String,String> header=PublicParameterUtil.getHeaderMap(mContext);

        HashMap<String,String> map=new HashMap<>();
        map.put("handset",handset);
        map.put("password", MD5Util.getMD5(password));
        map.put("v_code",vCode);

        // The map goes through formatBaseRequestParameter before sending, unlike the merchant and
        // message presenters, which send their maps raw.
        unifiedGetDataRequest(Api.getInstance().modifyPwd(header,formatBaseRequestParameter(map)),consumer);
    }
}
