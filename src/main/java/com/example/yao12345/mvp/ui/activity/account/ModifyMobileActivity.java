/*
 * Screen for changing the account's phone number: the user enters the old number, the login
 * password, the new number and an SMS code, and the presenter sends the change request. The code
 * button asks the presenter to text a code to the new number. When sendSmsSuccess reports back, a
 * Handler-driven runnable counts down once a second, using the button's tag as the counter, and
 * the clickable flag blocks further code requests until it ends. A successful change sends a local
 * "modify_mobile" broadcast with the submitted number and closes the screen.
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
import com.example.yao12345.mvp.presenter.contact.ModifyMobileContact;
import com.example.yao12345.mvp.presenter.presenter.ModifyMobilePresenter;

public class ModifyMobileActivity extends BaseActivity<ModifyMobilePresenter> implements ModifyMobileContact.view {


    private EditText et_pass_word,et_origin_mobile,et_new_mobile,et_code;

    private TextView tv_login_get_code,tv_sure;

    /**
     * Set true on each countdown tick and false when the countdown resets.
     */
    private boolean isLocking = false;

    /**
     * Gates code requests in onClick. It is false from sendSmsSuccess until the runnable's reset
     * branch sets it back.
     */
    protected boolean clickable=true;

    /**
     * The trimmed new number, recorded just before the change request goes to the presenter and
     * read back in modifyMobileSuccess.
     */
    private String submittedMobile;

    /**
     * Opens the screen only when FastClick.isFastClick() returns true; otherwise the call does
     * nothing.
     */
    public static void start(Context context){
        if (FastClick.isFastClick()){
            Intent intent = new Intent(context,ModifyMobileActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public ModifyMobilePresenter initPresenter() {
        return new ModifyMobilePresenter(this);
    }


    @Override
    protected void onDestroy() {
        // Removing the pending tick stops the countdown from touching the button after the
        // activity is destroyed.
        mHandler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    protected int getContentLayout() {
        return  R.layout.activity_modify_mobile;
    }

    @Override
    protected String getTitleText() {
        return "修改手机号码";
    }

    @Override
    protected void initView() {
        et_pass_word= findViewById(R.id.et_pass_word);
        et_origin_mobile= findViewById(R.id.et_origin_mobile);
        et_new_mobile= findViewById(R.id.et_new_mobile);
        et_code= findViewById(R.id.et_code);
        tv_login_get_code= findViewById(R.id.tv_login_get_code);
        tv_sure= findViewById(R.id.tv_sure);



        // The tag is the countdown's seconds counter and starts at 60. The runnable casts it to
        // int, so it must always hold an Integer.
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
                // Every field is trimmed, so a field holding only spaces counts as empty.
                String originMobile=et_origin_mobile.getText().toString().trim();
                String newMobile=et_new_mobile.getText().toString().trim();
                String password=et_pass_word.getText().toString().trim();
                String code=et_code.getText().toString().trim();

                // Checks run in the order old number, password, new number, code. The first empty
                // field shows its prompt and returns, and no request is sent.
                if (ObjectUtils.isEmpty(originMobile)){
                    ToastUtil.showShort("请输入原号码");
                    return;
                }
                if (ObjectUtils.isEmpty(password)){
                    ToastUtil.showShort("请输入登录密码");
                    return;
                }

                if (ObjectUtils.isEmpty(newMobile)){
                    ToastUtil.showShort("请输入新手机号码");
                    return;
                }
                if (ObjectUtils.isEmpty(code)){
                    ToastUtil.showShort("请输入验证码");
                    return;
                }

                 submittedMobile=newMobile;
                 presenter.modifyMobile(originMobile,password,newMobile,code);

                break;
            case R.id.tv_login_get_code:
            // Taps are ignored while clickable is false, that is, from a successful code request
            // until the countdown resets.
            if (FastClick.isFastInNetworkClick() && clickable){
                // 获取验证码。
                if (!TextUtils.isEmpty(et_new_mobile.getText().toString()) && et_new_mobile.getText().toString().length()==11) {
                    presenter.sendSms(et_new_mobile.getText().toString(),"change_phone");
                }else {
                    // Reached when the new number is empty or not exactly 11 characters. The check
                    // uses the untrimmed text, so 11 digits plus a trailing space (12 characters)
                    // lands here even though the submit path would trim it.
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
        // The first tick runs one second from now. clickable turns false here, before that tick.
        clickable=false;
        ToastUtil.showShort(getString(R.string.get_code_success));
        // 开始倒计时。
        mHandler.postDelayed(runnable,1000);
        if (tv_login_get_code != null)
            tv_login_get_code.setClickable(true);
    }

    /**
     * Created with no Looper argument, so it posts to the thread that builds the activity, where
     * the runnable may safely touch views.
     */
    Handler mHandler = new Handler();

    /**
     * Each run lowers the tag by one and reposts itself one second later. Starting from 60, the
     * label reads 59 after one second and 0 after sixty. The run at about 61 seconds finds 0 and
     * takes the reset branch.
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
                // The tag goes back to 60, so the next successful code request counts down from 60
                // again.
                tv_login_get_code.setText(R.string.get_code);
                tv_login_get_code.setTag(60);
                tv_login_get_code.setBackgroundResource(R.color.transparent);
                tv_login_get_code.setTextColor(ContextCompat.getColor(mContext,R.color.fontContent1Color));
                isLocking = false;
                clickable=true;
            }

        }
    };

    @Override
    public void modifyMobileSuccess(String msg) {

        ToastUtil.showShort("修改手机号成功");
        // Taken from the number recorded when the request was submitted, so the broadcast carries
        // the number that was sent.
        String mobile = submittedMobile;
        //发送广播通知
        Intent intent = new Intent("modify_mobile");
        intent.putExtra("value", mobile);
        // The broadcast stays inside the app; receivers for "modify_mobile" read the number from
        // the "value" extra.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        finish();
    }
}
