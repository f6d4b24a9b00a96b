/*
 * Shows one page of after-sale return requests in a recycler list. newInstance stores a page index
 * in the fragment arguments, init reads it back, and loadData asks the presenter for that page's
 * list. The presenter answers through return_apply_list_success, which keeps the list and passes
 * it to the base refresh logic. Row taps, the copy button and the adapter's three action callbacks
 * all look up a row in that stored list, so they depend on a successful load first. Successful
 * cancel or logistics submission reloads the same page.
 */
package com.example.yao12345.mvp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.order.AfterSaleDetailInfo;
import com.example.yao12345.mvp.data.bean.order.AfterSaleListInfo;
import com.example.yao12345.mvp.presenter.contact.AfterSaleContact;
import com.example.yao12345.mvp.presenter.presenter.AfterSalePresenter;
import com.example.yao12345.mvp.ui.activity.order.AfterSaleOrderDetailActivity;
import com.example.yao12345.mvp.ui.activity.order.LogisticsDetailsActivity;
import com.example.yao12345.mvp.ui.adapter.AfterSaleOrderItemAdapter;

import java.util.List;

public class AfterSaleOrderFrament extends BaseRecyclerFragment<AfterSaleContact.presenter> implements AfterSaleContact.view
, AfterSaleOrderItemAdapter.IOrderAdapterOptions
{

    /**
     * Argument key under which newInstance saves the page index and init reads it back.
     */
    public static final String FRAGMENT_PAGE  ="fragment_page";
    /**
     * Zero-based page index; stays 0 when the argument is missing.
     */
    private int fragmentPage=0;

    private AfterSaleOrderItemAdapter mAfterSaleOrderItemAdapter;
    /**
     * Last list delivered by the presenter, indexed by adapter positions in every click and action
     * handler; null until the first successful load.
     */
    List<AfterSaleListInfo> list;
    private int clickPostion = 0;

    /**
     * Passing the page through setArguments rather than a constructor lets Android restore it when
     * it recreates the fragment.
     */
    public static AfterSaleOrderFrament newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(FRAGMENT_PAGE,page);
        AfterSaleOrderFrament fragment = new AfterSaleOrderFrament();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public AfterSaleContact.presenter initRecyclerPresenter() {
        return new AfterSalePresenter(this);
    }

    @Override
    protected void firstLoad() {

    }

    @Override
    protected void loadData() {
        // The request takes a one-based string, so page 0 sends "1" and page 2 sends "3".
        recyclerPresenter.return_apply_list(fragmentPage+1+"");
    }

    @Override
    public void unLogin() {

    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The filter from initIntentFilter adds no actions, and this switch has no cases.
                switch (intent.getAction()){
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter intentFilter=new IntentFilter();

        return intentFilter;
    }

    @Override
    protected void init() {
        // Read before super.init() so fragmentPage already holds the requested page when the base
        // setup runs.
        fragmentPage = getArguments().getInt(FRAGMENT_PAGE,0);
        super.init();
        hideTitleBar();
        // Load-more is turned off, so the list is filled by loadData's request rather than by
        // paging.
        setLoadMoreRequested(false);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        mAfterSaleOrderItemAdapter = new AfterSaleOrderItemAdapter();
        mAfterSaleOrderItemAdapter.setIOrderAdapterOptions(this);
        mAfterSaleOrderItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               // Position indexes the stored list, which is the same list handed to
               // setRefreshLoadData.
               AfterSaleOrderDetailActivity.start(mContext,list.get(position).getReturn_number());
            }
        });
        mAfterSaleOrderItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId()== R.id.nll_copy){
                    ClipboardManager myClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip has no label; concatenating with "" turns a null return number into
                    // the text "null" instead of failing.
                    ClipData myClip = ClipData.newPlainText((CharSequence)null, "" + list.get(position).getReturn_number());
                    myClipboard.setPrimaryClip(myClip);
                    ToastUtil.showShort("已复制订单号");
                }
            }
        });
        return mAfterSaleOrderItemAdapter;
    }

    @Override
    public void return_apply_list_success(List<AfterSaleListInfo> data) {
        // Kept so later position-based handlers can read the return number of a row.
        this.list = data;
        setRefreshLoadData(data);
    }

    @Override
    public void return_applySuccess() {

    }

    @Override
    public void return_apply_info_success(AfterSaleDetailInfo data) {

    }

    @Override
    public void cancel_return_applySuccess() {
        // Reload the same page so the cancelled request's new state appears.
        recyclerPresenter.return_apply_list(fragmentPage+1+"");
    }

    @Override
    public void return_submit_logisticsSuccess() {
        // Reload the same page after logistics are submitted.
        recyclerPresenter.return_apply_list(fragmentPage+1+"");
    }

    @Override
    public void chexiaoshouhou(int postition) {
        // Cancels the return request shown in this row by its return number.
        recyclerPresenter.cancel_return_apply(list.get(postition).getReturn_number());
    }

    @Override
    public void chakanwuliu(int postition) {
        // Opens logistics details for this row's return number, passing true as the extra flag.
        LogisticsDetailsActivity.start(mContext,list.get(postition).getReturn_number(),true);
    }

    @Override
    public void tianxiewuliu(int postition,String wuliugongsi,String danhao,String remark) {
        // Sends the courier company, tracking number and remark typed for this row, keyed by its
        // return number.
        recyclerPresenter.return_submit_logistics(list.get(postition).getReturn_number(),wuliugongsi,danhao,remark);
    }

}
