/*
 * Fetches the mall advertisement list for one location and hands it to the attached view.
 * getMallAdList builds a header map and a request map, then passes the matching Api call and a
 * response consumer to the inherited unifiedGetDataRequest; the consumer reports either the parsed
 * list or an error back to the view.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.presenter.contact.AdContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class AdPresenter extends BasePresenterImpl<AdContact.view> implements AdContact.presenter {

    public AdPresenter(AdContact.view view) {
        super(view);
    }

    @Override
    public void getMallAdList(final String locate_id, String companyId) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                // If the view has detached, the response is dropped and even the loading dialog is
                // not touched.
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        // The dialog was dismissed before this check, so it closes on both success
                        // and failure.
                        view.getMallAdListSuccess(locate_id, getListData(responseModel, AdvertisementModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> hashMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> hashMapRequest = new HashMap<>();
        hashMapRequest.put("locate_id", locate_id);
        hashMapRequest.put("company_id", companyId);
        // platform is always "android"; only locate_id and company_id vary between calls.
        hashMapRequest.put("platform", "android");
        unifiedGetDataRequest(Api.getInstance().getMallAdListV2(hashMap, formatBaseRequestParameter(hashMapRequest)), consumer);
    }


}
