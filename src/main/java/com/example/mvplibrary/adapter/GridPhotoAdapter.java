/*
 * Feeds a grid of chosen image paths, optionally followed by an add tile, for picking or uploading
 * pictures. getCount and getItemViewType decide whether the add tile takes the slot after the last
 * path. getView inflates either that tile or a photo cell whose taps report choose, reset or
 * delete to a ChooseCallBack, along with the position and the tag from setTag. setOperation
 * switches whether those cells take clicks, and maxImageSize caps the number of cells.
 */
package com.example.mvplibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.mvplibrary.R;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;

/**
 * 该adapter是用于提供gridView上传图片或者视图的中介
 */

public class GridPhotoAdapter extends BaseListAdapter<String>{

    int  maxImageSize   = 3;
    private boolean isShowAdd        = true;// 是否显示添加按钮
    /**
     * Passed back unchanged in every callback, so one callback can tell several grids apart.
     */
    private int     tag              = 0;
    private boolean mOperation       = true;// 是否可以编辑

    private static final int TYPE_SHOW_ADD = 0;
    private static final int TYPE_NO_SHOW_ADD = 1;

    /**
     * 最多显示的图片
     *
     * @param maxImageSize
     */
    public void setMaxImageSize(int maxImageSize) {
        this.maxImageSize = maxImageSize;
    }

    public GridPhotoAdapter(Context context) {
        this.context = context;
    }

    /**
     * 标记
     *
     * @param tag
     */
    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * 标记操作与否
     *
     * @param mOperation
     */
    public void setOperation(boolean mOperation) {
        this.mOperation = mOperation;
    }

    /**
     * 接口
     *
     * @param mCallBack
     */
    public void setCallBack(ChooseCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    private ChooseCallBack mCallBack;

    private int noImgResource;

    /**
     * 设置没有图片时，显示的样式
     *
     * @param resource
     */
    public void setNoImgResource(int resource) {
        this.noImgResource = resource;
    }

    @Override
    public int getCount() {
        // With maxImageSize 3, no paths gives 1 cell (the add tile), 2 paths give 3 cells (2
        // photos plus the add tile), and 3 or more paths give 3 cells, so the add tile drops out
        // once the cap is reached.
        if (isShowAdd) {// 如果展示加号
            if (data == null || data.isEmpty()) {
                return 1;
            }else {
                if (data.size() >= maxImageSize) {
                    return maxImageSize;
                }
                return data.size() + 1;
            }
        } else {// 不展示加号
            // 如果手动添加大于最大数，返回最大数
            if (data.size() >= maxImageSize) {
                return maxImageSize;
            } else {
                return data.size() + 1;
            }
        }
    }

    @Override
    public String getItem(int i) {
        if (isShowAdd) {
            // Position data.size() is the add tile, which has no path, so null is returned for it.
            return i == data.size() ? null : data.get(i);
        } else {
            return data.get(i);
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAdd) {
            if (data == null || data.isEmpty()) {
                return TYPE_SHOW_ADD;
            } else {
                // The add tile is only the cell right after the last path; when the count is
                // capped at maxImageSize, that position is never requested.
                return ((position == data.size())) ? TYPE_SHOW_ADD : TYPE_NO_SHOW_ADD;
            }
        }else {
            return TYPE_NO_SHOW_ADD;
        }
    }

    @Override
    public long getItemId(int id) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The add tile is inflated fresh on every call, using the noImgResource layout when one
        // was set and the default tips layout otherwise.
        if (getItemViewType(position) == TYPE_SHOW_ADD) {

            if (noImgResource != 0) {
                convertView = LayoutInflater.from(context).inflate(noImgResource, parent, false);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_no_photo_tips, parent, false);
            }
            // Clears the tag so this view carries no photo ViewHolder.
            convertView.setTag(null);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack != null) {
                        mCallBack.choose(position, tag);
                    }
                }
            });
            // The click listener stays attached, and clickability alone decides whether taps reach
            // choose.
            if (mOperation) {
                convertView.setClickable(true);
            } else {
                convertView.setClickable(false);
            }
        } else {
            ViewHolder holder;
            if (convertView == null) {
                // Photo cells are recycled through convertView, with the two ImageViews looked up
                // once and kept in the tag.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_upload, null);
                holder = new ViewHolder();
                holder.mIvChoose = convertView.findViewById(R.id.mIvChoose);
                holder.mIvDel = convertView.findViewById(R.id.mIvDel);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String path = data.get(position);
            GlideImgManager.glideLoader(context,path, holder.mIvChoose);

            // Listeners are set again on every bind because a recycled view would otherwise report
            // the position it was first bound at.
            holder.mIvChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack != null) {
                        mCallBack.reset(position, tag);
                    }
                }
            });
            holder.mIvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack != null) {
                        mCallBack.delete(position, tag);
                    }
                }
            });
            // When editing is off, the delete icon is hidden and both images stop taking clicks;
            // both branches set every flag so a recycled cell doesn't keep its previous state.
            if (mOperation) {
                holder.mIvDel.setVisibility(View.VISIBLE);
                holder.mIvChoose.setClickable(true);
                holder.mIvDel.setClickable(true);
            } else {
                holder.mIvDel.setVisibility(View.GONE);
                holder.mIvChoose.setClickable(false);
                holder.mIvDel.setClickable(false);
            }
        }
        return convertView;
    }

    /**
     * Choose fires from the add tile, reset from tapping a photo and delete from its delete icon;
     * each receives the cell position and the adapter's tag.
     */
    public interface ChooseCallBack {
        void choose(int position, int tag);
        void reset(int position, int tag);
        void delete(int position, int tag);
    }


    class ViewHolder {
        ImageView mIvChoose;
        ImageView mIvDel;

    }
}
