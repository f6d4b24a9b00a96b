package com.example.yao12345.cart;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.example.yao12345.TestServer;
import com.example.yao12345.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays WeChat, the host that is absent here (tests only): answers a payment with a PayResp sent the way the SDK's
 * own MMessageActV2 sends a message between apps, to the app's WXPayEntryActivity, whose SDK handleIntent reads it.
 */
final class WeChat {
    private WeChat() {
    }

    /** WeChat's answer to the prepay {@code prepayId}: errCode 0 paid, -1 failed, -2 cancelled by the person. */
    static void answer(String prepayId, int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = prepayId;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Intent delivered = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(WXPayEntryActivity.class, delivered).setup();
        TestServer.waitUntil(() -> true);
    }
}
