// Stand-in for CameraX (androidx.camera 1.0.x, a device; not served here): only the members zxing-lite calls.
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public interface CameraInfo {
    /** Torch state: 0 = off, 1 = on. */
    LiveData<Integer> getTorchState();

    LiveData<ZoomState> getZoomState();

    boolean hasFlashUnit();
}
