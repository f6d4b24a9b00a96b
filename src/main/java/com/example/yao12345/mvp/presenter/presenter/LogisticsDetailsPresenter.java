/*
 * Fetches shipping-tracking details for either a placed order or a return, both parsed into
 * LogisticsModel. Each method builds a consumer that works only while the view is attached. The
 * consumer dismisses the loading dialog, runs checkResponseLoginState, then passes the model to
 * the matching view callback or shows the error. The request map holds one number, goes through
 * formatBaseRequestParameter, and is sent with the context's headers via unifiedGetDataRequest.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.order.LogisticsModel;
import com.example.yao12345.mvp.presenter.contact.LogisticsDetailsContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class LogisticsDetailsPresenter extends BasePresenterImpl<LogisticsDetailsContact.view> implements LogisticsDetailsContact.presenter {

    public LogisticsDetailsPresenter(LogisticsDetailsContact.view view){
        super(view);
    }

    @Override
    public void getOrderLogistics(String order_number) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel model) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    // Called before isReturnOk, so failed responses are checked too.
                    checkResponseLoginState(model);
                    if (isReturnOk(model)) {
                        view.getOrderLogisticsSuccess(getModelData(model, LogisticsModel.class));
                    } else {
                        showErrorMsg(model);
                    }
                }
            }
        };

        Map<String, String> tempHeaderMap = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> mRequestMap = new HashMap<>();
        // Order lookups are keyed by order_number; return lookups below use return_number and a
        // different endpoint.
        mRequestMap.put("order_number", order_number);
        unifiedGetDataRequest(Api.getInstance().getOrderLogistics(tempHeaderMap, formatBaseRequestParameter(mRequestMap)), consumer);
    }

    @Override
    public void return_order_logistics_info(String return_number) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel model) throws Exception {
                if(isViewAttached()){
                    view.dismissLoadingDialog();
                    checkResponseLoginState(model);
                    if(isReturnOk(model)){
                        // The result is the same LogisticsModel type as on the order path, but it
                        // goes to a separate callback, so the view can tell return tracking apart
                        // from order tracking.
                        view.return_order_logistics_info_success(getModelData(model, LogisticsModel.class));
                    }else{
                        showErrorMsg(model);
                    }
                }
            }
        };

        Map<String, String> tempHeaderMap = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> mRequestMap = new HashMap<>();
        mRequestMap.put("return_number", return_number);
        unifiedGetDataRequest(Api.getInstance().return_order_logistics_info(tempHeaderMap,formatBaseRequestParameter(mRequestMap)), consumer);
    }
}
