/*
 * Builds the quit-app confirmation dialog. It hands the CustomDialog style and a freshly inflated
 * dialog_quit_app view to AllReadDialogBuilder, which supplies every behaviour.
 */
package com.welbetix.public_library.mvp.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import com.welbetix.public_library.R;

/**
 * 功能：退出应用确认的 dialog，与 AllReadDialogBuilder 相同，只是提示内容不同。<br>
 * e.g.
 * new QuitAppDialogBuilder(context).setSureOnClickListener(sureListener).build().show();
 */
public class QuitAppDialogBuilder extends AllReadDialogBuilder {

    public QuitAppDialogBuilder(Context context) {
        // Inflating with a null parent drops the layout_ attributes of the layout's root view.
        super(context, R.style.CustomDialog, LayoutInflater.from(context).inflate(R.layout.dialog_quit_app, null));
    }
}
