/*
 * Sets up, from one init call, a FileProvider authority and four directories under the app's
 * external files directory, falling back to the internal files directory when getExternalFilesDir
 * returns null. Static getters hand them out.
 */
package com.example.mvplibrary.utils.image_utils;

import android.content.Context;

import java.io.File;

/**
 * 应用文件的保存路径，需先在 Application 中 initMatissePath
 * 目录都在应用自己的外部存储目录下（没有时用内部 files 目录），路径以"/"结尾
 */
public class FilePathUtil {

    //拍照使用的 FileProvider authority
    private static String matisseAuthority;
    //拍照图片的相对目录
    private static final String MATISSE_DIRECTORY = "photo";

    private static String imageCompressSavePath;
    private static String apkSavePath;
    private static String imageDowbloadSavePath;
    private static String otherFilePath;

    public static void initMatissePath(Context context) {
        // The authority is the package name plus .fileprovider, and a FileProvider lookup works
        // only if the manifest declares the same authority.
        matisseAuthority = context.getPackageName() + ".fileprovider";
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        imageCompressSavePath = mkdirs(root, "compress");
        apkSavePath = mkdirs(root, "apk");
        imageDowbloadSavePath = mkdirs(root, "image");
        otherFilePath = mkdirs(root, "other");
    }

    private static String mkdirs(File root, String name) {
        File dir = new File(root, name);
        dir.mkdirs();
        // The trailing separator lets callers append a file name directly, as in getApkSavePath()
        // + name.
        return dir.getAbsolutePath() + File.separator;
    }

    public static String getMatisseAuthority() {
        return matisseAuthority;
    }

    public static String getMatisseDirectory() {
        return MATISSE_DIRECTORY;
    }

    /**
     * These path getters return null until initMatissePath has run.
     */
    public static String getImageCompressSavePath() {
        return imageCompressSavePath;
    }

    public static String getApkSavePath() {
        return apkSavePath;
    }

    public static String getImageDowbloadSavePath() {
        return imageDowbloadSavePath;
    }

    public static String getOtherFilePath() {
        return otherFilePath;
    }
}
