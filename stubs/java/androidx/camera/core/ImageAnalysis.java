// Stand-in for CameraX (androidx.camera 1.0.x, a device; not served here): only the members zxing-lite calls.
// The "sensor" is an image file: the system property camera.frame.file (path of a PNG/JPEG), read when
// analysis starts, becomes YUV_420_888 frames (plane 0 = luminance, U/V neutral) handed to the analyzer
// one at a time, the next only after the previous one is closed. No file set: no frames come.
package androidx.camera.core;

import android.util.Log;
import android.util.Size;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import javax.imageio.ImageIO;

public final class ImageAnalysis extends UseCase {
    private static final String TAG = "ImageAnalysis";
    /** System property naming the image file the camera "sees". */
    public static final String FRAME_FILE_PROPERTY = "camera.frame.file";
    private static final long FRAME_INTERVAL_MS = 100;
    private static final int YUV_420_888 = 35;

    private Executor executor;
    private Analyzer analyzer;
    private Thread frameThread;

    ImageAnalysis() {
    }

    public synchronized void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    @Override
    public synchronized void onAttached() {
        String path = System.getProperty(FRAME_FILE_PROPERTY);
        if (frameThread != null || path == null || path.isEmpty()) {
            return;
        }
        frameThread = new Thread(() -> deliverFrames(path), "camera-frames");
        frameThread.setDaemon(true);
        frameThread.start();
    }

    @Override
    public synchronized void onDetached() {
        if (frameThread != null) {
            frameThread.interrupt();
            frameThread = null;
        }
    }

    private void deliverFrames(String path) {
        BufferedImage picture;
        try {
            picture = ImageIO.read(new File(path));
        } catch (IOException e) {
            picture = null;
        }
        if (picture == null) {
            Log.w(TAG, "camera frame file unreadable: " + path);
            return;
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        byte[] luminance = toLuminance(picture, width, height);
        byte[] chroma = new byte[((width + 1) / 2) * ((height + 1) / 2)];
        Arrays.fill(chroma, (byte) 128);
        try {
            while (!Thread.currentThread().isInterrupted()) {
                Executor frameExecutor;
                Analyzer frameAnalyzer;
                synchronized (this) {
                    frameExecutor = executor;
                    frameAnalyzer = analyzer;
                }
                if (frameAnalyzer != null) {
                    CountDownLatch closed = new CountDownLatch(1);
                    ImageProxy frame = new Frame(width, height, luminance, chroma, closed);
                    frameExecutor.execute(() -> frameAnalyzer.analyze(frame));
                    closed.await();
                }
                Thread.sleep(FRAME_INTERVAL_MS);
            }
        } catch (InterruptedException e) {
            // detached: the camera stops
        }
    }

    /** BT.601 luma of each pixel, translucent pixels laid over white. */
    private static byte[] toLuminance(BufferedImage picture, int width, int height) {
        int[] argb = picture.getRGB(0, 0, width, height, null, 0, width);
        byte[] y = new byte[width * height];
        for (int i = 0; i < argb.length; i++) {
            int p = argb[i];
            int alpha = p >>> 24;
            int luma = (299 * ((p >> 16) & 0xff) + 587 * ((p >> 8) & 0xff) + 114 * (p & 0xff)) / 1000;
            y[i] = (byte) ((luma * alpha + 255 * (255 - alpha)) / 255);
        }
        return y;
    }

    private static final class Frame implements ImageProxy {
        private final int width;
        private final int height;
        private final PlaneProxy[] planes;
        private final CountDownLatch closed;

        Frame(int width, int height, byte[] luminance, byte[] chroma, CountDownLatch closed) {
            this.width = width;
            this.height = height;
            this.closed = closed;
            ByteBuffer y = ByteBuffer.wrap(luminance).asReadOnlyBuffer();
            ByteBuffer u = ByteBuffer.wrap(chroma).asReadOnlyBuffer();
            ByteBuffer v = ByteBuffer.wrap(chroma).asReadOnlyBuffer();
            planes = new PlaneProxy[]{() -> y, () -> u, () -> v};
        }

        @Override
        public void close() {
            closed.countDown();
        }

        @Override
        public int getFormat() {
            return YUV_420_888;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public PlaneProxy[] getPlanes() {
            return planes;
        }
    }

    /** Receives each frame on the executor given with it; must close the frame when done. */
    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        public Builder setBackpressureStrategy(int strategy) {
            // frames are always handed over one at a time, the next after the previous is closed
            return this;
        }

        public Builder setTargetAspectRatio(int aspectRatio) {
            // the image file fixes the frame size
            return this;
        }

        public Builder setTargetResolution(Size resolution) {
            // the image file fixes the frame size
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
