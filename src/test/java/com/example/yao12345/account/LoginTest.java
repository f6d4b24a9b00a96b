/*
 * Drives LoginActivity the way a logged-out user reaches it, from the name on the mine tab, and
 * checks each login both on the server and on that tab, which stays alive under the login screen
 * and refreshes its name. WeChat paths install WeChat through Steps, tap the WeChat button and
 * inject WeChat's answer with an auth code from the server. A union id with no user leads to
 * BindMobileActivity carrying it; after binding, the same WeChat logs in directly. The last two
 * tests walk the refusals one after another.
 */
package com.example.yao12345.account;

import com.example.yao12345.AppTest;

import android.view.View;

import com.example.yao12345.R;
import com.example.yao12345.TestServer;
import com.example.yao12345.Ui;
import com.example.yao12345.mvp.ui.activity.account.BindMobileActivity;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.fragment.MyFragment;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 5-8: logging in by SMS code, by password, with WeChat, and binding a mobile after WeChat. */
public class LoginTest extends AppTest {

    /** From the mine tab of a logged-out app: "点击登录/注册" opens the login screen (the login gate). */
    private static LoginActivity openLogin(MainActivity main, MyFragment mine) {
        return openLoginScreen(main, mine).get();
    }

    /**
     * Returns the controller, not the activity, so a caller can destroy the login screen later;
     * the pause clears FastClick's window before the name is clicked.
     */
    private static ActivityController<LoginActivity> openLoginScreen(MainActivity main, MyFragment mine) {
        Steps.pause(600);
        mine.getView().findViewById(R.id.tv_my_name).performClick();
        return Steps.open(main, LoginActivity.class);
    }

    private static void waitForName(MyFragment mine, String name) {
        // The name arrives with the user's reload after login, so it is polled instead of read
        // once.
        TestServer.waitUntil(() -> name.equals(Steps.shownIn(mine.getView(), R.id.tv_my_name)));
    }

    @Test
    public void smsCodeLoginRegistersANewNumberAndShowsItsUser() {
        MainActivity main = Steps.startToMain();
        MyFragment mine = Steps.mineTab(main);
        LoginActivity login = openLogin(main, mine);
        String phone = "13900090105";

        Steps.type(login, R.id.ce_mobile, phone);
        Steps.type(login, R.id.ce_code, Steps.getCode(login, phone));
        // Without ticking the agreement, login stops at the agreement toast, as the refusal test
        // shows.
        Steps.tap(login, R.id.fl_agree);
        // The agreement tap just hit FastClick, so its window is waited out before the login tap.
        Steps.pause(600);
        Steps.tap(login, R.id.tv_login);

        // Success starts MainActivity from the login screen and finishes it.
        Ui.follow(login, MainActivity.class);
        assertTrue(login.isFinishing());
        assertTrue(UserServiceUtil.isLogin());
        assertEquals(phone, SERVER.user(phone).get("phone").getAsString());
        // A number with no user is registered by logging in; the expected name ends with the
        // number's last four digits, 0105 for 13900090105.
        waitForName(mine, "用户0105");
    }

    @Test
    public void passwordLoginSendsTheDigestAndShowsTheUser() {
        MainActivity main = Steps.startToMain();
        MyFragment mine = Steps.mineTab(main);
        LoginActivity login = openLogin(main, mine);

        Ui.findText(login.getWindow().getDecorView(), "密码登录").performClick();
        // Password mode hides the code row, so only mobile and password are filled.
        assertEquals(View.GONE, login.findViewById(R.id.ll_input_code).getVisibility());
        Steps.type(login, R.id.ce_mobile, "13800000003");
        Steps.type(login, R.id.ce_pass_word, "abc123");
        Steps.tap(login, R.id.fl_agree);
        Steps.pause(600);
        Steps.tap(login, R.id.tv_login);

        Ui.follow(login, MainActivity.class);
        waitForName(mine, "王新");
    }

    @Test
    public void weChatLoginOfANewWeChatGoesToBindAMobile() {
        Steps.installWeChat();
        MainActivity main = Steps.startToMain();
        LoginActivity login = openLogin(main, Steps.mineTab(main));

        Steps.tap(login, R.id.tv_wx_login);
        // The SDK request is already in the log right after the tap, with no wait.
        assertTrue(Steps.sdkLog().contains("sendReq"));
        Steps.pause(600);
        // The union id has no user, so the login does not complete and the id is handed to
        // BindMobileActivity as its "id" extra.
        Steps.weChatAnswers(Steps.OK, SERVER.wxAuthCode("wxunion0107"), "wechat_sdk_login");

        BindMobileActivity bind = Ui.follow(login, BindMobileActivity.class);
        assertEquals("wxunion0107", bind.getIntent().getStringExtra("id"));
        assertFalse(UserServiceUtil.isLogin());
    }

