/*
 * Tests the goods detail banner and the full-screen preview. A video URL is added to seeded goods
 * 2003 on the test server for the length of the test and removed in finally, so later tests see
 * the goods unchanged. With the video the banner has two pages, the video first and the image
 * last. Tapping the image opens PreviewBannerActivity at position 1, where a long press saves the
 * image and the saved bytes are compared with the server's file. The video's cover then opens a
 * second preview, whose full-screen button shows a dialog that the back button closes.
 */
package com.example.yao12345.auth;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.mvplibrary.utils.image_utils.FilePathUtil;
import com.example.mvplibrary.utils.image_utils.imgSelected.PhotoView;
import com.example.yao12345.AppTest;
import com.example.yao12345.R;
import com.example.yao12345.TestServer;
import com.example.yao12345.Ui;
import com.example.yao12345.mvp.ui.activity.goods.GoodsDetailActivity;
import com.google.gson.JsonObject;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.welbetix.public_library.mvp.ui.activity.PreviewBannerActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 20 from the goods page: the tapped picture or video full screen, the video in a full-screen window, saving an image. */
public class PreviewBannerTest extends AppTest {

    /**
     * Depth-first search for the first view of the type that isShown, so a player on a hidden or
     * detached page is skipped.
     */
    private static <T extends View> T shownIn(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = shownIn(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The page the banner shows now. */
    private static View shownPage(Banner banner) {
        // Child 0 of the banner's ViewPager2 is taken as its RecyclerView. The holder is null
        // until the current page is bound, and callers poll on that null.
        RecyclerView.ViewHolder page = ((RecyclerView) banner.getViewPager2().getChildAt(0))
                .findViewHolderForAdapterPosition(banner.getCurrentItem());
        return page == null ? null : page.itemView;
    }

    /** The view of {@code type} on the page the banner shows now, or null. */
    private static <T extends View> T onShownPage(Banner banner, Class<T> type) {
        View page = shownPage(banner);
        // Passing null through lets callers use this directly inside waitUntil.
        return page == null ? null : shownIn(page, type);
    }

    @Test
    public void goodsVideoAndImagesOpenFullScreenAndAnImageIsSaved() throws Exception {
        JsonObject goods = SERVER.goods("2003");
        // This changes the server's goods object in place, which is why the finally block must
        // undo it.
        goods.addProperty("video", SERVER.filesUrl() + "goods.mp4"); // the merchant adds a video to the goods
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", "2003");
            GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
            Banner banner = detail.findViewById(R.id.banner_goods_details);
            // Two real pages and a shown video player mean the data has loaded and the video page
            // is current.
            TestServer.waitUntil(() -> banner.getRealCount() == 2 && shownIn(banner, StandardGSYVideoPlayer.class) != null);
            banner.setCurrentItem(banner.getCurrentItem() + 1, false); // on to the last page, the goods image
            TestServer.waitUntil(() -> shownPage(banner) != null);
            Ui.pastFastClick();
            shownPage(banner).performClick();
            PreviewBannerActivity preview = Ui.follow(detail, PreviewBannerActivity.class);
            // Position 1 is the image, the second of two pages; the video is 0.
            assertEquals(1, preview.getIntent().getIntExtra(PreviewBannerActivity.POSITION, -1));

            Banner pages = preview.findViewById(R.id.banner);
            assertEquals(2, pages.getRealCount());
            TestServer.waitUntil(() -> onShownPage(pages, PhotoView.class) != null);
            // The saved file takes the server file's name. Deleting it first means the byte
            // comparison can only pass if this save wrote it.
            File saved = new File(FilePathUtil.getImageDowbloadSavePath() + "p.png");
            saved.delete();
            onShownPage(pages, PhotoView.class).performLongClick();
            Ui.clickInDialog(preview, "保存图片到相册");
            TestServer.waitUntil(() -> Ui.findText(Ui.shownDialog(preview).getWindow().getDecorView(), "图片保存成功") != null);
            // Compares the saved file with the server's p.png byte for byte.
            assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/p.png").toPath()), Files.readAllBytes(saved.toPath()));

            banner.setCurrentItem(banner.getCurrentItem() - 1, false); // back to the first page, the video
            TestServer.waitUntil(() -> onShownPage(banner, StandardGSYVideoPlayer.class) != null);
            Ui.pastFastClick();
            ((ViewGroup) onShownPage(banner, StandardGSYVideoPlayer.class).getChildAt(1)).getChildAt(0).performClick(); // the video's cover
            // A second preview is started from the detail screen, this time for the video page.
            PreviewBannerActivity video = Ui.follow(detail, PreviewBannerActivity.class);
            Banner videoPages = video.findViewById(R.id.banner);
            TestServer.waitUntil(() -> onShownPage(videoPages, StandardGSYVideoPlayer.class) != null);
            onShownPage(videoPages, StandardGSYVideoPlayer.class).getFullscreenButton().performClick();
            // The full-screen player is shown in a dialog, which is the newest one once the button
            // is tapped.
            Dialog full = ShadowDialog.getLatestDialog();
            assertTrue(full.isShowing());
            shownIn(full.getWindow().getDecorView(), StandardGSYVideoPlayer.class).getBackButton().performClick();
            assertFalse(full.isShowing());
        } finally {
            // Restores the seeded goods even when an assertion above fails.
            goods.remove("video");
        }
    }
}
