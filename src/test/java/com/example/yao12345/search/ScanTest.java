/*
 * Tests the home screen's scan icon. With camera permission granted, the tap starts ScanActivity.
 * That activity is built with the "camera.frame.file" system property naming a generated QR
 * picture, and it must open the search results for the code's text and finish. Without the
 * permission the tap only requests it, so no scanner starts.
 */
package com.example.yao12345.search;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.example.yao12345.R;
import com.example.yao12345.TestServer;
import com.example.yao12345.Ui;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.scan.ScanActivity;
import com.example.yao12345.mvp.ui.activity.search.SearchResultActivity;
import com.example.yao12345.mvp.ui.fragment.HomeFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 38: the scan icon asks for the camera, the camera sees a QR code and the results of its text open. */
public class ScanTest extends AreaTest {

    @After
    public void cameraSeesNothing() {
        // Cleared after every test, so a later scanner finds no picture left from this one.
        System.clearProperty("camera.frame.file");
    }

    /** A PNG of a QR code of {@code text}, with a quiet margin, centred on white. */
    private static File qrPicture(String text) throws Exception {
        // The UTF-8 hint makes the Chinese text encode as UTF-8, and a margin of 4 modules gives
        // the quiet zone QR decoders expect. 400 by 400 is the requested pixel size.
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 4);
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400, hints);
        BufferedImage picture = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        // Copies every cell of the matrix to a black or white pixel, since the BitMatrix itself is
        // not an image.
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                picture.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // The temporary file is removed when the JVM exits.
        File file = File.createTempFile("qrcode", ".png");
        file.deleteOnExit();
        ImageIO.write(picture, "png", file);
        return file;
    }

    private static void tapScan(MainActivity main) {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_home);
        Go.tap(home.getView().findViewById(R.id.iv_left));
        TestServer.waitUntil(() -> true);
    }

    @Test
    public void scannedCodeOpensItsResults() throws Exception {
        MainActivity main = Go.main();
        Application app = main.getApplication();
        // Granted before the tap, so the app starts the scanner instead of asking for the
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        tapScan(main);
        Intent scanIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scanIntent.getComponent().getClassName());

        // Set before the scanner is built, so the property is in place when its lifecycle starts.
        System.setProperty("camera.frame.file", qrPicture("蒙脱石散").getAbsolutePath());
        ActivityController<ScanActivity> camera = Robolectric.buildActivity(ScanActivity.class, scanIntent).setup();
        try {
            SearchResultActivity results = Ui.follow(camera.get(), SearchResultActivity.class);
            // The scanner finishes itself once it has opened the results.
            assertEquals(true, camera.get().isFinishing());
            Go.shown(results, "蒙脱石散3g*10袋");
        } finally {
            // Takes the scanner through pause, stop and destroy even if an assertion above fails.
            camera.pause().stop().destroy();
        }
    }

    @Test
    public void withoutCameraPermissionTheScannerWaits() {
        MainActivity main = Go.main();
        tapScan(main);
        // Without the grant, the tap requests the camera permission. Robolectric records that
        // request as a started intent with the request-permissions action, and nothing is queued
        // after it, so ScanActivity never started.
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
