/*
 * Gives Matisse a thumbnail loader that decodes the picked Uri through Glide as a bitmap, scales
 * it to a resize-by-resize square with center cropping, and puts it into the given ImageView.
 */
package com.example.mvplibrary.utils.image_utils.matisse;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * Matisse 使用 Glide 4 加载缩略图
 */
public class Glide4Engine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, ImageView imageView, Uri uri) {
        Glide.with(context).asBitmap().load(uri).override(resize, resize).centerCrop().into(imageView);
    }
}
