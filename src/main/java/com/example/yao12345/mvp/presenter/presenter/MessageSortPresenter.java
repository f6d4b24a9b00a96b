/*
 * Lists messages of one type page by page and marks messages read, either one at a time or all of
 * a type. Each of the three methods pairs a Consumer with a request sent through
 * unifiedGetDataRequest. The Consumer closes the loading dialog, checks login state, and routes
 * the reply to a success callback or to the error message. The read calls send only an id or a
 * type, and the view receives the server's string data back.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.presenter.contact.MessageSortContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class MessageSortPresenter extends BasePresenterImpl<MessageSortContact.view> implements MessageSortContact.presenter {
    public MessageSortPresenter(MessageSortContact.view view) {
        super(view);
    }

    @Override
    public void getMessageSortList(String msgType, String page, String limit) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        // Messages are parsed as AdvertisementModel items read under the key
                        // "list".
                        view.getMessageSortListSuccess(getListData(responseModel,"list",AdvertisementModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String,String> header= PublicParameterUtil.getHeaderMap(mContext);

        HashMap<String,String> map=new HashMap<>();
        // msg_type selects which category is listed. readAllMessage sends the same key, so both
        // calls take the same type values.
        map.put("msg_type",msgType);
        map.put("page",page);
        map.put("limit",limit);



        unifiedGetDataRequest(Api.getInstance().getMessageSortList(header,map),consumer);

    }

    @Override
    public void readMessage(String msg_id, int position) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        // position is captured from the call and handed back unchanged, so the
                        // view can update the row it marked. For example, reading the msg_id at
                        // position 3 yields readMessageSuccess(data, 3).
                        view.readMessageSuccess(getStringData(responseModel),position);
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String,String> header= PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String,String> map=new HashMap<>();
        // Only the message id is sent, and the list position never leaves the client.
        map.put("msg_id",msg_id);


        unifiedGetDataRequest(Api.getInstance().readMessage(header,map),consumer);
    }

    @Override
    public void readAllMessage(String msgType) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        // No position is passed back here, as the request covers every message of
                        // msgType rather than one row.
                        view.readAllMessageSuccess(getStringData(responseModel));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String,String> header= PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String,String> map=new HashMap<>();
        map.put("msg_type",msgType);
        unifiedGetDataRequest(Api.getInstance().readAllMessage(header,map),consumer);
    }
}
