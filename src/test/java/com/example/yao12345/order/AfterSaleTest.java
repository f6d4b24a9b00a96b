/*
 * These tests cover after-sale requests. Each test first prepares state through OrderSteps:
 * placing and completing an order, and applying for a return. It then works the screens and checks
 * the server's records for user P1. afterSales opens the after-sale list on a given page, and each
 * test reads the tab with the same index. ret looks up one return on the server by its number, so
 * assertions read the latest stored values and not what the UI shows.
 */
package com.example.yao12345.order;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.example.yao12345.AppTest;
import com.example.yao12345.R;
import com.example.yao12345.TestServer;
import com.example.yao12345.Ui;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.order.AfterSaleOrderActivity;
import com.example.yao12345.mvp.ui.activity.order.AfterSaleOrderDetailActivity;
import com.example.yao12345.mvp.ui.activity.order.ApplyAfterSaleActivity;
import com.example.yao12345.mvp.ui.activity.order.LogisticsDetailsActivity;
import com.example.yao12345.mvp.ui.activity.order.MyOrderActivity;
import com.example.yao12345.mvp.utils.Constantss;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static com.example.yao12345.order.OrderSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 72-77: apply for after-sale, the after-sale list and detail, cancel a request, enter and track a return shipment. */
@Config(qualifiers = "w480dp-h2000dp")
public class AfterSaleTest extends AppTest {

