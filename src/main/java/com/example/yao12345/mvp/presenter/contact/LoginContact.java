/*
 * Login contract for password, SMS code and WeChat openid sign-in, plus fetching the user profile.
 * Both interfaces extend GetCodeContact, so its verification-code requests and callbacks come with
 * them.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.welbetix.public_library.mvp.data.bean.UserModel;

public interface LoginContact {
    interface presenter extends GetCodeContact.presenter {
        void loginByPassword(String mobile, String password);

        void loginBySms(String mobile, String sms_code);

        void wechatLogin(String openid);

        /**
         * 获取登录信息
         */
        void getUserInfo();
    }

    interface view extends GetCodeContact.view {
        void loginSuccess(UserModel data);

        void wxLoginInfoSuccess(UserModel data);

        void getUserInfoSuccess(UserModel data);
    }
}
