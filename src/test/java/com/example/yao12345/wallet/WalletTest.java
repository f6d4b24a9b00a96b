/*
 * Runs the wallet flows from a real app start and checks both the screens and the payment records
 * the test server keeps. A logged-in start passes the welcome screen's agreement dialog to the
 * main tabs; the wallet is reached from the fourth tab or, in one test, from a home ad image.
 * Payments are read back from the server and filtered by phone. After a WeChat payment, the test
 * plays both parts itself: the server is told the payment is paid, and WeChat.deliverPayResult
 * hands the result to the app. Alipay is expected to leave the payment unpaid and open the orders,
 * and amounts under 100 are refused before any request.
 */
package com.example.yao12345.wallet;

import android.view.View;
import android.widget.TextView;

import com.example.yao12345.AppTest;
import com.example.yao12345.R;
import com.example.yao12345.TestServer;
import com.example.yao12345.Ui;
import com.example.yao12345.coupon.Steps;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.main.WelcomeActivity;
import com.example.yao12345.mvp.ui.activity.my.FundDetailsActivity;
import com.example.yao12345.mvp.ui.activity.my.MyWalletActivity;
import com.example.yao12345.mvp.ui.activity.order.MyOrderActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 82-84: wallet recharge by WeChat Pay and by Alipay, the fund details. */
public class WalletTest extends AppTest {

    private static List<JsonObject> payments(String phone) {
        // Keeps only the records whose phone field equals the given phone, in the order the server
        // lists them; an empty list means no payment was made for that user.
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : SERVER.payments()) {
            if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) {
                mine.add(e.getAsJsonObject());
            }
        }
        return mine;
    }

    private static String field(JsonObject o, String key) {
        // Values are compared as text, so a server 500.00 and a screen 500.0 are different
        // strings.
        return o.get(key).getAsString();
    }

    /** The app's own start for a logged-in user: it fetches and keeps the user, then shows the tabs. */
    private static MainActivity startApp(String phone) {
        loginAs(phone);
        // The welcome screen, not MainActivity, is started, so the app fetches and keeps the user
        // itself before the tabs appear.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Ui.clickInDialog(welcome, "同意");
        return Ui.follow(welcome, MainActivity.class);
    }

    private static MyWalletActivity walletFromMine(MainActivity main) {
        main.findViewById(R.id.ll_tab4).performClick();
        // The wallet click comes right after the tab click, so it must get past the fast-click
        // guard.
        Ui.pastFastClick();
        main.findViewById(R.id.container_my_wallet).performClick();
        return Ui.follow(main, MyWalletActivity.class);
    }

    @Test
    public void weChatRechargeAddsToTheBalance() {
        String phone = Steps.register();
        MyWalletActivity wallet = walletFromMine(startApp(phone));
        TextView balance = wallet.findViewById(R.id.tv_balance);
        // A newly registered user starts at balance 0.
        assertEquals("0", balance.getText().toString());

        Steps.row(wallet.getWindow().getDecorView(), "500元").performClick();
        wallet.findViewById(R.id.tv_pay).performClick();
        // The pay request is sent asynchronously; the user's first payment record appears on the
        // server once the app has asked for it.
        TestServer.waitUntil(() -> payments(phone).size() == 1);
        JsonObject pay = payments(phone).get(0);
        assertEquals("recharge", field(pay, "kind"));
        assertEquals("wechat", field(pay, "via"));
        assertEquals("500.00", field(pay, "money"));

        // WeChat's part: its server tells the mall, its app hands the result back to the app
        SERVER.notifyPaid(field(pay, "pay_id"));
        // Error code 0 reports the payment as done; the app then reloads and shows the new
        // balance.
        WeChat.deliverPayResult(field(pay, "pay_id"), 0);
        // The screen shows 500.0 while the server stores 500.00, so each is checked in its own
        // form.
        TestServer.waitUntil(() -> "500.0".equals(balance.getText().toString()));
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        assertEquals("500.00", field(SERVER.user(phone), "balance"));
    }

    @Test
    public void alipayRechargeStaysUnpaid() {
        String phone = Steps.register();
        MainActivity main = startApp(phone);
        // The home ad image only counts once it exists and is shown, since home data loads after
        // the tabs appear.
        TestServer.waitUntil(() -> main.findViewById(R.id.iv_3) != null && main.findViewById(R.id.iv_3).isShown());
        Ui.pastFastClick();
        main.findViewById(R.id.iv_3).performClick(); // home ad "我的钱包"
        MyWalletActivity wallet = Ui.follow(main, MyWalletActivity.class);
        wallet.findViewById(R.id.cb_2).performClick();
        ((TextView) wallet.findViewById(R.id.et_text_input)).setText("200");
        Ui.pastFastClick(); // the answer opens the orders through a FastClick-guarded start
        wallet.findViewById(R.id.tv_pay).performClick();

        // The Alipay attempt ends in a toast beginning 充值失败; startsWith accepts whatever reason
        // follows.
        TestServer.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("充值失败"));
        JsonObject pay = payments(phone).get(0);
        assertEquals("alipay", field(pay, "via"));
        assertEquals("200.00", field(pay, "money"));
        assertEquals("待支付", field(pay, "status"));
        assertEquals("0.00", field(SERVER.user(phone), "balance"));
        // After the failure the wallet opens the order list, so the next started activity is
        // checked by class name.
        assertEquals(MyOrderActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fundDetailsListTheUsersPayments() {
        MyWalletActivity wallet = walletFromMine(startApp("13800000001"));
        Ui.pastFastClick();
        wallet.findViewById(R.id.tv_mingxi).performClick();
        FundDetailsActivity details = Ui.follow(wallet, FundDetailsActivity.class);

        // Finds the payment row by its time text, then checks its label and signed amount within
        // that same row.
        View row = Steps.row(details.getWindow().getDecorView(), "2024-06-01 09:30:00");
        assertTrue(Ui.texts(row).contains("钱包充值"));
        assertTrue(Ui.texts(row).contains("+500.00"));
    }

    @Test
    public void tooSmallAmountsAndACancelledPaymentChangeNothing() {
        String phone = Steps.register();
        MyWalletActivity wallet = walletFromMine(startApp(phone));
        TextView input = wallet.findViewById(R.id.et_text_input);
        // Both an empty field and 99 give the same minimum-amount toast, and neither reaches the
        // server, as the empty payment list below shows.
        for (String amount : new String[]{"", "99"}) {
            input.setText(amount);
            wallet.findViewById(R.id.tv_pay).performClick();
            assertEquals("充值金额不能少于100", ShadowToast.getTextOfLatestToast());
        }
        assertTrue(payments(phone).isEmpty());

        input.setText("100");
        wallet.findViewById(R.id.tv_pay).performClick();
        TestServer.waitUntil(() -> payments(phone).size() == 1);
        // Code -2 is the cancelled result, and the server is never told the payment is paid, so
        // the status stays 待支付 and the balance stays 0.
        WeChat.deliverPayResult(field(payments(phone).get(0), "pay_id"), -2);
        TestServer.waitUntil(() -> "充值失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", ((TextView) wallet.findViewById(R.id.tv_balance)).getText().toString());
        assertEquals("待支付", field(payments(phone).get(0), "status"));
    }
}
