/*
 * Exercises claiming, listing and using coupons end to end against the test server. Most tests
 * register a fresh random phone through Steps.register, so the server's claimed list for that
 * phone holds only what the test adds, and then log in with loginAs. Each test drives the screens
 * and checks two things: the claim label of a row (未领取, 已领取, 去使用) and the coupon ids the server
 * records, read through Steps.claimed. The helpers take, hold and tab read a row's label, seed
 * coupons a phone already holds, and gather the texts of one My-coupons tab. The last test runs
 * CommonCouponAdapter on its own to see how its two time fields count down.
 */
package com.example.yao12345.coupon;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.yao12345.AppTest;
import com.example.yao12345.R;
import com.example.yao12345.TestServer;
import com.example.yao12345.Ui;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.activity.coupon.CouponMainActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsDetailActivity;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.merchant.MerChantGoodsActivity;
import com.example.yao12345.mvp.ui.activity.my.MyCouponActivity;
import com.example.yao12345.mvp.ui.adapter.merchant.CommonCouponAdapter;
import com.example.yao12345.mvp.ui.fragment.coupon.CouponInsideFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static com.example.yao12345.coupon.Steps.claimed;
import static com.example.yao12345.coupon.Steps.clickInRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 78-81: the coupon centre (merchant and platform tabs), claiming in a shop, my coupons and "use". */
@Config(qualifiers = "w480dp-h2000dp")
public class CouponTest extends AppTest {

    /**
     * Returns the tv_take text of the row showing this coupon, and Steps.row first waits for that
     * text to appear, so the call can be polled inside waitUntil.
     */
    private static String take(View root, String coupon) {
        return ((android.widget.TextView) Steps.row(root, coupon).findViewById(R.id.tv_take)).getText().toString();
    }

    @Test
    public void merchantCouponClaimedInTheCentreBecomesTheUsers() {
        String phone = Steps.register();
        loginAs(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home ad iv_2 exists only once the home data has loaded, so the click waits until it
        // is both found and shown.
        TestServer.waitUntil(() -> main.findViewById(R.id.iv_2) != null && main.findViewById(R.id.iv_2).isShown());
        Ui.pastFastClick();
        main.findViewById(R.id.iv_2).performClick(); // home ad "领券中心"
        CouponMainActivity centre = Ui.follow(main, CouponMainActivity.class);
        View root = centre.getWindow().getDecorView();

        // The merchant tab, open by default here, lists coupons from more than one shop: 华康 and
        // 仁和.
        assertEquals("未领取", take(root, "华康满50减5"));
        assertNotNull(Ui.findText(root, "华康医药"));
        assertNotNull(Ui.findText(root, "仁和满100减8"));
        clickInRow(root, "华康满50减5", R.id.ll_take);
        TestServer.waitUntil(() -> "已领取".equals(take(root, "华康满50减5")));
        // The label changes only after the server's reply, and the server then holds just coupon
        // 511 for this phone.
        assertEquals(Arrays.asList("511"), claimed(phone));

        clickInRow(root, "华康满50减5", R.id.ll_take); // a claimed coupon is not asked for again
        Ui.pastFastClick();
        // The count stays at 1, so the second click on a claimed row sent no new claim.
        assertEquals(1, claimed(phone).size());

        Ui.pastFastClick();
        centre.findViewById(R.id.tv_base_title_right).performClick(); // 我的优惠券
        MyCouponActivity mine = Ui.follow(centre, MyCouponActivity.class);
        // In My coupons the same coupon's tv_take reads 去使用, which offers the claimed coupon for
        // use.
        assertEquals("去使用", take(mine.getWindow().getDecorView(), "华康满50减5"));
    }

    @Test
    public void platformTabListsAndClaimsPlatformCoupons() {
        String phone = Steps.register();
        loginAs(phone);
        CouponMainActivity centre = Steps.launch(CouponMainActivity.class,
                () -> CouponMainActivity.start(RuntimeEnvironment.getApplication(), CouponMainActivity.PAGE_0));
        View root = centre.getWindow().getDecorView();
        // Waiting for a merchant coupon proves the first tab has loaded before the switch to the
        // platform tab ll_tab2.
        Steps.row(root, "华康满50减5");
        centre.findViewById(R.id.ll_tab2).performClick();

        assertEquals("未领取", take(root, "平台满300享9折"));
        assertTrue(Ui.findText(root, "华康满50减5") == null); // merchant tab hidden
        // A coupon marked as ended is not offered in the centre, although My coupons lists it
        // among expired ones in a later test.
        assertFalse(Ui.texts(root).contains("平台满200减20（已结束）"));
        clickInRow(root, "平台满300享9折", R.id.ll_take);
        TestServer.waitUntil(() -> "已领取".equals(take(root, "平台满300享9折")));
        // The platform coupon 平台满300享9折 is recorded on the server as id 502.
        assertEquals(Arrays.asList("502"), claimed(phone));
    }

    @Test
    public void shopCouponsClaimOneThenAllAtOnce() {
        String phone = Steps.register();
        loginAs(phone);
        MerChantGoodsActivity shop = Steps.launch(MerChantGoodsActivity.class,
                () -> MerChantGoodsActivity.start(RuntimeEnvironment.getApplication(), "1"));
        RecyclerView strip = shop.findViewById(R.id.rv_coupon);
        TestServer.waitUntil(() -> strip.getChildCount() > 0);
        strip.getChildAt(0).performClick();
        View dialog = Ui.shownDialog(shop).getWindow().getDecorView();

        clickInRow(dialog, "连花清瘟满30减3", R.id.ll_take);
        TestServer.waitUntil(() -> "已领取".equals(take(dialog, "连花清瘟满30减3")));
        assertEquals(Arrays.asList("512"), claimed(phone));

        clickInRow(dialog, "华康满50减5", R.id.tv_one_key_take);
        TestServer.waitUntil(() -> "已领取".equals(take(dialog, "华康满50减5")));
        // tv_one_key_take claims the remaining coupon of the shop, and the server list then reads
        // 512 before 511, which is the order of claiming.
        assertEquals(Arrays.asList("512", "511"), claimed(phone));
    }

    /**
     * Seeds a coupon the phone already holds by appending an entry to the server's claimed list
     * for that phone, with status 0 for unused and 1 for used, as the calls below mark. It runs
     * before the screens load, so the first load already includes the entry.
     */
    private static void hold(String phone, String couponsId, String status) {
        JsonObject mine = new JsonObject();
        mine.addProperty("coupons_id", couponsId);
        mine.addProperty("status", status);
        mine.addProperty("get_time", "2024-06-01 10:00:00");
        SERVER.claimedCoupons(phone).add(mine);
    }

    /**
     * Finds the CouponInsideFragment whose index argument matches and returns every text in its
     * view, failing the test when no tab has that index.
     */
    private static List<String> tab(MyCouponActivity mine, int index) {
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (f instanceof CouponInsideFragment && f.getArguments().getInt("index") == index) {
                return Ui.texts(f.getView());
            }
        }
        throw new AssertionError("no tab " + index);
    }

