/*
 * Binds a phone number to the account whose unionId arrives in the "id" extra. The get-code button
 * asks the presenter to send an SMS. On success it starts a 60-second countdown kept in the
 * button's tag, and a clickable flag blocks new requests while it runs. Confirming calls
 * bindMobile, saves the returned token, then fetches the user info. With that info it stores the
 * user, sends a local "login_success" broadcast, opens the main screen and finishes.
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
import com.example.yao12345.mvp.presenter.contact.BindMobileContact;
import com.example.yao12345.mvp.presenter.presenter.BindMobilePresenter;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;

public class BindMobileActivity extends BaseActivity<BindMobilePresenter> implements BindMobileContact.view {

    private EditText et_mobile;

    private EditText et_code;
    private TextView tv_login_get_code;
    private TextView tv_sure;

    private boolean isLocking = false;
    /**
     * Gates the get-code request in onClick. It is false from a successful send until the
     * countdown reaches zero.
     */
    protected boolean clickable = true;
    Handler mHandler = new Handler();

    private String unionId;
    // 获取验证码倒计时，计数保存在按钮的tag中
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            int time = (int) tv_login_get_code.getTag();
            if (time == 60) {
                clickable = false;
            }
            if (time > 0) {
                time--;
                tv_login_get_code.setTag(time);
                tv_login_get_code.setText(getString(R.string.get_code_time, time));
                tv_login_get_code.setBackgroundResource(R.drawable.rectangle_gray04_no_line_radius_20dp);
                mHandler.postDelayed(this, 1000);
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

    @Override
    public BindMobilePresenter initPresenter() {
        return new BindMobilePresenter(this);
    }

    /**
     * The unionId travels under the "id" key that initView reads back.
     */
    public static void start(Context context, String unionId) {
        if (FastClick.isFastClick()) {
            Intent starter = new Intent(context, BindMobileActivity.class);
            starter.putExtra("id", unionId);
            context.startActivity(starter);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    protected String getTitleText() {
        return "绑定手机号码";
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
    public void unLogin() {

    }


    @Override
    protected void onDestroy() {
        // Removes any pending countdown tick, so it stops posting updates to this activity's views
        // once it is destroyed.
        mHandler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView() {
        // Read once here and passed unchanged to bindMobile.
        unionId = getIntent().getStringExtra("id");

        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_code = (EditText) findViewById(R.id.et_code);

        tv_login_get_code = (TextView) findViewById(R.id.tv_login_get_code);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        // The runnable casts this tag to int, so it must be set before the first countdown tick is
        // posted.
        tv_login_get_code.setTag(60);

        tv_login_get_code.setOnClickListener(this);
        tv_sure.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_login_get_code) {
            // Both the network-click throttle and the countdown flag must allow the request. The
            // number must be exactly 11 characters, so a 10-digit entry shows the error toast
            // instead of sending.
            if (FastClick.isFastInNetworkClick() && clickable) {
                if (!TextUtils.isEmpty(et_mobile.getText().toString()) && et_mobile.getText().toString().length() == 11) {
                    presenter.sendSms(et_mobile.getText().toString(), "app_login");
                } else {
                    T.showShort(getString(R.string.notice_input_phone_eorr));
                }
            }
        } else if (id == R.id.tv_sure) {
            String mobile = et_mobile.getText().toString().trim();
            String code = et_code.getText().toString().trim();
            // At confirm time the trimmed number and code are only checked for being non-empty
            // before the bind request.
            if (ObjectUtils.isEmpty(mobile)) {
                ToastUtil.showShort("请输入手机号码");
                return;
            }
            if (ObjectUtils.isEmpty(code)) {
                ToastUtil.showShort("请输入验证码");
                return;
            }
            presenter.bindMobile(unionId, mobile, code);
        }
    }


    @Override
    public void sendSmsSuccess(String smsDataModel) {
        ToastUtil.showShort(getString(R.string.get_code_success));
        // Blocks new requests right away, during the one second before the first countdown tick
        // runs.
        clickable = false;
        mHandler.postDelayed(runnable, 1000);
        if (tv_login_get_code != null) {
            tv_login_get_code.setClickable(true);
        }
    }

    @Override
    public void bindMobileSuccess(UserModel model) {
        loginAfterSuccess(model);
    }

    private void loginAfterSuccess(UserModel model) {
        ToastUtil.showShort("绑定成功");
        UserServiceUtil.setToken(model.getToken());
        // The token is saved before the user-info request is posted to the button's message queue,
        // and the request runs on a later main-thread pass.
        tv_login_get_code.post(new Runnable() {
            @Override
            public void run() {
                presenter.getUserInfo();
            }
        });
    }


    @Override
    public void getUserInfoSuccess(UserModel userInfoModel) {
        // The user is stored before the broadcast goes out. Finishing after starting the main
        // screen removes this page from the back stack.
        UserServiceUtil.setUser(userInfoModel);
        Intent intent = new Intent("login_success");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        MainActivity.start(mContext);
        finish();
    }
}
