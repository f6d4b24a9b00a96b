/*
 * Drives the certification form with Robolectric against the test server. Each test makes a fresh
 * phone with AuthSteps.newUser and calls loginAs before building any screen, so the store it
 * creates belongs to that new user alone. The first test reaches AuthCreateActivity from the main
 * screen, fills it in, and checks both the server record and the review notice on MyAuthActivity.
 * The second uploads one album image and reuses it from the upload record in a second licence
 * grid. The third walks the validation toasts in order and then the refused permission.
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
import com.example.yao12345.mvp.ui.activity.auth.AuthCreateActivity;
import com.example.yao12345.mvp.ui.activity.auth.UploadImagesActivity;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.my.MyAuthActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 16 and 17: a new certification from the home tab, and reusing an uploaded image. */
@Config(qualifiers = "w480dp-h2000dp")
public class AuthCreateTest extends AppTest {

    /**
     * Returns item 0 of the grid's adapter cast to String; the tests treat a non-null value as the
     * URL the server gave the grid's first image.
     */
    private static String uploadedTo(AuthCreateActivity create, int gridId) {
        return (String) ((GridView) create.findViewById(gridId)).getAdapter().getItem(0);
    }

    /**
     * AuthSteps.album points the picker at a temp folder through this system property; clearing it
     * after each test keeps a later test from seeing this test's album.
     */
    @After
    public void forgetAlbum() {
        System.clearProperty(com.zhihu.matisse.ui.MatisseActivity.PROPERTY_DIR);
    }

