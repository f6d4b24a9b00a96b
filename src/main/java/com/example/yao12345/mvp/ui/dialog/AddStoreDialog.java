/*
 * Acts as both a view click listener and a text watcher and holds a Dialog reference; each of its
 * four callback bodies is empty, so registered events produce no effect.
 */
package com.example.yao12345.mvp.ui.dialog;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class AddStoreDialog implements View.OnClickListener, TextWatcher {
    private Dialog mDialog;
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
