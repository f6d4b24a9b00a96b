/*
 * Loads ad lists for a mall location and the logged-in user's profile. getMallAdList sends
 * locate_id, company_id and a fixed platform value through formatBaseRequestParameter. getUserInfo
 * sends only the header and is skipped for logged-out users.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.presenter.contact.MyContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class MyPresenter extends BasePresenterImpl<MyContact.view> implements MyContact.presenter {
    public MyPresenter(MyContact.view view) {
        super(view);
    }

    @Override
    public void getMallAdList(String locate_id, String companyId) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        // locate_id is echoed back with the list, so a view that requests several
                        // slots can tell which slot each reply fills.
                        view.getMallAdListSuccess(locate_id, getListData(responseModel,AdvertisementModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String,String> header= PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String,String> map=new HashMap<>();
        map.put("locate_id",locate_id);
        map.put("company_id",companyId);
        // platform is always "android" for this call, whatever the caller passes.
        map.put("platform","android");
        unifiedGetDataRequest(Api.getInstance().getMallAdListV2(header,formatBaseRequestParameter(map)),consumer);

    }




    @Override
    public void orderStatusList() {

    }

    @Override
    public void getUserInfo() {
        // Without a login no request is made, so the view gets no callback at all.
        if (!UserServiceUtil.isLogin()) return;
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    // Login state is still checked on every reply, before the success test.
                    checkResponseLoginState(responseModel);
                    // failures are not reported to the user here
                    if (isReturnOk(responseModel)) {
                        // The reply is parsed as one UserModel through getModelData, not as a
                        // list.
                        view.getUserInfoSuccess(getModelData(responseModel, UserModel.class));
                    }
                }
            }
        };
        HashMap<String,String> header=PublicParameterUtil.getHeaderMap(mContext);
        // No query map is sent, only the shared header.
        unifiedGetDataRequest(Api.getInstance().getUserInfo(header),consumer);
    }

}
