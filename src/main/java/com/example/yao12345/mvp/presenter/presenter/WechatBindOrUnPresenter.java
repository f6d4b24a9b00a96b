/*
 * Binds a WeChat account with a phone and code, verifies a bind, unbinds, and reloads the user
 * profile, building on GetCodePresenter. Each method builds the common headers and, where it sends
 * data, a parameter map run through formatBaseRequestParameter. It then passes the Api observable
 * to unifiedGetDataRequest with a callback that acts only while the view is attached and dismisses
 * the loading dialog first. Passwords are hashed with MD5Util.getMD5 before they go into the map.
 * Success callbacks are reached by casting view to WechatBindOrUnContact.view, the type the
 * constructor receives.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.presenter.contact.WechatBindOrUnContact;
import com.example.yao12345.mvp.utils.MD5Util;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class WechatBindOrUnPresenter extends GetCodePresenter implements WechatBindOrUnContact.presenter {

    /**
     * The view goes up to GetCodePresenter; the casts below depend on view being this
     * WechatBindOrUnContact.view.
     */
    public WechatBindOrUnPresenter(WechatBindOrUnContact.view view) {
        super(view);
    }

    @Override
    public void bindWechat(String code,String phone) {
        Consumer<ResponseModel> mConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel model) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    // Unlike the other three methods, this callback does not check login state.
                    if (isReturnOk(model)) {
                        ((WechatBindOrUnContact.view)view).bindSuccess();
                    } else {
                        showErrorMsg(model);
                    }
                }
            }
        };
        HashMap<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("phone", phone);
        // The method takes code before phone; swapping them at a call site would send each value
        // under the other's key.
        stringHashMap.put("code", code);
        stringHashMap = formatBaseRequestParameter(stringHashMap);
        Observable<ResponseModel> observable = Api.getInstance().bindWechat(headerMap, stringHashMap);
        unifiedGetDataRequest(observable, mConsumer);
    }

    @Override
    public void bindVerify(String handset, String password,String v_code) {
        Consumer<ResponseModel> mConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel model) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(model);
                    if (isReturnOk(model)) {
                        ((WechatBindOrUnContact.view)view).bindVerifySuccess(getStringData(model));
                    } else {
                        showErrorMsg(model);
                    }
                }
            }
        };
        HashMap<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("handset", handset);
        // Only the MD5 hash of the password is put in the request, not the typed text.
        stringHashMap.put("password", MD5Util.getMD5(password));
        stringHashMap.put("v_code", v_code);
        stringHashMap = formatBaseRequestParameter(stringHashMap);
        // Same parameters as unBindWechat; only the endpoint and the view callback differ.
        Observable<ResponseModel> observable = Api.getInstance().bundleWechat(headerMap, stringHashMap);
        unifiedGetDataRequest(observable, mConsumer);
    }

    @Override
    public void unBindWechat(String handset, String password,String v_code) {
        Consumer<ResponseModel> mConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel model) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(model);
                    if (isReturnOk(model)) {
                        ((WechatBindOrUnContact.view)view).unBindSuccess(getStringData(model));
                    } else {
                        showErrorMsg(model);
                    }
                }
            }
        };
        HashMap<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("handset", handset);
        // Hashed the same way as in bindVerify.
        stringHashMap.put("password", MD5Util.getMD5(password));
        stringHashMap.put("v_code", v_code);
        stringHashMap = formatBaseRequestParameter(stringHashMap);
        Observable<ResponseModel> observable = Api.getInstance().unBundleWechat(headerMap, stringHashMap);
        unifiedGetDataRequest(observable, mConsumer);
    }

    /**
     * Unlike UserPresenter.getUserInfo, this sends the request without a logged-in check, and a
     * failed response shows the error message.
     */
    @Override
    public void getUserInfo() {
        Consumer<ResponseModel> mConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel model) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(model);
                    if (isReturnOk(model)) {
                        ((WechatBindOrUnContact.view)view).getUserInfoSuccess(getModelData(model, UserModel.class));
                    } else {
                        showErrorMsg(model);
                    }
                }
            }
        };
        HashMap<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        Observable<ResponseModel> observable = Api.getInstance().getUserInfo(headerMap);
        unifiedGetDataRequest(observable, mConsumer);
    }

}
