package com.example.yao12345.cart;

import android.app.Activity;
import android.view.View;
import android.view.ViewParent;

import com.example.yao12345.TestServer;
import com.example.yao12345.Ui;

/** Finding things on the cart and checkout screens the way a user sees them. */
final class Screen {
    private Screen() {
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static boolean shows(Activity activity, String text) {
        return Ui.findText(root(activity), text) != null;
    }

    /** Waits until the screen shows this text and returns its view. */
    static View await(Activity activity, String text) {
        TestServer.waitUntil(() -> shows(activity, text));
        return Ui.findText(root(activity), text);
    }

    /** The view with this id in the same row (list item) as the shown text {@code text}. */
    static <T extends View> T inRow(Activity activity, String text, int id) {
        return inRow(await(activity, text), id);
    }

    /** The view with this id in the same row of the newest dialog of {@code owner} as the text. */
    static <T extends View> T inDialogRow(Activity owner, String text, int id) {
        View v = Ui.findText(Ui.shownDialog(owner).getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in the dialog");
        return inRow(v, id);
    }

    private static <T extends View> T inRow(View v, int id) {
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            T found = ((View) p).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no view " + id + " near " + v);
    }

    /** Taps the shown text: the click goes to it or to the nearest view around it that listens. */
    static void click(Activity activity, String text) {
        tap(await(activity, text));
    }

    /** Taps the text in the newest dialog of {@code owner}. */
    static void clickInDialog(Activity owner, String text) {
        clickIn(Ui.shownDialog(owner).getWindow().getDecorView(), text);
    }

    /** Taps the text shown under {@code root}. */
    static void clickIn(View root, String text) {
        View v = Ui.findText(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" shown");
        tap(v);
    }

    private static void tap(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        TestServer.waitUntil(() -> true);
    }
}
