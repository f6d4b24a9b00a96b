/*
 * Base class for presenters that run network calls on behalf of a BaseView.
 * formatBaseRequestParameter builds the params, and unifiedGetDataRequest fetches on the io
 * scheduler, delivers on the main thread and keeps the Disposable for later cancelling. The
 * consumer can test isReturnOk, call checkResponseLoginState and showErrorMsg, and decode data
 * with getModelData, getListData or getStringData. After detach, pending subscriptions are
 * cleared, and every view callback in this class is skipped.
 */
package com.welbetix.public_library.mvp.base;

import android.content.Context;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.mvplibrary.retroft.ExceptionHelper;
import com.example.mvplibrary.utils.debug_util.T;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.welbetix.public_library.mvp.utils.upload_file.RetrofitCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Presenter 基类：持有 view 和 mContext，统一处理请求的线程切换、订阅管理和返回数据解析。
 * 返回 errcode 0 为成功，401 为登录失效（view.unLogin()），其它为失败（提示 errmsg 并 view.requestError）。
 */
public abstract class BasePresenterImpl<V extends BaseView> implements BasePresenter {

    /** 登录失效 */
    private static final int CODE_UN_LOGIN = 401;

    /**
     * It is static and shared by all presenters; Gson is thread-safe, so the parse helpers work
     * from any thread.
     */
    private static final Gson gson = new Gson();

    protected V view;

    /**
     * This stays null until setContext runs, and formatBaseRequestParameter hands it to
     * PublicParameterUtil, so set it before building params.
     */
    protected Context mContext;

    /**
     * It is created by the first addDisposable call, which is why unDisposable checks it for null.
     */
    private CompositeDisposable mCompositeDisposable;

    public BasePresenterImpl(V view) {
        this.view = view;
        // start() runs inside this base constructor. A subclass override therefore executes before
        // the subclass's own field initializers, while mContext is still null.
        start();
    }

    @Override
    public void setContext(Context context) {
        this.mContext = context;
    }

    @Override
    public void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void unDisposable() {
        if (mCompositeDisposable != null) {
            // clear() disposes every held subscription but keeps the container usable, so requests
            // started afterwards are still tracked.
            mCompositeDisposable.clear();
        }
    }

    @Override
    public void detach() {
        unDisposable();
        // Clearing the reference makes later responses skip all view callbacks.
        view = null;
    }

    @Override
    public void start() {
    }

    public boolean isViewAttached() {
        return view != null;
    }

    /**
     * 请求是否成功
     */
    public boolean isReturnOk(ResponseModel responseModel) {
        // A null response counts as failure, and so does any errcode other than 0, including 401.
        return responseModel != null && responseModel.getErrcode() == 0;
    }

    /**
     * 登录失效时通知 view
     */
    public void checkResponseLoginState(ResponseModel responseModel) {
        // Only errcode 401 triggers unLogin; this method neither shows errmsg nor calls
        // requestError.
        if (responseModel != null && responseModel.getErrcode() == CODE_UN_LOGIN && isViewAttached()) {
            view.unLogin();
        }
    }

    /**
     * 失败时提示 errmsg，并把 errcode 交给 view.requestError
     */
    public void showErrorMsg(ResponseModel responseModel) {
        // The toast is shown even when the view is detached. responseModel must be non-null; for
        // example, errcode 500 leads to requestError("500").
        T.showShort(responseModel.getErrmsg());
        if (isViewAttached()) {
            view.requestError(String.valueOf(responseModel.getErrcode()));
        }
    }

    /**
     * data 解析成对象
     */
    public <T> T getModelData(ResponseModel responseModel, Class<T> cls) {
        // A null data or JSON null yields null, and data whose shape does not fit cls throws
        // JsonSyntaxException.
        return gson.fromJson(responseModel.getData(), cls);
    }

    /**
     * data 为数组时解析成列表
     */
    public <T> List<T> getListData(ResponseModel responseModel, Class<T> cls) {
        return toList(responseModel.getData(), cls);
    }

    /**
     * data 为对象时，取 data.key 解析成列表
     */
    public <T> List<T> getListData(ResponseModel responseModel, String key, Class<T> cls) {
        // When data is not a JSON object or lacks key, the result is null rather than an empty
        // list.
        return toList(getChild(responseModel.getData(), key), cls);
    }

    /**
     * data 作为文字
     */
    public String getStringData(ResponseModel responseModel) {
        return toText(responseModel.getData());
    }

