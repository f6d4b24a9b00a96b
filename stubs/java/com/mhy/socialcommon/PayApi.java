// Stand-in for the com.mhy social/payment common module (not served here): only the members this
// app calls. Base of the payment entry points; results come back through OnPayListener.
package com.mhy.socialcommon;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class PayApi {

    public interface OnPayListener {
        void onPayOk();

        void onPayFail(String code, String message);
    }

    protected final Activity mActivity;
    protected final OnPayListener mListener;

    protected PayApi(Activity activity, OnPayListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    /** Answers on the main thread, later, the way a payment app's result comes back. */
    protected void postFail(final String code, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) mListener.onPayFail(code, message);
            }
        });
    }
}
