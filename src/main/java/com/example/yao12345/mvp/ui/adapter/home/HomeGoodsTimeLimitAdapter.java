/*
 * Binds products for the home page's time-limited section, each with a square cover, price, unit
 * and an activity label, and opens product detail on tap. The cover side is worked out once from
 * the screen width into imgSize and reused for all rows. The label in tv_type follows
 * activity_type, and for 买赠 or any unrecognised type the original price takes the place of the
 * activity price.
 */
package com.example.yao12345.mvp.ui.adapter.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.data_utils.Arith;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.system_utils.ScreenUtils;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.imageview.RadiusImageView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.ui.activity.goods.GoodsDetailActivity;

//首页限时选购
public class HomeGoodsTimeLimitAdapter extends BaseQuickAdapter<GoodsModel, HomeGoodsTimeLimitAdapter.ViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    //图片的尺寸
    private int imgSize = 0;

    public HomeGoodsTimeLimitAdapter() {
        super(R.layout.item_home_goods_time_limit);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(ViewHolder helper, final GoodsModel item) {
        if (item != null) {
            // Cached after the first bind, so the screen width is read only once; e.g. a 1080 px
            // screen at 3x density gives floor((1080 − 60) / 3.3 − 3) = 306 px.
            if (imgSize == 0) {
                int screenWidth = ScreenUtils.getScreenWidth(mContext);
                int dp20 = DensityUtils.dp2px(mContext, 20);

                double w = Arith.sub(screenWidth, dp20);//减去左边和右边的间隔
                w = Arith.div(w, 3.3);//每边图片的大小
                double w1 = DensityUtils.dp2px(mContext, 1);//图片之间的间隔
                imgSize = (int) Math.floor(Arith.sub(w, w1));
            }

            ViewGroup.LayoutParams tempLayoutParams = helper.iv_goods_pic.getLayoutParams();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tempLayoutParams;
            // Both sides are set to imgSize for a square image; the cast needs a LinearLayout
            // parent.
            layoutParams.height = layoutParams.width = imgSize;

            GlideImgManager.glideLoader(mContext, item.getCover_img(), helper.iv_goods_pic);
            ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_tag, "/", item.getUnit());
            ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price, item.getActivity_price());

            String activity_type = item.getActivity_type();

            ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price, item.getActivity_price());

            if ("买赠".equals(activity_type)) {
                ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price, item.getOriginal_price());
            }

            // Maps activity_type to a label; the final branch catches 买赠 and every other value,
            // including null, labelling it 买赠 and showing the original price.
            if ("秒杀".equals(activity_type)) {
                ViewSetTextUtils.setTextViewText(helper.tv_type, "秒杀价");
            } else if ("特价".equals(activity_type)) {
                ViewSetTextUtils.setTextViewText(helper.tv_type, "特价");
            } else if ("一口价".equals(activity_type)) {
                ViewSetTextUtils.setTextViewText(helper.tv_type, "一口价");
            } else {
                ViewSetTextUtils.setTextViewText(helper.tv_type, "买赠");
                ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price, item.getOriginal_price());
            }
            // The divider is hidden only after the last item in the data list and shown on every
            // other row, since holders are reused.
            if (helper.getLayoutPosition() == getData().size() - 1) {
                helper.view_h.setVisibility(View.GONE);
            } else {
                helper.view_h.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping a card opens GoodsDetailActivity with the product id of the item at that
        // position.
        GoodsModel responseModel = (GoodsModel) adapter.getItem(position);

        GoodsDetailActivity.start(mContext, responseModel.getProduct_id());
    }


    public static class ViewHolder extends BaseViewHolder {
        private RadiusImageView iv_goods_pic;
        private TextView tv_goods_sales_price;
        private TextView tv_goods_sales_tag;
        private TextView tv_type;
        private View view_h;

        public ViewHolder(View view) {
            super(view);
            iv_goods_pic = view.findViewById(R.id.iv_goods_pic);
            tv_goods_sales_price = view.findViewById(R.id.tv_goods_sales_price);
            tv_goods_sales_tag = view.findViewById(R.id.tv_goods_sales_tag);
            tv_type = view.findViewById(R.id.tv_type);
            view_h = view.findViewById(R.id.view_h);
        }
    }
}
