/*
 * Contract for listing the user's stores and switching to one by store_id. The list position is
 * passed in, and the success callback takes a position along with a message.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.welbetix.public_library.mvp.data.bean.StoreModel;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;

import java.util.List;

public interface MyAuthContact {
    interface presenter extends BasePresenter {
        void getUserStoreList();

        void switchStore(String store_id, int position);
    }

    interface view extends BaseView {
        void getUserStoreListSuccess(List<StoreModel> data);

        void switchStoreSuccess(int position, String message);
    }
}
