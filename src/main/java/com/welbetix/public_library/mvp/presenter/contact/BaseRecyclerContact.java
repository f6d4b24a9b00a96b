/*
 * Contract for paged list screens: the view receives each refreshed or appended batch as a raw
 * List.
 */
package com.welbetix.public_library.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BaseView;

import java.util.List;

/**
 * 分页列表页面
 */
public interface BaseRecyclerContact {

    interface view extends BaseView {

        /** 刷新或加载更多后设置列表数据 */
        void setRefreshLoadData(List list);
    }
}
