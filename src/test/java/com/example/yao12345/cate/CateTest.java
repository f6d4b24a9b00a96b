/*
 * Drives the main screen's category tab and the product list that a category opens, through the
 * real screens under Robolectric on a 480 by 1600 dp screen set by @Config. Both tests start at
 * the main screen and reach the tab through cateTab, then read lists by their shown texts. One
 * test checks the two-level tree, the banner, and that tapping a name opens its products. The
 * other checks price sorting, maker filtering, keyword search, and that the keyword is written to
 * the local search history.
 */
package com.example.yao12345.cate;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.yao12345.AppTest;
import com.example.yao12345.R;
import com.example.yao12345.Ui;
import com.example.yao12345.home.Steps;
import com.example.yao12345.mvp.data.bean.search.SearchRecordModel;
import com.example.yao12345.mvp.ui.activity.cate.CateProductListActivity;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.xuexiang.xormlite.YaoDataBaseRepository;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 34 and 35: the category tab and a category's product list. */
@Config(qualifiers = "w480dp-h1600dp")
public class CateTest extends AppTest {

    /**
     * Clicks the second bottom tab and returns the view of the fragment held in fragment_cate,
     * after Steps.shown has been given 体温计, the last name the right list is expected to show.
     */
    private static View cateTab(MainActivity main) {
        main.findViewById(R.id.ll_tab2).performClick();
        View cate = main.getSupportFragmentManager().findFragmentById(R.id.fragment_cate).getView();
        Steps.shown(cate, "体温计");
        return cate;
    }

    @Test
    public void categoryTabShowsTreeAndBannerAndOpensACategory() {
        MainActivity main = Steps.startToMain();
        View cate = cateTab(main);
        RecyclerView left = cate.findViewById(R.id.rv_left);
        RecyclerView right = cate.findViewById(R.id.rv_right);
        // The left list holds the top categories, while the right list gives the names below the
        // selected one in a single flat order of eight entries.
        assertEquals(Arrays.asList("中西药品", "医疗器械"), Ui.texts(left));
        assertEquals(Arrays.asList("感冒发烧", "感冒药", "退烧止痛", "肠胃消化", "肠胃用药", "家用检测", "血压计", "体温计"),
                Ui.texts(right));
        Banner banner = cate.findViewById(R.id.banner_cate);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // getRealCount counts the banner's own slides, so 1 means exactly one slide came back for
        // the category page.
        assertEquals(1, banner.getRealCount());

        // Selecting 医疗器械 moves the v_left marker to row 1, and row 0 hides its marker as
        // INVISIBLE.
        Steps.tapRow(Steps.shown(left, "医疗器械"));
        assertEquals(View.VISIBLE, left.getChildAt(1).findViewById(R.id.v_left).getVisibility());
        assertEquals(View.INVISIBLE, left.getChildAt(0).findViewById(R.id.v_left).getVisibility());

        // the blank rows padding the last group open nothing
        right.getChildAt(right.getChildCount() - 1).performClick();
        // peek leaves the started-activity queue untouched, so null here means the blank row
        // started nothing, and the later follow sees only the 血压计 start.
        assertEquals(null, shadowOf(main).peekNextStartedActivity());
        Ui.pastFastClick();
        Steps.tapRow(Steps.shown(right, "血压计"));
        CateProductListActivity products = Ui.follow(main, CateProductListActivity.class);
        Steps.shown(products, "血压计");
        // The list opened from 血压计 must hold 电子血压计, which ties the tapped name to its products.
        Steps.listShows(products, "电子血压计");
    }

    @Test
    public void categoryProductListSortsFiltersAndSearchesKeepingHistory() throws Exception {
        MainActivity main = Steps.startToMain();
        View cate = cateTab(main);
        Ui.pastFastClick();
        Steps.tapRow(Steps.shown(cate, "感冒药"));
        CateProductListActivity products = Ui.follow(main, CateProductListActivity.class);
        // In the default order 连花清瘟胶囊 comes before 感冒灵颗粒, and the ll_price click below flips that
        // order.
        Steps.listShows(products, "连花清瘟胶囊", "感冒灵颗粒");

        products.findViewById(R.id.ll_price).performClick();
        Steps.listShows(products, "感冒灵颗粒", "连花清瘟胶囊");
        // Filtering by the maker 华润三九 leaves only 感冒灵颗粒, and the tv_filtrate label turns selected
        // while a filter is on.
        Steps.filter(products, "华润三九");
        Steps.listShows(products, "感冒灵颗粒");
        assertTrue(products.findViewById(R.id.tv_filtrate).isSelected());

        // a search starts over without the filter
        EditText keyword = products.findViewById(R.id.et_text_input);
        keyword.setText("连花");
        // onEditorAction with IME_ACTION_SEARCH runs the field's search action directly, without a
        // keyboard.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Steps.listShows(products, "连花清瘟胶囊");
        assertFalse(products.findViewById(R.id.tv_filtrate).isSelected());
        // History is read back from the local database as type 1 records ordered on time, and one
        // of them must carry the keyword 连花.
        assertTrue(YaoDataBaseRepository.getInstance().getDataBase(SearchRecordModel.class)
                .queryAndOrderBy("type", 1, "time", false).stream().anyMatch(r -> "连花".equals(r.getContent())));
    }
}
