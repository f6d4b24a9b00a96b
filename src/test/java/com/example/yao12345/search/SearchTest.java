/*
 * Tests the search page reached from the home search bar and the results page it opens. History
 * outlives each test, so it is emptied before and after it is checked, and its texts are compared
 * in display order, newest first. The results page holds a goods fragment and a merchants
 * fragment, which goodsOf and merchantsOf find by type.
 */
package com.example.yao12345.search;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.yao12345.R;
import com.example.yao12345.TestServer;
import com.example.yao12345.Ui;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.search.SearchIndexActivity;
import com.example.yao12345.mvp.ui.activity.search.SearchResultActivity;
import com.example.yao12345.mvp.ui.fragment.HomeFragment;
import com.example.yao12345.mvp.ui.fragment.search.SearchGoodsResultFragment;
import com.example.yao12345.mvp.ui.fragment.search.SearchMerchantResultFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 36-37: the search page (hot words, history kept in the local database) and its results. */
@Config(qualifiers = "w411dp-h2000dp")
public class SearchTest extends AreaTest {

    private static SearchIndexActivity openSearch(MainActivity main) {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_home);
        Go.tap(home.getView().findViewById(R.id.ll_search));
        return Ui.follow(main, SearchIndexActivity.class);
    }

    private static View goodsOf(SearchResultActivity results) {
        // Scans every attached fragment of the results page for the goods fragment's type, and
        // fails the test if none is there.
        for (Fragment f : results.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchGoodsResultFragment) return f.getView();
        }
        throw new AssertionError("no goods tab");
    }

    private static View merchantsOf(SearchResultActivity results) {
        for (Fragment f : results.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchMerchantResultFragment) return f.getView();
        }
        throw new AssertionError("no merchants tab");
    }

    @Test
    public void keywordHotWordAndHistoryFromHome() {
        SearchIndexActivity page = openSearch(Go.main());
        View history = page.findViewById(R.id.mRecyclerViewHistory);
        page.findViewById(R.id.mIvDelete).performClick();
        // Empties history first, so entries from earlier tests don't disturb the order checks.
        TestServer.waitUntil(() -> Ui.texts(history).isEmpty());

        Go.search(page.findViewById(R.id.et_text_input), "布洛芬");
        SearchResultActivity results = Ui.follow(page, SearchResultActivity.class);
        Go.shown(goodsOf(results), "布洛芬缓释胶囊");
        Go.shown(history, "布洛芬");

        Go.tap(Go.shown(page.findViewById(R.id.mRecyclerViewHot), "血压计"));
        results = Ui.follow(page, SearchResultActivity.class);
        // Tapping a hot word searches it at once and puts it in the results page's box.
        assertEquals("血压计", ((TextView) results.findViewById(R.id.tv_text_input)).getText().toString());
        Go.shown(goodsOf(results), "电子血压计");
        // History lists newest first: 血压计, then 布洛芬.
        TestServer.waitUntil(() -> Ui.texts(history).equals(Arrays.asList("血压计", "布洛芬")));

        // Searching a history entry again moves it to the front.
        Go.tap(Go.row(history, "布洛芬"));
        Ui.follow(page, SearchResultActivity.class);
        TestServer.waitUntil(() -> Ui.texts(history).equals(Arrays.asList("布洛芬", "血压计")));

        page.findViewById(R.id.mIvDelete).performClick();
        TestServer.waitUntil(() -> Ui.texts(history).isEmpty());
    }

    @Test
    public void resultsSortFilterAndMerchantsTab() {
        Ui.pastFastClick();
        // Starts the results page from the application context after the FastClick pause, and
        // Go.started builds the activity from the intent the app queued.
        SearchResultActivity.start(RuntimeEnvironment.getApplication(), "电子");
        SearchResultActivity results = Go.started(SearchResultActivity.class);
        View goods = goodsOf(results);
        Go.shown(goods, "医用电子体温计");

        // The first tap on price puts the thermometer before the blood-pressure meter, and the
        // second reverses them. among keeps just these two names, in layout order.
        results.findViewById(R.id.ll_price).performClick();
        TestServer.waitUntil(() ->
                Go.among(goods, "电子血压计", "医用电子体温计").equals(Arrays.asList("医用电子体温计", "电子血压计")));
        results.findViewById(R.id.ll_price).performClick();
        TestServer.waitUntil(() ->
                Go.among(goods, "电子血压计", "医用电子体温计").equals(Arrays.asList("电子血压计", "医用电子体温计")));

        results.findViewById(R.id.ll_filtrate).performClick();
        View drawer = results.findViewById(R.id.rv_dl_right);
        Go.shown(drawer, "欧姆龙");
        // Choosing the brand 鱼跃医疗 in the filter drawer and completing removes the blood-pressure
        // meter but keeps the thermometer.
        Go.shown(drawer, "鱼跃医疗").performClick();
        results.findViewById(R.id.tv_complete).performClick();
        TestServer.waitUntil(() -> Ui.findText(goods, "电子血压计") == null);
        assertNotNull(Ui.findText(goods, "医用电子体温计"));

        Go.shown(results, "商家").performClick();
        View merchants = merchantsOf(results);
        Go.shown(merchants, "仁和药业");
        assertNull(Ui.findText(merchants, "华康医药"));
    }

    @Test
    public void emptyKeywordIsRefusedHistoryShowsSixAndNoHitShowsTheEmptyPage() {
        SearchIndexActivity page = openSearch(Go.main());
        EditText box = page.findViewById(R.id.et_text_input);
        // A keyword of only spaces is refused with a toast and opens nothing.
        Go.search(box, "   ");
        assertEquals("搜索关键词不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());

        for (int i = 1; i <= 7; i++) {
            Go.search(box, "词" + i);
        }
        View history = page.findViewById(R.id.mRecyclerViewHistory);
        // After seven searches, history keeps the six newest, newest first, so 词1 has dropped out.
        TestServer.waitUntil(() -> Ui.texts(history).equals(Arrays.asList("词7", "词6", "词5", "词4", "词3", "词2")));
        page.findViewById(R.id.mIvDelete).performClick();
        // Drains the intents those seven searches queued, so the no-hit search's page is the next
        // one started.
        while (shadowOf(page).getNextStartedActivity() != null) {
            // the results pages of those searches are not looked at
        }

        Go.search(box, "不存在的药");
        SearchResultActivity results = Ui.follow(page, SearchResultActivity.class);
        Go.shown(results, "暂无相关商品哦");
    }
}
