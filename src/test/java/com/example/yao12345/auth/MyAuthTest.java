/*
 * Tests the store list and the amend flow of one seeded user whose three stores live on the test
 * server. The switch test first reads from the server which certified store is current and targets
 * the other one, so it passes whatever state an earlier run left. The amend test opens the refused
 * store, previews its licence, adds a new image and submits it, then checks the server record and
 * the reloaded list. The last test shows that without a login the identity row leads to
 * LoginActivity and nothing else.
 */
package com.example.yao12345.auth;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.yao12345.AppTest;
import com.example.yao12345.R;
import com.example.yao12345.TestServer;
import com.example.yao12345.Ui;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.activity.auth.AuthInfoActivity;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.my.MyAuthActivity;
import com.google.gson.JsonObject;
import com.welbetix.public_library.mvp.ui.activity.PreviewActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 18 and 19: my certifications, switching the current store, viewing and amending one. */
@Config(qualifiers = "w480dp-h2000dp")
public class MyAuthTest extends AppTest {
    private static final String PHONE = "13800000004"; // stores 103 and 104 certified, 105 refused

    /**
     * Polls until a view showing the text appears in the screen, then returns it; list data
     * arrives from the server some time after the screen is built.
     */
    private static View shown(android.app.Activity screen, String text) {
        TestServer.waitUntil(() -> Ui.findText(screen.getWindow().getDecorView(), text) != null);
        return Ui.findText(screen.getWindow().getDecorView(), text);
    }

    @After
    public void forgetAlbum() {
        System.clearProperty(com.zhihu.matisse.ui.MatisseActivity.PROPERTY_DIR);
    }

    @Test
    public void mineListsMyStoresAndSwitchesTheCurrentOne() {
        loginAs(PHONE);
        // Picking the target relative to the current store lets the test switch back and forth on
        // repeated runs.
        boolean on103 = SERVER.user(PHONE).get("store_id").getAsString().equals("103");
        String target = on103 ? "104" : "103";
        String targetName = SERVER.store(target).get("stores_name").getAsString();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_tab4).performClick();
        TextView name = main.findViewById(R.id.tv_my_name);
        // The name must differ before the switch, so the later wait can pass only because of the
        // switch.
        assertNotEquals(targetName, name.getText().toString());
        Ui.pastFastClick();
        AuthSteps.rowOf(shown(main, "我的身份")).performClick();
        MyAuthActivity mine = Ui.follow(main, MyAuthActivity.class);

        View row = AuthSteps.rowOf(shown(mine, targetName));
        // Three rows: the two certified stores and the refused one.
        assertEquals(3, ((RecyclerView) mine.findViewById(R.id.rv_base_recycler)).getAdapter().getItemCount());
        // After a successful switch the row shows fl_current and hides its fl_cut button, as the
        // next lines check.
        row.findViewById(R.id.fl_cut).performClick();
        TestServer.waitUntil(() -> row.findViewById(R.id.fl_current).getVisibility() == View.VISIBLE);
        assertEquals(target, SERVER.user(PHONE).get("store_id").getAsString());
        assertEquals("切换身份成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, row.findViewById(R.id.fl_cut).getVisibility());
        // the switch_store broadcast makes the mine tab reload the user with the new store
        TestServer.waitUntil(() -> targetName.contentEquals(name.getText()));
        // The state reads certified because the target is one of the two certified stores.
        assertEquals("门店已认证", ((TextView) main.findViewById(R.id.tv_auth_state)).getText().toString());
    }

    @Test
    public void refusedClinicIsAmendedWithAnotherLicence() throws Exception {
        loginAs(PHONE);
        AuthSteps.album(true);
        MyAuthActivity mine = Robolectric.buildActivity(MyAuthActivity.class).setup().get();
        Ui.pastFastClick();
        AuthSteps.rowOf(shown(mine, "【单位名称】无法核实，不合格")).performClick();
        AuthInfoActivity info = Ui.follow(mine, AuthInfoActivity.class);
        // Waiting for the apply type shows that the info screen has loaded the record.
        shown(info, "诊所");
        TextView status = info.findViewById(R.id.tv_status);
        // The status view reads "不通过" until an image is added. It then reads "提交修改" and is itself
        // tapped to submit.
        assertEquals("不通过", status.getText().toString());
        assertNotNull(Ui.findText(info.getWindow().getDecorView(), "安康诊所"));

        // a licence opens the full-screen preview (job 20's entry from here)
        Ui.pastFastClick();
        ((RecyclerView) info.findViewById(R.id.rv_business_license)).getChildAt(0).performClick();
        // The preview receives the licence URLs as a one-element ArrayList under
        // PreviewActivity.LIST.
        PreviewActivity preview = Ui.follow(info, PreviewActivity.class);
        assertEquals(new ArrayList<>(Collections.singletonList(SERVER.filesUrl() + "p.png")),
                preview.getIntent().getSerializableExtra(PreviewActivity.LIST));

        AuthSteps.tapAddTile(info, R.id.gv_other);
        AuthSteps.pickFromAlbum(info);
        TestServer.waitUntil(() -> "提交修改".contentEquals(status.getText()));
        String url = (String) ((GridView) info.findViewById(R.id.gv_other)).getAdapter().getItem(0);
        // The "up" prefix marks a file the server stored from this upload, not the seeded licence.
        assertTrue(url.startsWith(SERVER.filesUrl() + "up"));
        status.performClick();
        TestServer.waitUntil(info::isFinishing);
        assertEquals("更新成功，请等待审核", ShadowToast.getTextOfLatestToast());
        // Only the other licence changes; the status goes back to review, and the apply type stays
        // as before.
        JsonObject store = SERVER.store("105");
        assertEquals(url, store.get("other_license").getAsString());
        assertEquals("待审核", store.get("status").getAsString());
        assertEquals("诊所", store.get("apply_type").getAsString());
        // update_auth reloads the list: the clinic now waits for review
        shown(mine, "【单位名称】质管人员正在审核中");
    }

    @Test
    public void storesNeedALogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_tab4).performClick();
        Ui.pastFastClick();
        AuthSteps.rowOf(shown(main, "我的身份")).performClick();
        Ui.follow(main, LoginActivity.class);
        // Nothing else is queued after the login screen, so MyAuthActivity is not opened behind
        // it.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
