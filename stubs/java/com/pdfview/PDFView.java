// Stand-in for the com.pdfview PDF viewer (not served here): only the members this app calls.
package com.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 竖向滚动显示 PDF：fromFile(path).show() 用 PdfRenderer 把每一页画成图片，
 * 按控件宽度等比排在一列里。PdfRenderer 画不出页（没有它的本地部分，如在 JVM 上的
 * Robolectric 里，它打开文件却给出 0 页）时，按文件里的页对象数每页放一张空白页，
 * 页上注明“第 i/n 页”和无法渲染。
 */
public class PDFView extends ScrollView {

    /** 空白页的高宽比（A4） */
    private static final float PAGE_RATIO = 1.414f;
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private final LinearLayout pages;
    private File file;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public PDFView fromFile(String path) {
        this.file = new File(path);
        return this;
    }

    /** 渲染 fromFile 给出的文件；打不开（不存在、不是 PDF）时不显示任何页 */
    public PDFView show() {
        pages.removeAllViews();
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView image = new ImageView(getContext());
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    pages.addView(image, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }
        } catch (IOException | RuntimeException | LinkageError e) {
            Log.e("PDFView", "cannot render " + file, e);
        }
        if (pages.getChildCount() == 0) {
            showUnrendered(width);
        }
        return this;
    }

    /** 每个页对象一张空白页，注明页码和无法渲染 */
    private void showUnrendered(int width) {
        int count = countPages(file);
        for (int i = 1; i <= count; i++) {
            TextView page = new TextView(getContext());
            page.setText("第 " + i + "/" + count + " 页（此环境无法渲染 PDF 页面内容）");
            page.setGravity(Gravity.CENTER);
            page.setBackgroundColor(Color.WHITE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int) (width * PAGE_RATIO));
            params.bottomMargin = 8;
            pages.addView(page, params);
        }
    }

    /** 文件里的页对象（/Type /Page）个数；不是 PDF 或读不了时为 0。压缩对象流里的页对象数不到。 */
    static int countPages(File file) {
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
            if (!text.startsWith("%PDF-")) {
                return 0;
            }
            int count = 0;
            for (Matcher m = PAGE_OBJECT.matcher(text); m.find(); ) {
                count++;
            }
            return count;
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }
}
