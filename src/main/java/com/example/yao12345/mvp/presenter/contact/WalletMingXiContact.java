/*
 * Paged WalletMingXi list contract filtered by type. It reuses PayListModel as its item type, the
 * same type WalletContact's payList returns.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.PayListModel;

import java.util.List;

public interface WalletMingXiContact {
    interface presenter extends BasePresenter {
        void getWalletMingXiList(String page_index, String page_size, String type);
    }

    interface view extends BaseView {
        void getWalletMingXiListSuccess(List<PayListModel> data);
    }
}
