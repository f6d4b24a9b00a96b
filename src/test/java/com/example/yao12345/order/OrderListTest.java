/*
 * Robolectric tests of the order list as user P1. Orders are set up in the needed state through
 * OrderSteps (place, shipped, completed) and the test server's back-office calls. The list is
 * reached either from the main screen's mine tab or by an intent carrying the tab index, and rows,
 * buttons and confirm dialogs are tapped as a user would. Each test then checks the screens and
 * also what the server recorded, read back through status and inCart.
 */
package com.example.yao12345.order;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.yao12345.AppTest;
import com.example.yao12345.R;
import com.example.yao12345.TestServer;
import com.example.yao12345.Ui;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.order.MyOrderActivity;
import com.example.yao12345.mvp.ui.activity.order.OrderDetailActivity;
import com.example.yao12345.mvp.ui.activity.order.PayActivity;
import com.example.yao12345.mvp.ui.activity.order.YiChangGoodsActivity;
import com.example.yao12345.mvp.ui.fragment.CartFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import static com.example.yao12345.order.OrderSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 62 and 64-67 from the order list: tabs by status, cancel, confirm receipt, buy again, ask a friend to pay. */
@Config(qualifiers = "w480dp-h2000dp")
public class OrderListTest extends AppTest {

    /**
     * Builds MyOrderActivity through create, start and resume with the "page" extra, so the
     * ViewPager and its tab fragments exist before tab() reads them. Page 0 is "待付款" and page 2 is
     * "待收货", as the pager checks in the first test confirm.
     */
    static MyOrderActivity orders(int page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("page", page);
        return Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
    }

    static String status(String no) {
        return SERVER.order(no).get("status").getAsString();
    }

