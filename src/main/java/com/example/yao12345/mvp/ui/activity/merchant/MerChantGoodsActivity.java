/*
 * Shows one merchant's storefront: a header with background, logo, tags, sales count, notice and a
 * coupon strip, above three tab pages in a ViewPager. initView reads the "id" extra, binds the
 * views, and sets up the coupon strip and the tabs. loadData, which pull-to-refresh also calls,
 * asks the presenter for the merchant detail; that reply fills the header and then requests the
 * coupon lists. The coupon reply refills two lists, one for the strip and one for the bottom
 * coupon dialog, and taking coupons in the dialog requests the lists again. The app bar's collapse
 * offset drives the toolbar's fade and the icon colours, while share, service and notice actions
 * read the last stored merchant detail.
 */
package com.example.yao12345.mvp.ui.activity.merchant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.data.bean.ShareModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;
import com.welbetix.public_library.mvp.ui.popup_window.SharePopupWindowBuilder;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.commom.ContantsBase;
import com.example.mvplibrary.popup.popup_window.CommonPopupWindow;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.system_utils.ScreenUtils;
import com.example.mvplibrary.utils.system_utils.StatusBarUtils;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.imageview.RadiusImageView;
import com.example.mvplibrary.view.layout.NestFrameLayout;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;
import com.example.yao12345.mvp.data.bean.coupon.CouponTakeStatusResponseModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantModel;
import com.example.yao12345.mvp.presenter.contact.MerchantDetailContact;
import com.example.yao12345.mvp.presenter.contact.ShareParameterContact;
import com.example.yao12345.mvp.presenter.presenter.MerchantDetailPresenter;
import com.example.yao12345.mvp.presenter.presenter.ShareOperationParameter;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.activity.search.SearchMerchantIndexActivity;
import com.example.yao12345.mvp.ui.adapter.merchant.CommonCouponAdapter;
import com.example.yao12345.mvp.ui.adapter.merchant.MerchantGoodsCouponAdapter;
import com.example.yao12345.mvp.ui.fragment.merchant.MerchantCertificationFragment;
import com.example.yao12345.mvp.ui.fragment.merchant.MerchantGoodsFragment;
import com.example.yao12345.mvp.ui.fragment.merchant.MerchantIndexFragment;
import com.example.yao12345.mvp.ui.view.FluidLayout;
import com.example.yao12345.mvp.ui.view.NoScrollViewPager;
import com.example.yao12345.mvp.ui.view.recyclerview_item.ColorDividerDecoration;
import com.example.yao12345.mvp.ui.view.tablayout.FragmentAdapter;
import com.example.yao12345.mvp.ui.view.tablayout.WeTabLayout;
import com.example.yao12345.mvp.ui.view.tablayout.WeTabSelectedListener;
import com.example.yao12345.mvp.utils.PermissionUtils;
import com.example.yao12345.mvp.utils.assist.AssistUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for the presenter built in initPresenter and for ShareOperationParameter, and
 * handles its own clicks, pull-to-refresh and app-bar offset changes.
 */
