// Stand-in for CameraX (androidx.camera 1.0.x, a device; not served here): only the members zxing-lite calls.
package androidx.camera.core;

/** A point of the camera view, normalised to 0..1 of its width and height. */
public class MeteringPoint {
    final float x;
    final float y;

    MeteringPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
