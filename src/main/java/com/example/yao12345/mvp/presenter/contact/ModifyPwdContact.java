/*
 * Contract for setting a new password, entered twice and checked by SMS code. It inherits the
 * code-sending contract.
 */
package com.example.yao12345.mvp.presenter.contact;

public interface ModifyPwdContact {
    interface presenter extends GetCodeContact.presenter {
        void modifyPwd(String newPwd, String confirmPwd, String sms_code);
    }

    interface view extends GetCodeContact.view {
        void modifyPwdSuccess(String message);
    }
}
