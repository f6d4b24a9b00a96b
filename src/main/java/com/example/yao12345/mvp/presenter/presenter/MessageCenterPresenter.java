/*
 * Fetches the message-center summary for the current user and passes it to the view as one
 * MessageCenterResponseModel. The request carries only the shared header map, with no query
 * parameters.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.message.MessageCenterResponseModel;
import com.example.yao12345.mvp.presenter.contact.MessageCenterContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class MessageCenterPresenter extends BasePresenterImpl<MessageCenterContact.view> implements MessageCenterContact.presenter {

    public MessageCenterPresenter(MessageCenterContact.view view) {
        super(view);
    }

    @Override
    public void getMessageCenter() {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    // This is called on every reply, ahead of the isReturnOk branch, so the login
                    // state is looked at for both successful and failed responses.
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        // getModelData parses a single object rather than a list, unlike the list
                        // calls in the other presenters.
                        view.getMessageCenterSuccess(getModelData(responseModel,MessageCenterResponseModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String,String> header=PublicParameterUtil.getHeaderMap(mContext);
        unifiedGetDataRequest(Api.getInstance().getMessageCenter(header),consumer);
    }
}
