/*
 * Contract for changing the bound mobile number with an SMS code plus token and identity.
 * Verification-code calls come from GetCodeContact.
 */
package com.example.yao12345.mvp.presenter.contact;

public interface ModifyMobileContact {
    interface presenter extends GetCodeContact.presenter {
        void modifyMobile(String mobile, String sms_code, String token, String identity);
    }

    interface view extends GetCodeContact.view {
        void modifyMobileSuccess(String message);
    }
}
