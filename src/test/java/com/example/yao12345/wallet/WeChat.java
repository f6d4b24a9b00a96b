package com.example.yao12345.wallet;

import android.content.Intent;
import android.os.Bundle;

import com.example.yao12345.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays WeChat's part after a payment (WeChat is not on the test host): hands a pay result to the
 * app's WXPayEntryActivity in the intent extras the SDK's handleIntent reads, built with the SDK's own
 * toBundle and checksum. Only tests use this.
 */
final class WeChat {
    private static final String WECHAT = "com.tencent.mm";

    private WeChat() {
    }

    /** Delivers a pay result (0 paid, -1 failed, -2 cancelled) for this prepay id. */
    static void deliverPayResult(String prepayId, int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = prepayId;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtras(extras)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT)
                .putExtra(ConstantsAPI.APP_PACKAGE, WECHAT)
                .putExtra(ConstantsAPI.CHECK_SUM, a.a(null, Build.SDK_INT, WECHAT));
        Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
    }
}
