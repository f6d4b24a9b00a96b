/*
 * Drives two screens under Robolectric and checks what they show against the test server's data.
 * The first test starts the daily sign-in screen the way an ad click of url type 6 would, checks
 * its day grid and the labels of two days, then follows the record link and expects an empty list
 * there. The second builds two activities directly, with no intent, and counts labels and list
 * items in their views.
 */
package com.example.yao12345.sign;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.yao12345.AppTest;
import com.example.yao12345.R;
import com.example.yao12345.TestServer;
import com.example.yao12345.Ui;
import com.example.yao12345.coupon.Steps;
import com.example.yao12345.mvp.ui.activity.goods.GoodsSeckillActivity;
import com.example.yao12345.mvp.ui.activity.merchant.MerchantHotActivity;
import com.example.yao12345.mvp.ui.activity.sign.SignIndexActivity;
import com.example.yao12345.mvp.ui.activity.sign.SignRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs 87-88: the daily sign-in and its record (local data as written), and the two screens nothing starts. */
public class SignTest extends AppTest {

    @Test
    public void signInShowsItsDaysAndOpensTheRecord() {
        SignIndexActivity sign = Steps.launch(SignIndexActivity.class,
                () -> SignIndexActivity.start(RuntimeEnvironment.getApplication())); // as adClickJump url_type 6
        View root = sign.getWindow().getDecorView();
        // One adapter item per day, so the sign-in grid is expected to hold 30 days.
        assertEquals(30, ((RecyclerView) sign.findViewById(R.id.rv_sign_date)).getAdapter().getItemCount());
        assertTrue(Ui.texts(Steps.row(root, "第1天")).contains("待领取"));
        assertTrue(Ui.texts(Steps.row(root, "第3天")).contains("2.01"));
        assertNotNull(Ui.findText(root, "立即签到"));

        // Lets the tap that starts the record screen pass the app's fast-click guard, which can
        // drop a start that comes too soon after the previous one.
        Ui.pastFastClick();
        Ui.findText(root, "领取记录").performClick();
        SignRecordActivity record = Ui.follow(sign, SignRecordActivity.class);
        // The condition is true at once, so the wait ends at its first check; the record
        // assertions run right after that one pass.
        TestServer.waitUntil(() -> true);
        assertNotNull(Ui.findText(record.getWindow().getDecorView(), "领取记录"));
        assertEquals(0, ((RecyclerView) record.findViewById(R.id.rv_base_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void screensNothingStartsStillRun() {
        MerchantHotActivity hot = Robolectric.buildActivity(MerchantHotActivity.class).setup().get();
        List<String> texts = Ui.texts(hot.getWindow().getDecorView());
        assertEquals(3, Collections.frequency(texts, "顺丰发货"));
        assertEquals(3, Collections.frequency(texts, "买满即赠"));
        assertEquals(4, ((RecyclerView) hot.findViewById(R.id.rv_time_limit)).getAdapter().getItemCount());

        GoodsSeckillActivity seckill = Robolectric.buildActivity(GoodsSeckillActivity.class).setup().get();
        assertTrue(Ui.texts(seckill.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("限时秒杀", "综合", "销量", "价格")));
    }
}
