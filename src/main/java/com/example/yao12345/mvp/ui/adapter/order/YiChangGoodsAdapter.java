/*
 * Lists goods as item_yichang_goods rows, one GoodsModel per row, each showing the item's title in
 * the reason view next to its picture, name, maker, specification and bought count. convert first
 * fills the specification and activity tags, then the reason and the price block, then the
 * remaining text and the image. The tag rules match those of OrderDetailInsideAdapter: a
 * purchase-limit or flash-sale label in the second tag, the activity type in the first, and
 * buy-and-give counts that override the limit.
 */
package com.example.yao12345.mvp.ui.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.mvplibrary.view.layout.NestRelativeLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;

/**
 * Rows come from R.layout.item_yichang_goods; the adapter registers itself for item clicks, and
 * its handler below performs no action.
 */
public class YiChangGoodsAdapter extends BaseQuickAdapter<GoodsModel, YiChangGoodsAdapter.ViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    public YiChangGoodsAdapter() {
        super(R.layout.item_yichang_goods);
        this.setOnItemClickListener(this);
    }

    /**
     * Holds the row's child views, found once per inflated layout, so convert can set them
     * directly on each bind.
     */
    public static class ViewHolder extends BaseViewHolder {

        private ConstraintLayout clCarGoodsImg;
        private ImageView imgCarGoods;
        private ImageView imgCarGoodsTag;
        private LinearLayout llCarGoodsTag;
        private TextView tvTag1;
        private TextView tvTag2;
        private TextView tvCarGoodsName;
        private TextView tvCompany;
        private LinearLayout llCarGoodsSpecAll;
        private TextView tvCount;
        private TextView tvCarGoodsSpecText;
        private LinearLayout llCarGoodsSpec;
        private TextView tvCarGoodsSpec;
        private NestLinearLayout rlCarGoodsOriginalPrice;
        private NestRelativeLayout rlRepick;
        private TextView tv_reason;

        public ViewHolder(View view) {
            super(view);
            clCarGoodsImg = view.findViewById(R.id.cl_car_goods_img);
            imgCarGoods = view.findViewById(R.id.img_car_goods);
            imgCarGoodsTag = view.findViewById(R.id.img_car_goods_tag);
            llCarGoodsTag = view.findViewById(R.id.ll_car_goods_tag);
            tvTag1 = view.findViewById(R.id.tv_tag1);
            tvTag2 = view.findViewById(R.id.tv_tag2);
            tvCarGoodsName = view.findViewById(R.id.tv_car_goods_name);
            tvCompany = view.findViewById(R.id.tv_company);
            llCarGoodsSpecAll = view.findViewById(R.id.ll_car_goods_spec_all);
            tvCount = view.findViewById(R.id.tv_count);
            tvCarGoodsSpecText = view.findViewById(R.id.tv_car_goods_spec_text);
            llCarGoodsSpec = view.findViewById(R.id.ll_car_goods_spec);
            tvCarGoodsSpec = view.findViewById(R.id.tv_car_goods_spec);
            rlCarGoodsOriginalPrice = view.findViewById(R.id.rl_car_goods_original_price);
            rlRepick = view.findViewById(R.id.rl_repick);
            tv_reason = view.findViewById(R.id.tv_reason);
        }
    }

    @Override
    protected void convert(ViewHolder helper, GoodsModel item) {
        // The specification block is shown on every bind; string concatenation turns a null
        // specification into the text null before it reaches the view.
        helper.llCarGoodsSpecAll.setVisibility(View.VISIBLE);
        ViewSetTextUtils.setTextViewText(helper.tvCarGoodsSpec, "" + item.getSpecifications());

        // The tag image and container are reset to visible on each bind so a recycled row can show tags again
        // after an earlier row hid them.
        helper.imgCarGoodsTag.setVisibility(View.VISIBLE);
        helper.llCarGoodsTag.setVisibility(View.VISIBLE);
        String activity_type = item.getActivity_type();
        String tag2;
        // A limit of "3" gives 限购3件 and a blank limit gives an empty tag; a limit that parses to 0
        // is replaced by the flash-sale text on the next check.
        tag2 = ObjectUtils.isNotEmpty(item.getLimit_count()) ? "限购" + item.getLimit_count() + "件" : "";
        // a limit of zero means the goods are on flash sale
        if (ObjectUtils.isNotEmpty(item.getLimit_count()) && Double.parseDouble(item.getLimit_count()) == 0)
            tag2 = "抢购中";
        ViewSetTextUtils.setTextViewText(helper.tvTag2, tag2 + "");
        // Only the four listed activity types keep the tags visible, and the first tag repeats the
        // type word.
        if ("秒杀".equals(activity_type)) {
            ViewSetTextUtils.setTextViewText(helper.tvTag1, "秒杀");
        } else if ("特价".equals(activity_type)) {
            ViewSetTextUtils.setTextViewText(helper.tvTag1, "特价");
        } else if ("一口价".equals(activity_type)) {
            ViewSetTextUtils.setTextViewText(helper.tvTag1, "一口价");
        } else if ("买赠".equals(activity_type)) {
            ViewSetTextUtils.setTextViewText(helper.tvTag1, "买赠");
            // For buy-and-give items, the second tag is rewritten from the buy and give counts,
            // dropping any limit text built above.
            ViewSetTextUtils.setTextViewText(helper.tvTag2, "买", item.getActivity_buy_number(), "送", item.getActivity_give_number());
        } else {
            // A null or unrecognised activity type hides both tag views.
            helper.imgCarGoodsTag.setVisibility(View.GONE);
            helper.llCarGoodsTag.setVisibility(View.GONE);
        }
        // The reason line is taken from the item's title field.
        ViewSetTextUtils.setTextViewText(helper.tv_reason, item.title);
        // The price block is hidden only for an activity type that is exactly empty; a null type
        // fails the equals check and leaves the block visible.
        if ("".equals(item.getActivity_type()))
            helper.rlCarGoodsOriginalPrice.setVisibility(View.GONE);
        else
            helper.rlCarGoodsOriginalPrice.setVisibility(View.VISIBLE);

        // The count text is built before the call, so a buy_number of 2 gives 数量x2.
        ViewSetTextUtils.setTextViewText(helper.tvCount, "数量x" + item.buy_number);
        ViewSetTextUtils.setTextViewText(helper.tvCarGoodsName, "" + item.getProduct_name());
        ViewSetTextUtils.setTextViewText(helper.tvCompany, "" + item.getProduct_enterprise());
        // Glide loads the cover image into the row picture using the adapter's context, replacing
        // the request a recycled row held.
        Glide.with(mContext).load(item.getCover_img()).into(helper.imgCarGoods);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
