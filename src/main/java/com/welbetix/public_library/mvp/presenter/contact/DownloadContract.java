/*
 * Declares the two halves of a download screen: the view receives size, progress, failure, success
 * or cancellation callbacks, and the presenter starts or cancels a download by url.
 */
package com.welbetix.public_library.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;

import java.io.File;

public interface DownloadContract {

    interface view extends BaseView {

        void setMax(long max);

        void downLoading(int progress);

        void downFial();

        void downSuccess(File file);

        void cancelDownload();

        void showError(String errorMsg);
    }

    interface presenter extends BasePresenter{

        void downFile(String url);

        void cancelDownFile();
    }
}
