package com.example.yao12345;

import android.app.Activity;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mvplibrary.utils.app_utils.ActivityManager;
import com.example.yao12345.mvp.ui.adapter.goods.GoodsActivityAdapter;

import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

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

    /**
     * The screens a test leaves open go away: the activity-zone lists' countdown Timer ticks until its adapter's
     * destroy(), and would otherwise post rebinds into later tests.
     */
    @After
    public void screensGoAway() throws Exception {
        Field stack = ActivityManager.class.getDeclaredField("activityStack");
        stack.setAccessible(true);
        for (Object screen : new ArrayList<>((List<?>) stack.get(ActivityManager.getAppInstance()))) {
            View list = ((Activity) screen).findViewById(R.id.rv_base_recycler);
            if (list instanceof RecyclerView && ((RecyclerView) list).getAdapter() instanceof GoodsActivityAdapter) {
                ((GoodsActivityAdapter) ((RecyclerView) list).getAdapter()).destroy();
            }
        }
    }

    /** Logs in the way the app keeps a login: the server's token in UserServiceUtil. */
    protected static void loginAs(String phone) {
        UserServiceUtil.setToken(SERVER.tokenFor(phone));
    }
}
