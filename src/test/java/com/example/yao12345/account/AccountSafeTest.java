/*
 * Exercises the account security screens against the server: each test sets up a user, opens
 * AccountSafeIndexActivity, follows the tapped row into a change screen, fills it through Steps,
 * then checks both the server's user record and what the account page shows. A change screen
 * reports success by finishing, so waitUntil(isFinishing) marks the point where its request has
 * returned and the effects can be checked. Codes typed come from Steps.getCode for the same
 * number, while a made-up code is expected to be refused. The last test covers refusals and the
 * login gate.
 */
package com.example.yao12345.account;

import com.example.yao12345.AppTest;

import com.example.yao12345.R;
import com.example.yao12345.TestServer;
import com.example.yao12345.Ui;
import com.example.yao12345.mvp.ui.activity.account.AccountSafeIndexActivity;
import com.example.yao12345.mvp.ui.activity.account.BindWeChatActivity;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.activity.account.ModifyMobileActivity;
import com.example.yao12345.mvp.ui.activity.account.ModifyPassWordActivity;
import com.example.yao12345.mvp.ui.activity.account.UnBindWeChatActivity;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.my.SettingActivity;
import com.example.yao12345.mvp.ui.fragment.MyFragment;
import com.example.yao12345.mvp.utils.MD5Util;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 9-14: the account security page, changing the password and the mobile, binding and unbinding WeChat, logging out. */
public class AccountSafeTest extends AppTest {

    /**
     * Built directly rather than through Ui.follow, so FastClick's last click is not reset; the
     * 600 ms pause exceeds FastClick's 500 ms window, as in Ui.pastFastClick, so the first row tap
     * opens its screen.
     */
    private static AccountSafeIndexActivity accountPage() {
        Steps.pause(600);
        return Robolectric.buildActivity(AccountSafeIndexActivity.class).setup().get();
    }

    @Test
    public void mineTabOpensTheAccountPageWithTheUsersMobileAndWeChat() {
        loginAs("13800000002");
        MainActivity main = Steps.startToMain();
        MyFragment mine = Steps.mineTab(main);

        Steps.pause(600);
        Steps.clickRow(mine.getView(), "账户安全");

        AccountSafeIndexActivity page = Ui.follow(main, AccountSafeIndexActivity.class);
        assertEquals("13800000002", Steps.shown(page, R.id.tv_mobile));
        // A user with no WeChat bound shows an empty nickname, not a placeholder.
        assertEquals("", Steps.shown(page, R.id.tv_wx_nick_name));
    }

    @Test
    public void changingThePasswordWithTheSmsCodeStoresTheNewDigest() {
        Steps.newUser("13900090110", "old111");
        AccountSafeIndexActivity page = accountPage();
        Steps.tap(page, R.id.ll_pass_word);
        ModifyPassWordActivity pwd = Ui.follow(page, ModifyPassWordActivity.class);

        Steps.type(pwd, R.id.et_mobile, "13900090110");
        Steps.type(pwd, R.id.et_code, Steps.getCode(pwd, "13900090110"));
        Steps.type(pwd, R.id.et_pass_word, "new222");
        Steps.tap(pwd, R.id.tv_sure);

        // Success finishes the screen, so only after this wait are the toast and the stored digest
        // checked.
        TestServer.waitUntil(pwd::isFinishing);
        Steps.toast("修改密码成功");
        // The server keeps the MD5 digest, not the password, so the expected value is MD5Util
        // applied to the new plain text.
        assertEquals(MD5Util.getMD5("new222"), SERVER.user("13900090110").get("password_md5").getAsString());
    }

