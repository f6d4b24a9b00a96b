/*
 * Downloads a file into the other-files folder under the url's last segment with .pdf added, and
 * reports progress to a DownloadContract view. The url is made relative to HttpUrl.BASE_URL,
 * because the single reused DownloadUtils is built on that base. Listener callbacks pass length,
 * progress and failures through, and the consumers report the saved File or the error. Each view
 * update runs only while the view is attached.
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

public class DownloadPDFPresenter extends BasePresenterImpl<DownloadContract.view> implements DownloadContract.presenter {
    /**
     * This is built lazily on the first download, so cancelDownFile must tolerate it being null.
     */
    private DownloadUtils mDownloadUtils;


    public DownloadPDFPresenter(DownloadContract.view view) {
        super(view);
    }

    @Override
    public void downFile(String url) {
        String fileName = "";
        if (ObjectUtils.isNotEmpty(url)){
            // The name is whatever follows the last slash; for .../docs/guide it is guide.
            fileName = url.substring(url.lastIndexOf("/") + 1);
            // path relative to the base url the downloader is built with
            url = url.replace(HttpUrl.BASE_URL, "");
        }
        // .pdf is always appended, so guide saves as guide.pdf, while a url ending in guide.pdf
        // saves as guide.pdf.pdf.
        final File file = new File(FilePathUtil.getOtherFilePath() + fileName + ".pdf");
        // A stale file at that path is deleted before the new transfer.
        if (fileIsExists(file.getAbsolutePath())){
            file.delete();
        }
        if (mDownloadUtils == null){
            // The instance keeps this base url and listener for its lifetime, and the relative url
            // from above is resolved against it.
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
        // On completion the view receives the target File and its loading dialog is closed.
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
                // After the view has been told, the throwable still goes to the shared handler.
                ExceptionHelper.handleException(throwable);
            }
        };
        // A previous transfer on the same instance is cancelled before the next download begins.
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
