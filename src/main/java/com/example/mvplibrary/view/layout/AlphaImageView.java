/*
 * Dims an ImageView to half opacity while it is pressed.
 */
package com.example.mvplibrary.view.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 按下时半透明的 ImageView
 */
public class AlphaImageView extends AppCompatImageView {

    public AlphaImageView(Context context) {
        super(context);
    }

    public AlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Releasing sets the alpha to 1, which replaces any alpha set elsewhere.
        setAlpha(pressed ? 0.5f : 1f);
    }
}
