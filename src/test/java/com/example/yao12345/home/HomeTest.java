/*
 * Runs the home tab against the test server in four tests. A logged-in home is checked block by
 * block, and a tap on a goods row opens its detail page. A guest sees no unread badge and is sent
 * to LoginActivity from both messages and certification. An ad published for one test shows as a
 * dialog at start and routes by its url_type, and the headline list routes each item by its
 * url_type. The @Config qualifier sets a 480 by 2400 dp screen for the views to lay out in.
 */
package com.example.yao12345.home;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.yao12345.AppTest;
import com.example.yao12345.R;
import com.example.yao12345.TestServer;
import com.example.yao12345.Ui;
import com.example.yao12345.mvp.data.bean.goods.HomeGoodsResponseModel;
import com.example.yao12345.mvp.ui.activity.coupon.CouponMainActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsDetailActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsPlatformCommonLActivity;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.message.MessageMallHeadLineActivity;
import com.example.yao12345.mvp.ui.fragment.HomeFragment;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 26, 27 and 29: the home tab, its pop-up ad and the mall headlines. */
@Config(qualifiers = "w480dp-h2400dp")
public class HomeTest extends AppTest {

    /**
     * The fragment held in the fragment_home container of the given activity, cast to
     * HomeFragment.
     */
    private static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_home);
    }

    @Test
    public void homeShowsEveryBlockTheServerServes() {
        loginAs("13800000001");
        MainActivity main = Steps.startToMain();
        View root = home(main).getView();
        // The last recommended name is waited for first, so the blocks below have been filled
        // before they are counted.
        Steps.shown(root, "布洛芬缓释胶囊");

        assertEquals(3, ((Banner) root.findViewById(R.id.banner_top)).getRealCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_bg_recommend).getVisibility());
        assertEquals(1, ((ViewPager) root.findViewById(R.id.vp_recommend)).getAdapter().getCount());
        assertEquals(2, ((ViewFlipper) root.findViewById(R.id.mv_notices)).getChildCount());
        // Ui.texts returns this notice as one string, with its line break and comma.
        assertTrue(Ui.texts(root).contains("平台公告\n,新用户注册即送优惠券"));
        // zone blocks: name and each goods' price
        assertEquals(Arrays.asList("品牌专区", "查看更多 >", "¥", "14.50", "/盒", "¥", "12.00", "/盒", "¥", "22.00", "/盒",
                "限时特价", "查看更多 >", "特价", "¥", "15.90", "/盒", "买赠", "¥", "8.50", "/盒"),
                Ui.texts(root.findViewById(R.id.rv_activity)));
        // recommended goods, the guide ad in front of them
        List<?> rows = home(main).getPullToRefreshAdapter().getData();
        // The adapter's first row carries the ad, whose title names the zone.
        assertEquals("品牌专区", ((HomeGoodsResponseModel) rows.get(0)).getAd().getTitle());
        assertTrue(Ui.texts(root).containsAll(Arrays.asList("连花清瘟胶囊", "感冒灵颗粒", "健胃消食片", "布洛芬缓释胶囊")));
        // unread badge, hidden certification entry (store 101 is certified)
        TextView badge = root.findViewById(R.id.tv_message);
        // The badge shows exactly the server's unread count for this user.
        assertEquals(String.valueOf(SERVER.unreadMessages("13800000001")), badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.rl_authentication).getVisibility());

        Ui.pastFastClick();
        // tapRow climbs from the text to the RecyclerView item, so the row's own click handler
        // runs.
        Steps.tapRow(Steps.shown(root, "感冒灵颗粒"));
        GoodsDetailActivity detail = Ui.follow(main, GoodsDetailActivity.class);
        assertEquals("1002", detail.getIntent().getStringExtra("id"));
    }

    @Test
    public void guestHomeHasNoBadgeAndSendsMessagesAndCertificationToLogin() {
        MainActivity main = Steps.startToMain();
        View root = home(main).getView();
        Steps.shown(root, "限时特价");
        // No loginAs here, so the badge is hidden and the certification entry is shown.
        assertEquals(View.GONE, root.findViewById(R.id.tv_message).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_authentication).getVisibility());

        Ui.pastFastClick();
        root.findViewById(R.id.fl_message).performClick();
        Ui.follow(main, LoginActivity.class);
        Ui.pastFastClick();
        root.findViewById(R.id.rl_authentication).performClick();
        Ui.follow(main, LoginActivity.class);
    }

    @Test
    public void popUpAdShowsAtStartAndOpensWhatItNames() {
        // The returned object and the same first argument go to withdrawAd in finally, so the ad
        // is removed even when an assertion fails.
        JsonObject ad = SERVER.publishAd("7", "img_app", SERVER.filesUrl() + "p.png", "title", "品牌周",
                "url_type", "3", "sys_zone_id", "1", "sys_zone_name", "品牌专区", "sys_zone_type", "1");
        try {
            MainActivity main = Steps.startToMain();
            // Requiring iv_ad tells the ad dialog apart from any dialog shown earlier, such as the
            // consent one.
            TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.iv_ad) != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());

            Ui.pastFastClick();
            dialog.findViewById(R.id.iv_ad).performClick();
            // The ad's url_type 3 with sys_zone_id 1 opens the platform list zone, as type 3 does
            // in AdJumpTest.
            GoodsPlatformCommonLActivity zone = Ui.follow(main, GoodsPlatformCommonLActivity.class);
            Steps.shown(zone, "连花清瘟胶囊");
            dialog.findViewById(R.id.iv_cancel).performClick();
            assertFalse(dialog.isShowing());
            // shown once per start: coming back to the home tab does not bring it up again
            main.findViewById(R.id.ll_tab2).performClick();
            main.findViewById(R.id.ll_tab1).performClick();
            Steps.shown(home(main).getView(), "限时特价");
            assertFalse(dialog.isShowing());
        } finally {
            SERVER.withdrawAd("7", ad);
        }
    }

    @Test
    public void headlinesListAndEachHeadlineRoutesByItsUrlType() {
        MainActivity main = Steps.startToMain();
        Ui.pastFastClick();
        Steps.shown(home(main).getView(), "查看 >").performClick();
        MessageMallHeadLineActivity news = Ui.follow(main, MessageMallHeadLineActivity.class);
        RecyclerView list = news.findViewById(R.id.rv_base_recycler);
        Steps.shown(news, "发货通知端午节期间各商家正常发货。");
        assertTrue(Ui.texts(list).contains("平台公告新用户注册并完成门店认证即可领取平台优惠券。"));

        Steps.tapRow(Steps.shown(news, "发货通知端午节期间各商家正常发货。"));
        // The first headline gives the same toast as a url_type 1 ad with this prompt, and starts
        // nothing.
        assertEquals("端午期间正常发货", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(news).peekNextStartedActivity());
        Ui.pastFastClick();
        Steps.tapRow(Steps.shown(news, "平台公告新用户注册并完成门店认证即可领取平台优惠券。"));
        CouponMainActivity coupons = Ui.follow(news, CouponMainActivity.class);
        // The second headline opens the coupon screen on index 1, as url_type 8 does in
        // AdJumpTest.
        assertEquals(1, coupons.getIntent().getIntExtra("show_index", -1));
    }
}
