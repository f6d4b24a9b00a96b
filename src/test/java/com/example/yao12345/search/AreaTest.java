package com.example.yao12345.search;

import android.app.Activity;

import com.example.mvplibrary.utils.app_utils.ActivityManager;
import com.example.yao12345.AppTest;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Base of the search and merchant tests. Each test is a new app process (a new App); the app's static
 * activity stack still lists the screens of earlier tests, which a real process would not have, and the
 * search pages count it, so those are dropped first.
 */
public abstract class AreaTest extends AppTest {

    @Before
    @SuppressWarnings("unchecked")
    public void dropScreensOfEarlierProcesses() throws ReflectiveOperationException {
        Field field = ActivityManager.class.getDeclaredField("activityStack");
        field.setAccessible(true);
        List<Activity> stack = (List<Activity>) field.get(ActivityManager.getAppInstance());
        stack.removeIf(a -> a.getApplication() != RuntimeEnvironment.getApplication());
    }
}