    @Test
    public void myCouponsShowUsableUsedExpiredAndUseLeadsOn() {
        String phone = Steps.register();
        hold(phone, "501", "0");
        hold(phone, "512", "0");
        hold(phone, "511", "1"); // used by an order
        hold(phone, "599", "0"); // its time is over
        loginAs(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fourth bottom tab holds container_coupon, which opens My coupons.
        main.findViewById(R.id.ll_tab4).performClick();
        Ui.pastFastClick();
        main.findViewById(R.id.container_coupon).performClick();
        MyCouponActivity mine = Ui.follow(main, MyCouponActivity.class);
        View root = mine.getWindow().getDecorView();

        // Waiting for this row proves the coupon data has arrived before the tab fragments are
        // read directly.
        Steps.row(root, "连花清瘟满30减3");
        // Tab 0 holds the unused 501 and 512. Tab 1 holds 511, which is marked used, but not 501.
        // Tab 2 holds 599, which was seeded with status 0 yet is shown as ended.
        assertTrue(tab(mine, 0).containsAll(Arrays.asList("平台满100减10", "连花清瘟满30减3")));
        assertTrue(tab(mine, 1).contains("华康满50减5"));
        assertFalse(tab(mine, 1).contains("平台满100减10"));
        assertTrue(tab(mine, 2).contains("平台满200减20（已结束）"));

        Ui.pastFastClick();
        clickInRow(root, "连花清瘟满30减3", R.id.ll_take); // 单品券 -> the goods
        Intent goods = shadowOf(mine).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        // The goods id 1001 travels in the id extra of the GoodsDetailActivity intent.
        assertEquals("1001", goods.getStringExtra("id"));
        Ui.pastFastClick();
        clickInRow(root, "平台满100减10", R.id.ll_take); // 平台券 -> the home tab
        assertEquals(MainActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void claimingAndMyCouponsNeedALogin() {
        CouponMainActivity centre = Steps.launch(CouponMainActivity.class,
                () -> CouponMainActivity.start(RuntimeEnvironment.getApplication(), CouponMainActivity.PAGE_0));
        View root = centre.getWindow().getDecorView();
        Steps.row(root, "仁和满100减8");
        Ui.pastFastClick();
        clickInRow(root, "仁和满100减8", R.id.ll_take);
        // Without a login the claim leads to LoginActivity, and the row keeps 未领取, so nothing was
        // taken.
        Ui.follow(centre, LoginActivity.class);
        assertEquals("未领取", take(root, "仁和满100减8"));

        Ui.pastFastClick();
        // Building MyCouponActivity directly, without its start call, still sends a logged-out
        // user to LoginActivity.
        MyCouponActivity mine = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        Ui.follow(mine, LoginActivity.class);
    }

    /**
     * Builds a coupon with only its two time fields set, both held as numeric strings.
     */
    private static CouponModel counting(String below, String over) {
        CouponModel coupon = new CouponModel();
        coupon.setBelow_time(below);
        coupon.setOver_time(over);
        return coupon;
    }

    @Test
    public void countdownsHandOnFromStartToEndAndTimelessCouponsStayTimeless() {
        // The adapter is driven with no RecyclerView, so setNewData alone must start the counting.
        CommonCouponAdapter adapter = new CommonCouponAdapter();
        List<CouponModel> coupons = Arrays.asList(counting("1", "100"), counting("0", "100"), counting("0", "0"));
        adapter.setNewData(coupons);
        try {
            // Coupon 0 starts at below 1 and over 100. Its over value falling under 100 shows that
            // counting moved on to the end time after the start count ran out, and by then
            // below_time has reached 0. Coupon 2, with both fields at 0, must stay at 0.
            TestServer.waitUntil(() -> Long.parseLong(coupons.get(0).getOver_time()) < 100);
            assertEquals("0", coupons.get(0).getBelow_time());
            assertEquals("0", coupons.get(2).getBelow_time());
            assertEquals("0", coupons.get(2).getOver_time());
        } finally {
            // destroy runs in finally so the adapter is torn down even when an assertion fails.
            adapter.destroy();
        }
    }
}
