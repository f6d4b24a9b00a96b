/*
 * Shows the account security screen. The bound mobile number and WeChat nickname are read from the
 * stored user when the view is built. Taps lead to the change-mobile, change-password, or
 * bind/unbind-WeChat screens. Those screens report changes back through broadcasts that update the
 * labels in place, so the page never reloads. No presenter is used.
 */
package com.example.yao12345.mvp.ui.activity.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;

public class AccountSafeIndexActivity extends BaseActivity {
    /**
     * Starts the screen only when FastClick.isFastClick() returns true; otherwise the call does
     * nothing.
     */
    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            Intent starter = new Intent(context, AccountSafeIndexActivity.class);
            context.startActivity(starter);
        }
    }

    private LinearLayout ll_mobile;
    private TextView tv_mobile;

    private LinearLayout ll_pass_word;
    private TextView tv_pass_word;


    private LinearLayout ll_wx_nick_name;
    private TextView tv_wx_nick_name;

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // Each action's "value" extra becomes the new label text. "modify_pass_word" is accepted
        // but changes nothing shown. "wechat_unbind" clears the nickname instead of reading the
        // extra.
        BroadcastReceiver  broadcastReceiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String value = intent.getStringExtra("value");
                String action = intent.getAction();
                switch (action) {
                    case "modify_mobile":
                        tv_mobile.setText(value);
                        break;
                    case "modify_pass_word":

                        break;
                    case "wechat_bind_update":
                        tv_wx_nick_name.setText(value);
                        break;
                    case "wechat_unbind":
                        tv_wx_nick_name.setText("");
                        break;

                    default:
                        break;
                }
            }
        };
        return broadcastReceiver;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        // Only the actions added here reach the receiver above. A new case in the switch also
        // needs its action added to this filter.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("modify_mobile");
        myIntentFilter.addAction("modify_pass_word");
        myIntentFilter.addAction("wechat_bind_update");
        myIntentFilter.addAction("wechat_unbind");
        return myIntentFilter;
    }

    @Override
    public BasePresenter initPresenter() {
        // The page makes no requests, so no presenter is created.
        return null;
    }

    @Override
    public void unLogin() {

    }


    @Override
    protected void initView() {


        ll_mobile = findViewById(R.id.ll_mobile);
        tv_mobile = findViewById(R.id.tv_mobile);

        ll_pass_word = findViewById(R.id.ll_pass_word);
        tv_pass_word = findViewById(R.id.tv_pass_word);

        ll_wx_nick_name = findViewById(R.id.ll_wx_nick_name);
        tv_wx_nick_name = findViewById(R.id.tv_wx_nick_name);

        ll_mobile.setOnClickListener(this);
        ll_pass_word.setOnClickListener(this);
        ll_wx_nick_name.setOnClickListener(this);
        // These are the initial values from the stored user. Later changes arrive only through the
        // receiver.
        tv_mobile.setText(UserServiceUtil.getUser().getHandset());
        tv_wx_nick_name.setText(UserServiceUtil.getUser().getWx_nickname());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_mobile) {
            ModifyMobileActivity.start(mContext);
        } else if (id == R.id.ll_pass_word) {
            ModifyPassWordActivity.start(mContext);
        } else if (id == R.id.ll_wx_nick_name) {
            // Only the exact string "0" opens the bind screen. Any other value, such as "1" or
            // null, opens the unbind screen.
            if ("0".equals(UserServiceUtil.getUser().getIs_bundle_wx())) {
                BindWeChatActivity.start(mContext);
            } else {
                UnBindWeChatActivity.start(mContext);
            }
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_account_safe_index;
    }
    @Override
    protected String getTitleText() {
        return "账户安全";
    }
}
