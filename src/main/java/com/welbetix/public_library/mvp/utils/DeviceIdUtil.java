/*
 * Returns the platform's ANDROID_ID setting for this device, read through the Context's
 * ContentResolver.
 */
package com.welbetix.public_library.mvp.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备唯一标识
 */
public class DeviceIdUtil {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
