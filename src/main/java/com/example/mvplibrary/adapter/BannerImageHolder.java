/*
 * Holds the ImageView with id image from an inflated banner row, so a RecyclerView adapter can
 * bind it without repeated lookups.
 */
package com.example.mvplibrary.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.mvplibrary.R;

public class BannerImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public BannerImageHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.image);
    }
}
