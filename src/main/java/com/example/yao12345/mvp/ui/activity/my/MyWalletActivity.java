/*
 * Wallet top-up screen: it shows the stored balance and lets the user pick a preset amount from a
 * three-column grid or type one. The user chooses WeChat (cb_1) or Alipay (cb_2) and taps pay,
 * which asks the presenter for an order; the presenter answers through app_wx_order_paySuccess or
 * alipaySuccess, and those hand the order to the payment SDK. WeChat results arrive as broadcast
 * actions and Alipay results through onPayListener. On success the displayed balance grows by
 * `current` and a local "chongzhisuccess" broadcast is sent. `current` is the shared amount
 * string, kept in step by the text watcher and grid clicks.
 */
package com.example.yao12345.mvp.ui.activity.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.data_utils.Arith;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.system_utils.ScreenUtils;
import com.example.mvplibrary.utils.system_utils.StatusBarUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.PayListModel;
import com.example.yao12345.mvp.data.bean.SimpleSelectItemModel;
import com.example.yao12345.mvp.data.bean.order.WXPayBean;
import com.example.yao12345.mvp.presenter.contact.WalletContact;
import com.example.yao12345.mvp.presenter.presenter.WalletPresenter;
import com.example.yao12345.mvp.ui.activity.order.MyOrderActivity;
import com.example.yao12345.mvp.ui.adapter.MyWalletSelectMoneyAdapter;
import com.example.yao12345.mvp.ui.view.ClearEditText;
import com.mhy.alilibrary.bean.AliPayContent;
import com.mhy.alilibrary.pay.AliPay;
import com.mhy.socialcommon.PayApi;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Description :我的钱包
 */
public class MyWalletActivity extends BaseActivity<WalletContact.presenter> implements WalletContact.view {
    private ImageView imgBaseTitleBack;
    private LinearLayout llBaseTitleLeft;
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
    private TextView tvBaseTitleBack;
    private RelativeLayout rlMyInformation;
    private LinearLayout LLTopBalance;
    private TextView tvBalance;
    private RelativeLayout flBlackFrame;
    private RecyclerView rvSelectMoney;
    MyWalletSelectMoneyAdapter mMyWalletSelectMoneyAdapter;
    private ClearEditText etTextInput;
    private CheckBox cb_1;
    private CheckBox cb_2;
    private TextView tv_pay;
    private TextView tv_mingxi;
    private RelativeLayout llMyPageTitleBar;

