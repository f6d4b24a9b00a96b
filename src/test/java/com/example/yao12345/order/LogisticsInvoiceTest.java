/*
 * These tests cover shipments and invoices. One test goes from a shipped order's row to the
 * logistics and invoice hub, and from there to tracking and to the invoice PDF screen. Another
 * test opens tracking from the order detail for two orders from different merchants, each with its
 * own courier. A third opens PDFActivity directly with the server's invoice URL and waits for the
 * downloaded pages to be shown.
 */
package com.example.yao12345.order;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.yao12345.AppTest;
import com.example.yao12345.R;
import com.example.yao12345.TestServer;
import com.example.yao12345.Ui;
import com.example.yao12345.mvp.ui.activity.order.LogisticsDetailsActivity;
import com.example.yao12345.mvp.ui.activity.order.MyOrderActivity;
import com.example.yao12345.mvp.ui.activity.order.OrderDetailActivity;
import com.example.yao12345.mvp.ui.activity.order.WuLiuFapiaoActivity;
import com.example.yao12345.mvp.ui.activity.scan.PDFActivity;
import com.pdfview.PDFView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.example.yao12345.order.OrderSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 69-71: the logistics and invoices hub, tracking a shipment, viewing an invoice PDF. */
@Config(qualifiers = "w480dp-h2000dp")
public class LogisticsInvoiceTest extends AppTest {

    @Test
    public void hubOpensTheTrackingAndTheInvoice() {
        loginAs(P1);
        // A shipped order appears in tab 2 of the order list.
        String no = shipped(line("2003", "MT101", 1));
        MyOrderActivity orders = OrderListTest.orders(2);

        clickInRow(tab(orders, 2), no, "物流/发票");
        WuLiuFapiaoActivity hub = Ui.follow(orders, WuLiuFapiaoActivity.class);
        Ui.pastFastClick();
        tap(hub, "查看物流");
        LogisticsDetailsActivity tracking = Ui.follow(hub, LogisticsDetailsActivity.class);
        // Tracking must show the logistics number stored on the server for this order.
        shown(tracking, SERVER.order(no).get("logistics_number").getAsString());

        tap(hub, "查看发票");
        Ui.pastFastClick();
        tapInDialog(hub, "发票" + no + ".pdf");
        PDFActivity pdf = Ui.follow(hub, PDFActivity.class);
        // The PDF screen receives the server's invoice URL in its "value" extra.
        assertEquals(SERVER.filesUrl() + "invoice.pdf", pdf.getIntent().getStringExtra("value"));
    }

    @Test
    public void detailTracksTheShipmentWithItsCouriersPhone() {
        loginAs(P1);
        // Each row is the order number, the courier name and the courier's phone.
        String[][] shipments = {{shipped(line("2003", "MT101", 1)), "中通快递", "95311"},
                {shipped(line("1001", "0.35g*24粒", 1)), "顺丰速运", "95338"}}; // two merchants, two couriers
        for (String[] shipment : shipments) {
            String no = shipment[0];
            OrderDetailActivity detail = OrderDetailTest.detail(no);
            Ui.pastFastClick();
            tap(detail, "查看物流");
            LogisticsDetailsActivity tracking = Ui.follow(detail, LogisticsDetailsActivity.class);
            shown(tracking, "【杭州市】  快件已揽收");
            List<String> texts = Ui.texts(tracking.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList(shipment[1], shipment[2],
                    SERVER.order(no).get("logistics_number").getAsString(), "【】  商家已发货，等待揽收")));
            // The pickup event must come before the merchant-shipped event in the screen's texts,
            // so events are listed newest first.
            assertTrue(texts.indexOf("【杭州市】  快件已揽收") < texts.indexOf("【】  商家已发货，等待揽收"));
        }
    }

    @Test
    public void invoicePdfIsDownloadedAndItsPagesShown() {
        // Storage permissions are granted first, so the download is not stopped by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFActivity.class)
                .putExtra("value", SERVER.filesUrl() + "invoice.pdf");
        PDFActivity pdf = Robolectric.buildActivity(PDFActivity.class, intent).setup().get();

        PDFView view = pdf.findViewById(R.id.mPDFView);
        ViewGroup pages = (ViewGroup) view.getChildAt(0);
        // Waits until the PDF view has at least one page view before reading the toast and the
        // page.
        TestServer.waitUntil(() -> pages.getChildCount() > 0);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("发票下载成功"));
        assertEquals(1, pages.getChildCount()); // PdfRenderer draws nothing here: the page shows with its note
        assertEquals("第 1/1 页（此环境无法渲染 PDF 页面内容）", ((TextView) pages.getChildAt(0)).getText().toString());
    }
}
