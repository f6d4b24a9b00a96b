/*
 * Binds a WeChat account to a phone-number account in three round trips. First an SMS code is
 * requested for the entered number. Then the number, code and password are verified through the
 * presenter, and only after that succeeds is a WeChat authorization request sent. The
 * authorization code comes back as a local "wechat_bind" broadcast, which the receiver forwards
 * with the mobile field to presenter.bindWechat. Binding success triggers a user-info fetch, whose
 * result is stored and announced with a "wechat_bind_update" broadcast before the screen closes. A
 * one-second Runnable on mHandler drives the resend countdown, keeping its seconds in the code
 * button's tag and its lock in clickable.
 */
package com.example.yao12345.mvp.ui.activity.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.presenter.contact.WechatBindOrUnContact;
import com.example.yao12345.mvp.presenter.presenter.WechatBindOrUnPresenter;
import com.example.yao12345.mvp.utils.WechatOperationUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class BindWeChatActivity extends BaseActivity<WechatBindOrUnContact.presenter> implements View.OnClickListener, WechatBindOrUnContact.view {
    private IWXAPI api;

    /**
     * Opens the screen only when FastClick.isFastClick() returns true; a call it rejects does
     * nothing.
     */
    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            Intent starter = new Intent(context, BindWeChatActivity.class);
            context.startActivity(starter);
        }
    }

    private TextView tv_sure;
    private TextView tv_login_get_code;
    private EditText et_mobile;
    private EditText et_we_chat_nick_name;
    private EditText et_pass_word;
    private EditText et_code;

    private boolean isLocking = false;
    /**
     * Gates the get-code button: it is false from SMS success until the countdown ends, and
     * onClick checks it together with FastClick.isFastInNetworkClick().
     */
    protected boolean clickable = true;
    /**
     * Created while the activity is constructed, so it posts to that thread's looper; runnable
     * reposts itself through it once a second.
     */
    Handler mHandler = new Handler();


    @Override
    protected void initView() {
        et_we_chat_nick_name = findViewById(R.id.et_we_chat_nick_name);
        et_pass_word = findViewById(R.id.et_pass_word);
        et_mobile = findViewById(R.id.et_mobile);
        et_code = findViewById(R.id.et_code);
        tv_login_get_code = findViewById(R.id.tv_login_get_code);
        tv_sure = findViewById(R.id.tv_sure);
        // The tag is the countdown counter, and 60 is its resting value; runnable resets it to 60
        // when the count reaches 0.
        tv_login_get_code.setTag(60);
        // 获取验证码
        tv_login_get_code.setOnClickListener(this);

        // 验证
        tv_sure.setOnClickListener(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_bind_we_chat;
    }

    @Override
    protected String getTitleText() {
        return "绑定微信";
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String value = intent.getStringExtra("value");
                // Only "wechat_bind" is handled, matching the single action that initIntentFilter
                // adds.
                switch (intent.getAction()) {
                    case "wechat_bind":
                        if (intent != null) {
                            String code = intent.getStringExtra("code");
                            // The mobile number is read from the field when the code arrives,
                            // trimmed, so it is whatever the field holds at that moment rather
                            // than a value saved at verification.
                            presenter.bindWechat(code, et_mobile.getText().toString().trim());
                        }
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        // This must stay in step with the case label in the receiver; an action added here without
        // a case is received and then ignored.
        intentFilter.addAction("wechat_bind");
        return intentFilter;
    }

    @Override
    public WechatBindOrUnContact.presenter initPresenter() {
        return new WechatBindOrUnPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_get_code:
                // An SMS is requested only when the click check passes and no countdown is
                // running. The number must be exactly 11 characters without trimming, so
                // "13800000000 " (length 12) gets the error toast.
                if (FastClick.isFastInNetworkClick() && clickable) {
                    if (!TextUtils.isEmpty(et_mobile.getText().toString()) && et_mobile.getText().toString().length() == 11) {
                        // "bundle" is the purpose string this screen passes to sendSms; the login
                        // screen passes "login".
                        presenter.sendSms(et_mobile.getText().toString(), "bundle");
                    } else {
                        T.showShort(getString(R.string.notice_input_phone_eorr));
                    }
                }
                break;
            case R.id.tv_sure:
                String mobile = et_mobile.getText().toString().trim();
                String code = et_code.getText().toString().trim();
                String passWord = et_pass_word.getText().toString().trim();
                // All three values are trimmed first, so input made only of whitespace counts as
                // empty. The checks stop at the first empty field, so one tap shows at most one
                // toast.
                if (ObjectUtils.isEmpty(mobile)) {
                    ToastUtil.showShort("请输入手机号码");
                    return;
                }
                if (ObjectUtils.isEmpty(code)) {
                    ToastUtil.showShort("请输入验证码");
                    return;
                }
                if (ObjectUtils.isEmpty(passWord)) {
                    ToastUtil.showShort("请输入密码");
                    return;
                }
                // WeChat authorization starts only from bindVerifySuccess, so a failed
                // verification never opens WeChat.
                presenter.bindVerify(mobile, passWord, code);
                break;
        }
    }

    /**
     * 发送微信
     */
    private void sendWeChat() {
        // If WeChat is not installed, only a toast is shown and no loading dialog is opened.
        if (WechatOperationUtil.isWeixinAvilible()) {
            showLoadingDialog();
            // The API object is created on first use and reused for later requests.
            if (api == null) {   //填上自己的APPID
                api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            }
            // send oauth request
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The state marks this request as a bind, distinct from the "wechat_sdk_login" state
            // the login screen sends.
            req.state = "wechat_sdk_bind";
            api.sendReq(req);
        } else {
            T.showShort("您还没有安装微信，请先安装微信");
        }
    }


    @Override
    public void sendSmsSuccess(String text) {
        ToastUtil.showShort(getString(R.string.get_code_success));
        // The countdown starts one second later; its first tick reads tag 60, shows 59 and keeps
        // clickable false.
        clickable = false;
        mHandler.postDelayed(runnable, 1000);
        if (tv_login_get_code != null) {
            // The view stays clickable so taps still reach onClick, where the clickable flag
            // blocks them.
            tv_login_get_code.setClickable(true);
        }
    }

    @Override
    public void bindVerifySuccess(String s) {
        sendWeChat();
    }

    @Override
    public void bindSuccess() {
        ToastUtil.showShort("绑定成功");
        // Binding success alone does not close the screen; the refreshed profile supplies the
        // WeChat nickname that getUserInfoSuccess broadcasts.
        presenter.getUserInfo();
    }

    @Override
    public void unBindSuccess(String s) {

    }

    @Override
    public void getUserInfoSuccess(UserModel userModel) {
        String wx_nickname = userModel.getWx_nickname();
        // Stored before the broadcast, so the account page's WeChat row now opens the unbind
        // screen.
        UserServiceUtil.setUser(userModel);
        //发送广播：已经绑定微信
        Intent intent = new Intent("wechat_bind_update");
        // Receivers get the bound nickname under the "value" extra.
        intent.putExtra("value", wx_nickname);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

        finish();
    }

    @Override
    public void unLogin() {

    }


    @Override
    protected void onDestroy() {
        // Removes any pending countdown tick so it cannot run against this activity's views after
        // it is destroyed.
        mHandler.removeCallbacks(runnable);
        super.onDestroy();
    }


    /**
     * Each tick decrements the tag and reposts itself, showing 59 down to 0 over 60 ticks. The
     * tick that finds 0 restores the label, colours and tag 60 and sets clickable true.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The tag was set from an int literal, so this cast unboxes an Integer.
            int count = (int) tv_login_get_code.getTag();
            if (count == 60) {
                clickable = false;
            }
            if (count > 0) {
                tv_login_get_code.setTag(--count);
                tv_login_get_code.setText(getString(R.string.get_code_time, count));
                tv_login_get_code.setBackgroundResource(R.drawable.rectangle_gray04_no_line_radius_20dp);
                mHandler.postDelayed(runnable, 1000);
                tv_login_get_code.setTextColor(ContextCompat.getColor(mContext, R.color.fontContent2Color));
                isLocking = true;
            } else {
                tv_login_get_code.setText(R.string.get_code);
                tv_login_get_code.setTag(60);
                tv_login_get_code.setBackgroundResource(R.color.transparent);
                tv_login_get_code.setTextColor(ContextCompat.getColor(mContext, R.color.fontContent1Color));
                isLocking = false;
                clickable = true;
            }
        }
    };
}
