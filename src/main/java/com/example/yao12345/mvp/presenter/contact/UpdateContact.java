/*
 * Version-check contract: the presenter sends device_type and the view receives a VersionModel.
 * MainContact builds on it.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.welbetix.public_library.mvp.data.bean.VersionModel;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;

public interface UpdateContact {
    interface presenter extends BasePresenter {
        void checkUpdate(String device_type);
    }

    interface view extends BaseView {
        void checkUpdateSuccess(VersionModel data);
    }
}
