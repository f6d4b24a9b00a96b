/*
 * Feeds a list of BannerModel pages to a banner view, inflating banner_img_common for each page.
 * On bind, Glide loads the page's URL into the holder's imageView.
 */
package com.example.yao12345.mvp.ui.adapter.banner;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.example.mvplibrary.adapter.BannerImageHolder;
import com.example.yao12345.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerImageCommonAdapter extends BannerAdapter<BannerModel, BannerImageHolder> {

    public BannerImageCommonAdapter(List<BannerModel> datas) {
        super(datas);
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        BannerImageHolder holder = new BannerImageHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.banner_img_common, parent, false));
        return holder;
    }

    @Override
    public void onBindView(BannerImageHolder holder, BannerModel data, int position, int size) {
        // The request is bound to the item view, so a recycled page's earlier load is replaced by
        // this one.
        Glide.with(holder.itemView)
                .load(data.getUrl())
                .into(holder.imageView);
    }
}
