/*
 * Keeps the StandardGSYVideoPlayer found by id player in a RecyclerView row, so a video banner
 * item can be bound after a single lookup when the holder is created.
 */
package com.example.mvplibrary.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.mvplibrary.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class BannerVideoHolder extends RecyclerView.ViewHolder {
    public StandardGSYVideoPlayer player;
    public BannerVideoHolder(View itemView) {
        super(itemView);
        player = (StandardGSYVideoPlayer) itemView.findViewById(R.id.player);
    }
}
