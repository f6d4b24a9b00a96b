/*
 * Lets the user file an after-sale return for the products of one order that start passes in. The
 * screen lists the order's products with a checkbox for each and a select-all box, and has two
 * type panels and a reason picker dialog. The chosen type string, the reason name from the shared
 * reasonsList and the typed explanation are kept in fields until commit. commit checks that the
 * explanation is non-empty and that at least one product is selected, packs the selected products
 * into a JSON array string and passes everything to the presenter's return_apply. On
 * return_applySuccess it sends the local broadcast "apply_success" and closes. loadData uses views
 * bound in initView, so initView has to run first.
 */
package com.example.yao12345.mvp.ui.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.system_utils.ScreenUtils;
import com.example.mvplibrary.utils.system_utils.StatusBarUtils;
import com.example.mvplibrary.view.layout.NestRelativeLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.SimpleSelectItemModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.order.AfterSaleDetailInfo;
import com.example.yao12345.mvp.data.bean.order.AfterSaleListInfo;
import com.example.yao12345.mvp.data.bean.order.OrderDetailInfo;
import com.example.yao12345.mvp.presenter.contact.AfterSaleContact;
import com.example.yao12345.mvp.presenter.presenter.AfterSalePresenter;
import com.example.yao12345.mvp.ui.adapter.cart.ApplyAfterSaleAdapter;
import com.example.yao12345.mvp.ui.adapter.order.ApplyAfterSaleDialogAdapter;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the product adapter's callback target (jia, jian, select) and as the presenter's view.
 * Only return_applySuccess among the presenter callbacks does anything here.
 */
public class ApplyAfterSaleActivity extends BaseActivity<AfterSaleContact.presenter> implements ApplyAfterSaleAdapter.aasaInterface, AfterSaleContact.view {
    private RelativeLayout rlUpBg;
    private NestRelativeLayout llTuohuotuikuan;
    private ImageView imgTuihuotuikuan;
    private ImageView imgTuihuotuikuanSanjiao;
    private TextView tvTuihuotuikuan;
    private NestRelativeLayout llJintuihuo;
    private ImageView imgTuikuan;
    private ImageView imgTuikuanSanjiao;
    private TextView tvTuikuan;
    private LinearLayout llReason;
    private TextView tvReason;
    private EditText etShuoming;
    private RecyclerView rvApplyAfterSaleRecycler;
    private LinearLayout llCarBottomView;
    private LinearLayout llCarAllSelect;
    private CheckBox spcCbAll;
    private TextView tvCarAllSelect;
    private LinearLayout llCarTotal;
    private TextView tvCommit;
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
    private ApplyAfterSaleAdapter mApplyAfterSaleAdapter;
    /**
     * The default matches the panel that tuihuotuikuan() highlights at the end of initView.
     * onClick switches it between two literal values, and it is sent unchanged as the first
     * argument of return_apply.
     */
    private String type = "退货货款";
    /**
     * Set only by an item click in the reason dialog. If the dialog is never used, return_apply
     * receives this empty string.
     */
    private String reason = "";
    /**
     * Filled by loadData and reused by every opening of the reason dialog, so the selected flags
     * carry over from one opening to the next.
     */
    private List<SimpleSelectItemModel> reasonsList = new ArrayList<>();

