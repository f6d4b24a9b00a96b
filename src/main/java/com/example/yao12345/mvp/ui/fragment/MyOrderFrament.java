/*
 * Shows one tab of the user's order list and turns the adapter's per-order buttons into order
 * actions. The tab index from the arguments, plus one, goes both to MyOrderAdapter and to every
 * OrderPresenter list request. Each successful load replaces orderlist, which every position-based
 * callback indexes, so it must stay in step with the adapter's data. Presenter results come back
 * through the OrderContact.view callbacks, which reload the list, open a follow-up screen or show
 * a dialog. Sharing goes through ShareOperationParameter, whose result opens a share popup, and
 * local broadcasts for payment or after-sale success trigger a reload.
 */
package com.example.yao12345.mvp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbetix.public_library.mvp.data.bean.ShareModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerFragment;
import com.welbetix.public_library.mvp.ui.popup_window.SharePopupWindowBuilder;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.commom.ContantsBase;
import com.example.mvplibrary.dialog.DialogBuilder;
import com.example.mvplibrary.popup.popup_window.CommonPopupWindow;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.order.BuyAgainCheckInfo;
import com.example.yao12345.mvp.data.bean.order.OrderDetailInfo;
import com.example.yao12345.mvp.data.bean.order.OrderListInfo;
import com.example.yao12345.mvp.presenter.contact.OrderContact;
import com.example.yao12345.mvp.presenter.contact.ShareParameterContact;
import com.example.yao12345.mvp.presenter.presenter.OrderPresenter;
import com.example.yao12345.mvp.presenter.presenter.ShareOperationParameter;
import com.example.yao12345.mvp.ui.activity.order.ApplyAfterSaleActivity;
import com.example.yao12345.mvp.ui.activity.order.OrderDetailActivity;
import com.example.yao12345.mvp.ui.activity.order.PayActivity;
import com.example.yao12345.mvp.ui.activity.order.WuLiuFapiaoActivity;
import com.example.yao12345.mvp.ui.activity.order.YiChangGoodsActivity;
import com.example.yao12345.mvp.ui.adapter.MyOrderAdapter;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;

import java.util.List;

public class MyOrderFrament extends BaseRecyclerFragment<OrderContact.presenter> implements OrderContact.view,MyOrderAdapter.IOrderAdapterOptions,ShareParameterContact.view{
    //当前页数
    private int fragmentPage =0;
    /**
     * Bundle key under which newInstance stores the zero-based tab index that init reads back.
     */
    public static final String FRAGMENT_PAGE ="fragment_page";
    private int clickPostion=0;

    /**
     * Only assigned in getAdapter, yet init and loadData dereference it, so both depend on
     * getAdapter having run first.
     */
    private MyOrderAdapter mMyOrderAdapter;
    /**
     * Builds share parameters for tarendaifu; it is created and given mContext in init, and
     * detached in onDestroy.
     */
    private ShareOperationParameter mShareOperationParameter;
    /**
     * 返回MyOrderFrament的实例
     */
    public static MyOrderFrament newInstance(int page) {
        // The page travels in the arguments so it is restored with the fragment; init reads it
        // back with a default of 0.
        Bundle bundle = new Bundle();
        bundle.putInt(FRAGMENT_PAGE, page);
        MyOrderFrament frament = new MyOrderFrament();
        frament.setArguments(bundle);
        return frament;
    }

    @Override
    protected void firstLoad() {

    }




    @Override
    public OrderPresenter initRecyclerPresenter() {
        // Returned to the base class, which exposes it as recyclerPresenter; its results arrive
        // through this fragment's OrderContact.view methods.
        return new OrderPresenter(this);
    }

