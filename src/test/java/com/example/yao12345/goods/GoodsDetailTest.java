/*
 * Drives the goods detail screen under Robolectric against the test server. The tests cover
 * opening it from home, promotion pricing with its countdown, collecting, and claiming coupons
 * from the detail dialog. They also cover choosing a spec to add to the cart or buy now, and the
 * gates for logged-out users, for stores not yet certified and for goods taken off sale. Most
 * tests log in as P1 and then read or edit P1's collect list, claimed coupons and cart through
 * SERVER. Because P1 keeps whatever earlier tests left, each test that changes P1's state first
 * clears or measures it. The private helpers at the end read that server state (claimed, inCart)
 * or walk the view tree (first, secondsShown).
 */
package com.example.yao12345.goods;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.yao12345.AppTest;
import com.example.yao12345.R;
import com.example.yao12345.TestServer;
import com.example.yao12345.Ui;
import com.example.yao12345.mvp.data.bean.goods.GoodsBuyModel;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.activity.auth.AuthCreateActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsDetailActivity;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.order.ConfirmOrderActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.google.gson.JsonPrimitive;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.welbetix.public_library.mvp.ui.activity.PreviewBannerActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 46-50: goods detail, collecting, coupons, spec and cart, buy now; the login and store gates. */
@Config(qualifiers = "w480dp-h1600dp")
public class GoodsDetailTest extends AppTest {
    /**
     * Fixed phone of a user whose store passes the buying gates, shared by most tests here.
     */
    private static final String P1 = "13800000001";