    /**
     * The intent is sent only when FastClick.isFastClick() returns true; otherwise the call does
     * nothing. The order travels as a Serializable extra under "model".
     */
    public static void start(Context mContext, OrderDetailInfo mOrderDetailInfo) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(mContext, ApplyAfterSaleActivity.class);
            intent.putExtra("model", mOrderDetailInfo);
            mContext.startActivity(intent);
        }
    }

    @Override
    public AfterSaleContact.presenter initPresenter() {
        return new AfterSalePresenter(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_apply_aftersale;
    }

    @Override
    protected String getTitleText() {
        return "申请售后";
    }

    /**
     * onClick writes isSelectGood on this order's products and then notifies the adapter. select
     * and commit read the flags back from here.
     */
    OrderDetailInfo mOrderDetailInfo;

    @Override
    protected void loadData() {
        // The key has to match the one start writes.
        mOrderDetailInfo = (OrderDetailInfo) getIntent().getSerializableExtra("model");
        mApplyAfterSaleAdapter = new ApplyAfterSaleAdapter();
        rvApplyAfterSaleRecycler.setAdapter(mApplyAfterSaleAdapter);
        mApplyAfterSaleAdapter.setInterface(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvApplyAfterSaleRecycler.setItemAnimator(null);
        rvApplyAfterSaleRecycler.setLayoutManager(layoutManager);
        // Seeds each product's car_number with its can_return_number. commit sends car_number as
        // return_number, so a product with can_return_number 5 goes out as "5" unless the count is
        // changed.
        for (GoodsModel mGoodsModel : mOrderDetailInfo.getProduct_list()) {
            mGoodsModel.setCar_number(mGoodsModel.can_return_number);
        }
        mApplyAfterSaleAdapter.setNewData(mOrderDetailInfo.getProduct_list());


        // Clearing first keeps a repeated loadData from doubling the list. The ten fixed entries
        // appear in the dialog in this order, and only the first starts out flagged as selected.
        reasonsList.clear();
        SimpleSelectItemModel model = new SimpleSelectItemModel();
        model.setSelected(true);
        model.setName("近效期");
        SimpleSelectItemModel model1 = new SimpleSelectItemModel();
        model1.setSelected(false);
        model1.setName("商品缺货");
        SimpleSelectItemModel model2 = new SimpleSelectItemModel();
        model2.setSelected(false);
        model2.setName("下错单");
        SimpleSelectItemModel model3 = new SimpleSelectItemModel();
        model3.setSelected(false);
        model3.setName("发错货");
        SimpleSelectItemModel model4 = new SimpleSelectItemModel();
        model4.setSelected(false);
        model4.setName("商品质量问题");
        SimpleSelectItemModel model5 = new SimpleSelectItemModel();
        model5.setSelected(false);
        model5.setName("批号不符");
        SimpleSelectItemModel model6 = new SimpleSelectItemModel();
        model6.setSelected(false);
        model6.setName("发货少货");
        SimpleSelectItemModel model7 = new SimpleSelectItemModel();
        model7.setSelected(false);
        model7.setName("商品破损");
        SimpleSelectItemModel model8 = new SimpleSelectItemModel();
        model8.setSelected(false);
        model8.setName("证照问题");
        SimpleSelectItemModel model9 = new SimpleSelectItemModel();
        model9.setSelected(false);
        model9.setName("超出经营");
        reasonsList.add(model);
        reasonsList.add(model1);
        reasonsList.add(model2);
        reasonsList.add(model3);
        reasonsList.add(model4);
        reasonsList.add(model5);
        reasonsList.add(model6);
        reasonsList.add(model7);
        reasonsList.add(model8);
        reasonsList.add(model9);
    }


    @Override
    protected void initView() {
        // The window draws under a transparent status bar, so the title bar is made taller by the
        // status bar height below.
        StatusBarUtils.setWindowStatusBarTransparent(this);
        StatusBarUtils.setStatusBarLightMode(this, true);
        rlUpBg = (RelativeLayout) findViewById(R.id.rl_up_bg);
        llTuohuotuikuan = (NestRelativeLayout) findViewById(R.id.ll_tuohuotuikuan);
        imgTuihuotuikuan = (ImageView) findViewById(R.id.img_tuihuotuikuan);
        imgTuihuotuikuanSanjiao = (ImageView) findViewById(R.id.img_tuihuotuikuan_sanjiao);
        tvTuihuotuikuan = (TextView) findViewById(R.id.tv_tuihuotuikuan);
        llJintuihuo = (NestRelativeLayout) findViewById(R.id.ll_jintuihuo);
        imgTuikuan = (ImageView) findViewById(R.id.img_tuikuan);
        imgTuikuanSanjiao = (ImageView) findViewById(R.id.img_tuikuan_sanjiao);
        tvTuikuan = (TextView) findViewById(R.id.tv_tuikuan);
        llReason = (LinearLayout) findViewById(R.id.ll_reason);
        tvReason = (TextView) findViewById(R.id.tv_reason);
        etShuoming = (EditText) findViewById(R.id.et_shuoming);
        rvApplyAfterSaleRecycler = (RecyclerView) findViewById(R.id.rv_apply_after_sale_recycler);
        llCarBottomView = (LinearLayout) findViewById(R.id.ll_car_bottom_view);
        llCarAllSelect = (LinearLayout) findViewById(R.id.ll_car_all_select);
        spcCbAll = (CheckBox) findViewById(R.id.spc_cb_all);
        tvCarAllSelect = (TextView) findViewById(R.id.tv_car_all_select);
        llCarTotal = (LinearLayout) findViewById(R.id.ll_car_total);
        tvCommit = (TextView) findViewById(R.id.tv_commit);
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
        spcCbAll.setOnClickListener(this);
        llReason.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) llMyPageTitleBar.getLayoutParams();
        // The height is the status bar height plus 50dp converted to pixels. For example, a 72px
        // status bar at density 3 gives 72 + 150 = 222px.
        ll.height = ScreenUtils.getStatusHeight(mContext) + DensityUtils.dp2px(mContext, 50);

        llTuohuotuikuan.setOnClickListener(this);
        llJintuihuo.setOnClickListener(this);

        // Makes the initial highlight agree with the default value of type.
        tuihuotuikuan();
    }

    /**
     * Changes visuals only: the first panel gets its triangle, its selected icon and orange text,
     * and the second is dimmed. The caller sets type.
     */
    void tuihuotuikuan() {
        imgTuihuotuikuanSanjiao.setVisibility(View.VISIBLE);
        imgTuikuanSanjiao.setVisibility(View.GONE);
        imgTuihuotuikuan.setImageResource(R.mipmap.ic_tuihuotuikuan_select);
        imgTuikuan.setImageResource(R.mipmap.ic_tuikuan_unselect);
        tvTuihuotuikuan.setTextColor(getResources().getColor(R.color.orange_08));
        tvTuikuan.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * The mirror of tuihuotuikuan: it highlights the second panel and dims the first. It does not
     * touch type.
     */
    void jintuikuan() {
        imgTuihuotuikuanSanjiao.setVisibility(View.GONE);
        imgTuikuanSanjiao.setVisibility(View.VISIBLE);
        imgTuihuotuikuan.setImageResource(R.mipmap.ic_tuihuotuikuan_unselect);
        imgTuikuan.setImageResource(R.mipmap.ic_tuikuan_select);
        tvTuihuotuikuan.setTextColor(getResources().getColor(R.color.black));
        tvTuikuan.setTextColor(getResources().getColor(R.color.orange_08));
    }

    /**
     * Opens a full-screen dialog aligned to the bottom that the user can cancel. Its list is wired
     * up in onBind. An exception while building or showing it is printed and swallowed, so no
     * dialog appears.
     */
    private void showReasonDialog() {
        try {
            CustomDialog.build(ApplyAfterSaleActivity.this, R.layout.dialog_apply_after_sale_reason,
                    new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            RecyclerView rcReasonDialog = v.findViewById(R.id.rc_reason_dialog);
                            initReasonDialogAdapter(rcReasonDialog, dialog);
                        }
                    }).setAlign(BaseDialog.ALIGN.BOTTOM)
                    .setFullScreen(true).setCancelable(true).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each opening creates a new adapter over the same reasonsList, so the previous choice is
     * still marked.
     */
    private void initReasonDialogAdapter(RecyclerView reasonDialog, CustomDialog dialog) {
        ApplyAfterSaleDialogAdapter mApplyAfterSaleDialogAdapter = new ApplyAfterSaleDialogAdapter();

        reasonDialog.setAdapter(mApplyAfterSaleDialogAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        reasonDialog.setItemAnimator(null);
        reasonDialog.setLayoutManager(layoutManager);

        mApplyAfterSaleDialogAdapter.setNewData(reasonsList);
        mApplyAfterSaleDialogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every flag is cleared first so that only the tapped item ends up selected. For
                // example, tapping position 4 sets reason to the fifth name and updates tvReason,
                // then the list is redrawn and the dialog closes.
                for (SimpleSelectItemModel model : reasonsList) {
                    model.setSelected(false);
                }
                reason = reasonsList.get(position).getName();
                tvReason.setText("申请原因 :     "+reason);

                reasonsList.get(position).setSelected(true);
                mApplyAfterSaleDialogAdapter.notifyDataSetChanged();
                dialog.doDismiss();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.spc_cb_all:
                // The checkbox has already toggled when the click arrives, so its new state is
                // copied onto every product and all rows are redrawn.
                boolean isAllSelect = spcCbAll.isChecked();
                for (int i = 0; i < mOrderDetailInfo.getProduct_list().size(); i++) {
                    mOrderDetailInfo.getProduct_list().get(i).isSelectGood = isAllSelect;
                }
                mApplyAfterSaleAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_commit:
                commit();

                break;
            case R.id.ll_reason:
                showReasonDialog();
                break;
            case R.id.ll_tuohuotuikuan:
                type = "退货货款";
                tuihuotuikuan();
                break;
            case R.id.ll_jintuihuo:
                type = "仅退款";
                jintuikuan();
                break;
        }
    }

    void commit() {
        // The explanation is checked before the product selection. Only an exactly empty string is
        // rejected.
        if (etShuoming.getText().toString().equals("")) {
            ToastUtil.showShort("请您详细填写售后说明");
            return;
        }
        boolean isCommitSelect = false;
        // The loop does not stop early; any one selected product is enough to proceed.
        for (int i = 0; i < mOrderDetailInfo.getProduct_list().size(); i++) {
            if (mOrderDetailInfo.getProduct_list().get(i).isSelectGood) {
                isCommitSelect = true;
            }
        }
        if (!isCommitSelect) {
            ToastUtil.showShort("请选择商品");
            return;
        }
        // Each selected product becomes an object with product_id, specifications and
        // return_number, all turned into strings by concatenating with "". Unselected products are
        // left out. For example, id 12 with car_number 3 becomes
        // {"product_id":"12","specifications":"…","return_number":"3"}. An exception from put
        // drops only that product.
        JSONArray mJSONArray = new JSONArray();
        for (GoodsModel mGoodsModel : mOrderDetailInfo.getProduct_list()) {
            if (mGoodsModel.isSelectGood) {
                JSONObject mJSONObject = new JSONObject();
                try {
                    mJSONObject.put("product_id", mGoodsModel.getProduct_id() + "");
                    mJSONObject.put("specifications", mGoodsModel.getSpecifications() + "");
                    mJSONObject.put("return_number", mGoodsModel.getCar_number() + "");
                    mJSONArray.put(mJSONObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String mProduct = mJSONArray.toString();
        // The arguments are the type, the reason, the explanation text, the order number and the
        // JSON array string, in that order.
        presenter.return_apply(type, reason, etShuoming.getText().toString(), mOrderDetailInfo.getOrder_number(), mProduct);
    }

    @Override
    public void jia(int position) {

    }

    @Override
    public void jian(int position) {

    }

    @Override
    public void select(int position) {
        // keep the select-all box in sync with the per-item selection
        List<Boolean> bbb = new ArrayList<>();
        for (int i = 0; i < mOrderDetailInfo.getProduct_list().size(); i++) {
            bbb.add(mOrderDetailInfo.getProduct_list().get(i).isSelectGood);
        }
        // The box is checked only when no product is unselected. An empty product list contains no
        // false, so the box ends up checked.
        if (bbb.contains(false)) {
            spcCbAll.setChecked(false);
        } else {
            spcCbAll.setChecked(true);
        }
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        // The filter lists no action, so no intent matches it and the receiver above gets nothing
        // through it.
        IntentFilter mIntentFilter = new IntentFilter();

        return mIntentFilter;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void return_applySuccess() {
        // Sent through LocalBroadcastManager, so only receivers registered with it in this app
        // process see "apply_success". The activity finishes right after sending.
        Intent intent = new Intent("apply_success");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        finish();
    }

    @Override
    public void unLogin() {

    }

    @Override
    public void return_apply_list_success(List<AfterSaleListInfo> mList) {

    }

    @Override
    public void return_apply_info_success(AfterSaleDetailInfo mAfterSaleDetailInfo) {

    }

    @Override
    public void cancel_return_applySuccess() {

    }

    @Override
    public void return_submit_logisticsSuccess() {

    }
}
