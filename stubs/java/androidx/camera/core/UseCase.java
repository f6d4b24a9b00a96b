// Stand-in for CameraX (androidx.camera 1.0.x, a device; not served here): only the members zxing-lite calls.
package androidx.camera.core;

/** Something a camera streams to. The camera attaches it while its lifecycle is started. */
public abstract class UseCase {
    /** The camera starts streaming to this use case. */
    public void onAttached() {
    }

    /** The camera stops streaming to this use case. */
    public void onDetached() {
    }
}