    @Test
    public void detailFromHomeShowsGoodsVideoAndSimilarGoods() {
        // Steps here resolves to this package's own helper class, not the coupon one.
        MainActivity main = Steps.startApp();
        GoodsDetailActivity detail = Steps.openFromHome(main, "连花清瘟胶囊");

        View page = detail.getWindow().getDecorView();
        List<String> texts = Ui.texts(page);
        // The full text list is the failure message, so a failed check prints everything the page
        // shows.
        assertTrue(texts.toString(), texts.contains("14.50"));
        assertTrue(texts.contains("共2种可选"));
        assertTrue(texts.contains("华康医药"));
        assertTrue(texts.contains("以岭药业"));

        // the video comes first in the banner, played by the GSYVideoPlayer stand-in; its cover opens the preview
        StandardGSYVideoPlayer player = first(page, StandardGSYVideoPlayer.class);
        assertNotNull(player);
        player.getFullscreenButton().performClick();
        assertTrue(Ui.shownDialog(detail).isShowing());
        detail.onBackPressed();
        // The fullscreen button shows a dialog, and back then leaves the detail screen open.
        assertFalse(detail.isFinishing());
        player.getChildAt(1).performClick(); // play
        VideoView video = (VideoView) player.getChildAt(0);
        // Child 0 of the player is its VideoView, and clicking child 1 moves the shadow's state to
        // START.
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        Banner banner = detail.findViewById(R.id.banner_goods_details);
        banner.setCurrentItem(banner.getCurrentItem() + 1, true); // swipe to an image: the video pauses
        // A smooth setCurrentItem posts its work to the main looper, so the looper is idled before
        // the pause is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
        View cover = ((ViewGroup) player.getChildAt(1)).getChildAt(0);
        // The cover is the first child of child 1, and clicking it starts the preview with the
        // banner's slide list.
        cover.performClick();
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(PreviewBannerActivity.class.getName(), preview.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<BannerModel> slides = (List<BannerModel>) preview.getSerializableExtra("list");
        // The preview gets all three slides, with the video's url first.
        assertEquals(3, slides.size());
        assertTrue(slides.get(0).getUrl().endsWith("/files/v.mp4"));

        // similar goods under the header, the HTML detail in the footer
        RecyclerView list = detail.findViewById(R.id.rv_base_recycler);
        assertNotNull(Steps.row(list, "感冒灵颗粒"));
        // scrollTo brings the footer WebView into the list, and the shadow keeps the data of its
        // last loadDataWithBaseURL call.
        assertTrue(shadowOf((WebView) Steps.scrollTo(list, R.id.webview)).getLastLoadDataWithBaseURL().data.contains("清瘟解毒"));
    }

    @Test
    public void activityGoodsShowPromotionPriceAndCountdown() {
        MainActivity main = Steps.startApp();
        Ui.pastFastClick();
        GoodsDetailActivity.start(main, "1003");
        GoodsDetailActivity detail = Ui.follow(main, GoodsDetailActivity.class);
        // Goods 1003 carries a promotion, and 距结束 is the sign that its countdown block has been
        // filled.
        TestServer.waitUntil(() -> Steps.shows(detail, "距结束"));

        List<String> texts = Ui.texts(detail.findViewById(R.id.ll_promotion_price));
        assertTrue(texts.toString(), texts.contains("限时特价") && texts.contains("15.90") && texts.contains("¥19.90"));
        // The promotion block shows the sale price 15.90 and the old price with ¥, while the
        // normal price row is GONE.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_normal_price).getVisibility());
        int left = secondsShown(detail);
        // The shown time must lie within an hour below three days. For example, 71:59:50 reads as
        // 259190 seconds, which is above 255600 and at most 259200.
        assertTrue(String.valueOf(left), left > 3 * 86400 - 3600 && left <= 3 * 86400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five seconds of looper time must lower the count by at least four, which allows for a
        // tick falling on either edge of the window.
        assertTrue(secondsShown(detail) <= left - 4);
    }

    /**
     * Folds hours, minutes and seconds into seconds as (h*60 + m)*60 + s, so 1, 2 and 3 give 3723.
     * Hours are not capped at 24.
     */
    private static int secondsShown(GoodsDetailActivity detail) {
        int[] ids = {R.id.tv_hours, R.id.tv_min, R.id.tv_seconds};
        int total = 0;
        for (int id : ids) {
            total = total * 60 + Integer.parseInt(((TextView) detail.findViewById(id)).getText().toString());
        }
        return total;
    }

    @Test
    public void collectAndUncollect() {
        loginAs(P1);
        JsonArray collect = SERVER.user(P1).getAsJsonArray("collect");
        // Takes 1001 out of P1's collect list, if there is one, so the first click collects rather
        // than uncollects.
        if (collect != null) collect.remove(new JsonPrimitive("1001"));
        GoodsDetailActivity detail = Steps.openFromHome(Steps.startApp(), "连花清瘟胶囊");

        detail.findViewById(R.id.ll_collection).performClick();
        // The page shows 取消 only after the server has answered, so the toast and the server list
        // are checked after that.
        TestServer.waitUntil(() -> Ui.findText(detail.getWindow().getDecorView(), "取消") != null);
        assertEquals("收藏成功", Steps.toast());
        assertTrue(SERVER.user(P1).getAsJsonArray("collect").toString().contains("1001"));

        detail.findViewById(R.id.ll_collection).performClick();
        TestServer.waitUntil(() -> Ui.findText(detail.getWindow().getDecorView(), "收藏") != null);
        assertEquals("取消收藏", Steps.toast());
        assertFalse(SERVER.user(P1).getAsJsonArray("collect").toString().contains("1001"));
    }

    @Test
    public void claimOneCouponThenAllOfTheGoods() {
        loginAs(P1);
        JsonArray mine = SERVER.claimedCoupons(P1);
        // Walks the claimed list backwards, so removing index i does not shift the entries still
        // to be visited, and drops both 511 and 512.
        for (int i = mine.size() - 1; i >= 0; i--) {
            String id = mine.get(i).getAsJsonObject().get("coupons_id").getAsString();
            if (id.equals("511") || id.equals("512")) mine.remove(i);
        }
        GoodsDetailActivity detail = Steps.openFromHome(Steps.startApp(), "连花清瘟胶囊");

        detail.findViewById(R.id.ll_coupon_more).performClick();
        Dialog dialog = Ui.shownDialog(detail);
        RecyclerView rows = dialog.findViewById(R.id.rc_coupon_dialog);
        Steps.find(Steps.row(rows, "华康满50减5"), R.id.ll_take, "未领取").performClick();
        TestServer.waitUntil(() -> claimed("511") && "领取优惠券成功".equals(Steps.toast()));
        // Claiming one row records 511 only, and 512 stays unclaimed.
        assertFalse(claimed("512"));

        TestServer.waitUntil(() -> Steps.has(Steps.row(rows, "华康满50减5"), "已领取"));
        // Once the first row reads 已领取, 一键领取 in the 连花清瘟满30减3 row claims what remains, which
        // brings in 512.
        Ui.findText(Steps.row(rows, "连花清瘟满30减3"), "一键领取").performClick();
        TestServer.waitUntil(() -> claimed("512"));
    }

    @Test
    public void pickSpecAndAddToCart() {
        loginAs(P1);
        // Counts what P1 already has of this spec, so the final check compares against before + 2
        // instead of a fixed number.
        int before = inCart("1001", "0.35g*36粒");
        GoodsDetailActivity detail = Steps.openFromHome(Steps.startApp(), "连花清瘟胶囊");

        detail.findViewById(R.id.ll_add_shopping_cart).performClick();
        View sku = Ui.shownDialog(detail).getWindow().getDecorView();
        sku.findViewById(R.id.ll_add_shopping_cart).performClick();
        // Adding to the cart before a spec is chosen is refused with a toast.
        assertEquals("请先选择规格类型", Steps.toast());

        Ui.findText(sku, "0.35g*36粒").performClick();
        // Choosing 0.35g*36粒 shows its price 19.80, and tv_plus raises the amount to 2.
        assertEquals("19.80", Ui.texts(sku.findViewById(R.id.tv_sales_price)).get(0));
        sku.findViewById(R.id.tv_plus).performClick();
        assertEquals("2", ((EditText) sku.findViewById(R.id.et_amount)).getText().toString());
        ((EditText) sku.findViewById(R.id.et_amount)).setText("");
        sku.findViewById(R.id.ll_add_shopping_cart).performClick();
        // An emptied amount field is refused as below the minimum order of 1.
        assertEquals("最小起订量为1盒，请修改数量", Steps.toast());
        ((EditText) sku.findViewById(R.id.et_amount)).setText("2");
        sku.findViewById(R.id.ll_add_shopping_cart).performClick();

        // inCart reads the car_number of the matching cart line, so the server amount must grow by
        // exactly 2.
        TestServer.waitUntil(() -> inCart("1001", "0.35g*36粒") == before + 2 && "添加购物车成功".equals(Steps.toast()));
    }

    @Test
    public void buyNowSettlesAndOpensConfirmOrder() {
        loginAs(P1);
        GoodsDetailActivity detail = Steps.openFromHome(Steps.startApp(), "感冒灵颗粒");

        detail.findViewById(R.id.ll_buy).performClick();
        View sku = Ui.shownDialog(detail).getWindow().getDecorView();
        Ui.findText(sku, "10g*9袋").performClick();
        // Picking 10g*9袋 alone sets the amount to 2 with no plus click.
        assertEquals("2", ((EditText) sku.findViewById(R.id.et_amount)).getText().toString());
        sku.findViewById(R.id.ll_buy).performClick();

        ConfirmOrderActivity confirm = Ui.follow(detail, ConfirmOrderActivity.class);
        // The order page receives a serializable GoodsBuyModel under model, with the product id,
        // the spec and the amount held as strings.
        GoodsBuyModel model = (GoodsBuyModel) confirm.getIntent().getSerializableExtra("model");
        assertEquals("1002", model.getProduct_info().get(0).getProduct_id());
        assertEquals("10g*9袋", model.getProduct_info().get(0).getSpecifications());
        assertEquals("2", model.getProduct_info().get(0).getBuy_number());
    }

    @Test
    public void loggedOutUserIsSentToLogin() {
        GoodsDetailActivity detail = Steps.openFromHome(Steps.startApp(), "感冒灵颗粒");

        detail.findViewById(R.id.ll_add_shopping_cart).performClick();
        // Adding to the cart while logged out leads to LoginActivity, and nothing else is started
        // after it.
        Ui.follow(detail, LoginActivity.class);
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void usersWithoutCertifiedStoreAreTold() {
        loginAs("13800000002");
        GoodsDetailActivity detail = Steps.openFromHome(Steps.startApp(), "感冒灵颗粒");
        // The cart size is taken before the clicks, so the check below proves the refused add left
        // the server cart unchanged.
        int carts = SERVER.cart("13800000002").size();
        detail.findViewById(R.id.ll_add_shopping_cart).performClick();
        // This user's store is still under review, so adding is refused with a toast, and
        // collecting starts no screen either.
        assertEquals("门店认证审核中，请耐心等待", Steps.toast());
        detail.findViewById(R.id.ll_collection).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals(carts, SERVER.cart("13800000002").size());
        detail.finish();

        // finish and quitUser end the first user's session before the second user logs in.
        UserServiceUtil.quitUser();
        loginAs("13800000003");
        GoodsDetailActivity other = Steps.openFromHome(Steps.startApp(), "感冒灵颗粒");
        other.findViewById(R.id.ll_buy).performClick();
        assertEquals("请先认证门店", Steps.toast());
        // This user has no certified store, so buying now is refused and AuthCreateActivity is
        // opened.
        assertEquals(AuthCreateActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedRepliesAreShown() {
        // goods taken off sale: the detail reply is refused
        MainActivity main = Steps.startApp();
        Ui.pastFastClick();
        GoodsDetailActivity.start(main, "2004");
        GoodsDetailActivity gone = Ui.follow(main, GoodsDetailActivity.class);
        // Goods 2004 is off sale, so the detail reply is refused with 商品已下架 and its name never
        // appears on the page.
        TestServer.waitUntil(() -> "商品已下架".equals(Steps.toast()));
        assertFalse(Steps.shows(gone, "维C银翘片"));

        // goods taken off sale while its page is open: settling is refused and the order page stays shut
        UserServiceUtil.quitUser();
        loginAs(P1);
        GoodsDetailActivity detail = Steps.openFromHome(Steps.startApp(), "感冒灵颗粒");
        JsonObject goods = SERVER.goods("1002");
        JsonElement onSale = goods.remove("on_sale");
        // Removing on_sale from goods 1002 makes settling fail, and the toasts are reset so the
        // wait sees only the new one.
        ShadowToast.reset();
        try {
            detail.findViewById(R.id.ll_buy).performClick();
            View sku = Ui.shownDialog(detail).getWindow().getDecorView();
            Ui.findText(sku, "10g*9袋").performClick();
            sku.findViewById(R.id.ll_buy).performClick();
            TestServer.waitUntil(() -> "商品已下架".equals(Steps.toast()));
            assertNull(shadowOf(detail).getNextStartedActivity());
        } finally {
            // The removed field is put back in finally, so later tests find 1002 on sale again.
            goods.add("on_sale", onSale);
        }
    }

    /**
     * True when P1's claimed list on the server holds an entry with this coupons_id.
     */
    private static boolean claimed(String couponId) {
        for (JsonElement e : SERVER.claimedCoupons(P1)) {
            if (couponId.equals(e.getAsJsonObject().get("coupons_id").getAsString())) return true;
        }
        return false;
    }

    /**
     * Returns the car_number of P1's cart line matching both the product id and the spec, or 0
     * when no line matches.
     */
    private static int inCart(String productId, String spec) {
        for (JsonElement e : SERVER.cart(P1)) {
            JsonObject line = e.getAsJsonObject();
            if (productId.equals(line.get("product_id").getAsString()) && spec.equals(line.get("specifications").getAsString())) {
                return Integer.parseInt(line.get("car_number").getAsString());
            }
        }
        return 0;
    }

    /**
     * Depth-first in child order: returns root itself when it matches, otherwise the first match
     * among its descendants, or null.
     */
    private static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
