/*
 * Binds each home-feed entry either as an advertisement image or as a product card, and opens the
 * matching destination when an entry is tapped. convert chooses the layout by whether the entry
 * carries an ad, product info or both, and product info wins when both are present. For a product
 * it fills in the name, specification, prices, activity badge, sold count and up to three symbol
 * tags. A product with a cover video plays it once as a GIF and then swaps in the cover image
 * after the animation's total frame time, marking the product as played so later rebinds show the
 * still image. Each holder remembers the product it last bound, so a delayed swap is dropped if
 * the view was recycled for another product in the meantime.
 */
package com.example.yao12345.mvp.ui.adapter.home;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.goods.HomeGoodsResponseModel;
import com.example.yao12345.mvp.ui.activity.goods.GoodsDetailActivity;
import com.example.yao12345.mvp.ui.view.FluidLayout;
import com.example.yao12345.mvp.utils.ViewUtil;
import com.example.yao12345.mvp.utils.assist.AssistUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class HomeGoodsG2Adapter extends BaseQuickAdapter<HomeGoodsResponseModel, HomeGoodsG2Adapter.ViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    private boolean isShowMerchant = true;

    public HomeGoodsG2Adapter() {
        super(R.layout.item_home_goods_g2);
        // Registering itself as the item-click listener means taps are handled by onItemClick
        // below with no outside wiring.
        setOnItemClickListener(this);
    }

    public void setShowMerchant(boolean show) {
        isShowMerchant = show;
    }

    @Override
    protected void convert(ViewHolder helper, final HomeGoodsResponseModel item) {
        if (item != null) {
            AdvertisementModel advertisementModel = item.getAd();
            if (ObjectUtils.isNotEmpty(advertisementModel)) {
                // Ad layout first; if the entry also has product info, the block below switches
                // back to the goods layout, so product info takes precedence.
                helper.ll_goods.setVisibility(View.GONE);
                helper.iv_pic_bg.setVisibility(View.VISIBLE);
                //广告
                GlideImgManager.glideLoader(mContext, advertisementModel.getImg_app(), helper.iv_pic_bg);
            }

            final GoodsModel goodsModel = item.getProduct_info();
            // Recorded before any async load so the delayed cover swap can tell whether this
            // holder still shows the same product.
            helper.boundGoods = goodsModel;

            item.getCompany_info();

            if (ObjectUtils.isNotEmpty(goodsModel)) {
                helper.ll_goods.setVisibility(View.VISIBLE);
                helper.iv_pic_bg.setVisibility(View.GONE);

                String imgUrl = goodsModel.getCover_img();

                //有动图且未播放过时，播放一次后再换成封面图
                if (ObjectUtils.isNotEmpty(goodsModel.getCover_video()) && !goodsModel.isPlay()) {
                    String videoUrl = goodsModel.getCover_video();
                    // Returning false from both callbacks lets Glide still place the loaded
                    // resource into iv_goods_pic itself; the listener only adds the timed swap.
                    GlideImgManager.glideLoader(mContext, videoUrl, helper.iv_goods_pic, new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                // The cast assumes the cover video decodes as a GifDrawable; any
                                // other drawable throws here, the catch below logs it, the loaded
                                // image stays and no swap is scheduled.
                                GifDrawable drawable = (GifDrawable) resource;
                                // Walks GifDrawable.state -> GifState.frameLoader ->
                                // GifFrameLoader.gifDecoder by reflection to call
                                // GifDecoder.getDelay(int) for each frame; if any of these members
                                // cannot be found, the code throws into the catch below.
                                Field mStateField = GifDrawable.class.getDeclaredField("state");
                                mStateField.setAccessible(true);
                                Class GifStateClss = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState");
                                Field mGifFrameLoaderField = GifStateClss.getDeclaredField("frameLoader");
                                mGifFrameLoaderField.setAccessible(true);
                                Class GifFrameLoaderClass = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader");
                                Field mGifDecoderField = GifFrameLoaderClass.getDeclaredField("gifDecoder");
                                mGifDecoderField.setAccessible(true);
                                Class GifDecoderClass = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                                Object gifDecoder = mGifDecoderField.get(mGifFrameLoaderField.get(mStateField.get(drawable)));
                                Method getDelayMethod = GifDecoderClass.getDeclaredMethod("getDelay", int.class);
                                getDelayMethod.setAccessible(true);
                                // Plays the animation a single time, matching the one-shot swap
                                // timed below.
                                drawable.setLoopCount(1);
                                int frameCount = drawable.getFrameCount();
                                int duration = 0;
                                // Total play time is the sum of per-frame delays in milliseconds,
                                // e.g. 3 frames of 100, 100 and 200 ms give 400 ms, after which
                                // the cover image is loaded.
                                for (int i = 0; i < frameCount; i++) {
                                    duration += (int) getDelayMethod.invoke(gifDecoder, i);
                                }
                                helper.iv_goods_pic.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Skips the swap if the holder was rebound to another
                                        // product while waiting, or if there is no cover image;
                                        // setPlay(true) keeps later binds of this product on the
                                        // static cover.
                                        if (helper.boundGoods == goodsModel && ObjectUtils.isNotEmpty(goodsModel.getCover_img()))
                                            try {
                                                goodsModel.setPlay(true);
                                                GlideImgManager.glideLoader(mContext, goodsModel.getCover_img(), helper.iv_goods_pic);
                                            } catch (Exception e) {

                                            }
                                    }
                                },duration);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return false;
                        }
                    });
                } else {
                    // Already played, or no cover video: the static cover image is shown directly.
                    GlideImgManager.glideLoader(mContext, imgUrl, helper.iv_goods_pic);
                }

                // Builds the unit suffix, e.g. unit 盒 gives "/盒", or "起/盒" when is_show_qi_word is
                // "1".
                String unit = "/" + goodsModel.getUnit();
                //是否显示起字
                if ("1".equals(goodsModel.getIs_show_qi_word())) {
                    unit = "起" + unit;
                }


                //商品名称
                ViewSetTextUtils.setTextViewText(helper.tv_goods_title, goodsModel.getProduct_name());

                ViewSetTextUtils.setTextViewText(helper.tv_goods_specification, goodsModel.getSpecifications());
                //标价
                ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_tag, unit);
                //已售件数
                ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_num, "已售:", goodsModel.getSold_number(), "件");
                //处理活动
                String activity_type = item.getProduct_info().getActivity_type();
                //原价
                ViewSetTextUtils.setTextViewText(helper.tv_goods_origin_price, mContext.getString(R.string.rmb_symbol), goodsModel.getOriginal_price());
                ViewUtil.addStrikeLine(helper.tv_goods_origin_price);
                helper.tv_goods_origin_price.setVisibility(View.VISIBLE);
                //销售价格
                ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price, goodsModel.getActivity_price());
                // Limit text: a limit_count of "5" gives "限购5件", and an empty one gives "".
                String limitStr = ObjectUtils.isNotEmpty(goodsModel.getLimit_count()) ? "限购" + goodsModel.getLimit_count() + "件" : "";
                // A limit_count that parses to 0, e.g. "0" or "0.0", shows "抢购中" instead; a
                // non-empty value that is not a number makes parseDouble throw.
                String buyLimitStr = ObjectUtils.isNotEmpty(goodsModel.getLimit_count()) && Double.parseDouble(goodsModel.getLimit_count()) == 0 ? "抢购中" : limitStr;
                ViewSetTextUtils.setTextViewText(helper.tv_activity_value, buyLimitStr);
                // Defaults for an activity product: the activity row and the struck-through
                // original price are shown and the unit suffix is hidden; the branches below only
                // adjust these.
                helper.ll_activity.setVisibility(View.VISIBLE);
                helper.tv_goods_sales_tag.setVisibility(View.GONE);
                if ("秒杀".equals(activity_type)) {
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "秒杀");
                } else if ("特价".equals(activity_type)) {
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "特价");
                } else if ("一口价".equals(activity_type)) {
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "一口价");
                } else if ("买赠".equals(activity_type)) {
                    // The 买赠 case replaces the limit text with "买N送M", e.g. buy 2 and give 1 gives
                    // "买2送1", and shows the original price as the selling price, so the
                    // struck-through price is hidden.
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "买赠");
                    //活动数量
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_value, "买", goodsModel.getActivity_buy_number(), "送", goodsModel.getActivity_give_number());
                    ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price, goodsModel.getOriginal_price());
                    helper.tv_goods_origin_price.setVisibility(View.GONE);
                } else {
                    // Any other activity type, including null: no activity row, the unit suffix is
                    // shown instead, and the original price becomes the selling price.
                    helper.tv_goods_sales_tag.setVisibility(View.VISIBLE);
                    helper.ll_activity.setVisibility(View.GONE);
                    helper.tv_goods_origin_price.setVisibility(View.GONE);
                    ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price, goodsModel.getOriginal_price());
                }
                //商品标签
                ViewSetTextUtils.setTextViewText(helper.tv_tips, goodsModel.getProduct_label());

                List<String> tagList = goodsModel.getProduct_symbol();
                // At most three symbols are shown; subList gives a view of the first three, e.g. 5
                // tags show tags 0 to 2.
                if (ObjectUtils.isNotEmpty(tagList) && tagList.size() > 0) {
                    if (tagList.size() > 3) {
                        List<String> newTags = tagList.subList(0, 3);
                        AssistUtils.setHomeGoodsTag(mContext, helper.fl_symbol, newTags);
                    } else
                        AssistUtils.setHomeGoodsTag(mContext, helper.fl_symbol, tagList);
                } else {
                    // Clears tags left from a previous binding of this recycled view.
                    helper.fl_symbol.removeAllViews();
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HomeGoodsResponseModel responseModel = (HomeGoodsResponseModel) adapter.getItem(position);

        AdvertisementModel advertisementModel = responseModel.getAd();

        // An ad entry without product info opens the ad's target. Any other entry must carry
        // product info, since its product id is read without a null check.
        if (ObjectUtils.isNotEmpty(advertisementModel) && !ObjectUtils.isNotEmpty(responseModel.getProduct_info())) {
            AssistUtils.adClickJump(mContext, advertisementModel);
        } else {
            GoodsDetailActivity.start(mContext, responseModel.getProduct_info().getProduct_id());
        }
    }


    /**
     * Looks up the card's child views once per inflated row so convert can reach them without
     * repeated findViewById calls.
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

        private ImageView iv_pic_bg;
        private LinearLayout ll_goods;
        private RelativeLayout rl_symbol;
        private FluidLayout fl_symbol;

        /**
         * Product last bound to this holder; the delayed cover swap compares it by reference.
         */
        private GoodsModel boundGoods;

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

            iv_pic_bg = view.findViewById(R.id.iv_pic_bg);
            ll_goods = view.findViewById(R.id.ll_goods);
            rl_symbol = view.findViewById(R.id.rl_symbol);
            fl_symbol = view.findViewById(R.id.fl_symbol);
        }
    }
}
