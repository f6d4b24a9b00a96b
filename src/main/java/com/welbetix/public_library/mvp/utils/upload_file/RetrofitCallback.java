/*
 * Adapts Retrofit's Callback for uploads. Only 2xx responses go to onSuccess, others go to
 * onFailure carrying the HTTP message. onFailure stays abstract, and onLoading defaults to doing
 * nothing.
 */
package com.welbetix.public_library.mvp.utils.upload_file;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 上传回调：onLoading 回调上传进度（在上传线程中调用），onSuccess / onFailure 回调结果
 */
public abstract class RetrofitCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(call, response);
        } else {
            // A non-2xx reply, such as 500, reaches the same onFailure as a network error.
            onFailure(call, new Throwable(response.message()));
        }
    }

    public abstract void onSuccess(Call<T> call, Response<T> response);

    /**
     * 上传进度
     *
     * @param total    总大小
     * @param progress 已上传大小
     */
    public void onLoading(long total, long progress) {
    }
}
