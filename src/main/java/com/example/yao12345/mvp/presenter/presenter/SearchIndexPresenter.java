/*
 * Loads the two lists for the search start page, hot entries and history, and passes each one to
 * the view as a single string taken from the reply. Each method puts one parameter into the map.
 * Unlike the order presenters, both pass that map to Api without formatBaseRequestParameter.
 * Neither consumer calls checkResponseLoginState.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.presenter.contact.SearchIndexContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class SearchIndexPresenter extends BasePresenterImpl<SearchIndexContact.view> implements SearchIndexContact.presenter{
    public SearchIndexPresenter(SearchIndexContact.view view) {
        super(view);
    }


    /**
     * hot_number is sent exactly as given, including null or empty.
     */
    @Override
    public void getSearchHotList(String hot_number) {
        Consumer consumer=new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()){
                    view.dismissLoadingDialog();
                    if(isReturnOk(responseModel)){
                        // The view gets the payload as one unparsed string rather than a list, so
                        // turning it into items happens outside this presenter.
                        view.getSearchHotListSuccess(getStringData(responseModel));
                    }else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String,String> headerMap= PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String,String> parmar=new HashMap<>();
        parmar.put("hot_number",hot_number);
        // The raw map goes straight to Api, with no formatBaseRequestParameter step.
        unifiedGetDataRequest(Api.getInstance().getSearchHotList(headerMap,parmar),consumer);
    }

    /**
     * Mirrors getSearchHotList, with search_number as the only parameter and
     * getSearchHistoryListSuccess as the callback.
     */
    @Override
    public void getSearchHistoryList(String search_number) {
        Consumer consumer=new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()){
                    view.dismissLoadingDialog();
                    if(isReturnOk(responseModel)){
                        view.getSearchHistoryListSuccess(getStringData(responseModel));
                    }else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String,String> headerMap= PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String,String> parmar=new HashMap<>();
        parmar.put("search_number",search_number);
        unifiedGetDataRequest(Api.getInstance().getSearchHistoryList(headerMap,parmar),consumer);
    }
}
