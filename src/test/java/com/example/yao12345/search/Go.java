package com.example.yao12345.search;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.yao12345.TestServer;
import com.example.yao12345.Ui;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.main.WelcomeActivity;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The start and the user's actions shared by the search and merchant tests. */
public final class Go {
    private Go() {
    }

    /** From the launcher through the consent to the home tab. */
    public static MainActivity main() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Ui.clickInDialog(welcome, "同意");
        return Ui.follow(welcome, MainActivity.class);
    }

    /** Brings up the activity the app has just started (from any context). */
    public static <T extends Activity> T started(Class<T> type) {
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("not started: " + type.getSimpleName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the condition, letting frames pass (lists lay out their rows on a frame). */
    public static void until(java.util.function.BooleanSupplier condition) {
        TestServer.waitUntil(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** Waits until {@code root} shows {@code text} and returns that view. */
    public static View shown(View root, String text) {
        until(() -> Ui.findText(root, text) != null);
        return Ui.findText(root, text);
    }

    public static View shown(Activity a, String text) {
        return shown(a.getWindow().getDecorView(), text);
    }

    /** The shown texts of {@code root} that are among {@code names}, in layout order. */
    public static List<String> among(View root, String... names) {
        List<String> out = new ArrayList<>();
        for (String t : Ui.texts(root)) {
            for (String n : names) {
                if (t.equals(n)) out.add(t);
            }
        }
        return out;
    }

    /** The row of a list that shows {@code text}. */
    public static View row(View root, String text) {
        View v = shown(root, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Types into the box and presses the keyboard's search key. */
    public static void search(EditText box, String text) {
        Ui.pastFastClick();
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Taps a view that starts a screen (after the FastClick pause). */
    public static void tap(View v) {
        Ui.pastFastClick();
        v.performClick();
    }

    /** A new customer, made the way code login makes one (get a code, log in with it). */
    public static String newUser(mallstub.MallServer server) {
        String phone = String.format("159%08d", System.nanoTime() / 1000 % 100_000_000);
        post(server, "login/get-code", "handset", phone, "type", "login");
        post(server, "login/handset-code", "handset", phone, "v_code", server.lastCode(phone));
        return phone;
    }

    private static void post(mallstub.MallServer server, String path, String... kv) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) body.add(kv[i], kv[i + 1]);
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + path).post(body.build()).build()).execute()) {
            if (!r.body().string().contains("\"errcode\":0")) throw new AssertionError(path + " refused");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
