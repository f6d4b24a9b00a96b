/*
 * Drives the cart tab of MainActivity and the separate cart screen against the test server,
 * checking both what the rows show and what the server's cart holds afterwards. Each test builds a
 * fresh Shopper, sets up its cart lines through server requests, starts the app and opens the cart
 * tab. It then taps views found by their visible text, or by id inside the row of a text. Server
 * state is read back through Shopper.inCart and the user records, and TestServer.waitUntil polls
 * until loads and saves have landed.
 */
package com.example.yao12345.cart;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.yao12345.AppTest;
import com.example.yao12345.R;
import com.example.yao12345.TestServer;
import com.example.yao12345.Ui;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.my.SettingActivity;
import com.example.yao12345.mvp.ui.activity.order.ShoppingCarActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.example.yao12345.cart.Screen.await;
import static com.example.yao12345.cart.Screen.click;
import static com.example.yao12345.cart.Screen.inRow;
import static com.example.yao12345.cart.Screen.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 52-55: the cart tab, quantities, deleting and collecting. */
@Config(qualifiers = "w480dp-h2000dp")
public class CartTest extends AppTest {

    @Test
    public void cartTabShowsGoodsByMerchantAndInvalidApart() {
        Shopper s = Shopper.create().add("1001", "0.35g*24粒", 2).add("2003", "MT101", 3).addStale("2004", "2", "12片*2板");
        MainActivity main = s.startApp();
        Shopper.openCart(main);

        // The cart list loads asynchronously, so this waits for the first goods name before the
        // texts are read.
        await(main, "连花清瘟胶囊");
        String texts = Ui.texts(Screen.root(main)).toString();
        // The visible texts are matched in screen order, joined with ", ". For each line they run
        // merchant header, goods name, maker, spec, unit price, the minus button and the quantity,
        // followed by the invalid section with its clear button and re-choose label. Prices are
        // per unit: 14.50 is shown at quantity 2, not 29.00.
        assertTrue(texts, texts.matches(".*华康医药, 连花清瘟胶囊, 以岭药业, 规格：, 0.35g\\*24粒, ¥, 14.50, －, 2, .*"
                + "仁和药业, 医用电子体温计, .*MT101, ¥, 9.90, －, 3, .*失效产品, 清空失效商品, 维C银翘片, .*失效, 重新选择.*"));
    }

    @Test
    public void loggingOutEmptiesTheCartTab() {
        MainActivity main = Shopper.create().add("1001", "0.35g*24粒", 2).startApp();
        Shopper.openCart(main);
        await(main, "连花清瘟胶囊");

        // Logs out the way a user does: the fourth tab, then the settings icon, then the logout
        // entry on SettingActivity.
        main.findViewById(R.id.ll_tab4).performClick();
        Ui.pastFastClick();
        main.findViewById(R.id.img_my_setting).performClick();
        Ui.follow(main, SettingActivity.class).findViewById(R.id.tv_setting_logout).performClick();
        Shopper.openCart(main);
        // Waits for the old user's goods to disappear from the cart tab after logout.
        TestServer.waitUntil(() -> !shows(main, "连花清瘟胶囊"));
    }

    @Test
    public void quantityChangesAreSavedAndARefusedOneRollsBack() {
        Shopper s = Shopper.create().add("1001", "0.35g*24粒", 2).add("2003", "MT101", 3);
        MainActivity main = s.startApp();
        Shopper.openCart(main);

        // Each plus or minus tap is saved on the server at once, so the server count moves from 3
        // to 4 and back to 3.
        inRow(main, "医用电子体温计", R.id.tv_car_goods_count_add).performClick();
        TestServer.waitUntil(() -> s.inCart("2003") == 4);
        inRow(main, "医用电子体温计", R.id.tv_car_goods_count_reduce).performClick();
        TestServer.waitUntil(() -> s.inCart("2003") == 3);

        EditText count = inRow(main, "连花清瘟胶囊", R.id.tv_car_goods_count);
        // 999 is more than the stock of goods 1001, and the Enter key is what commits the typed
        // number.
        count.setText("999");
        count.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TestServer.waitUntil(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the field rolls back to the last saved count, and the server still
        // holds 2.
        assertEquals("2", ((TextView) inRow(main, "连花清瘟胶囊", R.id.tv_car_goods_count)).getText().toString());
        assertEquals(2, s.inCart("1001"));
    }

    @Test
    public void deleteOneTheInvalidAndSeveralInEditMode() {
        Shopper s = Shopper.create().add("1001", "0.35g*24粒", 2).add("1003", "3g*10袋", 1).add("2003", "MT101", 3)
                .addStale("2004", "2", "12片*2板");
        MainActivity main = s.startApp();
        Shopper.openCart(main);

        // A row's own delete button removes only that line, both on the server and on screen.
        inRow(main, "医用电子体温计", R.id.tv_delete).performClick();
        TestServer.waitUntil(() -> s.inCart("2003") == 0 && !shows(main, "医用电子体温计"));
        click(main, "清空失效商品");
        TestServer.waitUntil(() -> s.inCart("2004") == 0 && !shows(main, "失效产品"));

        // In edit mode, ticking all turns the settlement button into a delete button. That button
        // removes the remaining goods 1001 and 1003 and leaves the empty-cart text.
        click(main, "编辑");
        main.findViewById(R.id.spc_cb_all).performClick();
        TextView settle = main.findViewById(R.id.tv_car_settlement);
        assertEquals("删除", settle.getText().toString());
        settle.performClick();
        TestServer.waitUntil(() -> shows(main, "购物车还是空的"));
        assertEquals(0, s.inCart("1001") + s.inCart("1003"));
    }

    @Test
    public void collectPutsTheGoodsInTheCollection() {
        Shopper s = Shopper.create().add("1003", "3g*10袋", 1);
        MainActivity main = s.startApp();
        Shopper.openCart(main);

        // Collecting from a cart row adds the product id to the user's collect array on the
        // server.
        inRow(main, "蒙脱石散", R.id.tv_collect).performClick();
        TestServer.waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(SERVER.user(s.phone).getAsJsonArray("collect").toString().contains("1003"));
    }

    @Test
    public void emptyCartSendsHomeAndTheCartScreenShowsTheCart() {
        Shopper s = Shopper.create();
        MainActivity main = s.startApp();
        Shopper.openCart(main);
        // With an empty cart, the button under the empty text switches MainActivity to the home
        // fragment.
        click(main, "去逛逛");
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_home).isVisible());

        // The line is added while the app is already running, so the cart screen started next has
        // to load it by itself.
        s.add("2003", "MT101", 1);
        ShoppingCarActivity.start(main); // as the goods detail's cart button does
        ShoppingCarActivity cart = Ui.follow(main, ShoppingCarActivity.class);
        await(cart, "医用电子体温计");
        // The title bar's left button closes the cart screen.
        cart.findViewById(R.id.ll_base_title_left).performClick();
        assertTrue(cart.isFinishing());
    }
}
