/*
 * Displays one product's detail page: a media banner, a price and promotion block, coupons, an SKU
 * picker, a merchant card, an HTML description, and a two-column grid of similar products below
 * them. The product id comes from the launching intent. loadData asks the presenter for the detail
 * and the similar list. The presenter's success callbacks feed updateUI, which fills the header
 * through updateGoods, updateCouponUI, setLimitTime and setLabels. Fields such as mGoodsModel,
 * mCompanyId, mAmount and goodsBuyModel are shared between those fill-in methods and the click,
 * dialog and order paths, so cart, buy and merchant actions use whatever the last detail response
 * and SKU dialog left there. Header and footer views are bound only when getHeadView and
 * getFootView run, and the banner, adapter and web view setup in initView depends on that.
 */
package com.example.yao12345.mvp.ui.activity.goods;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Px;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.welbetix.public_library.mvp.data.bean.ShareModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.PreviewBannerActivity;
import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerActivity;
import com.welbetix.public_library.mvp.ui.adapter.BannerMultipleTypesAdapter;
import com.welbetix.public_library.mvp.ui.popup_window.SharePopupWindowBuilder;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.commom.ContantsBase;
import com.example.mvplibrary.popup.popup_window.CommonPopupWindow;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.gson_util.MyJsonUtils;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.NumIndicator;
import com.example.mvplibrary.view.imageview.RadiusImageView;
import com.example.mvplibrary.view.layout.NestFrameLayout;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;
import com.example.yao12345.mvp.data.bean.coupon.CouponTakeStatusResponseModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsBuyModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.data.bean.goods.SkuModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantModel;
import com.example.yao12345.mvp.data.bean.order.ConfirmOrderModel;
import com.example.yao12345.mvp.presenter.contact.GoodsDetailContact;
import com.example.yao12345.mvp.presenter.contact.ShareParameterContact;
import com.example.yao12345.mvp.presenter.presenter.GoodsDetailPresenter;
import com.example.yao12345.mvp.presenter.presenter.ShareOperationParameter;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.activity.merchant.MerChantGoodsActivity;
import com.example.yao12345.mvp.ui.activity.order.ConfirmOrderActivity;
import com.example.yao12345.mvp.ui.activity.order.ShoppingCarActivity;
import com.example.yao12345.mvp.ui.adapter.goods.GoodsSpecificationAdapter;
import com.example.yao12345.mvp.ui.adapter.home.CommonGoodsG2Adapter;
import com.example.yao12345.mvp.ui.adapter.merchant.CommonCouponAdapter;
import com.example.yao12345.mvp.ui.adapter.merchant.MerchantGoodsCouponAdapter;
import com.example.yao12345.mvp.ui.view.CustomWebView;
import com.example.yao12345.mvp.ui.view.FluidLayout;
import com.example.yao12345.mvp.ui.view.recyclerview_item.ColorDividerDecoration;
import com.example.yao12345.mvp.ui.view.recyclerview_item.StaggeredDividerItemDecoration;
import com.example.yao12345.mvp.ui.view.sku.SkuCallBack;
import com.example.yao12345.mvp.ui.view.sku.SkuUtil;
import com.example.yao12345.mvp.utils.LogoutHelper;
import com.example.yao12345.mvp.utils.TimerUtils;
import com.example.yao12345.mvp.utils.ViewUtil;
import com.example.yao12345.mvp.utils.assist.AssistUtils;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import in.xiandan.countdowntimer.CountDownTimerSupport;
import in.xiandan.countdowntimer.OnCountDownTimerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity built on the base recycler screen. It serves as the presenter's view for both goods
 * detail and share parameters, and it handles every header and bottom-bar click itself.
 */
public class GoodsDetailActivity extends BaseRecyclerActivity<GoodsDetailContact.presenter> implements View.OnClickListener, GoodsDetailContact.view, ShareParameterContact.view {

    /**
     * Activity type of the current product, copied from the detail response. Empty selects the
     * normal price layout in updateUI; any other value selects the promotion layout.
     */
    private String mCurType = "";
    /**
     * Product id from the "id" intent extra. It is used by every presenter request, by the cart
     * and order payloads and by the share link.
     */
    private String mGoodsId = "";
    /**
     * Merchant id from the last detail response's company info. It stays empty until a response
     * with company info has arrived.
     */
    private String mCompanyId = "";
    private Banner banner_goods_details;
    /**
     * Banner entries rebuilt by updateGoods, with the video entry (view type 2) first when there
     * is one. The list is shared with the banner adapter and passed to the preview screen.
     */
    private List<BannerModel> bannerList = new ArrayList<>();
    private RecyclerView rv_coupon;
    private LinearLayout ll_coupon_more;
    private LinearLayout ll_promotion_price;
    private NestFrameLayout fl_limit_tag;
    private TextView tv_limit_tag;
    private TextView tv_goods_promotion_price;
    private TextView tv_promotion_goods_origin_price;
    private NestFrameLayout fl_promotion_tips;
    private TextView tv_promotion_tips;
    private TextView tv_hours;
    private TextView tv_min;
    private TextView tv_seconds;
    private TextView tv_limit_time_tag;
    private LinearLayout ll_normal_price;
    private TextView tv_goods_sales_price;
    private TextView tv_goods_sales_tag;
    private TextView tv_goods_sales_unit;
    private TextView tv_normal_tips;
    private TextView tv_has;
    private TextView tv_goods_title;
    private TextView tv_company_name, tv_brand_name;
    private LinearLayout ll_collection, ll_service, ll_merchant;
    private LinearLayout ll_shopping_cart;
    private NestFrameLayout ll_add_shopping_cart;
    private TextView tv_add_shopping_cart;
    private NestFrameLayout ll_buy;
    private RadiusImageView iv_merchant_logo;
    private TextView tv_merchant_name;
    private ImageView iv_collection;
    private TextView tv_collection;
    private LinearLayout ll_normal_coupon;
    private FrameLayout fl_promotion_notice;
    private LinearLayout ll_flag;
    private NestFrameLayout fl_tag1;
    private FluidLayout fl_discount_tag;
    private TextView tv_goods_sales_num;
    private TextView tv_sales_num;
    /**
     * Product currently shown. It is replaced by each non-empty detail response and by the SKU
     * dialog's add and buy callbacks.
     */
    private GoodsModel mGoodsModel;
    /**
     * Company info from the last detail response. updateCouponUI passes it when converting
     * coupons, and it stays null until a response arrives.
     */
    private MerchantModel merchantModel;
    private LinearLayout ll_specification;
    private TextView tv_specification;
    private RecyclerView rv_specification;
    private CommonPopupWindow mPopupWindow;
    /**
     * Banner video player, fetched from the banner adapter the first time a page is selected while
     * the first entry is a video. It stays null for image-only banners.
     */
    private StandardGSYVideoPlayer player;
    private TextView tv_express_name;
    private TextView tv_at_least_money;
    private TextView tv_description_value1, tv_description_value2, tv_description_value3, tv_description_value4, tv_description_value5, tv_description_value6;
    private LinearLayout ll_description2;
    private NestLinearLayout ll_merchant_mid;
    private TextView tv_notice;
    private NestFrameLayout ll_specification_size;
    private TextView tv_specification_size;
    private CustomWebView webview;

