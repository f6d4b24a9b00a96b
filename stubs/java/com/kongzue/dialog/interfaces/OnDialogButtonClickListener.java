// Stand-in for Kongzue DialogV3 (not served here): only the members this app calls.
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

public interface OnDialogButtonClickListener {
    /** 返回 true 时弹窗保持打开，false 时点击后关闭 */
    boolean onClick(BaseDialog baseDialog, View v);
}
