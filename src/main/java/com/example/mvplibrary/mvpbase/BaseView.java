/*
 * Callbacks a view offers presenters: error messages, showing and dismissing a loading dialog, and
 * not-logged-in handling.
 */
package com.example.mvplibrary.mvpbase;

public interface BaseView {

  /*接口请求出错调用*/
    void requestError(String errorMsg);

    /** 获取网络数据时候调用 */
    void showLoadingDialog(String showText, boolean isCanCancel);

    /** 网络获取数据结束后调用 */
    void dismissLoadingDialog();

    /** 账户未登录时调用 */
    void unLogin();


}
