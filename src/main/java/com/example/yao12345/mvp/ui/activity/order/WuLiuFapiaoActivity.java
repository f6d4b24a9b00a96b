/*
 * Shows an order's logistics and invoice entries and opens the matching detail screen for each.
 * loadData turns the invoice list carried by the OrderListInfo extra into SimpleSelectItemModel
 * rows. onClick either hands the order number to the logistics screen or opens a bottom dialog
 * that lists those rows. Tapping an invoice in the dialog marks it as selected and opens it in a
 * PDF viewer or an image preview, depending on its URL.
 */
package com.example.yao12345.mvp.ui.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.ui.activity.PreviewActivity;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.system_utils.StatusBarUtils;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.SimpleSelectItemModel;
import com.example.yao12345.mvp.data.bean.order.OrderListInfo;
import com.example.yao12345.mvp.ui.activity.scan.PDFActivity;
import com.example.yao12345.mvp.ui.adapter.order.ApplyAfterSaleDialogAdapter;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流/发票
 */
public class WuLiuFapiaoActivity extends BaseActivity<BasePresenter> implements View.OnClickListener {


    private RelativeLayout rl1;
    private TextView tvWuliu;
    private NestLinearLayout nllWuliu;
    private RelativeLayout rl2;
    private NestLinearLayout nllFapiao;
    private TextView tvFapiao;
    /**
     * Read from the "model" extra in loadData; onClick later reads the order number from it.
     */
    OrderListInfo mOrderListInfo;
    /**
     * Built once in loadData. Each entry's selected flag is the state that the invoice dialog
     * shows and that its click handler changes.
     */
    private List<SimpleSelectItemModel> fapiaoList = new ArrayList<>();

    public static void start(Context mContext, String order_no, OrderListInfo info) {
        // The activity is started only when FastClick.isFastClick() returns true; otherwise the
        // call does nothing.
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(mContext, WuLiuFapiaoActivity.class);
            intent.putExtra("order_number", order_no);
            intent.putExtra("model", info);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void unLogin() {

    }

    @Override
    protected void loadData() {
        mOrderListInfo = (OrderListInfo) getIntent().getSerializableExtra("model");
        // Each invoice becomes one unselected row that keeps its name and URL, so two invoices
        // give a two-row list in the same order.
        for (OrderListInfo.Electronic_invoice_list electronic_invoice_list : mOrderListInfo.getElectronic_invoice_list()) {
            SimpleSelectItemModel model = new SimpleSelectItemModel();
            model.setSelected(false);
            model.setName(electronic_invoice_list.getName());
            model.url = electronic_invoice_list.getUrl();
            fapiaoList.add(model);
        }
    }

    @Override
    protected void initView() {
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white); //设置状态栏背景色
        StatusBarUtils.setStatusBarLightMode(this, true); //状态栏字体颜色为深色 true   白色  false
        rl1 = findViewById(R.id.rl1);
        tvWuliu = findViewById(R.id.tv_wuliu);
        nllWuliu = findViewById(R.id.nll_wuliu);
        rl2 = findViewById(R.id.rl_2);
        nllFapiao = findViewById(R.id.nll_fapiao);
        tvFapiao = findViewById(R.id.tv_fapiao);
        nllWuliu.setOnClickListener(this);
        nllFapiao.setOnClickListener(this);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    case "wechat_bind":
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        return intentFilter;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_wuliufapiao;
    }

    @Override
    protected String getTitleText() {
        return "物流/发票";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nll_wuliu:
                // Uses the order number stored in the model, not the "order_number" extra passed
                // to start.
                LogisticsDetailsActivity.start(mContext, mOrderListInfo.getOrder_number());
                break;
            case R.id.nll_fapiao:
                try {
                    // With no invoices, a toast is shown and no dialog is built.
                    if (fapiaoList == null || fapiaoList.size() == 0) {
                        ToastUtil.showShort("暂无发票");
                        return;
                    }
                    // A new dialog is built on every tap. Nothing resets the selection flags when
                    // it opens, so the last invoice tapped still shows as selected when the dialog
                    // is opened again.
                    CustomDialog.build(this, R.layout.dialog_fapiao_list, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            RecyclerView mRecyclerView = (RecyclerView) v.findViewById(R.id.rc_reason_dialog);
                            initReasonDialogAdapter(mRecyclerView, dialog);
                        }
                    }).setAlign(BaseDialog.ALIGN.BOTTOM).setFullScreen(true).setCancelable(true).show();
                } catch (Exception e) {
                    // Any exception while building or showing the dialog is printed and swallowed,
                    // so the tap leaves the screen unchanged.
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 发票列表加载数据
     */
    private void initReasonDialogAdapter(RecyclerView mRecyclerView, CustomDialog dialog) {
        // A fresh adapter is bound to the dialog's list each time, filled from fapiaoList.
        ApplyAfterSaleDialogAdapter mApplyAfterSaleDialogAdapter = new ApplyAfterSaleDialogAdapter();
        mRecyclerView.setAdapter(mApplyAfterSaleDialogAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLayoutManager(manager);
        mApplyAfterSaleDialogAdapter.setNewData(fapiaoList);
        mApplyAfterSaleDialogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // First clears every flag, so at most one invoice is marked as selected after a
                // tap.
                for (SimpleSelectItemModel selectedReason : fapiaoList) {
                    selectedReason.setSelected(false);
                }
                fapiaoList.get(position).setSelected(true);
                // The suffix check is case-sensitive. A URL ending in ".pdf" goes to the PDF
                // viewer, while ".PDF" or an image URL goes to the preview, wrapped as a one-item
                // list opened at index 0.
                if (fapiaoList.get(position).url.endsWith(".pdf")) {
                    PDFActivity.start(mContext, fapiaoList.get(position).url);
                } else {
                    List<String> list = new ArrayList<>();
                    list.add(fapiaoList.get(position).url);
                    PreviewActivity.start(mContext, list, 0);
                }
                // Redraws the rows so the new selection flags appear.
                mApplyAfterSaleDialogAdapter.notifyDataSetChanged();
            }
        });
    }


}