    /**
     * Launches only when FastClick.isFastClick() returns true. NEW_TASK allows starting from a
     * non-activity context, and CLEAR_TOP reuses an instance already in the task by removing the
     * activities above it.
     */
    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, MyWalletActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    @Override
    public WalletContact.presenter initPresenter() {
        return new WalletPresenter(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void loadData() {
        // The reply lands in payListSuccess and fills mlist, which the details entry later passes
        // on; until it arrives, mlist is null.
        presenter.payList();

        try {
            // "#.##" keeps at most two decimals and drops trailing zeros, e.g. "120.50" shows as
            // "120.5" and "100.00" as "100". A missing user or an unparsable balance is caught,
            // and the balance view keeps its layout text.
            DecimalFormat df = new DecimalFormat("#.##");
            tvBalance.setText(df.format(Double.parseDouble(UserServiceUtil.getUser().getBalance())));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected String getTitleText() {
        return "我的钱包";
    }

    @Override
    protected void initView() {
        //设置状态栏透明
        StatusBarUtils.setWindowStatusBarTransparent(this);
        StatusBarUtils.setStatusBarLightMode(this, true);

        flBlackFrame = findViewById(R.id.rl_base_title_all);
        etTextInput = findViewById(R.id.et_text_input);
        rvSelectMoney = findViewById(R.id.rv_select_money);
        llMyPageTitleBar = findViewById(R.id.ll_my_page_title_bar);
        llBaseTitleLeft = findViewById(R.id.ll_base_title_left);
        imgBaseTitleBack = findViewById(R.id.img_base_title_back);
        tvBaseTitleBack = findViewById(R.id.tv_base_title_back);
        imgBaseTitleLeft = findViewById(R.id.img_base_title_left);
        tvBaseTitleCancel = findViewById(R.id.tv_base_title_cancel);
        tvBaseTitleContent = findViewById(R.id.tv_base_title_content);
        llBaseTitleContentRight = findViewById(R.id.ll_base_title_content_right);
        tvBaseTitleContentRight = findViewById(R.id.tv_base_title_content_right);
        imgBaseTitleContentRight = findViewById(R.id.img_base_title_content_right);
        flBaseTitleRight = findViewById(R.id.fl_base_title_right);
        tvBaseTitleRight = findViewById(R.id.tv_base_title_right);
        imgBaseTitleRight = findViewById(R.id.img_base_title_right);
        llBaseTitleRight = findViewById(R.id.ll_base_title_right);
        imgBaseTitleRightGroup = findViewById(R.id.img_base_title_right_group);
        tvBaseTitleRightGroup = findViewById(R.id.tv_base_title_right_group);
        llBaseTitleRightTxtImg = findViewById(R.id.ll_base_title_right_txt_img);
        tvBaseTitleRightGroupLeft = findViewById(R.id.tv_base_title_right_group_left);
        imgBaseTitleRightGroupRight = findViewById(R.id.img_base_title_right_group_right);
        rlMyInformation = findViewById(R.id.rl_my_information);
        LLTopBalance = findViewById(R.id.LL_top_balance);
        tvBalance = findViewById(R.id.tv_balance);

        // The two checkboxes act as one radio choice through onClick: cb_1 routes payment to
        // WeChat and cb_2 to Alipay.
        cb_1 = findViewById(R.id.cb_1);
        cb_2 = findViewById(R.id.cb_2);
        cb_1.setOnClickListener(this);
        cb_2.setOnClickListener(this);
        tv_pay = findViewById(R.id.tv_pay);
        tv_mingxi = findViewById(R.id.tv_mingxi);
        tv_pay.setOnClickListener(this);
        tv_mingxi.setOnClickListener(this);
        etTextInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A typed amount replaces `current` verbatim and clears every preset selection, so
                // the grid shows nothing picked while a custom amount is in use.
                current = editable.toString();
                for (SimpleSelectItemModel mode : moneyList) {
                    mode.setSelected(false);
                }
                mMyWalletSelectMoneyAdapter.notifyDataSetChanged();

            }
        });

        // Height is 50dp plus the status bar height, and the same height goes in as top padding,
        // so the bar's content sits below the transparent status bar. For example, at 3x density
        // with a 72px status bar, the bar is 150 + 72 = 222px tall.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llMyPageTitleBar.getLayoutParams();
        params.height = DensityUtils.dp2px(mContext, 50) + ScreenUtils.getStatusHeight(mContext);
        llMyPageTitleBar.setLayoutParams(params);
        llMyPageTitleBar.setPadding(0, ScreenUtils.getStatusHeight(mContext), 0, 0);
        // Three equal columns for the six preset amounts. The item animator is removed so
        // whole-list refreshes redraw without change animations, and nested scrolling is off so
        // the grid moves with its parent.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        rvSelectMoney.setLayoutManager(staggeredGridLayoutManager);
        rvSelectMoney.setItemAnimator(null);
        rvSelectMoney.setNestedScrollingEnabled(false);
        mMyWalletSelectMoneyAdapter = new MyWalletSelectMoneyAdapter();
        rvSelectMoney.setAdapter(mMyWalletSelectMoneyAdapter);
        mMyWalletSelectMoneyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every item is cleared, then the tapped one is marked and its
                // name becomes `current`, e.g. tapping the second cell sets "500".
                for (SimpleSelectItemModel mode : moneyList) {
                    mode.setSelected(false);
                }
                moneyList.get(position).setSelected(true);
                current = moneyList.get(position).getName();

                mMyWalletSelectMoneyAdapter.notifyDataSetChanged();

            }
        });

        // The API object is created and registered before any PayReq is sent;
        // app_wx_order_paySuccess uses it.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        wxApi.registerApp("YOUR_WX_APP_ID");
        // Six presets are built; only "300" starts selected, matching the initial value of
        // `current`.
        moneyList = new ArrayList<>();
        {
            SimpleSelectItemModel item = new SimpleSelectItemModel();
            item.setName("300");
            item.setSelected(true);
            moneyList.add(item);
        }
        {
            SimpleSelectItemModel item = new SimpleSelectItemModel();
            item.setName("500");
            moneyList.add(item);
        }
        {
            SimpleSelectItemModel item = new SimpleSelectItemModel();
            item.setName("800");
            moneyList.add(item);
        }
        {
            SimpleSelectItemModel item = new SimpleSelectItemModel();
            item.setName("1000");
            moneyList.add(item);
        }
        {
            SimpleSelectItemModel item = new SimpleSelectItemModel();
            item.setName("3000");
            moneyList.add(item);
        }
        {
            SimpleSelectItemModel item = new SimpleSelectItemModel();
            item.setName("5000");
            moneyList.add(item);
        }
        mMyWalletSelectMoneyAdapter.setNewData(moneyList);
    }

    private IWXAPI wxApi;
    private ArrayList<SimpleSelectItemModel> moneyList;

    @Override
    protected IntentFilter initIntentFilter() {
        // The three WeChat result actions handled by the receiver below.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wechat_pay_success");
        intentFilter.addAction("wechat_pay_fail");
        intentFilter.addAction("wechat_pay_cancel");
        return intentFilter;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String value = intent.getStringExtra("value");
                switch (intent.getAction()) {
                    case "wechat_pay_success":
                        Toast.makeText(mContext, "充值成功", Toast.LENGTH_SHORT).show();
                        // Arith.add sums the shown balance text and `current`, e.g. "120.5" +
                        // "300" gives 420.5, and the Double is written back as text. Only the view
                        // changes; the stored user balance is not touched here.
                        Double add = Arith.add(tvBalance.getText().toString(), current);
                        tvBalance.setText(add + "");
                        Intent intent1 = new Intent("chongzhisuccess");
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent1);
                        break;

                    case "wechat_pay_fail":
                        Toast.makeText(mContext, "充值失败", Toast.LENGTH_SHORT).show();
                        break;
                    // Cancel shows the same failure toast as a failed payment.
                    case "wechat_pay_cancel":
                        Toast.makeText(mContext, "充值失败", Toast.LENGTH_SHORT).show();
                        break;

                }

            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_1:
                cb_1.setChecked(true);
                cb_2.setChecked(false);
                break;
            case R.id.cb_2:
                cb_1.setChecked(false);
                cb_2.setChecked(true);
                break;
            case R.id.tv_pay:
                // Pay is blocked when the amount is empty or not a whole number of at least 100.
                // For example, "99" and "150.5" are rejected and "150" passes. If neither checkbox
                // is checked, nothing is sent.
                if (current != null && (current.isEmpty() || !isAtLeast100(current))) {
                    ToastUtil.showShort("充值金额不能少于100");
                    return;
                }
                if (cb_1.isChecked()) {
                    presenter.app_wx_order_pay(current, "钱包充值");
                } else if (cb_2.isChecked()) {
                    presenter.alipay(current, "钱包充值");
                }

                break;
            case R.id.tv_mingxi:
                // Passes whatever pay list payListSuccess stored, or null if it has not returned
                // yet.
                FundDetailsActivity.start(mContext, mlist);
                break;
        }
    }

    /**
     * Only integer strings can pass: decimals, blanks and non-digits throw NumberFormatException
     * and count as below the limit.
     */
    private boolean isAtLeast100(String amount) {
        try {
            return Integer.parseInt(amount) >= 100;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void unLogin() {

    }

    List<PayListModel> mlist;

    @Override
    public void payListSuccess(List<PayListModel> data) {
        mlist = data;
    }

    @Override
    public void app_wx_order_paySuccess(WXPayBean data) {
        try {
            // Copies the server-signed order fields into a WeChat PayReq; packageValue is the
            // fixed "Sign=WXPay" the WeChat app-pay request uses. Any exception, such as a null
            // data object, is printed and no request is sent.
            PayReq req = new PayReq();
            req.appId = data.appid;
            req.partnerId = data.partnerid;
            req.prepayId = data.prepayid;
            req.packageValue = "Sign=WXPay";
            req.nonceStr = data.noncestr;
            req.timeStamp = data.timestamp;
            req.sign = data.sign;
            wxApi.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void alipaySuccess(String s) {
        // The server-built Alipay order string is wrapped and paid; the outcome goes to
        // onPayListener.
        new AliPay(this, onPayListener).doPay(new AliPayContent(s));
    }

    @Override
    public void alipayFailed() {

    }

    @Override
    public void app_wx_order_payFailed() {

    }

    /**
     * The success branch repeats the WeChat success path: toast, add `current` to the shown
     * balance, and broadcast "chongzhisuccess". On failure it shows the returned code and opens
     * MyOrderActivity with argument 0.
     */
    private PayApi.OnPayListener onPayListener = new PayApi.OnPayListener() {
        @Override
        public void onPayOk() {
            Toast.makeText(mContext, "充值成功", Toast.LENGTH_SHORT).show();
            Double add = Arith.add(tvBalance.getText().toString(), current);
            tvBalance.setText(add + "");
            Intent intent = new Intent("chongzhisuccess");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

        }

        @Override
        public void onPayFail(String msg, String ret) {
            Toast.makeText(mContext, "充值失败：" + ret, Toast.LENGTH_SHORT).show();
            MyOrderActivity.start(mContext, 0);
        }
    };

    /**
     * The amount sent to the presenter and added to the balance on success; "300" matches the
     * preset selected in initView.
     */
    String current = "300";
}
