/*
 * Binds one goods card per GoodsResponseModel: cover image, title, specification, prices, an
 * activity tag with its terms, and an optional merchant strip with logo, name and tags. When a
 * product has a cover video that has not yet played, the video is loaded instead, played once, and
 * swapped for the still cover after its summed frame delays. The row's itemView is tagged with its
 * item so that delayed swap can tell whether the row was rebound in the meantime. Tapping a card
 * opens the goods detail page by product id, and tapping the merchant strip opens that merchant's
 * goods page.
 */
package com.example.yao12345.mvp.ui.adapter.home;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.imageview.RadiusImageView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantModel;
import com.example.yao12345.mvp.ui.activity.goods.GoodsDetailActivity;
import com.example.yao12345.mvp.ui.activity.merchant.MerChantGoodsActivity;
import com.example.yao12345.mvp.ui.view.FluidLayout;
import com.example.yao12345.mvp.utils.ViewUtil;
import com.example.yao12345.mvp.utils.assist.AssistUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class CommonGoodsG2Adapter extends BaseQuickAdapter<GoodsResponseModel, CommonGoodsG2Adapter.ViewHolder>
        implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Controls both the merchant strip and the v_show view; it is read at bind time, so a change
     * shows only on rows bound afterwards.
     */
    private boolean isShowMerchant = true;

    public CommonGoodsG2Adapter() {
        super(R.layout.item_common_goods_g2);
        // The adapter listens to its own row taps, so callers need not register a listener.
        setOnItemClickListener(this);
    }

    public void setShowMerchant(boolean showMerchant) {
        isShowMerchant = showMerchant;
    }

    @Override
    protected void convert(ViewHolder helper, GoodsResponseModel item) {
        // The tag marks which item this row shows now; the delayed cover swap compares against it
        // because the holder may be recycled before the video finishes.
        helper.itemView.setTag(R.id.iv_goods_pic, item);
        if (item != null) {
            GoodsModel goodsModel = item.getProduct_info();
            MerchantModel merchantModel = item.getCompany_info();
            if (ObjectUtils.isNotEmpty(goodsModel)) {
                String coverImage = goodsModel.getCover_img();
                // isPlay turns true once the video has played through, so later binds of the same
                // product go straight to the still cover.
                if (ObjectUtils.isNotEmpty(goodsModel.getCover_video()) && !goodsModel.isPlay()) {
                    coverImage = goodsModel.getCover_video();
                    GlideImgManager.glideLoader(mContext, coverImage, helper.iv_goods_pic, new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false leaves the failure to Glide's own handling, and no
                            // swap to the still cover is scheduled.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The per-frame delays are reached by reflection through Glide's
                            // private fields state, frameLoader and gifDecoder, then read with the
                            // decoder's getDelay for each frame.
                            try {
                                // A resource that is not a GifDrawable throws here; the catch
                                // below logs it and no swap is scheduled.
                                GifDrawable drawable = (GifDrawable) resource;
                                int duration = 0;

                                Field state = GifDrawable.class.getDeclaredField("state");
                                state.setAccessible(true);

                                Field frameLoader = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState").getDeclaredField("frameLoader");
                                frameLoader.setAccessible(true);

                                Field gifDecoder = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader").getDeclaredField("gifDecoder");
                                gifDecoder.setAccessible(true);

                                Class gifDecoderClass = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                                // Walks from the drawable to its state, the state's frame loader
                                // and the loader's decoder; getDelay(i) on that decoder gives
                                // frame i's delay.
                                Object gifDecoderObject = gifDecoder.get(frameLoader.get(state.get(resource)));
                                Method getDelay = gifDecoderClass.getDeclaredMethod("getDelay", int.class);
                                getDelay.setAccessible(true);

                                // Playing a single loop makes the summed delay below equal to the
                                // play time.
                                drawable.setLoopCount(1);
                                int frameCount = drawable.getFrameCount();
                                // Delays are in milliseconds; frames of 100, 100 and 200 give 400,
                                // so the still cover is loaded 400 ms after this callback.
                                for (int i = 0; i < frameCount; i++) {
                                    int delay = (int) getDelay.invoke(gifDecoderObject, i);
                                    duration += delay;
                                }

                                helper.iv_goods_pic.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The row was rebound to another item in the meantime, so
                                        // swapping would overwrite that item's picture.
                                        if (helper.itemView.getTag(R.id.iv_goods_pic) != item) {
                                            return;
                                        }
                                        if (ObjectUtils.isNotEmpty(goodsModel.getCover_img())) {
                                            try {
                                                // Marked before loading so any later bind shows the
                                                // still cover instead of replaying the video.
                                                goodsModel.setPlay(true);
                                                GlideImgManager.glideLoader(mContext, goodsModel.getCover_img(), helper.iv_goods_pic);
                                            } catch (Exception e) {
                                            }
                                        }
                                    }
                                }, duration);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // False lets Glide put the drawable into the ImageView as usual.
                            return false;
                        }
                    });
                } else {
                    // Without a video, or once it has played, the still cover is loaded directly.
                    GlideImgManager.glideLoader(mContext, coverImage, helper.iv_goods_pic);
                }

                // With a unit of "盒" this reads "/盒", and "起/盒" when is_show_qi_word is "1"; the
                // text only shows for goods outside the four activity names below.
                String unitStr = "/" + goodsModel.getUnit();
                if ("1".equals(goodsModel.getIs_show_qi_word())) {
                    unitStr = "起" + unitStr;
                }
                ViewSetTextUtils.setTextViewText(helper.tv_goods_title, goodsModel.getProduct_name());
                ViewSetTextUtils.setTextViewText(helper.tv_goods_specification, goodsModel.getSpecifications());
                ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_tag, unitStr);
                ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_num, "已售:", goodsModel.getSold_number(), "件");

                // Same object as goodsModel; its activity_type selects the branch below.
                String activityName = item.getProduct_info().getActivity_type();
                ViewSetTextUtils.setTextViewText(helper.tv_goods_origin_price, mContext.getString(R.string.rmb_symbol), goodsModel.getOriginal_price());
                // The struck-through original price is shown by default; the buy-gift and plain
                // branches hide it again.
                ViewUtil.addStrikeLine(helper.tv_goods_origin_price);
                helper.tv_goods_origin_price.setVisibility(View.VISIBLE);
                ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price, goodsModel.getActivity_price());

                // A present limit N reads "限购N件"; because the limit is parsed as a number, "0" and
                // "0.0" both switch the text to "抢购中".
                String activityValue = ObjectUtils.isNotEmpty(goodsModel.getLimit_count()) ? "限购" + goodsModel.getLimit_count() + "件" : "";
                if (ObjectUtils.isNotEmpty(goodsModel.getLimit_count()) && Double.parseDouble(goodsModel.getLimit_count()) == 0) {
                    activityValue = "抢购中";
                }
                ViewSetTextUtils.setTextViewText(helper.tv_activity_value, activityValue);
                // Visibilities are reset to the activity layout on every bind, since a recycled
                // holder may still carry GONE or VISIBLE from its last item.
                helper.ll_activity.setVisibility(View.VISIBLE);
                helper.tv_goods_sales_tag.setVisibility(View.GONE);
                // 秒杀, 特价 and 一口价 only change the tag text and keep the activity price with the
                // struck original beside it.
                if ("秒杀".equals(activityName)) {
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "秒杀");
                } else if ("特价".equals(activityName)) {
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "特价");
                } else if ("一口价".equals(activityName)) {
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "一口价");
                } else if ("买赠".equals(activityName)) {
                    // For 买赠 the terms are built from activity_buy_number and
                    // activity_give_number, and the original price replaces the activity price as
                    // the only price.
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "买赠");
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_value, "买", goodsModel.getActivity_buy_number(), "送", goodsModel.getActivity_give_number());
                    ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price, goodsModel.getOriginal_price());
                    helper.tv_goods_origin_price.setVisibility(View.GONE);
                } else {
                    // Any other activity name, including none, gives a plain card: unit text
                    // shown, activity block and struck price hidden, original price as the price.
                    helper.tv_goods_sales_tag.setVisibility(View.VISIBLE);
                    helper.ll_activity.setVisibility(View.GONE);
                    helper.tv_goods_origin_price.setVisibility(View.GONE);
                    ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price, goodsModel.getOriginal_price());
                }
                ViewSetTextUtils.setTextViewText(helper.tv_tips, goodsModel.getProduct_label());
            }
            // Visibility is set even when merchantModel is missing, so the strip can show empty.
            helper.rl_merchant.setVisibility(isShowMerchant ? View.VISIBLE : View.GONE);
            helper.v_show.setVisibility(isShowMerchant ? View.VISIBLE : View.GONE);
            // Tags are cleared on every bind, so a recycled row never keeps tags from its previous
            // merchant.
            helper.fl_merchant_tag.removeAllViews();
            if (ObjectUtils.isNotEmpty(merchantModel)) {
                GlideImgManager.glideLoader(mContext, merchantModel.getSymbol(), helper.iv_merchant_logo);
                ViewSetTextUtils.setTextViewText(helper.tv_merchant_name, merchantModel.getShort_name());
                List<String> mList = AssistUtils.stringToList(merchantModel.getLabel());
                // Tag views are added only for a non-empty label list; the layout was already
                // cleared above.
                if (ObjectUtils.isNotEmpty(mList) && mList.size() > 0) {
                    AssistUtils.setMerchantTag(mContext, helper.fl_merchant_tag, mList);
                }
                helper.rl_merchant.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads company_info again at click time; it is the same object as the
                        // merchantModel checked above.
                        MerChantGoodsActivity.start(mContext, item.getCompany_info().getCompany_id());
                    }
                });
            } else {
                // A recycled row could still show its last merchant, so the logo, name and click
                // are reset when none is given.
                Glide.with(mContext).clear(helper.iv_merchant_logo);
                helper.tv_merchant_name.setText("");
                helper.rl_merchant.setOnClickListener(null);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Both the item and its product_info must be non-null here, as both are dereferenced to
        // get the product id.
        GoodsResponseModel item = (GoodsResponseModel) adapter.getItem(position);
        GoodsDetailActivity.start(mContext, item.getProduct_info().getProduct_id());
    }

    /**
     * Looks each child view up once when the holder is made, so binds reuse the fields instead of
     * searching the row again.
     */
    public static class ViewHolder extends BaseViewHolder {

        private ImageView iv_goods_pic;
        private LinearLayout ll_activity;
        private TextView tv_activity_tag;
        private TextView tv_goods_specification;
        private TextView tv_activity_value;
        private TextView tv_goods_title;
        private TextView tv_goods_sales_tag;
        private TextView tv_goods_sales_price;
        private TextView tv_goods_origin_price;
        private TextView tv_tips;
        private TextView tv_goods_sales_num;
        private View v_show;
        private RelativeLayout rl_merchant;
        private RadiusImageView iv_merchant_logo;
        private TextView tv_merchant_name;
        private FluidLayout fl_merchant_tag;

        public ViewHolder(View view) {
            super(view);
            iv_goods_pic = view.findViewById(R.id.iv_goods_pic);
            ll_activity = view.findViewById(R.id.ll_activity);
            tv_activity_tag = view.findViewById(R.id.tv_activity_tag);
            tv_goods_specification = view.findViewById(R.id.tv_goods_specification);
            tv_activity_value = view.findViewById(R.id.tv_activity_value);
            tv_goods_title = view.findViewById(R.id.tv_goods_title);
            tv_goods_sales_tag = view.findViewById(R.id.tv_goods_sales_tag);
            tv_goods_sales_price = view.findViewById(R.id.tv_goods_sales_price);
            tv_goods_origin_price = view.findViewById(R.id.tv_goods_origin_price);
            tv_tips = view.findViewById(R.id.tv_tips);
            tv_goods_sales_num = view.findViewById(R.id.tv_goods_sales_num);
            v_show = view.findViewById(R.id.v_show);
            rl_merchant = view.findViewById(R.id.rl_merchant);
            iv_merchant_logo = view.findViewById(R.id.iv_merchant_logo);
            tv_merchant_name = view.findViewById(R.id.tv_merchant_name);
            fl_merchant_tag = view.findViewById(R.id.fl_merchant_tag);
        }
    }
}
