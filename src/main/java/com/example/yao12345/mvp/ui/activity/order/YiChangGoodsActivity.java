/*
 * Lists the goods carried in a BuyAgainCheckInfo extra as one flat list. getGoods walks each
 * group, stamps every GoodsModel with its group's title and adds it to mlist, which then feeds the
 * adapter. getGoods uses the adapter and footer view that initView assigns, so initView must run
 * before loadData. The frame and the total-count footer are hidden, so only the list shows.
 */
package com.example.yao12345.mvp.ui.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.system_utils.StatusBarUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.order.BuyAgainCheckInfo;
import com.example.yao12345.mvp.ui.adapter.order.YiChangGoodsAdapter;

import java.util.ArrayList;

/**
 * 异常商品
 *
 */
public class YiChangGoodsActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rvBaseRecycler;
    //商品清单Adapter
    private YiChangGoodsAdapter mYiChangGoodsAdapter;
    private TextView tvFootConfirmAllNum;
    LinearLayout ll_frame;
    /**
     * Collects every group's goods in order, for example a group A with two goods then a group B
     * with one gives three entries.
     */
    ArrayList<GoodsModel> mlist = new ArrayList<>();

    //返回任务加车时状态的信息
    BuyAgainCheckInfo mBuyAgainCheckInfo;


    /**
     * Launches only when FastClick.isFastClick() returns true.
     */
    public static void start(Context mContext, BuyAgainCheckInfo info) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(mContext, YiChangGoodsActivity.class);
            intent.putExtra("model", info);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void unLogin() {

    }


    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void loadData() {
        getGoods();
    }

    @Override
    protected void initView() {
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white); //设置状态栏背景色
        StatusBarUtils.setStatusBarLightMode(this, true); //状态栏字体颜色为深色 true   白色  false
        ll_frame = findViewById(R.id.ll_frame);
        // Hidden on entry, so this screen shows only the goods list.
        ll_frame.setVisibility(View.GONE);
        rvBaseRecycler = findViewById(R.id.rv_base_recycler);
        // The adapter and its layout manager are created only on the first pass, and the same
        // adapter is attached each time.
        if (mYiChangGoodsAdapter == null) {
            mYiChangGoodsAdapter = new YiChangGoodsAdapter();
            LinearLayoutManager manager = new LinearLayoutManager(this);
            rvBaseRecycler.setLayoutManager(manager);
        }
        rvBaseRecycler.setAdapter(mYiChangGoodsAdapter);
        tvFootConfirmAllNum = findViewById(R.id.tv_foot_confirm_all_num);
    }


    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_confirm_order_goods;
    }

    @Override
    protected String getTitleText() {
        return "异常商品";
    }


    private void getGoods() {
        mBuyAgainCheckInfo = (BuyAgainCheckInfo) getIntent().getSerializableExtra("model");
        for (BuyAgainCheckInfo.ListInfo info : mBuyAgainCheckInfo.getList()) {
            for (GoodsModel model : info.getList()) {
                // Overwrites each model's title with its group's title, so the adapter can show
                // which group a product came from.
                model.title = info.getTitle();
                mlist.add(model);
            }
        }
        mYiChangGoodsAdapter.setNewData(mlist);
        // The total-count footer is hidden.
        tvFootConfirmAllNum.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {

    }
}
