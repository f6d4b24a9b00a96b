/*
 * Checks the update check that runs when the main screen opens, against a test server whose
 * released version, notes and package file each test sets. One test releases 5.60 with a real
 * package, accepts the dialog, expects the request for permission to install unknown apps, and
 * compares the downloaded file byte for byte with the served one. After that request returns OK,
 * it expects an install intent through the app's file provider. The other test expects no update
 * dialog at the restored version, then releases a version whose package is missing and expects the
 * retry-or-later error dialog.
 */
package com.example.yao12345.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;

import com.example.mvplibrary.utils.image_utils.FilePathUtil;
import com.example.yao12345.AppTest;
import com.example.yao12345.TestServer;
import com.example.yao12345.Ui;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: a newer version on the server leads to the update dialog, the download and the install intent. */
public class AppUpdateTest extends AppTest {

    @After
    public void restoreVersion() {
        // Puts the server back to 5.50 after every test; the second test relies on that version at
        // its start to see no update dialog.
        SERVER.releaseVersion("5.50", "已是最新版本", "app.apk");
    }

    private static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String dialogText(Activity owner, String text) {
        // Returns the text itself when it appears in the dialog the owner is showing, else null,
        // so callers can assert with assertNotNull.
        return Ui.findText(Ui.shownDialog(owner).getWindow().getDecorView(), text) == null ? null : text;
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        SERVER.releaseVersion("5.60", "修复若干问题", "app.apk");
        loginAs("13800000003");
        File apk = new File(FilePathUtil.getApkSavePath() + "carisok.apk");
        // Deleting any earlier carisok.apk first means the byte comparison below checks this run's
        // download and not a file left by another test.
        apk.delete();
        MainActivity main = startMain();

        assertNotNull(dialogText(main, "发现新版本"));
        assertNotNull(dialogText(main, "修复若干问题"));
        assertNotNull(dialogText(main, "示例应用v5.60"));
        Ui.clickInDialog(main, "立即更新");

        // no permission to install unknown apps yet: the app asks for it, then installs on return
        ShadowActivity shadow = shadowOf(main);
        // The download does not finish on the test thread, so wait until the app starts its next
        // activity, which here is the settings request.
        TestServer.waitUntil(() -> shadow.peekNextStartedActivity() != null);
        ShadowActivity.IntentForResult ask = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.intent.getAction());
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/app.apk").toPath()), Files.readAllBytes(apk.toPath()));

        // Answering the settings request with RESULT_OK stands for the user granting the
        // permission; the app then starts the install intent checked below.
        shadow.receiveResult(ask.intent, Activity.RESULT_OK, null);
        Intent install = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.example.yao12345.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void sameVersionAsksNothingAndAMissingPackageOffersRetryOrLater() {
        loginAs("13800000003");
        MainActivity current = startMain();
        long until = System.currentTimeMillis() + 800;
        // Waits 800 ms of wall time so the startup check has had time to answer before the dialogs
        // are inspected.
        TestServer.waitUntil(() -> System.currentTimeMillis() > until);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Earlier dialogs stay in the shown list, so only one still showing with the update
            // title fails here.
            assertFalse(d.isShowing() && Ui.findText(d.getWindow().getDecorView(), "发现新版本") != null);
        }

        SERVER.releaseVersion("5.61", "新版本", "missing.apk");
        MainActivity main = startMain();
        Ui.clickInDialog(main, "立即更新");
        TestServer.waitUntil(() -> dialogText(main, "下载apk出错，请检查网络后重新尝试！") != null);
        assertNotNull(dialogText(main, "重新尝试"));
        Ui.clickInDialog(main, "暂不更新");
        // Choosing later starts nothing from either main screen: no install and no settings
        // request.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(shadowOf(current).getNextStartedActivity());
    }
}
