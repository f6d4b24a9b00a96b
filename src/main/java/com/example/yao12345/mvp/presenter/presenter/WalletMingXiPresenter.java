/*
 * Requests one page of wallet transaction details and hands the entries to the view as
 * PayListModel items. The type, page and page size are sent as strings, together with the base
 * parameters and common headers. While the view is attached, the callback dismisses the loading
 * dialog and checks login state. It then reports either the list or the error message.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.PayListModel;
import com.example.yao12345.mvp.presenter.contact.WalletMingXiContact;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class WalletMingXiPresenter extends BasePresenterImpl<WalletMingXiContact.view> implements WalletMingXiContact.presenter {

    public WalletMingXiPresenter(WalletMingXiContact.view view) {
        super(view);
    }

    @Override
    public void getWalletMingXiList(String type, String page, String limit) {
        Consumer<ResponseModel> mConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel model) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(model);
                    if (isReturnOk(model)) {
                        // Entries are read from the "list" field of the response data, unlike the
                        // keyless getListData calls in the other presenters.
                        view.getWalletMingXiListSuccess(getListData(model, "list", PayListModel.class));
                    } else {
                        showErrorMsg(model);
                    }
                }
            }
        };
        HashMap<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> stringHashMap = new HashMap<>();
        // All three values are sent as given, for example page "2" and limit "10"; no range or
        // format check happens here.
        stringHashMap.put("type", type);
        stringHashMap.put("page", page);
        stringHashMap.put("limit", limit);
        stringHashMap = formatBaseRequestParameter(stringHashMap);
        Observable<ResponseModel> observable = Api.getInstance().pay_ming_xi_list(headerMap, stringHashMap);
        unifiedGetDataRequest(observable, mConsumer);
    }
}
