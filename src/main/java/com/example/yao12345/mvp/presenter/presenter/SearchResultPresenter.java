/*
 * Fetches one result model for the search result screen with a request that carries headers only
 * and no parameter map. The consumer checks login state, parses the payload from
 * Api.getMessageCenter as a MessageCenterResponseModel, and passes it to
 * getGoodsAndMerchantResultSuccess.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.message.MessageCenterResponseModel;
import com.example.yao12345.mvp.presenter.contact.SearchResultContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class SearchResultPresenter  extends BasePresenterImpl<SearchResultContact.view> implements SearchResultContact.presenter {

    public SearchResultPresenter(SearchResultContact.view view) {
        super(view);
    }

    /**
     * Takes no arguments, so every call sends the same request; only the headers built from
     * mContext can vary.
     */
    @Override
    public void getGoodsAndMerchantResult() {
        Consumer consumer=new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()){
                    view.dismissLoadingDialog();
                    // Runs before isReturnOk, so it sees error replies as well as ok ones whenever
                    // the view is attached.
                    checkResponseLoginState(responseModel);
                    if(isReturnOk(responseModel)){
                        view.getGoodsAndMerchantResultSuccess((MessageCenterResponseModel) getModelData(responseModel,MessageCenterResponseModel.class));
                    }else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String,String> headerMap= PublicParameterUtil.getHeaderMap(mContext);
        unifiedGetDataRequest(Api.getInstance().getMessageCenter(headerMap),consumer);
    }
}
