/*
 * Receives WeChat payment results and rebroadcasts them locally: errCode 0 becomes
 * "wechat_pay_success", -1 becomes "wechat_pay_fail" and -2 becomes "wechat_pay_cancel". Intents
 * arriving in onCreate or onNewIntent pass through wxApi.handleIntent, which calls onResp with
 * this activity as the handler.
 */
package com.example.yao12345.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.mvplibrary.utils.debug_util.L;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest WeChat callback when the activity is
        // reused.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        L.i("onPayFinish, errCode = " + baseResp.errCode);
        // Responses of other types, and pay codes other than 0, -1 and -2, broadcast nothing, but
        // the activity still finishes below.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                case 0:
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("wechat_pay_success"));
                    break;
                case -1:
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("wechat_pay_fail"));
                    break;
                case -2:
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("wechat_pay_cancel"));
                    break;
            }
        }

        finish();
    }
}
