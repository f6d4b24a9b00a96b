/*
 * Shares a web page link to WeChat. It wraps the URL, title and description in a media message,
 * attaches the given bitmap scaled to a WX_THUMB_SIZE square and converted to bytes, and sends it
 * through a newly created API handle.
 */
package com.example.yao12345.mvp.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享工具类
 */
public class WechatShareUtil {

    public static void shareWebPage(Activity act, String weburl, String title, String desc, Bitmap bm, int flag) {
        String appId = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(act, appId);

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = weburl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;

        // Scales to 120x120 whatever the source aspect ratio is, so a non-square image is
        // stretched.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bm, WXUtil.WX_THUMB_SIZE, WXUtil.WX_THUMB_SIZE, true);

        msg.thumbData = PicUtils.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = WXUtil.buildTransaction("webpage");
        req.message = msg;
        // A flag of 1 targets a chat session; any other value, for example 0 or 2, targets the
        // timeline.
        if (1 == flag) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        req.userOpenId = appId;
        api.sendReq(req);
    }
}
