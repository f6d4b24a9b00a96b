// Stand-in for Matisse (com.zhihu.matisse, not served here): the settings of the current pick, set by
// SelectionCreator and read by MatisseActivity (objects such as the engine can't travel in an Intent).
package com.zhihu.matisse.internal.entity;

import android.content.pm.ActivityInfo;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionSpec {
    private static SelectionSpec sInstance = new SelectionSpec();

    public Set<MimeType> mimeTypes = MimeType.ofImage();
    public boolean countable;
    public int maxSelectable = 1;
    public int gridExpectedSize;
    public int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    public boolean capture;
    public boolean onlyCapture;
    public CaptureStrategy captureStrategy;
    public ImageEngine imageEngine;
    public final List<Filter> filters = new ArrayList<>();
    public float thumbnailScale = 0.5f;
    public int themeId;

    public static SelectionSpec getInstance() {
        return sInstance;
    }

    public static SelectionSpec reset() {
        sInstance = new SelectionSpec();
        return sInstance;
    }
}
