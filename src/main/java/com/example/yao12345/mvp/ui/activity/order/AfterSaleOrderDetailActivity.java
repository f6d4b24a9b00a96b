/*
 * Shows one after-sale request looked up by its return number. loadData reads the "return_number"
 * extra, asks AfterSalePresenter for the details and sets up the product RecyclerView. The
 * presenter answers through return_apply_info_success, which stores the AfterSaleDetailInfo and
 * calls setData to fill the screen. setData picks a headline and hint from the status code, shows
 * the logistics row only when there is a tracking number, and collapses more than two products to
 * the first two behind an expand/collapse toggle. The other presenter and view callbacks do
 * nothing on this screen.
 */
package com.example.yao12345.mvp.ui.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.system_utils.StatusBarUtils;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.order.AfterSaleDetailInfo;
import com.example.yao12345.mvp.data.bean.order.AfterSaleListInfo;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.presenter.contact.AfterSaleContact;
import com.example.yao12345.mvp.presenter.presenter.AfterSalePresenter;
import com.example.yao12345.mvp.ui.adapter.order.AfterSaleDetailInsideAdapter;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleOrderDetailActivity extends BaseActivity<AfterSaleContact.presenter> implements AfterSaleContact.view {
    private ImageView imgBaseTitleBack;
    private TextView tvBaseTitleBack;
    private TextView tvBaseTitleContent;
    private ImageView imgBaseTitleLeft;
    private TextView tvBaseTitleCancel;
    private LinearLayout llBaseTitleLeft;
    private LinearLayout llBaseTitleRightTxtImg;
    private TextView tvBaseTitleContentRight;
    private ImageView imgBaseTitleContentRight;
    private LinearLayout llBaseTitleContentRight;
    private TextView tvBaseTitleRight;
    private ImageView imgBaseTitleRight;
    private FrameLayout flBaseTitleRight;
    private LinearLayout llBaseTitleRight;
    private ImageView imgBaseTitleRightGroup;
    private TextView tvBaseTitleRightGroup;
    private TextView tvBaseTitleRightGroupLeft;
    private ImageView imgBaseTitleRightGroupRight;
    private RelativeLayout llMyPageTitleBar;
    private RelativeLayout rlUpBg;
    private LinearLayout llStoreHead;
    private TextView tvOrderState;
    private TextView tvOrderStateSmall1;
    private NestLinearLayout nllShenheshuoming;
    private TextView tvShenheshuoming;
    private NestLinearLayout nllRefundAmount;
    private TextView tvRefundAmount;
    private RecyclerView rvBaseRecycler;
    private TextView tvCount;
    private TextView tvOriOrderId;
    private TextView tvRefundNum;
    private TextView tvOrderTime;
    private TextView tvRefundWay;
    private LinearLayout llLogitic;
    private TextView tvLogitic;
    private NestLinearLayout nllReasonAndShuoming;
    private TextView tvReason;
    private TextView tvShuoming;
    private AfterSaleDetailInsideAdapter mAfterSaleDetailInsideAdapter;
    /**
     * The return number from the launching intent; it is the key sent to the presenter.
     */
    String return_number;
    /**
     * The latest detail response; setData and the click listeners read from it.
     */
    AfterSaleDetailInfo mAfterSaleDetailInfo;
    /**
     * True while the product list shows only the first two items. Each tap on ll_shouqi flips it.
     */
    boolean isShouqi = true;
    /**
     * The expand/collapse row, with its icon and label; it is shown only when there are more than
     * two products.
     */
    LinearLayout ll_shouqi;
    ImageView img_shouqi;
    TextView tv_shouqi;
    /**
     * A divider that is shown or hidden together with the logistics row.
     */
    View v_wuliu;
    public static void start(Context mContext, String return_number) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(mContext, AfterSaleOrderDetailActivity.class);
            intent.putExtra("return_number", return_number);
            // CLEAR_TOP closes any activities above an existing instance in the task, and NEW_TASK
            // lets callers start this screen from a context that is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }
    @Override
    public AfterSaleContact.presenter initPresenter() {
        // Binds the presenter to this view so its results come back through the
        // AfterSaleContact.view callbacks below.
        return new AfterSalePresenter(this);
    }

    @Override
    protected void loadData() {
        return_number = getIntent().getStringExtra("return_number");
        // The request is sent before the adapter is created, and setData uses
        // mAfterSaleDetailInsideAdapter, so the response must arrive after the lines below have
        // run.
        presenter.return_apply_info(return_number);
        mAfterSaleDetailInsideAdapter = new AfterSaleDetailInsideAdapter();
        rvBaseRecycler.setAdapter(mAfterSaleDetailInsideAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // With no item animator, swapping between the two-item and full lists redraws without
        // change animations.
        rvBaseRecycler.setItemAnimator(null);
        rvBaseRecycler.setLayoutManager(layoutManager);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_after_sale_order_detail;
    }

    @Override
    protected String getTitleText() {
        return "售后订单详情";
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initView() {
        // Colours the status bar to match the header, and light mode switches the status bar icons
        // to dark.
        StatusBarUtils.setWindowStatusBarColor(this, R.color.oeder_detail_head);
        StatusBarUtils.setStatusBarLightMode(this, true);

        imgBaseTitleBack = (ImageView) findViewById(R.id.img_base_title_back);
        tvBaseTitleBack = (TextView) findViewById(R.id.tv_base_title_back);
        tvBaseTitleContent = (TextView) findViewById(R.id.tv_base_title_content);
        imgBaseTitleLeft = (ImageView) findViewById(R.id.img_base_title_left);
        tvBaseTitleCancel = (TextView) findViewById(R.id.tv_base_title_cancel);
        llBaseTitleLeft = (LinearLayout) findViewById(R.id.ll_base_title_left);
        llBaseTitleRightTxtImg = (LinearLayout) findViewById(R.id.ll_base_title_right_txt_img);
        tvBaseTitleContentRight = (TextView) findViewById(R.id.tv_base_title_content_right);
        imgBaseTitleContentRight = (ImageView) findViewById(R.id.img_base_title_content_right);
        llBaseTitleContentRight = (LinearLayout) findViewById(R.id.ll_base_title_content_right);
        tvBaseTitleRight = (TextView) findViewById(R.id.tv_base_title_right);
        imgBaseTitleRight = (ImageView) findViewById(R.id.img_base_title_right);
        flBaseTitleRight = (FrameLayout) findViewById(R.id.fl_base_title_right);
        llBaseTitleRight = (LinearLayout) findViewById(R.id.ll_base_title_right);
        imgBaseTitleRightGroup = (ImageView) findViewById(R.id.img_base_title_right_group);
        tvBaseTitleRightGroup = (TextView) findViewById(R.id.tv_base_title_right_group);
        tvBaseTitleRightGroupLeft = (TextView) findViewById(R.id.tv_base_title_right_group_left);
        imgBaseTitleRightGroupRight = (ImageView) findViewById(R.id.img_base_title_right_group_right);
        llMyPageTitleBar = (RelativeLayout) findViewById(R.id.ll_my_page_title_bar);




        rlUpBg = (RelativeLayout) findViewById(R.id.rl_up_bg);
        llStoreHead = (LinearLayout) findViewById(R.id.ll_store_head);
        tvOrderState = (TextView) findViewById(R.id.tv_order_state);
        tvOrderStateSmall1 = (TextView) findViewById(R.id.tv_order_state_small1);
        nllShenheshuoming = (NestLinearLayout) findViewById(R.id.nll_shenheshuoming);
        tvShenheshuoming = (TextView) findViewById(R.id.tv_shenheshuoming);
        nllRefundAmount = (NestLinearLayout) findViewById(R.id.nll_refund_amount);
        tvRefundAmount = (TextView) findViewById(R.id.tv_refund_amount);
        rvBaseRecycler = (RecyclerView) findViewById(R.id.rv_base_recycler);
        tvCount = (TextView) findViewById(R.id.tv_count);
        tvOriOrderId = (TextView) findViewById(R.id.tv_ori_order_id);
        tvRefundNum = (TextView) findViewById(R.id.tv_refund_num);
        tvOrderTime = (TextView) findViewById(R.id.tv_order_time);
        tvRefundWay = (TextView) findViewById(R.id.tv_refund_way);
        llLogitic = (LinearLayout) findViewById(R.id.ll_logitic);
        tvLogitic = (TextView) findViewById(R.id.tv_logitic);
        nllReasonAndShuoming = (NestLinearLayout) findViewById(R.id.nll_reason_and_shuoming);
        tvReason = (TextView) findViewById(R.id.tv_reason);
        tvShuoming = (TextView) findViewById(R.id.tv_shuoming);
        v_wuliu=findViewById(R.id.v_wuliu);

        ll_shouqi = findViewById(R.id.ll_shouqi);
        img_shouqi = findViewById(R.id.img_shouqi);
        tv_shouqi = findViewById(R.id.tv_shouqi);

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
        return new IntentFilter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * These presenter callbacks have no effect on this screen; only return_apply_info_success
     * below is used.
     */
    @Override
    public void cancel_return_applySuccess() {

    }

    @Override
    public void return_applySuccess() {


    }

    @Override
    public void return_submit_logisticsSuccess() {

    }

    @Override
    public void return_apply_list_success(List<AfterSaleListInfo> return_apply_list_success) {


    }

    @Override
    public void unLogin() {

    }

    @Override
    public void return_apply_info_success(AfterSaleDetailInfo afterSaleDetailInfo) {
        // Keeps the response in a field because the click listeners set in setData read it later.
        this.mAfterSaleDetailInfo = afterSaleDetailInfo;
        setData();


    }

    private void setData() {
        // The status is a string code from "1" to "6". Any other value matches no case and leaves
        // the headline texts as they were, while the rest of the fields are still filled.
        switch (mAfterSaleDetailInfo.getStatus()) {
            case "1":
                tvOrderState.setText("审核中");
                tvOrderStateSmall1.setText("请保持电话畅通，客户可能需要联系您");
                nllShenheshuoming.setVisibility(View.GONE);
                break;
            case "2":

                tvOrderState.setText("退货中");
                tvOrderStateSmall1.setText("退货时请确保不出现少货/损坏等问题");
                nllShenheshuoming.setVisibility(View.GONE);
                break;
            case "3":

                tvOrderState.setText("退款中");
                tvOrderStateSmall1.setText("退款金额将原路返回");


                nllShenheshuoming.setVisibility(View.GONE);
                break;
            case "4":

                tvOrderState.setText("已完成");
                tvOrderStateSmall1.setText("退款金额已原路返回");
                nllShenheshuoming.setVisibility(View.GONE);
                break;
            // Status "5" (review rejected) is the only case that shows the review-notes block,
            // filled from getRemark.
            case "5":
                tvOrderState.setText("审核不通过");
                tvOrderStateSmall1.setText("您的退款申请不通过，详情见以下说明");

                nllShenheshuoming.setVisibility(View.VISIBLE);
                tvShenheshuoming.setText(mAfterSaleDetailInfo.getRemark());
                break;
            case "6":
                tvOrderState.setText("已取消");
                nllShenheshuoming.setVisibility(View.GONE);

                tvOrderStateSmall1.setText("您的售后订单已取消");
                break;
        }
        // Prefixes the amount with the yuan sign, so "12.50" displays as "￥12.50".
        tvRefundAmount.setText("￥" + mAfterSaleDetailInfo.getReturn_amount());
        // The total returned quantity follows the label directly, so 3 shows as "数量3".
        tvCount.setText("数量" + mAfterSaleDetailInfo.getReturn_number_all());
        tvOriOrderId.setText(mAfterSaleDetailInfo.getOrder_number());
        tvRefundNum.setText(mAfterSaleDetailInfo.getReturn_number());
        tvOrderTime.setText(mAfterSaleDetailInfo.getApply_time());
        tvRefundWay.setText(mAfterSaleDetailInfo.getType());
        // A null or empty tracking number hides both the logistics row and its divider.
        if (mAfterSaleDetailInfo.getLogistics_number() == null || mAfterSaleDetailInfo.getLogistics_number().equals("")) {
            llLogitic.setVisibility(View.GONE);
            v_wuliu.setVisibility(View.GONE);
        } else {
            llLogitic.setVisibility(View.VISIBLE);
            v_wuliu.setVisibility(View.VISIBLE);
            // Appending "" turns the value into a string for setText.
            tvLogitic.setText(mAfterSaleDetailInfo.getLogistics_number()+"");
            llLogitic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the logistics screen for this return number, passing true as its third
                    // argument.
                    LogisticsDetailsActivity.start(mContext,mAfterSaleDetailInfo.getReturn_number(),true);
                }
            });
        }

        tvReason.setText(mAfterSaleDetailInfo.getReason());
        // An empty or missing note shows "无" instead of a blank line.
        if (mAfterSaleDetailInfo.getNote() == null || mAfterSaleDetailInfo.getNote().equals(""))
            tvShuoming.setText("无");
        else
            tvShuoming.setText(mAfterSaleDetailInfo.getNote());

        // 商品超过两件时默认只显示前两件，可展开查看全部
        List<GoodsModel> list = new ArrayList<>();
        // With five products, only items 0 and 1 are shown and the toggle appears. With exactly
        // two, both are shown and the toggle stays hidden.
        if(mAfterSaleDetailInfo.getProduct_list().size()>2){
            list.add(mAfterSaleDetailInfo.getProduct_list().get(0));
            list.add(mAfterSaleDetailInfo.getProduct_list().get(1));
            mAfterSaleDetailInsideAdapter.setNewData(list);
            mAfterSaleDetailInsideAdapter.notifyDataSetChanged();
            ll_shouqi.setVisibility(View.VISIBLE);
        }else {
            ll_shouqi.setVisibility(View.GONE);
            mAfterSaleDetailInsideAdapter.setNewData(mAfterSaleDetailInfo.getProduct_list());
        }

        // The listener is attached even when the toggle is hidden; it can only be tapped when
        // there are more than two products.
        ll_shouqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding sets the up icon and the "向上收起" label, tells the adapter it is
                // expanded, and loads the full product list.
                if(isShouqi){
                    img_shouqi.setImageResource(R.mipmap.icon_up);
                    tv_shouqi.setText("向上收起");
                    isShouqi=false;
                    mAfterSaleDetailInsideAdapter.setShouqi(true);
                    mAfterSaleDetailInsideAdapter.notifyDataSetChanged();
                    mAfterSaleDetailInsideAdapter.setNewData(mAfterSaleDetailInfo.getProduct_list());
                }else {
                    // Collapsing restores the down icon and label, then rebuilds the two-item list
                    // from the stored response.
                    img_shouqi.setImageResource(R.mipmap.icon_down);
                    tv_shouqi.setText("向下展开");
                    isShouqi=true;
                    mAfterSaleDetailInsideAdapter.setShouqi(false);
                    List<GoodsModel> list = new ArrayList<>();
                    // The size is checked again before reading indexes 0 and 1, so a list of two
                    // or fewer is loaded whole.
                    if(mAfterSaleDetailInfo.getProduct_list().size()>2){
                        list.add(mAfterSaleDetailInfo.getProduct_list().get(0));
                        list.add(mAfterSaleDetailInfo.getProduct_list().get(1));
                        mAfterSaleDetailInsideAdapter.setNewData(list);
                        mAfterSaleDetailInsideAdapter.notifyDataSetChanged();
                    }else {
                        mAfterSaleDetailInsideAdapter.setNewData(mAfterSaleDetailInfo.getProduct_list());
                    }
                }

            }
        });

    }


}
