/*
 * Contract for placing a phone call. The presenter receives a Context, the number and an
 * RxPermissions instance, and the view is told on success.
 */
package com.welbetix.public_library.mvp.presenter.contact;

import android.content.Context;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 拨打电话
 */
public interface CallPhoneContact {

    interface view extends BaseView {

        void callPhoneSuccess();
    }

    interface presenter extends BasePresenter {

        void callPhone(Context mContext, String phone, RxPermissions rxPermissions);
    }
}
