package com.example.yao12345;

import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the tests: the real App (from the manifest) talks to the one stand-in server; the login the app keeps
 * in memory (UserServiceUtil) is cleared before each test, as preferences are.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final mallstub.MallServer SERVER = TestServer.SERVER;

    @Before
    public void clearLogin() {
        UserServiceUtil.quitUser();
    }

    /** Logs in the way the app keeps a login: the server's token in UserServiceUtil. */
    protected static void loginAs(String phone) {
        UserServiceUtil.setToken(SERVER.tokenFor(phone));
    }
}