public class MerChantGoodsActivity extends BaseActivity<MerchantDetailContact.presenter> implements
        MerchantDetailContact.view, View.OnClickListener, OnRefreshListener, ShareParameterContact.view, AppBarLayout.OnOffsetChangedListener {
    private FrameLayout fl_top;
    private Toolbar toolbar;
    private AppBarLayout abl_merchant_goods;
    private SmartRefreshLayout refreshLayout;
    private ImageView tv_bg_merchant;
    private View v_cate_status;
    private LinearLayout ll_top;
    private NestLinearLayout ll_search;
    private LinearLayout ll_all_search;
    private ImageView iv_left;
    private ImageView iv_left_back;
    private ImageView iv_more;
    private ImageView iv_service;
    private TextView tv_merchant_name;
    private FluidLayout fl_other_tag;
    private TextView tv_sales_num;
    private LinearLayout ll_notice;
    private TextView tv_notice;
    private RadiusImageView iv_merchant_logo;
    private RecyclerView rv_coupon;
    private LinearLayout ll_more;
    private LinearLayout ll_discount_tag;
    private NestFrameLayout fl_tag1;
    private FluidLayout fl_discount_tag;
    private LinearLayout ll_coupon;
    private WeTabLayout mTabLayout;
    private NoScrollViewPager mViewPager;

    /**
     * The three page fragments are kept so that loadData, the ad reply and updateMerchantUI can
     * push data into them directly; they are null until initTabLayout runs.
     */
    private MerchantIndexFragment merchantIndexFragment;
    private MerchantGoodsFragment merchantGoodsFragment;
    private MerchantCertificationFragment merchantCertificationFragment;

    /**
     * Store id from the launching Intent's "id" extra; it goes to every presenter request and to
     * each fragment's newInstance.
     */
    private String mMerchantID;
    /**
     * Status-bar height in pixels, read in initView before findView uses it to size the
     * v_cate_status spacer.
     */
    private int statusHeight;
    private RxPermissions rxPermissions = null;
    private ShareOperationParameter mShareOperationParameter;
    /**
     * Kept so onDestroy can dismiss it; each share reply replaces it with a new popup.
     */
    private CommonPopupWindow mPopupWindow;
    /**
     * Last non-empty detail stored by updateMerchantUI; while it is null, the share, service and
     * notice actions do nothing, and coupon conversion uses whatever it holds.
     */
    private MerchantModel merchantModel;
    private MerchantGoodsCouponAdapter mMerchantGoodsCouponAdapter;
    private CommonCouponAdapter commonCouponAdapter;

    /**
     * Opens the screen for one store id, but the Intent is started only when
     * FastClick.isFastClick() returns true; otherwise the call does nothing.
     */
    public static void start(Context context, String storeID) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, MerChantGoodsActivity.class);
            intent.putExtra("id", storeID);
            // NEW_TASK allows a non-Activity context to start it, and CLEAR_TOP closes the
            // activities above an instance already in the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing the share popup before the window goes away, and detaching the share helper
        // while this view still exists.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        if (mShareOperationParameter != null) {
            mShareOperationParameter.detach();
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // A transparent status bar in light mode lets the header image reach under the status bar;
        // the v_cate_status spacer sized in findView keeps the top bar below it.
        StatusBarUtils.setWindowStatusBarTransparent(this);
        StatusBarUtils.setStatusBarLightMode(this, true);
        // The helper gets this activity as its view, so the result of splicingParameter comes back
        // through splicingParameterSuccess.
        this.mShareOperationParameter = new ShareOperationParameter(this);
        this.mShareOperationParameter.setContext(mContext);
        rxPermissions = new RxPermissions(this);
        statusHeight = ScreenUtils.getStatusHeight(mContext);
        // The order matters: statusHeight must be set before findView sizes the spacer, findView
        // must bind rv_coupon before initCouponAdapter uses it, and mMerchantID must be read
        // before initTabLayout creates fragments and the ad request with it.
        this.mMerchantID = getIntent().getStringExtra("id");
        findView();
        initCouponAdapter();
        initTabLayout();
    }

    private void findView() {
        fl_top = findViewById(R.id.fl_top);
        toolbar = findViewById(R.id.toolbar);
        abl_merchant_goods = findViewById(R.id.abl_merchant_goods);
        refreshLayout = findViewById(R.id.refreshLayout);
        tv_bg_merchant = findViewById(R.id.tv_bg_merchant);
        v_cate_status = findViewById(R.id.v_cate_status);
        ll_top = findViewById(R.id.ll_top);
        ll_search = findViewById(R.id.ll_search);
        ll_all_search = findViewById(R.id.ll_all_search);
        iv_left = findViewById(R.id.iv_left);
        iv_left_back = findViewById(R.id.iv_left_back);
        iv_more = findViewById(R.id.iv_more);
        iv_service = findViewById(R.id.iv_service);
        tv_merchant_name = findViewById(R.id.tv_merchant_name);
        fl_other_tag = findViewById(R.id.fl_other_tag);
        tv_sales_num = findViewById(R.id.tv_sales_num);
        ll_notice = findViewById(R.id.ll_notice);
        tv_notice = findViewById(R.id.tv_notice);
        iv_merchant_logo = findViewById(R.id.iv_merchant_logo);
        rv_coupon = findViewById(R.id.rv_coupon);
        ll_more = findViewById(R.id.ll_more);
        ll_discount_tag = findViewById(R.id.ll_discount_tag);
        fl_tag1 = findViewById(R.id.fl_tag1);
        fl_discount_tag = findViewById(R.id.fl_discount_tag);
        ll_coupon = findViewById(R.id.ll_coupon);
        mTabLayout = findViewById(R.id.mTabLayout);
        mViewPager = findViewById(R.id.mViewPager);

        ll_search.setOnClickListener(this);
        iv_left_back.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        iv_more.setOnClickListener(this);
        iv_service.setOnClickListener(this);
        ll_notice.setOnClickListener(this);
        ll_more.setOnClickListener(this);

        // The cast requires v_cate_status to sit inside a LinearLayout; any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v_cate_status.getLayoutParams();
        layoutParams.height = statusHeight;
        v_cate_status.setLayoutParams(layoutParams);

        // Only pull-down refresh is used; it calls onRefresh, which calls loadData.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        // Collapse offsets arrive in onOffsetChanged, which recolours the toolbar and icons.
        abl_merchant_goods.addOnOffsetChangedListener(this);
    }

    /**
     * The strip's data; updateCouponUI clears and refills this same list instance instead of
     * replacing it.
     */
    private List<CouponModel> couponModels = new ArrayList<>();
    /**
     * The dialog's data, refilled in place by updateCouponUI and handed to each new dialog
     * adapter.
     */
    private List<CouponModel> dialogCouponModels = new ArrayList<>();

    private void initCouponAdapter() {
        mMerchantGoodsCouponAdapter = new MerchantGoodsCouponAdapter();
        mMerchantGoodsCouponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping any coupon in the strip opens the full coupon dialog; it does not take
                // that coupon.
                MerChantGoodsActivity.this.showCouponDialog();
            }
        });
        rv_coupon.setAdapter(mMerchantGoodsCouponAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // With no item animator, setNewData refreshes the strip without change animations.
        rv_coupon.setItemAnimator(null);
        rv_coupon.setLayoutManager(linearLayoutManager);
        // The decoration's third argument is 10 dp converted to pixels for the current screen
        // density.
        rv_coupon.addItemDecoration(new ColorDividerDecoration(0, 0, DensityUtils.dp2px(this, 10), 1));
    }

    /**
     * Runs from showCouponDialog's onBind each time the dialog opens, so every opening replaces
     * commonCouponAdapter; before the first opening the field is null, which updateCouponUI
     * checks.
     */
    private void initCouponDialogAdapter(RecyclerView recyclerView) {
        commonCouponAdapter = new CommonCouponAdapter();
        recyclerView.setAdapter(commonCouponAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(linearLayoutManager);
        commonCouponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CouponModel couponModel = (CouponModel) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ll_take:
                        // A single take request is sent only when the status string equals "未领取";
                        // it carries the user's store id from UserServiceUtil, the coupon id and
                        // this merchant's id, and taps on any other status are ignored.
                        if ("未领取".equals(couponModel.getCoupons_status())) {
                            presenter.getGoodsCoupon(UserServiceUtil.getStoreId(), couponModel.getCoupons_id(), mMerchantID);
                        }
                        break;
                    case R.id.tv_one_key_take:
                        // The one-key action asks for all of this merchant's coupons, whatever row
                        // was tapped.
                        presenter.getAllGoodsCoupon(mMerchantID);
                        break;
                    default:
                        break;
                }
            }
        });
        // A newly opened dialog shows the current dialogCouponModels, which stay empty until a
        // coupon reply arrives.
        commonCouponAdapter.setNewData(dialogCouponModels);
    }

    /**
     * The array size comes from mTitles.length, but indices 0 to 2 are filled explicitly, so the
     * titles and the fragments must change together.
     */
    private void initTabLayout() {
        //初始化fragment
        BaseFragment[] fragments = new BaseFragment[mTitles.length];
        fragments[0] = merchantIndexFragment = MerchantIndexFragment.newInstance(mMerchantID);
        fragments[1] = merchantGoodsFragment = MerchantGoodsFragment.newInstance(mMerchantID);
        fragments[2] = merchantCertificationFragment = MerchantCertificationFragment.newInstance(mMerchantID);

        FragmentAdapter mAdapter = new FragmentAdapter<BaseFragment>(getSupportFragmentManager(), fragments);
        //设置viewPager需要显示内容的数量
        mViewPager.setAdapter(mAdapter);
        // The offscreen limit equals the page count, so all three fragments stay alive for
        // loadData and the ad reply.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mTabLayout.attachToViewPager(mViewPager, mTitles);
        mTabLayout.setTabSelectedListener(new WeTabSelectedListener() {
            @Override
            public void onTabSelected(View tab, int position) {
                mCurrentPosition = position;
                // Refresh is turned off on tab 1 and on for the others; mCurrentPosition keeps the
                // tab so loadData knows which fragment to reload.
                if (1 == position) {
                    refreshLayout.setEnableRefresh(false);
                } else {
                    refreshLayout.setEnableRefresh(true);
                }
            }

            @Override
            public void onPreTabSelected(View tab, int position) {

            }
        });

        // The ad list is requested only here, with position "12" and the merchant id; loadData
        // does not repeat it, and getMallAdListSuccess hands the reply out.
        presenter.getMallAdList("12", mMerchantID);

        //延迟加载首页数据
        mTabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This runs 1000 ms after being posted on the tab layout; until
                // isCompleteViewPager turns true, loadData reloads only the merchant detail and
                // skips the fragments.
                merchantIndexFragment.updateFirstPage();
                isCompleteViewPager = true;
            }
        }, 1000);
    }

    /**
     * Selected tab index; it starts at 0 to match the ViewPager's first page and changes only in
     * the tab listener.
     */
    private int mCurrentPosition = 0;
    /**
     * Its length sets the fragment array size and the offscreen page limit.
     */
    private String[] mTitles = {"商家首页", "全部商品", "资质/配送"};

    @Override
    public void unLogin() {
        // Called when the presenter reports that the user is not logged in; it opens the login
        // screen.
        LoginActivity.start(mContext);
    }

    @Override
    public MerchantDetailContact.presenter initPresenter() {
        return new MerchantDetailPresenter(this);
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_merchant_goods;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    /**
     * False until the delayed first-page load has run; it gates the fragment reloads in loadData.
     */
    private boolean isCompleteViewPager = false;

    @Override
    protected void loadData() {
        // The detail is always requested; its reply ends the refresh and chains the coupon
        // request. For example, with mCurrentPosition 1 and the pager ready, this sends the detail
        // request and calls merchantGoodsFragment.updatePageData().
        presenter.getMerchantDetailInfo(mMerchantID);
        if (isCompleteViewPager) {
            switch (mCurrentPosition) {
                case 0:
                    merchantIndexFragment.updateFirstPage();
                    break;
                case 1:
                    merchantGoodsFragment.updatePageData();
                    break;
                // Tab 2 is not reloaded here; it gets fresh data through updateMerchantUI when the
                // detail reply arrives.
                default:
                    break;
            }
        }

    }

    private void updateMerchantUI(MerchantModel merchantModel) {
        // An empty or null reply changes nothing, so the previous header and the stored
        // merchantModel stay in place.
        if (ObjectUtils.isNotEmpty(merchantModel)) {
            this.merchantModel = merchantModel;
            GlideImgManager.glideLoader(mContext, merchantModel.getBackground(), tv_bg_merchant);
            GlideImgManager.glideLoader(mContext, merchantModel.getSymbol(), iv_merchant_logo);
            ViewSetTextUtils.setTextViewText(tv_merchant_name, merchantModel.getShort_name());
            String label = merchantModel.getLabel();
            List<String> activity_tag = merchantModel.getActivity_tag();
            AssistUtils.setDiscountTag(mContext, fl_discount_tag, activity_tag);
            // Visibility follows activity_tag. Discount tags are set either way.
            ll_discount_tag.setVisibility(ObjectUtils.isEmpty(activity_tag) ? View.GONE : View.VISIBLE);
            // fl_other_tag is refreshed only when label is non-empty; an empty label leaves
            // whatever tags were set before.
            if (ObjectUtils.isNotEmpty(label)) {
                List<String> labels = AssistUtils.stringToList(label);
                AssistUtils.setOtherTag(mContext, fl_other_tag, labels);
            }
            ViewSetTextUtils.setTextViewText(tv_sales_num, "在售商品：", merchantModel.getProduct_number());
            ViewSetTextUtils.setTextViewText(tv_notice, "公告： ", merchantModel.getNotice_title());
            // The notice row is hidden when the title is empty, even though its text was set just
            // above.
            if (ObjectUtils.isEmpty(merchantModel.getNotice_title())) {
                ll_notice.setVisibility(View.GONE);

            } else {
                ll_notice.setVisibility(View.VISIBLE);
            }

            // The certification page gets the whole model; the fragment exists because
            // initTabLayout runs during initView.
            merchantCertificationFragment.updateData(merchantModel);
        }
    }

    private void updateCouponUI(CouponTakeStatusResponseModel couponTakeStatusResponseModel) {
        // A null or empty reply hides the whole coupon section.
        if (ObjectUtils.isNotEmpty(couponTakeStatusResponseModel)) {
            ll_coupon.setVisibility(View.VISIBLE);
            couponModels.clear();
            // Coupons are converted with the merchantModel held here: the list is requested only
            // once the detail reply has stored it (getMerchantDetailInfoSuccess).
            // Flag 1 marks takeable entries, and flag 2 marks ones already taken, which are listed
            // after them.
            couponModels.addAll(AssistUtils.convertResponse(couponTakeStatusResponseModel.getCan_get_list(), merchantModel, 1));
            couponModels.addAll(AssistUtils.convertResponse(couponTakeStatusResponseModel.getHad_get_list(), merchantModel, 2));
            mMerchantGoodsCouponAdapter.setNewData(couponModels);

            // The dialog list is filled by calling the conversions again, not by reusing
            // couponModels.
            dialogCouponModels.clear();
            dialogCouponModels.addAll(AssistUtils.convertResponse(couponTakeStatusResponseModel.getCan_get_list(), merchantModel, 1));
            dialogCouponModels.addAll(AssistUtils.convertResponse(couponTakeStatusResponseModel.getHad_get_list(), merchantModel, 2));
            // Both lists are built from the same two inputs, so they are empty together; for
            // example, a reply with empty can-get and had-get lists hides the section again after
            // it was made visible above.
            if (ObjectUtils.isEmpty(couponModels) && ObjectUtils.isEmpty(dialogCouponModels)) {
                ll_coupon.setVisibility(View.GONE);
            }
            // The dialog adapter is updated only if a dialog has been opened, so an open dialog
            // reflects a take at once.
            if (commonCouponAdapter != null) {
                commonCouponAdapter.setNewData(dialogCouponModels);
            }
        } else {
            ll_coupon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The listeners registered in findView all land here and are told apart by view id.
        switch (v.getId()) {
            case R.id.iv_left:
                // The left icon asks for camera permission through PermissionUtils with the
                // RxPermissions instance created in initView.
                PermissionUtils.requestCamera(this, rxPermissions);
                break;
            case R.id.ll_more:
                showCouponDialog();
                break;
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.iv_more:
                // The share request passes the short name as both the first and fourth argument,
                // along with the logo, the notice title, the share-page constant joined to the
                // merchant id, and false; its result arrives in splicingParameterSuccess.
                if (ObjectUtils.isNotEmpty(merchantModel)) {
                    mShareOperationParameter.splicingParameter(merchantModel.getShort_name(), merchantModel.getSymbol(),
                            merchantModel.getNotice_title(), merchantModel.getShort_name(), ContantsBase.SHARE_MERCHANT_INDEX_PAGE + mMerchantID, false);
                }
                break;
            case R.id.iv_service:
                if (ObjectUtils.isNotEmpty(merchantModel)) {
                    // The service call needs the merchant's two WeChat fields, so it waits for a
                    // stored detail.
                    AssistUtils.callWxService(mContext, merchantModel.getWx_shop_id(), merchantModel.getWx_kf_id_url());
                }
                break;
            case R.id.ll_notice:
                showNoticeDialog();
                break;
            case R.id.ll_search:
                // Opens a search limited to this merchant, with an empty initial keyword.
                SearchMerchantIndexActivity.start(this, mMerchantID, "");
                break;
            default:
                break;
        }
    }

    /**
     * The dialog is built on each call from the stored merchantModel, so nothing shows before the
     * first detail reply; an exception while building or showing it is printed and not passed on.
     */
    private void showNoticeDialog() {
        try {

            if (ObjectUtils.isNotEmpty(merchantModel)) {
                CustomDialog.build(MerChantGoodsActivity.this, R.layout.dialog_merchant_goods_notice, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        ImageView iv_close = v.findViewById(R.id.iv_close);
                        TextView tv_title = v.findViewById(R.id.tv_title);
                        TextView tv_content = v.findViewById(R.id.tv_content);
                        tv_title.setText(merchantModel.getNotice_title());
                        tv_content.setText(merchantModel.getNotice_content());
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.doDismiss();
                            }
                        });
                    }
                }).setAlign(BaseDialog.ALIGN.BOTTOM)
                        .setFullScreen(true)
                        .setCancelable(true)
                        .show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Unlike the notice dialog, this one does not need merchantModel; its list is bound in onBind
     * by initCouponDialogAdapter.
     */
    private void showCouponDialog() {
        try {
            CustomDialog.build(MerChantGoodsActivity.this, R.layout.dialog_merchant_goods_coupon, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    ImageView iv_close = v.findViewById(R.id.iv_close);
                    TextView tv_title = v.findViewById(R.id.tv_title);
                    RecyclerView rc_coupon_dialog = v.findViewById(R.id.rc_coupon_dialog);
                    iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.doDismiss();
                        }
                    });
                    // A new adapter is attached to this dialog's RecyclerView and becomes the one
                    // updateCouponUI refreshes.
                    initCouponDialogAdapter(rc_coupon_dialog);
                }
            }).setAlign(BaseDialog.ALIGN.BOTTOM)
                    .setFullScreen(true)
                    .setCancelable(true)
                    .show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads the detail, and, once the pager is ready, the current tab's
        // fragment.
        loadData();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        //获取Y轴偏移量
        float abs = Math.abs(verticalOffset * 1.0f);
        // 最多滑动高度
        float maxRange = appBarLayout.getTotalScrollRange();
        float ratio = abs / maxRange;
        // 0.4 is the switch point: up to 40% collapsed keeps the white icons over the image, and
        // beyond that the dark icons are used.
        if (ratio > 0.4) {
            //接近吸顶时切换为深色图标
            iv_left_back.setImageResource(R.mipmap.icon_left_black);
            iv_more.setImageResource(R.mipmap.ic_share_black);
        } else {
            iv_left_back.setImageResource(R.mipmap.icon_back_white);
            iv_more.setImageResource(R.mipmap.ic_share);
        }
        int color = Color.WHITE;
        int newColor = changeAlpha(color, ratio);
        //toolbar背景随滑动比例渐变为白色
        toolbar.setBackgroundColor(newColor);
    }

    /**
     * 更改颜色的透明度
     */
    private int changeAlpha(int color, float fraction) {
        // The RGB channels are kept and only alpha is scaled; for opaque white, a fraction from 0
        // to 1 gives an alpha from 0 to 255, with the int cast dropping the fraction.
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    public void getMerchantDetailInfoSuccess(MerchantModel merchantModel) {
        // The refresh indicator stops when the detail reply arrives; the coupon list is asked for
        // only now, so its reply finds this merchant (stored by updateMerchantUI) for its coupons.
        refreshLayout.finishRefresh();
        updateMerchantUI(merchantModel);
        presenter.getCouponListForMerchant(mMerchantID);
    }

    @Override
    public void getCouponListForMerchantSuccess(CouponTakeStatusResponseModel couponTakeStatusResponseModel) {
        updateCouponUI(couponTakeStatusResponseModel);
    }

    @Override
    public void getGoodsCouponSuccess(String couponID) {
        ToastUtil.showShort("领取优惠券成功");
        // After one coupon is taken, the whole list is requested again, so the strip and any open
        // dialog show the new statuses.
        presenter.getCouponListForMerchant(mMerchantID);
    }

    @Override
    public void getAllGoodsCouponSuccess(String merchantID) {
        ToastUtil.showShort("领取优惠券成功");
        // The one-key result is refreshed the same way, by asking for the full coupon list again.
        presenter.getCouponListForMerchant(mMerchantID);
    }

    @Override
    public void getMallAdListSuccess(String ad_position, List<AdvertisementModel> advertisementModels) {
        // The same ad list goes to each fragment; the ad_position argument is not used here.
        if (null != merchantIndexFragment) {
            merchantIndexFragment.updateBanner(advertisementModels);
        }
        if (null != merchantGoodsFragment) {
            merchantGoodsFragment.updateBanner(advertisementModels);
        }
        if (null != merchantCertificationFragment) {
            merchantCertificationFragment.updateBanner(advertisementModels);
        }
    }

    @Override
    public void splicingParameterSuccess(ShareModel shareModel) {
        // A new popup is built for each share reply and replaces the field that onDestroy
        // dismisses.
        mPopupWindow = new SharePopupWindowBuilder(this, true)
                .setShareModel(shareModel)
                .build();
        // Anchoring to the decor view places the popup at the bottom of the whole window.
        mPopupWindow.showAtLocation(MerChantGoodsActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