    @Test
    public void changingTheMobileMovesTheAccountToTheNewNumber() {
        Steps.newUser("13900090111", "pw1111");
        AccountSafeIndexActivity page = accountPage();
        Steps.tap(page, R.id.ll_mobile);
        ModifyMobileActivity modify = Ui.follow(page, ModifyMobileActivity.class);

        Steps.type(modify, R.id.et_origin_mobile, "13900090111");
        Steps.type(modify, R.id.et_pass_word, "pw1111");
        Steps.type(modify, R.id.et_new_mobile, "13900090112");
        // The code is requested for the new number, not the original one.
        Steps.type(modify, R.id.et_code, Steps.getCode(modify, "13900090112"));
        Steps.tap(modify, R.id.tv_sure);

        TestServer.waitUntil(modify::isFinishing);
        // The account page still open underneath shows the new number, and the old number has no
        // record left, so the account moved rather than being copied.
        assertEquals("13900090112", Steps.shown(page, R.id.tv_mobile));
        assertNull(SERVER.user("13900090111"));
        assertEquals("修改手机号成功", String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        // the next start still loads the user: a name given meanwhile in the mini-program shows on the mine tab
        SERVER.user("13900090112").addProperty("name", "新号药房");
        MyFragment mine = Steps.mineTab(Steps.startToMain());
        // The name reaches the tab only through the user reload at start, so it is waited for.
        TestServer.waitUntil(() -> "新号药房".equals(Steps.shownIn(mine.getView(), R.id.tv_my_name)));
    }

    @Test
    public void bindingWeChatVerifiesTheUserThenTakesWeChatsAnswer() {
        Steps.installWeChat();
        Steps.startToMain();
        Steps.newUser("13900090113", "pw1313");
        AccountSafeIndexActivity page = accountPage();
        Steps.tap(page, R.id.ll_wx_nick_name);
        BindWeChatActivity bind = Ui.follow(page, BindWeChatActivity.class);

        Steps.type(bind, R.id.et_mobile, "13900090113");
        Steps.type(bind, R.id.et_pass_word, "pw1313");
        Steps.type(bind, R.id.et_code, Steps.getCode(bind, "13900090113"));
        Steps.tap(bind, R.id.tv_sure);
        // The confirm tap ends in a request to the WeChat SDK; WeChat's answer is injected only
        // after sendReq shows in the SDK log.
        TestServer.waitUntil(() -> Steps.sdkLog().contains("sendReq"));
        // The answer carries an auth code the server issued for union id wxunion0113, which the
        // assertions below expect on the user.
        Steps.weChatAnswers(Steps.OK, SERVER.wxAuthCode("wxunion0113"), "wechat_sdk_bind");

        TestServer.waitUntil(bind::isFinishing);
        assertEquals("wxunion0113", SERVER.user("13900090113").get("union_id").getAsString());
        assertEquals("微信用户0113", Steps.shown(page, R.id.tv_wx_nick_name));
        // The same page was tapped moments ago, so FastClick's window is waited out again.
        Steps.pause(600);
        Steps.tap(page, R.id.ll_wx_nick_name); // now bound: the row leads to unbinding
        Ui.follow(page, UnBindWeChatActivity.class);
    }

    @Test
    public void unbindingWeChatClearsItOnTheServerAndThePage() {
        Steps.newUser("13900090114", "pw1414");
        SERVER.user("13900090114").addProperty("union_id", "wxunion0114"); // a WeChat bound earlier
        SERVER.user("13900090114").addProperty("wx_nickname", "老微信");
        Steps.startToMain(); // the app reloads its user at the start
        // The reloaded user must report a bound WeChat before the page opens, so the row tap below
        // leads to unbinding.
        TestServer.waitUntil(() -> "1".equals(UserServiceUtil.getUser().getIs_bundle_wx()));
        AccountSafeIndexActivity page = accountPage();
        assertEquals("老微信", Steps.shown(page, R.id.tv_wx_nick_name));
        Steps.tap(page, R.id.ll_wx_nick_name);
        UnBindWeChatActivity unbind = Ui.follow(page, UnBindWeChatActivity.class);

        Steps.type(unbind, R.id.et_mobile, "13900090114");
        Steps.type(unbind, R.id.et_pass_word, "pw1414");
        Steps.type(unbind, R.id.et_code, Steps.getCode(unbind, "13900090114"));
        Steps.tap(unbind, R.id.tv_sure);

        TestServer.waitUntil(unbind::isFinishing);
        // Unbinding leaves union_id present but empty on the server, clears the nickname on the
        // page and sets the local user's flag to "0".
        assertEquals("", SERVER.user("13900090114").get("union_id").getAsString());
        assertEquals("", Steps.shown(page, R.id.tv_wx_nick_name));
        assertEquals("0", UserServiceUtil.getUser().getIs_bundle_wx());
    }

    @Test
    public void loggingOutInSettingsClearsTheLoginAndTheMineTab() {
        loginAs("13800000002");
        MainActivity main = Steps.startToMain();
        MyFragment mine = Steps.mineTab(main);
        // The seeded user's name shows before logout, so the later label is a real change.
        assertEquals("仁心诊所", Steps.shownIn(mine.getView(), R.id.tv_my_name));
        Steps.pause(600);
        Steps.tap(main, R.id.img_my_setting);
        SettingActivity setting = Ui.follow(main, SettingActivity.class);

        // Logout takes effect without a wait: the asserts follow the tap directly.
        Steps.tap(setting, R.id.tv_setting_logout);

        assertFalse(UserServiceUtil.isLogin());
        assertTrue(setting.isFinishing());
        // The mine tab, still alive under the finished settings screen, falls back to its
        // logged-out labels.
        assertEquals("点击登录/注册", Steps.shownIn(mine.getView(), R.id.tv_my_name));
        assertEquals("您尚未认证", Steps.shownIn(mine.getView(), R.id.tv_auth_state));
    }

    @Test
    public void changesAreRefusedForAWrongCodeOrPasswordAndTheGateHoldsTheAccountPage() {
        MainActivity main = Steps.startToMain();
        Steps.pause(600);
        // Nobody is logged in here, so the account security row must open LoginActivity instead of
        // the account page.
        Steps.clickRow(Steps.mineTab(main).getView(), "账户安全");
        Ui.follow(main, LoginActivity.class);

        ModifyPassWordActivity pwd = Robolectric.buildActivity(ModifyPassWordActivity.class).setup().get();
        // An empty form is refused first, by the mobile toast.
        Steps.tap(pwd, R.id.tv_sure);
        Steps.toast("请输入手机号码");
        Steps.type(pwd, R.id.et_mobile, "13800000003");
        Steps.type(pwd, R.id.et_code, "000000");
        Steps.type(pwd, R.id.et_pass_word, "zzz999");
        Steps.tap(pwd, R.id.tv_sure);
        Steps.toast("验证码错误");
        // The stored digest is still that of the seeded password, so a wrong code changed nothing.
        assertEquals(MD5Util.getMD5("abc123"), SERVER.user("13800000003").get("password_md5").getAsString());

        // The mobile change runs logged in; its refusal below comes from the wrong password, since
        // the code for the new number is a valid one.
        loginAs("13800000003");
        ModifyMobileActivity modify = Robolectric.buildActivity(ModifyMobileActivity.class).setup().get();
        Steps.type(modify, R.id.et_origin_mobile, "13800000003");
        Steps.tap(modify, R.id.tv_sure);
        Steps.toast("请输入登录密码");
        Steps.type(modify, R.id.et_pass_word, "wrong1");
        Steps.type(modify, R.id.et_new_mobile, "13900090115");
        Steps.type(modify, R.id.et_code, Steps.getCode(modify, "13900090115"));
        Steps.tap(modify, R.id.tv_sure);
        Steps.toast("密码错误");
        // A wrong password leaves the screen open and creates no record under the new number.
        assertFalse(modify.isFinishing());
        assertNull(SERVER.user("13900090115"));
    }
}
