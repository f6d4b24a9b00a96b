/*
 * Paged headline message contract. It repeats the headline request and callback signatures that
 * HomeContact also declares, with results delivered as AdvertisementModel lists.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;

import java.util.List;

/**
 * 头条消息
 */
public interface MessageMallHeadLineContact {
    interface presenter extends BasePresenter {
        void getMessageMallHeadLineList(String page_index, String page_size);
    }

    interface view extends BaseView {
        void getMessageMallHeadLineSuccess(List<AdvertisementModel> data);
    }
}
