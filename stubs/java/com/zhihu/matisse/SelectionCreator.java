// Stand-in for Matisse (com.zhihu.matisse, not served here): only the members this app calls.
// Collects the settings of one pick and starts the picker with forResult.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

public final class SelectionCreator {
    private final Matisse mMatisse;
    private final SelectionSpec mSpec;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        mSpec = SelectionSpec.reset();
        mSpec.mimeTypes = mimeTypes;
    }

    /** true: chosen cells show their order number; false: a check mark. */
    public SelectionCreator countable(boolean countable) {
        mSpec.countable = countable;
        return this;
    }

    public SelectionCreator maxSelectable(int max) {
        mSpec.maxSelectable = Math.max(1, max);
        return this;
    }

    /** Wished width of a grid cell in pixels. */
    public SelectionCreator gridExpectedSize(int size) {
        mSpec.gridExpectedSize = size;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        mSpec.orientation = orientation;
        return this;
    }

    /** Adds a "take a photo" cell to the grid. */
    public SelectionCreator capture(boolean capture) {
        mSpec.capture = capture;
        return this;
    }

    /** Opens the camera straight away, without the grid. */
    public SelectionCreator onlyCapture(boolean onlyCapture) {
        mSpec.onlyCapture = onlyCapture;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy strategy) {
        mSpec.captureStrategy = strategy;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine engine) {
        mSpec.imageEngine = engine;
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        mSpec.filters.add(filter);
        return this;
    }

    /** Thumbnail size as a share of the cell size. */
    public SelectionCreator thumbnailScale(float scale) {
        mSpec.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator theme(int themeId) {
        mSpec.themeId = themeId;
        return this;
    }

    public void forResult(int requestCode) {
        Activity activity = mMatisse.getActivity();
        activity.startActivityForResult(new Intent(activity, MatisseActivity.class), requestCode);
    }
}
