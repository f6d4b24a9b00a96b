/*
 * Builds on GetCodeContact, so any implementer also has to provide sendSms and sendSmsSuccess.
 * Binding a mobile number and fetching user info both report a UserModel to the view.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.welbetix.public_library.mvp.data.bean.UserModel;

public interface BindMobileContact {

    interface view extends GetCodeContact.view {
        void bindMobileSuccess(UserModel model);
        void getUserInfoSuccess(UserModel model);
    }


    interface presenter extends GetCodeContact.presenter {
        /**
         * 绑定手机号
         * @param mobile
         * @param code
         * @param password
         */
        void bindMobile(String mobile,String code,String password );
        void getUserInfo();

    }


}
