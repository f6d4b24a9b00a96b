/*
 * These Robolectric tests drive the merchant screens against the test server (SERVER, from
 * AreaTest): the all-merchants list, a shop's header, notice and coupons, its three tabs, in-shop
 * search, and refusal cases. The shop screen is entered in one of two ways: by a tap from the
 * all-merchants list, or by calling MerChantGoodsActivity.start. In both cases the activity's own
 * start is captured as an Intent, and open() builds the real activity from it. tab() then reaches
 * a tab's content through the fragment manager rather than through view ids. Results that arrive
 * after a network round trip are checked with Go.until, whose condition reads either the UI or the
 * server's records.
 */
package com.example.yao12345.merchant;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.example.yao12345.R;
import com.example.yao12345.Ui;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.merchant.AllMerchantActivity;
import com.example.yao12345.mvp.ui.activity.merchant.MerChantGoodsActivity;
import com.example.yao12345.mvp.ui.activity.search.SearchMerchantIndexActivity;
import com.example.yao12345.mvp.ui.activity.search.SearchMerchantProductListActivity;
import com.example.yao12345.mvp.ui.fragment.HomeFragment;
import com.example.yao12345.mvp.ui.fragment.merchant.MerchantCertificationFragment;
import com.example.yao12345.mvp.ui.fragment.merchant.MerchantGoodsFragment;
import com.example.yao12345.mvp.ui.fragment.merchant.MerchantIndexFragment;
import com.example.yao12345.search.AreaTest;
import com.example.yao12345.search.Go;
import com.google.gson.JsonElement;
import com.welbetix.public_library.mvp.ui.activity.PreviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 39-44: all merchants, a merchant's shop with its three tabs, and searching inside it. */
@Config(qualifiers = "w411dp-h2000dp")
public class MerchantTest extends AreaTest {

