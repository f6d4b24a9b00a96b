package com.example.yao12345;

import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.main.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The host's part of the start (README): launches the launcher activity of the real App under Robolectric against
 * the stand-in server, accepts the consent dialog, follows the app to MainActivity and prints what the home tab
 * shows (on a tall screen, so the recommended goods are laid out too). Run alone with {@code mvn -B test -Dtest=StartApp}; the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class StartApp {

    @Test
    public void start() {
        System.out.println("stand-in server: " + TestServer.SERVER.baseUrl());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Ui.clickInDialog(welcome, "同意");
        MainActivity main = Ui.follow(welcome, MainActivity.class);
        TestServer.waitUntil(() -> Ui.texts(main.findViewById(R.id.fragment_home).getRootView()).size() > 12);
        System.out.println("home tab shows:");
        for (String text : Ui.texts(main.getSupportFragmentManager().findFragmentById(R.id.fragment_home).getView())) {
            System.out.println("  " + text);
        }
    }
}
