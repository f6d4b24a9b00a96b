/*
 * Takes an order from the cart to PayActivity and checks each pay route's outcome. Each test makes
 * a fresh Shopper and runs orderAndPay to reach the pay screen for a 44.70 order. It then picks a
 * pay option by its checkbox id and taps pay. Outcomes are read from toasts, from the order list
 * the pay screen hands over to and its page extra, and from the server's payments list, which
 * gains one entry per payment request. The voucher test also points the image picker at a
 * temporary folder through a system property, which the @After method clears.
 */
package com.example.yao12345.cart;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.example.yao12345.AppTest;
import com.example.yao12345.R;
import com.example.yao12345.TestServer;
import com.example.yao12345.Ui;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.order.ConfirmOrderActivity;
import com.example.yao12345.mvp.ui.activity.order.MyOrderActivity;
import com.example.yao12345.mvp.ui.activity.order.PayActivity;
import com.google.gson.JsonObject;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Random;

import javax.imageio.ImageIO;

import static com.example.yao12345.cart.Screen.await;
import static com.example.yao12345.cart.Screen.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 59-61: paying an order by WeChat Pay (WeChat played by the test), Alipay (answers unpaid) and bank transfer. */
@Config(qualifiers = "w480dp-h2000dp")
public class PayTest extends AppTest {
    /**
     * Holds the voucher picture; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void forgetPictures() {
        // Clears the picker directory set by the voucher test, so later tests in the same JVM do
        // not see a folder that has been deleted.
        System.clearProperty(MatisseActivity.PROPERTY_DIR);
    }

    /** From the app's start: 3 thermometers (29.70 + 15.00 freight) through cart and checkout to the pay screen. */
    private static PayActivity orderAndPay(Shopper s) {
        s.add("2003", "MT101", 3);
        // Reuses CheckoutTest.settle, which first waits for the cart tab to finish loading.
        ConfirmOrderActivity confirm = CheckoutTest.settle(s.startApp(), "仁和药业", "29.70");
        Ui.pastFastClick();
        click(confirm, "提交订单");
        PayActivity pay = Ui.follow(confirm, PayActivity.class);
        // Waiting for the amount makes sure the pay screen has loaded its order before any pay
        // button is tapped.
        await(pay, "44.70");
        Ui.pastFastClick();
        return pay;
    }

    /** The newest payment the pay paths handed out for this order, once there is one newer than {@code before}. */
    private static JsonObject paymentFor(String orderNumber, int before) {
        // Payments from earlier steps are already in the list, so only an entry past before
        // counts. The order number check keeps it from being another order's payment.
        TestServer.waitUntil(() -> SERVER.payments().size() > before);
        JsonObject p = SERVER.payments().get(SERVER.payments().size() - 1).getAsJsonObject();
        assertEquals(orderNumber, p.get("order_number").getAsString());
        return p;
    }

