/*
 * Writes a Bitmap as a PNG into FilePathUtil's image download directory and asks the media scanner
 * to index it.
 */
package com.example.mvplibrary.utils.image_utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件操作
 */
public class FileManipulationUtils {

    /**
     * 把图片保存为 png 文件（图片下载目录）并通知媒体库扫描
     *
     * @return 文件路径，失败返回""
     */
    public static String saveBtitmapToGallery(Context context, Bitmap bitmap) {
        File dir = new File(FilePathUtil.getImageDowbloadSavePath());
        dir.mkdirs();
        // The file name is the current time in milliseconds plus .png.
        File file = new File(dir, System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            return "";
        }
        // The scan is requested only after the stream has closed without an IOException.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        return file.getAbsolutePath();
    }
}
