// Stand-in for Matisse (com.zhihu.matisse, not served here): only the members this app calls.
// The file kinds the picker can list, known by file extension.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg", "jpg", "jpeg"),
    PNG("image/png", "png"),
    GIF("image/gif", "gif"),
    BMP("image/x-ms-bmp", "bmp"),
    WEBP("image/webp", "webp");

    private final String mMimeTypeName;
    private final String[] mExtensions;

    MimeType(String mimeTypeName, String... extensions) {
        mMimeTypeName = mimeTypeName;
        mExtensions = extensions;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    /** True if the file name ends with one of this type's extensions. */
    public boolean matches(String fileName) {
        String name = fileName.toLowerCase(Locale.ROOT);
        for (String ext : mExtensions) {
            if (name.endsWith("." + ext)) return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return mMimeTypeName;
    }
}
