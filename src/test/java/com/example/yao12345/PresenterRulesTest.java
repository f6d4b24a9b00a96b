/*
 * Drives real presenters against the test server through a view that records each callback. Tests
 * poll with waitUntil because replies arrive asynchronously. They cover a parsed success, a failed
 * login followed by a good one on the same presenter, and an unknown token that must end at
 * unLogin instead of the data callback. The base class clears the login before each test, so a
 * token set here does not leak into later tests.
 */
package com.example.yao12345;

import org.robolectric.RuntimeEnvironment;

import com.example.yao12345.mvp.presenter.contact.LoginContact;
import com.example.yao12345.mvp.presenter.contact.UserContact;
import com.example.yao12345.mvp.presenter.presenter.LoginPresenter;
import com.example.yao12345.mvp.presenter.presenter.UserPresenter;
import com.welbetix.public_library.mvp.data.bean.PlatformModel;
import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static com.example.yao12345.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The rules every presenter rests on, through BasePresenterImpl and Api as the app's presenters call them. */
public class PresenterRulesTest extends AppTest {

    /** Records what the presenters hand to the view. */
    static class RecordingView implements UserContact.view, LoginContact.view {
        /**
         * Callback names in arrival order, so tests can assert both what arrived and what never
         * did.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Keeps the parsed payloads so assertions can look inside them.
         */
        PlatformModel platform;
        UserModel login;

        @Override public void getUserInfoSuccess(UserModel data) { calls.add("userInfo"); }
        @Override public void getPlatformQualificationSuccess(PlatformModel data) { platform = data; calls.add("platform"); }
        @Override public void getPlatformQualificationFail(String message) { calls.add("platformFail"); }
        @Override public void loginSuccess(UserModel data) { login = data; calls.add("login"); }
        @Override public void wxLoginInfoSuccess(UserModel data) { calls.add("wx"); }
        @Override public void sendSmsSuccess(String message) { calls.add("sms"); }
        @Override public void requestError(String errorMsg) { calls.add("requestError"); }
        /**
         * Loading dialog calls are ignored. Only data, error and login outcomes are recorded.
         */
        @Override public void showLoadingDialog(String showText, boolean isCanCancel) { }
        @Override public void dismissLoadingDialog() { }
        @Override public void unLogin() { calls.add("unLogin"); }
    }

    @Test
    public void goodReplyReachesTheViewParsed() {
        RecordingView view = new RecordingView();
        UserPresenter presenter = new UserPresenter(view);
        // Each presenter gets the application Context before any request is made.
        presenter.setContext(RuntimeEnvironment.getApplication());

        presenter.getPlatformQualification();

        // Waits for the first callback of any kind, then requires that it be the success. A
        // platformFail or requestError would fail the test.
        waitUntil(() -> !view.calls.isEmpty());
        assertEquals("platform", view.calls.get(0));
        // The reply must arrive parsed into PlatformModel fields, not just signalled.
        assertNotNull(view.platform.getService_phone());
    }

    @Test
    public void errorReplyReachesRequestErrorAndLoginReplyCarriesToken() {
        RecordingView view = new RecordingView();
        LoginPresenter presenter = new LoginPresenter(view);
        presenter.setContext(RuntimeEnvironment.getApplication());

        presenter.loginByPassword("13800000001", "wrong-password");
        // A rejected password must surface as requestError without any login callback.
        waitUntil(() -> view.calls.contains("requestError"));
        assertFalse(view.calls.contains("login"));

        // Reuses the same presenter, showing that an earlier error leaves it able to make new
        // requests.
        presenter.loginByPassword("13800000001", "123456");
        waitUntil(() -> view.calls.contains("login"));
        // A successful login must carry a non-empty token in its UserModel.
        assertFalse(view.login.getToken().isEmpty());
    }

    @Test
    public void lostLoginReachesUnLogin() {
        // Sets a token the server never issued, so any request made with it counts as a lost
        // login.
        UserServiceUtil.setToken("expired-token");
        RecordingView view = new RecordingView();
        UserPresenter presenter = new UserPresenter(view);
        presenter.setContext(RuntimeEnvironment.getApplication());

        presenter.getUserInfo();

        waitUntil(() -> view.calls.contains("unLogin"));
        // The lost login must stop the reply before getUserInfoSuccess is reached.
        assertTrue(!view.calls.contains("userInfo"));
    }
}
