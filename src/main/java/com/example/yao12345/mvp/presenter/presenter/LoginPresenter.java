/*
 * Handles sign-in by WeChat code, SMS code or password, and fetches the current user's profile. It
 * extends GetCodePresenter, so the inherited view field is cast to LoginContact.view to reach the
 * login callbacks. Each method builds a consumer that acts only while the view is attached. The
 * consumer dismisses the loading dialog, then reports a parsed UserModel or shows the error. Each
 * method then sends headers from the shared context, plus any parameter map, through
 * unifiedGetDataRequest.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.presenter.contact.LoginContact;
import com.example.yao12345.mvp.utils.MD5Util;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends GetCodePresenter implements LoginContact.presenter {

    public LoginPresenter(LoginContact.view view){
        super(view);
    }


    @Override
    public void wechatLogin(String code) {
        // A successful WeChat login is reported through wxLoginInfoSuccess, not the loginSuccess
        // callback used by the SMS and password paths.
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel o) throws Exception {
                if(isViewAttached()){
                    view.dismissLoadingDialog();
                    if(isReturnOk(o)){
                        ((LoginContact.view)view).wxLoginInfoSuccess(getModelData(o, UserModel.class));
                    }else{
                        showErrorMsg(o);
                    }
                }

            }
        };
        // Headers are rebuilt from mContext for each request.
        Map<String, String> tempHeaderMap = PublicParameterUtil.getHeaderMap(mContext);

        Map<String, String> mRequestMap = new HashMap<>();
        mRequestMap.put("code",code);
        unifiedGetDataRequest(Api.getInstance().loginByWechat(tempHeaderMap,formatBaseRequestParameter(mRequestMap)),consumer);
    }


    @Override
    public void loginBySms(String handset, String v_code) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel o) throws Exception {
                if(isViewAttached()){
                    view.dismissLoadingDialog();
                    if(isReturnOk(o)){
                        ((LoginContact.view)view).loginSuccess(getModelData(o, UserModel.class));
                    }else{
                        showErrorMsg(o);
                    }
                }
            }
        };
        Map<String, String> tempHeaderMap = PublicParameterUtil.getHeaderMap(mContext);

        Map<String, String> mRequestMap = new HashMap<>();
        // The phone number and verification code are sent as given, with no local checks.
        mRequestMap.put("handset",handset);
        mRequestMap.put("v_code",v_code);
        unifiedGetDataRequest(Api.getInstance().loginBySms(tempHeaderMap,formatBaseRequestParameter(mRequestMap)),consumer);
    }

    @Override
    public void loginByPassword(String handset, String password) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel o) throws Exception {
                if(isViewAttached()){
                    view.dismissLoadingDialog();
                    if(isReturnOk(o)){
                        ((LoginContact.view)view).loginSuccess(getModelData(o, UserModel.class));
                    }else{
                        showErrorMsg(o);
                    }
                }

            }
        };
        Map<String, String> tempHeaderMap = PublicParameterUtil.getHeaderMap(mContext);

        Map<String, String> mRequestMap = new HashMap<>();
        mRequestMap.put("handset",handset);
        // Only the MD5 digest from MD5Util goes into the map, so the password as typed is not
        // placed in this request.
        mRequestMap.put("password",MD5Util.getMD5(password));
        unifiedGetDataRequest(Api.getInstance().loginByPwd(tempHeaderMap,formatBaseRequestParameter(mRequestMap)),consumer);
    }

    @Override
    public void getUserInfo() {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel o) throws Exception {
                if(isViewAttached()){
                    view.dismissLoadingDialog();
                    // Of the four methods, only getUserInfo checks the login state. It does so
                    // before the success check, so failed responses reach it too.
                    checkResponseLoginState(o);
                    if(isReturnOk(o)){
                        ((LoginContact.view)view).getUserInfoSuccess(getModelData(o, UserModel.class));
                    }else{
                        showErrorMsg(o);
                    }
                }

            }
        };
        Map<String, String> tempHeaderMap = PublicParameterUtil.getHeaderMap(mContext);
        // No parameter map is sent; the request carries only the headers.
        unifiedGetDataRequest(Api.getInstance().getUserInfo(tempHeaderMap),consumer);
    }
}
