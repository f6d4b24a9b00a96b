/*
 * Tests the checks the after-sale and logistics forms make before sending anything, and the
 * server's refusals, each of which shows as a toast. Orders and returns are set up through
 * OrderSteps and back-office calls. Each test then asserts the toast text and that the server's
 * records stayed as they were.
 */
package com.example.yao12345.order;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.example.yao12345.AppTest;
import com.example.yao12345.R;
import com.example.yao12345.TestServer;
import com.example.yao12345.Ui;
import com.example.yao12345.mvp.ui.activity.order.AfterSaleOrderActivity;
import com.example.yao12345.mvp.ui.activity.order.ApplyAfterSaleActivity;
import com.example.yao12345.mvp.ui.activity.order.LogisticsDetailsActivity;
import com.example.yao12345.mvp.ui.activity.order.MyOrderActivity;
import com.example.yao12345.mvp.ui.activity.order.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.example.yao12345.order.OrderSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the order and after-sale jobs rest on: the checks of the forms and the server's refusals. */
@Config(qualifiers = "w480dp-h2000dp")
public class OrderRulesTest extends AppTest {

    /**
     * Waits until the latest toast equals the text exactly; an earlier toast counts only while no
     * newer one has replaced it.
     */
    static void toast(String text) {
        TestServer.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void applicationNeedsANoteAndGoodsWithinWhatCanBeReturned() {
        loginAs(P1);
        String no = completed(line("2003", "MT101", 1));
        int before = SERVER.returns(P1).size();
        OrderDetailActivity detail = OrderDetailTest.detail(no);
        shown(detail, "您的订单已经交易成功");
        tap(detail.findViewById(R.id.tv_option_bottom));
        ApplyAfterSaleActivity apply = Ui.follow(detail, ApplyAfterSaleActivity.class);
        View row = rowOf(shown(apply, "医用电子体温计"));

        // The checks come in order: an empty note is refused first, then a missing goods choice.
        // After that, pressing plus on this one-unit order is refused with the returnable-quantity
        // toast.
        tap(apply, "提交");
        toast("请您详细填写售后说明");
        ((EditText) apply.findViewById(R.id.et_shuoming)).setText("批号不符");
        tap(apply, "提交");
        toast("请选择商品");
        row.findViewById(R.id.tv_car_goods_count_add).performClick();
        toast("商品数量超过可退货量 ");
        // No return request reached the server, and the form stays open.
        assertEquals(before, SERVER.returns(P1).size());
        assertTrue(!apply.isFinishing());
    }

    @Test
    public void shipmentFormNeedsAKnownCourierAndANumber() {
        loginAs(P1);
        String rn = applyReturn(completed(line("2003", "MT101", 1)), "2003", "MT101", 1);
        // The back office moves the return to status "2", after which its row on tab 1 offers
        // "填写物流".
        SERVER.setReturnStatus(rn, "2");
        AfterSaleOrderActivity list = AfterSaleTest.afterSales(1);
        clickInRow(tab(list, 1), rn, "填写物流");
        View sheet = Ui.shownDialog(list).getWindow().getDecorView();
        EditText courier = sheet.findViewById(R.id.et_wuliugongsi), number = sheet.findViewById(R.id.et_wuliudanhao);

        // The sheet checks the courier, then the number, then whether the courier is one it
        // accepts, and "顺丰" with "SF1" is still refused. The sheet stays open and the server keeps
        // an empty logistics number.
        Ui.clickInDialog(list, "确定");
        toast("请填写物流公司");
        courier.setText("顺丰");
        Ui.clickInDialog(list, "确定");
        toast("请填写物流单号");
        number.setText("SF1");
        Ui.clickInDialog(list, "确定");
        toast("请填写正确物流公司");
        assertTrue(Ui.shownDialog(list).isShowing());
        assertEquals("", AfterSaleTest.ret(rn).get("logistics_number").getAsString());
    }

    @Test
    public void serverRefusalsAreShown() {
        loginAs(P1);
        String no = place(line("2003", "MT101", 1));
        MyOrderActivity orders = OrderListTest.orders(0);
        shownIn(tab(orders, 0), no);
        // Paying behind the list's back leaves its cancel button showing, so what is tested is the
        // server's refusal and the unchanged status "2".
        SERVER.markPaid(no); // the back office accepted a transfer meanwhile
        clickInRow(tab(orders, 0), no, "取消订单");
        Ui.clickInDialog(orders, "确定");
        toast("当前订单状态不可取消");
        assertEquals("2", SERVER.order(no).get("status").getAsString());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogisticsDetailsActivity.class).putExtra("mall_order_id", no);
        Robolectric.buildActivity(LogisticsDetailsActivity.class, intent).setup();
        // Opening the logistics screen for an order never shipped shows the no-logistics toast as
        // it starts.
        toast("暂无物流信息");
    }
}
