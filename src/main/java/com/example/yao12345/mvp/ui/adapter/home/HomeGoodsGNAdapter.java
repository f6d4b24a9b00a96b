/*
 * Binds products as cards with a square cover image, selling price and unit, and opens the product
 * detail page on tap. The image side is worked out once from the screen width and reused for every
 * row; each bind applies it to the image's LinearLayout parameters before loading the cover. The
 * divider after a card is hidden only for the last item in the data list.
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

//首页商品
public class HomeGoodsGNAdapter extends BaseQuickAdapter<GoodsModel, HomeGoodsGNAdapter.ViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    //图片的尺寸
    private int imgSize = 0;

    public HomeGoodsGNAdapter() {
        super(R.layout.item_home_goods_gn);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(ViewHolder helper, final GoodsModel item) {
        if (item != null) {
            // Worked out on first bind only, e.g. a 1080 px screen at 3x density gives (1080 − 60)
            // / 3.3 ≈ 309.1, minus 3 px for the 1dp gap ≈ 306.1, floored to 306 px.
            if (imgSize == 0) {
                int screenWidth = ScreenUtils.getScreenWidth(mContext);
                int dp20 = DensityUtils.dp2px(mContext, 20);

                double w = Arith.sub(screenWidth, dp20);//减去左边和右边的间隔
                w = Arith.div(w, 3.3);//每边图片的大小
                double w1 = DensityUtils.dp2px(mContext, 1);//图片之间的间隔
                imgSize = (int) Math.floor(Arith.sub(w, w1));
            }

            ViewGroup.LayoutParams tempLayoutParams = helper.iv_goods_pic.getLayoutParams();
            // The cast needs the image's parent to be a LinearLayout; width and height are both
            // set to imgSize to keep the image square.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tempLayoutParams;
            layoutParams.height = layoutParams.width = imgSize;
            GlideImgManager.glideLoader(mContext, item.getCover_img(), helper.iv_goods_pic);
            ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_tag, "/", item.getUnit());

            ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price, item.getActivity_price());
            String activity_type = item.getActivity_type();

            ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price, item.getActivity_price());

            // For 买赠 products the original price replaces the activity price set just above.
            if ("买赠".equals(activity_type)) {
                ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price, item.getOriginal_price());
            }

            // Hides the divider after the final card and shows it on every other card; it is set
            // on each bind because holders are reused.
            if (helper.getLayoutPosition() == getData().size() - 1) {
                helper.view_h.setVisibility(View.GONE);
            } else {
                helper.view_h.setVisibility(View.VISIBLE);
            }

        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping any card opens GoodsDetailActivity with that product's id.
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
