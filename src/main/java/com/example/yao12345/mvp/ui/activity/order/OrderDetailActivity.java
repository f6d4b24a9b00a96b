/*
 * Shows the details of one order and lets the user act on it. loadData reads the order id from the
 * launching intent and asks the presenter for the order. getOrderInfoSuccess passes the result to
 * updateUI, which stores it in mOrderDetailInfo and maps the status codes "1" to "5" onto texts,
 * buttons and price rows. onClick branches on that same stored status to pay, share for payment by
 * someone else, cancel, confirm receipt, apply for after-sale, buy again, preview the payment
 * image or open logistics. A payment image goes through choose, selectImage, onActivityResult,
 * luban, upload, mUpPathBusinessLicenses and showDuiGong's commit. Each successful cancel, confirm
 * or image submission fetches the order again, so updateUI can run several times on one screen.
 */
package com.example.yao12345.mvp.ui.activity.order;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.data.bean.ShareModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.PreviewActivity;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.ui.popup_window.SharePopupWindowBuilder;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.welbetix.public_library.mvp.utils.upload_file.RetrofitCallback;
import com.example.mvplibrary.adapter.GridPhotoAdapter;
import com.example.mvplibrary.commom.ContantsBase;
import com.example.mvplibrary.dialog.DialogBuilder;
import com.example.mvplibrary.popup.popup_window.CommonPopupWindow;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.image_utils.FilePathUtil;
import com.example.mvplibrary.utils.image_utils.matisse.GifSizeFilter;
import com.example.mvplibrary.utils.image_utils.matisse.Glide4Engine;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.system_utils.ScreenUtils;
import com.example.mvplibrary.utils.system_utils.StatusBarUtils;
import com.example.mvplibrary.utils.system_utils.TimeUtil;
import com.example.mvplibrary.view.layout.NestFrameLayout;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.mvplibrary.view.recyclerview.NoScrollGridView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.order.BuyAgainCheckInfo;
import com.example.yao12345.mvp.data.bean.order.OrderDetailInfo;
import com.example.yao12345.mvp.data.bean.order.OrderListInfo;
import com.example.yao12345.mvp.presenter.contact.OrderContact;
import com.example.yao12345.mvp.presenter.contact.ShareParameterContact;
import com.example.yao12345.mvp.presenter.presenter.OrderPresenter;
import com.example.yao12345.mvp.presenter.presenter.ShareOperationParameter;
import com.example.yao12345.mvp.ui.adapter.order.OrderDetailInsideAdapter;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 我的订单详情 页面
 */
public class OrderDetailActivity extends BaseActivity<OrderContact.presenter> implements OrderContact.view, GridPhotoAdapter.ChooseCallBack, ShareParameterContact.view {

    /**
     * Request code passed to Matisse in selectImage; onActivityResult handles only results
     * carrying this code.
     */
    private static final int REQUEST_PHOTOGRAPH = 1;
    private RelativeLayout rlUpBg;
    private LinearLayout llStoreHead;
    private TextView tvOrderState;
    private TextView tvOrderStateSmall1;
    private TextView tvOrderStateSmall2;
    private NestLinearLayout nll_middle;
    private NestLinearLayout nll_middle2;
    private TextView tvNamePhone;
    private TextView tvAddress;
    private TextView tvOriginPrice;
    private LinearLayout llCoupon1;
    private TextView tvCoupon1Price;
    private LinearLayout llCoupon2;
    private NestLinearLayout nllCoupon2Content;
    private TextView tvCouponContent2;
    private TextView tvCoupon2Price;
    private LinearLayout llCoupon3;
    private NestLinearLayout nllCoupon3Content;
    private TextView tvCoupon3Content;
    private TextView tvCoupon3Price;
    private LinearLayout llCoupon4;
    private NestLinearLayout nllCoupon4Content;
    private TextView tvCoupon4Content;
    private TextView tvCoupon4Price;
    private LinearLayout llCoupon5;
    private NestLinearLayout nllCoupon5Content;
    private TextView tvCoupon5Content;
    private TextView tvCoupon5Price;
    private LinearLayout llCoupon6;
    private TextView tvCoupon6Price;
    private LinearLayout llCoupon7;
    private NestLinearLayout nllCoupon7Content;
    private TextView tvCoupon7Content;
    private TextView tvCoupon7Price;
    private TextView tvTransPrice;
    private TextView tvBalance;
    private TextView tvActual;
    private TextView rvRemark;
    private NestLinearLayout nllButton1;
    private TextView tvButton1Content;
    private NestLinearLayout nllButton2;
    private TextView tvButton2Content;
    private LinearLayout nllExplain;
    private NestLinearLayout nllShuoming;
    private TextView tvShuomingContent;
    private TextView tvOrderId;
    private TextView tvOrderTime;
    private TextView tvCount;
    private RecyclerView rvBaseRecycler;
    private RelativeLayout llMyPageTitleBar;
    private LinearLayout llBaseTitleLeft;
    private ImageView imgBaseTitleBack;
    private TextView tvBaseTitleBack;
    private ImageView imgBaseTitleLeft;
    private TextView tvBaseTitleCancel;
    private TextView tvBaseTitleContent;
    private LinearLayout llBaseTitleContentRight;
    private TextView tvBaseTitleContentRight;
    private ImageView imgBaseTitleContentRight;
    private FrameLayout flBaseTitleRight;
    private TextView tvBaseTitleRight;
    private ImageView imgBaseTitleRight;
    private LinearLayout llBaseTitleRight;
    private ImageView imgBaseTitleRightGroup;
    private TextView tvBaseTitleRightGroup;
    private LinearLayout llBaseTitleRightTxtImg;
    private TextView tvBaseTitleRightGroupLeft;
    private ImageView imgBaseTitleRightGroupRight;
    private NestFrameLayout nflOptionBottom;
    private TextView tvOptionBottom;
    private TextView tv_trans_price_yuan;
    TextView tv_balance_yuan;
    private TextView tv_shop_name;
    private LinearLayout ll_buttons;
    NestLinearLayout nll_button11;
    NestLinearLayout nll_button22;
    NestLinearLayout nll_button33;
    TextView tv_button11;
    TextView tv_button22;
    TextView tv_button33;
    LinearLayout ll_shouqi;
    ImageView img_shouqi;
    TextView tv_shouqi;
    /**
     * Set by updateUI on every fetch. onClick and the dialog callbacks read it, so their status
     * switches act on whichever order data arrived last.
     */
    OrderDetailInfo mOrderDetailInfo;

