package com.example.yao12345.account;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.example.yao12345.R;
import com.example.yao12345.TestServer;
import com.example.yao12345.Ui;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.activity.account.ModifyPassWordActivity;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.main.WelcomeActivity;
import com.example.yao12345.mvp.ui.fragment.MyFragment;
import com.example.yao12345.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** What the account tests do again and again: start the app, open the mine tab, type, and play WeChat's part. */
final class Steps {
    private Steps() {
    }

    /** The app's start: splash, consent, main screen (the platform info and WeChat registration come with it). */
    static MainActivity startToMain() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Ui.clickInDialog(welcome, "同意");
        return Ui.follow(welcome, MainActivity.class);
    }

    /**
     * Like Ui.follow, but hands back the controller, so a test can destroy a screen the app finished (as
     * the system would; a finished screen that lives on keeps its broadcast receivers).
     */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        TestServer.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Taps the mine tab and returns its fragment. */
    static MyFragment mineTab(MainActivity main) {
        main.findViewById(R.id.ll_tab4).performClick();
        TestServer.waitUntil(() -> true);
        return (MyFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_my);
    }

    /** A user takes more than FastClick's guard (500 ms, 1 s for network buttons) between two taps. */
    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        TestServer.waitUntil(() -> true);
    }

    /** Taps "获取验证码" and waits for the code the stand-in sent to this phone. */
    static String getCode(Activity a, String phone) {
        pause(1100);
        String before = TestServer.SERVER.lastCode(phone);
        tap(a, R.id.tv_login_get_code);
        TestServer.waitUntil(() -> TestServer.SERVER.lastCode(phone) != null && !TestServer.SERVER.lastCode(phone).equals(before));
        return TestServer.SERVER.lastCode(phone);
    }

    /**
     * A user of the test's own, made through the app: SMS login registers the number, then the password is
     * set on the change-password screen. The app is left logged in as this user.
     */
    static void newUser(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.ce_mobile, phone);
        type(login, R.id.ce_code, getCode(login, phone));
        tap(login, R.id.fl_agree);
        tap(login, R.id.tv_login);
        TestServer.waitUntil(login::isFinishing);
        ModifyPassWordActivity pwd = Robolectric.buildActivity(ModifyPassWordActivity.class).setup().get();
        type(pwd, R.id.et_mobile, phone);
        type(pwd, R.id.et_code, getCode(pwd, phone));
        type(pwd, R.id.et_pass_word, password);
        tap(pwd, R.id.tv_sure);
        TestServer.waitUntil(pwd::isFinishing);
        while (shadowOf(login).getNextStartedActivity() != null) ; // the main screen the login opened: not followed
    }

    /** Clicks the row of a list that shows this text (the row, not the text, takes the click). */
    static void clickRow(android.view.View root, String text) {
        android.view.View v = Ui.findText(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" shown");
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (android.view.View) v.getParent();
        v.performClick();
        TestServer.waitUntil(() -> true);
    }

    /** Waits until a toast with this text is shown. */
    static void toast(String text) {
        TestServer.waitUntil(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    static String shown(Activity a, int id) {
        return shownIn(a.getWindow().getDecorView(), id);
    }

    static String shownIn(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The device has an app under WeChat's package name (WechatOperationUtil looks for it), not signed as WeChat. */
    static void installWeChat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("0123456789abcdef")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** What the app last handed to the served WeChat SDK, as the SDK logs it. */
    static String sdkLog() {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) sb.append(item.msg).append('\n');
        return sb.toString();
    }

    /**
     * Plays WeChat answering a SendAuth request: the auth result goes to the app's WXEntryActivity in the
     * intent extras the SDK's handleIntent reads, built by the SDK's own toBundle.
     */
    static void weChatAnswers(int errCode, String code, String state) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = state;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdkVersion = 0x28000000;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        intent.putExtras(extras);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", sdkVersion);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        if (!entry.isFinishing()) throw new AssertionError("WXEntryActivity did not handle the result");
        TestServer.waitUntil(() -> true);
    }

    static final int OK = BaseResp.ErrCode.ERR_OK;
    static final int DENIED = BaseResp.ErrCode.ERR_AUTH_DENIED;
}
