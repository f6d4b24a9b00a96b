/*
 * These tests cover the order detail screen. detail() opens OrderDetailActivity for one order
 * number through the "orderId" extra. One test opens an unpaid order from the list and checks its
 * texts and its 30-minute payment countdown. The other rejects a sent voucher, picks a new image
 * from a temporary album, and checks that the server records the upload and that the preview shows
 * it. findGrid locates the picker's grid by searching the view tree.
 */
package com.example.yao12345.order;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.example.yao12345.AppTest;
import com.example.yao12345.R;
import com.example.yao12345.TestServer;
import com.example.yao12345.Ui;
import com.example.yao12345.mvp.ui.activity.order.MyOrderActivity;
import com.example.yao12345.mvp.ui.activity.order.OrderDetailActivity;
import com.welbetix.public_library.mvp.ui.activity.PreviewActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import static com.example.yao12345.order.OrderSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 63 and 68: the order detail with its payment countdown, and the transfer voucher uploaded and viewed there. */
@Config(qualifiers = "w480dp-h2000dp")
public class OrderDetailTest extends AppTest {

    static OrderDetailActivity detail(String no) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", no);
        return Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
    }

    @Test
    public void rowOpensTheDetailWithItsCountdown() {
        loginAs(P1);
        // A newly placed, unpaid order is listed in tab 0.
        String no = place(line("2003", "MT101", 3));
        MyOrderActivity orders = OrderListTest.orders(0);

        tap(rowOf(shownIn(tab(orders, 0), no)));
        OrderDetailActivity detail = Ui.follow(orders, OrderDetailActivity.class);
        shown(detail, no);
        View screen = detail.getWindow().getDecorView();
        List<String> texts = Ui.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("待付款", "剩余支付时间", "医用电子体温计",
                "x 3", "取消订单", "他人代付", "去付款", SERVER.order(no).get("actual_pay_total").getAsString())));
        TextView countdown = detail.findViewById(R.id.tv_order_state_small1);
        // The pattern accepts only 00:30:00 or 00:29:00 to 00:29:59; for example "00:29:47"
        // matches and "00:28:59" does not, so the countdown must be within its first minute.
        TestServer.waitUntil(() -> countdown.getText().toString().matches("00:(29:[0-5]\\d|30:00)"));
    }

    @Test
    public void rejectedVoucherIsUploadedAgainAndViewed() throws Exception {
        loginAs(P1);
        String no = place(line("2003", "MT101", 1));
        call("order_pay_image", "order_number", no, "pay_image", SERVER.filesUrl() + "p.png"); // sent from the pay screen
        // The server marks the voucher as rejected with this reason, which the detail must show.
        SERVER.rejectVoucher(no, "凭证金额不符");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A temporary album is filled with one image copied as voucher.png, and a system property
        // points the picker at it; the property applies to the whole test JVM.
        File album = Files.createTempDirectory("album").toFile();
        Files.copy(new File("stubs/server/files/p.png").toPath(), new File(album, "voucher.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
        System.setProperty(MatisseActivity.PROPERTY_DIR, album.getPath());
        OrderDetailActivity detail = detail(no);

        shown(detail, "审核不通过");
        shown(detail, "凭证金额不符");
        tap(detail, "重新上传凭证");
        View sheet = Ui.shownDialog(detail).getWindow().getDecorView();
        // Tapping the first cell of the voucher grid offers the camera or album choice.
        tap(((GridView) sheet.findViewById(R.id.gv_duigong)).getChildAt(0));
        tapInDialog(detail, "从相册选择");
        MatisseActivity picker = Ui.follow(detail, MatisseActivity.class);
        GridView grid = findGrid(picker.getWindow().getDecorView());
        // Clicks the grid item at position 1 with id 1.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        tap(picker, "完成(1/1)");
        // Robolectric does not hand a finished activity's result back by itself, so the picker's
        // result code and Intent are delivered to the detail here.
        shadowOf(detail).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Waits until the server has an upload and the sheet's grid holds exactly one non-null
        // item, so 提交 sends the new image.
        TestServer.waitUntil(() -> SERVER.uploads().size() > 0 && ((GridView) sheet.findViewById(R.id.gv_duigong)).getAdapter().getCount() == 1
                && ((GridView) sheet.findViewById(R.id.gv_duigong)).getAdapter().getItem(0) != null);
        tap(Ui.findText(sheet, "提交"));

        shown(detail, "审核中");
        String url = SERVER.order(no).get("pay_image").getAsString();
        // After resubmission the payment status is "1" and the stored image URL ends with the most
        // recent upload's name.
        assertEquals("1", SERVER.order(no).get("pay_status").getAsString());
        assertTrue(url, url.endsWith(SERVER.uploads().get(SERVER.uploads().size() - 1)));
        Ui.pastFastClick();
        tap(detail, "查看凭证");
        PreviewActivity preview = Ui.follow(detail, PreviewActivity.class);
        // The preview's list must hold only that URL.
        assertEquals(java.util.Collections.singletonList(url), preview.getIntent().getSerializableExtra(PreviewActivity.LIST));
    }

    /**
     * Depth-first search that returns the first GridView in child order, or null if the tree has
     * none.
     */
    static GridView findGrid(View v) {
        if (v instanceof GridView) return (GridView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                GridView g = findGrid(((ViewGroup) v).getChildAt(i));
                if (g != null) return g;
            }
        return null;
    }
}
