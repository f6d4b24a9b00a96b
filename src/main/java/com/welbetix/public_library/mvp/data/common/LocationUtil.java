/*
 * Keeps the last known longitude, latitude and address in static fields backed by SPUtils storage,
 * so a value set once is still there after a restart. Each getter returns the cached value unless
 * it still holds its unset marker (-1 for coordinates, an empty string for the address), and
 * otherwise reloads from storage and caches what it reads. Setters write both cache and storage,
 * and quitData clears both.
 */
package com.welbetix.public_library.mvp.data.common;

import android.text.TextUtils;

import com.example.mvplibrary.utils.data_utils.SPUtils;

/**
 * 定位相关utils
 */

public class LocationUtil {
    /**
     * Marker for no coordinate; the setters refuse it, so a coordinate equal to -1 is never
     * stored, and the getters keep rereading storage while the cache holds it.
     */
    public static double INIT_LOCATION_DATA = -1;

    private static double longitude = INIT_LOCATION_DATA;// 经度

    private static double latitude = INIT_LOCATION_DATA; // 纬度

    private static String address = ""; // 位置信息

    private static String FILE_LONGTTUDE_INFO = "file_longitude_info";
    private static String FILE_LATITUDE_INFO = "file_latitude_info";
    private static String FILE_ADDRESS_INFO = "file_address_info";

    public static double getLongitude() {
        if (longitude != INIT_LOCATION_DATA) {
            return longitude;
        }
        longitude = SPUtils.getDouble(FILE_LONGTTUDE_INFO, INIT_LOCATION_DATA);
        return longitude;
    }

    public static double getLatitude() {
        if (latitude != INIT_LOCATION_DATA) {
            return latitude;
        }
        latitude = SPUtils.getDouble(FILE_LATITUDE_INFO, INIT_LOCATION_DATA);
        return latitude;
    }

    public static String getAddress() {
        if (!TextUtils.isEmpty(address)) {
            return address;
        }
        address = SPUtils.getString(FILE_ADDRESS_INFO);
        return address;
    }

    public static void setLatitude(double latitude) {
        if (latitude != INIT_LOCATION_DATA) {
            LocationUtil.latitude = latitude;
            SPUtils.putDouble(FILE_LATITUDE_INFO, LocationUtil.latitude);
        }
    }

    public static void setLongitude(double longitude) {
        if (longitude != INIT_LOCATION_DATA) {
            LocationUtil.longitude = longitude;
            SPUtils.putDouble(FILE_LONGTTUDE_INFO, LocationUtil.longitude);
        }
    }

    public static void setAddress(String address) {
        if (!TextUtils.isEmpty(address)) {
            LocationUtil.address = address;
            SPUtils.putString(FILE_ADDRESS_INFO, LocationUtil.address);
        }
    }

    //退出时候清空信息
    public static void quitData() {
        SPUtils.remove(FILE_LONGTTUDE_INFO);
        SPUtils.remove(FILE_LATITUDE_INFO);
        SPUtils.remove(FILE_ADDRESS_INFO);
        // Resetting the cache to the markers makes the next getter read storage again, which no
        // longer holds the removed keys.
        longitude = latitude = INIT_LOCATION_DATA;
        address = "";
    }

}
