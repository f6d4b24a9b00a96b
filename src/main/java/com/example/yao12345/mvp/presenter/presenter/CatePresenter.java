/*
 * Loads the system category list and the mall advertisements for one location and passes them to
 * the CateContact view. Both methods build headers from mContext and send through
 * unifiedGetDataRequest. Their Consumers act only while the view is attached, closing the loading
 * dialog before choosing between the success callback and showErrorMsg.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.cate.SystemCateBean;
import com.example.yao12345.mvp.presenter.contact.CateContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CatePresenter extends BasePresenterImpl<CateContact.view> implements CateContact.presenter{

    public CatePresenter(CateContact.view view) {
        super(view);
    }

    @Override
    public void getSystemCateList() {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        view.getSystemCateListSuccess(getListData(responseModel, SystemCateBean.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);

        unifiedGetDataRequest(Api.getInstance().getSystemCateList(header), consumer);
    }

    @Override
    public void getMallAdList(final String locate_id, String company_id) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        view.getMallAdListSuccess(locate_id, getListData(responseModel,AdvertisementModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String,String> post_param=new HashMap<>();
        post_param.put("locate_id",locate_id);
        post_param.put("company_id",company_id);
        // platform is fixed to "android". The whole map is wrapped by formatBaseRequestParameter
        // before it goes to getMallAdListV2.
        post_param.put("platform", "android");
        unifiedGetDataRequest(Api.getInstance().getMallAdListV2(header,formatBaseRequestParameter(post_param)), consumer);
    }
}
