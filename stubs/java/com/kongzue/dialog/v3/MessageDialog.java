// Stand-in for Kongzue DialogV3 (not served here): only the members this app calls.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

/**
 * 标题 + 内容 + 确定/取消两个按钮的对话框。确定按钮的监听返回 false 时对话框关闭，
 * 返回 true 时保持打开；取消按钮直接关闭。
 */
public class MessageDialog extends BaseDialog {

    private OnDialogButtonClickListener okButtonListener;

    private MessageDialog(AppCompatActivity activity) {
        super(activity);
    }

    public static MessageDialog show(AppCompatActivity activity, CharSequence title, CharSequence message,
                                     CharSequence okText, CharSequence cancelText) {
        final MessageDialog messageDialog = new MessageDialog(activity);
        // This stub shows a platform AlertDialog, so the style chosen in DialogSettings has no
        // effect here, unlike the library, which lays out its message dialog per style.
        final AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, null)
                .setNegativeButton(cancelText, null)
                .create();
        messageDialog.dialog = alertDialog;
        messageDialog.showDialog();
        // 按钮在 show 之后才存在；换掉默认的"点了就关"
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnDialogButtonClickListener listener = messageDialog.okButtonListener;
                if (listener == null || !listener.onClick(messageDialog, v)) {
                    messageDialog.doDismiss();
                }
            }
        });
        return messageDialog;
    }

    public MessageDialog setOkButton(OnDialogButtonClickListener listener) {
        this.okButtonListener = listener;
        return this;
    }
}
