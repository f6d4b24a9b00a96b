/*
 * Shows an order confirmation screen for goods passed in by intent. The user can tick merchant
 * coupons, one platform coupon and balance deduction, then settle the order. Order data comes
 * either as a ready ConfirmOrderModel from the cart or from presenter.settleOrder, and every model
 * goes through loadNormalData, which fills the views, sorts coupons and rebuilds the selected-id
 * JSON. Each tick or toggle first snapshots the ids with rememberState and then calls
 * presenter.submitOrder; a success replaces the model, while a failure restores the snapshot.
 */
package com.example.yao12345.mvp.ui.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.gson_util.MyJsonUtils;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.system_utils.StatusBarUtils;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.coupon.ConfirmOrderCoupon;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsBuyModel;
import com.example.yao12345.mvp.data.bean.order.ConfirmOrderModel;
import com.example.yao12345.mvp.data.bean.order.NewConfirmOrderModel;
import com.example.yao12345.mvp.data.bean.order.PayOrderSuccessBean;
import com.example.yao12345.mvp.presenter.contact.ConfirmOrderContact;
import com.example.yao12345.mvp.presenter.presenter.ConfirmOrderPresenter;
import com.example.yao12345.mvp.ui.adapter.my.MyCouponItemAdapter;
import com.example.yao12345.mvp.ui.adapter.order.ConfirmOrderOuterAdapter;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 确认订单
 */
public class ConfirmOrderActivity extends BaseActivity<ConfirmOrderContact.presenter> implements View.OnClickListener, ConfirmOrderContact.view {
    private LinearLayout ll_head_container;
    private NestLinearLayout nllCouponContent;
    private LinearLayout ll_footer_container;
    private RecyclerView rv_lv1;
    private TextView tvCouponContent;
    private TextView tvFootConfirmPriceOriginal;
    private TextView tvFootConfirmPriceAfterprefer;
    private TextView tvFootConfirmTrans;
    private TextView tvFootConfirmPlatformPrefer;
    private ImageView imgBalanceReduce;
    private TextView tvFootConfirmBalanceReduce;
    private RelativeLayout mRlTotalView;
    private TextView tvFootConfirmAllNum;
    private LinearLayout llCoupon;
    private TextView tvCompany;
    private TextView tvPersonName;
    private TextView tvMale;
    private TextView tvPhone;
    private TextView tvAddress;
    private TextView tv_foot_confirm_balance_reduce_yuan;
    private TextView tv_foot_confirm_platform_prefer_yuan;
    private TextView tv_foot_confirm_trans_yuan;
    private RecyclerView rvConfirmOrderCouponLost;
    private LinearLayout llTraingleContainer;
    private ImageView ivTriangle;

    /**
     * tv_car_total shows the amount to pay; tv_car_settlement is the settle button that triggers
     * payOrder in onClick.
     */
    TextView tv_car_total;
    TextView tv_car_settlement;
    private ConfirmOrderOuterAdapter mConfirmOrderOuterAdapter;
    /**
     * Read from the "model" extra in loadData; its product info is serialised once into goodsJson.
     */
    GoodsBuyModel goodsBuyModel;
    /**
     * The order currently shown, replaced on every loadNormalData; coupon ticks change its
     * CouponModel objects in place, and the coupon dialogs and makeRemarks read from it, so it
     * must be loaded before they run.
     */
    ConfirmOrderModel mConfirmOrderModel;
    NewConfirmOrderModel mNewConfirmOrderModel;
    String oldCoupons_ids = "";//旧的用券的ids
    /**
     * Together with oldCoupons_ids and oldTagUsebalance, filled by rememberState just before a
     * submitOrder and put back by submitOrderfailed.
     */
    String oldSys_coupons_ids = "";
    private String oldTagUsebalance = "0";
    /**
     * coupons_ids is the JSON array string built by initCoupons_ids; sys_coupons_ids holds at most
     * one platform coupon id; both are sent with every submitOrder and payOrder call.
     */
    String coupons_ids = "";//用券的ids
    String sys_coupons_ids = "";//平台活动id
    String remark_ids = "";//留言
    /**
     * GOODS_DETAIL_TYPE and SHOPPING_CAR_TYPE are values for the "from_type" extra; loadData
     * treats only 1 specially, and any other value fetches data through settleOrder.
     */
    public static final int GOODS_DETAIL_TYPE = 0;


