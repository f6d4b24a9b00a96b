// Stand-in for CameraX (androidx.camera 1.0.x, a device; not served here): only the members zxing-lite calls.
package androidx.camera.core;

/** A bound camera: what it can be told to do, and what it reports. */
public interface Camera {
    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
