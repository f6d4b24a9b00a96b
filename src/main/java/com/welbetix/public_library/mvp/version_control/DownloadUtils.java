/*
 * Downloads a URL into a file through RxJava and OkHttp. download builds an Observable that runs
 * on the io scheduler. It resolves the URL against baseUrl, executes the call synchronously,
 * reports the length, copies the body into the file with progress, then emits and completes on the
 * main thread. The last subscription is kept in disposable, and cancelDownload disposes it, which
 * cancels the HTTP call through the registered Cancellable.
 */
package com.welbetix.public_library.mvp.version_control;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载：url 可以是相对 baseUrl 的路径，也可以是完整地址；写入 file 后回调 success（参数为下载流），
 * 失败（含非 2xx）回调 error；进度在下载线程中回调 listener
 */
public class DownloadUtils {

    private final okhttp3.HttpUrl baseUrl;
    private final JsDownloadListener listener;
    private final OkHttpClient client;
    /**
     * Holds only the latest download, since each download call overwrites it.
     */
    private Disposable disposable;

    public DownloadUtils(String baseUrl, JsDownloadListener listener) {
        // HttpUrl.get throws IllegalArgumentException for a malformed base, so a bad base fails at
        // construction.
        this.baseUrl = okhttp3.HttpUrl.get(baseUrl);
        this.listener = listener;
        this.client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public void download(final String url, final File file, Consumer success, Consumer error) {
        disposable = Observable.create(new ObservableOnSubscribe<InputStream>() {
            @Override
            public void subscribe(ObservableEmitter<InputStream> emitter) throws Exception {
                Request request = new Request.Builder().url(baseUrl.resolve(url)).build();
                final Call call = client.newCall(request);
                // 取消下载时同时取消请求
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() throws Exception {
                        call.cancel();
                    }
                });
                // Closing the Response releases the connection whichever way the block exits.
                try (Response response = call.execute()) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        // tryOnError skips delivery when the subscriber is already disposed,
                        // rather than sending the error to RxJava's global handler. A 404 gives
                        // "download failed: 404".
                        emitter.tryOnError(new IOException("download failed: " + response.code()));
                        return;
                    }
                    // OkHttp reports -1 when the length is unknown.
                    listener.onStartDownload(body.contentLength());
                    InputStream inputStream = body.byteStream();
                    writeFile(inputStream, file);
                    emitter.onNext(inputStream);
                    emitter.onComplete();
                } catch (IOException e) {
                    emitter.tryOnError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success, error);
    }

    private void writeFile(InputStream inputStream, File file) throws IOException {
        // Creates missing parent folders. A bare file name has no parent and skips this.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            int len;
            int progress = 0;
            // progress is cumulative: chunks of 4096, 4096 and 1000 report 4096, 8192 and 9192.
            while ((len = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                progress += len;
                listener.onProgress(progress);
            }
            out.flush();
        }
    }

    /**
     * Does nothing when no download has started or when the last one is already disposed.
     */
    public void cancelDownload() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
