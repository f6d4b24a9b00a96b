/*
 * Saves a remote file into the image download folder, naming it after the last segment of its url,
 * and reports progress to a DownloadContract view. The full url is cut down to a path relative to
 * HttpUrl.BASE_URL, because the single lazily created DownloadUtils is bound to that base. Its
 * listener forwards length, progress and failure, and the consumers report completion with the
 * saved File or show the error. Each view call checks isViewAttached first.
 */
package com.welbetix.public_library.mvp.presenter.presenter;

import com.welbetix.public_library.model.HttpUrl;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.presenter.contact.DownloadContract;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.welbetix.public_library.mvp.version_control.DownloadUtils;
import com.welbetix.public_library.mvp.version_control.JsDownloadListener;
import com.example.mvplibrary.retroft.ExceptionHelper;
import com.example.mvplibrary.utils.debug_util.L;
import com.example.mvplibrary.utils.image_utils.FilePathUtil;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.InputStream;

public class DownloadImagePresenter extends BasePresenterImpl<DownloadContract.view> implements DownloadContract.presenter {
    /**
     * This is created on the first downFile call and reused afterwards; cancelDownFile does
     * nothing while it is null.
     */
    private DownloadUtils mDownloadUtils;


    public DownloadImagePresenter(DownloadContract.view view) {
        super(view);
    }

    @Override
    public void downFile(String url) {
        // If the url is null or empty, the name stays empty and the url is passed on unchanged.
        String fileName = "";
        if (ObjectUtils.isNotEmpty(url)){
            // The text after the last slash becomes the name, so for .../photos/cat.jpg the file
            // is cat.jpg. A url with no slash gives lastIndexOf -1, so the whole url becomes the
            // name.
            fileName = url.substring(url.lastIndexOf("/") + 1);
            // path relative to the base url the downloader is built with
            url = url.replace(HttpUrl.BASE_URL, "");
        }
        final File file = new File(FilePathUtil.getImageDowbloadSavePath() + fileName);
        // A file left from an earlier download with the same name is deleted before writing.
        if (fileIsExists(file.getAbsolutePath())){
            file.delete();
        }
        if (mDownloadUtils == null){
            // The base url is fixed here, which is why every later url must be stripped of it
            // above.
            mDownloadUtils = new DownloadUtils(HttpUrl.BASE_URL, new JsDownloadListener() {
                @Override
                public void onStartDownload(long lenght) {
                    if (isViewAttached()) {
                        view.setMax(lenght);
                    }
                }

                @Override
                public void onProgress(int progress) {
                    if (isViewAttached()) {
                        view.downLoading(progress);
                    }
                }

                @Override
                public void onFail(String errorInfo) {
                    if (isViewAttached()) {
                        view.showError(errorInfo);
                    }
                }
            });
        }
        // The view's loading dialog is dismissed and it receives the saved File; the stream itself
        // is not used here.
        final Consumer mSuccessConsumer = new Consumer<InputStream>() {
            @Override
            public void accept(InputStream inputStream) throws Exception {
                if(isViewAttached()){
                    view.dismissLoadingDialog();
                    view.downSuccess(file);
                }
            }
        };
        final Consumer mErrorConsumer = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                L.i("one-Throwable " +throwable.getMessage());
                if (isViewAttached()) {
                    view.showError(throwable.getMessage());
                }
                // Besides showing the message, the throwable also goes to the shared exception
                // handler.
                ExceptionHelper.handleException(throwable);
            }
        };
        // Any transfer still running on the shared instance is cancelled before the next one
        // starts.
        mDownloadUtils.cancelDownload();
        mDownloadUtils.download( url, file,mSuccessConsumer,mErrorConsumer);
    }

    @Override
    public void cancelDownFile() {
        if (mDownloadUtils != null){
            mDownloadUtils.cancelDownload();
        }
    }
}
