// Stand-in for CameraX (androidx.camera 1.0.x, a device; not served here): only the members zxing-lite calls.
// The stand-in has a single camera (the image-file one), so a selector picks nothing more.
package androidx.camera.core;

public final class CameraSelector {
    CameraSelector() {
    }

    public static final class Builder {
        public CameraSelector build() {
            return new CameraSelector();
        }
    }
}
