/*
 * Shows a list of notices one at a time in a ViewFlipper, each as its own TextView. The fixed
 * interval and the slide animations are set in the constructor, startWithList replaces the
 * content, and flipping starts only when startFlipping is called.
 */
package com.example.mvplibrary.view.textview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 垂直滚动的公告：startWithList 设置内容，startFlipping 开始每3秒向上翻一条
 */
public class MarqueeView extends ViewFlipper {

    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Advances every 3000 ms once flipping is running.
        setFlipInterval(INTERVAL);
        // The values are fractions of the view's own height: the new notice enters from one height
        // below, and the old one leaves to one height above, each over 500 ms.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    /**
     * 每条内容一个 TextView，替换原有内容
     */
    public void startWithList(List<String> notices) {
        // Stops any running flip before replacing the views. Flipping is not restarted here, so
        // the caller calls startFlipping again.
        stopFlipping();
        removeAllViews();
        for (String notice : notices) {
            TextView textView = new TextView(getContext());
            textView.setText(notice);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setTextSize(13);
            // Long notices are cut to two lines and end with an ellipsis.
            textView.setMaxLines(2);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            addView(textView);
        }
    }
}
