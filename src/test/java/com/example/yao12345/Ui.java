package com.example.yao12345;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.mvplibrary.utils.system_utils.FastClick;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Acting on screens the way a user does: find a shown text, click it, follow the screen it opens. */
public final class Ui {
    private Ui() {
    }

    /** The first shown view whose text is exactly {@code text}, or null. */
    public static View findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every shown, non-empty text under {@code root}, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The newest dialog that {@code owner} shows, once one is showing. */
    public static Dialog shownDialog(Activity owner) {
        Dialog[] found = new Dialog[1];
        TestServer.waitUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && activityOf(dialog.getContext()) == owner) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Clicks the shown view with this text in the newest dialog of {@code owner}. */
    public static void clickInDialog(Activity owner, String text) {
        View button = findText(shownDialog(owner).getWindow().getDecorView(), text);
        if (button == null) {
            throw new AssertionError("no \"" + text + "\" in the dialog");
        }
        button.performClick();
    }

    /** Waits out FastClick (500 ms of wall clock) so the next guarded start(...) goes through. */
    public static void pastFastClick() {
        long until = System.currentTimeMillis() + 600;
        TestServer.waitUntil(() -> System.currentTimeMillis() > until);
    }

    /** Waits for {@code from} to start another activity and brings that one up. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        TestServer.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        forgetLastClick();
        return controller.get();
    }

    /** A user looks at a screen that has just opened before tapping on: FastClick's last click is forgotten. */
    static void forgetLastClick() {
        try {
            for (String last : new String[]{"lastClickTime", "lastNetworkClickTime"}) {
                Field field = FastClick.class.getDeclaredField(last);
                field.setAccessible(true);
                field.setLong(null, Long.MIN_VALUE / 2);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
