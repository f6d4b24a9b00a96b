/*
 * Covers the mine tab and the screens it opens, for seeded logged-in users and for nobody logged
 * in. Navigation checks mostly read the intent MainActivity started, through startedClass, instead
 * of bringing the screen up, so one activity can be asked about many entries in a row; screens
 * whose content matters are followed with Ui.follow. Most clicks wait 600 ms first, longer than
 * FastClick's 500 ms window, so repeated clicks on one activity are not dropped. WeChat customer
 * service is checked only through the SDK's log.
 */
package com.example.yao12345.account;

import com.example.yao12345.AppTest;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.example.yao12345.R;
import com.example.yao12345.TestServer;
import com.example.yao12345.Ui;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.mine.PlatformQualificationActivity;
import com.example.yao12345.mvp.ui.activity.my.AboutActivity;
import com.example.yao12345.mvp.ui.activity.my.SettingActivity;
import com.example.yao12345.mvp.ui.activity.order.MyOrderActivity;
import com.example.yao12345.mvp.ui.activity.other.RegistrationProtocolActivity;
import com.example.yao12345.mvp.ui.fragment.MyFragment;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 15 and 21-25: the mine tab, platform qualification, about us, the hotline, WeChat customer service, settings. */
public class MineTest extends AppTest {

    /**
     * Consumes the next started intent and names its target: the component class, or the action
     * for an intent without a component.
     */
    private static String startedClass(MainActivity from) {
        TestServer.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent i = shadowOf(from).getNextStartedActivity();
        return i.getComponent() == null ? i.getAction() : i.getComponent().getClassName();
    }

    @Test
    public void mineTabShowsTheStoreItsStateTheBannerAndOpensOrders() {
        loginAs("13800000001");
        MainActivity main = Steps.startToMain();
        MyFragment mine = Steps.mineTab(main);
        View page = mine.getView();

        assertEquals("康宁大药房", Steps.shownIn(page, R.id.tv_my_name));
        page.findViewById(R.id.tv_my_name).performClick();
        // peek leaves the queue as it is; null means the click started nothing.
        assertNull("a logged-in user's name opens no login", shadowOf(main).peekNextStartedActivity());
        assertEquals("门店已认证", Steps.shownIn(page, R.id.tv_auth_state));
        // The banner's visibility is waited for, not read once.
        TestServer.waitUntil(() -> page.findViewById(R.id.banner).getVisibility() == View.VISIBLE);
        for (String tool : new String[]{"服务热线", "账户安全", "我的身份", "资质证件", "关于我们", "待付款", "售后"}) {
            assertNotNull(tool, Ui.findText(page, tool));
        }

        Steps.pause(600);
        Steps.clickRow(page, "待发货");
        // The check stops at the started intent; the order screen is not brought up.
        assertEquals(MyOrderActivity.class.getName(), startedClass(main));
    }

    @Test
    public void platformQualificationListsTheLicencesOfTheServer() {
        MainActivity main = Steps.startToMain();
        Steps.pause(600);
        Steps.clickRow(Steps.mineTab(main).getView(), "资质证件");

        PlatformQualificationActivity page = Ui.follow(main, PlatformQualificationActivity.class);
        RecyclerView list = page.findViewById(R.id.rv_base_recycler);
        TestServer.waitUntil(() -> list.getChildCount() > 0);
        // The adapter holds exactly the server's two licence images, both filesUrl plus the same
        // file name.
        assertEquals(Arrays.asList(SERVER.filesUrl() + "p.png", SERVER.filesUrl() + "p.png"), ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData());
    }

