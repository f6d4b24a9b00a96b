/*
 * Maps a network or parsing Throwable to a user-facing message by checking its type in order, logs
 * the result through L and returns the message.
 */
package com.example.mvplibrary.retroft;

import com.example.mvplibrary.utils.debug_util.L;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 网络请求异常统一处理：记录日志并返回可提示给用户的文字
 */
public class ExceptionHelper {

    public static String handleException(Throwable e) {
        String error;
        if (e instanceof SocketTimeoutException) {
            error = "网络连接超时，请稍后重试";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            error = "网络连接异常，请检查网络";
        } else if (e instanceof HttpException) {
            // The HTTP status goes into the text; for example, a 500 reply gives the server-error
            // message ending in (500).
            error = "服务器异常(" + ((HttpException) e).code() + ")";
        } else if (e instanceof JsonParseException) {
            error = "数据解析错误";
        } else {
            error = "请求失败，请稍后重试";
        }
        L.i("请求异常：" + error + " " + e);
        return error;
    }
}
