/*
 * Opens PreviewActivity with two image URLs and start position 1, the way PreviewActivity.start
 * passes them. It checks the banner's count, its current page and the title text. It then waits
 * for a visible PhotoView, long-presses it, picks the save option, waits for the success text and
 * compares the saved file byte for byte with the server's copy.
 */
package com.example.yao12345;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.example.mvplibrary.utils.image_utils.FilePathUtil;
import com.example.mvplibrary.utils.image_utils.imgSelected.PhotoView;
import com.welbetix.public_library.mvp.ui.activity.PreviewActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Job 20, the library part: the preview shows the images it is handed from the tapped one, and a long press saves one. */
public class PreviewTest extends AppTest {

    /**
     * Depth-first search for the first visible PhotoView. isShown skips pages that exist but are
     * not on screen, and null means none is visible yet.
     */
    private static PhotoView photoIn(View view) {
        if (view instanceof PhotoView && view.isShown()) {
            return (PhotoView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                PhotoView found = photoIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void showsTheImagesAndLongPressSavesOne() throws Exception {
        // The same file is used twice, so whichever page is shown saves as p.png.
        ArrayList<String> images = new ArrayList<>(Arrays.asList(SERVER.filesUrl() + "p.png", SERVER.filesUrl() + "p.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra(PreviewActivity.LIST, images).putExtra("position", 1); // as PreviewActivity.start hands it on
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();

        Banner banner = preview.findViewById(R.id.banner);
        assertEquals(2, banner.getRealCount());
        // getRealPosition turns the banner's item index into a list index, so 1 means the second
        // image.
        assertEquals(1, banner.getAdapter().getRealPosition(banner.getCurrentItem())); // the tapped image, the last
        assertNotNull(Ui.findText(preview.getWindow().getDecorView(), "图片详情"));
        // Images load asynchronously, so the test waits until a PhotoView is actually on screen
        // before pressing it.
        TestServer.waitUntil(() -> photoIn(banner) != null);

        File saved = new File(FilePathUtil.getImageDowbloadSavePath() + "p.png");
        // Removes any copy left by an earlier run, so only this save can satisfy the final
        // comparison.
        saved.delete();
        photoIn(banner).performLongClick();
        Ui.clickInDialog(preview, "保存图片到相册");
        // The success text appears in the shown dialog after the save finishes, so the test polls
        // for it.
        TestServer.waitUntil(() -> Ui.findText(Ui.shownDialog(preview).getWindow().getDecorView(), "图片保存成功") != null);
        // The expected bytes come from the served file, read from the test's working directory.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/p.png").toPath()), Files.readAllBytes(saved.toPath()));
    }
}
