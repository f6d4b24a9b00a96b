/*
 * Passes both constructors, for code and for layout inflation, straight to FrameLayout and adds no
 * behaviour of its own.
 */
package com.example.mvplibrary.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 可嵌套使用的 FrameLayout
 */
public class NestFrameLayout extends FrameLayout {

    public NestFrameLayout(Context context) {
        super(context);
    }

    public NestFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
