/*
 * Rejects GIF files in the Matisse picker whose pixel width or height is below the configured
 * minimum, or whose byte length exceeds the maximum. It returns the message to show as the reason,
 * and a null return lets the file through.
 */
package com.example.mvplibrary.utils.image_utils.matisse;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.zhihu.matisse.filter.Filter;

import java.io.File;

/**
 * Matisse 的 gif 过滤：gif 的宽高不能小于最小值，文件不能超过 maxSize 字节；其它图片不过滤
 */
public class GifSizeFilter extends Filter {

    private final int mMinWidth;
    private final int mMinHeight;
    private final int mMaxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }

    @Override
    public String filter(Context context, String path) {
        // A null path or one without a ".gif" ending (checked case-insensitively) passes every
        // check.
        if (path == null || !path.toLowerCase().endsWith(".gif")) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding only the bounds reads the image dimensions without allocating pixels. If
        // decoding fails, outWidth and outHeight are -1, so the size check below rejects the file
        // whenever the minimums are zero or more.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth < mMinWidth || options.outHeight < mMinHeight) {
            return "图片尺寸太小";
        }
        // Runs only after the dimension check, so a file that is both too small and too large
        // reports the size message.
        if (new File(path).length() > mMaxSize) {
            return "图片大小不能超过" + mMaxSize / K / K + "M";
        }
        return null;
    }
}