    @Override
    protected void init() {
        // Read before super.init() so fragmentPage is already set if the base setup calls
        // getAdapter, which builds the adapter from it; with no stored value the first tab, 0, is
        // used.
        fragmentPage = getArguments().getInt(FRAGMENT_PAGE,0);
        super.init();
        hideTitleBar();
        // 不设置自动加载更多
        mMyOrderAdapter.setEnableLoadMore(false);
        setLoadMoreRequested(false);
        // Created after super.init() and handed mContext before any share request is made from
        // tarendaifu.
        mShareOperationParameter = new ShareOperationParameter(this);
        //context
        mShareOperationParameter.setContext(mContext);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // The adapter gets the same one-based value that the list requests send, so tab 0 gives 1.
        mMyOrderAdapter = new MyOrderAdapter(fragmentPage + 1);
        mMyOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions index orderlist, so the adapter must be showing exactly the list
                // stored by the last successful load.
                OrderDetailActivity.start(mContext,orderlist.get(position).getOrder_number());
            }
        });
        mMyOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.nll_copy:
                        // Copies the order number as plain text with no label; the + "" turns it
                        // into a String whatever its type.
                        ClipboardManager cm= (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData=ClipData.newPlainText(null,orderlist.get(position).getOrder_number()+"");
                        cm.setPrimaryClip(mClipData);
                        ToastUtil.showShort("已复制订单号");
                        break;
                    case R.id.nll_button1:
                        break;
                    case R.id.nll_button2:
                        new DialogBuilder(mContext)
                                .title("再次购买")
                                .message("是否将本订单商品加入购物车？")
                                .cancelText("取消")
                                .sureText("确定")
                                .setSureOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                })
                                .build()
                                .show();
                        break;
                }
            }
        });
        return mMyOrderAdapter;
    }

    @Override
    protected void loadData() {
       // Requests one page using the base class's pageNo and pageSize with the three string
       // filters left empty; the result arrives in getOrderPageListSuccess.
       recyclerPresenter.getOrderPageList(fragmentPage + 1,"","","",String.valueOf(pageNo), String.valueOf(pageSize));
       // Set on every load; the adapter's IOrderAdapterOptions callbacks, such as wuliu and
       // buyAgain, land in this fragment.
       mMyOrderAdapter.setIOrderAdapterOptions(this);
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the two actions added in initIntentFilter reach here, so getAction() is
                // non-null; both reload the whole list through getOrderList rather than the paged
                // request.
                switch (intent.getAction()){
                    case "apply_success":
                        recyclerPresenter.getOrderList(fragmentPage + 1);
                        break;
                    case "pay_success":
                        recyclerPresenter.getOrderList(fragmentPage + 1);
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        // Must list the same action strings as the switch in initBroadcastReceiver, otherwise a
        // case there is never reached.
        IntentFilter filter = new IntentFilter();
        filter.addAction("apply_success");
        filter.addAction("pay_success");
        return filter;
    }

    @Override
    public void upLoadImageSuccess(String imageUrl) {

    }

    /**
     * Last list delivered by either load callback; it is null until the first success, and every
     * position-based callback indexes it.
     */
    List<OrderListInfo> orderlist;
    @Override
    public void getOrderListSuccess(List<OrderListInfo> list) {
        // Replaced, not appended, so positions refer to the latest response.
        orderlist = list;
        setRefreshLoadData(list);
    }

    @Override
    public void getOrderPageListSuccess(List<OrderListInfo> list) {
        orderlist = list;
        setRefreshLoadData(list);

    }

    @Override
    public void order_pay_imageSuccess() {

    }

    @Override
    public void getOrderInfoSuccess(OrderDetailInfo bean) {
        // In this class only shouhou calls getOrderInfo, so the fetched detail opens the
        // after-sale application for that order.
        ApplyAfterSaleActivity.start(mContext, bean);
    }

    @Override
    public void unLogin() {

    }

    @Override
    public void confirm_goodsSuccess() {
        // After confirming receipt or cancelling, the list is reloaded so the tab reflects the
        // change.
        recyclerPresenter.getOrderList(fragmentPage + 1);
    }

    @Override
    public void cancel_orderSuccess() {
        recyclerPresenter.getOrderList(fragmentPage + 1);
    }

    @Override
    public void zailaiyidanSuccess(String response) {
        // 发送广播
        Intent intent = new Intent("zailaiyidan_success");
        // Local listeners for zailaiyidan_success are told the items were added, and the host
        // activity is then closed; getActivity() must still be attached here.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        getActivity().finish();
    }

    @Override
    public void zailaiyidanCheckSuccess(String order_number,final BuyAgainCheckInfo mBuyAgainCheckInfo) {
            // With flag "0" the reorder is sent at once without a dialog; any other value shows
            // the dialog below.
            if (mBuyAgainCheckInfo.getFlag().equals("0")){
                // 再次购买
                recyclerPresenter.zailaiyidan(order_number+"");
            }else {
                try {
                    // The cast needs mContext to be an AppCompatActivity; a failure there or while
                    // building the dialog is caught and only printed, so no dialog appears.
                    CustomDialog.build((AppCompatActivity) mContext, R.layout.dialog_zailaiyidan, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(final CustomDialog dialog, View v) {
                            ImageView iv_close = (ImageView) v.findViewById(R.id.iv_close);
                            TextView tv_dialog_title = (TextView) v.findViewById(R.id.tv_dialog_title);
                            TextView tv_dialog_content = (TextView) v.findViewById(R.id.tv_dialog_content);
                            TextView tv_dialog_1 = (TextView) v.findViewById(R.id.tv_dialog_not);
                            TextView tv_dialog_2 = (TextView) v.findViewById(R.id.tv_dialog_yes);
                            // Flag "1" keeps the close icon and lets the dialog be cancelled,
                            // while flag "2" hides the close icon. For any other non-zero flag the
                            // texts stay as in the layout and the two buttons do nothing.
                            if (mBuyAgainCheckInfo.getFlag().equals("0")){

                            }else if (mBuyAgainCheckInfo.getFlag().equals("1")){
                                // 部分异常
                                iv_close.setVisibility(View.VISIBLE);
                                tv_dialog_content.setText("部分商品存在异常，是否将其他商品加入购物车");
                                tv_dialog_1.setText("查看商品");
                                tv_dialog_2.setText("确认加入");
                                dialog.setCancelable(true);
                            }else if (mBuyAgainCheckInfo.getFlag().equals("2")){
                                // 全部商品异常，无法再次购买
                                iv_close.setVisibility(View.INVISIBLE);
                                tv_dialog_content.setText("本订单全部商品存在异常，无法再次购买");
                                tv_dialog_1.setText("查看");
                                tv_dialog_2.setText("确定");
                            }
                            tv_dialog_title.setText("再次购买");

                            // For flags "1" and "2" the left button opens the abnormal-goods
                            // screen with the full check result and leaves the dialog open.
                            tv_dialog_1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // 查看异常商品
                                    if (mBuyAgainCheckInfo.getFlag().equals("0")){

                                    }else if (mBuyAgainCheckInfo.getFlag().equals("1")){
                                        YiChangGoodsActivity.start(mContext, mBuyAgainCheckInfo);
                                    }else if (mBuyAgainCheckInfo.getFlag().equals("2")){
                                        YiChangGoodsActivity.start(mContext, mBuyAgainCheckInfo);
                                    }

                                }
                            });
                            tv_dialog_2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Only flag "1" sends the reorder, using the order number
                                    // captured from the check callback; both non-zero branches
                                    // then dismiss.
                                    if (mBuyAgainCheckInfo.getFlag().equals("0")){

                                    }else if (mBuyAgainCheckInfo.getFlag().equals("1")){
                                        // 再次购买
                                        recyclerPresenter.zailaiyidan(order_number+"");
                                        dialog.doDismiss();
                                    }else if (mBuyAgainCheckInfo.getFlag().equals("2")){
                                        // 关闭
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

    @Override
    public void wuliu(int postion) {  // 查看物流
        // Passes the order number together with the whole OrderListInfo row at this position.
        WuLiuFapiaoActivity.start(mContext,orderlist.get(postion).getOrder_number(),orderlist.get(postion));
    }

    @Override
    public void buyAgain(int postion) {
        // Starts the two-step reorder: the check result arrives in zailaiyidanCheckSuccess, which
        // either reorders at once or asks first.
        recyclerPresenter.zailaiyidanCheck(orderlist.get(postion).getOrder_number()+"");
}

    @Override
    public void gotoPay(int postion) {
        // Hands the order's end_price_total to the payment screen; if a pay_success broadcast
        // follows, this list reloads.
        PayActivity.start(mContext,orderlist.get(postion).getOrder_number(),orderlist.get(postion).getEnd_price_total());
    }

    @Override
    public void cancelOrder(int postion) {
        // The cancel result arrives in cancel_orderSuccess, which reloads the list.
        recyclerPresenter.cancel_order(orderlist.get(postion).getOrder_number());
    }

    @Override
    public void tarendaifu(int postion) {
        // The share text repeats the order's end_price_total, the company name is the fourth
        // argument, and the link is SHARE_ORDER_PAGE followed by the order number and the current
        // store id as shopId. The built model returns through splicingParameterSuccess.
        if (ObjectUtils.isNotEmpty(orderlist.get(postion))) {
            String url = ContantsBase.SHARE_ORDER_PAGE + orderlist.get(postion).getOrder_number() + "&shopId=" + UserServiceUtil.getStoreId();
            mShareOperationParameter.splicingParameter("您的好友请您帮他代付一笔货款!代付金额¥"+orderlist.get(postion).getEnd_price_total(),"https://api.shop.example/app/Admin/system/trdf.jpg",
                    "您的好友请您帮他代付一笔货款!代付金额¥"+orderlist.get(postion).getEnd_price_total(),orderlist.get(postion).getCompany_name(),ContantsBase.SHARE_ORDER_PAGE + orderlist.get(postion).getOrder_number() + "&shopId=" + UserServiceUtil.getStoreId(),false);
        }
    }

    /**
     * Kept so onDestroy can dismiss a share popup that is still showing; each new share replaces
     * it.
     */
    private CommonPopupWindow mPopupWindow;
    @Override
    public void splicingParameterSuccess(ShareModel model) {
        //创建并显示popupWindow
        mPopupWindow= new SharePopupWindowBuilder(getActivity(), true)
                .setShareModel(model)
                .build();
        // Anchored to the bottom of the activity's decor view with no offset, so getActivity()
        // must be attached.
        mPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onDestroy() {
        //销毁弹出框
        if (mPopupWindow != null) {
            // Dismissed before super.onDestroy() so the popup does not outlive the fragment.
            mPopupWindow.dismiss();
        }
        if (mShareOperationParameter != null) {
            mShareOperationParameter.detach();
        }
        super.onDestroy();
    }

    @Override
    public void confirmReceipt(int postion) { // 确认收货
        // The result arrives in confirm_goodsSuccess, which reloads the list.
        recyclerPresenter.confirm_goods(orderlist.get(postion).getOrder_number());
    }

    @Override
    public void shouhou(int postion) { // 申请售后
        // Fetches the full order detail first; getOrderInfoSuccess then opens the after-sale
        // screen with it.
        recyclerPresenter.getOrderInfo(orderlist.get(postion).getOrder_number());
    }

}
