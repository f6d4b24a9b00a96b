/*
 * Loads a merchant's home-page data: the zone list for a company and a paged recommended-product
 * list, each delivered to the attached view. Both methods follow one pattern. A Consumer closes
 * the loading dialog, then passes parsed data to a success callback when isReturnOk holds or shows
 * the server's error otherwise, and does nothing once the view detaches. Requests use the shared
 * header map plus a raw query map sent through unifiedGetDataRequest.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantActivityResponseModel;
import com.example.yao12345.mvp.presenter.contact.MerchantIndexContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class MerchantIndexPresenter extends BasePresenterImpl<MerchantIndexContact.view> implements MerchantIndexContact.presenter {

    public MerchantIndexPresenter(MerchantIndexContact.view view) {
        super(view);
    }

    @Override
    public void getMerchantIndexProductList(String companyId) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        // Zone entries are parsed as MerchantActivityResponseModel straight from
                        // the response, without a named key.
                        view.getMerchantIndexProductListSuccess(getListData(responseModel, MerchantActivityResponseModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String,String> header=PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String,String> map=new HashMap<>();
        map.put("company_id",companyId);
        // Only company_id is sent. Unlike the message presenters, this reply is not passed to
        // checkResponseLoginState.
        unifiedGetDataRequest(Api.getInstance().getMerchantZoneList(header,map),consumer);


    }

    @Override
    public void getMerchantRecommendList(String companyId, String page, String limit) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        // Recommended goods are read under the key "list", as with the other paged
                        // replies in these presenters.
                        view.getMerchantRecommendListSuccess(getListData(responseModel,"list", GoodsModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String,String> header=PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String,String> map=new HashMap<>();
        map.put("company_id",companyId);
        map.put("page",page);
        map.put("limit",limit);
        unifiedGetDataRequest(Api.getInstance().getMerchantRecommendList(header,map),consumer);
    }


}
