/*
 * Shows a read-only list of the products in one company group of an order confirmation, passed in
 * as a Serializable extra, with a footer that counts them. It has no presenter and handles no
 * clicks. initView creates the adapter and binds the views, and loadData then fills them, so
 * initView has to run first.
 */
package com.example.yao12345.mvp.ui.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.system_utils.StatusBarUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.order.ConfirmOrderModel;
import com.example.yao12345.mvp.ui.adapter.order.ConfirmOrderGoodsAdapter;

public class ConfirmOrderGoodsActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rvBaseRecycler;
    private TextView tvFootConfirmAllNum;
    private ConfirmOrderGoodsAdapter mConfirmOrderGoodsAdapter;
    ConfirmOrderModel.Company_product_list company_product_list;

    /**
     * Starts the screen only when FastClick.isFastClick() returns true. The group is passed under
     * "model".
     */
    public static void start(Context mContext, ConfirmOrderModel.Company_product_list model) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(mContext, ConfirmOrderGoodsActivity.class);
            intent.putExtra("model", model);
            mContext.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_confirm_order_goods;
    }

    @Override
    protected String getTitleText() {
        return "商品清单";
    }

    @Override
    protected void loadData() {
        getGoods();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarLightMode(this, true);
        rvBaseRecycler = (RecyclerView) findViewById(R.id.rv_base_recycler);
        // The adapter and layout manager are created only while the field is null, so running
        // initView again keeps the existing ones.
        if (mConfirmOrderGoodsAdapter == null) {
            mConfirmOrderGoodsAdapter = new ConfirmOrderGoodsAdapter();
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
            rvBaseRecycler.setLayoutManager(mLinearLayoutManager);
        }
        rvBaseRecycler.setAdapter(mConfirmOrderGoodsAdapter);
        tvFootConfirmAllNum = (TextView) findViewById(R.id.tv_foot_confirm_all_num);
    }

    private void getGoods() {
        // The key has to match the one start writes.
        company_product_list = (ConfirmOrderModel.Company_product_list) getIntent().getSerializableExtra("model");
        mConfirmOrderGoodsAdapter.setNewData(company_product_list.getProduct_list());
        // Counts list entries, not summed quantities: three products show "共3件商品" whatever their
        // amounts.
        tvFootConfirmAllNum.setText("共" + company_product_list.getProduct_list().size() + "件商品");

    }


    @Override
    public void onClick(View v) {

    }


    @Override
    public void unLogin() {

    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }
}
