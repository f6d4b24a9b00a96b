/*
 * Base activity for requesting an SMS-style verification code for an 11-digit phone number.
 * Subclasses bind mEtPhone and mTvGetCode in findView and send the request in startGetCodeRequest,
 * then report back through getCodeSuccess or getCodeFail. On success a Handler runs a one-second
 * countdown that keeps the remaining seconds in the button's tag, starting at 60. While it runs,
 * the button takes the disabled background and text color and the clickable flag blocks
 * getCode(EditText). When it reaches zero, the normal look and flag are restored.
 */
package com.welbetix.public_library.mvp.ui.activity.base;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welbetix.public_library.R;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.view_and_string_utils.FiltersUtils;

public abstract class GetCodeBaseActivity<P extends BasePresenter> extends BaseActivity<P> {
    protected EditText mEtPhone;
    protected TextView mTvGetCode;
    protected P codePresenter;

    protected int doNotClickBackgroundResource = R.drawable.rectangle_gray04_no_line_radius_20dp;
    protected int backgroundResource = R.color.transparent;

    /**
     * These hold the button padding, which is reapplied on every tick because changing the
     * background resource can reset a view's padding.
     */
    private int left, top, right, bottom;
    protected int colorId = R.color.red;
    protected int doNotClickColorId = R.color.white;

    /**
     * isLocking reports whether a countdown is running; clickable is the flag that
     * getCode(EditText) actually checks.
     */
    private boolean isLocking = false;
    protected boolean clickable = true;

    public abstract P initCodePresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so mContext is ready when the presenter receives it.
        codePresenter = initCodePresenter();
        if (codePresenter != null) codePresenter.setContext(mContext);
    }

    @Override
    protected void initView() {
        // The padding is 7dp horizontal and 3dp vertical, converted to pixels once per initView;
        // the setters below can override it.
        left = DensityUtils.dp2px(mContext, 7);
        top = DensityUtils.dp2px(mContext, 3);
        right = DensityUtils.dp2px(mContext, 7);
        bottom = DensityUtils.dp2px(mContext, 3);
        findView();
        // The tag must start at 60: the countdown reads it as the seconds left and treats 60 as
        // its first tick.
        if (mTvGetCode != null) mTvGetCode.setTag(60);
        if (mEtPhone != null) setEditTextInputFilter(mEtPhone);
    }

    protected abstract void findView();

    @Override
    public P initPresenter() {
        return null;
    }

    protected void setEditTextInputFilter(EditText editText) {
        FiltersUtils.noInputSpaces(editText);
    }

    protected void getCode(String phone) {
        // Unlike the EditText overload, this one ignores the clickable flag and only checks for
        // exactly 11 characters.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            T.showShort("手机号码错误");
            return;
        }
        startGetCodeRequest(phone);
    }

    protected abstract void startGetCodeRequest(String phone);

    protected void getCode(EditText editText) {
        if (!clickable) return;
        if (TextUtils.isEmpty(editText.getText().toString()) || editText.getText().toString().length() != 11) {
            T.showShort(getString(R.string.notice_input_phone_eorr));
            return;
        }
        startGetCodeRequest(editText.getText().toString());
    }

    protected void getCodeSuccess() {
        T.showShort(getString(R.string.get_code_success));
        // Removing pending callbacks first prevents two countdowns from ticking on the same
        // button. The first tick fires one second later.
        mHandler.removeCallbacks(runnable);
        mHandler.postDelayed(runnable, 1000);
        restGetCodeButton();
    }

    protected void getCodeFail() {
        restGetCodeButton();
    }

    protected void restGetCodeButton() {
        // This re-enables the view itself; repeat requests during the countdown are held back by
        // the clickable field instead.
        if (mTvGetCode != null) mTvGetCode.setClickable(true);
    }

    Handler mHandler = new Handler();

    // 每秒倒计时一次，剩余秒数保存在按钮的 tag 中
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (mTvGetCode == null) {
                return;
            }
            int time = (int) mTvGetCode.getTag();
            // Only the first tick sees 60, so this is where further code requests get blocked.
            if (time == 60) {
                clickable = false;
            }
            // Each tick from 60 shows the seconds left (59, 58 and so on down to 0) and schedules
            // the next tick. The tick that finds 0 takes the else branch and stops rescheduling.
            if (time > 0) {
                time--;
                mTvGetCode.setTag(time);
                mTvGetCode.setText(getString(R.string.get_code_time, time));
                mTvGetCode.setBackgroundResource(doNotClickBackgroundResource);
                mTvGetCode.setPadding(left, top, right, bottom);
                mHandler.postDelayed(runnable, 1000);
                mTvGetCode.setTextColor(ContextCompat.getColor(mContext, doNotClickColorId));
                isLocking = true;
            } else {
                // Putting the tag back to 60 lets the next successful request start a full
                // countdown.
                mTvGetCode.setText(R.string.get_code);
                mTvGetCode.setTag(60);
                mTvGetCode.setBackgroundResource(backgroundResource);
                mTvGetCode.setPadding(left, top, right, bottom);
                mTvGetCode.setTextColor(ContextCompat.getColor(mContext, colorId));
                isLocking = false;
                clickable = true;
            }

        }
    };

    public void setDoNotClickBackgroundResource(int doNotClickBackgroundResource) {
        this.doNotClickBackgroundResource = doNotClickBackgroundResource;
    }

    public void setBackgroundResource(int backgroundResource) {
        this.backgroundResource = backgroundResource;
    }


    public void setLeft(int left) {
        this.left = left;
    }


    public void setTop(int top) {
        this.top = top;
    }


    public void setRight(int right) {
        this.right = right;
    }


    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public void setDoNotClickColorId(int doNotClickColorId) {
        this.doNotClickColorId = doNotClickColorId;
    }

    public boolean isLocking() {
        return isLocking;
    }

    public void setLocking(boolean locking) {
        isLocking = locking;
    }

    @Override
    protected void onDestroy() {
        if (codePresenter != null) {
            codePresenter.detach();
            codePresenter = null;
        }
        // Removing the callback keeps any countdown tick from running against a destroyed
        // activity.
        mHandler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
