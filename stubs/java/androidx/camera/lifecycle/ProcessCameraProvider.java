// Stand-in for CameraX (androidx.camera 1.0.x, a device; not served here): only the members zxing-lite calls.
// One fixed-focus camera without flash or zoom whose sensor is an image file (see ImageAnalysis).
// A bound camera streams to its use cases while the owner's lifecycle is started, and is unbound
// when it is destroyed or on unbindAll.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.camera.core.impl.ImmediateFuture;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<BoundCamera> cameras = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        // The context is ignored and the future is already done with one shared provider, whereas
        // CameraX's getInstance completes only after its camera system has initialised.
        return ImmediateFuture.of(INSTANCE);
    }

    /** Call on the main thread. */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        // The selector is ignored and the calling thread is not checked, whereas CameraX throws
        // when called off the main thread or when the selector resolves no camera.
        BoundCamera camera = new BoundCamera(owner, useCases);
        cameras.add(camera);
        owner.getLifecycle().addObserver(camera);
        return camera;
    }

    /** Call on the main thread. */
    public void unbindAll() {
        for (BoundCamera camera : new ArrayList<>(cameras)) {
            camera.unbind();
        }
    }

    private final class BoundCamera implements Camera, CameraControl, CameraInfo, LifecycleEventObserver, ZoomState {
        private final LifecycleOwner owner;
        private final UseCase[] useCases;
        private final MutableLiveData<ZoomState> zoomState = new MutableLiveData<>(this);
        private final MutableLiveData<Integer> torchState = new MutableLiveData<>(0);
        private boolean streaming;

        BoundCamera(LifecycleOwner owner, UseCase[] useCases) {
            this.owner = owner;
            this.useCases = useCases;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_START) {
                setStreaming(true);
            } else if (event == Lifecycle.Event.ON_STOP) {
                setStreaming(false);
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                unbind();
            }
        }

        private void setStreaming(boolean on) {
            if (streaming == on) {
                return;
            }
            streaming = on;
            for (UseCase useCase : useCases) {
                if (on) {
                    useCase.onAttached();
                } else {
                    useCase.onDetached();
                }
            }
        }

        void unbind() {
            setStreaming(false);
            owner.getLifecycle().removeObserver(this);
            cameras.remove(this);
        }

        @Override
        public CameraControl getCameraControl() {
            return this;
        }

        @Override
        public CameraInfo getCameraInfo() {
            return this;
        }

        @Override
        public ListenableFuture<Void> enableTorch(boolean torch) {
            return ImmediateFuture.failed(new IllegalStateException("No flash unit"));
        }

        @Override
        public ListenableFuture<Void> setZoomRatio(float ratio) {
            if (ratio != 1f) {
                return ImmediateFuture.failed(new IllegalArgumentException("zoomRatio " + ratio + " is not within [1.0, 1.0]"));
            }
            return ImmediateFuture.of(null);
        }

        @Override
        public ListenableFuture<Void> setLinearZoom(float linearZoom) {
            if (linearZoom < 0f || linearZoom > 1f) {
                return ImmediateFuture.failed(new IllegalArgumentException("linearZoom " + linearZoom + " is not within [0, 1]"));
            }
            // a fixed lens: every linear zoom maps to ratio 1.0
            return ImmediateFuture.of(null);
        }

        @Override
        public ListenableFuture<Void> startFocusAndMetering(FocusMeteringAction action) {
            // fixed focus: nothing to move
            return ImmediateFuture.of(null);
        }

        @Override
        public LiveData<Integer> getTorchState() {
            return torchState;
        }

        @Override
        public LiveData<ZoomState> getZoomState() {
            return zoomState;
        }

        @Override
        public boolean hasFlashUnit() {
            return false;
        }

        @Override
        public float getZoomRatio() {
            return 1f;
        }

        @Override
        public float getMaxZoomRatio() {
            return 1f;
        }

        @Override
        public float getMinZoomRatio() {
            return 1f;
        }

        @Override
        public float getLinearZoom() {
            return 0f;
        }
    }
}