    private MerchantGoodsCouponAdapter mMerchantGoodsCouponAdapter;
    private CommonCouponAdapter commonCouponAdapter;
    private GoodsSpecificationAdapter mGoodsSpecificationAdapter;
    /**
     * Coupons for the inline horizontal strip. It is filled separately from dialogCouponModels,
     * though both come from the same response.
     */
    private List<CouponModel> couponModels = new ArrayList<>();
    /**
     * Coupons for the dialog list. Every newly created dialog adapter starts with this list.
     */
    private List<CouponModel> dialogCouponModels = new ArrayList<>();
    /**
     * Picture of each SKU group, shown as thumbnails in the specification strip.
     */
    private List<String> specifications = new ArrayList<>();
    /**
     * Countdown to the promotion start or end. It is created on first use and reused for later
     * responses.
     */
    private CountDownTimerSupport mTimer;
    /**
     * Quantity chosen in the SKU dialog. loadData resets it to 0, and a zero quantity blocks both
     * cart and order requests.
     */
    private int mAmount = 0;

    private CommonGoodsG2Adapter mCommonGoodsG2Adapter;
    private ShareOperationParameter mShareOperationParameter;
    private NestLinearLayout ll_out_of_range_tips;
    private TextView tv_out_of_range_tips;


    /**
     * Starts the page for one product only when FastClick.isFastClick() returns true. NEW_TASK
     * lets a non-activity context be the caller. CLEAR_TOP removes activities stacked above an
     * existing instance instead of adding another one.
     */
    public static void start(Context ctx, String goodId) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(ctx, GoodsDetailActivity.class);
            intent.putExtra("id", goodId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ctx.startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The banner video pauses and resumes with the activity. The player is null until a video
        // page has been selected, so nothing happens before that.
        if (player != null) player.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) player.onVideoResume();
    }

    @Override
    public void onBackPressed() {
        // If the video is in window full screen, back only leaves full screen and the page stays
        // open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        if (player != null) {
            // The player's callbacks are dropped before the activity finishes, so the player no
            // longer reports into it.
            player.setVideoAllCallBack(null);
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The share popup is dismissed and the share presenter detached before the base teardown.
        // The countdown is stopped and all videos are released after it, so no tick or playback
        // outlives the page.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        if (mShareOperationParameter != null) {
            mShareOperationParameter.detach();
        }
        super.onDestroy();
        if (mTimer != null) {
            mTimer.stop();
        }
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void unLogin() {
        LoginActivity.start(this);
    }

    @Override
    protected void initView() {


        // The share presenter is separate from the recycler presenter and is detached in
        // onDestroy.
        mShareOperationParameter = new ShareOperationParameter(this);
        mShareOperationParameter.setContext(mContext);


        // The id is read before super.initView so it is already set for any base setup that uses
        // it.
        mGoodsId = getIntent().getStringExtra("id");
        super.initView();
        easyRefreshLayout.setEnablePullToRefresh(false);
        // initBanner, the two adapter setups and the web view setup use header and footer views
        // that only addHeadView and addFootView assign. They therefore have to run after
        // getHeadView and getFootView have been called.
        findView();
        initBanner();
        initCouponAdapter();
        initSpecificationAdapter();
        AssistUtils.initWebView(mContext, webview);
    }

    @Override
    public GoodsDetailContact.presenter initRecyclerPresenter() {
        // All detail, similar-list, coupon, collection, cart and order requests go through this
        // presenter, which answers through the view callbacks below.
        return new GoodsDetailPresenter(this);
    }

    /**
     * Binds the bottom bar and the out-of-range notice from the activity layout, shows the share
     * icon in the title bar, and routes all of these clicks to onClick.
     */
    private void findView() {

        ll_merchant = findViewById(R.id.ll_merchant);
        ll_service = findViewById(R.id.ll_service);
        ll_shopping_cart = findViewById(R.id.ll_shopping_cart);
        ll_add_shopping_cart = findViewById(R.id.ll_add_shopping_cart);
        tv_add_shopping_cart = findViewById(R.id.tv_add_shopping_cart);
        ll_buy = findViewById(R.id.ll_buy);
        ll_out_of_range_tips = findViewById(R.id.ll_out_of_range_tips);
        tv_out_of_range_tips = findViewById(R.id.tv_out_of_range_tips);

        img_base_title_right.setVisibility(View.VISIBLE);
        img_base_title_right.setImageResource(R.mipmap.ic_share_black);
        img_base_title_right.setOnClickListener(this);
        ll_merchant.setOnClickListener(this);
        ll_service.setOnClickListener(this);
        ll_shopping_cart.setOnClickListener(this);
        ll_add_shopping_cart.setOnClickListener(this);
        ll_buy.setOnClickListener(this);
    }

    private void initBanner() {
        // One adapter serves both images and the video. Tapping the video opens the preview at
        // index 0, which is where updateGoods puts the video entry whenever there is one.
        final BannerMultipleTypesAdapter bannerMultipleTypesAdapter = new BannerMultipleTypesAdapter(mContext, bannerList);
        bannerMultipleTypesAdapter.setVideoClickCallBack(new BannerMultipleTypesAdapter.VideoClickCallBack() {
            @Override
            public void onClick() {
                PreviewBannerActivity.start(mContext, bannerList, 0);

            }
        });
        banner_goods_details.setAdapter(bannerMultipleTypesAdapter)
                .setIndicator(new NumIndicator(this))
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                .isAutoLoop(false)
                .addBannerLifecycleObserver(this)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, @Px int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        Log.e("--", "position:" + position);
                        // View type 2 marks the video entry, which can only sit at index 0. When
                        // it is present, leaving page 0 pauses a playing video. For example, a
                        // video plus three images gives four pages, and swiping from page 0 to
                        // page 1 pauses it.
                        if (2 == bannerList.get(0).getViewType()) {
                            if (player == null) {
                                player = bannerMultipleTypesAdapter.getVideoPlayer(0);
                            }
                            //视频
                            if (position != 0) {
                                if (player.isInPlayingState())
                                    player.onVideoPause();
                            }

                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                })
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // Any banner tap opens the full preview at the tapped position.
                        PreviewBannerActivity.start(mContext, bannerList, position);
                    }
                });
    }

    /**
     * 初始化优惠券适配器
     */
    private void initCouponAdapter() {
        // A tap on any item in the inline coupon strip opens the full coupon dialog; it does not
        // claim that coupon.
        mMerchantGoodsCouponAdapter = new MerchantGoodsCouponAdapter();
        mMerchantGoodsCouponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showCouponDialog();
            }
        });
        rv_coupon.setAdapter(mMerchantGoodsCouponAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        rv_coupon.setItemAnimator(null);
        rv_coupon.setLayoutManager(linearLayoutManager);
        rv_coupon.addItemDecoration(new ColorDividerDecoration(0, 0, DensityUtils.dp2px(this, 10), 1));
    }

    /**
     * 初始化弹窗里的优惠券适配器
     *
     * @param mDialogRecycler
     */
    private void initCouponDialogAdapter(RecyclerView mDialogRecycler) {
        // A new adapter is made each time the dialog binds and is stored in commonCouponAdapter.
        // This way updateCouponUI refreshes the list in the most recent dialog.
        commonCouponAdapter = new CommonCouponAdapter();
        mDialogRecycler.setAdapter(commonCouponAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mDialogRecycler.setItemAnimator(null);
        mDialogRecycler.setLayoutManager(linearLayoutManager);
        commonCouponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CouponModel couponModel = (CouponModel) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ll_take:
                        // A single coupon is requested only when its status is 未领取 (not yet
                        // claimed). Taps on any other status do nothing.
                        if ("未领取".equals(couponModel.getCoupons_status())) {
                            recyclerPresenter.getGoodsCoupon(UserServiceUtil.getStoreId(), couponModel.getCoupons_id(), mCompanyId);
                        }
                        break;
                    case R.id.tv_one_key_take:
                        //领取该商品下所有优惠券
                        recyclerPresenter.getAllGoodsCoupon(mGoodsId);
                        break;
                    default:
                        break;
                }
            }
        });
        // The list starts with the coupons from the last response; later responses reach it
        // through updateCouponUI.
        commonCouponAdapter.setNewData(dialogCouponModels);
    }

    /**
     * 初始化规格适配器
     */
    private void initSpecificationAdapter() {
        // A tap on any specification thumbnail opens the SKU dialog; it does not select that item.
        mGoodsSpecificationAdapter = new GoodsSpecificationAdapter();
        mGoodsSpecificationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showSpecificationDialog();
            }
        });
        rv_specification.setAdapter(mGoodsSpecificationAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_specification.setItemAnimator(null);
        rv_specification.setLayoutManager(linearLayoutManager);
        rv_specification.addItemDecoration(new ColorDividerDecoration(0, 0, DensityUtils.dp2px(this, 5)));
    }


    /**
     * merchantModel is stored before updateGoods runs, because updateCouponUI, called from there,
     * converts coupons with the merchant. mCompanyId, by contrast, is only set afterwards.
     */
    private void updateUI(GoodsResponseModel goodsResponseModel) {
        if (ObjectUtils.isNotEmpty(goodsResponseModel)) {
            merchantModel = goodsResponseModel.getCompany_info();
            GoodsModel mMGoods = goodsResponseModel.getProduct_info();
            updateGoods(mMGoods);
            if (ObjectUtils.isNotEmpty(merchantModel)) {
                mCompanyId = merchantModel.getCompany_id();
                String labels = merchantModel.getLabel();
                GlideImgManager.glideLoader(mContext, merchantModel.getSymbol(), iv_merchant_logo);
                ViewSetTextUtils.setTextViewText(tv_merchant_name, merchantModel.getShort_name());
                ViewSetTextUtils.setTextViewText(tv_sales_num, "在售商品：" + merchantModel.getProduct_number());
                setLabels(labels);
            }
        }
        // mCurType was set by updateGoods. If the response was empty, it keeps its previous value,
        // which starts as empty, so the normal price layout shows.
        if (ObjectUtils.isEmpty((mCurType))) {
            ll_specification.setVisibility(View.VISIBLE);
            ll_normal_price.setVisibility(View.VISIBLE);
            ll_promotion_price.setVisibility(View.GONE);
            fl_promotion_notice.setVisibility(View.GONE);
        } else {
            ll_normal_price.setVisibility(View.GONE);
            ll_specification.setVisibility(View.GONE);
            ll_promotion_price.setVisibility(View.VISIBLE);
            fl_promotion_notice.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Both lists put claimable coupons (tag 1) ahead of already claimed ones (tag 2). For example,
     * two claimable and one claimed give three items in that order. A null response only hides the
     * coupon row and leaves the old lists as they were.
     */
    private void updateCouponUI(CouponTakeStatusResponseModel couponsList) {
        if (ObjectUtils.isNotEmpty(couponsList)) {

            couponModels.clear();
            couponModels.addAll(AssistUtils.convertResponse(couponsList.getCan_get_list(), merchantModel, 1));
            couponModels.addAll(AssistUtils.convertResponse(couponsList.getHad_get_list(), merchantModel, 2));
            mMerchantGoodsCouponAdapter.setNewData(couponModels);

            dialogCouponModels.clear();
            dialogCouponModels.addAll(AssistUtils.convertResponse(couponsList.getCan_get_list(), merchantModel, 1));
            dialogCouponModels.addAll(AssistUtils.convertResponse(couponsList.getHad_get_list(), merchantModel, 2));
            // The dialog adapter exists only once the coupon dialog has been opened at least once.
            if (commonCouponAdapter != null) {
                commonCouponAdapter.setNewData(dialogCouponModels);
            }

            if (ObjectUtils.isNotEmpty(couponModels)) {
                ll_normal_coupon.setVisibility(View.VISIBLE);
            } else {
                ll_normal_coupon.setVisibility(View.GONE);
            }
        } else {
            ll_normal_coupon.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the whole header from one product. An empty model leaves every view untouched,
     * including mGoodsModel.
     */
    private void updateGoods(GoodsModel goods) {
        if (ObjectUtils.isNotEmpty(goods)) {
            mGoodsModel = goods;
            String video = goods.getVideo();
            List<String> moreImg = goods.getMore_img();
            String collectStatus = goods.getCollect_status();
            SkuModel skuModel = goods.getSku();
            CouponTakeStatusResponseModel couponsList = goods.getCoupons_list();
            mCurType = goods.getActivity_type();

            // The banner list is rebuilt from scratch. The video entry comes first, with the cover
            // image as its second URL, followed by each image in order.
            bannerList.clear();
            if (ObjectUtils.isNotEmpty(video)) {
                BannerModel bannerModel = new BannerModel();
                bannerModel.setUrl(video);
                bannerModel.setViewType(2);
                bannerModel.setDoubleurl(goods.getCover_img());
                bannerList.add(bannerModel);
            }
            if (ObjectUtils.isNotEmpty(moreImg)) {
                for (int i = 0; i < moreImg.size(); i++) {
                    BannerModel bannerModel = new BannerModel();
                    bannerModel.setViewType(1);
                    bannerModel.setUrl(moreImg.get(i));
                    bannerList.add(bannerModel);
                }
            }
            // The banner is handed the list only when there is at least one entry.
            if (ObjectUtils.isNotEmpty(bannerList)) {
                banner_goods_details.setDatas(bannerList);
            }

            updateCouponUI(couponsList);

            // setLimitTime reads and updates mGoodsModel, so the model has to be stored at the top
            // of this method before this call.
            setLimitTime(goods.getBelow_time(), goods.getOver_time());
            ViewSetTextUtils.setTextViewText(tv_promotion_tips, goods.getProduct_label());


            String activityType = goods.getActivity_type();
            // The activity price goes into both price views first. The branches below then
            // override it for gift offers and for products with no recognised activity.
            ViewSetTextUtils.setTextViewText(tv_goods_sales_price, goods.getActivity_price());
            ViewSetTextUtils.setTextViewText(tv_goods_promotion_price, goods.getActivity_price());

            ViewSetTextUtils.setTextViewText(tv_promotion_goods_origin_price, "¥" + goods.getOriginal_price());

            ViewUtil.addStrikeLine(tv_promotion_goods_origin_price);
            // 秒杀, 特价 and 一口价 only change the tag text. 买赠 shows the original price as the
            // promotion price and hides the struck-through one. Any other type, including empty,
            // puts the original price into the normal price view.
            if ("秒杀".equals(activityType)) {
                ViewSetTextUtils.setTextViewText(tv_limit_tag, "限时抢购");
            } else if ("特价".equals(activityType)) {
                ViewSetTextUtils.setTextViewText(tv_limit_tag, "限时特价");
            } else if ("一口价".equals(activityType)) {
                ViewSetTextUtils.setTextViewText(tv_limit_tag, "一口价");
            } else if ("买赠".equals(activityType)) {
                ViewSetTextUtils.setTextViewText(tv_limit_tag, "买满即赠");
                ViewSetTextUtils.setTextViewText(tv_goods_promotion_price, goods.getOriginal_price());
                tv_promotion_goods_origin_price.setVisibility(View.GONE);
            } else {
                ViewSetTextUtils.setTextViewText(tv_goods_sales_price, goods.getOriginal_price());
            }
            //优惠提示
            {
                // Builds the notice from up to three parts, adding one space after the text
                // whenever the text so far is non-empty. Example: remark R, limit 2, buy 3 give 1
                // gives "R 限购2件 买3赠1", then a line break and "赠品：" followed by name and
                // specifications. With an empty remark and limit 0, no space is added and the gift
                // part starts the text.
                StringBuilder mStringBuilder = new StringBuilder(goods.getActivity_remark());
                if (ObjectUtils.isNotEmpty(mStringBuilder.toString()) && mStringBuilder.length() > 0) {
                    mStringBuilder.append(" ");
                }
                // The limit part is added only for a positive count. Text that is not an integer
                // makes Integer.parseInt throw NumberFormatException.
                if (ObjectUtils.isNotEmpty(goods.getLimit_count()) && Integer.parseInt(goods.getLimit_count()) > 0) {
                    mStringBuilder.append("限购");
                    mStringBuilder.append(goods.getLimit_count());
                    mStringBuilder.append("件");
                }

                if (ObjectUtils.isNotEmpty(mStringBuilder.toString()) && mStringBuilder.length() > 0) {
                    mStringBuilder.append(" ");
                }
                // The gift part needs both the buy count and the give count to be positive
                // integers.
                if (ObjectUtils.isNotEmpty(goods.getActivity_buy_number()) && Integer.parseInt(goods.getActivity_buy_number()) > 0 && ObjectUtils.isNotEmpty(goods.getActivity_give_number()) && Integer.parseInt(goods.getActivity_give_number()) > 0) {
                    mStringBuilder.append("买");
                    mStringBuilder.append(goods.getActivity_buy_number());
                    mStringBuilder.append("赠");
                    mStringBuilder.append(goods.getActivity_give_number());
                    mStringBuilder.append("\n");
                    mStringBuilder.append("赠品：");
                    mStringBuilder.append(goods.getProduct_name());
                    mStringBuilder.append(" ");
                    mStringBuilder.append(goods.getSpecifications());
                }
                ViewSetTextUtils.setTextViewText(tv_notice, mStringBuilder.toString());
            }
            ViewSetTextUtils.setTextViewText(tv_goods_sales_num, goods.getSold_number());
            // The unit tag gets a leading 起 when is_show_qi_word is "1". For unit 盒 that gives
            // "起/盒"; otherwise it is "/盒".
            String tag = "/" + goods.getUnit();
            if ("1".equals(goods.getIs_show_qi_word())) {
                tag = "起" + tag;
            }
            ViewSetTextUtils.setTextViewText(tv_goods_sales_tag, tag);
            ViewSetTextUtils.setTextViewText(tv_normal_tips, goods.getProduct_label());

            ViewSetTextUtils.setTextViewText(tv_goods_title, "\u3000\u3000\t\t", goods.getProduct_name());
            ViewSetTextUtils.setTextViewText(tv_has, goods.getStock_status());
            ViewSetTextUtils.setTextViewText(tv_company_name, goods.getProduct_enterprise());
            if (ObjectUtils.isNotEmpty(goods.getBrand_name())) {
                ViewSetTextUtils.setTextViewText(tv_brand_name, "品牌名：", goods.getBrand_name());
            }
            // Collect status "1" means already collected. The icon is then selected and the button
            // offers 取消; otherwise it offers 收藏.
            iv_collection.setSelected("1".equals(collectStatus));
            tv_collection.setText("1".equals(collectStatus) ? "取消" : "收藏");
            ViewSetTextUtils.setTextViewText(tv_express_name, goods.getDistribution_way());
            ViewSetTextUtils.setTextViewText(tv_at_least_money, "起购金额：¥" + goods.getPurchase_amount());

            ViewSetTextUtils.setTextViewText(tv_description_value1, goods.getProduct_name());
            ViewSetTextUtils.setTextViewText(tv_description_value3, goods.getProduct_enterprise());
            ViewSetTextUtils.setTextViewText(tv_description_value4, goods.getNotation_titanic());
            ViewSetTextUtils.setTextViewText(tv_description_value5, goods.getStart_product_time());
            ViewSetTextUtils.setTextViewText(tv_description_value6, goods.getStart_valid_time());


            // The description is HTML loaded with a null base URL, which WebView treats as
            // about:blank.
            webview.loadDataWithBaseURL(null, goods.getDetail(), "text/html", "UTF-8", null);
            // Each SKU group contributes its picture to the thumbnail strip, and the size label
            // counts the groups. For example, three groups give "共3种可选". With no SKU model at all,
            // the size row keeps its previous visibility.
            if (ObjectUtils.isNotEmpty(skuModel)) {
                List<SkuModel.SkuGroup> specifications = skuModel.getSku();

                if (ObjectUtils.isNotEmpty(specifications)) {
                    ll_specification_size.setVisibility(View.VISIBLE);
                    ViewSetTextUtils.setTextViewText(tv_specification_size, "共" + specifications.size() + "种可选");
                    this.specifications.clear();
                    for (int i = 0; i < specifications.size(); i++) {
                        this.specifications.add(specifications.get(i).getPic());
                    }
                    mGoodsSpecificationAdapter.setNewData(this.specifications);
                } else {
                    ll_specification_size.setVisibility(View.GONE);
                }
            }

            // is_replace "1" hides the cart and buy buttons and shows the replacement notice in
            // their place.
            ll_add_shopping_cart.setVisibility("1".equals(goods.getIs_replace()) ? View.GONE : View.VISIBLE);
            ll_buy.setVisibility("1".equals(goods.getIs_replace()) ? View.GONE : View.VISIBLE);
            ll_out_of_range_tips.setVisibility("1".equals(goods.getIs_replace()) ? View.VISIBLE : View.GONE);
            ViewSetTextUtils.setTextViewText(tv_out_of_range_tips, goods.getReplace_content());

        }
    }

    /**
     * Both values are seconds, parsed as longs. A positive belowTime means the activity has not
     * started, so the countdown runs to the start. Otherwise a positive overTime counts down to
     * the end. Example: below 0 and over 3600 marks the product started and runs the timer for
     * 3,600,000 ms under 距结束. When neither is positive, no timer starts, the label is empty, and
     * the start flag keeps whatever the model already had.
     */
    private void setLimitTime(String belowTime, String overTime) {
        Long belowTimes = Long.parseLong(belowTime);
        Long overTimes = Long.parseLong(overTime);
        Long limitTimes = 0L;
        String limitTxt = "";
        if (belowTimes > 0) {
            //大于0还没到活动开始时间
            mGoodsModel.setStart(false);
            limitTimes = belowTimes;
            limitTxt = "距开始";
        } else if (overTimes > 0) {
            mGoodsModel.setStart(true);
            //大于0已经到活动开始时间,还没结束
            limitTimes = overTimes;
            limitTxt = "距结束";
        }
        if (limitTimes > 0) {
            final Long finalLimitTimes = limitTimes;
            // Posting through the header view defers the timer setup to the main thread, after the
            // view is attached.
            tv_limit_tag.post(new Runnable() {
                @Override
                public void run() {
                    // The timer is built once and kept. Later calls set the new duration, then
                    // reset and restart the existing instance.
                    if (null == mTimer) {
                        mTimer = new CountDownTimerSupport(finalLimitTimes * 1000, 1000);
                        mTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Each tick splits the remaining milliseconds into the hour,
                                // minute and second views.
                                TimerUtils.liveDescCountTime(millisUntilFinished, tv_hours, tv_min, tv_seconds);
                            }

                            @Override
                            public void onFinish() {
                                mTimer.stop();
                            }

                            @Override
                            public void onCancel() {
                                mTimer.stop();
                            }
                        });
                    }
                    mTimer.setMillisInFuture(finalLimitTimes * 1000);
                    mTimer.reset();
                    mTimer.start();
                }
            });

        }
        ViewSetTextUtils.setTextViewText(tv_limit_time_tag, limitTxt);

        // The cart and buy buttons are enabled with active colours only while the activity has
        // started. Before that, both are disabled and greyed.
        if (mGoodsModel.isStart()) {
            ll_add_shopping_cart.setEnabled(true);
            tv_add_shopping_cart.setTextColor(Color.parseColor("#363636"));
            ll_add_shopping_cart.setBackgroundColor(Color.parseColor("#FFBF5A"));
            ll_buy.setEnabled(true);
            ll_buy.setBackgroundResource(R.drawable.shape_bg_ff4200_ff5c46);
        } else {
            ll_add_shopping_cart.setEnabled(false);
            tv_add_shopping_cart.setTextColor(Color.parseColor("#FFFFFF"));
            ll_add_shopping_cart.setBackgroundColor(Color.parseColor("#CCCCCC"));
            ll_buy.setEnabled(false);
            ll_buy.setBackgroundResource(R.drawable.shape_bg_coupon_grey);
        }
    }

    /**
     * Splits the merchant labels on commas into chips. The first chip gets only a 3 dp right
     * margin; later chips get 3 dp on both sides, so "A,B" gives two chips 6 dp apart. Empty
     * labels make the row INVISIBLE, so it keeps its space.
     */
    private void setLabels(String labels) {
        //商家标签
        if (ObjectUtils.isNotEmpty(labels)) {
            ll_flag.setVisibility(View.VISIBLE);
            String[] lableList = labels.split(",");
            // Old chips are removed first, so a later response replaces them instead of appending
            // duplicates.
            fl_discount_tag.removeAllViews();
            fl_discount_tag.setGravity(Gravity.TOP);
            for (int i = 0; i < lableList.length; i++) {
                TextView textView = new TextView(mContext);
                ViewSetTextUtils.setTextViewText(textView, lableList[i]);
                textView.setBackgroundResource(R.drawable.rectangle_fad9a8_no_line_radius_1dp);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.fontContent5Color));
                textView.setPadding(DensityUtils.dp2px(mContext, 5), 0, DensityUtils.dp2px(mContext, 5), 0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                textView.setGravity(Gravity.CENTER);
                FluidLayout.LayoutParams layoutParams = new FluidLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                if (i == 0) {
                    layoutParams.setMargins(0, 0, DensityUtils.dp2px(mContext, 3), 0);
                } else {
                    layoutParams.setMargins(DensityUtils.dp2px(mContext, 3), 0, DensityUtils.dp2px(mContext, 3), 0);
                }
                fl_discount_tag.addView(textView, layoutParams);
            }

        } else {
            ll_flag.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void loadData() {
        // The quantity is reset before each reload so an earlier dialog choice is not reused. Both
        // requests use the intent's id and finish through the success callbacks.
        mAmount = 0;
        recyclerPresenter.getGoodsDetailInfo(mGoodsId);
        recyclerPresenter.getGoodsDetailSimilarList(mGoodsId);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // The adapter is created once, and the divider is added only while no decoration exists.
        // Repeated calls therefore do not stack extra spacing.
        if (mCommonGoodsG2Adapter == null) {
            mCommonGoodsG2Adapter = new CommonGoodsG2Adapter();
        }
        if (rv_base_recycler.getItemDecorationCount() == 0) {
            rv_base_recycler.addItemDecoration(new StaggeredDividerItemDecoration(mContext, DensityUtils.dp2px(mContext, 10), DensityUtils.dp2px(mContext, 10)));
        }
        return mCommonGoodsG2Adapter;
    }

    @Override
    protected View getHeadView() {
        // Each call inflates a fresh header and rebinds all header fields to it.
        return addHeadView();
    }

    @Override
    protected View getFootView() {
        return addFootView();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two vertical columns. GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS lets the manager move items
        // between columns to close gaps.
        StaggeredGridLayoutManager linearLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        linearLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        return linearLayoutManager;
    }

    private View addHeadView() {
        // Inflated with no parent. Every header field stays null until this method has run.
        View mHeadView = LayoutInflater.from(this).inflate(R.layout.item_head_goods_detail, null);
        banner_goods_details = mHeadView.findViewById(R.id.banner_goods_details);
        ll_promotion_price = mHeadView.findViewById(R.id.ll_promotion_price);
        fl_limit_tag = mHeadView.findViewById(R.id.fl_limit_tag);
        tv_limit_tag = mHeadView.findViewById(R.id.tv_limit_tag);
        tv_goods_promotion_price = mHeadView.findViewById(R.id.tv_goods_promotion_price);
        tv_promotion_goods_origin_price = mHeadView.findViewById(R.id.tv_promotion_goods_origin_price);
        fl_promotion_tips = mHeadView.findViewById(R.id.fl_promotion_tips);
        tv_promotion_tips = mHeadView.findViewById(R.id.tv_promotion_tips);
        tv_hours = mHeadView.findViewById(R.id.tv_hours);
        tv_min = mHeadView.findViewById(R.id.tv_min);
        tv_seconds = mHeadView.findViewById(R.id.tv_seconds);
        tv_limit_time_tag = mHeadView.findViewById(R.id.tv_limit_time_tag);
        tv_goods_sales_num = mHeadView.findViewById(R.id.tv_goods_sales_num);
        tv_goods_sales_unit = mHeadView.findViewById(R.id.tv_goods_sales_unit);
        ll_normal_price = mHeadView.findViewById(R.id.ll_normal_price);
        tv_goods_sales_price = mHeadView.findViewById(R.id.tv_goods_sales_price);
        tv_goods_sales_tag = mHeadView.findViewById(R.id.tv_goods_sales_tag);
        tv_normal_tips = mHeadView.findViewById(R.id.tv_normal_tips);
        tv_goods_title = mHeadView.findViewById(R.id.tv_goods_title);
        tv_has = mHeadView.findViewById(R.id.tv_has);
        tv_company_name = mHeadView.findViewById(R.id.tv_company_name);
        tv_brand_name = mHeadView.findViewById(R.id.tv_brand_name);
        ll_collection = mHeadView.findViewById(R.id.ll_collection);
        iv_collection = mHeadView.findViewById(R.id.iv_collection);
        tv_collection = mHeadView.findViewById(R.id.tv_collection);
        ll_normal_coupon = mHeadView.findViewById(R.id.ll_normal_coupon);
        rv_coupon = mHeadView.findViewById(R.id.rv_coupon);
        ll_coupon_more = mHeadView.findViewById(R.id.ll_coupon_more);
        fl_promotion_notice = mHeadView.findViewById(R.id.fl_promotion_notice);
        tv_notice = mHeadView.findViewById(R.id.tv_notice);
        ll_specification = mHeadView.findViewById(R.id.ll_specification);
        tv_specification = mHeadView.findViewById(R.id.tv_specification);
        rv_specification = mHeadView.findViewById(R.id.rv_specification);
        ll_specification_size = mHeadView.findViewById(R.id.ll_specification_size);
        tv_specification_size = mHeadView.findViewById(R.id.tv_specification_size);
        tv_express_name = mHeadView.findViewById(R.id.tv_express_name);
        tv_at_least_money = mHeadView.findViewById(R.id.tv_at_least_money);
        tv_description_value1 = mHeadView.findViewById(R.id.tv_description_value1);
        ll_description2 = mHeadView.findViewById(R.id.ll_description2);
        tv_description_value2 = mHeadView.findViewById(R.id.tv_description_value2);
        tv_description_value3 = mHeadView.findViewById(R.id.tv_description_value3);
        tv_description_value4 = mHeadView.findViewById(R.id.tv_description_value4);
        tv_description_value5 = mHeadView.findViewById(R.id.tv_description_value5);
        tv_description_value6 = mHeadView.findViewById(R.id.tv_description_value6);
        iv_merchant_logo = mHeadView.findViewById(R.id.iv_merchant_logo);
        tv_merchant_name = mHeadView.findViewById(R.id.tv_merchant_name);
        ll_flag = mHeadView.findViewById(R.id.ll_flag);
        fl_tag1 = mHeadView.findViewById(R.id.fl_tag1);
        fl_discount_tag = mHeadView.findViewById(R.id.fl_discount_tag);
        tv_sales_num = mHeadView.findViewById(R.id.tv_sales_num);
        ll_merchant_mid = mHeadView.findViewById(R.id.ll_merchant_mid);




        // Header clicks go through onClick, the same as the bottom bar.
        ll_merchant_mid.setOnClickListener(this);
        ll_coupon_more.setOnClickListener(this);
        ll_collection.setOnClickListener(this);
        ll_specification.setOnClickListener(this);
        return mHeadView;
    }

    private View addFootView() {
        // The footer holds only the web view that updateGoods loads the HTML description into.
        View mFootView = LayoutInflater.from(this).inflate(R.layout.item_foot_goods_detail, null);
        webview = mFootView.findViewById(R.id.webview);
        return mFootView;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // A "login_success" broadcast reruns loadData, refetching the detail and the similar list
        // after a login.
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    case "login_success":
                        loadData();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("login_success");
        return filter;
    }

    @Override
    public void initCustomTitleView(View titleView) {


    }

    @Override
    public void onClick(View view) {
        // Every click first requires a logged-in user and an authorised store; otherwise it
        // returns without acting.
        if (!LogoutHelper.isLogin(mContext)) {
            return;
        }
        if (!LogoutHelper.isAuthStore(mContext)) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_shopping_cart:
                //购物车
                ShoppingCarActivity.start(mContext);
                break;
            case R.id.ll_collection:
                //收藏商品
                if (iv_collection.isSelected()) {
                    recyclerPresenter.cancelGoodsCollection(UserServiceUtil.getStoreId(), mGoodsId);
                } else {
                    recyclerPresenter.addGoodsCollection(UserServiceUtil.getStoreId(), mGoodsId);
                }
                break;
            case R.id.ll_service:
                //客服
                AssistUtils.callWxService(mContext, UserServiceUtil.getUser().getWx_shop_id(), UserServiceUtil.getUser().getWx_kf_id_url());
                break;
            // The specification row and both bottom buttons open the same SKU dialog; its
            // callbacks do the cart and order work.
            case R.id.ll_specification:
            case R.id.ll_add_shopping_cart:
            case R.id.ll_buy:
                //选择规格dialog
                showSpecificationDialog();
                break;
            case R.id.ll_coupon_more:
                //优惠券小弹窗
                showCouponDialog();
                break;
            case R.id.ll_merchant:
            case R.id.ll_merchant_mid:
                //进入商户
                MerChantGoodsActivity.start(mContext, mCompanyId);
                break;

            case R.id.img_base_title_right:
                //分享
                if (ObjectUtils.isNotEmpty(mGoodsModel)) {
                    mShareOperationParameter.splicingParameter(mGoodsModel.getProduct_name() + " " + mGoodsModel.getSpecifications(), mGoodsModel.getCover_img(), mGoodsModel.getProduct_enterprise(), mGoodsModel.getProduct_name() + " " + mGoodsModel.getSpecifications(), ContantsBase.SHARE_GOODS_DETAIL_PAGE + mGoodsId, false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Order payload rebuilt by getSpecification and handed to ConfirmOrderActivity on a successful
     * settle. It is null until the first add or buy.
     */
    private GoodsBuyModel goodsBuyModel;

    /**
     * Returns the specification text and rebuilds goodsBuyModel as a side effect. The text starts
     * as the product's own specifications and is replaced by those of the first selected SKU
     * group. The payload holds one product entry (mGoodsId, that text, mAmount) and one remark
     * with mCompanyId, and the shop id is refreshed on each call.
     */
    private String getSpecification() {
        if (ObjectUtils.isEmpty(goodsBuyModel)) {
            goodsBuyModel = new GoodsBuyModel();
        }
        goodsBuyModel.setShop_id(UserServiceUtil.getStoreId());
        String specification = "";
        if (ObjectUtils.isNotEmpty(mGoodsModel)) {
            specification = mGoodsModel.getSpecifications();
            if (ObjectUtils.isNotEmpty(mGoodsModel.getSku()) && ObjectUtils.isNotEmpty(mGoodsModel.getSku().getSku()) && ObjectUtils.isNotEmpty(mGoodsModel.getSku().getSku().size() > 0)) {
                List<SkuModel.SkuGroup> mSkuList = mGoodsModel.getSku().getSku();
                for (SkuModel.SkuGroup mSkuGroup : mSkuList) {
                    if (mSkuGroup.isSelected()) {
                        specification = mSkuGroup.getSpecifications();
                        break;
                    }
                }
            }
        }
        List<GoodsBuyModel.ProductInfoModel> mProductInfo = new ArrayList<>();
        GoodsBuyModel.ProductInfoModel mProductInfoModel = new GoodsBuyModel.ProductInfoModel();
        mProductInfoModel.setProduct_id(mGoodsId);
        mProductInfoModel.setSpecifications(specification);
        mProductInfoModel.setBuy_number(String.valueOf(mAmount));
        mProductInfo.add(mProductInfoModel);

        List<GoodsBuyModel.RemarkModel> mRemark = new ArrayList<>();
        GoodsBuyModel.RemarkModel mRemarkModel = new GoodsBuyModel.RemarkModel();
        mRemarkModel.setCompany_id(mCompanyId);
        mRemark.add(mRemarkModel);
        goodsBuyModel.setProduct_info(mProductInfo);
        goodsBuyModel.setRemark(mRemark);
        return specification;
    }

    //sku
    SkuUtil skuUtil;

    /**
     * The SKU helper is created once and reused. Each callback repeats the login and store checks
     * itself before acting.
     */
    private void showSpecificationDialog() {
        if (skuUtil == null) {
            skuUtil = new SkuUtil();
        }
        skuUtil.showSkuSpecificationDialog(this, mGoodsModel, new SkuCallBack() {
            @Override
            public void clickMerchant() {
                if (!LogoutHelper.isLogin(mContext)) {
                    return;
                }
                if (!LogoutHelper.isAuthStore(mContext)) {
                    return;
                }
                MerChantGoodsActivity.start(mContext, mCompanyId);
            }

            @Override
            public void clickService() {
                if (!LogoutHelper.isLogin(mContext)) {
                    return;
                }
                if (!LogoutHelper.isAuthStore(mContext)) {
                    return;
                }
                AssistUtils.callWxService(mContext, UserServiceUtil.getUser().getWx_shop_id(), UserServiceUtil.getUser().getWx_kf_id_url());
            }

            @Override
            public void clickShoppingCart() {
                if (!LogoutHelper.isLogin(mContext)) {
                    return;
                }
                if (!LogoutHelper.isAuthStore(mContext)) {
                    return;
                }
                ShoppingCarActivity.start(mContext);
            }

            @Override
            public void onAdded(GoodsModel mGoodsModel, int mAmount) {
                if (!LogoutHelper.isLogin(mContext)) {
                    return;
                }
                if (!LogoutHelper.isAuthStore(mContext)) {
                    return;
                }
                // Stores the dialog's product and quantity for later use. A zero quantity skips
                // the cart request.
                GoodsDetailActivity.this.mGoodsModel = mGoodsModel;
                GoodsDetailActivity.this.mAmount = mAmount;
                if (GoodsDetailActivity.this.mAmount != 0) {
                    String specification = getSpecification();
                    recyclerPresenter.addShoppingCart(UserServiceUtil.getStoreId(), mCompanyId, mGoodsId, specification, String.valueOf(GoodsDetailActivity.this.mAmount));
                }
            }

            @Override
            public void onBuy(CustomDialog dialog, GoodsModel mGoodsModel, int mAmount) {
                if (!LogoutHelper.isLogin(mContext)) {
                    return;
                }
                if (!LogoutHelper.isAuthStore(mContext)) {
                    return;
                }
                GoodsDetailActivity.this.mGoodsModel = mGoodsModel;
                GoodsDetailActivity.this.mAmount = mAmount;
                //立即购买
                if (GoodsDetailActivity.this.mAmount != 0) {
                    // Called for its side effect: it refreshes goodsBuyModel, whose product list
                    // is then sent as JSON and later passed on by settleOrderSuccess.
                    getSpecification();
                    recyclerPresenter.settleOrder(dialog, UserServiceUtil.getStoreId(), MyJsonUtils.toJson(goodsBuyModel.getProduct_info()));
                }
            }
        });
    }

    /**
     * 显示优惠券小弹窗
     */
    private void showCouponDialog() {
        // Any exception while building or showing the dialog is printed, and the page carries on
        // without it.
        try {
            // The dialog is aligned to the bottom, full screen and cancelable. Its close icon
            // dismisses it explicitly.
            CustomDialog.build(this, R.layout.dialog_merchant_goods_coupon, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(final CustomDialog dialog, View v) {
                            ImageView iv_close = v.findViewById(R.id.iv_close);
                            TextView tv_title = v.findViewById(R.id.tv_title);
                            RecyclerView mDialogRecycler = v.findViewById(R.id.rc_coupon_dialog);
                            iv_close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.doDismiss();
                                }
                            });
                            initCouponDialogAdapter(mDialogRecycler);
                        }
                    }).setAlign(BaseDialog.ALIGN.BOTTOM)
                    .setFullScreen(true)
                    .setCancelable(true)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getGoodsDetailInfoSuccess(GoodsResponseModel goodsResponseModel) {
        updateUI(goodsResponseModel);
    }

    @Override
    public void getGoodsDetailSimilarListSuccess(final List<GoodsResponseModel> goodsResponseModels) {
        // Posted to the list so the grid is filled after pending layout work. A null or empty list
        // leaves the grid unchanged.
        rv_base_recycler.post(new Runnable() {
            @Override
            public void run() {
                if (ObjectUtils.isNotEmpty(goodsResponseModels)) {
                    setRefreshLoadData(goodsResponseModels);
                }
            }
        });
    }

    @Override
    public void addOrCancelGoodsCollectionSuccess(String msg) {
        // The toast is chosen from the state before the flip, where a selected icon means the
        // request was a cancel. Then the icon and label flip together.
        ToastUtil.showShort(iv_collection.isSelected() ? "取消收藏" : "收藏成功");
        iv_collection.setSelected(!iv_collection.isSelected());
        tv_collection.setText(iv_collection.isSelected() ? "取消" : "收藏");
    }

    @Override
    public void addShoppingCartSuccess(String msg) {
        ToastUtil.showShort("添加购物车成功");
    }

    @Override
    public void getGoodsCouponSuccess(String msg) {
        ToastUtil.showShort("领取优惠券成功");
        // After a single claim, the page refreshes through the base class without the pull
        // animation.
        autoRefreshNoAnimation();
    }

    @Override
    public void getAllGoodsCouponSuccess(String msg) {
        ToastUtil.showShort("领取优惠券成功");
        autoRefreshNoAnimation();
    }

    @Override
    public void settleOrderSuccess(CustomDialog dialog, ConfirmOrderModel confirmOrderModel) {
        // Closes the SKU dialog, then opens order confirmation with the goodsBuyModel that
        // getSpecification filled before the request.
        dialog.doDismiss();
        ConfirmOrderActivity.start(mContext, 0, goodsBuyModel);
    }

    @Override
    public void settleOrderFailed(String msg) {

    }

    //-----------------分享-----------------
    @Override
    public void splicingParameterSuccess(ShareModel mShareModel) {
        // A new popup is built for each share result and kept in mPopupWindow, so onDestroy can
        // dismiss it.
        mPopupWindow = new SharePopupWindowBuilder(this, true)
                .setShareModel(mShareModel)
                .build();
        mPopupWindow.showAtLocation(getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected String getTitleText() {
        return "商品详情";
    }
}