    /**
     * The activity is launched only when FastClick.isFastClick() returns true.
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start it. FLAG_ACTIVITY_CLEAR_TOP clears
     * any activities stacked above an existing instance in the task.
     */
    public static void start(Context context, String orderId) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("orderId", orderId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * Holds the URLs of uploaded payment images. initView hands this same list object to
     * mduigongAdapter, so add and delete change it in place and then only notify the adapter. The
     * commit button in showDuiGong submits the entry at index 0.
     */
    private List<String> mUpPathBusinessLicenses = new ArrayList<>();

    /**
     * Built in a field initializer with the activity as owner, so it exists before any permission
     * request in selectImage.
     */
    private final RxPermissions rxPermissions = new RxPermissions(this);

    @Override
    public OrderPresenter initPresenter() {
        return new OrderPresenter(this);
    }

    /**
     * Grid adapter shown inside the showDuiGong dialog. initView caps it at one image and makes
     * this activity its callback, so taps arrive at choose, reset and delete.
     */
    private GridPhotoAdapter mduigongAdapter;

    /**
     * Adapter for the order's product rows. updateUI and the expand/collapse listener swap its
     * data between the first two products and the full list.
     */
    private OrderDetailInsideAdapter mOrderDetailInsideAdapter;


    /**
     * True while the product list is cut to two rows. The ll_shouqi listener flips it on each tap.
     * It is a field, so it keeps its value when updateUI runs again.
     */
    boolean isShouqi = true;
    /**
     * Filled from the intent in loadData and reused by every success callback that fetches the
     * order again.
     */
    String orderId = "";

    /**
     * Holds the single running countdown timer. updateUI cancels the previous one before starting
     * a new one, and onDestroy cancels it.
     */
    private Timer mTimer;
    TimerTask timerTask;
    /**
     * Seconds shown by the countdown. updateUI overwrites it from over_time. The timer thread
     * decrements it once per tick, and the UI thread formats it with TimeUtil.secToTime.
     */
    int daojishi = 10000;

    /**
     * Reads the order id, binds the product adapter, then requests the order. It uses
     * rvBaseRecycler, which initView looks up.
     */
    @Override
    protected void loadData() {
        orderId = getIntent().getStringExtra("orderId");
        mOrderDetailInsideAdapter = new OrderDetailInsideAdapter();
        rvBaseRecycler.setAdapter(mOrderDetailInsideAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Item animations are switched off, so the whole-list replacements done by updateUI and
        // the expand toggle redraw without change animations.
        rvBaseRecycler.setItemAnimator(null);
        rvBaseRecycler.setLayoutManager(manager);
        presenter.getOrderInfo(orderId);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_order_detail;
    }


    @Override
    protected String getTitleText() {
        return "订单详情";
    }


    @Override
    protected void initView() {
        // A transparent status bar with light-mode icons lets the page background run under the
        // status bar. The title bar is then made taller to make up for this.
        StatusBarUtils.setWindowStatusBarTransparent(this);
        StatusBarUtils.setStatusBarLightMode(this, true);
        rlUpBg = (RelativeLayout) findViewById(R.id.rl_up_bg);
        llStoreHead = (LinearLayout) findViewById(R.id.ll_store_head);
        tvOrderState = (TextView) findViewById(R.id.tv_order_state);
        tvOrderStateSmall1 = (TextView) findViewById(R.id.tv_order_state_small1);
        tvOrderStateSmall2 = (TextView) findViewById(R.id.tv_order_state_small2);
        nll_middle = (NestLinearLayout) findViewById(R.id.nll_middle);
        nll_middle2 = (NestLinearLayout) findViewById(R.id.nll_middle2);
        // Both middle sections start visible; updateUI sets them visible again on every refresh.
        nll_middle.setVisibility(View.VISIBLE);
        nll_middle2.setVisibility(View.VISIBLE);

        // Share helper for the pay-by-someone-else button. splicingParameter's result comes back
        // through splicingParameterSuccess, and onDestroy detaches the helper.
        mShareOperationParameter = new ShareOperationParameter(this);
        mShareOperationParameter.setContext(mContext);

        tvNamePhone = (TextView) findViewById(R.id.tv_name_phone);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvOriginPrice = (TextView) findViewById(R.id.tv_origin_price);
        llCoupon1 = (LinearLayout) findViewById(R.id.ll_coupon1);
        tvCoupon1Price = (TextView) findViewById(R.id.tv_coupon1_price);
        llCoupon2 = (LinearLayout) findViewById(R.id.ll_coupon2);
        nllCoupon2Content = (NestLinearLayout) findViewById(R.id.nll_coupon2_content);
        tvCouponContent2 = (TextView) findViewById(R.id.tv_coupon_content2);
        tvCoupon2Price = (TextView) findViewById(R.id.tv_coupon2_price);
        llCoupon3 = (LinearLayout) findViewById(R.id.ll_coupon3);
        nllCoupon3Content = (NestLinearLayout) findViewById(R.id.nll_coupon3_content);
        tvCoupon3Content = (TextView) findViewById(R.id.tv_coupon3_content);
        tvCoupon3Price = (TextView) findViewById(R.id.tv_coupon3_price);
        llCoupon4 = (LinearLayout) findViewById(R.id.ll_coupon4);
        nllCoupon4Content = (NestLinearLayout) findViewById(R.id.nll_coupon4_content);
        tvCoupon4Content = (TextView) findViewById(R.id.tv_coupon4_content);
        tvCoupon4Price = (TextView) findViewById(R.id.tv_coupon4_price);
        llCoupon5 = (LinearLayout) findViewById(R.id.ll_coupon5);
        nllCoupon5Content = (NestLinearLayout) findViewById(R.id.nll_coupon5_content);
        tvCoupon5Content = (TextView) findViewById(R.id.tv_coupon5_content);
        tvCoupon5Price = (TextView) findViewById(R.id.tv_coupon5_price);
        llCoupon6 = (LinearLayout) findViewById(R.id.ll_coupon6);
        tvCoupon6Price = (TextView) findViewById(R.id.tv_coupon6_price);
        llCoupon7 = (LinearLayout) findViewById(R.id.ll_coupon7);
        nllCoupon7Content = (NestLinearLayout) findViewById(R.id.nll_coupon7_content);
        tvCoupon7Content = (TextView) findViewById(R.id.tv_coupon7_content);
        tvCoupon7Price = (TextView) findViewById(R.id.tv_coupon7_price);
        tvTransPrice = (TextView) findViewById(R.id.tv_trans_price);
        tv_trans_price_yuan = (TextView) findViewById(R.id.tv_trans_price_yuan);
        tvBalance = (TextView) findViewById(R.id.tv_balance);
        tv_balance_yuan = (TextView) findViewById(R.id.tv_balance_yuan);
        tvActual = (TextView) findViewById(R.id.tv_actual);
        rvRemark = (TextView) findViewById(R.id.rv_remark);
        nllButton1 = (NestLinearLayout) findViewById(R.id.nll_button1);
        tvButton1Content = (TextView) findViewById(R.id.tv_button1_content);
        nllButton2 = (NestLinearLayout) findViewById(R.id.nll_button2);
        tvButton2Content = (TextView) findViewById(R.id.tv_button2_content);
        nllExplain = (LinearLayout) findViewById(R.id.nll_explain);
        nllShuoming = (NestLinearLayout) findViewById(R.id.nll_shuoming);
        tvShuomingContent = (TextView) findViewById(R.id.tv_shuoming_content);
        tvOrderId = (TextView) findViewById(R.id.tv_order_id);
        tvOrderTime = (TextView) findViewById(R.id.tv_order_time);
        tvCount = (TextView) findViewById(R.id.tv_count);
        rvBaseRecycler = (RecyclerView) findViewById(R.id.rv_base_recycler);
        nflOptionBottom = (NestFrameLayout) findViewById(R.id.nfl_option_bottom);
        tvOptionBottom = (TextView) findViewById(R.id.tv_option_bottom);
        llMyPageTitleBar = (RelativeLayout) findViewById(R.id.ll_my_page_title_bar);
        llBaseTitleLeft = (LinearLayout) findViewById(R.id.ll_base_title_left);
        imgBaseTitleBack = (ImageView) findViewById(R.id.img_base_title_back);
        tvBaseTitleBack = (TextView) findViewById(R.id.tv_base_title_back);
        imgBaseTitleLeft = (ImageView) findViewById(R.id.img_base_title_left);
        tvBaseTitleCancel = (TextView) findViewById(R.id.tv_base_title_cancel);
        tvBaseTitleContent = (TextView) findViewById(R.id.tv_base_title_content);
        llBaseTitleContentRight = (LinearLayout) findViewById(R.id.ll_base_title_content_right);
        tvBaseTitleContentRight = (TextView) findViewById(R.id.tv_base_title_content_right);
        imgBaseTitleContentRight = (ImageView) findViewById(R.id.img_base_title_content_right);
        flBaseTitleRight = (FrameLayout) findViewById(R.id.fl_base_title_right);
        tvBaseTitleRight = (TextView) findViewById(R.id.tv_base_title_right);
        imgBaseTitleRight = (ImageView) findViewById(R.id.img_base_title_right);
        llBaseTitleRight = (LinearLayout) findViewById(R.id.ll_base_title_right);
        imgBaseTitleRightGroup = (ImageView) findViewById(R.id.img_base_title_right_group);
        tvBaseTitleRightGroup = (TextView) findViewById(R.id.tv_base_title_right_group);
        llBaseTitleRightTxtImg = (LinearLayout) findViewById(R.id.ll_base_title_right_txt_img);
        tvBaseTitleRightGroupLeft = (TextView) findViewById(R.id.tv_base_title_right_group_left);
        imgBaseTitleRightGroupRight = (ImageView) findViewById(R.id.img_base_title_right_group_right);

        tv_shop_name = (TextView) findViewById(R.id.tv_shop_name);
        ll_buttons = (LinearLayout) findViewById(R.id.ll_buttons);
        nll_button11 = (NestLinearLayout) findViewById(R.id.nll_button11);
        nll_button22 = (NestLinearLayout) findViewById(R.id.nll_button22);
        nll_button33 = (NestLinearLayout) findViewById(R.id.nll_button33);
        tv_button11 = (TextView) findViewById(R.id.tv_button11);
        tv_button22 = (TextView) findViewById(R.id.tv_button22);
        tv_button33 = (TextView) findViewById(R.id.tv_button33);

        // These three buttons belong to the status "1" bar. Like nllButton1, nllButton2 and
        // nflOptionBottom below, they route to this activity's onClick, which branches by view id
        // and then by order status.
        nll_button11.setOnClickListener(this);
        nll_button22.setOnClickListener(this);
        nll_button33.setOnClickListener(this);

        nllButton1.setOnClickListener(this);
        nllButton2.setOnClickListener(this);
        nflOptionBottom.setOnClickListener(this);
        // The title bar's height is the status bar height plus 50dp, so its content sits below the
        // transparent status bar. For example, a 72px status bar at density 3 gives 72 + 150 =
        // 222px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llMyPageTitleBar
                .getLayoutParams();
        int top = ScreenUtils.getStatusHeight(mContext);
        layoutParams.height = top + DensityUtils.dp2px(mContext, 50f);
        // setNoImgResource is called twice; the later call with item_no_image is the value that
        // stays. Tag 0 is what the adapter passes back to choose, reset and delete.
        mduigongAdapter = new GridPhotoAdapter(this);
        mduigongAdapter.setLayoutInflater(getLayoutInflater());
        mduigongAdapter.setMaxImageSize(1);
        mduigongAdapter.setNoImgResource(0);
        mduigongAdapter.setTag(0);
        mduigongAdapter.setNoImgResource(R.layout.item_no_image);
        mduigongAdapter.setCallBack(this);
        mduigongAdapter.update(mUpPathBusinessLicenses);
        ll_shouqi = (LinearLayout) findViewById(R.id.ll_shouqi);
        img_shouqi = (ImageView) findViewById(R.id.img_shouqi);
        tv_shouqi = (TextView) findViewById(R.id.tv_shouqi);
    }

    /**
     * Every branch reads mOrderDetailInfo.getStatus(), so the click handling depends on the order
     * having been loaded by updateUI. Status cases with empty bodies leave the tap without effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Pay button, acting only for status "1". It opens PayActivity with the order number
            // and the final total. updateUI replaces this view's listener with an empty one once a
            // payment image exists, and from then on taps no longer reach this branch.
            case R.id.nll_button33:
                switch (mOrderDetailInfo.getStatus()) {
                    case "1":
                        PayActivity.start(mContext, mOrderDetailInfo.getOrder_number(), mOrderDetailInfo.getEnd_price_total());
                        break;
                    case "2":
                        break;
                    case "3":
                        break;
                    case "4":
                        break;
                }
                break;
            // For status "1", asks the share helper to build a share model. The link is
            // ContantsBase.SHARE_ORDER_PAGE followed by the order number and "&shopId=" plus the
            // store id; order "A1" and store "7" give the base plus "A1&shopId=7". The popup
            // appears later, in splicingParameterSuccess.
            case R.id.nll_button22:
                switch (mOrderDetailInfo.getStatus()) {
                    case "1":
                        if (ObjectUtils.isNotEmpty(mOrderDetailInfo)) {
                            mShareOperationParameter.splicingParameter("您的好友请您帮他代付一笔货款!代付金额¥" + mOrderDetailInfo.getEnd_price_total(), "https://api.pharmacy-shop.example/app/Admin/system/trdf.jpg",
                                    "您的好友请您帮他代付一笔货款!代付金额¥" + mOrderDetailInfo.getEnd_price_total(), mOrderDetailInfo.getCompany_name(),
                                    ContantsBase.SHARE_ORDER_PAGE + mOrderDetailInfo.getOrder_number() + "&shopId=" + UserServiceUtil.getStoreId(), false);
                        }
                        break;
                    case "2":
                        break;
                    case "3":
                        break;
                    case "4":
                        break;
                }
                break;
            // For status "1", cancel_order is sent only after the user accepts the confirmation
            // dialog. cancel_orderSuccess then fetches the order again, so the page redraws in its
            // new state.
            case R.id.nll_button11:
                switch (mOrderDetailInfo.getStatus()) {
                    case "1":
                        new DialogBuilder(mContext).title("取消订单")
                                .message("是否取消订单？")
                                .cancelText("不")
                                .sureText("确定")
                                .setSureOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        presenter.cancel_order(mOrderDetailInfo.getOrder_number());
                                    }
                                }).build().show();
                        break;
                    case "2":
                        break;
                    case "3":
                        break;
                    case "4":
                        break;
                }
                break;
            // The bottom option's meaning follows the status set by updateUI. For "3" it confirms
            // receipt after a dialog. For "4" it opens the after-sale form with the whole order.
            // For "5" it runs the buy-again check, whose answer arrives in
            // zailaiyidanCheckSuccess.
            case R.id.nfl_option_bottom:
                switch (mOrderDetailInfo.getStatus()) {
                    case "1":
                        break;
                    case "2":
                        break;
                    case "3":
                        new DialogBuilder(mContext).title("确认收货")
                                .message("是否确认收货？")
                                .cancelText("取消")
                                .sureText("确定")
                                .setSureOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        presenter.confirm_goods(mOrderDetailInfo.getOrder_number());
                                    }
                                }).build().show();
                        break;
                    case "4":
                        ApplyAfterSaleActivity.start(mContext, mOrderDetailInfo);
                        break;
                    case "5":
                        presenter.zailaiyidanCheck("" + mOrderDetailInfo.getOrder_number());
                        break;
                }
                break;
            // Previews the single payment image in PreviewActivity for any status except "2". For
            // "2", nllButton2 does the preview instead.
            case R.id.nll_button1:
                List<String> list = new ArrayList<>();
                if (!"2".equals(mOrderDetailInfo.getStatus())) {
                    list.add(mOrderDetailInfo.pay_image);
                    PreviewActivity.start(mContext, list, 0);
                }
                break;
            // For "1", opens the upload dialog for a payment image. For "2", previews the payment
            // image. For "3", "4" and "5", opens logistics for the order number.
            case R.id.nll_button2:
                switch (mOrderDetailInfo.getStatus()) {
                    case "1":
                        showDuiGong();
                        break;
                    case "2":
                        List<String> list2 = new ArrayList<>();
                        list2.add(mOrderDetailInfo.pay_image);
                        PreviewActivity.start(mContext, list2, 0);
                        break;
                    case "3":
                        //查看物流
                        LogisticsDetailsActivity.start(mContext, mOrderDetailInfo.getOrder_number());
                        break;
                    case "4":
                        LogisticsDetailsActivity.start(mContext, mOrderDetailInfo.getOrder_number());
                        break;
                    case "5":
                        LogisticsDetailsActivity.start(mContext, mOrderDetailInfo.getOrder_number());
                        break;
                }
                break;
        }
    }

    /**
     * Closes this page when an "apply_success" broadcast arrives. All other actions are ignored.
     */
    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    case "apply_success":
                        //申请成功
                        finish();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * The filter declares "apply_success" as the only action, so it matches the single case the
     * receiver handles.
     */
    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("apply_success");
        return intentFilter;
    }

    /**
     * The timer is cancelled first, so its task stops posting text updates to views of a destroyed
     * activity. Then the share popup is dismissed and the share helper detached, before the base
     * class tears down.
     */
    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        if (mShareOperationParameter != null) {
            mShareOperationParameter.detach();
        }
        super.onDestroy();
    }


