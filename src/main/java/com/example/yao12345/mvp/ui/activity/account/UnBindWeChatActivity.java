/*
 * Screen for unbinding WeChat from the account: the user enters a phone number, an SMS code and a
 * password, and the presenter sends the unbind request. The code button asks the presenter to send
 * a code of type "un_bundle" to that number. sendSmsSuccess then runs a once-a-second Handler
 * countdown, counted in the button's tag, during which the clickable flag blocks new requests. On
 * success, the cached user's WeChat fields are cleared and saved through UserServiceUtil, a local
 * "wechat_unbind" broadcast goes out, and the screen closes.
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

/**
 * The presenter type is the contract's interface; initPresenter supplies WechatBindOrUnPresenter.
 */
public class UnBindWeChatActivity extends BaseActivity<WechatBindOrUnContact.presenter> implements View.OnClickListener, WechatBindOrUnContact.view {


    private EditText et_pass_word,et_mobile,et_code;

    private TextView tv_login_get_code,tv_sure;

    private boolean isLocking = false;

    /**
     * Cleared in sendSmsSuccess and restored by the countdown's reset branch. While false, code
     * taps do nothing.
     */
    protected boolean clickable=true;

    /**
     * The launch happens only when FastClick.isFastClick() returns true.
     */
    public static void start(Context context){
        if (FastClick.isFastClick()){
            Intent intent = new Intent(context,UnBindWeChatActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public WechatBindOrUnContact.presenter initPresenter() {

        return new WechatBindOrUnPresenter(this);
    }


    @Override
    protected void onDestroy() {
       // Drops the queued tick so the countdown does not outlive the activity.
       mHandler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    protected int getContentLayout() {
        return  R.layout.activity_unbind_we_chat;
    }

    @Override
    protected String getTitleText() {
        return "解绑微信";
    }

    @Override
    protected void initView() {
        et_pass_word= findViewById(R.id.et_pass_word);
        et_mobile= findViewById(R.id.et_mobile);
        et_code= findViewById(R.id.et_code);
        tv_login_get_code= findViewById(R.id.tv_login_get_code);
        tv_sure= findViewById(R.id.tv_sure);

        // Seeds the countdown at 60 seconds; the runnable casts the tag to int.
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
    public void unLogin() {

    }



    @Override
    public void onClick(View v) {
      switch (v.getId()){
          case R.id.tv_sure:
              String mobile=et_mobile.getText().toString().trim();
              String code=et_code.getText().toString().trim();
              String password=et_pass_word.getText().toString().trim();
              // Fields are checked in the order number, code, password after trimming. The first
              // empty one shows a prompt and returns, so unBindWechat is called only when all
              // three are present.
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
             presenter.unBindWechat(mobile,password,code);

              break;
          case R.id.tv_login_get_code:
              // Code requests go through only when FastClick allows the tap and no countdown is
              // running.
              if (FastClick.isFastInNetworkClick() && clickable){
                  // 获取验证码。
                  if (!TextUtils.isEmpty(et_mobile.getText().toString()) && et_mobile.getText().toString().length()==11) {
                      presenter.sendSms(et_mobile.getText().toString(),"un_bundle");
                  }else {
                      // Shown when the untrimmed number is empty or its length differs from 11. A
                      // number of 11 digits with a trailing space has 12 characters and is
                      // rejected.
                      T.showShort(getString(R.string.notice_input_phone_eorr));
                  }
              }
              break;
      }
    }




    @Override
    public void sendSmsSuccess(String msg) {
        // The first countdown tick runs one second from now. clickable is set false here already,
        // before that tick.
        ToastUtil.showShort(getString(R.string.get_code_success));
        clickable=false;
        // 开始倒计时。
        mHandler.postDelayed(runnable,1000);
        if (tv_login_get_code != null)
            tv_login_get_code.setClickable(true);
    }

    /**
     * Has no explicit Looper, so it uses the creating thread's, and ticks run there.
     */
    Handler mHandler = new Handler();

    /**
     * Counts the tag down by one each second and reposts itself. The tag runs 60 to 0 over sixty
     * ticks, and the next tick takes the else branch, which restores the label, sets the tag to 60
     * and clickable to true.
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
                tv_login_get_code.setTag(60);
                tv_login_get_code.setBackgroundResource(R.color.transparent);
                tv_login_get_code.setTextColor(ContextCompat.getColor(mContext,R.color.fontContent1Color));
                isLocking = false;
                clickable=true;
            }

        }
    };

    /**
     * The view contract also covers binding; this screen takes no action on these callbacks.
     */
    @Override
    public void bindSuccess() {

    }

    @Override
    public void bindVerifySuccess(String msg) {

    }

    @Override
    public void unBindSuccess(String msg) {
        ToastUtil.showShort("解绑微信成功");
        // The setters are applied to the object getUser returns, and that object is passed back to
        // setUser. Other screens reading the user therefore see "0" and empty WeChat name and
        // avatar fields.
        UserServiceUtil.getUser().setIs_bundle_wx("0");
        UserServiceUtil.getUser().setWx_nickname("");
        UserServiceUtil.getUser().setWx_head_img_url("");
        UserServiceUtil.setUser(UserServiceUtil.getUser());
        //发送广播通知
        Intent intent = new Intent("wechat_unbind");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        finish();
    }

    @Override
    public void getUserInfoSuccess(UserModel userModel) {

    }
}
