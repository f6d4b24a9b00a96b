/*
 * Thin static wrappers over Glide that load a URL into an ImageView, optionally reporting success
 * or failure to a RequestListener.
 */
package com.example.mvplibrary.utils.image_utils.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;

/**
 * Glide 加载图片
 */
public class GlideImgManager {

    public static void glideLoader(Context context, String url, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(url).into(imageView);
    }

    public static void glideLoader(Context context, String url, ImageView imageView, RequestListener<Drawable> listener) {
        Glide.with(context).load(url).listener(listener).into(imageView);
    }
}