    @Test
    public void aboutUsShowsThePlatformsText() {
        MainActivity main = Steps.startToMain();
        Steps.pause(600);
        Steps.clickRow(Steps.mineTab(main).getView(), "关于我们");

        AboutActivity about = Ui.follow(main, AboutActivity.class);
        WebView web = about.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("医药采购平台"));
    }

    @Test
    public void hotlineListsThePlatformNumberAndDialsIt() {
        MainActivity main = Steps.startToMain();
        Steps.clickRow(Steps.mineTab(main).getView(), "服务热线");

        Steps.clickRow(Ui.shownDialog(main).getWindow().getDecorView(), "拨号 400-800-1234");

        // The dial row starts ACTION_DIAL with a tel: URI, which opens the dialer rather than
        // placing the call.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    @Test
    public void weChatServiceCardHandsTheRequestToTheWeChatSdk() {
        loginAs("13800000001");
        MainActivity main = Steps.startToMain();
        Steps.mineTab(main);

        Steps.tap(main, R.id.container_kefu);

        String log = Steps.sdkLog();
        // The log is the failure message, so a failed check shows what the SDK recorded.
        assertTrue(log, log.contains("appId = YOUR_WX_APP_ID"));
        assertTrue(log, log.contains("sendReq"));
    }

    @Test
    public void settingsClearTheCacheShowTheHotlineAndOpenThePolicies() throws Exception {
        loginAs("13800000001");
        MainActivity main = Steps.startToMain();
        Steps.mineTab(main);
        // A 4096-byte file in the cache dir makes the shown cache size non-zero before clearing.
        try (FileOutputStream out = new FileOutputStream(new File(main.getCacheDir(), "img.cache"))) {
            out.write(new byte[4096]);
        }
        Steps.pause(600);
        Steps.tap(main, R.id.img_my_setting);
        SettingActivity setting = Ui.follow(main, SettingActivity.class);
        assertNotEquals("0", Steps.shown(setting, R.id.tv_cache_size));
        assertEquals("V5.50", Steps.shown(setting, R.id.tv_version));
        assertEquals(View.VISIBLE, setting.findViewById(R.id.tv_setting_logout).getVisibility());

        Steps.tap(setting, R.id.rl1);
        // Clearing needs the dialog's confirmation; afterwards the label reads "0" and the cache
        // dir is empty.
        Ui.clickInDialog(setting, "确定");
        Steps.toast("清理成功！");
        assertEquals("0", Steps.shown(setting, R.id.tv_cache_size));
        assertEquals(0, main.getCacheDir().list().length);

        Steps.tap(setting, R.id.rl_2);
        assertNotNull(Ui.findText(Ui.shownDialog(setting).getWindow().getDecorView(), "拨号 400-800-1234"));
        Steps.pause(600);
        Steps.tap(setting, R.id.rl_5);
        RegistrationProtocolActivity policy = Ui.follow(setting, RegistrationProtocolActivity.class);
        assertNotNull(Ui.findText(policy.getWindow().getDecorView(), "隐私政策"));
    }

    @Test
    public void loggedOutTheGateSendsEveryOwnEntryToLoginAndSettingsHideLogout() {
        MainActivity main = Steps.startToMain();
        View page = Steps.mineTab(main).getView();
        // Each of these must start LoginActivity with nobody logged in; startedClass consumes each
        // intent, so every check sees only its own.
        int[] gated = {R.id.container_my_wallet, R.id.container_coupon, R.id.container_kefu, R.id.container_collect,
                R.id.fl_message, R.id.ll_my_all_order};
        for (int id : gated) {
            Steps.pause(600);
            page.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), startedClass(main));
        }
        Steps.pause(600);
        // This entry is a text row, so it is clicked by its label rather than by id.
        Steps.clickRow(page, "我的身份");
        assertEquals(LoginActivity.class.getName(), startedClass(main));

        Steps.pause(600);
        Steps.tap(main, R.id.img_my_setting);
        SettingActivity setting = Ui.follow(main, SettingActivity.class);
        assertEquals(View.GONE, setting.findViewById(R.id.tv_setting_logout).getVisibility());
        // Empties the cache dir first, so the clearing tap finds nothing and answers with a
        // different toast from the one after a real clear.
        for (File f : setting.getCacheDir().listFiles()) f.delete();
        Steps.tap(setting, R.id.rl1);
        Steps.toast("没有必要清除");
    }
}
