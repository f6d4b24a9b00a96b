// Stand-in for Matisse (com.zhihu.matisse, not served here): only the members this app calls.
// Where a photo taken from the picker goes: isPublic puts it in the shared Pictures folder (and
// has it scanned), otherwise the app's own Pictures folder; authority is the app's FileProvider
// handed to the camera; directory is a sub folder (or an absolute path).
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public CaptureStrategy(boolean isPublic, String authority) {
        this(isPublic, authority, null);
    }

    public CaptureStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
