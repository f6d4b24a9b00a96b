/*
 * Loads a list of PayListModel entries and starts payments through Alipay or WeChat Pay for the
 * view. Each method builds the common headers and a parameter map run through
 * formatBaseRequestParameter, then sends it through Api. unifiedGetDataRequest gets a callback
 * that acts only while the view is attached and first dismisses the loading dialog. Both payment
 * methods send the same money and describe fields to different endpoints. The Alipay call returns
 * a plain string from the response, the WeChat call a parsed WXPayBean. None of the three checks
 * login state on the response.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.PayListModel;
import com.example.yao12345.mvp.data.bean.order.WXPayBean;
import com.example.yao12345.mvp.presenter.contact.WalletContact;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class WalletPresenter extends BasePresenterImpl<WalletContact.view> implements WalletContact.presenter {

    public WalletPresenter(WalletContact.view view) {
        super(view);
    }

    @Override
    public void payList() {
        Consumer<ResponseModel> mConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel model) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(model)) {
                        // Uses getListData without a key, so the list is read directly from the
                        // response data.
                        view.payListSuccess(getListData(model, PayListModel.class));
                    } else {
                        showErrorMsg(model);
                    }
                }
            }
        };
        HashMap<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap = formatBaseRequestParameter(stringHashMap);
        Observable<ResponseModel> observable = Api.getInstance().pay_list(headerMap, stringHashMap);
        unifiedGetDataRequest(observable, mConsumer);
    }

    @Override
    public void alipay(String money, String describe) {
        Consumer<ResponseModel> mConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel model) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(model)) {
                        // The string data from the response is handed to the view unchanged.
                        view.alipaySuccess(getStringData(model));
                    } else {
                        // On failure the view's own failed callback runs first, then the shared
                        // error message is shown, so the view learns of the failure as well.
                        view.alipayFailed();
                        showErrorMsg(model);
                    }
                }
            }
        };
        HashMap<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> stringHashMap = new HashMap<>();
        // money and describe are sent as given; no format or amount check is made here.
        stringHashMap.put("money", money);
        stringHashMap.put("describe", describe);
        stringHashMap = formatBaseRequestParameter(stringHashMap);
        Observable<ResponseModel> observable = Api.getInstance().ali_app_pay(headerMap, stringHashMap);
        unifiedGetDataRequest(observable, mConsumer);
    }

    @Override
    public void app_wx_order_pay(String money, String describe) {
        Consumer<ResponseModel> mConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel model) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(model)) {
                        // The WeChat response is parsed into a WXPayBean rather than read as a
                        // string as in alipay.
                        view.app_wx_order_paySuccess(getModelData(model, WXPayBean.class));
                    } else {
                        view.app_wx_order_payFailed();
                        showErrorMsg(model);
                    }
                }
            }
        };
        HashMap<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("money", money);
        stringHashMap.put("describe", describe);
        stringHashMap = formatBaseRequestParameter(stringHashMap);
        Observable<ResponseModel> observable = Api.getInstance().wx_app_pay(headerMap, stringHashMap);
        unifiedGetDataRequest(observable, mConsumer);
    }
}