    @Test
    public void mineOpensTheOrdersOfEachStatus() {
        loginAs(P1);
        String unpaid = place(line("2003", "MT101", 1));
        String sent = shipped(line("2003", "MT101", 2));
        // The number place returns for this purchase is matched below against each order's
        // pay_number, which is how its two per-merchant orders are picked out.
        String both = place(line("2003", "MT101", 1), line("1001", "0.35g*24粒", 1)); // two merchants, each with freight
        MainActivity main = mine();

        // Tapping "待收货" must open the list already on page 2, and that page must show the shipped
        // order with "确认收货" in its row, but not the unpaid one.
        tap(main, "待收货");
        MyOrderActivity orders = Ui.follow(main, MyOrderActivity.class);
        ViewPager pager = orders.findViewById(R.id.mViewPager);
        assertEquals(2, pager.getCurrentItem());
        shownIn(tab(orders, 2), sent);
        assertNull(Ui.findText(tab(orders, 2), unpaid));
        assertNotNull(Ui.findText(rowOf(Ui.findText(tab(orders, 2), sent)), "确认收货"));

        tap(orders, "待付款");
        assertEquals(0, pager.getCurrentItem());
        View row = rowOf(shownIn(tab(orders, 0), unpaid));
        assertNotNull(Ui.findText(row, "去付款"));
        assertNull(Ui.findText(tab(orders, 0), sent));

        // each order of the two-merchant purchase shows, and hands to the pay screen, what the server charges for it
        for (JsonObject o : SERVER.orders(P1)) {
            // Only orders sharing the purchase's pay_number are checked, one per merchant; P1's
            // other orders are skipped.
            if (!both.equals(o.get("pay_number").getAsString())) continue;
            String no = o.get("order_number").getAsString(), charged = o.get("actual_pay_total").getAsString();
            View mine = rowOf(shownIn(tab(orders, 0), no));
            // The row price must equal the server's actual_pay_total string exactly, so a
            // reformatted amount fails as well as a wrong one.
            assertEquals(charged, ((TextView) mine.findViewById(R.id.tv_price_order_item)).getText().toString());
            // Lets the FastClick pause pass, so the second order's pay tap is not swallowed after
            // the first.
            Ui.pastFastClick();
            clickInRow(tab(orders, 0), no, "去付款");
            Ui.clickInDialog(orders, "确定");
            PayActivity pay = Ui.follow(orders, PayActivity.class);
            assertEquals(charged, ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        }
    }

    @Test
    public void cancelInTheListAndInTheDetail() {
        loginAs(P1);
        String a = place(line("2003", "MT101", 1));
        String b = place(line("2003", "MT101", 1));
        MyOrderActivity orders = orders(0);

        // After confirming, the row must leave tab 0 before the status is read, and the server
        // must then hold status "5".
        clickInRow(tab(orders, 0), a, "取消订单");
        Ui.clickInDialog(orders, "确定");
        TestServer.waitUntil(() -> Ui.findText(tab(orders, 0), a) == null);
        assertEquals("5", status(a));

        tap(rowOf(shownIn(tab(orders, 0), b)));
        OrderDetailActivity detail = Ui.follow(orders, OrderDetailActivity.class);
        tap(detail, "取消订单");
        // Answering "不" must cancel nothing: the server still reports status "1".
        Ui.clickInDialog(detail, "不");
        assertEquals("1", status(b));
        tap(detail, "取消订单");
        Ui.clickInDialog(detail, "确定");
        // The success text is awaited before reading the status, because the cancel reply arrives
        // asynchronously.
        shown(detail, "您的订单已经取消成功");
        assertEquals("5", status(b));
    }

    @Test
    public void confirmReceiptInTheListAndInTheDetail() {
        loginAs(P1);
        String a = shipped(line("2003", "MT101", 1));
        String b = shipped(line("2003", "MT101", 1));
        MyOrderActivity orders = orders(2);

        clickInRow(tab(orders, 2), a, "确认收货");
        Ui.clickInDialog(orders, "确定");
        TestServer.waitUntil(() -> Ui.findText(tab(orders, 2), a) == null);
        assertEquals("4", status(a));

        tap(rowOf(shownIn(tab(orders, 2), b)));
        OrderDetailActivity detail = Ui.follow(orders, OrderDetailActivity.class);
        tap(detail, "确认收货");
        Ui.clickInDialog(detail, "确定");
        shown(detail, "您的订单已经交易成功");
        assertEquals("4", status(b));
        assertEquals("申请售后", ((android.widget.TextView) detail.findViewById(R.id.tv_option_bottom)).getText().toString());
    }

    /**
     * Sums car_number over every cart line of P1 with this product_id, so several lines of one
     * product count together (lines of 2 and 1 give 3), and a product not in the cart gives 0.
     */
    static int inCart(String productId) {
        int n = 0;
        for (JsonElement l : SERVER.cart(P1))
            if (l.getAsJsonObject().get("product_id").getAsString().equals(productId))
                n += l.getAsJsonObject().get("car_number").getAsInt();
        return n;
    }

    @Test
    public void buyAgainShowsAbnormalGoodsAndFillsTheCart() {
        loginAs(P1);
        String no = completed(line("2001", "0.3g*20粒", 2), line("2003", "MT101", 1));
        int stock = SERVER.goods("2003").getAsJsonArray("specs").get(0).getAsJsonObject().get("stock").getAsInt();
        // Ordering the whole stock leaves none of 2003 to buy again, and the finally block cancels
        // this order whatever the outcome.
        String rest = place(line("2003", "MT101", stock)); // someone else bought the thermometers up
        try {
            int ibuprofen = inCart("2001"), thermometer = inCart("2003");
            MainActivity main = mine();
            Ui.pastFastClick();
            tap(main, "已完成");
            MyOrderActivity orders = Ui.follow(main, MyOrderActivity.class);
            clickInRow(tab(orders, 3), no, "再次购买");
            Ui.clickInDialog(orders, "确定");
            shownIn(Ui.shownDialog(orders).getWindow().getDecorView(), "部分商品存在异常，是否将其他商品加入购物车");
            Ui.pastFastClick();
            // "查看商品" opens the abnormal-goods screen, which must list the thermometer and not the
            // ibuprofen.
            tapInDialog(orders, "查看商品");
            YiChangGoodsActivity abnormal = Ui.follow(orders, YiChangGoodsActivity.class);
            shown(abnormal, "医用电子体温计");
            assertNull(Ui.findText(abnormal.getWindow().getDecorView(), "布洛芬缓释胶囊"));

            // The dialog is still up after that screen, and "确认加入" adds the other goods and
            // finishes the order list.
            tapInDialog(orders, "确认加入");
            TestServer.waitUntil(orders::isFinishing);
            // Only the two ibuprofen of the old order are added, and the thermometer count is
            // unchanged.
            assertEquals(ibuprofen + 2, inCart("2001"));
            assertEquals(thermometer, inCart("2003"));
            CartFragment cart = (CartFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_cart);
            assertTrue(cart.isVisible());
            shownIn(cart.getView(), "布洛芬缓释胶囊");
        } finally {
            // Runs even when an assertion fails, so the order holding the whole stock does not
            // stay open.
            call("cancel_order", "order_number", rest);
        }
    }

    @Test
    public void askAFriendToPayHandsTheCardToWeChat() {
        loginAs(P1);
        String no = place(line("2003", "MT101", 1));
        MyOrderActivity orders = orders(0);

        clickInRow(tab(orders, 0), no, "他人代付");
        Ui.clickInDialog(orders, "确定");
        PopupWindow[] share = new PopupWindow[1];
        TestServer.waitUntil(() -> (share[0] = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null && share[0].isShowing());
        // Clears the log so only entries from the tap below are searched.
        ShadowLog.clear();
        tap(Ui.findText(share[0].getContentView(), "微信好友"));
        // The WeChat SDK's log tag must carry a sendReq line, showing the card was handed to
        // WeChat; the failure message lists those log entries.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").toString(), ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.contains("sendReq")));
    }
}