    @Test
    public void personCertificationFromHomeWaitsForReview() {
        String phone = AuthSteps.newUser();
        loginAs(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View entry = main.findViewById(R.id.rl_authentication);
        // The certification entry is clicked only once it is actually shown on the home tab; a
        // click before layout could miss.
        TestServer.waitUntil(entry::isShown);
        // Lets the click-guard window pass, so this tap is not dropped as a repeat of an earlier
        // one.
        Ui.pastFastClick();
        entry.performClick();
        AuthCreateActivity create = Ui.follow(main, AuthCreateActivity.class);

        create.findViewById(R.id.ll_apply_type).performClick();
        Ui.clickInDialog(create, "个人");
        AuthSteps.type(create, R.id.et_name, "孙个人");
        create.findViewById(R.id.ll_area).performClick();
        // The area picker is the newest dialog. Each chooseRow waits for its text, because the
        // city list fills only after a province is picked and the district list only after a city.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AuthSteps.chooseRow(picker, "广东省");
        AuthSteps.chooseRow(picker, "深圳市");
        AuthSteps.chooseRow(picker, "南山区");
        Ui.findText(picker, "确定").performClick();
        // The three choices are joined with single spaces, e.g. "广东省" + "深圳市" + "南山区" gives "广东省
        // 深圳市 南山区".
        assertEquals("广东省 深圳市 南山区", ((TextView) create.findViewById(R.id.tv_area)).getText().toString());
        AuthSteps.type(create, R.id.et_address, "科技园1号");
        AuthSteps.type(create, R.id.et_mobile, phone);

        Ui.pastFastClick();
        create.findViewById(R.id.tv_upload).performClick();
        MyAuthActivity mine = Ui.follow(create, MyAuthActivity.class);
        assertEquals("创建成功，请等待审核", ShadowToast.getTextOfLatestToast());
        // The record is reached through the user's store_id, which the create request set on the
        // server.
        JsonObject store = SERVER.store(SERVER.user(phone).get("store_id").getAsString());
        assertEquals("个人", store.get("apply_type").getAsString());
        assertEquals("待审核", store.get("status").getAsString());
        // The city field holds only the middle choice, not the whole area text.
        assertEquals("深圳市", store.get("city").getAsString());
        assertEquals("孙个人", store.get("person_name").getAsString());
        // The notice appears only after MyAuthActivity has loaded the user's list, so the test
        // polls for it.
        TestServer.waitUntil(() -> Ui.findText(mine.getWindow().getDecorView(), "【单位名称】质管人员正在审核中") != null);
    }

    @Test
    public void pharmacyReusesAnUploadedImageFromTheRecord() throws Exception {
        String phone = AuthSteps.newUser();
        loginAs(phone);
        // Grants camera and storage permission and writes a 400x300 noisy PNG for the picker to
        // list.
        AuthSteps.album(true);
        AuthCreateActivity create = Robolectric.buildActivity(AuthCreateActivity.class).setup().get();
        create.findViewById(R.id.ll_apply_type).performClick();
        Ui.clickInDialog(create, "药店");
        create.findViewById(R.id.ll_other_bill_type).performClick();
        Ui.clickInDialog(create, "增值税专用发票");
        AuthSteps.type(create, R.id.et_buyer_name, "钱采购");
        AuthSteps.type(create, R.id.et_buyer_mobile, phone);
        // Counting uploads beforehand makes the later assertion prove that exactly one upload
        // happened.
        int uploads = SERVER.uploads().size();
        AuthSteps.tapAddTile(create, R.id.gv_business_license);
        AuthSteps.pickFromAlbum(create);
        TestServer.waitUntil(() -> uploadedTo(create, R.id.gv_business_license) != null);
        String url = uploadedTo(create, R.id.gv_business_license);
        assertEquals(uploads + 1, SERVER.uploads().size());
        assertTrue(url.startsWith(SERVER.filesUrl()) && url.endsWith(".jpg")); // Luban re-encoded the PNG

        // The second grid's add tile opens the same upload dialog. Here the record row is chosen
        // instead of the album, so no new image is picked.
        AuthSteps.tapAddTile(create, R.id.gv_yao_limit);
        Ui.pastFastClick();
        AuthSteps.uploadDialogRow(create, "查看上传记录");
        UploadImagesActivity record = Ui.follow(create, UploadImagesActivity.class);
        RecyclerView rows = record.findViewById(R.id.rv_base_recycler);
        TestServer.waitUntil(() -> rows.getChildCount() == 1); // the one image this user uploaded
        // Tapping the row finishes the record screen with a result. Robolectric does not route
        // that result on its own, so receiveResult hands the code and intent to the form.
        rows.getChildAt(0).performClick();
        assertTrue(record.isFinishing());
        shadowOf(create).receiveResult(record.getIntent(), shadowOf(record).getResultCode(), shadowOf(record).getResultIntent());
        assertEquals(url, uploadedTo(create, R.id.gv_yao_limit));

        Ui.pastFastClick();
        create.findViewById(R.id.tv_upload).performClick();
        Ui.follow(create, MyAuthActivity.class);
        JsonObject store = SERVER.store(SERVER.user(phone).get("store_id").getAsString());
        assertEquals("药店", store.get("apply_type").getAsString());
        assertEquals("增值税专用发票", store.get("invoice_type").getAsString());
        // The same URL must land in both fields: business_license from the first grid and
        // industry_license from the second.
        assertEquals(url, store.get("business_license").getAsString());
        assertEquals(url, store.get("industry_license").getAsString());
    }

    @Test
    public void incompleteFormsAndDeniedPermissionsAreRefused() throws Exception {
        loginAs(AuthSteps.newUser());
        // Writes the album but grants no permission, for the last step of this test.
        AuthSteps.album(false);
        AuthCreateActivity create = Robolectric.buildActivity(AuthCreateActivity.class).setup().get();
        View submit = create.findViewById(R.id.tv_upload);
        // Each submit toasts only the first gap, so the fields are filled in the form's check
        // order: apply type, invoice type, buyer name, buyer phone, business licence.
        submit.performClick();
        assertEquals("申请类型没有选择，请补充！", ShadowToast.getTextOfLatestToast());
        create.findViewById(R.id.ll_apply_type).performClick();
        Ui.clickInDialog(create, "个体户");
        submit.performClick();
        assertEquals("发票类型没有选择，请补充！", ShadowToast.getTextOfLatestToast());
        create.findViewById(R.id.ll_other_bill_type).performClick();
        Ui.clickInDialog(create, "普通发票");
        submit.performClick();
        assertEquals("采购人姓名没有填写，请补充！", ShadowToast.getTextOfLatestToast());
        AuthSteps.type(create, R.id.et_buyer_name, "周个体");
        submit.performClick();
        assertEquals("采购人联系电话没有填写，请补充！", ShadowToast.getTextOfLatestToast());
        AuthSteps.type(create, R.id.et_buyer_mobile, "13700000000");
        submit.performClick();
        assertEquals("营业执照许可证没有上传，请补充！", ShadowToast.getTextOfLatestToast());

        // without camera and storage permissions the album does not open
        AuthSteps.tapAddTile(create, R.id.gv_business_license);
        AuthSteps.uploadDialogRow(create, "从相册选择");
        TestServer.waitUntil(() -> true);
        assertEquals(create.getString(R.string.get_power_refuse), ShadowToast.getTextOfLatestToast());
        // Robolectric records the runtime permission request as a started activity with this
        // action, which shows that the app asked again.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(create).getNextStartedActivity().getAction());
    }
}
