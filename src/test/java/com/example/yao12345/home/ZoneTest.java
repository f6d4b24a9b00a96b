/*
 * Covers the four zone screens. Platform zones are opened from the home tab's "查看更多 >" links;
 * merchant zones are opened by handing ClickAdvertisementHandlePresenter an ad with url_type 21 or
 * 22. The tests check price sorting, manufacturer and price filters with their reset and empty
 * cases, and the time-limited grid's countdown. They also check keyword search, the search records
 * it keeps in the local YaoDataBaseRepository database, and a server refusal of an unknown zone.
 * The last test drives GoodsActivityAdapter alone to see its start countdown hand over to the end
 * countdown.
 */
package com.example.yao12345.home;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.yao12345.AppTest;
import com.example.yao12345.R;
import com.example.yao12345.TestServer;
import com.example.yao12345.Ui;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.data.bean.search.SearchRecordModel;
import com.example.yao12345.mvp.presenter.presenter.ClickAdvertisementHandlePresenter;
import com.example.yao12345.mvp.ui.activity.goods.GoodsMerchantActivityGActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsMerchantCommonLActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsPlatformActivityGActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsPlatformCommonLActivity;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.search.SearchIndexActivity;
import com.example.yao12345.mvp.ui.adapter.goods.GoodsActivityAdapter;
import com.example.yao12345.mvp.ui.fragment.HomeFragment;
import com.xuexiang.xormlite.YaoDataBaseRepository;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 30-33: platform and merchant zones, list and time-limited grid. */
@Config(qualifiers = "w480dp-h1600dp")
public class ZoneTest extends AppTest {

    /** The home tab's "查看更多 >" of the n-th zone block (0 品牌专区, 1 限时特价). */
    private static void moreOfZone(MainActivity main, int n) {
        // rv_activity is the home tab's list of zone blocks; child n is the n-th laid-out block.
        View zones = main.getSupportFragmentManager().findFragmentById(R.id.fragment_home).getView().findViewById(R.id.rv_activity);
        // Waiting for the second block's name makes sure child 1 exists before getChildAt(n) is
        // read.
        Steps.shown(zones, "限时特价");
        Ui.pastFastClick();
        ((RecyclerView) zones).getChildAt(n).findViewById(R.id.tv_more).performClick();
    }

