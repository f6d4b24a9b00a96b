/*
 * Contract for the user profile and platform qualification status. Only the qualification request
 * has a failure callback, and it reports just a message string with no model.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.welbetix.public_library.mvp.data.bean.PlatformModel;
import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;

public interface UserContact {
    interface presenter extends BasePresenter {
        void getUserInfo();

        /**
         * 获取平台资质状态
         */
        void getPlatformQualification();
    }

    interface view extends BaseView {
        void getUserInfoSuccess(UserModel data);

        void getPlatformQualificationSuccess(PlatformModel data);

        void getPlatformQualificationFail(String message);
    }
}
