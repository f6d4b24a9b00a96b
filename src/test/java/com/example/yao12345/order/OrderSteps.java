package com.example.yao12345.order;

import android.app.Activity;
import android.view.View;
import android.view.ViewParent;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.R;
import com.example.yao12345.TestServer;
import com.example.yao12345.Ui;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.main.WelcomeActivity;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Steps the order tests share: orders made through the app's own Api calls, the app's start, rows and waits. */
final class OrderSteps {
    private OrderSteps() {
    }

    /** One of the app's own calls as the logged-in user; returns the reply. */
    static ResponseModel call(String path, String... kv) {
        Map<String, String> p = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        @SuppressWarnings("unchecked")
        Map<String, String> h = PublicParameterUtil.getHeaderMap(RuntimeEnvironment.getApplication());
        Api api = Api.getInstance();
        Observable<ResponseModel> o;
        switch (path) {
            case "pay_order": o = api.pay_order(h, p); break;
            case "confirm_goods": o = api.confirmGOods(h, p); break;
            case "cancel_order": o = api.cancelOrder(h, p); break;
            case "return_apply": o = api.return_apply(h, p); break;
            case "return_submit_logistics": o = api.return_submit_logistics(h, p); break;
            default: o = api.order_pay_image(h, p);
        }
        return o.blockingFirst();
    }

    /** Places an unpaid order of the logged-in user (one merchant's lines, e.g. {"2003","MT101",1}); returns its number. */
    static String place(Object[]... lines) {
        StringBuilder info = new StringBuilder("[");
        for (Object[] l : lines) {
            if (info.length() > 1) info.append(',');
            info.append("{\"product_id\":\"").append(l[0]).append("\",\"specifications\":\"").append(l[1])
                    .append("\",\"buy_number\":").append(l[2]).append('}');
        }
        ResponseModel r = call("pay_order", "product_info", info.append(']').toString());
        assertEquals(r.getErrmsg(), 0, r.getErrcode());
        return r.getData().getAsJsonObject().get("order_number").getAsString();
    }

    /** An order played through the back office to 待收货 (paid and shipped). */
    static String shipped(Object[]... lines) {
        String no = place(lines);
        TestServer.SERVER.markPaid(no);
        TestServer.SERVER.ship(no);
        return no;
    }

    /** A shipped order whose receipt the user confirmed: 已完成. */
    static String completed(Object[]... lines) {
        String no = shipped(lines);
        assertEquals(0, call("confirm_goods", "order_number", no).getErrcode());
        return no;
    }

    /** An after-sale request of {@code n} of one goods line of order {@code no}, made with the app's call; returns its number. */
    static String applyReturn(String no, String productId, String spec, int n) {
        ResponseModel r = call("return_apply", "order_number", no, "type", "退货货款", "reason", "商品破损", "note", "外包装破损",
                "product_info", "[{\"product_id\":\"" + productId + "\",\"specifications\":\"" + spec + "\",\"return_number\":\"" + n + "\"}]");
        assertEquals(r.getErrmsg(), 0, r.getErrcode());
        return TestServer.SERVER.returns(P1).get(0).get("return_number").getAsString();
    }

    /** The seed pharmacy (certified store 101) whose orders the tests make. */
    static final String P1 = "13800000001";

    static Object[] line(String id, String spec, int n) {
        return new Object[]{id, spec, n};
    }

    /** The page {@code i} of a screen's ViewPager of tabs (MyOrderActivity, AfterSaleOrderActivity). */
    static View tab(Activity a, int i) {
        ViewPager pager = a.findViewById(R.id.mViewPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** The launcher's way to the main screen (consent accepted). */
    static MainActivity startToMain() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Ui.clickInDialog(welcome, "同意");
        return Ui.follow(welcome, MainActivity.class);
    }

    /** The main screen on the "mine" tab. */
    static MainActivity mine() {
        MainActivity main = startToMain();
        main.findViewById(R.id.ll_tab4).performClick();
        TestServer.waitUntil(() -> true);
        return main;
    }

    /** Waits until {@code text} shows under the activity's window and returns its view. */
    static View shown(Activity a, String text) {
        View[] v = new View[1];
        TestServer.waitUntil(() -> (v[0] = Ui.findText(a.getWindow().getDecorView(), text)) != null);
        return v[0];
    }

    /** Taps {@code text} in the newest dialog of {@code owner} (a button or a list row). */
    static void tapInDialog(Activity owner, String text) {
        tap(shownIn(Ui.shownDialog(owner).getWindow().getDecorView(), text));
    }

    /** Waits until {@code text} shows under {@code root}. */
    static View shownIn(View root, String text) {
        View[] v = new View[1];
        TestServer.waitUntil(() -> (v[0] = Ui.findText(root, text)) != null);
        return v[0];
    }

    /** The list row (direct child of its RecyclerView) holding {@code view}. */
    static View rowOf(View view) {
        View v = view;
        ViewParent p = v.getParent();
        while (!(p instanceof RecyclerView)) {
            assertNotNull("not in a list", p);
            v = (View) p;
            p = v.getParent();
        }
        return v;
    }

    /** Clicks the view with {@code text} inside the row showing {@code rowText}. */
    static void clickInRow(View root, String rowText, String text) {
        View row = rowOf(shownIn(root, rowText));
        View button = Ui.findText(row, text);
        assertNotNull("no \"" + text + "\" in the row of " + rowText, button);
        tap(button);
    }

    /** A finger on {@code view}: the touch goes to it or to the nearest clickable view holding it. */
    static void tap(View view) {
        View v = view;
        while (!v.isClickable() && !v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** Taps the text once it shows in the activity. */
    static void tap(Activity a, String text) {
        tap(shown(a, text));
    }
}
