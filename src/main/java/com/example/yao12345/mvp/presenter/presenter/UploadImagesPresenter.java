/*
 * Fetches the list of images already uploaded and delivers it to the view as ImageUploadModel
 * items. The request has no parameters of its own: an empty map goes through
 * formatBaseRequestParameter and is sent with the common headers. The callback acts only while the
 * view is attached. It dismisses the loading dialog, checks the login state, then passes on either
 * the list or the error message.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.ImageUploadModel;
import com.example.yao12345.mvp.presenter.contact.UploadImageContact;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * 获取已上传图片得Presenter层
 */
public class UploadImagesPresenter extends BasePresenterImpl<UploadImageContact.view> implements UploadImageContact.presenter {

    public UploadImagesPresenter(UploadImageContact.view view) {
        super(view);
    }

    @Override
    public void getUploadImages() {
        Consumer<ResponseModel> mConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel model) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(model);
                    if (isReturnOk(model)) {
                        view.getUploadImagesSuccess(getListData(model, ImageUploadModel.class));
                    } else {
                        showErrorMsg(model);
                    }
                }
            }
        };
        HashMap<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> stringHashMap = new HashMap<>();
        // Only the base parameters added by formatBaseRequestParameter are sent.
        stringHashMap = formatBaseRequestParameter(stringHashMap);
        Observable<ResponseModel> observable = Api.getInstance().getUploadImageList(headerMap, stringHashMap);
        unifiedGetDataRequest(observable, mConsumer);
    }

}
