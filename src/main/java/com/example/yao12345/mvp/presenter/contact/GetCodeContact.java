/*
 * Requests an SMS code for a mobile number and type, and reports a message string on success.
 * BindMobileContact extends both interfaces.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;

public interface GetCodeContact {

    interface view extends BaseView {
        void sendSmsSuccess(String message);
    }


    interface presenter extends BasePresenter {
        /**
         * 获取验证码
         * @param mobile
         * @param type
         */
        void sendSms(String mobile, String type);
    }


}
