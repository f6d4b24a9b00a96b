/*
 * Reports soft-keyboard show and hide for an activity by watching global layout changes on the
 * first child of its content view. Each time, it compares the height of the visible window frame
 * with the root view's height. assistActivity creates an instance that stays alive only through
 * the registered layout listener. Callbacks fire only when the visible height changes, so repeated
 * layouts at the same height report nothing.
 */
package com.example.yao12345.mvp.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 类的用途：解决键盘遮挡EditText的bug
 */
public class GoodsDetailsKeyboardShelterEditTextBugUtil {
    private View mChildOfContent;
    private int usableHeightPrevious;
    private int viewTop;
    private KeyboardListener mKeyboardListener;

    public static void assistActivity(Activity activity, int viewTop, KeyboardListener keyboardListener) {
        new GoodsDetailsKeyboardShelterEditTextBugUtil(activity, viewTop, keyboardListener);
    }

    private GoodsDetailsKeyboardShelterEditTextBugUtil(Activity activity, int viewTop, KeyboardListener keyboardListener) {
        this.viewTop = viewTop;
        this.mKeyboardListener = keyboardListener;
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        // The listener is never removed, so it keeps running for as long as this view tree exists.
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        possiblyResizeChildOfContent();
                    }
                });
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // usableHeightPrevious starts at 0, so the first layout pass always reports show or hide.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView()
                    .getHeight();
            int heightDifference = usableHeightSansKeyboard
                    - usableHeightNow;
            usableHeightPrevious = usableHeightNow;

            int distanceToBottom = Math.abs(viewTop - (usableHeightSansKeyboard - heightDifference));
            // The keyboard counts as shown when it covers more than a quarter of the root height.
            // For example, a root of 2000 and a visible height of 1200 give a difference of 800,
            // which is above 500, so showKeyboard(1200) is called.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // 键盘出现了
                if (mKeyboardListener != null) {
                    mKeyboardListener.showKeyboard(usableHeightNow);
                }

            } else {
                // 键盘隐藏
                if (mKeyboardListener != null) {
                    mKeyboardListener.hideKeyboard();
                }
            }
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Visible height is the part of the window not covered by the status bar or the keyboard,
        // taken from the display frame.
        return (r.bottom - r.top);
    }

    public interface KeyboardListener {
        void showKeyboard(int hei);

        void hideKeyboard();
    }
}
