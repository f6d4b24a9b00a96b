/*
 * Passes both constructors, for code and for layout inflation, straight to RelativeLayout and adds
 * no behaviour of its own.
 */
package com.example.mvplibrary.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 可嵌套使用的 RelativeLayout
 */
public class NestRelativeLayout extends RelativeLayout {

    public NestRelativeLayout(Context context) {
        super(context);
    }

    public NestRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
