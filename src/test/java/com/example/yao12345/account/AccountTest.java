package com.example.yao12345.account;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.yao12345.AppTest;

import org.junit.Before;

import java.lang.reflect.Field;

/**
 * Base of the account tests. Each test gets a new App, as a new process would; the LocalBroadcastManager
 * singleton would otherwise outlive it and hand this test's broadcasts (a WeChat auth result, login_success)
 * to screens of earlier tests, which then use up the one-time WeChat code.
 */
public abstract class AccountTest extends AppTest {

    @Before
    public void freshLocalBroadcasts() throws Exception {
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
