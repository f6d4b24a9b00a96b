package com.example.yao12345.merchant;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.widget.PopupWindow;

import com.example.yao12345.R;
import com.example.yao12345.search.AreaTest;
import com.example.yao12345.search.Go;
import com.example.yao12345.mvp.ui.activity.merchant.MerChantGoodsActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 45: sharing a shop. The card is built from the shop and its logo (fetched from the server) and
 * handed to the served WeChat SDK. WeChat is the host and is absent: the SDK then refuses; with a
 * WeChat package present (its signing certificate as the SDK checks it), the SDK starts WeChat's entry
 * screen with the request, which is read back here.
 */
@Config(qualifiers = "w411dp-h2000dp")
public class ShareTest extends AreaTest {

    /**
     * Puts a package "com.tencent.mm" on the device, signed as the SDK expects WeChat to be and declaring
     * the open-SDK version of the SDK served here.
     */
    private static void installWeChat() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = IWXAPI.class.getResourceAsStream("WXApiImplComm.class")) {
            in.transferTo(bytes);
        }
        Matcher cert = Pattern.compile("308202eb[0-9a-f]{200,}").matcher(new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1));
        assertTrue(cert.find());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature(cert.group())};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.SDK_INT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    private static PopupWindow shareWindow(MerChantGoodsActivity shop) {
        shop.findViewById(R.id.iv_more).performClick();
        Go.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static SendMessageToWX.Req sentToWeChat() {
        Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(toWeChat.getExtras());
        return req;
    }

    @Test
    public void shopCardIsHandedToWeChat() throws Exception {
        MerChantGoodsActivity shop = MerchantTest.shop("1");
        Go.shown(shop.findViewById(R.id.tv_merchant_name), "华康医药");

        PopupWindow share = shareWindow(shop);
        share.getContentView().findViewById(R.id.ll_share_wechat).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.contains("sendReq failed for wechat app signature check failed")));

        installWeChat();
        share.getContentView().findViewById(R.id.ll_share_wechat).performClick();
        SendMessageToWX.Req card = sentToWeChat();
        assertEquals(SendMessageToWX.Req.WXSceneSession, card.scene);
        WXMiniProgramObject mini = (WXMiniProgramObject) card.message.mediaObject;
        assertEquals("/pages/aboutGoods/sellerHome/index?id=1", mini.webpageUrl);
        assertTrue(mini.path, mini.path.startsWith("/pages/aboutGoods/sellerHome/index") && mini.path.endsWith("?id=1"));
        assertTrue(mini.userName, mini.userName.startsWith("YOUR_WX_MINI_PROGRAM_ORIGINAL_ID"));
        assertEquals("华康医药", card.message.title);
        assertEquals("华康医药公告", card.message.description);
        // the thumb is the shop's logo fetched from the server, laid on a 5:4 card (the app's own logo
        // would give a smaller one)
        java.awt.image.BufferedImage thumb = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(card.message.thumbData));
        assertEquals(300, thumb.getWidth());
        assertEquals(240, thumb.getHeight());

        share.getContentView().findViewById(R.id.ll_share_wechat_circle).performClick();
        SendMessageToWX.Req moments = sentToWeChat();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
        assertEquals("/pages/aboutGoods/sellerHome/index?id=1", ((WXWebpageObject) moments.message.mediaObject).webpageUrl);
        assertEquals("华康医药", moments.message.title);
    }
}
