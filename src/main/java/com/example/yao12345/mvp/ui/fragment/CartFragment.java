/*
 * Shows the shopping cart and lets the user select, edit, delete, favourite and check out cart
 * products. The presenter loads the cart; getCartListSuccess marks the server's valid groups,
 * appends invalid products as one last group flagged isValid false, carries the old selection
 * over, stores the result in cartOuterBean and hands the groups to the base recycler. Adapter
 * callbacks and clicks change that shared bean, then call caculateTotal to refresh the bottom bar.
 * The bottom button deletes in edit mode and otherwise serialises the selected products for
 * settleOrder, whose success opens the confirm-order screen. Local broadcasts clear or reload the
 * cart.
 */
package com.example.yao12345.mvp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.data_utils.Arith;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.gson_util.MyJsonUtils;
import com.example.mvplibrary.utils.system_utils.ScreenUtils;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.cart.CartOuterBean;
import com.example.yao12345.mvp.data.bean.goods.GoodsBuyModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.order.ConfirmOrderModel;
import com.example.yao12345.mvp.presenter.contact.CartContact;
import com.example.yao12345.mvp.presenter.presenter.CartPresenter;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.order.ConfirmOrderActivity;
import com.example.yao12345.mvp.ui.adapter.cart.CartAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class CartFragment extends BaseRecyclerFragment<CartContact.presenter>
        implements View.OnClickListener, CartContact.view, CartAdapter.ICartAdapter {


    /**
     * The receiver is built here and paired with initIntentFilter; its case labels must match the
     * actions added there, or a broadcast reaches no branch.
     */
    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    case "logout_success":
                        if (intent != null) {
                            try {
                                // Clearing the stored bean before any reload makes the next
                                // getCartListSuccess skip carrying over the old selection.
                                cartOuterBean = null;
                                mCartAdapter.setNewData(new ArrayList<>());
                                llCarBottomView.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case "confirm_order_pay_success":
                        if (intent != null) {
                            // After an order is confirmed and paid the bean is cleared first, so
                            // the reloaded cart keeps the selection state of the fresh data.
                            // pay_success below reloads without clearing, so the old selection is
                            // reapplied by position.
                            cartOuterBean = null;
                            recyclerPresenter.getCartList(UserServiceUtil.getStoreId(), false);
                        }
                        break;
                    case "pay_success":
                        if (intent != null) {
                            recyclerPresenter.getCartList(UserServiceUtil.getStoreId(), false);
                        }
                        break;
                    case "zailaiyidan_success":
                        if (intent != null) {
                            cartOuterBean = null;
                            recyclerPresenter.getCartList(UserServiceUtil.getStoreId(), false);
                        }
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("pay_success");
        intentFilter.addAction("confirm_order_pay_success");
        intentFilter.addAction("zailaiyidan_success");
        intentFilter.addAction("logout_success");
        return intentFilter;

    }

    /**
     * The title is set again each time the fragment is shown after being hidden, for example by a
     * host that switches tabs with show and hide.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setTitleText("购物车");
        }
    }

    private boolean isInShoppingCarActivity = false;
    /**
     * The two labels for the bottom button; setBottomViewData rewrites settlementText with a
     * count, and the edit toggles pick which one is shown.
     */
    private String deleteText = "删除";
    private String settlementText = "去结算";
    /**
     * One flag drives both the title button label and what tapping the bottom button does: delete
     * when true, settle when false.
     */
    private boolean isEdit = false;//是否编辑状态 true 是
    private boolean isAllSelect = true;  //是否全选     true 是
    private LinearLayout mLlShoppingCarNull;
    private TextView mTvShoppingCarNullGo;

    /**
     * caculateTotal paints this container grey or red depending on whether the total is zero.
     */
    NestLinearLayout nll_car_settlement;

    private View vShoppingStatus;
    private LinearLayout llBaseRecyclerTitle;
    private View vLine;
    private LinearLayout llCarBottomView;
    private LinearLayout llCarAllSelect;
    private CheckBox spc_cb_all;
    private TextView tvCarAllSelect;
    private LinearLayout llCarTotal;
    private TextView tvCarTotal;
    private TextView tvCarSettlement;
    /**
     * Gates loadData; it comes from the arguments or from setCanLoadData.
     */
    private boolean isCanLoadData = false;

    private static final String IS_CAN_LOAD = "is_can_load";

    /**
     * Stores the load flag in the arguments, where fragment recreation keeps it; init reads it
     * back.
     */
    public static CartFragment newInstance(boolean isCanLoadData) {
        Bundle args = new Bundle();
        args.putBoolean(IS_CAN_LOAD, isCanLoadData);
        CartFragment fragment = new CartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        // Read before super.init so the flag is already set when the base initialisation runs.
        if (getArguments() != null) {
            isCanLoadData = getArguments().getBoolean(IS_CAN_LOAD);
        }
        super.init();
        showRightTitleView();
        fl_base_title_right.setOnClickListener(this);
        tv_base_title_right.setTextSize(16);
        // The bottom bar views come from the inflated content layout and must be found before
        // setEditCompleteStatus and the visibility call at the end of init use them.
        nll_car_settlement = (NestLinearLayout) view.findViewById(R.id.nll_car_settlement);
        vShoppingStatus = (View) view.findViewById(R.id.v_shopping_status);
        llBaseRecyclerTitle = (LinearLayout) view.findViewById(R.id.ll_base_recycler_title);
        vLine = (View) view.findViewById(R.id.v_line);
        llCarBottomView = (LinearLayout) view.findViewById(R.id.ll_car_bottom_view);
        llCarAllSelect = (LinearLayout) view.findViewById(R.id.ll_car_all_select);
        tvCarAllSelect = (TextView) view.findViewById(R.id.tv_car_all_select);
        llCarTotal = (LinearLayout) view.findViewById(R.id.ll_car_total);
        tvCarTotal = (TextView) view.findViewById(R.id.tv_car_total);
        tvCarSettlement = (TextView) view.findViewById(R.id.tv_car_settlement);
        spc_cb_all = (CheckBox) view.findViewById(R.id.spc_cb_all);
        spc_cb_all.setOnClickListener(this);
        llCarAllSelect.setOnClickListener(this);
        tvCarSettlement.setOnClickListener(this);
        // Inside MainActivity the spacer takes the status bar height; in any other host it shrinks
        // to one pixel.
        if (isHomeTab()) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vShoppingStatus.getLayoutParams();
            layoutParams.height = ScreenUtils.getStatusHeight(getContext());
            vShoppingStatus.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vShoppingStatus.getLayoutParams();
            layoutParams.height = 1;
            vShoppingStatus.setLayoutParams(layoutParams);

        }
        // Only outside MainActivity is there a back button, and its click finishes the host
        // activity.
        if (isHomeTab()) {
            hideLeftButton();
        } else {
            showLeftButton();
            ll_base_title_left.setOnClickListener(this);
        }
        setShowListNull(false);
        setEditCompleteStatus();
        setTitleText("购物车");
        // The bottom bar stays hidden until getCartListSuccess finds at least one valid group.
        llCarBottomView.setVisibility(View.GONE);
    }

    /**
     * Activity是否MainActivity
     */
    private boolean isHomeTab() {
        // Used for the status bar spacer and back button choices in init.
        if (getActivity() instanceof MainActivity) {
            return true;
        } else {
            return false;
        }
    }

    private void setSettlementViewText(String str) {
        ViewSetTextUtils.setTextViewText(tvCarSettlement, str);
    }

    /**
     * Leaves edit mode: the title button reads 编辑, the total is shown and the bottom button shows
     * the settle label.
     */
    private void setEditCompleteStatus() {
        setEdit(false);
        ViewSetTextUtils.setTextViewText(tv_base_title_right, "编辑");
        llCarTotal.setVisibility(View.VISIBLE);
        setSettlementViewText(settlementText);
    }

    private void setEditStatus() {
        setEdit(true);
        ViewSetTextUtils.setTextViewText(tv_base_title_right, "完成");
        // INVISIBLE rather than GONE keeps the total's space, so the bottom button does not move
        // when edit mode toggles.
        llCarTotal.setVisibility(View.INVISIBLE);
        setSettlementViewText(deleteText);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_cart;
    }

    /**
     * 绘制FootView
     */
    @Override
    protected View getFootView() {
        // The footer holds the empty-cart prompt; its go button sends a local broadcast from
        // onClick.
        View footView = LayoutInflater.from(getContext()).inflate(R.layout.foot_shopping_car, null);
        mLlShoppingCarNull = (LinearLayout) footView.findViewById(R.id.ll_shopping_car_null);
        mTvShoppingCarNullGo = (TextView) footView.findViewById(R.id.tv_shopping_car_null_go);
        mTvShoppingCarNullGo.setOnClickListener(this);
        mTvShoppingCarNullGo.setVisibility(View.VISIBLE);
        return footView;
    }

    /**
     * When a refresh leaves the list empty, it shows the empty prompt if the stored bean has no
     * groups, or a zeroed bottom bar if it does, and hides the edit button; otherwise it shows the
     * bar and the edit button. It reads cartOuterBean, so it needs a finished load.
     */
    private void notDataView() {
        //判断什么时候显示空购物车提示、底部栏和编辑按钮
        if (isRefresh() && !Arith.hasList(getListAll())) {
            //购物车无数据
            if (!Arith.hasList(cartOuterBean.getValid_listPojo())) {
                mLlShoppingCarNull.setVisibility(View.VISIBLE);
                llCarBottomView.setVisibility(View.GONE);
            } else {
                //显示底部view
                setBottomViewData(0d, 0);
                mLlShoppingCarNull.setVisibility(View.GONE);
                llCarBottomView.setVisibility(View.VISIBLE);
            }
            hideRightTitleView();
        } else {
            mLlShoppingCarNull.setVisibility(View.GONE);
            llCarBottomView.setVisibility(View.VISIBLE);
            showRightTitleView();
        }
    }

    /**
     * Example: setBottomViewData(0d, 0) writes "0.0" as the total and makes the settle label "结算
     * (0)"; the label actually shown depends on edit mode.
     */
    private void setBottomViewData(double rent_total, int even_money) {
        ViewSetTextUtils.setTextViewDouble(tvCarTotal, "" + rent_total);
        settlementText = "结算 (" + even_money + ")";
        deleteText = "删除";
        if (isEdit()) {
            setSettlementViewText(deleteText);
        } else {
            setSettlementViewText(settlementText);
        }
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    private void showRightTitleView() {
        tv_base_title_right.setVisibility(View.VISIBLE);
    }

    private void hideRightTitleView() {
        tv_base_title_right.setVisibility(View.GONE);
    }

    @Override
    public CartContact.presenter initRecyclerPresenter() {
        return new CartPresenter(this);
    }

    CartAdapter mCartAdapter;

    /**
     * Nothing happens on first load; requests go through loadData, gated by isCanLoadData.
     */
    @Override
    protected void firstLoad() {

    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // The fragment registers itself as ICartAdapter, so row actions such as delete, favourite,
        // quantity change and store selection come back to the methods below; the ll_delete_all
        // child click clears the invalid group.
        mCartAdapter = new CartAdapter();
        mCartAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_delete_all:
                        deleteAllguoqi();
                        break;
                }
            }
        });
        mCartAdapter.setICartAdapter(CartFragment.this);
        return mCartAdapter;
    }

    @Override
    protected void loadData() {
        // Refresh requests here pass false as the second argument, as the broadcast reloads do.
        if (isCanLoadData) {
            recyclerPresenter.getCartList(UserServiceUtil.getStoreId(), false);
        }

    }

    /**
     * Lets a host turn loading on later; setting true requests the cart at once.
     */
    public void setCanLoadData(boolean canLoadData) {
        isCanLoadData = canLoadData;
        if (isCanLoadData) {
            loadData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_base_title_right:
                if (isEdit()) {
                    setEditCompleteStatus();
                } else {
                    setEditStatus();
                }
                break;
            case R.id.ll_base_title_left:
                getActivity().finish();
                break;
            // Applies the checkbox state to each valid group and all its products. The loop stops
            // at the first group with isValid false, which is the invalid group appended last, so
            // invalid products are never selected here.
            case R.id.spc_cb_all:
                boolean isSelectStore = spc_cb_all.isChecked();
                for (int i = 0; i < cartOuterBean.getValid_listPojo().size(); i++) {
                    if (cartOuterBean.getValid_listPojo().get(i).isValid) {
                        cartOuterBean.getValid_listPojo().get(i).isSelectShop = isSelectStore;
                        for (int j = 0; j < cartOuterBean.getValid_listPojo().get(i).getProduct_list().size(); j++) {
                            cartOuterBean.getValid_listPojo().get(i).getProduct_list().get(j).isSelectGood = isSelectStore;
                        }
                    } else {
                        break;
                    }
                }
                mCartAdapter.notifyDataSetChanged();
                caculateTotal();
                break;
            // The same button deletes the selected products in edit mode and starts checkout
            // otherwise.
            case R.id.tv_car_settlement:
                if (isEdit()) {
                    deleteMultCartItem();
                } else {
                    //去结算
                    model = new GoodsBuyModel();//点击结算的时候，先创建一个传递参数的类
                    List<GoodsBuyModel.ProductInfoModel> productInfoModelList = new ArrayList<>();//选中的商品都在这个list里面
                    // Each group is scanned, and only products whose isSelectGood is true are
                    // copied, with their quantity, id and specifications.
                    for (int i = 0; i < cartOuterBean.getValid_listPojo().size(); i++) {
                        for (int j = 0; j < cartOuterBean.getValid_listPojo().get(i).getProduct_list().size(); j++) {
                            if (cartOuterBean.getValid_listPojo().get(i).getProduct_list().get(j).isSelectGood) {
                                //如果选中了商品，就将这个商品添加到以list中
                                GoodsBuyModel.ProductInfoModel model = new GoodsBuyModel.ProductInfoModel();
                                model.setBuy_number(cartOuterBean.getValid_listPojo().get(i).getProduct_list().get(j).getCar_number());
                                model.setProduct_id(cartOuterBean.getValid_listPojo().get(i).getProduct_list().get(j).getProduct_id());
                                model.setSpecifications(cartOuterBean.getValid_listPojo().get(i).getProduct_list().get(j).getSpecifications());
                                productInfoModelList.add(model);
                            }
                        }
                    }
                    model.setProduct_info(productInfoModelList);
                    // Sends the store id and the product list as JSON; settleOrdersuccess or
                    // settleOrderfailed handles the reply.
                    recyclerPresenter.settleOrder(UserServiceUtil.getStoreId(), MyJsonUtils.toJson(model.getProduct_info()));
                }
                break;
            case R.id.tv_shopping_car_null_go:
                //跳转首页
                Intent intent = new Intent("goto_main_page1");
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                break;
        }
    }

    /**
     * Takes the last group as the invalid group that getCartListSuccess appends and joins the cart
     * ids of its invalid products with "-". Example: ids 12 and 34 become "12-34-", then "12-34"
     * once the trailing dash is cut.
     */
    private void deleteAllguoqi() {
        List<String> shop_car_id = new ArrayList<>();
        for (GoodsModel product : cartOuterBean.getValid_listPojo().get(cartOuterBean.getValid_listPojo().size() - 1).getProduct_list()) {
            if (!product.isValid) {
                shop_car_id.add(product.getShop_car_id());
            }
        }
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < shop_car_id.size(); i++) {
            ids.append(shop_car_id.get(i)).append("-");
        }
        // With no invalid product there is nothing to send, and the trailing-dash cut below would
        // fail on an empty string.
        if (ids.toString().equals("")) {
            return;
        }
        String car_ids = ids.toString().substring(0, ids.toString().length() - 1);
        // false means deleteCartSuccess does not reload; the group is removed locally as soon as
        // the request is sent, without waiting for the reply.
        recyclerPresenter.deleteCart(UserServiceUtil.getStoreId(), car_ids, false);
        cartOuterBean.getValid_listPojo().remove(cartOuterBean.getValid_listPojo().size() - 1);
    }

    @Override
    public void onSelectAllStore() {
        List<Boolean> allStoreSelectList = new ArrayList<>();
        // The checkbox is checked only when no valid group reports isSelectShop false. An empty list
        // leaves it checked.
        for (int i = 0; i < cartOuterBean.getValid_listPojo().size(); i++) {
            if (cartOuterBean.getValid_listPojo().get(i).isValid) {
                allStoreSelectList.add(cartOuterBean.getValid_listPojo().get(i).isSelectShop);
            }
        }
        if (allStoreSelectList.contains(false)) {
            spc_cb_all.setChecked(false);
        } else {
            spc_cb_all.setChecked(true);
        }
        // Any change to store selection also changes the total, so it is recalculated here.
        caculateTotal();
    }

    /**
     * Adds quantity times unit price for each selected product in the valid groups and stops at
     * the first invalid group. The unit price is original_price when activity_type is null, empty
     * or 买赠, and activity_price otherwise. Example: 3 units at an original price of 12.5 with no
     * activity add 37.5, shown as "合计 : ¥ 37.50".
     */
    void caculateTotal() {
        double total = 0;
        for (int i = 0; i < cartOuterBean.getValid_listPojo().size(); i++) {
            if (!cartOuterBean.getValid_listPojo().get(i).isValid) {
                break;
            }
            for (int j = 0; j < cartOuterBean.getValid_listPojo().get(i).getProduct_list().size(); j++) {
                if (cartOuterBean.getValid_listPojo().get(i).getProduct_list().get(j).isSelectGood) {
                    total += (cartOuterBean.getValid_listPojo().get(i).getProduct_list().get(j).getActivity_type() == null || cartOuterBean.getValid_listPojo().get(i).getProduct_list().get(j).getActivity_type().equals("") || "买赠".equals(cartOuterBean.getValid_listPojo().get(i).getProduct_list().get(j).getActivity_type())) ? Arith.mul(cartOuterBean.getValid_listPojo().get(i).getProduct_list().get(j).getCar_number(), cartOuterBean.getValid_listPojo().get(i).getProduct_list().get(j).getOriginal_price()).doubleValue() : Arith.mul(cartOuterBean.getValid_listPojo().get(i).getProduct_list().get(j).getCar_number(), cartOuterBean.getValid_listPojo().get(i).getProduct_list().get(j).getActivity_price()).doubleValue();
                }
            }
        }
        // A zero total makes the bottom button unclickable. The same view also deletes in edit
        // mode, so delete is disabled whenever the selected total is zero.
        if (total == 0) {
            nll_car_settlement.setBackgroundColor(mContext.getResources().getColor(R.color.gray_lv2));
            tvCarSettlement.setClickable(false);
        } else {
            nll_car_settlement.setBackgroundColor(mContext.getResources().getColor(R.color.red));
            tvCarSettlement.setClickable(true);
        }
        try {
            if (total == 0) {
                tvCarTotal.setText("合计 : ¥" + "0.00");
            } else {
                // DecimalFormat "0.00" always gives two decimals, rounding with the default
                // half-even mode.
                DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                String d = df.format(Double.parseDouble(total + ""));//返回的是String类型
                tvCarTotal.setText("合计 : ¥ " + d);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * i is the group index and j the product index within that group.
     */
    @Override
    public void deleteOneItem(int i, int j) {
        deleteOneCartItem(i, j);
    }

    @Override
    public void collectOneItem(int i, int j) {
        // Favourites the product at the given indices; the success callback only shows a toast.
        recyclerPresenter.addGoodsCollection(UserServiceUtil.getStoreId(), cartOuterBean.getValid_listPojo().get(i).getProduct_list().get(j).getProduct_id());
    }

    /**
     * Sends the new quantity with the group's company id and the product's id, specifications and
     * cart id, then changes the local quantity at once and recalculates. The failure callback gets
     * a quantity and the same indices and writes that quantity back.
     */
    @Override
    public void upDateItem(String id, int i, int j, final String car_number) {
        recyclerPresenter.update_shopping_car(id, i, j, UserServiceUtil.getStoreId(), cartOuterBean.getValid_listPojo().get(i).getCompany_id() + "", cartOuterBean.getValid_listPojo().get(i).getProduct_list().get(j).getProduct_id(), cartOuterBean.getValid_listPojo().get(i).getProduct_list().get(j).getSpecifications(), car_number, cartOuterBean.getValid_listPojo().get(i).getProduct_list().get(j).getShop_car_id());
        GoodsModel sbean = cartOuterBean.getValid_listPojo().get(i).getProduct_list().get(j);
        sbean.setCar_number(car_number);
        mCartAdapter.notifyDataSetChanged();
        caculateTotal();
    }

    /**
     * Sends the delete with false, so no reload follows, then removes the product locally. If the
     * group is left empty the group goes too, so the adapter never renders an empty store. The
     * total is recalculated in deleteCartSuccess.
     */
    private void deleteOneCartItem(int i, int j) {
        String car_id = cartOuterBean.getValid_listPojo().get(i).getProduct_list().get(j).getShop_car_id();
        recyclerPresenter.deleteCart(UserServiceUtil.getStoreId(), car_id, false);
        cartOuterBean.getValid_listPojo().get(i).getProduct_list().remove(cartOuterBean.getValid_listPojo().get(i).getProduct_list().get(j));
        if (cartOuterBean.getValid_listPojo().get(i).getProduct_list().size() == 0) {
            cartOuterBean.getValid_listPojo().remove(i);
        }
        mCartAdapter.notifyDataSetChanged();
    }

    /**
     * Collects the cart ids of selected products across all groups, joined with "-" as in
     * deleteAllguoqi.
     */
    private void deleteMultCartItem(){
        List<String> shop_car_id = new ArrayList<>();
        for (int i = 0; i < cartOuterBean.getValid_listPojo().size(); i++) {
            for (int j = 0; j < cartOuterBean.getValid_listPojo().get(i).getProduct_list().size(); j++) {
                if (cartOuterBean.getValid_listPojo().get(i).getProduct_list().get(j).isSelectGood) {//循环所有的商品，把选中商品的购物车id放到list里
                    shop_car_id.add(cartOuterBean.getValid_listPojo().get(i).getProduct_list().get(j).getShop_car_id());
                }
            }
        }
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < shop_car_id.size(); i++) {
            ids.append(shop_car_id.get(i)).append("-");
        }
        if (ids.toString().equals("")) {
            return;
        }
        String car_ids = ids.toString().substring(0, ids.toString().length() - 1);
        // true makes deleteCartSuccess request the cart again instead of editing the local list.
        recyclerPresenter.deleteCart(UserServiceUtil.getStoreId(), car_ids, true);
    }

    /**
     * Null until the first successful load and again after logout or a reload-clearing broadcast;
     * most methods here use it without a null check, so they need a finished load.
     */
    CartOuterBean cartOuterBean;
    GoodsBuyModel model;

    private void getCartInfo() {

    }

    /**
     * Scrolls to the top, then picks the empty prompt or the bottom bar from the valid group count
     * taken before the invalid group is appended. A cart holding only invalid products therefore
     * shows the empty prompt and hides the bar.
     */
    @Override
    public void getCartListSuccess(CartOuterBean cartOuterBean, boolean loadMore) {
        rv_base_recycler.scrollToPosition(0);
        if (cartOuterBean.getValid_listPojo().size() > 0) {
            mLlShoppingCarNull.setVisibility(View.GONE);
            llCarBottomView.setVisibility(View.VISIBLE);
        } else {
            mLlShoppingCarNull.setVisibility(View.VISIBLE);
            llCarBottomView.setVisibility(View.GONE);
        }
        // Flagging all server groups valid lets the loops that stop at the first invalid group
        // cover all of them.
        for (CartOuterBean.Valid_listPojo t : cartOuterBean.getValid_listPojo()) {
            t.isValid = true;
        }
        if (cartOuterBean.getNot_valid_listPojo() != null && cartOuterBean.getNot_valid_listPojo().size() > 0) {
            //把失效商品合并为最后一个分组
            CartOuterBean.Valid_listPojo t = cartOuterBean.new Valid_listPojo();
            t.setCompany_name("失效商品");
            t.isValid = false;
            for (CartOuterBean.Not_valid_listPojo temp : cartOuterBean.getNot_valid_listPojo()) {
                GoodsModel product = new GoodsModel();
                product.isValid = false;
                product.setShop_car_id(temp.getShop_car_id() + "");
                product.setProduct_name(temp.getProduct_name());
                product.setCover_img(temp.getCover_img());
                t.getProduct_list().add(product);
            }
            cartOuterBean.getValid_listPojo().add(t);

        }
        // Selection is carried over by position. Each old group's index, and each product's index
        // inside it, picks the entry at the same place in the new list, so this relies on the
        // fresh list keeping the same order; positions past the new list's end are skipped. It runs before the field
        // is replaced below, and is skipped when the field was cleared.
        if (this.cartOuterBean != null && !loadMore) {//把上一次的选中状态恢复到新加载的数据上
            for (CartOuterBean.Valid_listPojo vp : this.cartOuterBean.getValid_listPojo()) {
                // indexOf returns the first equal entry and rescans the old list on each call.
                if (this.cartOuterBean.getValid_listPojo().indexOf(vp) >= cartOuterBean.getValid_listPojo().size()) {
                    break;
                }
                cartOuterBean.getValid_listPojo().get(this.cartOuterBean.getValid_listPojo().indexOf(vp)).isSelectShop = vp.isSelectShop;//这个是恢复选中了这个购物车店面
                for (GoodsModel product : vp.getProduct_list()) {
                    if (vp.getProduct_list().indexOf(product) >= cartOuterBean.getValid_listPojo().get(this.cartOuterBean.getValid_listPojo().indexOf(vp)).getProduct_list().size()) {
                        break;
                    }
                    //恢复商品的选中状态
                    cartOuterBean.getValid_listPojo().get(this.cartOuterBean.getValid_listPojo().indexOf(vp)).getProduct_list().get(vp.getProduct_list().indexOf(product)).isSelectGood = product.isSelectGood;
                }
            }
        }
        // Replaced only after the restore above, which reads the previous bean.
        this.cartOuterBean = cartOuterBean;
        // Hands the groups, invalid group included, to the base recycler.
        setRefreshLoadData(cartOuterBean.getValid_listPojo());
        caculateTotal();
    }


    /**
     * Only the multi-delete path passes true and reloads, calling getCartList with true where the
     * other calls pass false. The single-item and invalid-group deletes already changed the list
     * locally, so here they only redraw and recalculate.
     */
    @Override
    public void deleteCartSuccess(String str, boolean isOneItem) {
        if (isOneItem) {
            recyclerPresenter.getCartList(UserServiceUtil.getStoreId(), true);
        }
        mCartAdapter.notifyDataSetChanged();
        caculateTotal();
    }

    @Override
    public void addOrCancelGoodsCollectionSuccess(String isFollow) {
        // The toast shows whatever isFollow holds.
        ToastUtil.showShort("收藏成功");
    }

    @Override
    public void update_shopping_carSuccess() {
    }

    @Override
    public void update_shopping_carFailed(String car_number, int i, int j) {
        // Writes back the quantity given by the failure callback, undoing the local change that
        // upDateItem made.
        GoodsModel sbean = cartOuterBean.getValid_listPojo().get(i).getProduct_list().get(j);
        sbean.setCar_number(car_number);
        mCartAdapter.notifyDataSetChanged();
        caculateTotal();
    }

    @Override
    public void settleOrdersuccess(ConfirmOrderModel indentModel) {
        // Relies on model having been built by the settle click that started this request.
        ConfirmOrderActivity.start(getActivity(), 1, model, 1, indentModel);
    }

    @Override
    public void settleOrderfailed(String errMsg) {

    }

    @Override
    public void unLogin() {

    }

}