    /**
     * The "page" extra selects the list's starting page; callers pass the same index that they
     * then pass to tab().
     */
    static AfterSaleOrderActivity afterSales(int page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AfterSaleOrderActivity.class).putExtra("page", page);
        AfterSaleOrderActivity a = Robolectric.buildActivity(AfterSaleOrderActivity.class, intent).setup().get();
        // Returns only after the static Constantss.companys has been set, so rows that depend on
        // it are ready.
        TestServer.waitUntil(() -> Constantss.companys != null);
        return a;
    }

    /**
     * Does a linear scan of P1's returns on the server; returns null when no return has this
     * number.
     */
    static JsonObject ret(String returnNumber) {
        for (JsonObject r : SERVER.returns(P1)) if (r.get("return_number").getAsString().equals(returnNumber)) return r;
        return null;
    }

    @Test
    public void applyFromACompletedOrder() {
        loginAs(P1);
        // The completed order has two lines: 2 of product 2003 and 1 of product 2001.
        String no = completed(line("2003", "MT101", 2), line("2001", "0.3g*20粒", 1));
        MyOrderActivity orders = OrderListTest.orders(3);

        // Tab 3 of the order list holds the completed order; clickInRow finds its row by order
        // number and clicks the row's 申请售后 text.
        clickInRow(tab(orders, 3), no, "申请售后");
        Ui.clickInDialog(orders, "确定");
        ApplyAfterSaleActivity apply = Ui.follow(orders, ApplyAfterSaleActivity.class);
        // Only the thermometer line is ticked, so the request must carry one product, 2003.
        rowOf(shown(apply, "医用电子体温计")).findViewById(R.id.cb_goods).performClick();
        tap(apply, "仅退款");
        tap(apply, "售后原因");
        tapInDialog(apply, "商品破损");
        ((EditText) apply.findViewById(R.id.et_shuoming)).setText("体温计外壳开裂");
        tap(apply, "提交");

        // A successful submission finishes the apply screen.
        TestServer.waitUntil(apply::isFinishing);
        JsonObject r = SERVER.returns(P1).get(0);
        assertEquals(no, r.get("order_number").getAsString());
        // The stored type is trimmed before the comparison, so surrounding spaces on the server
        // value do not matter.
        assertEquals(Arrays.asList("1", "仅退款", "商品破损", "体温计外壳开裂", "2"), Arrays.asList(r.get("status").getAsString(),
                r.get("type").getAsString().trim(), r.get("reason").getAsString(), r.get("note").getAsString(),
                r.get("return_number_all").getAsString()));
        assertEquals(1, r.getAsJsonArray("product_list").size());
        assertEquals("2003", r.getAsJsonArray("product_list").get(0).getAsJsonObject().get("product_id").getAsString());
    }

    @Test
    public void mineOpensTheAfterSaleList() {
        loginAs(P1);
        String no = completed(line("2003", "MT101", 1));
        String rn = applyReturn(no, "2003", "MT101", 1);
        MainActivity main = mine();

        Ui.pastFastClick();
        tap(main, "售后");
        AfterSaleOrderActivity list = Ui.follow(main, AfterSaleOrderActivity.class);
        List<String> row = Ui.texts(rowOf(shownIn(tab(list, 0), rn)));
        // A request under review shows in tab 0 with its shop, its status, the cancel action and
        // the amount stored on the server; tab 1 must not list it.
        assertTrue(row.toString(), row.containsAll(Arrays.asList("仁和药业", "审核中", "撤销售后", ret(rn).get("return_amount").getAsString())));
        assertNull(Ui.findText(tab(list, 1), rn));
    }

    @Test
    public void rowOpensTheAfterSaleDetail() {
        loginAs(P1);
        String no = completed(line("2003", "MT101", 1));
        String rn = applyReturn(no, "2003", "MT101", 1);
        AfterSaleOrderActivity list = afterSales(0);

        tap(rowOf(shownIn(tab(list, 0), rn)));
        AfterSaleOrderDetailActivity detail = Ui.follow(list, AfterSaleOrderDetailActivity.class);
        shown(detail, rn);
        List<String> all = Ui.texts(detail.getWindow().getDecorView());
        // The detail shows the status text, the order number, the amount with a ￥ prefix, and the
        // reason and note sent by applyReturn.
        assertTrue(all.toString(), all.containsAll(Arrays.asList("审核中", "请保持电话畅通，客户可能需要联系您", no,
                "￥" + ret(rn).get("return_amount").getAsString(), "商品破损", "外包装破损", "医用电子体温计")));
    }

    @Test
    public void cancelARequest() {
        loginAs(P1);
        String no = completed(line("2003", "MT101", 1));
        String rn = applyReturn(no, "2003", "MT101", 1);
        AfterSaleOrderActivity list = afterSales(0);

        clickInRow(tab(list, 0), rn, "撤销售后");
        Ui.clickInDialog(list, "确定");
        // After the cancel, the row leaves tab 0, the return's status becomes "6", and the order
        // line's can_return_number goes back to "1".
        TestServer.waitUntil(() -> Ui.findText(tab(list, 0), rn) == null);
        assertEquals("6", ret(rn).get("status").getAsString());
        assertEquals("1", SERVER.order(no).getAsJsonArray("product_list").get(0).getAsJsonObject().get("can_return_number").getAsString());
    }

    @Test
    public void returnShipmentGoesToTheRequestOfItsRow() {
        loginAs(P1);
        String no = completed(line("2003", "MT101", 2));
        // Two requests of 1 unit each on an order of 2; both are moved to status "2", so both
        // appear in tab 1 and the sheet must update only the row that was tapped.
        String first = applyReturn(no, "2003", "MT101", 1);
        String second = applyReturn(no, "2003", "MT101", 1);
        SERVER.setReturnStatus(first, "2");
        SERVER.setReturnStatus(second, "2");
        AfterSaleOrderActivity list = afterSales(1);

        clickInRow(tab(list, 1), second, "填写物流");
        View sheet = Ui.shownDialog(list).getWindow().getDecorView();
        ((EditText) sheet.findViewById(R.id.et_wuliugongsi)).setText("中通快递");
        ((EditText) sheet.findViewById(R.id.et_wuliudanhao)).setText("ZT7788");
        Ui.clickInDialog(list, "确定");

        TestServer.waitUntil(() -> "ZT7788".equals(ret(second).get("logistics_number").getAsString()));
        // The app enters only the courier's name; the stored code ZTO is checked alongside it.
        assertEquals(Arrays.asList("中通快递", "ZTO"), Arrays.asList(ret(second).get("logistics_name").getAsString(),
                ret(second).get("logistics_code").getAsString()));
        // The other request keeps an empty logistics number.
        assertEquals("", ret(first).get("logistics_number").getAsString());
        // Once it has a shipment, the row offers 查看物流.
        shownIn(rowOf(shownIn(tab(list, 1), second)), "查看物流");
    }

    @Test
    public void trackTheReturnShipment() {
        loginAs(P1);
        String no = completed(line("2003", "MT101", 1));
        String rn = applyReturn(no, "2003", "MT101", 1);
        SERVER.setReturnStatus(rn, "2");
        // The shipment is submitted straight through the API, without the sheet, so this test only
        // covers the tracking screen.
        call("return_submit_logistics", "return_number", rn, "logistics_code", "YTO", "logistics_name", "圆通速递", "logistics_number", "YT5566");
        AfterSaleOrderActivity list = afterSales(1);

        clickInRow(tab(list, 1), rn, "查看物流");
        LogisticsDetailsActivity tracking = Ui.follow(list, LogisticsDetailsActivity.class);
        shown(tracking, "YT5566");
        // Tracking shows the courier and an event line for the buyer's shipment with its number.
        assertTrue(Ui.texts(tracking.getWindow().getDecorView()).containsAll(Arrays.asList("圆通速递", "【】  买家已寄出，圆通速递 YT5566")));
    }
}
