/*
 * Presenter contract: takes a Context, collects RxJava Disposables for unDisposable to cancel
 * together, and has detach and start lifecycle hooks.
 */
package com.example.mvplibrary.mvpbase;

import android.content.Context;

import io.reactivex.disposables.Disposable;

public interface BasePresenter {

    void setContext(Context context);

    /**
     * 统一管理订阅
     */
    void addDisposable(Disposable disposable);

    /**
     * 取消订阅
     */
    void unDisposable();

    /**
     * 页面被回收时调用的方法
     */
    void detach();

    void start();

}
