/*
 * Contract for fetching upload-image entries with no arguments, delivered as a list of
 * ImageUploadModel. It requests a list rather than sending a file.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.ImageUploadModel;

import java.util.List;

public interface UploadImageContact {
    interface presenter extends BasePresenter {
        void getUploadImages();
    }

    interface view extends BaseView {
        void getUploadImagesSuccess(List<ImageUploadModel> data);
    }
}
