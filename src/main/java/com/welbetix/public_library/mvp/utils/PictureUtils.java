/*
 * Shrinks image sizes for share thumbnails and encodes a Bitmap to JPEG bytes.
 */
package com.welbetix.public_library.mvp.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享缩略图处理
 */
public class PictureUtils {

    /** 缩略图最长边 */
    private static final int THUMB_SIZE = 150;

    /**
     * 按原图比例计算缩略图宽高，最长边为 THUMB_SIZE
     */
    public static int[] BitmapProportionWH(int width, int height) {
        // Example: 300×200 gives {150, 100}. 1000×2 gives 0 from integer division, raised to 1. A
        // 0×0 input divides by zero.
        if (width >= height) {
            return new int[]{THUMB_SIZE, Math.max(1, THUMB_SIZE * height / width)};
        }
        return new int[]{Math.max(1, THUMB_SIZE * width / height), THUMB_SIZE};
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Quality is 85 of 100. Recycling comes after compress, because a recycled Bitmap can no
        // longer be encoded.
        bmp.compress(Bitmap.CompressFormat.JPEG, 85, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
