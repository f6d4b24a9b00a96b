package com.example.yao12345.goods;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yao12345.R;
import com.example.yao12345.TestServer;
import com.example.yao12345.Ui;
import com.example.yao12345.mvp.ui.activity.goods.GoodsDetailActivity;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.main.WelcomeActivity;
import com.example.mvplibrary.utils.data_utils.SPUtils;
import com.welbetix.public_library.mvp.data.common.CommonParams;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Steps of the goods tests: start the app, open a goods from the home tab, find and click list rows. */
final class Steps {
    private Steps() {
    }

    /** Launcher -> consent -> MainActivity; a kept login has its user info loaded by the splash. */
    static MainActivity startApp() {
        boolean agreed = SPUtils.getBoolean(CommonParams.AGREE_USER_AND_PRIVACY, false);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        if (!agreed) {
            Ui.clickInDialog(welcome, "同意");
        }
        MainActivity main = Ui.follow(welcome, MainActivity.class);
        if (UserServiceUtil.isLogin()) {
            TestServer.waitUntil(() -> !UserServiceUtil.getUser().getHandset().isEmpty());
        }
        return main;
    }

    /** Taps the goods row named {@code name} on the home tab and brings up its detail page. */
    static GoodsDetailActivity openFromHome(MainActivity main, String name) {
        Ui.pastFastClick();
        RecyclerView home = main.findViewById(R.id.fragment_home).findViewById(R.id.rv_base_recycler);
        TestServer.waitUntil(() -> home.getAdapter() != null && home.getAdapter().getItemCount() > 1);
        row(home, name).performClick();
        GoodsDetailActivity detail = Ui.follow(main, GoodsDetailActivity.class);
        TestServer.waitUntil(() -> shows(detail, name));
        Ui.pastFastClick();
        return detail;
    }

    /** The laid-out row of {@code list} showing {@code text}, scrolling down to it. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < 40; i++) {
            for (int c = 0; c < list.getChildCount(); c++) {
                View child = list.getChildAt(c);
                if (has(child, text)) {
                    return child;
                }
            }
            list.scrollBy(0, 300);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no row with " + text);
    }

    /** The view with this id in a row of {@code list}, scrolling down to it. */
    static View scrollTo(RecyclerView list, int id) {
        for (int i = 0; i < 40; i++) {
            View found = list.findViewById(id);
            if (found != null) {
                return found;
            }
            list.scrollBy(0, 300);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no view " + id);
    }

    /** The rows of data the list's adapter holds. */
    static int count(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    static boolean has(View root, String text) {
        for (String t : Ui.texts(root)) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    static boolean shows(Activity activity, String text) {
        return has(activity.getWindow().getDecorView(), text);
    }

    /** The view with this id inside {@code root} that shows {@code text}. */
    static View find(View root, int id, String text) {
        if (root.getId() == id && has(root, text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
