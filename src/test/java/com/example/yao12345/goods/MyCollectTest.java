/*
 * Tests the collection screen reached from the fourth tab against the test server. It seeds a
 * logged-in user's collect array with three product ids, cancels one row, then clears the rest
 * through the title-bar button and a dialog, checking both the list and the server array at each
 * step. A second test, with nobody logged in, expects the same taps to land on LoginActivity.
 */
package com.example.yao12345.goods;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.yao12345.AppTest;
import com.example.yao12345.R;
import com.example.yao12345.TestServer;
import com.example.yao12345.Ui;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.my.MyCollectActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 51: my collection from the Mine tab, cancel one, clear the invalid ones; the login gate. */
@Config(qualifiers = "w480dp-h1600dp")
public class MyCollectTest extends AppTest {
    private static final String P3 = "13800000003";

    /**
     * Shared route to the screen: the fourth tab, then the collection entry, with Ui.pastFastClick
     * called between the two taps.
     */
    private static MyCollectActivity openFromMine(MainActivity main) {
        main.findViewById(R.id.ll_tab4).performClick();
        Ui.pastFastClick();
        main.findViewById(R.id.container_collect).performClick();
        return Ui.follow(main, MyCollectActivity.class);
    }

    @Test
    public void listCancelOneAndClearInvalid() {
        loginAs(P3);
        JsonArray collect = new JsonArray();
        collect.add("2004"); // off sale
        collect.add("2002"); // out of stock
        collect.add("1002");
        SERVER.user(P3).add("collect", collect);
        MyCollectActivity mine = openFromMine(Steps.startApp());
        RecyclerView list = mine.findViewById(R.id.rv_base_recycler);
        // count reads the adapter's data, not the laid-out rows, so this waits until all three
        // seeded ids have come back from the server.
        TestServer.waitUntil(() -> Steps.count(list) == 3);
        assertTrue(Steps.has(Steps.row(list, "维C银翘片"), "已失效"));

        Ui.findText(Steps.row(list, "感冒灵颗粒"), "取消收藏").performClick();
        TestServer.waitUntil(() -> Steps.count(list) == 2);
        // Cancelling 1002 leaves the other two ids in their seeded order.
        assertEquals("[\"2004\",\"2002\"]", SERVER.user(P3).get("collect").toString());

        mine.findViewById(R.id.fl_base_title_right).performClick();
        Ui.clickInDialog(mine, "确定");
        // Both remaining ids were seeded as off sale or out of stock, so the clear takes the list
        // from 2 rows to 0 and empties the server array.
        TestServer.waitUntil(() -> Steps.count(list) == 0);
        assertEquals(0, SERVER.user(P3).getAsJsonArray("collect").size());
        assertEquals(View.GONE, mine.findViewById(R.id.tv_base_title_right).getVisibility());
    }

    @Test
    public void loggedOutUserIsSentToLogin() {
        MainActivity main = Steps.startApp();
        main.findViewById(R.id.ll_tab4).performClick();
        Ui.pastFastClick();
        main.findViewById(R.id.container_collect).performClick();
        Ui.follow(main, LoginActivity.class);
    }
}