    /** Opens a shop the way the app's lists and banners do. */
    static MerChantGoodsActivity shop(String companyId) {
        // Ui.pastFastClick is called before this start, as the tests also do before taps that open
        // a screen.
        Ui.pastFastClick();
        // Starting from the application context records the Intent on the application's shadow,
        // which is where the next line reads it back.
        MerChantGoodsActivity.start(RuntimeEnvironment.getApplication(), companyId);
        // getNextStartedActivity removes the Intent from the recorded queue, so each call to
        // shop() consumes exactly the start it made.
        return open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    static MerChantGoodsActivity open(Intent started) {
        // Checking the target class first makes a start that went to another screen fail here,
        // instead of building the shop from that screen's Intent.
        assertEquals(MerChantGoodsActivity.class.getName(), started.getComponent().getClassName());
        // setup() runs the activity through create, start, resume and visible, so its views and
        // fragments exist once this returns.
        return Robolectric.buildActivity(MerChantGoodsActivity.class, started).setup().get();
    }

    /**
     * Scans only the fragments currently added to the shop and returns the view of the first one
     * of the given type; if there is none, the AssertionError fails the test with the fragment's
     * class name.
     */
    static View tab(MerChantGoodsActivity shop, Class<? extends Fragment> type) {
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Opens the main screen, waits until the home fragment has inflated iv_1, taps it, and returns
     * the AllMerchantActivity that the tap started.
     */
    private static AllMerchantActivity allMerchants() {
        MainActivity main = Go.main();
        View home = ((HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_home)).getView();
        Go.until(() -> home.findViewById(R.id.iv_1) != null);
        Go.tap(home.findViewById(R.id.iv_1));
        return Ui.follow(main, AllMerchantActivity.class);
    }

    /**
     * Reads this phone's claimed coupons from the server and compares each coupons_id as a string;
     * returns false when the list is empty or has no match.
     */
    private static boolean claimed(String phone, String couponId) {
        for (JsonElement c : SERVER.claimedCoupons(phone)) {
            if (couponId.equals(c.getAsJsonObject().get("coupons_id").getAsString())) return true;
        }
        return false;
    }

    @Test
    public void allMerchantsFromTheHomeRecommendation() {
        AllMerchantActivity all = allMerchants();
        View list = all.findViewById(R.id.rv_base_recycler);
        // Each count is checked inside the row found by the shop's name, so the two counts (4 and
        // 3) cannot be confused between shops.
        assertNotNull(Go.shown(Go.row(list, "华康医药"), "在售商品：4"));
        assertNotNull(Go.shown(Go.row(list, "仁和药业"), "在售商品：3"));
        assertNotNull(Ui.findText(Go.row(list, "仁和药业"), "电子血压计U10K"));
    }

    @Test
    public void shopShowsItsInfoNoticeAndGivesCoupons() {
        // A newly registered user is used so that the coupon claims checked below start from that
        // user alone.
        String phone = Go.newUser(SERVER);
        loginAs(phone);
        AllMerchantActivity all = allMerchants();
        Go.tap(Go.row(all.findViewById(R.id.rv_base_recycler), "华康医药"));
        // The tap started the shop from the list activity, so the started Intent is read from that
        // activity's shadow and not from the application's.
        MerChantGoodsActivity shop = open(shadowOf(all).getNextStartedActivity());
        Go.shown(shop.findViewById(R.id.tv_merchant_name), "华康医药");
        Go.shown(shop, "公告： 华康医药公告");
        Go.shown(shop.findViewById(R.id.rv_coupon), "满50元可用");

        // Tapping the notice opens a dialog with the full notice text; it is closed before the
        // coupon dialog is opened.
        shop.findViewById(R.id.ll_notice).performClick();
        assertNotNull(Go.shown(Ui.shownDialog(shop).getWindow().getDecorView(), "全场满100元包邮，下午4点前下单当天发货。"));
        Ui.shownDialog(shop).findViewById(R.id.iv_close).performClick();

        shop.findViewById(R.id.ll_more).performClick();
        View coupons = Ui.shownDialog(shop).findViewById(R.id.rc_coupon_dialog);
        Go.row(coupons, "华康满50减5").findViewById(R.id.ll_take).performClick();
        // Both the server record for coupon 511 and the success toast must be present before the
        // test continues.
        Go.until(() -> claimed(phone, "511") && "领取优惠券成功".equals(ShadowToast.getTextOfLatestToast()));
        // Taking one coupon must not claim the other: 512 is still unclaimed here.
        assertTrue(!claimed(phone, "512"));
        // One-tap claiming takes the rest (512), after which the button is gone from the dialog.
        Go.shown(coupons, "一键领取").performClick();
        Go.until(() -> claimed(phone, "512"));
        Go.until(() -> Ui.findText(coupons, "一键领取") == null);
    }

    @Test
    public void homeTabShowsZonesAndRecommendedGoods() {
        MerChantGoodsActivity shop = shop("1");
        // Advances the main looper by one second so that work posted with a delay has run before
        // the home tab is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View home = tab(shop, MerchantIndexFragment.class);
        Go.shown(home, "热销专区");
        assertEquals(View.VISIBLE, home.findViewById(R.id.banner).getVisibility());
        Go.shown(home, "特价专区");
        Go.shown(home, "健胃消食片");
        // This product belongs to shop 2 (see the search test), so it must be absent from shop 1's
        // home tab.
        assertNull(Ui.findText(home, "布洛芬缓释胶囊"));
    }

    @Test
    public void allGoodsTabListsGoodsBySortKey() {
        MerChantGoodsActivity shop = shop("1");
        // The tab is switched by clicking its title text in mTabLayout.
        Go.shown(shop.findViewById(R.id.mTabLayout), "全部商品").performClick();
        View goods = tab(shop, MerchantGoodsFragment.class);
        View right = goods.findViewById(R.id.rv_base_recycler);
        Go.shown(right, "连花清瘟胶囊");
        Go.shown(right, "感冒灵颗粒");
        assertNull(Ui.findText(right, "蒙脱石散"));

        // Choosing a category in the left list reloads the right list; the old item is awaited
        // with Go.until, because it can remain until the new rows arrive.
        Go.row(goods.findViewById(R.id.rv_left), "肠胃用药").performClick();
        Go.shown(right, "蒙脱石散");
        Go.shown(right, "健胃消食片");
        Go.until(() -> Ui.findText(right, "连花清瘟胶囊") == null);
    }

    @Test
    public void qualificationTabShowsLicencesPhonesAndIntro() {
        MerChantGoodsActivity shop = shop("1");
        Go.shown(shop.findViewById(R.id.mTabLayout), "资质/配送").performClick();
        View info = tab(shop, MerchantCertificationFragment.class);
        Go.shown(info, "正品保障");
        WebView intro = info.findViewById(R.id.webview);
        // The introduction is loaded as HTML data, and the shadow keeps the last
        // loadDataWithBaseURL call for checking.
        assertTrue(shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("浙江华康医药有限公司"));

        info.findViewById(R.id.iv_phone).performClick();
        // Choosing a number in the phone dialog must start an ACTION_DIAL whose data is that
        // number as a tel: URI.
        Go.row(Ui.shownDialog(shop).findViewById(R.id.recyclerview), "拨号 0571-88880001").performClick();
        Intent dial = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-88880001", dial.getDataString());

        info.findViewById(R.id.ll_look_up).performClick();
        View licences = Ui.shownDialog(shop).findViewById(R.id.rc_certification_dialog);
        // The licence dialog must show two items; tapping the second must open PreviewActivity
        // with both images in its "list" extra.
        Go.until(() -> ((android.view.ViewGroup) licences).getChildCount() == 2);
        Go.tap(((android.view.ViewGroup) licences).getChildAt(1));
        Intent preview = shadowOf(shop).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(2, ((List<?>) preview.getSerializableExtra("list")).size());
    }

    @Test
    public void searchInsideAMerchantListsOnlyItsGoods() {
        Go.main();
        MerChantGoodsActivity shop = shop("2");
        Go.tap(shop.findViewById(R.id.ll_search));
        SearchMerchantIndexActivity page = Ui.follow(shop, SearchMerchantIndexActivity.class);
        Go.shown(page.findViewById(R.id.mRecyclerViewHot), "布洛芬");
        Go.search(page.findViewById(R.id.et_text_input), "胶囊");
        SearchMerchantProductListActivity list = Ui.follow(page, SearchMerchantProductListActivity.class);
        Go.shown(list.findViewById(R.id.rv_base_recycler), "布洛芬缓释胶囊");
        assertNull(Ui.findText(list.findViewById(R.id.rv_base_recycler), "连花清瘟胶囊"));
        // The search word must appear in the index page's history list after the search.
        Go.shown(page.findViewById(R.id.mRecyclerViewHistory), "胶囊");
    }

    @Test
    public void unknownShopIsRefusedAndCouponsNeedALogin() {
        // An unknown company id is refused with a toast.
        shop("99");
        Go.until(() -> "商家不存在".equals(ShadowToast.getTextOfLatestToast()));

        MerChantGoodsActivity shop = shop("2");
        Go.shown(shop.findViewById(R.id.rv_coupon), "满100元可用");
        shop.findViewById(R.id.ll_more).performClick();
        View coupons = Ui.shownDialog(shop).findViewById(R.id.rc_coupon_dialog);
        Ui.pastFastClick();
        Go.row(coupons, "仁和满100减8").findViewById(R.id.ll_take).performClick();
        // The tap takes place without a login in this test, so taking a coupon must lead to
        // LoginActivity.
        Ui.follow(shop, LoginActivity.class);
    }
}
