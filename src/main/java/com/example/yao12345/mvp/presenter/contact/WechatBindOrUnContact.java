/*
 * Contract for binding WeChat by mobile and SMS code, verifying, and unbinding with SMS code,
 * token and identity. Code-sending calls come from GetCodeContact.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.welbetix.public_library.mvp.data.bean.UserModel;

public interface WechatBindOrUnContact {
    interface presenter extends GetCodeContact.presenter {
        /**
         * 获取微信信息
         */
        void getUserInfo();

        void bindWechat(String mobile, String sms_code);

        void bindVerify(String sms_code, String token, String identity);

        void unBindWechat(String sms_code, String token, String identity);
    }

    interface view extends GetCodeContact.view {
        void getUserInfoSuccess(UserModel data);

        /**
         * Unlike the other callbacks here, bindSuccess carries no data.
         */
        void bindSuccess();

        void bindVerifySuccess(String message);

        void unBindSuccess(String message);
    }
}
