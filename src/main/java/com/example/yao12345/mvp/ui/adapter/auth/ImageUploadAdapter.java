/*
 * Binds a list of ImageUploadModel entries into item_upload_images rows, loading each entry's URL
 * into an image with GlideImgManager and putting its name into a text view. The nested ViewHolder
 * looks up both views once when a row is created, so convert only fills them.
 */
package com.example.yao12345.mvp.ui.adapter.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.ImageUploadModel;

public class ImageUploadAdapter extends BaseQuickAdapter<ImageUploadModel, ImageUploadAdapter.ViewHolder> {

    public ImageUploadAdapter() {
        super(R.layout.item_upload_images);
    }

    @Override
    protected void convert(ViewHolder holder, ImageUploadModel bean) {
        // When the bean is empty nothing is set, so a reused row keeps the image and name it
        // showed before.
        if (ObjectUtils.isNotEmpty(bean)){
            GlideImgManager.glideLoader(mContext, bean.getUrl(), holder.iv_img);
            ViewSetTextUtils.setTextViewText(holder.tv_name, bean.getName());
        }
    }

    /**
     * Holds the image and name views, found once per inflated row so convert does not search the
     * view tree again.
     */
    public static class ViewHolder extends BaseViewHolder{
        private ImageView iv_img;
        private TextView tv_name;

        public ViewHolder(View view) {
            super(view);
            iv_img = view.findViewById(R.id.iv_img);
            tv_name = view.findViewById(R.id.tv_name);
        }
    }
}
