/*
 * Screen for changing the login password: the user enters a phone number, an SMS code and a new
 * password, and the presenter sends the change request. The code button asks the presenter to send
 * a code to that number. sendSmsSuccess then starts a once-a-second Handler countdown that keeps
 * its counter in the button's tag, while the clickable flag blocks repeat requests. On success,
 * the screen sends a local "modify_pass_word" broadcast with no extras and closes.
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

import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.presenter.contact.ModifyPwdContact;
import com.example.yao12345.mvp.presenter.presenter.ModifyPwdPresenter;

public class ModifyPassWordActivity extends BaseActivity<ModifyPwdPresenter> implements ModifyPwdContact.view {

    /**
     * et_mobile provides the number both for the code request and for the change request.
     */
    private EditText et_pass_word,et_mobile,et_code;

    private TextView tv_login_get_code,tv_sure;

    private boolean isLocking = false;

    /**
     * False from a successful code request until the countdown's reset branch, and onClick drops
     * code taps while it is false.
     */
    protected boolean clickable=true;

    /**
     * Starts the activity only when FastClick.isFastClick() returns true.
     */
    public static void start(Context context){
        if (FastClick.isFastClick()){
            Intent intent = new Intent(context,ModifyPassWordActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public ModifyPwdPresenter initPresenter() {
        return new ModifyPwdPresenter(this);
    }


    @Override
    protected void onDestroy() {
        // Cancels any pending tick so the runnable cannot run after the views are gone.
        mHandler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    protected int getContentLayout() {
        return  R.layout.activity_modify_pass_word;
    }

    @Override
    protected String getTitleText() {
        return "修改登录密码";
    }

    @Override
    protected void initView() {
        et_pass_word= findViewById(R.id.et_pass_word);
        et_mobile= findViewById(R.id.et_mobile);
        et_code= findViewById(R.id.et_code);
        tv_login_get_code= findViewById(R.id.tv_login_get_code);
        tv_sure= findViewById(R.id.tv_sure);

        // Starting count for the countdown; it is read back as an int on every tick.
        tv_login_get_code.setTag(60);

        tv_login_get_code.setOnClickListener(this);
        tv_sure.setOnClickListener(this);

    }

    @Override
    protected void loadData() {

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
        switch (v.getId()){
            case R.id.tv_sure:
                // Trimmed values go to the presenter, so a field of spaces fails its empty check.
                String mobile=et_mobile.getText().toString().trim();
                String code=et_code.getText().toString().trim();
                String password=et_pass_word.getText().toString().trim();
                // The order is number, code, password. The first empty one shows its prompt and
                // stops the submit.
                if (ObjectUtils.isEmpty(mobile)){
                    ToastUtil.showShort("请输入手机号码");
                    return;
                }
                if (ObjectUtils.isEmpty(code)){
                    ToastUtil.showShort("请输入验证码");
                    return;
                }

                if (ObjectUtils.isEmpty(password)){
                    ToastUtil.showShort("请输入密码");
                    return;
                }

                 presenter.modifyPwd(mobile,password,code);

                break;
            case R.id.tv_login_get_code:
            // Both the FastClick result and clickable must allow the tap; during a countdown
            // clickable is false, so nothing is sent.
            if (FastClick.isFastInNetworkClick() && clickable){
                // 获取验证码。
                if (!TextUtils.isEmpty(et_mobile.getText().toString()) && et_mobile.getText().toString().length()==11) {
                    presenter.sendSms(et_mobile.getText().toString(),"change_password");
                }else {
                    // Shown when the raw, untrimmed number is empty or its length is not 11. For
                    // example, 10 digits or 11 digits plus a space both end here.
                    T.showShort(getString(R.string.notice_input_phone_eorr));
                }
            }
            break;
        }

    }

    @Override
    public void unLogin() {

    }

    @Override
    public void sendSmsSuccess(String msg) {
        // The countdown begins one second later. clickable becomes false at once, so the button
        // stays locked until the countdown ends.
        ToastUtil.showShort(getString(R.string.get_code_success));
        clickable=false;
        // 开始倒计时。
        mHandler.postDelayed(runnable,1000);
        if (tv_login_get_code != null)
            tv_login_get_code.setClickable(true);
    }

    /**
     * Bound to the thread that creates the activity, so posted ticks run where view updates are
     * allowed.
     */
    Handler mHandler = new Handler();

    /**
     * A self-reposting one-second tick. The tag goes 60, 59, … 0, with the label showing each new
     * value. Once it reads 0, the next tick restores the label, colours and tag and sets clickable
     * to true, about 61 seconds after sendSmsSuccess.
     */
    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            int tag = (int) tv_login_get_code.getTag();

            if (tag==60){
                clickable=false;
            }

            if (tag>0){
                tag--;
                tv_login_get_code.setTag(tag);
                tv_login_get_code.setText(getString(R.string.get_code_time, tag));
                tv_login_get_code.setBackgroundResource(R.drawable.rectangle_gray04_no_line_radius_20dp);
                //递归调用本runnable对象，实现每隔一秒一次执行任务
                mHandler.postDelayed(runnable, 1000);
                tv_login_get_code.setTextColor(ContextCompat.getColor(mContext,R.color.fontContent2Color));
                isLocking = true;
            }else {
                tv_login_get_code.setText(R.string.get_code);
                // Resetting to 60 lets a later code request start a full countdown.
                tv_login_get_code.setTag(60);
                tv_login_get_code.setBackgroundResource(R.color.transparent);
                tv_login_get_code.setTextColor(ContextCompat.getColor(mContext,R.color.fontContent1Color));
                isLocking = false;
                clickable=true;
            }

        }
    };

    @Override
    public void modifyPwdSuccess(String msg) {

        ToastUtil.showShort("修改密码成功");
        //发送广播通知
        Intent intent = new Intent("modify_pass_word");
        // A local broadcast, delivered only to receivers registered in this app for
        // "modify_pass_word".
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        finish();
    }
}
