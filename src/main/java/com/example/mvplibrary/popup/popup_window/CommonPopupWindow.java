/*
 * PopupWindow built through a nested Builder, which collects the content view, the size and an
 * optional click listener and then calls the private constructor in create().
 */
package com.example.mvplibrary.popup.popup_window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 通用 PopupWindow，通过 Builder 创建：
 * new CommonPopupWindow.Builder(activity).setView(view).setWidthAndHeight(w, h).create()
 * 点击外侧或返回键关闭。
 */
public class CommonPopupWindow extends PopupWindow {

    private CommonPopupWindow(View contentView, int width, int height) {
        // The last argument makes the popup focusable, so it receives the back key and closes on
        // it.
        super(contentView, width, height, true);
        // A non-null background is what lets PopupWindow dismiss on outside touches, and a
        // transparent one adds no visible frame.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public static class Builder {

        private final Context context;
        private View view;
        private int width;
        private int height;
        private View.OnClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 弹窗的内容View
         */
        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * Sizes are passed to the PopupWindow as they are; without this call both stay 0.
         */
        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * 内容View的点击监听，null 时不设置
         */
        public Builder setViewOnclickListener(View.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public CommonPopupWindow create() {
            // The listener is set on the view at create() time, not when setViewOnclickListener is
            // called.
            if (listener != null) {
                view.setOnClickListener(listener);
            }
            return new CommonPopupWindow(view, width, height);
        }
    }
}
