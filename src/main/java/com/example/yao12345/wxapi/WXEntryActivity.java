/*
 * Receives WeChat SDK callbacks for mini-program launches, login or bind authorization, and
 * message sharing. It turns each successful result into a local broadcast or, for mini programs,
 * possibly a MainActivity start. Each intent, whether from onCreate or onNewIntent, goes to
 * api.handleIntent, which calls onReq or onResp with this activity as the handler. onResp branches
 * first on the error code and then on the command type. It sends "wechat_empower_error" for any
 * non-OK code and finishes the activity in every case.
 */
package com.example.yao12345.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbetix.public_library.mvp.data.common.Contants;
import com.example.mvplibrary.utils.debug_util.L;
import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    private Context mContext;
    public static final String WECHAT_SDK_LOGIN = "wechat_sdk_login";
    public static final String WECHAT_SDK_BIND = "wechat_sdk_bind";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // handleIntent may call back onResp synchronously, which needs mContext
        mContext = this;
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_error);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Only show-message requests are handled here, and only their extInfo is logged.
        if (baseReq.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX && baseReq instanceof ShowMessageFromWX.Req) {
            ShowMessageFromWX.Req wxReq = (ShowMessageFromWX.Req) baseReq;
            // 微信请求App提供内容， 需要app提供详细内容
            L.d("extInfo=======" + wxReq.message.messageExt);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A reused instance receives later WeChat callbacks here; setIntent comes first so that
        // onResp reads the extras of this intent and not the old one.
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 获取到 code
        SendAuth.Resp authResp = new SendAuth.Resp(getIntent().getExtras());
        // authResp is built from the current intent's extras rather than cast from baseResp, and
        // it supplies code and state. The code is logged for every response but is forwarded only
        // by the COMMAND_SENDAUTH branch.
        String code = authResp.code;
        L.i("微信授权返回：code=" + code + " baseRespErrCode=" + baseResp.errCode + " baseRespType=" + baseResp.getType());

        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                switch (baseResp.getType()) {
                    case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
                        WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
                        L.i(String.format("openid=%s\nextMsg=%s\nerrStr=%s", launchMiniProgramResp.openId, launchMiniProgramResp.extMsg, launchMiniProgramResp.errStr));

                        // Contants.isPayCompleted decides the follow-up: false starts
                        // MainActivity, and true broadcasts "pay_complete_lottery_activity". The
                        // flag is then reset to false, so only one launch response consumes it.
                        if (!Contants.isPayCompleted) {
                            MainActivity.start(this);
                        } else {
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("pay_complete_lottery_activity"));
                        }
                        Contants.isPayCompleted = false;
                        break;
                    // The state sent with the auth request tells login apart from bind; any other
                    // state broadcasts nothing, though the activity still finishes.
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        // 判断当前的 state 是登录，还是绑定。
                        if (TextUtils.equals(authResp.state, WECHAT_SDK_LOGIN)) {
                            Intent intent = new Intent("wechat_login");
                            intent.putExtra("code", code);
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                        } else if (TextUtils.equals(authResp.state, WECHAT_SDK_BIND)) {
                            Intent intent = new Intent("wechat_bind");
                            intent.putExtra("code", code);
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                        }
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        // 微信分享成功
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("wechat_share_success"));
                        break;
                }

                break;
            // Denied authorization and every other non-OK code, including a user cancel, share the
            // same error broadcast.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            default:
                sendError(baseResp);
                break;
        }

        // Finishes after every response, handled or not, so the activity does not remain once the
        // result has been relayed.
        finish();
    }

    /**
     * 发送微信授权失败消息
     */
    private void sendError(BaseResp baseResp) {
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("wechat_empower_error"));
    }

}
