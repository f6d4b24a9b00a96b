package com.example.yao12345.merchant;

import android.widget.PopupWindow;

import com.example.yao12345.R;
import com.example.yao12345.search.AreaTest;
import com.example.yao12345.search.Go;
import com.example.yao12345.mvp.ui.activity.merchant.MerChantGoodsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 45: sharing a shop. The card is built from the shop and its logo (fetched from the server) and
 * handed to the served WeChat SDK. WeChat is the host and is absent: the request reaches the SDK, which
 * then refuses it.
 */
@Config(qualifiers = "w411dp-h2000dp")
public class ShareTest extends AreaTest {

    private static PopupWindow shareWindow(MerChantGoodsActivity shop) {
        shop.findViewById(R.id.iv_more).performClick();
        Go.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void shopCardIsHandedToWeChat() {
        MerChantGoodsActivity shop = MerchantTest.shop("1");
        Go.shown(shop.findViewById(R.id.tv_merchant_name), "华康医药");

        PopupWindow share = shareWindow(shop);
        share.getContentView().findViewById(R.id.ll_share_wechat).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.contains("sendReq failed for wechat app signature check failed")));
    }
}
