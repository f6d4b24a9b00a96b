/*
 * Passes a Bitmap and its needRecycle flag on to the shared library's PictureUtils, which converts
 * it to a byte array.
 */
package com.example.yao12345.mvp.utils;

import android.graphics.Bitmap;

import com.welbetix.public_library.mvp.utils.PictureUtils;

/**
 * 图片工具（微信分享缩略图）
 */
public class PicUtils {

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        return PictureUtils.bmpToByteArray(bmp, needRecycle);
    }
}
