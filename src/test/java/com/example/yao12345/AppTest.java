package com.example.yao12345;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Base of the tests: the real App (from the manifest) talks to the one stand-in server. Each test gets a new App,
 * as a new process would: the login the app keeps in memory (UserServiceUtil) is cleared, as preferences are, the
 * LocalBroadcastManager singleton is dropped, so screens of earlier tests receive no broadcasts of this one, and
 * FastClick forgets the last click of an earlier test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final mallstub.MallServer SERVER = TestServer.SERVER;

    @Before
    public void newProcess() throws Exception {
        UserServiceUtil.quitUser();
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        Ui.forgetLastClick();
    }

    /** Logs in the way the app keeps a login: the server's token in UserServiceUtil. */
    protected static void loginAs(String phone) {
        UserServiceUtil.setToken(SERVER.tokenFor(phone));
    }
}
