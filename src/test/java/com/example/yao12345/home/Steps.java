package com.example.yao12345.home;

import android.app.Activity;
import android.view.View;

import com.example.yao12345.TestServer;
import com.example.yao12345.Ui;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.main.WelcomeActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

/** Steps the tests of the home, zone and category jobs share. */
public final class Steps {
    private Steps() {
    }

    /** Launcher, consent "同意", on to MainActivity, as a user starts the app. */
    public static MainActivity startToMain() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Ui.clickInDialog(welcome, "同意");
        return Ui.follow(welcome, MainActivity.class);
    }

    /** Waits for FastClick (500 ms) to let the next guarded start through. */
    public static void pause() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The shown view with exactly this text, once it shows. */
    public static View shown(View root, String text) {
        TestServer.waitUntil(() -> Ui.findText(root, text) != null);
        return Ui.findText(root, text);
    }

    public static View shown(Activity activity, String text) {
        return shown(activity.getWindow().getDecorView(), text);
    }

    /** Taps the list row (RecyclerView item) holding this view. */
    public static void tapRow(View inRow) {
        View v = inRow;
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        v.performClick();
    }

    /** An ad as the server sends it (AdvertisementModel fields). */
    public static AdvertisementModel ad(String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) o.addProperty(keyValues[i], keyValues[i + 1]);
        return new Gson().fromJson(o, AdvertisementModel.class);
    }
}
