// Stand-in for Matisse (com.zhihu.matisse, not served here): only the members this app calls.
// Loads one grid thumbnail (about resize x resize pixels) of the image at uri into imageView.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadThumbnail(Context context, int resize, ImageView imageView, Uri uri);
}
