/*
 * Contract for the message center: one request with no arguments, whose result arrives whole as a
 * single MessageCenterResponseModel in the view callback.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.message.MessageCenterResponseModel;

/**
 * 消息中心
 */
public interface MessageCenterContact {
    interface presenter extends BasePresenter {
        void getMessageCenter();
    }

    interface view extends BaseView {
        void getMessageCenterSuccess(MessageCenterResponseModel data);
    }
}
