/*
 * Logs a user in by SMS code, by password, or through WeChat. On success it stores the token and
 * profile, broadcasts "login_success" and opens the main screen. A two-tab strip over placeholder
 * pages only switches mCurPosition, and updateUI then shows the code or password field and
 * rewrites the agreement text to match. A login tap passes the agreement toggle and field checks
 * before the presenter call. WeChat login sends an authorization request whose code returns as a
 * "wechat_login" broadcast, and a returned token leads into loginAfterSuccess, which saves the
 * token and then asks for the profile. The SMS resend countdown keeps its seconds in the code
 * button's tag.
 */
package com.example.yao12345.mvp.ui.activity.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.view_and_string_utils.FiltersUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.presenter.contact.LoginContact;
import com.example.yao12345.mvp.presenter.presenter.LoginPresenter;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.fragment.BaseNullFragment;
import com.example.yao12345.mvp.ui.view.ClearEditText;
import com.example.yao12345.mvp.ui.view.NoScrollViewPager;
import com.example.yao12345.mvp.ui.view.tablayout.FragmentAdapter;
import com.example.yao12345.mvp.ui.view.tablayout.WeTabLayout;
import com.example.yao12345.mvp.ui.view.tablayout.WeTabSelectedListener;
import com.example.yao12345.mvp.utils.WechatOperationUtil;
import com.example.yao12345.mvp.utils.assist.AssistUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class LoginActivity extends BaseActivity<LoginContact.presenter> implements LoginContact.view {
    /**
     * Starts the screen only when FastClick.isFastClick() returns true; otherwise the call does
     * nothing.
     */
    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            Intent starter = new Intent(context, LoginActivity.class);
            context.startActivity(starter);
        }
    }

    private FrameLayout fl_agree;
    private ImageView iv_agree;
    /**
     * Starts false, so login is refused with a toast until the user taps fl_agree; each tap flips
     * it.
     */
    private boolean isSelected;
    private TextView tv_tips, tv_login, tv_wx_login;

    private NoScrollViewPager mViewPager;
    private WeTabLayout mTabLayout;
    private LinearLayout ll_input_code, ll_pass_word;
    private ClearEditText ce_mobile, ce_code, ce_pass_word;
    private TextView tv_login_get_code;
    private View view1, view2;
    /**
     * The tab order fixes what mCurPosition means: 0 is SMS code login and 1 is password login.
     */
    private String[] mTitles = {"验证码登录", "密码登录"};
    /**
     * Starts at 0, so the screen opens in SMS code mode.
     */
    private int mCurPosition = 0;

    private IWXAPI api;

    @Override
    public LoginContact.presenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending countdown tick so it cannot touch this activity's views after
        // destruction.
        mHandler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        findView();
        initTabLayout();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected String getTitleText() {
        return "登录";
    }

    @Override
    protected void loadData() {

    }

    protected void findView() {
        fl_agree = findViewById(R.id.fl_agree);
        mViewPager = findViewById(R.id.mViewPager);
        mTabLayout = findViewById(R.id.mTabLayout);
        ce_mobile = findViewById(R.id.ce_mobile);
        tv_login_get_code = findViewById(R.id.tv_login_get_code);
        ll_input_code = findViewById(R.id.ll_input_code);
        ce_code = findViewById(R.id.ce_code);
        view1 = findViewById(R.id.view1);
        ll_pass_word = findViewById(R.id.ll_pass_word);
        ce_pass_word = findViewById(R.id.ce_pass_word);
        view2 = findViewById(R.id.view2);
        iv_agree = findViewById(R.id.iv_agree);
        tv_tips = findViewById(R.id.tv_tips);
        tv_login = findViewById(R.id.tv_login);
        tv_wx_login = findViewById(R.id.tv_wx_login);
        FiltersUtils.noInputSpaces(ce_mobile);

        // The tag is the countdown counter; 60 is its resting value, and runnable resets it to 60
        // when the count reaches 0.
        tv_login_get_code.setTag(60);
        tv_login_get_code.setOnClickListener(this);
        fl_agree.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        tv_wx_login.setOnClickListener(this);
    }

    private void initTabLayout() {
        // The pages are placeholders for the tab strip. The phone, code and password fields are
        // found on the activity itself, and updateUI shows or hides them.
        BaseFragment[] mFragments = new BaseFragment[mTitles.length];
        for (int i = 0; i < mTitles.length; i++) {
            mFragments[i] = new BaseNullFragment();
        }
        FragmentAdapter mAdapter = new FragmentAdapter<>(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        // The limit equals the page count (2), so neither placeholder page is destroyed while
        // switching tabs.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mTabLayout.attachToViewPager(mViewPager, mTitles);
        mTabLayout.setTabSelectedListener(new WeTabSelectedListener() {
            @Override
            public void onTabSelected(View v, int position) {
                mCurPosition = position;
                updateUI();
            }

            @Override
            public void onPreTabSelected(View v, int position) {

            }
        });
        // updateUI is called directly so the fields and tip text match mCurPosition from the
        // start, without waiting for a tab event.
        mTabLayout.setCurrentTab(mCurPosition);
        updateUI();
    }

    private void updateUI() {
        String text2;
        // Position 0 shows the code button, code row and first divider and hides the password row
        // and second divider; any other position does the reverse. Only the SMS-mode tip mentions
        // automatic registration of unknown numbers.
        if (mCurPosition == 0) {
            tv_login_get_code.setVisibility(View.VISIBLE);
            ll_input_code.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
            ll_pass_word.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            text2 = "未注册的手机号验证后将自动注册药12345账号且代表您已经同意";

        } else {
            tv_login_get_code.setVisibility(View.GONE);
            ll_input_code.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            ll_pass_word.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            text2 = "勾选则代表您已经同意";
        }
        // The tip is the mode's prefix, then the privacy link, "与", and the user agreement link.
        SpannableStringBuilder text = new SpannableStringBuilder()
                .append(text2)
                .append(AssistUtils.getPrivacyLink(mContext))
                .append("与")
                .append(AssistUtils.getUserLink(mContext));
        // LinkMovementMethod lets the link spans in the tip react to taps; without it they would
        // display but not respond.
        tv_tips.setMovementMethod(LinkMovementMethod.getInstance());
        tv_tips.setText(text);
    }

    private boolean isLocking = false;
    protected boolean clickable = true;
    /**
     * Created during construction, so it posts to that thread's looper; the countdown reposts
     * itself through it.
     */
    Handler mHandler = new Handler();

    /**
     * Same countdown as the bind screen: clickable turns false when the SMS is sent, and the button
     * unlocks about 61 s after the SMS succeeds.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            int count = (int) tv_login_get_code.getTag();
            if (count == 60) {
                clickable = false;
            }
            if (count > 0) {
                // The count is decremented before it is displayed, so the first tick shows 59 and
                // the last shows 0.
                tv_login_get_code.setTag(--count);
                tv_login_get_code.setText(getString(R.string.get_code_time, count));
                tv_login_get_code.setBackgroundResource(R.drawable.rectangle_gray04_no_line_radius_20dp);
                mHandler.postDelayed(runnable, 1000);
                tv_login_get_code.setTextColor(ContextCompat.getColor(mContext, R.color.fontContent2Color));
                isLocking = true;
            } else {
                // Reached on the tick after 0 is shown; it restores the idle label and colours,
                // resets the tag to 60 and releases the clickable lock.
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
    public void sendSmsSuccess(String text) {
        ToastUtil.showShort(getString(R.string.get_code_success));
        // The first tick runs one second later, reads tag 60 and keeps clickable false.
        clickable = false;
        mHandler.postDelayed(runnable, 1000);
        if (tv_login_get_code != null) {
            // The view stays clickable so taps reach onClick, where the clickable flag does the
            // blocking.
            tv_login_get_code.setClickable(true);
        }
    }

    @Override
    public void wxLoginInfoSuccess(UserModel userModel) {
        // A non-empty token means the WeChat account already belongs to a user. Otherwise its
        // union id goes to BindMobileActivity so a phone number can be linked, and this screen
        // stays open.
        if (ObjectUtils.isNotEmpty(userModel.getToken())) {
            loginAfterSuccess(userModel);
        } else {
            BindMobileActivity.start(mContext, userModel.getUnion_id());
        }
    }

    @Override
    public void loginSuccess(UserModel userModel) {
        loginAfterSuccess(userModel);
    }

    private void loginAfterSuccess(UserModel userModel) {
        // The token is stored before the profile request is queued, so getUserInfo always runs
        // after it is saved.
        UserServiceUtil.setToken(userModel.getToken());
        // Posting to tv_login defers the request to the view's message queue, after the current
        // callback returns.
        tv_login.post(new Runnable() {
            @Override
            public void run() {
                presenter.getUserInfo();
            }
        });
    }

    @Override
    public void getUserInfoSuccess(UserModel userModel) {
        // The user is saved before the broadcast and before MainActivity starts, so it is already
        // stored when those run.
        UserServiceUtil.setUser(userModel);

        //log in success
        Intent intent = new Intent("login_success");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

        // 进入MainActivity
        MainActivity.start(mContext);
        // Finishing after starting MainActivity removes the login screen from the back stack.
        finish();
    }

    @Override
    public void unLogin() {

    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // "wechat_empower_error" dismisses the loading dialog opened by the WeChat button,
                // since no login call follows it.
                switch (intent.getAction()) {
                    case "wechat_login":
                        if (intent != null) {
                            String code = intent.getStringExtra("code");
                            // Only the authorization code is passed on; the phone and password
                            // fields play no part in WeChat login.
                            presenter.wechatLogin(code);
                        }
                        break;
                    case "wechat_empower_error":
                        dismissLoadingDialog();
                        T.showShort("微信登录失败");
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        // Each action added here needs a matching case in the receiver, or it is received and
        // ignored.
        intentFilter.addAction("wechat_login");
        intentFilter.addAction("wechat_empower_error");
        return intentFilter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_get_code:
                // An SMS is requested only when the click check passes and no countdown is
                // running. The number must be exactly 11 characters without trimming, so a
                // trailing space gives length 12 and the error toast; "login" is the purpose
                // passed to the presenter.
                if (FastClick.isFastInNetworkClick() && clickable) {
                    if (!TextUtils.isEmpty(ce_mobile.getText().toString()) && ce_mobile.getText().toString().length() == 11) {
                        presenter.sendSms(ce_mobile.getText().toString(), "login");
                    } else {
                        T.showShort(getString(R.string.notice_input_phone_eorr));
                    }
                }
                break;
            case R.id.fl_agree:
                isSelected = !isSelected;
                if (isSelected) {
                    // The image mirrors isSelected: select_button when agreed, select_button_gray
                    // when not.
                    iv_agree.setBackgroundResource(R.mipmap.select_button);
                } else {
                    iv_agree.setBackgroundResource(R.mipmap.select_button_gray);
                }
                break;
            case R.id.tv_login:
                String mobile = ce_mobile.getText().toString().trim();
                String code = ce_code.getText().toString().trim();
                String passWord = ce_pass_word.getText().toString().trim();
                // The checks run in order (agreement, mobile, then the active tab's field), and
                // the first failure shows a toast and stops. Both code and password are read, but
                // only the one for the active tab is checked and sent, so text left in the hidden
                // field is ignored.
                if (!isSelected) {
                    ToastUtil.showShort("请勾选协议");
                    return;
                }

                if (ObjectUtils.isEmpty(mobile)) {
                    ToastUtil.showShort("请输入手机号码");
                    return;
                }

                if (mCurPosition == 0) {
                    if (ObjectUtils.isEmpty(code)) {
                        ToastUtil.showShort("请输入验证码");
                        return;
                    }
                    presenter.loginBySms(mobile, code);
                } else {
                    if (ObjectUtils.isEmpty(passWord)) {
                        ToastUtil.showShort("请输入密码");
                        return;
                    }
                    presenter.loginByPassword(mobile, passWord);
                }
                break;
            case R.id.tv_wx_login:
                // The loading dialog is shown before the request; this class dismisses it only on
                // a "wechat_empower_error" broadcast.
                if (WechatOperationUtil.isWeixinAvilible()) {
                    showLoadingDialog();
                    sendWeChat();
                } else {
                    T.showShort("您还没有安装微信，请先安装微信");
                }
                break;
        }
    }

    /**
     * 发送微信
     */
    private void sendWeChat() {
        // The API object is created on the first WeChat login tap and reused afterwards.
        if (api == null) {   //填上自己的APPID
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        }
        // send oauth request
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state marks this as a login request, distinct from the "wechat_sdk_bind" state the
        // bind screen sends.
        req.state = "wechat_sdk_login";
        api.sendReq(req);
    }
}