    /** Opens a merchant zone the way an ad or message naming it does (url_type 21 / 22). */
    private static void openMerchantZone(MainActivity main, String urlType, String zoneId, String name, String type) {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_home);
        // Every merchant zone here belongs to company 1; only the zone id, name and type vary.
        new ClickAdvertisementHandlePresenter(home).clickAdvertisementHandle(main, Steps.ad("url_type", urlType,
                "company_id", "1", "company_zone_id", zoneId, "company_zone_name", name, "company_zone_type", type));
    }

    /**
     * Search records of type 1 from the local database whose content equals keyword exactly, so
     * the list's size counts the records kept for that keyword.
     */
    private static List<SearchRecordModel> history(String keyword) throws Exception {
        List<SearchRecordModel> all = YaoDataBaseRepository.getInstance().getDataBase(SearchRecordModel.class)
                .queryAndOrderBy("type", 1, "time", false);
        all.removeIf(r -> !keyword.equals(r.getContent()));
        return all;
    }

    @Test
    public void platformZoneListSortsFiltersAndOpensSearch() {
        MainActivity main = Steps.startToMain();
        moreOfZone(main, 0);
        GoodsPlatformCommonLActivity zone = Ui.follow(main, GoodsPlatformCommonLActivity.class);
        Steps.shown(zone, "品牌专区");
        Steps.listShows(zone, "连花清瘟胶囊", "感冒灵颗粒", "布洛芬缓释胶囊");

        zone.findViewById(R.id.ll_price).performClick();
        // The asserted orders fit the prices 14.50, 12.00 and 22.00 that the home block lists in
        // the same order. The first tap sorts ascending (12.00, 14.50, 22.00) and the second sorts
        // descending.
        Steps.listShows(zone, "感冒灵颗粒", "连花清瘟胶囊", "布洛芬缓释胶囊");
        zone.findViewById(R.id.ll_price).performClick();
        Steps.listShows(zone, "布洛芬缓释胶囊", "连花清瘟胶囊", "感冒灵颗粒");

        Steps.filter(zone, "仁和药业");
        Steps.listShows(zone, "布洛芬缓释胶囊");
        // tv_filtrate turns selected while a filter is in force.
        assertTrue(zone.findViewById(R.id.tv_filtrate).isSelected());

        Ui.pastFastClick();
        zone.findViewById(R.id.ll_search).performClick();
        Ui.follow(zone, SearchIndexActivity.class);
    }

    /** Opens the filter drawer, types the price bounds, taps these choices and "完成". */
    private static void filterByPrice(Activity screen, String low, String top, String... choices) {
        screen.findViewById(R.id.ll_filtrate).performClick();
        TestServer.waitUntil(() -> true);
        ((EditText) screen.findViewById(R.id.et_low)).setText(low);
        ((EditText) screen.findViewById(R.id.et_top)).setText(top);
        for (String choice : choices) Steps.shown(screen.findViewById(R.id.rv_dl_right), choice).performClick();
        screen.findViewById(R.id.tv_complete).performClick();
    }

    @Test
    public void anEmptiedOrUnreadablePriceBoundNoLongerFilters() {
        MainActivity main = Steps.startToMain();
        moreOfZone(main, 0);
        GoodsPlatformCommonLActivity zone = Ui.follow(main, GoodsPlatformCommonLActivity.class);
        Steps.listShows(zone, "连花清瘟胶囊", "感冒灵颗粒", "布洛芬缓释胶囊");

        filterByPrice(zone, "13", "30", "有货");
        // With the prices above, the bounds 13 to 30 keep 14.50 and 22.00 and drop 12.00.
        Steps.listShows(zone, "连花清瘟胶囊", "布洛芬缓释胶囊");
        // 有货 stays ticked, the price bounds are emptied
        filterByPrice(zone, "", "");
        // Emptied bounds put 12.00 back, so only the kept 有货 choice is in force, and it lets all
        // three through.
        Steps.listShows(zone, "连花清瘟胶囊", "感冒灵颗粒", "布洛芬缓释胶囊");
        // a lone "." is what a decimal field lets a user type: it is no bound
        filterByPrice(zone, ".", "13");
        // With "." ignored, only the top bound 13 applies, which keeps the 12.00 goods alone.
        Steps.listShows(zone, "感冒灵颗粒");
    }

    @Test
    public void platformActivityZoneGridCountsDown() {
        MainActivity main = Steps.startToMain();
        moreOfZone(main, 1);
        GoodsPlatformActivityGActivity zone = Ui.follow(main, GoodsPlatformActivityGActivity.class);
        Steps.shown(zone, "限时特价");
        Steps.listShows(zone, "蒙脱石散", "健胃消食片");
        Steps.shown(zone, "特价");
        Steps.shown(zone, "15.90");
        Steps.shown(zone, "买2送1");

        // Child 0 is the first laid-out row, 蒙脱石散 in the order asserted above.
        View row = ((RecyclerView) zone.findViewById(R.id.rv_base_recycler)).getChildAt(0);
        assertEquals("超值特惠 抢购中...", ((TextView) row.findViewById(R.id.tv_start_tips)).getText().toString());
        assertEquals("后结束", ((TextView) row.findViewById(R.id.tv_time_tag)).getText().toString());
        TextView seconds = row.findViewById(R.id.tv_seconds);
        String before = ((TextView) row.findViewById(R.id.tv_hours)).getText() + ":"
                + ((TextView) row.findViewById(R.id.tv_min)).getText() + ":" + seconds.getText();
        // The joined "hh:mm:ss" string is compared as text, which orders it correctly only while
        // hours have two digits. The range puts the remaining time between 70 and 72 hours.
        assertTrue(before, before.compareTo("70:00:00") > 0 && before.compareTo("72:00:01") < 0);
        String first = seconds.getText().toString();
        // Waiting for the seconds text to change shows the countdown is ticking, not just drawn
        // once.
        TestServer.waitUntil(() -> !first.contentEquals(seconds.getText()));
    }

    @Test
    public void merchantZoneListSortsAndFilters() {
        loginAs("13800000001");
        MainActivity main = Steps.startToMain();
        Ui.pastFastClick();
        openMerchantZone(main, "21", "31", "热销专区", "1");
        GoodsMerchantCommonLActivity zone = Ui.follow(main, GoodsMerchantCommonLActivity.class);
        Steps.shown(zone, "热销专区");
        Steps.listShows(zone, "连花清瘟胶囊", "感冒灵颗粒");

        zone.findViewById(R.id.ll_price).performClick();
        // One price tap puts 感冒灵颗粒 ahead of 连花清瘟胶囊.
        Steps.listShows(zone, "感冒灵颗粒", "连花清瘟胶囊");

        Steps.filter(zone, "以岭药业");
        Steps.listShows(zone, "连花清瘟胶囊");
        zone.findViewById(R.id.ll_filtrate).performClick();
        zone.findViewById(R.id.tv_reset).performClick();
        // Reset drops the 以岭药业 filter but keeps the price order from above.
        Steps.listShows(zone, "感冒灵颗粒", "连花清瘟胶囊");
        assertFalse(zone.findViewById(R.id.tv_filtrate).isSelected());
    }

    @Test
    public void merchantActivityZoneSearchKeepsLocalHistory() throws Exception {
        MainActivity main = Steps.startToMain();
        Ui.pastFastClick();
        openMerchantZone(main, "22", "32", "特价专区", "2");
        GoodsMerchantActivityGActivity zone = Ui.follow(main, GoodsMerchantActivityGActivity.class);
        Steps.listShows(zone, "蒙脱石散");

        EditText keyword = zone.findViewById(R.id.et_text_input);
        keyword.setText("感冒");
        Steps.shown(zone, "搜索").performClick();
        // No goods in this zone match 感冒, yet one record is still saved for the keyword.
        Steps.listShows(zone);
        assertEquals(1, history("感冒").size());

        keyword.setText("蒙脱 ");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search trims the keyword and writes the trimmed text back to the field.
        assertEquals("蒙脱", keyword.getText().toString());
        Steps.listShows(zone, "蒙脱石散");
        List<SearchRecordModel> saved = history("蒙脱");
        assertEquals(1, saved.size());
        long firstTime = saved.get(0).getTime();

        // the same keyword again: still one record, with a newer time
        Thread.sleep(5);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        saved = history("蒙脱");
        // A repeated keyword updates its record's time instead of adding a second record.
        assertEquals(1, saved.size());
        assertTrue(saved.get(0).getTime() > firstTime);
    }

    @Test
    public void emptyKeywordEmptyFilterAndMissingZoneAreRefused() throws Exception {
        MainActivity main = Steps.startToMain();
        Ui.pastFastClick();
        openMerchantZone(main, "22", "32", "特价专区", "2");
        GoodsMerchantActivityGActivity zone = Ui.follow(main, GoodsMerchantActivityGActivity.class);
        Steps.listShows(zone, "蒙脱石散");
        int records = YaoDataBaseRepository.getInstance().getDataBase(SearchRecordModel.class)
                .queryAndOrderBy("type", 1, "time", false).size();

        ((EditText) zone.findViewById(R.id.et_text_input)).setText("   ");
        Steps.shown(zone, "搜索").performClick();
        assertEquals("搜索关键词不能为空", ShadowToast.getTextOfLatestToast());
        // A blank keyword is refused with a toast and saves no record.
        assertEquals(records, YaoDataBaseRepository.getInstance().getDataBase(SearchRecordModel.class)
                .queryAndOrderBy("type", 1, "time", false).size());


        // Steps.filter with no choices taps 完成 on an empty drawer.
        Steps.filter(zone);
        assertEquals("筛选条件不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(zone.findViewById(R.id.tv_filtrate).isSelected());

        // an ad naming a zone the server no longer has: the server refuses, the list stays empty
        Ui.pastFastClick();
        openMerchantZone(main, "21", "99", "旧专区", "1");
        GoodsMerchantCommonLActivity gone = Ui.follow(main, GoodsMerchantCommonLActivity.class);
        // The toast comes only after the zone request returns, so it is waited for rather than
        // read at once.
        TestServer.waitUntil(() -> "专区不存在".equals(ShadowToast.getTextOfLatestToast()));
        // listShows with no names waits for an empty list.
        Steps.listShows(gone);
    }

    @Test
    public void aStartCountdownThatEndsHandsOnToTheEndCountdown() {
        // No activity here: the adapter is given one goods whose start countdown is 1 and whose
        // end countdown is 100.
        GoodsModel goods = new GoodsModel();
        goods.setBelow_time("1");
        goods.setOver_time("100");
        GoodsResponseModel item = new GoodsResponseModel();
        item.setProduct_info(goods);
        GoodsActivityAdapter adapter = new GoodsActivityAdapter();
        adapter.setNewData(Collections.singletonList(item));
        try {
            // over_time dropping below 100 means the end countdown has begun, by which time
            // below_time must read 0.
            TestServer.waitUntil(() -> Long.parseLong(goods.getOver_time()) < 100);
            assertEquals("0", goods.getBelow_time());
        } finally {
            // destroy is called in finally, so it runs even when the wait fails.
            adapter.destroy();
        }
    }
}
