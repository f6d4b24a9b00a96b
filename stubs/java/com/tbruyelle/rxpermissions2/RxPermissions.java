// Stand-in for RxPermissions (not served here): only the members this app calls.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * 运行时权限。订阅 request(...) 时检查权限：全部已授予发出 true；否则通过 Activity 向系统
 * 申请缺少的权限，并发出此刻的授予状态（false）。用户在系统弹窗里同意后，再次请求即得到 true。
 * 可在 Activity/Fragment 构造时创建，真正用到 Activity 是在订阅时。
 */
public class RxPermissions {

    private static final int REQUEST_CODE = 42;

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /** 发出一个值：所有权限都已授予时为 true */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Activity host = activity != null ? activity : fragment.requireActivity();
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(host, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    return true;
                }
                ActivityCompat.requestPermissions(host, missing.toArray(new String[0]), REQUEST_CODE);
                // Unlike RxPermissions, which emits only after the user answers the system dialog,
                // this stub emits false at once, so the permission shows up as granted only on a
                // later request.
                return false;
            }
        });
    }
}
