/*
 * Shows the user's favourite goods for the current store page by page and lets the user remove
 * them. Every request goes through GoodsCollectPresenter with UserServiceUtil.getStoreId(). A
 * single row is removed with its cancel view. After a confirmation dialog, the title's right
 * button removes every loaded item whose product is marked invalid. Each successful removal
 * reloads the list, and a not-logged-in signal opens LoginActivity.
 */
package com.example.yao12345.mvp.ui.activity.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerActivity;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.presenter.contact.GoodsCollectContact;
import com.example.yao12345.mvp.presenter.presenter.GoodsCollectPresenter;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.adapter.my.MyCollectAdapter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import java.util.List;

/**
 * 我的收藏
 */

public class MyCollectActivity extends BaseRecyclerActivity<GoodsCollectContact.presenter> implements GoodsCollectContact.view {

    public static void start(Context context) {
        // The activity opens only when FastClick.isFastClick() returns true, with default launch
        // flags.
        if (FastClick.isFastClick()) {
            context.startActivity(new Intent(context, MyCollectActivity.class));
        }
    }

    MyCollectAdapter mMyCollectAdapter;

    @Override
    protected void initView() {
        super.initView();
        tv_base_title_right.setText("清除");
        tv_base_title_right.setVisibility(View.VISIBLE);
        // The click listener sits on the title's right container, so onClick() checks
        // fl_base_title_right, while the text and visibility are set on tv_base_title_right.
        fl_base_title_right.setOnClickListener(this);
    }

    @Override
    public GoodsCollectContact.presenter initRecyclerPresenter() {
        return new GoodsCollectPresenter(this);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        if (mMyCollectAdapter == null) {
            mMyCollectAdapter = new MyCollectAdapter();
            mMyCollectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The row's goods are looked up before the tapped child is checked. Only the
                    // cancel view acts, and it sends that single product id.
                    GoodsResponseModel responseModel = (GoodsResponseModel) adapter.getItem(position);
                    switch (view.getId()) {
                        case R.id.tv_cancel:
                            recyclerPresenter.cancelGoodsCollection(UserServiceUtil.getStoreId(), responseModel.getProduct_info().getProduct_id());
                            break;
                    }
                }
            });
        }
        return mMyCollectAdapter;
    }

    @Override
    protected void loadData() {
        // The page number and size come from base class fields and are sent as strings, scoped to
        // the current store id.
        recyclerPresenter.getGoodsCollectList(UserServiceUtil.getStoreId(), String.valueOf(pageNo), String.valueOf(pageSize));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_base_recycler_wihte_title;
    }

    @Override
    protected String getTitleText() {
        return "我的收藏";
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
    public void onClick(View v) {
        if (v.getId() == R.id.fl_base_title_right) {//删除失效收藏
            MessageDialog.show(this, "删除收藏", "是否删除全部失效产品", "确定", "取消")
                    .setOkButton(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            // Builds a hyphen-joined list of the product ids whose is_valid is
                            // "0", taken only from rows already loaded into the adapter. For
                            // invalid ids 12 and 34 the builder holds "12-34-", and the substring
                            // drops the trailing hyphen so "12-34" is sent.
                            StringBuilder sb = new StringBuilder();
                            List<GoodsResponseModel> dataList = mMyCollectAdapter.getData();
                            for (GoodsResponseModel goodsResponseModel : dataList) {
                                if ("0".equals(goodsResponseModel.getProduct_info().getIs_valid())) {
                                    sb.append(goodsResponseModel.getProduct_info().getProduct_id()).append("-");
                                }
                            }
                            // When no loaded product is invalid, no request is sent.
                            if (sb.length() > 0) {
                                recyclerPresenter.cancelGoodsCollection(UserServiceUtil.getStoreId(), sb.substring(0, sb.length() - 1));
                            }
                            return false;
                        }
                    });
        }
    }

    @Override
    public void unLogin() {
        LoginActivity.start(mContext);
    }

    @Override
    public void cancelGoodsCollectionSuccess(String finalType) {
        // After any successful removal the list reloads without the refresh animation, so the
        // removed rows disappear.
        autoRefreshNoAnimation();
    }

    @Override
    public void getGoodsCollectListSuccess(List<GoodsResponseModel> dataList) {
        // The visibility check below reads the adapter's data after this call rather than dataList
        // itself.
        setRefreshLoadData(dataList);
        // The clear button is hidden whenever the shown list is empty.
        if (ObjectUtils.isNotEmpty(mMyCollectAdapter.getData())) {
            tv_base_title_right.setVisibility(View.VISIBLE);
        } else {
            tv_base_title_right.setVisibility(View.GONE);
        }
    }

    @Override
    public void initCustomTitleView(View customTitle) {

    }
}
