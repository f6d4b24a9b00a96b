/*
 * Shows an order's logistics details: a header with carrier name, delivery number and contact
 * phone, above a list of tracking entries. loadData builds a fresh list and header. It then asks
 * the presenter for either the return (after-sale) logistics or the normal order logistics,
 * depending on the "isAfterSale" extra. Either success callback stops the refresh indicator,
 * stores the returned model and fills the header and list through setData. Pull-to-refresh reruns
 * loadData, and loading more is turned off.
 */
package com.example.yao12345.mvp.ui.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.system_utils.StatusBarUtils;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.easy_refresh_layout.EasyRefreshLayout;
import com.example.mvplibrary.view.easy_refresh_layout.LoadModel;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.order.LogisticsModel;
import com.example.yao12345.mvp.presenter.contact.LogisticsDetailsContact;
import com.example.yao12345.mvp.presenter.presenter.LogisticsDetailsPresenter;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.adapter.order.LogisticsDetailsAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

/*
 * 物流详情
 *
 * */

public class LogisticsDetailsActivity extends BaseActivity<LogisticsDetailsContact.presenter> implements LogisticsDetailsContact.view {


    private EasyRefreshLayout mEasyRefreshLayout;

    private RecyclerView mRvBaseRecycler;
    //头信息
    private TextView mTvHeadLogisticsCompany;//物流公司
    private TextView mTvHeadLogisticsSendNo;//配送单号
    private TextView tv_phone;//联系电话


    private LogisticsDetailsAdapter mLogisticsDetailsAdapter;

    private String mall_order_id = "";

    /**
     * Launches only when FastClick.isFastClick() returns true, and passes the order id as the
     * "mall_order_id" extra. NEW_TASK lets a non-activity Context start it, and CLEAR_TOP reuses
     * an existing instance in the task by clearing the activities above it.
     */
    public static void start(Context context, String mall_order_id) {
        if (FastClick.isFastClick()) {
            Intent mIntent = new Intent(context, LogisticsDetailsActivity.class);
            mIntent.putExtra("mall_order_id", mall_order_id);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        }
    }
    /**
     * Same as the two-argument start, but also passes "isAfterSale", which loadData reads to
     * choose the return-logistics request over the normal one.
     */
    public static void start(Context context, String mall_order_id,boolean isAfterSale) {
        if (FastClick.isFastClick()) {
            Intent mIntent = new Intent(context, LogisticsDetailsActivity.class);
            mIntent.putExtra("mall_order_id", mall_order_id);
            mIntent.putExtra("isAfterSale",isAfterSale);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        }
    }

    @Override
    public LogisticsDetailsContact.presenter initPresenter() {
        return new LogisticsDetailsPresenter(this);
    }

    @Override
    protected void initView() {
        // getStringExtra gives null when the extra is absent, so the "" default is replaced either
        // way.
        mall_order_id = getIntent().getStringExtra("mall_order_id");
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarLightMode(this, true);
        mEasyRefreshLayout = findViewById(R.id.easyRefreshLayout);
        mRvBaseRecycler = findViewById(R.id.rv_base_recycler);

        initEasyRefreshLayout();
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    protected void loadData() {
        // Runs on every load, including each pull-to-refresh, so the adapter and header view are
        // recreated each time and the header TextView fields point at the newest header.
        setRecyclerView();
        // Defaults to false, which selects the normal order request.
        isAfterSale = getIntent().getBooleanExtra("isAfterSale",false);
        if (isAfterSale){
            presenter.return_order_logistics_info(mall_order_id);
        }else {
            presenter.getOrderLogistics(mall_order_id);
        }
    }


    private void setRecyclerView() {
        mRvBaseRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the RxPermissions instance that was created when the activity's
        // fields were initialised.
        mLogisticsDetailsAdapter = new LogisticsDetailsAdapter(this,rxPermissions);
        mRvBaseRecycler.setAdapter(mLogisticsDetailsAdapter);

        // The header must be attached before any data arrives, because setData writes into the
        // TextViews that getHeadView assigns.
        mLogisticsDetailsAdapter.setHeaderView(getHeadView());
    }

    private void initEasyRefreshLayout() {

        if (mEasyRefreshLayout != null) {
            mEasyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
                @Override
                public void onRefreshing() {
                    // Skips the reload when the activity is already finishing, so no new request
                    // starts for a closing screen.
                    if (!LogisticsDetailsActivity.this.isFinishing()) {
                        loadData();
                    }
                }

                @Override
                public void onLoadMore() {

                }
            });
        }

        if (mEasyRefreshLayout != null) {
            // LoadModel.NONE disables loading more, which matches the empty onLoadMore; the
            // tracking list comes in a single response.
            mEasyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
        }

    }


    private View getHeadView() {
        // Inflated with a null parent; the adapter then adds it as the list header.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_head_logistics_details, null);
        mTvHeadLogisticsCompany = mView.findViewById(R.id.tv_head_logistics_company);        //物流公司
        mTvHeadLogisticsSendNo = mView.findViewById(R.id.tv_head_logistics_send_no);        //配送单号
        tv_phone = mView.findViewById(R.id.tv_phone);//联系电话
        return mView;
    }

    private void setData() {
        // A null model leaves the header and list unchanged; otherwise setNewData replaces the
        // list with model.data.
        if (mLogisticsModel != null) {
            ViewSetTextUtils.setTextViewText(mTvHeadLogisticsCompany, mLogisticsModel.logistics_name);//物流公司
            ViewSetTextUtils.setTextViewText(mTvHeadLogisticsSendNo, mLogisticsModel.nu);//配送单号
            ViewSetTextUtils.setTextViewText(tv_phone, mLogisticsModel.logistics_phone);
            mLogisticsDetailsAdapter.setNewData(mLogisticsModel.data);
        }
    }

    @Override
    public void unLogin() {
        // Opens the login screen when the presenter reports that the user is not logged in.
        LoginActivity.start(mContext);
    }

    @Override
    protected String getTitleText() {
        return "物流详情";
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_logistics_details;
    }


    private LogisticsModel mLogisticsModel;

    @Override
    public void getOrderLogisticsSuccess(LogisticsModel mModel) {
        // Both success callbacks end the refresh indicator before showing data, so a
        // pull-to-refresh finishes whichever request loadData chose.
        if (mEasyRefreshLayout != null) {
            mEasyRefreshLayout.refreshComplete();
        }
        mLogisticsModel = mModel;
        setData();
    }

    @Override
    public void return_order_logistics_info_success(LogisticsModel mLogisticsModel) {
        if (mEasyRefreshLayout != null) {
            mEasyRefreshLayout.refreshComplete();
        }
        this.mLogisticsModel = mLogisticsModel;
        setData();
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    private final RxPermissions rxPermissions = new RxPermissions(this);
    boolean isAfterSale = false;
}
