/*
 * Binds home-page icon entries, each an image with a name of at most five characters, sized so
 * that oneLineCount icons fill the screen width minus 20dp. The icon width is worked out on the
 * first bind and cached in iconSize, so setOneLineCount only takes effect if it is called before
 * any row is bound.
 */
package com.example.yao12345.mvp.ui.adapter.home;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbetix.public_library.mvp.data.bean.IconEntranceModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.data_utils.Arith;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.system_utils.ScreenUtils;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;

public class IconEntranceAdapter extends BaseQuickAdapter<IconEntranceModel, IconEntranceAdapter.ViewHolder> {
    private int iconSize = 0;
    /**
     * Icons per row, used as the divisor for the width; it is a double, so fractional counts are
     * allowed.
     */
    private double oneLineCount = 4;

    public IconEntranceAdapter() {
        super(R.layout.item_recycler_icon_entrance, null);
    }

    public void setOneLineCount(double count)
    {
        oneLineCount=count;
    }

    @Override
    protected void convert(ViewHolder helper, IconEntranceModel item) {
        // e.g. a 1080 px screen at 3x density with 4 icons per row gives (1080 − 60) / 4 = 255 px.
        if (iconSize == 0) {
            int screenWidth = ScreenUtils.getScreenWidth(mContext);
            int dp20 = DensityUtils.dp2px(mContext, 20);

            double w = Arith.sub(screenWidth, dp20);//减去左边和右边的间隔
            w = Arith.div(w, oneLineCount);//每个图标的宽度

            iconSize = (int) Math.floor(w);
        }

        ViewGroup.LayoutParams layoutParams = helper.mLlEntrance.getLayoutParams();
        // Only the width is set; the height is left to the layout.
        layoutParams.width = iconSize;

        String url = item.getImage_url();

        String entry_name = "";

        // Names longer than five characters are cut to their first five, e.g. a seven-character
        // name keeps only its first five; null or empty names show as empty text.
        if (!TextUtils.isEmpty(item.getEntry_name())) {
            entry_name = item.getEntry_name().length() > 5 ?
                    item.getEntry_name().substring(0, 5) : item.getEntry_name();
        }
        ViewSetTextUtils.setTextViewText(helper.mTvEntrance, entry_name);

        GlideImgManager.glideLoader(mContext,
                url, helper.mImgEntrance);
    }

    public static class ViewHolder extends BaseViewHolder {
        private ImageView mImgEntrance;
        private TextView mTvEntrance;
        private LinearLayout mLlEntrance;

        public ViewHolder(View view) {
            super(view);

            mImgEntrance = view.findViewById(R.id.img_entrance);
            mTvEntrance = view.findViewById(R.id.tv_entrance);
            mLlEntrance = view.findViewById(R.id.ll_entrance);
        }
    }
}