    /**
     * data.key 作为文字
     */
    public String getStringData(ResponseModel responseModel, String key) {
        return toText(getChild(responseModel.getData(), key));
    }

    private <T> List<T> toList(JsonElement element, Class<T> cls) {
        // getParameterized builds the runtime type List<cls>, so elements come back as cls instead
        // of Gson's default maps.
        return gson.fromJson(element, TypeToken.getParameterized(List.class, cls).getType());
    }

    private JsonElement getChild(JsonElement element, String key) {
        if (element == null || !element.isJsonObject()) {
            return null;
        }
        return element.getAsJsonObject().get(key);
    }

    private String toText(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return "";
        }
        // For example, the JSON string abc becomes abc without quotes, 12 becomes 12, an object
        // becomes its JSON text, and null or JSON null becomes an empty string.
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    /**
     * 加入公共参数并签名
     */
    @SuppressWarnings("unchecked")
    public HashMap<String, String> formatBaseRequestParameter(Map<String, String> map) {
        // Caller entries are added after the public ones, so a caller key with the same name
        // replaces the public value before the merged map is encrypted.
        HashMap paramsMap = PublicParameterUtil.putPublicParameter(mContext);
        if (map != null) {
            paramsMap.putAll(map);
        }
        return PublicParameterUtil.conductEncryptionParameter(mContext, paramsMap);
    }

    /**
     * 统一请求：io 线程请求，主线程回调；异常时 view.requestError("-1")
     */
    public void unifiedGetDataRequest(Observable<ResponseModel> observable, Consumer<ResponseModel> consumer) {
        // The Disposable goes into mCompositeDisposable, so detach or unDisposable cancels the
        // request before the consumer runs.
        Disposable disposable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        String error = ExceptionHelper.handleException(throwable);
                        if (isViewAttached()) {
                            view.dismissLoadingDialog();
                            T.showShort(error);
                            view.requestError("-1");
                        }
                    }
                });
        addDisposable(disposable);
    }

    /**
     * 统一请求：先用 function 转换数据，订阅时回调 onSubscribe（由调用方保存订阅）
     */
    public <T, R> void unifiedGetDataRequest(Observable<T> observable, Function<T, R> function, Consumer<Disposable> onSubscribe,
                                             Consumer<R> consumer, Consumer<Throwable> error) {
        // map comes before subscribeOn, so function runs on the io thread along with the request.
        // The Disposable is not tracked here, so the caller keeps it through onSubscribe in order
        // to cancel.
        observable.map(function)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(onSubscribe)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, error);
    }

    /**
     * 文件上传参数：普通参数 + 文件，文件上传进度回调 callback.onLoading
     */
    public List<MultipartBody.Part> requestParameter(HashMap<String, String> params, HashMap<String, File> files,
                                                     RetrofitCallback<String> callback) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // All text fields come first and all files after them; within each group the order follows
        // HashMap iteration. A null params or files map throws NullPointerException.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            parts.add(MultipartBody.Part.createFormData(entry.getKey(), entry.getValue()));
        }
        for (Map.Entry<String, File> entry : files.entrySet()) {
            File file = entry.getValue();
            // Every file is sent as application/octet-stream, whatever its real type, under its
            // own file name.
            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            parts.add(MultipartBody.Part.createFormData(entry.getKey(), file.getName(), new ProgressRequestBody(body, callback)));
        }
        return parts;
    }

    public boolean fileIsExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * 写出请求体时回调进度
     */
    private static class ProgressRequestBody extends RequestBody {

        private final RequestBody body;
        private final RetrofitCallback<String> callback;

        ProgressRequestBody(RequestBody body, RetrofitCallback<String> callback) {
            this.body = body;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink progressSink = Okio.buffer(new ForwardingSink(sink) {
                // written belongs to the sink created for this writeTo call, so if the body is
                // written again the count restarts at 0.
                long written = 0;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    // Bytes are counted only after super.write returns, so a failed write is never
                    // reported. The callback runs on OkHttp's writing thread; for a 1000-byte file
                    // the calls end with onLoading(1000, 1000).
                    written += byteCount;
                    if (callback != null) {
                        callback.onLoading(total, written);
                    }
                }
            });
            body.writeTo(progressSink);
            // Okio.buffer holds bytes in its own buffer, so without this flush the tail could miss
            // sink and the final progress call would be lost.
            progressSink.flush();
        }
    }
}