    int currentCouponPosition;//当前选中点（领优惠券）线上券
    int currentCouponPositionInside;//当前选中点（领优惠券）线上券第几个
    /**
     * Set in initView from the "from_type" extra, which falls back to 0 when the three-argument
     * start was used.
     */
    private int from_type = 0;

    /**
     * Puts the goods under "model" and the flag under "from_cart" but no "from_type", so initView
     * reads 0 and loadData fetches via settleOrder. The intent is sent only when
     * FastClick.isFastClick() returns true.
     */
    public static void start(Context context, int from_type, GoodsBuyModel goodsBuyModel) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, ConfirmOrderActivity.class);
            intent.putExtra("from_cart", from_type);
            intent.putExtra("model", goodsBuyModel);
            context.startActivity(intent);
        }
    }

    public static final int SHOPPING_CAR_TYPE = 1;

    /**
     * @param confirmModel 从购物车直接点击所有优惠券进来会传递这个model
     */
    public static void start(Context context, int from_type, GoodsBuyModel goodsBuyModel, int confirmOrderTYPE, ConfirmOrderModel confirmModel) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, ConfirmOrderActivity.class);
            intent.putExtra("from_cart", from_type);
            intent.putExtra("model", goodsBuyModel);
            intent.putExtra("from_type", confirmOrderTYPE);
            intent.putExtra("confirm_model", confirmModel);
            context.startActivity(intent);
        }
    }

    private UserModel mUserModel = null;

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // Both actions registered in initIntentFilter close the screen, for example once the
        // payment flow broadcasts its result.
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                intent.getStringExtra("value");
                switch (intent.getAction()) {
                    case "pay_success":
                        finish();
                        break;
                    case "all_pay_failed":
                        finish();
                        break;
                }
            }
        };
    }

    @Override
    public ConfirmOrderPresenter initPresenter() {
        return new ConfirmOrderPresenter(this);
    }

    @Override
    protected void loadData() {
        // Reads from_type, which initView sets, so this relies on initView having run first;
        // goodsBuyModel must be non-null because getProduct_info is called on it directly.
        goodsBuyModel = (GoodsBuyModel) getIntent().getSerializableExtra("model");
        goodsJson = MyJsonUtils.toJson(goodsBuyModel.getProduct_info());
        if (from_type == SHOPPING_CAR_TYPE) {
            mConfirmOrderModel = (ConfirmOrderModel) getIntent().getSerializableExtra("confirm_model");
            loadNormalData(mConfirmOrderModel);
            // Clearing isFirstin means a later submitOrder failure rolls back the last change
            // instead of closing the screen.
            isFirstin = false;
        } else {
            // The reply arrives in settleOrdersuccess; settleOrderfailed does nothing, so
            // isFirstin stays true after a failed fetch.
            presenter.settleOrder(UserServiceUtil.getStoreId(), goodsJson);//获取结算中心的数据
        }
    }

    @Override
    public void getOneMerchantCouponSuccess(ConfirmOrderCoupon confirmOrderCoupon) {

    }

    @Override
    public void getSysSuccess(ConfirmOrderCoupon confirmOrderCoupon) {

    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected String getTitleText() {
        return "确认订单";
    }


    @Override
    protected void initView() {
        mUserModel = UserServiceUtil.getUser();
        from_type = getIntent().getIntExtra("from_type", 0);
        //状态栏字体设置为深色
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarLightMode(this, true);
        tv_car_total = (TextView) findViewById(R.id.tv_car_total);
        tv_car_settlement = (TextView) findViewById(R.id.tv_car_settlement);
        tv_car_settlement.setOnClickListener(this);
        mRlTotalView = (RelativeLayout) findViewById(R.id.rl_total_view);
        rv_lv1 = (RecyclerView) findViewById(R.id.rv_lv1);
        ll_head_container = (LinearLayout) findViewById(R.id.ll_head_container);
        ll_footer_container = (LinearLayout) findViewById(R.id.ll_footer_container);

        // Header and footer are attached before the lookups below; findViewById searches the
        // attached hierarchy, so ids that live inside these inflated layouts resolve only after
        // addView.
        ll_head_container.addView(setTopView());
        ll_footer_container.addView(getFootView());
        mConfirmOrderOuterAdapter = new ConfirmOrderOuterAdapter();
        rv_lv1.setLayoutManager(new LinearLayoutManager(this));
        rv_lv1.setAdapter(mConfirmOrderOuterAdapter);
        tvFootConfirmAllNum = (TextView) findViewById(R.id.tv_foot_confirm_all_num);
        tvFootConfirmPriceOriginal = (TextView) findViewById(R.id.tv_foot_confirm_price_original);
        tvFootConfirmPriceAfterprefer = (TextView) findViewById(R.id.tv_foot_confirm_price_afterprefer);
        llCoupon = (LinearLayout) findViewById(R.id.ll_coupon);
        nllCouponContent = (NestLinearLayout) findViewById(R.id.nll_coupon_content);
        tv_coupon_content_left = (TextView) findViewById(R.id.tv_coupon_content_left);
        tvCouponContent = (TextView) findViewById(R.id.tv_coupon_content);
        tvFootConfirmPlatformPrefer = (TextView) findViewById(R.id.tv_foot_confirm_platform_prefer);
        tv_foot_confirm_platform_prefer_yuan = (TextView) findViewById(R.id.tv_foot_confirm_platform_prefer_yuan);
        tv_foot_confirm_balance_reduce_yuan = (TextView) findViewById(R.id.tv_foot_confirm_balance_reduce_yuan);
        tvFootConfirmTrans = (TextView) findViewById(R.id.tv_foot_confirm_trans);
        tv_foot_confirm_trans_yuan = (TextView) findViewById(R.id.tv_foot_confirm_trans_yuan);
        imgBalanceReduce = (ImageView) findViewById(R.id.img_balance_reduce);
        tvFootConfirmBalanceReduce = (TextView) findViewById(R.id.tv_foot_confirm_balance_reduce);
        llTraingleContainer = (LinearLayout) findViewById(R.id.ll_traingle_container);
        ivTriangle = (ImageView) findViewById(R.id.iv_triangle);
        rvConfirmOrderCouponLost = (RecyclerView) findViewById(R.id.rv_confirm_order_coupon_lost);
        imgBalanceReduce.setOnClickListener(this);
        llCoupon.setOnClickListener(this);
        tvCompany = (TextView) findViewById(R.id.tv_company);
        tvPersonName = (TextView) findViewById(R.id.tv_person_name);
        tvMale = (TextView) findViewById(R.id.tv_male);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        // position indexes mConfirmOrderModel's company list, which is also the adapter's data
        // after loadNormalData: the store header opens that company's coupon dialog, and the goods
        // row opens ConfirmOrderGoodsActivity with that company's entry.
        mConfirmOrderOuterAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_store_head:
                        showCouponDialog(position);
                        break;
                    case R.id.rl_goods://商品信息详情
                        ConfirmOrderModel.Company_product_list company_product_list = mConfirmOrderModel.getCompany_product_list().get(position);
                        ConfirmOrderGoodsActivity.start(mContext, company_product_list);
                        break;
                }
            }
        });
        // Until a model arrives this draws the icon from isUseBalance's starting value, true.
        balanceImgStyle();
    }

    /**
     * Product info of goodsBuyModel as JSON, sent unchanged with settleOrder, submitOrder and
     * payOrder.
     */
    String goodsJson = "";
    private TextView tv_coupon_content_left;
    private boolean isShowAllCoupons = false;

    private View setTopView() {
        //头部布局
        View view = LayoutInflater.from(ConfirmOrderActivity.this).inflate(R.layout.item_head_confirm_order, null);
        return view;
    }


    private View getFootView() {
        //尾部布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.foot_confirm_order, null);
        return view;
    }


    /**
     * Id of the coupon most recently ticked on, sent with coupon-driven submitOrder calls; balance
     * toggles send "" instead. Unticking a coupon leaves the previous value in place.
     */
    private String recent_coupons_id = "";

    /**
     * Callers change isUseBalance first and then call this to redraw the switch icon.
     */
    private void balanceImgStyle() {
        if (isUseBalance) {
            imgBalanceReduce.setImageResource(R.mipmap.icon_address_default_open);
        } else {
            imgBalanceReduce.setImageResource(R.mipmap.icon_address_default_close);
        }
    }

    //商家优惠券
    private void showCouponDialog(int position) {

        try {
            CustomDialog.build(this,
                    R.layout.dialog_merchant_goods_coupon, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(CustomDialog dialog, View rootView) {
                            ImageView iv_close = (ImageView) rootView.findViewById(R.id.iv_close);
                            TextView tv_title = (TextView) rootView.findViewById(R.id.tv_title);
                            tv_title.setText("" + mConfirmOrderModel.getCompany_product_list().get(position).getCompany_name());
                            rc_coupon_dialog = (RecyclerView) rootView.findViewById(R.id.rc_coupon_dialog);
                            iv_close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.doDismiss();
                                }
                            });
                            initCouponDialogAdapter(rc_coupon_dialog, position);
                        }
                    }).setAlign(BaseDialog.ALIGN.BOTTOM)
                    .setFullScreen(true)
                    .setCancelable(true)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //平台优惠券
    private void showSysCouponDialog() {
        try {
            CustomDialog.build(this,
                    R.layout.dialog_merchant_goods_coupon, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(CustomDialog dialog, View rootView) {
                            ImageView iv_close = (ImageView) rootView.findViewById(R.id.iv_close);
                            TextView tv_title = (TextView) rootView.findViewById(R.id.tv_title);
                            RecyclerView rc_coupon_dialog = (RecyclerView) rootView.findViewById(R.id.rc_coupon_dialog);
                            iv_close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.doDismiss();
                                }
                            });
                            //优惠券数据初始化
                            initSysCouponAdapter(rc_coupon_dialog);
                        }
                    }).setAlign(BaseDialog.ALIGN.BOTTOM)
                    .setFullScreen(true)
                    .setCancelable(true)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Set only by the merchant coupon dialog and never cleared, so once a merchant dialog has
     * opened, every later loadNormalData rebuilds its adapter.
     */
    RecyclerView rc_coupon_dialog;

    /**
     * Creates a fresh adapter bound to the company at companyPosition and stores that index in
     * currentCouponPosition, which loadNormalData uses for its rebuild. The item animator is
     * removed so whole-list refreshes redraw without change animations.
     */
    private void initCouponDialogAdapter(RecyclerView rc_coupon_dialog, int companyPosition) {
        currentCouponPosition = companyPosition;
        mMyCouponItemAdapter = new MyCouponItemAdapter();
        rc_coupon_dialog.setAdapter(mMyCouponItemAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rc_coupon_dialog.setItemAnimator(null);
        rc_coupon_dialog.setLayoutManager(linearLayoutManager);
        mMyCouponItemAdapter.setNewData(mConfirmOrderModel.getCompany_product_list().get(companyPosition).getCoupons_list());
        mMyCouponItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.cb_1) {
                    currentCouponPositionInside = position;
                    // The tick is flipped locally before the server answers. A submitOrder reply
                    // replaces the whole model; a failure reverts that tick.
                    if (mConfirmOrderModel.getCompany_product_list().get(companyPosition).getCoupons_list().get(position).choose_status == 0) {
                        mConfirmOrderModel.getCompany_product_list().get(companyPosition).getCoupons_list().get(position).choose_status = 1;
                        recent_coupons_id = mConfirmOrderModel.getCompany_product_list().get(companyPosition).getCoupons_list().get(position).getCoupons_id();
                    } else {
                        mConfirmOrderModel.getCompany_product_list().get(companyPosition).getCoupons_list().get(position).choose_status = 0;
                    }
                    // Runs after the tick but before initCoupons_ids, so the snapshot holds the
                    // ids from before this click and lastToggledCoupon is the coupon that a
                    // failure flips back.
                    rememberState(mConfirmOrderModel.getCompany_product_list().get(companyPosition).getCoupons_list().get(position), adapter);
                    initCoupons_ids();//拼接已选优惠券id
                    // Sends an empty remark; the server recalculates and the reply lands in
                    // submitOrdersuccess or submitOrderfailed.
                    presenter.submitOrder(UserServiceUtil.getStoreId(), goodsJson, "",
                            coupons_ids, sys_coupons_ids, tagUsebalance, recent_coupons_id);
                }
            }
        });
    }

    /**
     * Builds one JSON object per company, holding company_id and coupons_ids, from the coupons
     * whose choose_status is 1, and stores the array string in coupons_ids.
     */
    private void initCoupons_ids() {//拼接优惠券
        JSONArray jsonArray = new JSONArray();
        for (ConfirmOrderModel.Company_product_list company_product_list : mConfirmOrderModel.getCompany_product_list()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("company_id", company_product_list.getCompany_id());
                List<String> chooseIdsList = new ArrayList<String>();

                // A null coupon list throws inside the try, so that company is printed and left
                // out of the array.
                for (CouponModel couponModel : company_product_list.getCoupons_list()) {
                    if (couponModel.choose_status == 1) {
                        chooseIdsList.add(couponModel.getCoupons_id());
                    }
                }
                StringBuilder sbIds = new StringBuilder();
                for (int i = 0; i < chooseIdsList.size(); i++) {
                    sbIds.append(chooseIdsList.get(i));
                    sbIds.append("-");

                }
                // Joins with "-" and drops the trailing dash: chosen ids 12 and 15 give "12-15-"
                // and then "12-15"; no chosen ids give "".
                jsonObject.put("coupons_ids", sbIds.toString().equals("") ? "" : sbIds.toString().substring(0, sbIds.toString().length() - 1));
                jsonArray.put(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        coupons_ids = jsonArray.toString();
    }

    //优惠券
    private void initSysCouponAdapter(RecyclerView rc_coupon_dialog) {
        // This local adapter shadows the field, so mMyCouponItemAdapter keeps pointing at the
        // merchant dialog's adapter.
        MyCouponItemAdapter mMyCouponItemAdapter = new MyCouponItemAdapter();
        rc_coupon_dialog.setAdapter(mMyCouponItemAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rc_coupon_dialog.setItemAnimator(null);
        rc_coupon_dialog.setLayoutManager(linearLayoutManager);
        mMyCouponItemAdapter.setNewData(mConfirmOrderModel.getSys_coupons_list());
        mMyCouponItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.cb_1) {
                    CouponModel sysCoupon = (CouponModel) adapter.getItem(position);
                    // The snapshot is taken before the flip here, but the ids change only after
                    // it, so it still holds the values from before this click.
                    rememberState(sysCoupon, adapter);
                    if (sysCoupon.choose_status == 0) {
                        sysCoupon.choose_status = 1;
                        // Only one platform id is sent: ticking a coupon replaces whatever id was
                        // stored, and unticking clears it to "".
                        sys_coupons_ids = sysCoupon.getCoupons_id();
                        recent_coupons_id = sys_coupons_ids;
                    } else {
                        sysCoupon.choose_status = 0;
                        sys_coupons_ids = "";
                    }
                    mMyCouponItemAdapter.notifyDataSetChanged();
                    presenter.submitOrder(UserServiceUtil.getStoreId(), goodsJson, "",
                            coupons_ids, sys_coupons_ids, tagUsebalance, recent_coupons_id);
                }
            }
        });
    }


    /**
     * 拼接留言
     */
    private void makeRemarks() {
        // Builds one object per company with company_id and remark, both turned into strings by
        // concatenation, so a null remark is sent as "null"; the result goes into remark_ids for
        // payOrder.
        JSONArray jsonArray = new JSONArray();
        for (ConfirmOrderModel.Company_product_list company_product_list : mConfirmOrderModel.getCompany_product_list()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("company_id", "" + company_product_list.getCompany_id());

                jsonObject.put("remark", "" + company_product_list.getRemark());
                jsonArray.put(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        remark_ids = jsonArray.toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_car_settlement://结算
                // Remarks are gathered only at settle time; payOrder then gets the current coupon
                // ids and balance flag as they stand.
                makeRemarks();//拼接留言
                presenter.payOrder(UserServiceUtil.getStoreId(), goodsJson, remark_ids,
                        coupons_ids, sys_coupons_ids, tagUsebalance);
                break;
            case R.id.img_balance_reduce://余额抵扣的选择框
                // The snapshot has no coupon, so a failed request restores only the ids and the
                // balance flag and flips no tick.
                rememberState(null, null);
                if (isUseBalance) {//已选择
                    isUseBalance = false;
                    tagUsebalance = "0";
                } else {   //当前没有选择
                    isUseBalance = true;
                    tagUsebalance = "1";
                }
                balanceImgStyle();
                // The recent coupon id is sent as "" because this request comes from the balance
                // switch, not a coupon.
                presenter.submitOrder(UserServiceUtil.getStoreId(), goodsJson, "",
                        coupons_ids, sys_coupons_ids, tagUsebalance, "");

                break;
            case R.id.ll_coupon:
                // The row stays unclickable when loadNormalData found no choosable platform
                // coupon.
                showSysCouponDialog();
                break;
        }
    }

    @Override
    protected IntentFilter initIntentFilter() {
        // These actions match the cases handled by the receiver from initBroadcastReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("pay_success");
        filter.addAction("all_pay_failed");
        return filter;
    }

    private void finishActivity() {
        finish();
    }

    @Override
    public void unLogin() {
    }

    @Override
    public void submitOrdersuccess(ConfirmOrderModel confirmOrderModel) {//选择优惠券或余额抵扣后的回调
        // Remarks are copied by index, so the new list must keep the same company order and be at
        // least as long: old entry 0 with remark "a" gives new entry 0 remark "a".
        if (mConfirmOrderModel != null && mConfirmOrderModel.getCompany_product_list() != null) {//保留原有留言
            for (int i = 0; i < mConfirmOrderModel.getCompany_product_list().size(); i++) {
                confirmOrderModel.getCompany_product_list().get(i).setRemark(mConfirmOrderModel.getCompany_product_list().get(i).getRemark());
            }
        }
        loadNormalData(confirmOrderModel);//刷新
        isFirstin = false;
    }

    @Override
    public void submitOrderfailed(String error_msg) {
        // No model has been shown yet, so there is nothing to roll back and the screen closes.
        if (isFirstin) {
            finishActivity();
            return;
        }
        try {
            // Reverts the last coupon tick, the id strings and the balance choice. Any exception
            // is printed and ends the rollback at that step.
            if (lastToggledCoupon != null) {
                // Flips the last ticked coupon back; after a balance toggle lastToggledCoupon is
                // null and this step is skipped.
                lastToggledCoupon.choose_status = lastToggledCoupon.choose_status == 1 ? 0 : 1;
                lastToggledAdapter.notifyDataSetChanged();
            }
            coupons_ids = oldCoupons_ids;
            sys_coupons_ids = oldSys_coupons_ids;
            tagUsebalance = oldTagUsebalance;
            // Re-derives the switch from the restored flag: "1" gives true, anything else false.
            isUseBalance = "1".equals(tagUsebalance);
            balanceImgStyle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 结算数据加载成功
     */
    @Override
    public void settleOrdersuccess(ConfirmOrderModel newConfirmOrderModel) {
        // Also the first display in the non-cart path; clearing isFirstin lets later failures roll
        // back.
        loadNormalData(newConfirmOrderModel);
        isFirstin = false;
    }

    @Override
    public void settleOrderfailed(String error_msg) {

    }

    @Override
    public void payOrderSuccess(PayOrderSuccessBean payOrderSuccessBean) {//进入支付页面
        // The local broadcast goes out on every successful payOrder, before the amount is checked.
        Intent intent = new Intent("confirm_order_pay_success");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        // Exact string match: "0.00" counts as nothing to pay, while "0" or "0.0" go to
        // PayActivity; a null actual_pay does nothing beyond the broadcast.
        if (payOrderSuccessBean.actual_pay != null && payOrderSuccessBean.actual_pay.equals("0.00")) {
            ToastUtil.showLong("支付成功，正在为你跳转到待发货列表");
            MyOrderActivity.start(mContext, 1);
            finish();
        } else if (payOrderSuccessBean.actual_pay != null) {
            // The screen stays open here; the receiver closes it on pay_success or all_pay_failed.
            PayActivity.start(mContext, payOrderSuccessBean.order_number, payOrderSuccessBean.actual_pay);
        }

    }

    /**
     * True until the first loadNormalData; decides whether submitOrderfailed closes the screen or
     * rolls back.
     */
    boolean isFirstin = true;
    /**
     * isUseBalance and tagUsebalance are set together by loadNormalData, the balance switch and
     * the rollback; tagUsebalance is the "0" or "1" string sent to the presenter.
     */
    private boolean isUseBalance = true;//是否使用余额
    private String tagUsebalance = "0";//是否使用余额

    /**
     * Shows a model and makes it current: it fills the lists, address and totals, picks the coupon
     * row text, takes the balance choice from the server, reorders merchant coupons and rebuilds
     * coupons_ids.
     */
    private void loadNormalData(ConfirmOrderModel confirmOrderModel) {
        this.mConfirmOrderModel = confirmOrderModel;
        mConfirmOrderOuterAdapter.setNewData(confirmOrderModel.getCompany_product_list());//商家列+商品列表
        ViewSetTextUtils.setTextViewText(tvCompany, UserServiceUtil.getStore().getStores_name());
        ViewSetTextUtils.setTextViewText(tvPersonName, UserServiceUtil.getStore().getPerson_name());
        ViewSetTextUtils.setTextViewText(tvMale, UserServiceUtil.getStore().getPurchase_name());
        ViewSetTextUtils.setTextViewText(tvPhone, UserServiceUtil.getStore().getPurchase_phone());
        // The four address parts are joined with no separator.
        ViewSetTextUtils.setTextViewText(tvAddress, (UserServiceUtil.getStore().getProvince() + UserServiceUtil.getStore().getCity() + UserServiceUtil.getStore().getDistrict() + UserServiceUtil.getStore().getLocation()));

        // Distribution_cost_all must be a numeric string, since parseDouble throws otherwise and
        // nothing here catches it: "0.00" shows "¥ " and "0.00", while "8.00" shows "+¥ " before
        // the amount.
        if (Double.parseDouble(confirmOrderModel.getDistribution_cost_all()) <= 0) {
            ViewSetTextUtils.setTextViewText(tvFootConfirmTrans, confirmOrderModel.getDistribution_cost_all());
            ViewSetTextUtils.setTextViewText(tv_foot_confirm_trans_yuan, "¥ ");
        } else {
            ViewSetTextUtils.setTextViewText(tv_foot_confirm_trans_yuan, "+¥ ");
            ViewSetTextUtils.setTextViewText(tvFootConfirmTrans, "" + confirmOrderModel.getDistribution_cost_all());
        }
        ViewSetTextUtils.setTextViewText(tvFootConfirmAllNum, (confirmOrderModel.getProduct_num_all()));//商品数量
        ViewSetTextUtils.setTextViewText(tvFootConfirmPriceOriginal, (confirmOrderModel.getOriginal_price_all()));//商品原价
        ViewSetTextUtils.setTextViewText(tvFootConfirmPriceAfterprefer, (confirmOrderModel.getEnd_price_all()));//商品优惠价
        // Same rule for the platform reduction: a value above zero, such as "5.00", gets "-¥", and
        // zero or below gets "¥".
        if (Double.parseDouble(confirmOrderModel.getSys_reduce_all()) <= 0) {
            ViewSetTextUtils.setTextViewText(tvFootConfirmPlatformPrefer, confirmOrderModel.getSys_reduce_all());
            tv_foot_confirm_platform_prefer_yuan.setText("¥");
        } else {
            ViewSetTextUtils.setTextViewText(tvFootConfirmPlatformPrefer, "" + confirmOrderModel.getSys_reduce_all());
            tv_foot_confirm_platform_prefer_yuan.setText("-¥");
        }
        // Counts platform coupons with can_choose 1; a null list leaves the count at 0.
        int couponCount = 0;
        if (confirmOrderModel.getSys_coupons_list() != null) {
            for (CouponModel couponModel : confirmOrderModel.getSys_coupons_list()) {
                if (couponModel.can_choose == 1) {
                    couponCount++;
                }
            }
        }

        // Reset first because an earlier refresh may have disabled the row.
        llCoupon.setClickable(true);
        // With choosable coupons, the row shows the server's reduction name, or "可用优惠券" when that
        // name is empty; with none it shows "无可用优惠券" and stops accepting clicks.
        // getSys_reduce_name must be non-null.
        if (couponCount > 0 && !(confirmOrderModel.getSys_reduce_name()).equals("")) {//平台优惠券
            nllCouponContent.setVisibility(View.VISIBLE);
            ViewSetTextUtils.setTextViewText(tvCouponContent, "" + confirmOrderModel.getSys_reduce_name());
        } else {
            if (couponCount > 0 && (confirmOrderModel.getSys_reduce_name()).equals("")) {//平台优惠券
                nllCouponContent.setVisibility(View.VISIBLE);
                ViewSetTextUtils.setTextViewText(tvCouponContent, ("" + "可用优惠券"));
            } else {
                nllCouponContent.setVisibility(View.VISIBLE);
                ViewSetTextUtils.setTextViewText(tvCouponContent, ("" + "无可用优惠券"));
                llCoupon.setClickable(false);
            }

        }

        //余额
        if (confirmOrderModel.getIs_use_balance().equals("1")) {
            isUseBalance = true;
            tagUsebalance = "1";

        } else {
            isUseBalance = false;
            tagUsebalance = "0";
        }
        balanceImgStyle();
        // When balance is used, balance_all is shown after a minus sign; otherwise getBalance is
        // shown without one.
        if (isUseBalance) {
            ViewSetTextUtils.setTextViewText(tvFootConfirmBalanceReduce, "" + confirmOrderModel.balance_all);
            tv_foot_confirm_balance_reduce_yuan.setText("-" + Html.fromHtml("&yen"));
        } else {
            ViewSetTextUtils.setTextViewText(tvFootConfirmBalanceReduce, "" + confirmOrderModel.getBalance());
            tv_foot_confirm_balance_reduce_yuan.setText("" + Html.fromHtml("&yen"));
        }
        ViewSetTextUtils.setTextViewText(tv_car_total, "实付 : ¥ " + confirmOrderModel.getActual_pay());
        //可用优惠券排在前，不可用排在后，各段首项标记为头部
        for (ConfirmOrderModel.Company_product_list company_product_list : mConfirmOrderModel.getCompany_product_list()) {
            // For coupons [A can 0, B can 1, C can 0], the list becomes [B, A, C] with
            // firstCouponNum 1, so B and A are marked as heads; if every coupon is choosable, only
            // index 0 gets a head.
            List<CouponModel> listCoupons = new ArrayList<>();
            for (CouponModel lcouponModel : company_product_list.getCoupons_list()) {
                if (lcouponModel.can_choose == 1) {
                    listCoupons.add(lcouponModel);
                }
            }
            int firstCouponNum = listCoupons.size();
            for (CouponModel lcouponModel : company_product_list.getCoupons_list()) {
                if (lcouponModel.can_choose == 0) {
                    listCoupons.add(lcouponModel);
                }
            }
            company_product_list.setCoupons_list(listCoupons);
            if (listCoupons.size() > 0) {
                company_product_list.getCoupons_list().get(0).setHead(true);
                if (firstCouponNum < listCoupons.size()) {
                    company_product_list.getCoupons_list().get(firstCouponNum).setHead(true);
                }

            }


        }
        // Rebuilt from the server's choose_status, so coupons_ids matches the reply instead of the
        // local ticks.
        initCoupons_ids();//拼接已选优惠券id
        // Refreshes an opened merchant dialog against the new model, at the company stored in
        // currentCouponPosition.
        if (rc_coupon_dialog != null) {
            initCouponDialogAdapter(rc_coupon_dialog, currentCouponPosition);
        }

    }


    /**
     * Adapter of the latest merchant coupon dialog, replaced on each initCouponDialogAdapter call.
     */
    MyCouponItemAdapter mMyCouponItemAdapter;
    /**
     * The coupon and adapter touched by the latest tick; submitOrderfailed flips the coupon back
     * and refreshes the adapter.
     */
    CouponModel lastToggledCoupon;
    BaseQuickAdapter lastToggledAdapter;

    /**
     * Snapshots the ids and balance flag before a submitOrder so submitOrderfailed can restore
     * them; pass null for both arguments when no coupon was ticked.
     */
    private void rememberState(CouponModel coupon, BaseQuickAdapter adapter) {
        oldCoupons_ids = coupons_ids;
        oldSys_coupons_ids = sys_coupons_ids;
        oldTagUsebalance = tagUsebalance;
        lastToggledCoupon = coupon;
        lastToggledAdapter = adapter;
    }

}
