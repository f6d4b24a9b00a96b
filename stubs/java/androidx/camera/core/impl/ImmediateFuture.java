// Stand-in for CameraX (androidx.camera 1.0.x, a device; not served here): the already-completed
// ListenableFuture its calls hand back (the camera here answers at once).
package androidx.camera.core.impl;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class ImmediateFuture<V> implements ListenableFuture<V> {
    private final V value;
    private final Throwable failure;

    private ImmediateFuture(V value, Throwable failure) {
        this.value = value;
        this.failure = failure;
    }

    public static <V> ListenableFuture<V> of(V value) {
        return new ImmediateFuture<>(value, null);
    }

    public static <V> ListenableFuture<V> failed(Throwable failure) {
        return new ImmediateFuture<>(null, failure);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // An exception from the executor propagates to the caller here, unlike CameraX's immediate
        // futures, which log it and return.
        executor.execute(listener);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public V get() throws ExecutionException {
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return value;
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws ExecutionException {
        return get();
    }
}
