/*
 * Contract for search history and hot-search lists, both keyed by keyword. Each success callback
 * takes only a message string, not a list.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;

public interface SearchIndexContact {
    interface presenter extends BasePresenter {
        void getSearchHistoryList(String keyword);

        void getSearchHotList(String keyword);
    }

    interface view extends BaseView {
        void getSearchHistoryListSuccess(String message);

        void getSearchHotListSuccess(String message);
    }
}
