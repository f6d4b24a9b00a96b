/*
 * Downloads a file from a url to a fixed file name under the apk save path and reports progress to
 * a DownloadContract view. One DownloadUtils is created on the first call and reused afterwards.
 * Its listener forwards the start length, progress and failures, while the two consumers passed to
 * download report completion or errors. Every view call is guarded by isViewAttached because these
 * callbacks can run after the view has gone.
 */
package com.welbetix.public_library.mvp.presenter.presenter;

import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.presenter.contact.DownloadContract;
import com.welbetix.public_library.mvp.version_control.DownloadUtils;
import com.welbetix.public_library.mvp.version_control.JsDownloadListener;
import com.example.mvplibrary.retroft.ExceptionHelper;
import com.example.mvplibrary.utils.debug_util.L;
import com.example.mvplibrary.utils.image_utils.FilePathUtil;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.InputStream;

public class DownloadApkPresenter extends BasePresenterImpl<DownloadContract.view> implements DownloadContract.presenter {

    /**
     * This stays null until the first downFile call, which is why cancelDownFile checks it first.
     */
    private DownloadUtils mDownloadUtils;


    public DownloadApkPresenter(DownloadContract.view view) {
        super(view);
    }

    @Override
    public void downFile(String url) {
        final File file = new File(FilePathUtil.getApkSavePath() + "carisok.apk");
        // Any earlier copy at the same path is removed, so each download starts from an empty file
        // name slot.
        if (fileIsExists(file.getAbsolutePath())){
            file.delete();
        }
        if (mDownloadUtils == null){
            // The base url and listener are fixed when the instance is created, and later calls
            // only change the url and consumers passed to download.
            mDownloadUtils = new DownloadUtils("https://download.example/app/Admin/", new JsDownloadListener() {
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
        // Success hands the view the target File rather than the stream, so the view works from
        // the saved path.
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
                // The error is first shown to the view, then passed to the shared exception
                // handler as well.
                ExceptionHelper.handleException(throwable);
            }
        };
        // A download still running from an earlier call on the shared instance is cancelled before
        // the new one starts.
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