    @Test
    public void weChatPayPaysTheOrderWhichThenWaitsForShipping() {
        Shopper s = Shopper.create();
        PayActivity pay = orderAndPay(s);
        String orderNumber = s.lastOrder().get("order_number").getAsString();
        int before = SERVER.payments().size();

        // cb_1 selects WeChat Pay.
        pay.findViewById(R.id.cb_1).performClick();
        click(pay, "立即支付");
        JsonObject prepay = paymentFor(orderNumber, before);
        assertEquals("wechat", prepay.get("via").getAsString());
        assertEquals("44.70", prepay.get("money").getAsString());
        // The server is told the payment went through before the app gets WeChat's answer, so the
        // order is already paid when the app handles code 0, WeChat's success code.
        SERVER.notifyPaid(prepay.get("pay_id").getAsString());
        WeChat.answer(prepay.get("pay_id").getAsString(), 0);

        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        MyOrderActivity orders = Ui.follow(pay, MyOrderActivity.class);
        // Success opens the order list on page 1, with the order in status 2.
        assertEquals(1, orders.getIntent().getIntExtra("page", -1));
        assertEquals("2", s.lastOrder().get("status").getAsString());
        await(orders, orderNumber);

        Ui.pastFastClick();
        // Paying the same order again is refused by the server, and the pay screen closes with the
        // already-paid toast.
        PayActivity.start(orders, orderNumber, "44.70");
        PayActivity again = Ui.follow(orders, PayActivity.class);
        Ui.pastFastClick();
        click(again, "立即支付");
        TestServer.waitUntil(again::isFinishing);
        assertEquals("订单不存在或已支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatPayFailedOrCancelledLeavesTheOrderUnpaid() {
        Shopper s = Shopper.create();
        PayActivity pay = orderAndPay(s);
        String orderNumber = s.lastOrder().get("order_number").getAsString();
        // WeChat's -1 (error) and -2 (user cancelled) both end as a failure. Each round reopens
        // the pay screen from the order list for the next code.
        for (int code : new int[]{-1, -2}) {
            int before = SERVER.payments().size();
            pay.findViewById(R.id.cb_1).performClick();
            click(pay, "立即支付");
            WeChat.answer(paymentFor(orderNumber, before).get("pay_id").getAsString(), code);
            assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
            assertTrue(pay.isFinishing());
            MyOrderActivity orders = Ui.follow(pay, MyOrderActivity.class);
            // Failure opens the order list on page 0, and the order stays in status 1.
            assertEquals(0, orders.getIntent().getIntExtra("page", -1));
            assertEquals("1", s.lastOrder().get("status").getAsString());
            Ui.pastFastClick();
            PayActivity.start(orders, orderNumber, "44.70"); // as the order list's 去支付 does
            pay = Ui.follow(orders, PayActivity.class);
            Ui.pastFastClick();
        }
    }

    @Test
    public void alipayAnswersUnpaidAndTheOrderStaysToPay() {
        Shopper s = Shopper.create();
        PayActivity pay = orderAndPay(s);

        // cb_2 selects Alipay. Its answer comes back unpaid, so the toast starts with the failure
        // prefix followed by a reason.
        pay.findViewById(R.id.cb_2).performClick();
        click(pay, "立即支付");
        TestServer.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败："));
        assertEquals(0, Ui.follow(pay, MyOrderActivity.class).getIntent().getIntExtra("page", -1));
        assertEquals("1", s.lastOrder().get("status").getAsString());
        // The newest payment is the Alipay one, and it is still waiting to be paid.
        JsonObject last = SERVER.payments().get(SERVER.payments().size() - 1).getAsJsonObject();
        assertEquals("alipay", last.get("via").getAsString());
        assertEquals("待支付", last.get("status").getAsString());
    }

    @Test
    public void bankTransferVoucherIsPickedCompressedUploadedAndSubmitted() throws Exception {
        File voucher = folder.newFile("voucher.jpg");
        // A 1600 × 1200 picture of seeded random pixels. Noise barely compresses, so the JPEG is
        // large and the app's compression shows up as a smaller upload. The fixed seed makes the
        // file the same on every run.
        BufferedImage image = new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(7);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, random.nextInt());
        }
        ImageIO.write(image, "jpg", voucher);
        // Points the picker at the folder holding the single picture and grants the camera and
        // storage permissions in advance.
        System.setProperty(MatisseActivity.PROPERTY_DIR, folder.getRoot().getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Shopper s = Shopper.create();
        PayActivity pay = orderAndPay(s);
        int uploads = SERVER.uploads().size();

        // cb_4 selects bank transfer and opens the voucher dialog.
        pay.findViewById(R.id.cb_4).performClick();
        View voucherDialog = Ui.shownDialog(pay).getWindow().getDecorView();
        // Submitting with no picture does nothing: the pay screen stays open and the order has no
        // image.
        Screen.clickIn(voucherDialog, "提交");
        assertTrue(!pay.isFinishing() && s.lastOrder().get("pay_image").getAsString().isEmpty());
        // Tapping the empty-picture placeholder offers a chooser, and picking from the album
        // starts the picker for a result.
        Screen.clickIn(voucherDialog, "暂无图片");
        Screen.clickInDialog(pay, "从相册选择");
        Intent pick = shadowOf(pay).getNextStartedActivityForResult().intent;
        // The picker is built from the intent the pay screen sent. Its result is later handed back
        // to the pay screen through receiveResult.
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pick).setup().get();
        GridView grid = (GridView) findGrid(picker);
        // Taps grid position 1, then confirms with the one-of-one done button.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Screen.click(picker, "完成(1/1)");
        shadowOf(pay).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The placeholder text disappears once the picture is uploaded, and exactly one upload is
        // added.
        TestServer.waitUntil(() -> Ui.findText(voucherDialog, "暂无图片") == null);
        assertEquals(uploads + 1, SERVER.uploads().size());
        String stored = SERVER.uploads().get(uploads);
        // Submitting now closes the pay screen with the submitted-for-review toast. The order's
        // pay_status becomes 1, and its pay_image ends with the stored file name.
        Screen.clickIn(voucherDialog, "提交");
        TestServer.waitUntil(pay::isFinishing);
        assertEquals("已提交,等待审核", ShadowToast.getTextOfLatestToast());
        JsonObject order = s.lastOrder();
        assertEquals("1", order.get("pay_status").getAsString());
        assertTrue(order.get("pay_image").getAsString().endsWith(stored));
        // Downloads the stored file to check that it is not empty and is smaller than the original
        // JPEG.
        try (okhttp3.Response file = new okhttp3.OkHttpClient().newCall(
                new okhttp3.Request.Builder().url(SERVER.filesUrl() + stored).build()).execute()) {
            long size = file.body().bytes().length;
            assertTrue("compressed " + size + " of " + voucher.length(), size > 0 && size < voucher.length());
        }
    }

    /**
     * Searches the picker's view tree breadth-first and returns the first GridView, failing if
     * there is none.
     */
    private static android.view.View findGrid(Activity a) {
        java.util.ArrayDeque<android.view.View> todo = new java.util.ArrayDeque<>();
        todo.add(a.getWindow().getDecorView());
        while (!todo.isEmpty()) {
            android.view.View v = todo.poll();
            if (v instanceof GridView) return v;
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) todo.add(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        throw new AssertionError("no grid");
    }
}
