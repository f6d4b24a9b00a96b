/*
 * Checks every url_type from 1 to 26 by calling
 * ClickAdvertisementHandlePresenter.clickAdvertisementHandle directly with ads built from
 * key/value pairs, then asserting where each one lands. The outcomes are a toast only, a tab of
 * MainActivity, a named activity with its content or intent extras checked, or, for 26, only a
 * debug log. The fields main and presenter are set at the top of the single test and read by tap,
 * so tap works only after both are assigned.
 */
package com.example.yao12345.home;

import android.app.Activity;
import android.util.Log;

import com.example.yao12345.AppTest;
import com.example.yao12345.R;
import com.example.yao12345.Ui;
import com.example.yao12345.mvp.presenter.presenter.ClickAdvertisementHandlePresenter;
import com.example.yao12345.mvp.ui.activity.auth.AuthCreateActivity;
import com.example.yao12345.mvp.ui.activity.auth.AuthInfoActivity;
import com.example.yao12345.mvp.ui.activity.coupon.CouponMainActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsDetailActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsMerchantActivityGActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsMerchantCommonLActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsPlatformActivityGActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsPlatformCommonLActivity;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.merchant.AllMerchantActivity;
import com.example.yao12345.mvp.ui.activity.merchant.MerChantGoodsActivity;
import com.example.yao12345.mvp.ui.activity.mine.PlatformQualificationActivity;
import com.example.yao12345.mvp.ui.activity.my.AboutActivity;
import com.example.yao12345.mvp.ui.activity.my.MyAuthActivity;
import com.example.yao12345.mvp.ui.activity.my.MyWalletActivity;
import com.example.yao12345.mvp.ui.activity.order.AfterSaleOrderDetailActivity;
import com.example.yao12345.mvp.ui.activity.order.LogisticsDetailsActivity;
import com.example.yao12345.mvp.ui.activity.order.OrderDetailActivity;
import com.example.yao12345.mvp.ui.activity.other.RegistrationProtocolActivity;
import com.example.yao12345.mvp.ui.activity.search.SearchResultActivity;
import com.example.yao12345.mvp.ui.activity.sign.SignIndexActivity;
import com.example.yao12345.mvp.ui.fragment.CateFragment;
import com.example.yao12345.mvp.ui.fragment.HomeFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 28: an ad, banner or message routes by its url_type through ClickAdvertisementHandlePresenter. */
public class AdJumpTest extends AppTest {
    /**
     * Set by the test before any tap; every ad is handled with this activity, and each follow
     * starts from it.
     */
    private MainActivity main;
    private ClickAdvertisementHandlePresenter presenter;

    /**
     * Builds the ad with url_type first and then the given pairs, hands it to the presenter, and
     * returns the activity that was started. For example, tap(X, "12", "shop_id", "101") yields
     * the pairs url_type=12 and shop_id=101.
     */
    private <T extends Activity> T tap(Class<T> screen, String urlType, String... fields) {
        Ui.pastFastClick();
        String[] kv = new String[fields.length + 2];
        kv[0] = "url_type";
        kv[1] = urlType;
        // fields must come in key/value pairs: Steps.ad loops while i + 1 < length, so a trailing
        // key with no value is dropped.
        System.arraycopy(fields, 0, kv, 2, fields.length);
        presenter.clickAdvertisementHandle(main, Steps.ad(kv));
        return Ui.follow(main, screen);
    }

    @Test
    public void everyUrlTypeOpensTheScreenItNames() {
        loginAs("13800000001");
        main = Steps.startToMain();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_home);
        // Waiting for the zone block text means the home fragment has its view and data before the
        // presenter is built on it.
        Steps.shown(home.getView(), "限时特价");
        presenter = new ClickAdvertisementHandlePresenter(home);
        // A real order number of this user, needed by types 13 and 25.
        JsonObject order = SERVER.orders("13800000001").get(0);
        String orderNumber = order.get("order_number").getAsString();

