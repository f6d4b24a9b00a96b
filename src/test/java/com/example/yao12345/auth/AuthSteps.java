package com.example.yao12345.auth;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.example.yao12345.TestServer;
import com.example.yao12345.Ui;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.zhihu.matisse.ui.MatisseActivity;

import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Random;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/** Steps of the certification tests: a new account, the album the picker lists, picking from it. */
final class AuthSteps {
    private static int sCount;

    private AuthSteps() {
    }

    /** Signs up a new phone through the server's code login (so no seed user is changed); returns the phone. */
    static String newUser() {
        String phone = "1370" + String.format("%07d", (System.currentTimeMillis() / 10 + sCount++) % 10_000_000);
        HashMap<String, String> p = new HashMap<>();
        p.put("handset", phone);
        p.put("type", "login");
        HashMap<String, String> header = PublicParameterUtil.getHeaderMap(RuntimeEnvironment.getApplication());
        Api.getInstance().sms(header, PublicParameterUtil.conductEncryptionParameter(RuntimeEnvironment.getApplication(), p)).blockingFirst();
        p.put("v_code", TestServer.SERVER.lastCode(phone));
        Api.getInstance().loginBySms(header, PublicParameterUtil.conductEncryptionParameter(RuntimeEnvironment.getApplication(), p)).blockingFirst();
        return phone;
    }

    /** A folder the picker lists (matisse.dir) holding one noisy PNG big enough for Luban to compress. */
    static File album(boolean grant) throws IOException {
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        File dir = Files.createTempDirectory("album").toFile();
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(7);
        for (int x = 0; x < 400; x++) for (int y = 0; y < 300; y++) image.setRGB(x, y, random.nextInt());
        File file = new File(dir, "licence.png");
        ImageIO.write(image, "png", file);
        System.setProperty(MatisseActivity.PROPERTY_DIR, dir.getPath());
        return file;
    }

    /** Taps the add tile of a photo grid of {@code host}. */
    static void tapAddTile(Activity host, int gridId) {
        GridView grid = host.findViewById(gridId);
        TestServer.waitUntil(() -> grid.getChildCount() > 0);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
    }

    /** Taps the row of the upload dialog of {@code host} showing {@code text} (the row holds the listener). */
    static void uploadDialogRow(Activity host, String text) {
        View view = Ui.findText(Ui.shownDialog(host).getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** In the upload dialog: "从相册选择", tap the album's image in the picker, "完成"; the result goes back to host. */
    static void pickFromAlbum(Activity host) {
        uploadDialogRow(host, "从相册选择");
        MatisseActivity picker = Ui.follow(host, MatisseActivity.class);
        GridView grid = (GridView) find(picker.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(grid.getChildAt(1), 1, 1); // cell 0 is "拍照"
        Ui.findText(picker.getWindow().getDecorView(), "完成(1/1)").performClick();
        shadowOf(host).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Taps the row showing {@code text} in a list (an AdapterView) under {@code root}. */
    static void chooseRow(View root, String text) {
        TestServer.waitUntil(() -> Ui.findText(root, text) != null);
        View row = Ui.findText(root, text);
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, position);
    }

    /** The list row (a direct child of a RecyclerView) that holds {@code view}. */
    static View rowOf(View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) view = (View) view.getParent();
        return view;
    }

    static void type(Activity host, int id, String text) {
        ((EditText) host.findViewById(id)).setText(text);
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
