/*
 * Covers checkout from the cart tab: ticking one merchant's goods, settling them into
 * ConfirmOrderActivity, adjusting coupons, balance and remarks, and submitting the order. The
 * settle helper, which PayTest also uses, opens the cart tab and waits for the cart fragment's
 * list to load. It then ticks the merchant's shop box, checks the shown total and taps settle.
 * Results are read from the screens that follow and from the server's order and cart records for
 * the test's Shopper.
 */
package com.example.yao12345.cart;

import android.widget.EditText;

import com.example.yao12345.AppTest;
import com.example.yao12345.R;
import com.example.yao12345.TestServer;
import com.example.yao12345.Ui;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.order.ConfirmOrderActivity;
import com.example.yao12345.mvp.ui.activity.order.ConfirmOrderGoodsActivity;
import com.example.yao12345.mvp.ui.activity.order.MyOrderActivity;
import com.example.yao12345.mvp.ui.activity.order.PayActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.example.yao12345.cart.Screen.await;
import static com.example.yao12345.cart.Screen.click;
import static com.example.yao12345.cart.Screen.inDialogRow;
import static com.example.yao12345.cart.Screen.inRow;
import static com.example.yao12345.cart.Screen.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 56-58: settling the cart, confirming the order (coupons, balance, remarks) and submitting it. */
@Config(qualifiers = "w480dp-h2000dp")
public class CheckoutTest extends AppTest {

    /** Ticks the store's goods in the cart tab and settles them. */
    static ConfirmOrderActivity settle(MainActivity main, String store, String total) {
        Shopper.openCart(main);
        // The fragment is fetched once and then polled through reflection, since its list field is
        // private.
        Object cart = main.getSupportFragmentManager().findFragmentById(R.id.fragment_cart);
        TestServer.waitUntil(() -> loaded(cart)); // a paid order makes the cart reload its list
        // Ticks that merchant's lines. Awaiting the total (for example 2 × 14.50 = 29.00) proves
        // the tick registered before the settle tap.
        inRow(main, store, R.id.spc_cb_shops).performClick();
        await(main, "合计 : ¥ " + total);
        // Precedes a tap that follows soon after the tick above.
        Ui.pastFastClick();
        main.findViewById(R.id.tv_car_settlement).performClick();
        // Returns the confirm screen that the settle tap started.
        return Ui.follow(main, ConfirmOrderActivity.class);
    }

