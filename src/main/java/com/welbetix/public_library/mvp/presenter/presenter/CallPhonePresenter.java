/*
 * Confirms with the user before dialing a number. After the user taps yes, it requests the
 * CALL_PHONE permission through RxPermissions and places the call directly. An empty number stops
 * early with a toast, and a refused permission shows another toast. The view hears of success only
 * while it is still attached.
 */
package com.welbetix.public_library.mvp.presenter.presenter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.welbetix.public_library.R;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.presenter.contact.CallPhoneContact;
import com.example.mvplibrary.dialog.DialogBuilder;
import com.example.mvplibrary.utils.debug_util.T;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class CallPhonePresenter extends BasePresenterImpl<CallPhoneContact.view> implements CallPhoneContact.presenter {


    public CallPhonePresenter(CallPhoneContact.view view) {
        super(view);
    }

    @Override
    public void callPhone(final Context mContext, final String phone, final RxPermissions rxPermissions) {
        // TextUtils.isEmpty is true for both null and an empty string, so either case shows the
        // phone error and no dialog opens.
        if (TextUtils.isEmpty(phone)) {
            T.showShort(mContext.getString(R.string.phone_error));
            return;
        }
        DialogBuilder builder = new DialogBuilder(mContext);
        // The format string's placeholder receives the number, so the user sees exactly what will
        // be dialed.
        String messge = String.format(mContext.getResources().getString(R.string.do_you_want_to_dial_this_number), phone);
        android.app.Dialog build = builder.message(messge).sureText(mContext.getString(R.string.dialog_yes)).cancelText(mContext.getString(R.string.dialog_no)).setSureOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission prompt appears only after the user taps yes, so choosing no in
                // the dialog never triggers a system request.
                rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // ACTION_CALL dials at once without the dialer's own screen, which is
                            // why the permission must be granted first; FLAG_ACTIVITY_NEW_TASK
                            // lets mContext be a non-activity context.
                            Intent mIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(mIntent);
                            // The grant arrives asynchronously, and the view may have been
                            // detached by then.
                            if (isViewAttached()){
                                view.callPhoneSuccess();
                            }
                        } else {
                            T.showShort(mContext.getString(R.string.get_power_refuse));
                        }
                    }
                });
            }
        }).build();
        build.show();

    }


}
