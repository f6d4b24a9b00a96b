/*
 * Asks the server to send an SMS for a GetCodeContact view. The one method builds a consumer, puts
 * the phone field and the type into a body map, and sends them with the common headers through
 * unifiedGetDataRequest. The reply is handled only while the view is attached. It dismisses the
 * loading dialog, then either passes the raw string payload to sendSmsSuccess or passes the
 * response to showErrorMsg.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.presenter.contact.GetCodeContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class GetCodePresenter extends BasePresenterImpl<GetCodeContact.view> implements GetCodeContact.presenter {

    public GetCodePresenter(GetCodeContact.view view) {
        super(view);
    }

    /**
     * handset and type are sent unchanged under the keys handset and type. No check happens here,
     * so an empty or null value reaches the request and any rejection arrives as a non-ok response
     * shown by showErrorMsg.
     */
    @Override
    public void sendSms(String handset, String type) {
        Consumer<ResponseModel> responseModelConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        // getStringData hands the payload to the view unparsed. No login-state
                        // check is made on this reply.
                        view.sendSmsSuccess(getStringData(responseModel));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> stringRequestBody = new HashMap<>();
        stringRequestBody.put("handset", handset);
        stringRequestBody.put("type", type);
        unifiedGetDataRequest(Api.getInstance().sms(headerMap, formatBaseRequestParameter(stringRequestBody)), responseModelConsumer);
    }
}