    /**
     * Reads the fragment's private field by name; a non-null value means the cart list reply has
     * been handled. A missing field becomes an AssertionError, so a rename fails the test.
     */
    private static boolean loaded(Object cart) {
        try {
            java.lang.reflect.Field list = cart.getClass().getDeclaredField("cartOuterBean");
            list.setAccessible(true);
            return list.get(cart) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void settlingTheTickedGoodsOpensConfirmOrder() {
        Shopper s = Shopper.create().add("1001", "0.35g*24粒", 2).add("2003", "MT101", 3);
        ConfirmOrderActivity confirm = settle(s.startApp(), "华康医药", "29.00");

        // 39.00 is 29.00 of goods plus 10.00 freight, charged because the order is under 100
        // within the province. The buyer's store name is shown, and the other merchant's goods,
        // left unticked, are absent.
        await(confirm, "实付 : ¥ 39.00");
        assertTrue(shows(confirm, "安康药房"));
        assertTrue(shows(confirm, "省内订单未满100元需付运费"));
        assertFalse(shows(confirm, "仁和药业"));
    }

    @Test
    public void confirmOrderRecalculatesCouponsAndBalanceAndListsTheGoods() {
        // Eight capsules at 14.50 make 116.00, which is at least 100, so no freight is added. One
        // merchant coupon and one platform coupon are claimed, and 20 is put on the balance.
        Shopper s = Shopper.create().claim("511", false).claim("501", true).recharge("20").add("1001", "0.35g*24粒", 8);
        ConfirmOrderActivity confirm = settle(s.startApp(), "华康医药", "116.00");
        await(confirm, "实付 : ¥ 116.00");

        // Opens the merchant's coupon list.
        click(confirm, "1张券可用");
        inDialogRow(confirm, "华康满50减5", R.id.cb_1).performClick();
        // Ticking the merchant coupon takes off 5: 116.00 − 5 = 111.00.
        await(confirm, "实付 : ¥ 111.00");
        assertTrue(shows(confirm, "已选1张券"));
        click(confirm, "可用优惠券");
        inDialogRow(confirm, "平台满100减10", R.id.cb_1).performClick();
        // The platform coupon takes off 10 more, to 101.00. Using the balance then takes the 20
        // top-up off, to 81.00.
        await(confirm, "实付 : ¥ 101.00");
        confirm.findViewById(R.id.img_balance_reduce).performClick();
        await(confirm, "实付 : ¥ 81.00");

        Ui.pastFastClick();
        // The goods strip opens the order's full goods list, which here holds one line.
        confirm.findViewById(R.id.rl_goods).performClick();
        ConfirmOrderGoodsActivity goods = Ui.follow(confirm, ConfirmOrderGoodsActivity.class);
        await(goods, "连花清瘟胶囊");
        assertTrue(shows(goods, "共1件商品"));
    }

    @Test
    public void submitGoesToPayOrToTheOrderListWhenNothingIsLeftToPay() {
        // The 50 balance is left unused on the first order and spent on the second.
        Shopper s = Shopper.create().recharge("50").add("1001", "0.35g*24粒", 2).add("2003", "MT101", 3);
        MainActivity main = s.startApp();
        ConfirmOrderActivity confirm = settle(main, "华康医药", "29.00");
        ((EditText) inRow(confirm, "华康医药", R.id.edt_message)).setText("请下午送货");
        Ui.pastFastClick();
        click(confirm, "提交订单");

        PayActivity pay = Ui.follow(confirm, PayActivity.class);
        // The pay screen shows the unpaid 39.00 (29.00 + 10.00 freight). The order carries the
        // typed remark and status 1, and its goods have left the cart.
        assertEquals("39.00", ((android.widget.TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        JsonObject order = s.lastOrder();
        assertEquals("请下午送货", order.get("remark").getAsString());
        assertEquals("1", order.get("status").getAsString());
        assertEquals(0, s.inCart("1001"));

        // The second order is 3 × 9.90 = 29.70 from the other merchant, and the balance covers all
        // of it. Submitting therefore skips the pay screen, sets status 2 and opens the order list
        // on page 1, where the new order number appears.
        ConfirmOrderActivity second = settle(main, "仁和药业", "29.70");
        second.findViewById(R.id.img_balance_reduce).performClick();
        await(second, "实付 : ¥ 0.00");
        Ui.pastFastClick();
        click(second, "提交订单");
        MyOrderActivity orders = Ui.follow(second, MyOrderActivity.class);
        assertEquals(1, orders.getIntent().getIntExtra("page", -1));
        assertEquals("2", s.lastOrder().get("status").getAsString());
        await(orders, s.lastOrder().get("order_number").getAsString());
    }

    @Test
    public void twoCouponsOfOneMerchantAreRefusedAndTheTickRollsBack() {
        // Both coupons belong to the same merchant, so the second tick must be refused.
        Shopper s = Shopper.create().claim("511", false).claim("512", false).add("1001", "0.35g*24粒", 8);
        ConfirmOrderActivity confirm = settle(s.startApp(), "华康医药", "116.00");

        click(confirm, "2张券可用");
        inDialogRow(confirm, "华康满50减5", R.id.cb_1).performClick();
        await(confirm, "实付 : ¥ 111.00");
        inDialogRow(confirm, "连花清瘟满30减3", R.id.cb_1).performClick();
        TestServer.waitUntil(() -> "每个商家仅可使用一张优惠券".equals(ShadowToast.getTextOfLatestToast()));
        // The refused checkbox is unticked again, and the total stays at the single coupon's
        // 111.00.
        assertFalse(((android.widget.CheckBox) inDialogRow(confirm, "连花清瘟满30减3", R.id.cb_1)).isChecked());
        assertTrue(shows(confirm, "实付 : ¥ 111.00"));
    }

    @Test
    public void checkoutIsRefusedWhileTheStoreIsUnderReview() {
        Shopper s = Shopper.create().add("1001", "0.35g*24粒", 2);
        MainActivity main = s.startApp();
        ConfirmOrderActivity confirm = settle(main, "华康医药", "29.00");
        // The store loses its certification after the confirm screen is already open, so the check
        // is made at submit time.
        s.storeUnderReview();

        Ui.pastFastClick();
        click(confirm, "提交订单");
        TestServer.waitUntil(() -> "门店尚未通过认证，暂不能下单".equals(ShadowToast.getTextOfLatestToast()));
        // No screen opens, and the server records no order.
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertTrue(SERVER.orders(s.phone).isEmpty());

        // Clearing toasts makes the next wait see only the toast raised by the cart tab's settle
        // button.
        ShadowToast.reset();
        // The cart tab's settle button on MainActivity underneath is refused with the same
        // message.
        main.findViewById(R.id.tv_car_settlement).performClick();
        TestServer.waitUntil(() -> "门店尚未通过认证，暂不能下单".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
