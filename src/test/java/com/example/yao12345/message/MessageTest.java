/*
 * These tests cover the message centre, which is reached from the home fragment's message entry.
 * openCentre waits for the home unread badge to show, clicks fl_message, and follows to
 * MessageCenterActivity. Each category row is then read as a list of texts through Steps.row. One
 * test checks the counts, and another follows a message and marks everything read, checking both
 * the UI and the user's "read" field on the server. A third test checks that the entry needs a
 * login.
 */
package com.example.yao12345.message;

import android.view.View;
import android.widget.TextView;

import com.example.yao12345.AppTest;
import com.example.yao12345.R;
import com.example.yao12345.TestServer;
import com.example.yao12345.Ui;
import com.example.yao12345.coupon.Steps;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.activity.coupon.CouponMainActivity;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.message.MessageActivityActivity;
import com.example.yao12345.mvp.ui.activity.message.MessageCenterActivity;
import com.example.yao12345.mvp.ui.activity.message.MessageSystemActivity;
import com.example.yao12345.mvp.ui.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 85-86: the message centre with unread counts, reading a category, one message and all at once. */
public class MessageTest extends AppTest {

    /**
     * Looks the home fragment's view up again on each call instead of keeping it.
     */
    private static View homeView(MainActivity main) {
        return ((HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_home)).getView();
    }

    private static MessageCenterActivity openCentre(MainActivity main) {
        TextView badge = homeView(main).findViewById(R.id.tv_message);
        // The centre is opened only after the badge is shown, so the unread counts are already
        // loaded when the tests read them.
        TestServer.waitUntil(() -> badge.isShown());
        Ui.pastFastClick();
        homeView(main).findViewById(R.id.fl_message).performClick();
        return Ui.follow(main, MessageCenterActivity.class);
    }

    /**
     * Finds the row whose text matches the category and returns every text shown in that row.
     */
    private static List<String> row(View root, String category) {
        return Ui.texts(Steps.row(root, category));
    }

    @Test
    public void centreShowsFourCategoriesWithUnreadCounts() {
        loginAs(Steps.register());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MessageCenterActivity centre = openCentre(main);
        View root = centre.getWindow().getDecorView();

        // The badge is 2 because the system and activity categories each have one unread message
        // (1 + 1); the other two categories have none.
        assertEquals("2", ((TextView) homeView(main).findViewById(R.id.tv_message)).getText().toString());
        assertTrue(row(root, "系统消息").containsAll(Arrays.asList("平台服务升级通知", "1")));
        assertTrue(row(root, "活动消息").containsAll(Arrays.asList("618采购节", "1")));
        // A category with no messages shows 暂无消息 in place of a latest title and count.
        assertTrue(row(root, "交易消息").contains("暂无消息"));
        assertTrue(row(root, "售后消息").contains("暂无消息"));
    }

    @Test
    public void readingOneRoutesOnAndAllReadClearsTheBadge() {
        String phone = Steps.register();
        loginAs(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MessageCenterActivity centre = openCentre(main);
        View root = centre.getWindow().getDecorView();

        Ui.pastFastClick();
        Steps.row(root, "活动消息").performClick();
        MessageActivityActivity activity = Ui.follow(centre, MessageActivityActivity.class);
        Ui.pastFastClick();
        Steps.row(activity.getWindow().getDecorView(), "领取平台优惠券，满100减10。").performClick();
        Ui.follow(activity, CouponMainActivity.class); // its adClickJump: the platform coupons
        // Opening the activity message stores its id "2" in the user's read list on the server.
        assertTrue(SERVER.user(phone).get("read").toString().contains("\"2\""));
        TestServer.waitUntil(() -> !row(root, "活动消息").contains("1")); // the centre follows: no unread count

        Ui.pastFastClick();
        Steps.row(root, "系统消息").performClick();
        MessageSystemActivity system = Ui.follow(centre, MessageSystemActivity.class);
        Steps.row(system.getWindow().getDecorView(), "平台服务升级通知");
        system.findViewById(R.id.tv_base_title_right).performClick(); // 一键全读
        // Confirms the all-read dialog; the badge hides once nothing is unread.
        Ui.clickInDialog(system, "确定");
        TextView badge = homeView(main).findViewById(R.id.tv_message);
        TestServer.waitUntil(() -> !badge.isShown());
        // Marking all as read adds the system message's id "1" to the server's read list.
        assertTrue(SERVER.user(phone).get("read").toString().contains("\"1\""));
    }

    @Test
    public void centreNeedsALogin() {
        // No loginAs is called, so the message entry must send the user to LoginActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.pastFastClick();
        homeView(main).findViewById(R.id.fl_message).performClick();
        Ui.follow(main, LoginActivity.class);
    }
}
