package com.example.yao12345.home;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yao12345.R;
import com.example.yao12345.TestServer;
import com.example.yao12345.Ui;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.main.WelcomeActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
    }

    /** Names of the goods a list screen holds (its rv_base_recycler), in list order. */
    public static List<String> goodsNames(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.rv_base_recycler);
        List<String> names = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData())
            names.add(((GoodsResponseModel) row).getProduct_info().getProduct_name());
        return names;
    }

    /** Waits until the list screen holds exactly these goods. */
    public static void listShows(Activity screen, String... names) {
        List<String> want = Arrays.asList(names);
        try {
            TestServer.waitUntil(() -> goodsNames(screen).equals(want));
        } catch (AssertionError e) {
            throw new AssertionError("list shows " + goodsNames(screen) + ", not " + want);
        }
    }

    /** Opens the filter drawer of a list screen, taps these choices and "完成". */
    public static void filter(Activity screen, String... choices) {
        screen.findViewById(R.id.ll_filtrate).performClick();
        TestServer.waitUntil(() -> true);
        View drawer = screen.findViewById(R.id.rv_dl_right);
        for (String choice : choices) shown(drawer, choice).performClick();
        screen.findViewById(R.id.tv_complete).performClick();
    }

    /** An ad as the server sends it (AdvertisementModel fields). */
    public static AdvertisementModel ad(String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) o.addProperty(keyValues[i], keyValues[i + 1]);
        return new Gson().fromJson(o, AdvertisementModel.class);
    }
}