    @Test
    public void bindingAMobileAfterWeChatLogsInAndTheWeChatThenLogsInDirectly() {
        Steps.installWeChat();
        MainActivity main = Steps.startToMain();
        MyFragment mine = Steps.mineTab(main);
        ActivityController<LoginActivity> loginScreen = openLoginScreen(main, mine);
        LoginActivity login = loginScreen.get();
        Steps.tap(login, R.id.tv_wx_login);
        Steps.pause(600);
        Steps.weChatAnswers(Steps.OK, SERVER.wxAuthCode("wxunion0108"), "wechat_sdk_login");
        BindMobileActivity bind = Ui.follow(login, BindMobileActivity.class);
        loginScreen.destroy();
        String phone = "13900090108";

        Steps.type(bind, R.id.et_mobile, phone);
        Steps.type(bind, R.id.et_code, Steps.getCode(bind, phone));
        Steps.tap(bind, R.id.tv_sure);

        Ui.follow(bind, MainActivity.class);
        // Binding attaches the WeChat union id to the record of the new number.
        assertEquals("wxunion0108", SERVER.user(phone).get("union_id").getAsString());
        waitForName(mine, "微信用户0108");

        // Logs out locally so the same WeChat can log in again; now it goes straight to
        // MainActivity as the bound user.
        UserServiceUtil.quitUser();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Steps.tap(again, R.id.tv_wx_login);
        Steps.pause(600);
        Steps.weChatAnswers(Steps.OK, SERVER.wxAuthCode("wxunion0108"), "wechat_sdk_login");
        Ui.follow(again, MainActivity.class);
        assertTrue(UserServiceUtil.isLogin());
        assertEquals(phone, UserServiceUtil.getUser().getHandset());
    }

    @Test
    public void loginRefusesMissingAgreementEmptyFieldsAndWrongCredentials() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Steps.tap(login, R.id.tv_login);
        Steps.toast("请勾选协议");
        Steps.tap(login, R.id.fl_agree);
        Steps.tap(login, R.id.tv_login);
        Steps.toast("请输入手机号码");
        // A seven-digit number passes the empty check but is refused when a code is requested.
        Steps.type(login, R.id.ce_mobile, "1380000");
        Steps.pause(1100);
        Steps.tap(login, R.id.tv_login_get_code);
        Steps.toast("请输入正确的手机号");
        Steps.type(login, R.id.ce_mobile, "13800000003");
        Steps.tap(login, R.id.tv_login);
        Steps.toast("请输入验证码");
        Steps.type(login, R.id.ce_code, "000000");
        Steps.tap(login, R.id.tv_login);
        Steps.toast("验证码错误");

        // In password mode the code is no longer asked for: an empty password is refused, then a
        // wrong one.
        Ui.findText(login.getWindow().getDecorView(), "密码登录").performClick();
        Steps.tap(login, R.id.tv_login);
        Steps.toast("请输入密码");
        Steps.type(login, R.id.ce_pass_word, "123456");
        Steps.tap(login, R.id.tv_login);
        Steps.toast("账号或密码错误");
        assertFalse(UserServiceUtil.isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void weChatLoginFailsWithoutWeChatOnDenialAndOnAnUnknownCode() {
        Steps.startToMain();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Steps.tap(login, R.id.tv_wx_login);
        Steps.toast("您还没有安装微信，请先安装微信");

        Steps.installWeChat();
        Steps.tap(login, R.id.tv_wx_login);
        // Denial gives one failure toast; an auth code the server never issued gives another, and
        // neither logs in nor starts a screen.
        Steps.weChatAnswers(Steps.DENIED, null, "wechat_sdk_login");
        Steps.toast("微信登录失败");

        Steps.weChatAnswers(Steps.OK, "wxc-not-issued", "wechat_sdk_login");
        Steps.toast("微信授权失败，请重试");
        assertFalse(UserServiceUtil.isLogin());
        assertNull(org.robolectric.Shadows.shadowOf(login).peekNextStartedActivity());
    }
}
