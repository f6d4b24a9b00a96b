/*
 * A WebView subclass with the code and XML-inflation constructors, so it can be declared in
 * layouts; it adds no behaviour of its own.
 */
package com.example.yao12345.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 页面中显示富文本 / 网页的 WebView，设置见 AssistUtils.initWebView
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
