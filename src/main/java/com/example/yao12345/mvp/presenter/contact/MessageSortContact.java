/*
 * Contract for one message category's paged list, marking a single message read, and marking all
 * messages in a category read.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;

import java.util.List;

/**
 * 消息分类消息列表
 */
public interface MessageSortContact {
    interface presenter extends BasePresenter {
        void getMessageSortList(String type_id, String page_index, String page_size);

        /**
         * 读单条消息
         *
         * @param message_id
         */
        void readMessage(String message_id, int position);

        /**
         * 全部已读
         *
         * @param type_id
         */
        void readAllMessage(String type_id);
    }

    interface view extends BaseView {
        void getMessageSortListSuccess(List<AdvertisementModel> data);

        void readMessageSuccess(String message_id, int position);

        void readAllMessageSuccess(String message);

    }
}
