// Stand-in for CameraX (androidx.camera 1.0.x, a device; not served here): only the members zxing-lite calls.
package androidx.camera.core;

import java.nio.ByteBuffer;

/** One camera frame; the analyzer must close it before the next one comes. */
public interface ImageProxy {
    void close();

    /** android.graphics.ImageFormat, here always YUV_420_888 (35). */
    int getFormat();

    int getWidth();

    int getHeight();

    /** Y, U, V planes; plane 0 holds one luminance byte per pixel, row after row. */
    PlaneProxy[] getPlanes();

    interface PlaneProxy {
        ByteBuffer getBuffer();
    }
}
