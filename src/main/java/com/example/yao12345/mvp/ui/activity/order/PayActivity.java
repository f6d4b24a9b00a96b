/*
 * Shows the payment screen for one order and drives it through WeChat Pay, Alipay or a
 * bank-transfer voucher upload. The order number and amount arrive as Intent extras. Four
 * checkboxes act as one exclusive payment-method choice, and the pay button asks the presenter for
 * payment data that the view callbacks hand to the matching SDK. The transfer option opens a
 * bottom dialog where one image is picked with Matisse, compressed with Luban, uploaded, and its
 * returned path submitted with the order number. Outcomes open MyOrderActivity at index 1 on
 * success or 0 otherwise, and often send a "pay_success" or "all_pay_failed" local broadcast
 * before finishing.
 */
package com.example.yao12345.mvp.ui.activity.order;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.utils.upload_file.RetrofitCallback;
import com.example.mvplibrary.adapter.GridPhotoAdapter;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.image_utils.FilePathUtil;
import com.example.mvplibrary.utils.image_utils.matisse.GifSizeFilter;
import com.example.mvplibrary.utils.image_utils.matisse.Glide4Engine;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.system_utils.StatusBarUtils;
import com.example.mvplibrary.view.recyclerview.NoScrollGridView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.order.WXPayBean;
import com.example.yao12345.mvp.presenter.contact.PayContact;
import com.example.yao12345.mvp.presenter.presenter.PayPresenter;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.mhy.alilibrary.bean.AliPayContent;
import com.mhy.alilibrary.pay.AliPay;
import com.mhy.socialcommon.PayApi;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PayActivity extends BaseActivity<PayContact.presenter> implements View.OnClickListener, GridPhotoAdapter.ChooseCallBack, PayContact.view {
    /**
     * Grid adapter shared by the transfer dialog and the add, choose and delete callbacks; it is
     * backed by mUpPathBusinessLicenses and limited to one image.
     */
    private GridPhotoAdapter mduigongAdapter;
    /**
     * Request code that onActivityResult matches to recognise the Matisse picker result.
     */
    private static final int REQUEST_PHOTOGRAPH = 1;
    private TextView tvPrice;
    private CheckBox cb1;
    private CheckBox cb2;
    private CheckBox cb3;
    private CheckBox cb4;
    private TextView tvLogin;
    /**
     * Read from the launching Intent in loadData and passed to every presenter payment call.
     */
    String order_number;
    String actual_pay;
    /**
     * Server-side paths of uploaded voucher images; only the first entry is submitted by the
     * dialog's commit button.
     */
    private List<String> mUpPathBusinessLicenses = new ArrayList<>();
    private final RxPermissions rxPermissions = new RxPermissions(this);
    /**
     * Created and registered in initView; app_wx_order_paySuccess sends the payment request
     * through it, so initView must have run first.
     */
    private IWXAPI wxApi;

    /**
     * Progress callback handed to presenter.upLoadImage; its bodies are empty, so nothing on
     * screen changes from this object.
     */
    RetrofitCallback<String> callback = new RetrofitCallback<String>() {
        @Override
        public void onLoading(long total, long current) {
            super.onLoading(total, current);
            runOnUiThread(new Runnable() {
                @SuppressLint("SetTextI18n")
                @Override
                public void run() {

                }
            });
        }

        @Override
        public void onSuccess(Call<String> call, Response<String> response) {

        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {

        }

    };

    /**
     * The activity starts only when FastClick.isFastClick() returns true; otherwise the call does
     * nothing. total_price is stored under the key "actual_pay", which loadData reads back.
     */
    public static void start(Context context, String order_number, String total_price) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, PayActivity.class);
            intent.putExtra("order_number", order_number);
            intent.putExtra("actual_pay", total_price);
            context.startActivity(intent);
        }
    }

    @Override
    public PayContact.presenter initPresenter() {
        return new PayPresenter(this);
    }

    @Override
    protected void loadData() {
        //订单数据
        order_number = getIntent().getStringExtra("order_number");
        // tvPrice must already be bound by initView; a missing extra gives null, which the ""
        // concatenation shows as the text "null".
        actual_pay = getIntent().getStringExtra("actual_pay");
        tvPrice.setText("" + actual_pay);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarLightMode(this, true);
        //价格
        tvPrice = (TextView) findViewById(R.id.tv_price);
        cb1 = (CheckBox) findViewById(R.id.cb_1);
        cb2 = (CheckBox) findViewById(R.id.cb_2);
        cb3 = (CheckBox) findViewById(R.id.cb_3);
        cb4 = (CheckBox) findViewById(R.id.cb_4);
        tvLogin = (TextView) findViewById(R.id.tv_login);

        cb1.setOnClickListener(this);
        cb2.setOnClickListener(this);
        cb3.setOnClickListener(this);
        cb4.setOnClickListener(this);

        tvLogin.setOnClickListener(this);

        // 对公打款
        mduigongAdapter = new GridPhotoAdapter(this);
        mduigongAdapter.setLayoutInflater(getLayoutInflater());
        mduigongAdapter.setMaxImageSize(1);
        mduigongAdapter.setNoImgResource(0);
        mduigongAdapter.setTag(0);
        mduigongAdapter.setCallBack(this);
        mduigongAdapter.setNoImgResource(R.layout.item_no_image);
        // add and delete later mutate this same list and then only call notifyDataSetChanged.
        mduigongAdapter.update(mUpPathBusinessLicenses);

        //微信支付
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        //初始化微信api
        wxApi.registerApp("YOUR_WECHAT_APP_ID");


        //页面左上角返回
        ll_base_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Title-bar back reports the payment as failed, opens the order list at index 0
                // and closes this screen, the same as the hardware back key.
                Intent inte = new Intent("all_pay_failed");
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(inte);
                MyOrderActivity.start(mContext, 0);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key gets this handling; every key, back included, still goes on to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent inte = new Intent("all_pay_failed");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(inte);
            MyOrderActivity.start(mContext, 0);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_1:
                selectWhich(view.getId());
                break;
            case R.id.cb_2:
                selectWhich(view.getId());
                break;
            case R.id.cb_3:
                selectWhich(view.getId());
                break;
            case R.id.cb_4:
                //对公打款
                if (cb4.isChecked()) {
                    showDuiGong();
                }
                selectWhich(view.getId());
                break;
            // Pay button: cb2 starts Alipay and cb1 starts WeChat Pay; with cb3, cb4 or nothing
            // checked it does nothing.
            case R.id.tv_login:
                if (cb2.isChecked()) {
                    //支付宝
                    presenter.alipay(order_number, "APP订单支付");
                }
                if (cb1.isChecked()) {
                    //微信
                    presenter.app_wx_order_pay(order_number, "APP订单支付");
                }
                break;
        }
    }

    /**
     * Keeps exactly the tapped box checked and clears the other three, like a radio group; any
     * other id leaves the state unchanged.
     */
    private void selectWhich(int id) {
        if (id == R.id.cb_1) {
            cb1.setChecked(true);
            cb2.setChecked(false);
            cb3.setChecked(false);
            cb4.setChecked(false);
        } else if (id == R.id.cb_2) {
            cb1.setChecked(false);
            cb2.setChecked(true);
            cb3.setChecked(false);
            cb4.setChecked(false);
        } else if (id == R.id.cb_3) {
            cb1.setChecked(false);
            cb2.setChecked(false);
            cb3.setChecked(true);
            cb4.setChecked(false);
        } else if (id == R.id.cb_4) {
            cb1.setChecked(false);
            cb2.setChecked(false);
            cb3.setChecked(false);
            cb4.setChecked(true);
        }
    }

    //去上传图片
    private void showDuiGong() {
        try {
            CustomDialog.build((AppCompatActivity) mContext, R.layout.dialog_pay_duigong, new CustomDialog.OnBindView() {
                @Override
                public void onBind(final CustomDialog dialog, View rootView) {
                    ImageView iv_close = rootView.findViewById(R.id.iv_close);
                    TextView tv_title = rootView.findViewById(R.id.tv_title);
                    RelativeLayout ll_image_container = rootView.findViewById(R.id.ll_image_container);
                    TextView tv_commit = rootView.findViewById(R.id.tv_commit);

                    NoScrollGridView gv_duigong = rootView.findViewById(R.id.gv_duigong);

                    //适配器
                    gv_duigong.setAdapter(mduigongAdapter);

                    //提交打款凭证
                    tv_commit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //上传图片
                            if (cb4.isChecked()){
                                if (mUpPathBusinessLicenses.size() > 0){
                                    presenter.order_pay_image(order_number, mUpPathBusinessLicenses.get(0));
                                }
                            }

                        }
                    });
                    //退出按钮
                    iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();

                        }
                    });
                }
            }).setAlign(BaseDialog.ALIGN.BOTTOM)
                    .setFullScreen(true)
                    .setCancelable(true)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void unLogin() {

    }

    /**
     * Appends a server path and refreshes the grid that the shared adapter feeds.
     */
    private void add(String imagePath) {
        mUpPathBusinessLicenses.add(imagePath);
        mduigongAdapter.notifyDataSetChanged();
    }

    @Override
    protected IntentFilter initIntentFilter() {
        // WeChat Pay result actions handled by the receiver from initBroadcastReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("wechat_pay_success");
        filter.addAction("wechat_pay_fail");
        filter.addAction("wechat_pay_cancel");
        return filter;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {

        // Success opens the order list at index 1 and broadcasts "pay_success". Failure and cancel
        // both show the same failure toast and open index 0 without an "all_pay_failed" broadcast.
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                intent.getStringExtra("value");
                switch (intent.getAction()) {
                    case "wechat_pay_success":
                        Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                        MyOrderActivity.start(mContext, 1);
                        Intent inte = new Intent("pay_success");
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(inte);
                        finish();
                        break;
                    case "wechat_pay_fail":
                        Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                        MyOrderActivity.start(mContext, 0);
                        finish();
                        break;
                    case "wechat_pay_cancel":
                        Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                        MyOrderActivity.start(mContext, 0);
                        finish();
                        break;
                }
            }
        };
    }


    private void finishActivity() {
        finish();
    }


    //添加删除图片的回调
    //添加图片
    @Override
    public void choose(int type, int which) {
        try {
            CustomDialog.build(this, R.layout.dialog_upload_pic, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View rootView) {
                    ImageView iv_close = rootView.findViewById(R.id.iv_close);
                    LinearLayout ll_camera = rootView.findViewById(R.id.ll_camera);
                    LinearLayout ll_look_upload_record = rootView.findViewById(R.id.ll_look_upload_record);
                    LinearLayout ll_photo = rootView.findViewById(R.id.ll_photo);

                    iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();

                        }
                    });

                    ll_camera.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                            selectImage(true);
                        }
                    });

                    ll_look_upload_record.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                            //查看上传记录
                        }
                    });

                    ll_photo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                            selectImage(false);
                        }
                    });
                }
            }).setAlign(BaseDialog.ALIGN.BOTTOM)
                    .setFullScreen(true)
                    .setCancelable(true)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void selectImage(boolean isCapture) {
        // Both permissions are requested together; RxPermissions emits true only when every one of
        // them is granted.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        //用户授权，跳转
                        Matisse.from(PayActivity.this)
                                .choose(MimeType.ofImage())
                                .countable(true)
                                .maxSelectable(1)
                                .gridExpectedSize(DensityUtils.dp2px(mContext, 120))
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .capture(true)
                                .onlyCapture(isCapture)
                                .captureStrategy(new CaptureStrategy(false, FilePathUtil.getMatisseAuthority(), FilePathUtil.getMatisseDirectory()))
                                .imageEngine(new Glide4Engine())
                                .addFilter(new GifSizeFilter(1, 1, 10 * 1024 * 1024))
                                .thumbnailScale(0.85f)
                                .theme(R.style.Matisse_Zhihu)
                                .forResult(REQUEST_PHOTOGRAPH);
                    } else {
                        T.showShort(getString(R.string.get_power_refuse));
                    }
                });
    }

    //删除图片
    @Override
    public void delete(int type, int which) {
        mUpPathBusinessLicenses.remove(type);
        mduigongAdapter.notifyDataSetChanged();
    }

    @Override
    public void reset(int type, int which) {
    }

    /**
     * Compresses the picked image before uploading. Luban's ignoreBy(100) leaves files under 100
     * KB uncompressed, and the filter keeps empty paths and ".gif" files in any letter case out of
     * compression. The loading dialog covers only the compression step; on success the compressed
     * file's path is uploaded with callback, and the server path returns through
     * upLoadImageSuccess.
     */
    private void luban(String imagePath) {
        Luban.with(this)
                .load(imagePath)
                .ignoreBy(100)
                .setTargetDir(FilePathUtil.getImageCompressSavePath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(File file) {
                        dismissLoadingDialog();
                        presenter.upLoadImage(file.getPath(), callback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        T.showShort("图片压缩失败");
                    }
                }).launch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful Matisse result and compresses just the first selected path; an
        // empty selection does nothing.
        if (RESULT_OK == resultCode) {
            if (REQUEST_PHOTOGRAPH == requestCode) {
                List<String> mSelected = Matisse.obtainPathResult(data);
                if (mSelected.size() > 0) {
                    luban(mSelected.get(0));
                }
            }
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_pay;
    }

    @Override
    protected String getTitleText() {
        return "支付订单";
    }

    @Override
    public void upLoadImageSuccess(String imagePath) {
        add(imagePath);
    }

    /**
     * Acts only if the transfer option is still selected; it shows the toast for 3000 ms,
     * broadcasts "pay_success" and closes without opening the order list.
     */
    @Override
    public void order_pay_imageSuccess() {
        if (cb4.isChecked()){
            ToastUtil.show("已提交,等待审核", 3000);
            Intent inte = new Intent("pay_success");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(inte);
            finish();
        }
    }

    @Override
    public void app_wx_order_paySuccess(WXPayBean wxPayBean) {
        try {
            //统一下单信息(order)以及其他字段均使用sdk调用前一步从微信支付后台生成得到
            //注意！！！！
            //注意！！！！
            //注意！！！！
            //注意！！！！
            //微信支付定义的字段区分大小写，以下字段请正确赋值
            PayReq payReq = new PayReq();
            payReq.appId = wxPayBean.appid;
            payReq.partnerId = wxPayBean.partnerid;
            payReq.prepayId = wxPayBean.prepayid;
            payReq.packageValue = "Sign=WXPay";
            payReq.nonceStr = wxPayBean.noncestr;
            payReq.timeStamp = wxPayBean.timestamp;
            payReq.sign = wxPayBean.sign;
            wxApi.sendReq(payReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void app_wx_order_payFailed() {
        Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
        MyOrderActivity.start(mContext, 0);
        finish();
    }

    @Override
    public void alipaySuccess(String info) {
        // info is the order string from the presenter; the payment result arrives at
        // onPayListener.
        new AliPay(this, onPayListener).doPay(new AliPayContent(info));

    }

    /**
     * Unlike app_wx_order_payFailed, this path also broadcasts "all_pay_failed" before opening the
     * order list at index 0.
     */
    @Override
    public void alipayFailed() {
        Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
        Intent inte = new Intent("all_pay_failed");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(inte);
        MyOrderActivity.start(mContext, 0);
        finish();
    }

    /**
     * Alipay result handler. Success opens the order list at index 1 and broadcasts "pay_success";
     * failure shows the SDK message, broadcasts "all_pay_failed" and opens index 0.
     */
    private PayApi.OnPayListener onPayListener = new PayApi.OnPayListener() {
        @Override
        public void onPayOk() {
            Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
            MyOrderActivity.start(mContext, 1);
            //广播通知刷新
            Intent inte = new Intent("pay_success");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(inte);
            finish();
        }

        @Override
        public void onPayFail(String code, String message) {
            Toast.makeText(mContext, "支付失败：" + message, Toast.LENGTH_SHORT).show();
            Intent inte = new Intent("all_pay_failed");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(inte);
            MyOrderActivity.start(mContext, 0);
        }
    };
}