    @Override
    public void getOrderPageListSuccess(List<OrderListInfo> orderList) {
    }

    /**
     * The parameter shadows the field of the same name. updateUI is where the field gets assigned.
     */
    @Override
    public void getOrderInfoSuccess(OrderDetailInfo mOrderDetailInfo) {
        updateUI(mOrderDetailInfo);
    }

    @Override
    public void getOrderListSuccess(List<OrderListInfo> orderList) {

    }

    @Override
    public void unLogin() {

    }


    /**
     * The flag decides the path. "0" adds the order's goods to the cart straight away through
     * zailaiyidan. Any other value opens a dialog whose texts and buttons depend on whether the
     * flag is "1" or "2".
     */
    @Override
    public void zailaiyidanCheckSuccess(String order_number, BuyAgainCheckInfo mBuyAgainCheckInfo) {
        //订单商品校验情况（1=存在异常，0=正常，2=全部商品异常）
        if (mBuyAgainCheckInfo.getFlag().equals("0")) {
            //正常直接购物车
            presenter.zailaiyidan("" + order_number);
        } else {
            // mContext is cast to AppCompatActivity for the dialog library. Any exception while
            // building or showing the dialog is caught and only printed, so the tap then has no
            // visible effect.
            try {
                CustomDialog.build((AppCompatActivity) mContext,
                        R.layout.dialog_zailaiyidan,
                        new CustomDialog.OnBindView() {
                            @Override
                            public void onBind(CustomDialog dialog, View v) {
                                ImageView iv_close = (ImageView) v.findViewById(R.id.iv_close);
                                TextView tv_dialog_title = (TextView) v.findViewById(R.id.tv_dialog_title);
                                TextView tv_dialog_content = (TextView) v.findViewById(R.id.tv_dialog_content);
                                TextView tv_dialog_not = (TextView) v.findViewById(R.id.tv_dialog_not);
                                TextView tv_dialog_yes = (TextView) v.findViewById(R.id.tv_dialog_yes);
                                // For flag "1", the close icon is shown and the dialog can be
                                // cancelled. For flag "2", the close icon is hidden and the only
                                // choices are viewing the goods or confirming. A flag outside "1"
                                // and "2" keeps the layout's default texts.
                                if (!mBuyAgainCheckInfo.getFlag().equals("0")) {
                                    if (mBuyAgainCheckInfo.getFlag().equals("1")) {
                                        iv_close.setVisibility(View.VISIBLE);
                                        tv_dialog_content.setText("部分商品存在异常，是否将其他商品加入购物车");
                                        tv_dialog_not.setText("查看商品");
                                        tv_dialog_yes.setText("确认加入");
                                        dialog.setCancelable(true);
                                    } else if (mBuyAgainCheckInfo.getFlag().equals("2")) {
                                        iv_close.setVisibility(View.INVISIBLE);
                                        tv_dialog_content.setText("本订单全部商品存在异常，无法再次购买");
                                        tv_dialog_not.setText("查看");
                                        tv_dialog_yes.setText("确定");
                                    }
                                }
                                tv_dialog_title.setText("再次购买");
                                // With flag "1" or "2", this button opens YiChangGoodsActivity
                                // with the check result; the dialog stays open underneath.
                                tv_dialog_not.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mBuyAgainCheckInfo.getFlag().equals("1")) {
                                            YiChangGoodsActivity.start(mContext, mBuyAgainCheckInfo);
                                        } else if (mBuyAgainCheckInfo.getFlag().equals("2")) {
                                            YiChangGoodsActivity.start(mContext, mBuyAgainCheckInfo);
                                        }

                                    }
                                });
                                // Flag "1" adds the remaining goods through zailaiyidan and closes
                                // the dialog. Flag "2" only closes it, because nothing can be
                                // bought again.
                                tv_dialog_yes.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mBuyAgainCheckInfo.getFlag().equals("1")) {
                                            presenter.zailaiyidan("" + order_number);
                                            dialog.doDismiss();
                                        } else if (mBuyAgainCheckInfo.getFlag().equals("2")) {
                                            dialog.doDismiss();
                                        }
                                    }
                                });
                                iv_close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.doDismiss();
                                    }
                                });
                            }
                        }).setAlign(BaseDialog.ALIGN.DEFAULT).setFullScreen(true).setCancelable(true).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * After the goods are added, a local "zailaiyidan_success" broadcast is sent so other screens
     * can react, and this page closes.
     */
    @Override
    public void zailaiyidanSuccess(String msg) {
        ToastUtil.showShort("成功加入购物车");
        Intent intent = new Intent("zailaiyidan_success");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        finish();
    }

    /**
     * The uploaded image's URL goes into the shared list that the grid adapter displays.
     */
    @Override
    public void upLoadImageSuccess(String url) {
        add(url);
    }


    /**
     * This callback and the next two fetch the order again, so updateUI redraws the page with the
     * status the server now reports.
     */
    @Override
    public void order_pay_imageSuccess() {
        presenter.getOrderInfo(orderId);
    }

    @Override
    public void cancel_orderSuccess() {
        presenter.getOrderInfo(orderId);
    }

    @Override
    public void confirm_goodsSuccess() {
        presenter.getOrderInfo(orderId);
    }


    private CommonPopupWindow mPopupWindow;

    /**
     * Stores the order first, so later clicks see the new data. It then sets texts and visibility
     * per status, and afterwards fills the address, price rows and product list for every status.
     * Because it can run again on the same views, each status branch sets the visibility of most
     * of the widgets it relies on.
     */
    private void updateUI(OrderDetailInfo mOrderDetailInfo) {
        nll_middle.setVisibility(View.VISIBLE);
        nll_middle2.setVisibility(View.VISIBLE);
        this.mOrderDetailInfo = mOrderDetailInfo;
        if (ObjectUtils.isNotEmpty(mOrderDetailInfo)) {
            String status = mOrderDetailInfo.getStatus();
            //1=待付款（未付款），2=待发货（待收货，已付款），3=待收货（买家等待收货，已发货），4=已完成（完结状态），5=取消
            //1	待付款
            //2	待发货
            //3	待收货
            //4	已完成
            //5	已取消
            if ("1".equals(status)) {
                //待支付
                nllButton1.setVisibility(View.GONE);
                tvOrderState.setText("待付款");
                tvOrderStateSmall1.setVisibility(View.VISIBLE);
                tvOrderStateSmall2.setVisibility(View.VISIBLE);
                tvOrderStateSmall1.setText("");
                tvOrderStateSmall2.setText("剩余支付时间");
                ll_buttons.setVisibility(View.VISIBLE);
                tv_button11.setText("取消订单");
                tv_button22.setText("他人代付");
                tv_button33.setText("去付款");
                tvButton1Content.setText("查看凭证");
                tvButton2Content.setText("重新上传凭证");
                if (mOrderDetailInfo.pay_type.equals("2")) {
                    tvOrderStateSmall1.setVisibility(View.GONE);
                    tvOrderStateSmall2.setVisibility(View.GONE);
                    nll_button11.setVisibility(View.GONE);
                    nll_button22.setVisibility(View.GONE);
                }
                // over_time is parsed as seconds. Only a positive value starts a countdown; a
                // value that cannot be parsed throws and is swallowed, so no countdown starts. For
                // example, "125" schedules a task with no delay and a 1000ms period. Each tick
                // posts the formatted daojishi to the UI thread and then decrements it.
                try {
                    if (Integer.parseInt(mOrderDetailInfo.getOver_time()) > 0) {
                        daojishi = Integer.parseInt(mOrderDetailInfo.getOver_time());
                        // a refreshed order must not leave a second countdown running
                        if (mTimer != null) {
                            mTimer.cancel();
                        }
                        mTimer = new Timer();
                        timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String secToTime = TimeUtil.secToTime(daojishi);
                                        tvOrderStateSmall1.setText("" + secToTime);
                                    }
                                });
                                daojishi--;
                            }
                        };
                        mTimer.schedule(timerTask, 0, 1000);
                    }
                } catch (Exception e) {

                }

                //审核状态（1=待审核，2=审核通过，3=审核拒绝）
                if (mOrderDetailInfo.pay_status.equals("1")) {
                    nllExplain.setVisibility(View.GONE);
                } else if (mOrderDetailInfo.pay_status.equals("2")) {
                    nllExplain.setVisibility(View.GONE);
                    nllButton2.setVisibility(View.GONE);
                } else if (mOrderDetailInfo.pay_status.equals("3")) {
                    nllExplain.setVisibility(View.VISIBLE);
                    tvShuomingContent.setText(mOrderDetailInfo.pay_remark);
                }
                nflOptionBottom.setVisibility(View.GONE);
                tvOptionBottom.setText("");

                // With a payment image present, the view button is shown and the third button
                // reads the "under review" text. The listeners on nllButton2 and nll_button33 are
                // replaced by empty ones. initView never sets them again, so they stay without
                // effect for the rest of this activity's life.
                if (mOrderDetailInfo.pay_image == null || mOrderDetailInfo.pay_image.equals("")) {
                    //没有上传凭证 看什么 查看凭证
                    nllButton1.setVisibility(View.GONE);
                } else {
                    nllButton1.setVisibility(View.VISIBLE);
                    tv_button33.setText("审核中");
                    nllButton2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    nll_button33.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
                // This check runs after the image check, so for a rejected review its text
                // replaces the "under review" label. It also hides the cancel and share buttons.
                if (mOrderDetailInfo.pay_status != null) {
                    if (mOrderDetailInfo.pay_status.equals("3")) {
                        //审核不通过
                        tv_button33.setText("审核不通过");
                        nll_button11.setVisibility(View.GONE);
                        nll_button22.setVisibility(View.GONE);
                    }
                }
                // The re-upload button is kept only for pay_type "2"; for every other pay type it
                // is hidden, whatever the review state.
                if (!mOrderDetailInfo.pay_type.equals("2")) {
                    nllButton2.setVisibility(View.GONE);
                }
            } else if ("2".equals(status)) {
                //待发货
                tvOrderState.setText("待发货");
                tvOrderStateSmall1.setVisibility(View.VISIBLE);
                tvOrderStateSmall2.setVisibility(View.VISIBLE);
                tvOrderStateSmall1.setText("商家正在努力打包中");
                tvOrderStateSmall2.setText("将尽快发货,请耐心等候");
                ll_buttons.setVisibility(View.GONE);
                nllButton1.setVisibility(View.GONE);
                tvButton2Content.setText("查看凭证");

                if (mOrderDetailInfo.pay_image != null && !mOrderDetailInfo.pay_image.equals("")) {
                    nllButton2.setVisibility(View.VISIBLE);
                } else {
                    nllButton2.setVisibility(View.GONE);
                }
                nflOptionBottom.setVisibility(View.GONE);
                tvOptionBottom.setText("");
            } else if ("3".equals(status)) {
                //待收货
                tvOrderState.setText("待收货");
                tvOrderStateSmall1.setVisibility(View.VISIBLE);
                tvOrderStateSmall2.setVisibility(View.GONE);
                tvOrderStateSmall1.setText("您的包裹已寄出,请记得查收");
                ll_buttons.setVisibility(View.GONE);
                tvButton1Content.setText("查看凭证");
                tvButton2Content.setText("查看物流");

                nflOptionBottom.setVisibility(View.VISIBLE);
                tvOptionBottom.setText("确认收货");
                if (mOrderDetailInfo.pay_image == null || mOrderDetailInfo.pay_image.equals("")) {
                    //没有上传凭证 看什么 查看凭证
                    nllButton1.setVisibility(View.GONE);
                } else {
                    nllButton1.setVisibility(View.VISIBLE);
                }
            } else if ("4".equals(status)) {
                //已完成
                tvOrderState.setText("已完成");
                tvOrderStateSmall1.setVisibility(View.VISIBLE);
                tvOrderStateSmall2.setVisibility(View.GONE);
                tvOrderStateSmall1.setText("您的订单已经交易成功");
                ll_buttons.setVisibility(View.GONE);
                tvButton1Content.setText("查看凭证");
                tvButton2Content.setText("查看物流");

                //是否显示申请售后（1是0否）
                if ("1".equals(mOrderDetailInfo.getIs_show_after_sale())) {
                    nflOptionBottom.setVisibility(View.VISIBLE);
                } else {
                    nflOptionBottom.setVisibility(View.GONE);
                }
                tvOptionBottom.setText("申请售后");
                if (mOrderDetailInfo.pay_image == null || mOrderDetailInfo.pay_image.equals("")) {
                    //没有上传凭证 看什么 查看凭证
                    nllButton1.setVisibility(View.GONE);
                } else {
                    nllButton1.setVisibility(View.VISIBLE);
                }
            } else {
                //已取消
                tvOrderState.setText("已取消");
                tvOrderStateSmall1.setVisibility(View.VISIBLE);
                tvOrderStateSmall2.setVisibility(View.GONE);
                tvOrderStateSmall1.setText("您的订单已经取消成功");
                ll_buttons.setVisibility(View.GONE);
                nflOptionBottom.setVisibility(View.VISIBLE);
                tvOptionBottom.setText("再次购买");
                if (mOrderDetailInfo.pay_image == null || mOrderDetailInfo.pay_image.equals("")) {
                    //没有上传凭证 看什么 查看凭证
                    nllButton1.setVisibility(View.GONE);
                } else {
                    nllButton1.setVisibility(View.VISIBLE);
                    tvButton1Content.setText("查看凭证");
                }
                if (mOrderDetailInfo.logistics_number == null || mOrderDetailInfo.logistics_number.equals("")) {
                    //无物流信息
                    nllButton2.setVisibility(View.GONE);
                } else {
                    nllButton2.setVisibility(View.VISIBLE);
                    tvButton2Content.setText("查看物流");
                }
            }

            // From here on the code runs for every status: contact and address lines, the original
            // total, and one row per discount kind.
            tv_shop_name.setText(mOrderDetailInfo.getShop_name());
            tvNamePhone.setText(mOrderDetailInfo.getShop_person_name() + " " + mOrderDetailInfo.getShop_purchase_phone());
            tvAddress.setText(mOrderDetailInfo.getShop_location());
            tvOriginPrice.setText(mOrderDetailInfo.getOriginal_price_total());
            // Each discount row is hidden when its amount is "0.00" or its name is empty.
            // Otherwise the name and amount are filled in.
            if (mOrderDetailInfo.getActivity_reduce_total().equals("0.00")) {
                llCoupon1.setVisibility(View.GONE);
            } else {
                tvCoupon1Price.setText(mOrderDetailInfo.getActivity_reduce_total());
            }
            if (!mOrderDetailInfo.getProduct_reduce_name().equals("")) {
                nllCoupon2Content.setVisibility(View.VISIBLE);
            } else {
                llCoupon2.setVisibility(View.GONE);
                nllCoupon2Content.setVisibility(View.GONE);
            }
            tvCouponContent2.setText(mOrderDetailInfo.getProduct_reduce_name());
            tvCoupon2Price.setText(mOrderDetailInfo.getProduct_reduce_total());
            if (!mOrderDetailInfo.getZone_reduce_name().equals("")) {
                nllCoupon3Content.setVisibility(View.VISIBLE);
            } else {
                nllCoupon3Content.setVisibility(View.INVISIBLE);
                llCoupon3.setVisibility(View.GONE);
            }
            tvCoupon3Content.setText(mOrderDetailInfo.getZone_reduce_name());
            tvCoupon3Price.setText(mOrderDetailInfo.getZone_reduce_total());
            if (!mOrderDetailInfo.getCompany_reduce_name().equals("")) {
                nllCoupon4Content.setVisibility(View.VISIBLE);
            } else {
                nllCoupon4Content.setVisibility(View.INVISIBLE);
                llCoupon4.setVisibility(View.GONE);
            }
            tvCoupon4Content.setText(mOrderDetailInfo.getCompany_reduce_name());
            tvCoupon4Price.setText(mOrderDetailInfo.getCompany_reduce_total());
            // The store-certification row is hidden when its total is empty or "0.00". Otherwise
            // it gets a fixed label and the amount.
            if (mOrderDetailInfo.getShop_reduce_total().equals("") || mOrderDetailInfo.getShop_reduce_total().equals("0.00")) {
                nllCoupon5Content.setVisibility(View.INVISIBLE);
                llCoupon5.setVisibility(View.GONE);
            } else {
                nllCoupon5Content.setVisibility(View.VISIBLE);
                tvCoupon5Content.setText("门店认证优惠");
            }
            tvCoupon5Price.setText(mOrderDetailInfo.getShop_reduce_total());
            tvCoupon6Price.setText(mOrderDetailInfo.getEnd_price_total());
            if (!mOrderDetailInfo.getSys_reduce_name().equals("")) {
                nllCoupon7Content.setVisibility(View.VISIBLE);
            } else {
                nllCoupon7Content.setVisibility(View.INVISIBLE);
                llCoupon7.setVisibility(View.GONE);
            }
            tvCoupon7Content.setText(mOrderDetailInfo.getSys_reduce_name());
            tvCoupon7Price.setText(mOrderDetailInfo.getSys_reduce_total());
            // Html.fromHtml("&yen") yields the yen sign. A delivery cost of "0.00" shows a plain
            // sign. Any other value, for example "5.00", shows "+¥" before the amount.
            if (mOrderDetailInfo.getDistribution_cost().equals("0.00")) {
                tvTransPrice.setText(mOrderDetailInfo.getDistribution_cost());
                tv_trans_price_yuan.setText(Html.fromHtml("&yen"));
            } else {
                tvTransPrice.setText(mOrderDetailInfo.getDistribution_cost());
                tv_trans_price_yuan.setText("+" + Html.fromHtml("&yen"));
            }


            // A balance of "0.00" shows a plain "¥". Any other value, null included, goes to the
            // else branch with a "-¥" prefix; a null balance concatenated to "" shows the text
            // "null".
            if (mOrderDetailInfo.getBalance_total() != null && mOrderDetailInfo.getBalance_total().equals("0.00")) {
                tvBalance.setText("" + mOrderDetailInfo.getBalance_total());
                tv_balance_yuan.setText("¥");
            } else {
                tvBalance.setText("" + mOrderDetailInfo.getBalance_total());
                tv_balance_yuan.setText("-¥");
            }
            tvActual.setText(mOrderDetailInfo.getActual_pay_total());
            rvRemark.setText(mOrderDetailInfo.getRemark());

            tvOrderId.setText(mOrderDetailInfo.getOrder_number());
            tvOrderTime.setText(mOrderDetailInfo.getOrder_time());
            tvCount.setText("数量：" + mOrderDetailInfo.getProduct_num_total());
            // More than two products show only the first two and reveal the expand row. For
            // example, 3 products show rows 0 and 1. Two or fewer show the full list with the
            // expand row hidden.
            ArrayList mList = new ArrayList<>();


            if (mOrderDetailInfo.getProduct_list().size() > 2) {
                mList.add(mOrderDetailInfo.getProduct_list().get(0));
                mList.add(mOrderDetailInfo.getProduct_list().get(1));
                mOrderDetailInsideAdapter.setNewData(mList);
                mOrderDetailInsideAdapter.notifyDataSetChanged();
                ll_shouqi.setVisibility(View.VISIBLE);
            } else {
                ll_shouqi.setVisibility(View.GONE);
                mOrderDetailInsideAdapter.setNewData(mOrderDetailInfo.getProduct_list());
            }

            // A new listener is set on each refresh and reads isShouqi from the field. Expanding
            // loads the full list with setShouqi(true). Collapsing cuts the list back to two rows
            // under the same more-than-two rule.
            ll_shouqi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isShouqi) {
                        img_shouqi.setImageResource(R.mipmap.icon_up);
                        tv_shouqi.setText("向上收起");
                        isShouqi = false;
                        mOrderDetailInsideAdapter.setShouqi(true);
                        mOrderDetailInsideAdapter.setNewData(mOrderDetailInfo.getProduct_list());
                        mOrderDetailInsideAdapter.notifyDataSetChanged();
                    } else {
                        img_shouqi.setImageResource(R.mipmap.icon_down);
                        tv_shouqi.setText("向下展开");
                        isShouqi = true;
                        mOrderDetailInsideAdapter.setShouqi(false);
                        ArrayList mList = new ArrayList<>();
                        if (mOrderDetailInfo.getProduct_list().size() > 2) {
                            mList.add(mOrderDetailInfo.getProduct_list().get(0));
                            mList.add(mOrderDetailInfo.getProduct_list().get(1));
                            mOrderDetailInsideAdapter.setNewData(mList);
                            mOrderDetailInsideAdapter.notifyDataSetChanged();
                        } else {
                            mOrderDetailInsideAdapter.setNewData(mOrderDetailInfo.getProduct_list());
                        }
                        mOrderDetailInsideAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Bottom dialog for submitting a payment image, using the shared mduigongAdapter grid. Commit
     * sends the order number with the first URL in mUpPathBusinessLicenses and closes the dialog.
     * order_pay_imageSuccess then fetches the order again. Exceptions while building the dialog
     * are only printed.
     */
    private void showDuiGong() {
        try {
            CustomDialog.build((AppCompatActivity) mContext,
                    R.layout.dialog_pay_duigong,
                    new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            ImageView iv_close = (ImageView) v.findViewById(R.id.iv_close);
                            TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
                            RelativeLayout ll_image_container = (RelativeLayout) v.findViewById(R.id.ll_image_container);
                            TextView tv_commit = (TextView) v.findViewById(R.id.tv_commit);
                            tv_commit.setVisibility(View.VISIBLE);
                            NoScrollGridView gv_duigong = (NoScrollGridView) v.findViewById(R.id.gv_duigong);
                            gv_duigong.setAdapter(mduigongAdapter);

                            tv_commit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    presenter.order_pay_image(mOrderDetailInfo.getOrder_number(), mUpPathBusinessLicenses.get(0));
                                    dialog.doDismiss();
                                }
                            });
                            iv_close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.doDismiss();
                                }
                            });
                        }
                    }).setAlign(BaseDialog.ALIGN.BOTTOM).setFullScreen(true).setCancelable(true).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends to the list the adapter already holds, so notifying the adapter is enough to show
     * the new image.
     */
    private void add(String url) {
        mUpPathBusinessLicenses.add(url);
        mduigongAdapter.notifyDataSetChanged();
    }

    /**
     * No action is taken when the adapter reports a reset.
     */
    @Override
    public void reset(int tag, int position) {
    }

    /**
     * Opens a bottom sheet of image sources. Camera calls selectImage(true), limiting Matisse to
     * capture only. Album calls selectImage(false), allowing the gallery and capture. The
     * upload-record entry only closes the sheet.
     */
    @Override
    public void choose(int tag, int position) {
        try {
            CustomDialog.build(this,
                    R.layout.dialog_upload_pic,
                    new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            ImageView iv_close = (ImageView) v.findViewById(R.id.iv_close);
                            LinearLayout ll_camera = (LinearLayout) v.findViewById(R.id.ll_camera);
                            LinearLayout ll_look_upload_record = (LinearLayout) v.findViewById(R.id.ll_look_upload_record);
                            LinearLayout ll_photo = (LinearLayout) v.findViewById(R.id.ll_photo);
                            iv_close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.doDismiss();
                                }
                            });
                            ll_camera.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.doDismiss();
                                    selectImage(true);
                                }
                            });
                            ll_look_upload_record.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.doDismiss();
                                }
                            });
                            ll_photo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.doDismiss();
                                    selectImage(false);
                                }
                            });
                        }
                    }).setAlign(BaseDialog.ALIGN.BOTTOM).setFullScreen(true).setCancelable(true).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the camera and storage-write permissions together; the lambda gets true only if
     * both are granted. Matisse then allows one image in a portrait grid of about 120dp cells,
     * with capture enabled. The GIF filter's size limit is 10 * Filter.K * Filter.K = 10,485,760
     * bytes.
     */
    private void selectImage(boolean onlyTake) {
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                Matisse.from(this)
                        .choose(MimeType.ofImage())
                        .countable(true)
                        .maxSelectable(1)
                        .gridExpectedSize(DensityUtils.dp2px(mContext, 120))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .capture(true)
                        .onlyCapture(onlyTake)
                        .captureStrategy(new CaptureStrategy(false, FilePathUtil.getMatisseAuthority(), FilePathUtil.getMatisseDirectory()))
                        .imageEngine(new Glide4Engine())
                        .addFilter(new GifSizeFilter(1, 1, 10 * Filter.K * Filter.K))
                        .thumbnailScale(0.85f)
                        .theme(R.style.Matisse_Zhihu)
                        .forResult(REQUEST_PHOTOGRAPH);
            } else {
                T.showShort(getString(R.string.get_power_refuse));
            }
        });
    }


    /**
     * Passed to presenter.upLoadImage. Its progress and result bodies are empty, and the URL
     * reaches the page through upLoadImageSuccess.
     */
    RetrofitCallback<String> callback = new RetrofitCallback<String>() {

        @Override
        public void onLoading(long total, long progress) {
            super.onLoading(total, progress);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

        @Override
        public void onSuccess(Call<String> call, Response<String> response) {

        }

        @Override
        public void onFailure(Call<String> call, Throwable throwable) {

        }
    };

    /**
     * Compresses the chosen image before upload. Luban skips files under 100 KB. The predicate
     * returns false for empty paths and for paths ending in ".gif" in any letter case (for example
     * "A.GIF"), so those are not compressed. A loading dialog covers the work. On success the
     * compressed file's path is uploaded; on error only the dialog is closed and nothing is
     * uploaded.
     */
    private void luban(String path) {
        Luban.with(this)
                .load(path)
                .ignoreBy(100)
                .setTargetDir(FilePathUtil.getImageCompressSavePath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(File file) {
                        dismissLoadingDialog();
                        presenter.upLoadImage(file.getPath(), callback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                    }
                }).launch();
    }

    /**
     * Removes the URL at the adapter's position from the shared list, which shrinks what commit in
     * showDuiGong would submit.
     */
    @Override
    public void delete(int position, int tag) {
        mUpPathBusinessLicenses.remove(position);
        mduigongAdapter.notifyDataSetChanged();
    }


    /**
     * Created in initView and detached in onDestroy; onClick uses it for the pay-by-someone-else
     * share.
     */
    private ShareOperationParameter mShareOperationParameter;

    /**
     * Only a successful result carrying REQUEST_PHOTOGRAPH is handled. Since selectImage allows
     * one image, only the first returned path is compressed and uploaded. An empty result does
     * nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PHOTOGRAPH) {
                List<String> strings = Matisse.obtainPathResult(data);
                if (strings.size() > 0) {
                    //压缩
                    luban(strings.get(0));
                }
            }
        }
    }

    /**
     * Builds the share popup from the model, keeps it in mPopupWindow so onDestroy can dismiss it,
     * and shows it at the bottom of the window's decor view.
     */
    @Override
    public void splicingParameterSuccess(ShareModel shareModel) {
        mPopupWindow = new SharePopupWindowBuilder(this, true)
                .setShareModel(shareModel)
                .build();
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