        presenter.clickAdvertisementHandle(main, Steps.ad("url_type", "1", "prompt", "端午期间正常发货"));
        assertEquals("端午期间正常发货", ShadowToast.getTextOfLatestToast());
        // Type 1 only toasts its prompt; no activity has been started.
        assertEquals(null, shadowOf(main).peekNextStartedActivity());

        // Type 2 stays in MainActivity and shows the home fragment; type 5 below does the same for
        // the category fragment.
        MainActivity homeTab = tap(MainActivity.class, "2");
        assertTrue(homeTab.getSupportFragmentManager().findFragmentById(R.id.fragment_home).isVisible());
        Steps.shown(tap(GoodsPlatformCommonLActivity.class, "3", "sys_zone_id", "1", "sys_zone_name", "品牌专区",
                "sys_zone_type", "1"), "连花清瘟胶囊");
        Steps.shown(tap(GoodsPlatformActivityGActivity.class, "4", "sys_zone_id", "2", "sys_zone_name", "限时特价",
                "sys_zone_type", "2"), "蒙脱石散");
        MainActivity cateTab = tap(MainActivity.class, "5");
        assertTrue(((CateFragment) cateTab.getSupportFragmentManager().findFragmentById(R.id.fragment_cate)).isVisible());
        tap(SignIndexActivity.class, "6");
        // Types 7 and 8 open the same screen and differ only in show_index, 0 and 1; a result of
        // -1 would mean the extra is missing.
        assertEquals(0, tap(CouponMainActivity.class, "7").getIntent().getIntExtra("show_index", -1));
        assertEquals(1, tap(CouponMainActivity.class, "8").getIntent().getIntExtra("show_index", -1));
        tap(MyWalletActivity.class, "9");
        tap(MyAuthActivity.class, "10");
        tap(AuthCreateActivity.class, "11");
        tap(AuthInfoActivity.class, "12", "shop_id", "101");
        tap(OrderDetailActivity.class, "13", "order_number", orderNumber);
        tap(AfterSaleOrderDetailActivity.class, "14", "return_number", "TH0001");
        tap(PlatformQualificationActivity.class, "15");
        tap(AboutActivity.class, "16");
        // Types 17 and 18 share RegistrationProtocolActivity and are told apart by the text it
        // shows.
        Steps.shown(tap(RegistrationProtocolActivity.class, "17"), "隐私政策");
        Steps.shown(tap(RegistrationProtocolActivity.class, "18"), "服务协议");
        tap(AllMerchantActivity.class, "19");
        tap(MerChantGoodsActivity.class, "20", "company_id", "1");
        Steps.shown(tap(GoodsMerchantCommonLActivity.class, "21", "company_id", "1", "company_zone_id", "31",
                "company_zone_name", "热销专区", "company_zone_type", "1"), "感冒灵颗粒");
        Steps.shown(tap(GoodsMerchantActivityGActivity.class, "22", "company_id", "1", "company_zone_id", "32",
                "company_zone_name", "特价专区", "company_zone_type", "2"), "蒙脱石散");
        tap(SearchResultActivity.class, "23", "search", "感冒");
        // The product_id field is carried into the intent as the string extra id.
        assertEquals("1001", tap(GoodsDetailActivity.class, "24", "product_id", "1001").getIntent().getStringExtra("id"));
        tap(LogisticsDetailsActivity.class, "25", "order_number", orderNumber);

        // 26 asks WeChat for its customer-service chat (no WeChat here, so nothing opens in the app)
        presenter.clickAdvertisementHandle(main, Steps.ad("url_type", "26", "wx_shop_id", "ww01", "wx_kf_id_url", "https://kf.example/1"));
        // The only trace of type 26 is a DEBUG entry under the WXAppSupportAPI tag in the log
        // Robolectric collects.
        assertTrue(ShadowLog.getLogsForTag("WXAppSupportAPI").stream().anyMatch(l -> l.type == Log.DEBUG));
        assertEquals(null, shadowOf(main).peekNextStartedActivity());
    }
}
