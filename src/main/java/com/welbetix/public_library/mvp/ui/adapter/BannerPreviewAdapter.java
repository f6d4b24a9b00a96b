/*
 * Shows a list of image URL strings as banner pages of zoomable PhotoView images, each inflated
 * from banner_img_pre. Long presses are forwarded to an optional LongClickCallBack along with the
 * pressed page's URL.
 */
package com.welbetix.public_library.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.R;
import com.example.mvplibrary.adapter.BannerImageHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.image_utils.imgSelected.PhotoView;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class BannerPreviewAdapter extends BannerAdapter<String, RecyclerView.ViewHolder> {

    private Context context;

    public BannerPreviewAdapter(Context context, List<String> datas) {
        super(datas);
        this.context = context;
    }


    /**
     * Optional and read at press time, so while it is null, long presses are simply not reported.
     */
    private LongClickCallBack longClickCallBack;

    public void setLongClickCallBack(LongClickCallBack longClickCallBack) {
        this.longClickCallBack = longClickCallBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
       // Every item gets this same layout whatever the view type, and onBindView depends on its
       // image being a PhotoView.
       return new BannerImageHolder(BannerUtils.getView(parent,R.layout.banner_img_pre));
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, String data, int position, int size) {

        BannerImageHolder holder1 = (BannerImageHolder) holder;
        ImageView v = holder1.imageView;

        PhotoView photoView = (PhotoView) v;
        // Set up on every bind, so a recycled holder is configured the same way for its new URL.
        photoView.enable();
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        GlideImgManager.glideLoader(holder.itemView.getContext(), data, photoView);
        // The listener captures this bind's URL. Returning false leaves the long press unconsumed,
        // so other touch handling on the view can still run.
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (longClickCallBack != null) {
                    longClickCallBack.longClick(data);
                }
                return false;
            }
        });

    }


    public interface LongClickCallBack {
        void longClick(String url);
    }
}
