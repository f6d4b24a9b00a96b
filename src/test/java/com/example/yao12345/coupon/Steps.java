package com.example.yao12345.coupon;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.example.yao12345.TestServer;
import com.example.yao12345.Ui;
import com.google.gson.JsonElement;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/** Steps the coupon, wallet, message and sign-in tests share: a user of their own, a screen's own start, a list row. */
public final class Steps {
    private static final Random RANDOM = new Random();

    private Steps() {
    }

    /** Registers a fresh phone the way an SMS login registers one (login/get-code + login/handset-code). */
    public static String register() {
        String phone = String.format("137%08d", RANDOM.nextInt(100_000_000));
        post("login/get-code", new FormBody.Builder().add("handset", phone).add("type", "login").build());
        post("login/handset-code", new FormBody.Builder().add("handset", phone)
                .add("v_code", TestServer.SERVER.lastCode(phone)).build());
        return phone;
    }

    private static void post(String path, FormBody body) {
        Request request = new Request.Builder().url(TestServer.SERVER.baseUrl() + path).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.body().string().contains("\"errcode\":0")) {
                throw new IllegalStateException("refused: " + path);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs a screen's own start(...) (FastClick-guarded, so after a pause) and brings up what it started. */
    public static <T extends Activity> T launch(Class<T> type, Runnable start) {
        Ui.pastFastClick();
        start.run();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("not started: " + type.getSimpleName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The list row (child of a RecyclerView) showing this text, once shown. */
    public static View row(View root, String text) {
        TestServer.waitUntil(() -> Ui.findText(root, text) != null);
        View view = Ui.findText(root, text);
        for (ViewParent p = view.getParent(); !(p instanceof RecyclerView); p = p.getParent()) {
            view = (View) p;
        }
        return view;
    }

    /** Clicks the view {@code id} in the row showing {@code text}. */
    public static void clickInRow(View root, String text, int id) {
        row(root, text).findViewById(id).performClick();
    }

    /** Ids of the coupons this phone holds on the server. */
    public static List<String> claimed(String phone) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : TestServer.SERVER.claimedCoupons(phone)) {
            ids.add(e.getAsJsonObject().get("coupons_id").getAsString());
        }
        return ids;
    }
}
