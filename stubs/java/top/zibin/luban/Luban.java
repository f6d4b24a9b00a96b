// Stand-in for Luban (top.zibin.luban, not served here): only the members this app calls.
// Real compression: images above the ignoreBy size are decoded with an inSampleSize that brings the
// longer side to at most MAX_SIDE pixels and re-encoded as JPEG into the target dir, on a worker
// thread; results are posted to the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        private final List<String> mPaths = new ArrayList<>();
        private int mIgnoreKb = 100;
        private String mTargetDir;
        private CompressionPredicate mPredicate;
        private OnCompressListener mListener;

        Builder(Context context) {
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder load(String path) {
            mPaths.add(path);
            return this;
        }

        /** Files of at most this many KB are handed on unchanged. */
        public Builder ignoreBy(int kb) {
            mIgnoreKb = kb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            mTargetDir = dir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            mPredicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            mListener = listener;
            return this;
        }

        public void launch() {
            // onStart is called once, directly on the calling thread, before launch() returns;
            // Luban instead posts onStart to the main thread before each image, and with no image
            // loaded it reports onError, while this stub just starts a thread that does nothing.
            if (mListener != null) mListener.onStart();
            final Handler main = new Handler(Looper.getMainLooper());
            final List<String> paths = new ArrayList<>(mPaths);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (String path : paths) {
                        try {
                            final File out = compress(path);
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mListener != null) mListener.onSuccess(out);
                                }
                            });
                        } catch (final Throwable e) {
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mListener != null) mListener.onError(e);
                                }
                            });
                        }
                    }
                }
            }, "luban").start();
        }

        private File compress(String path) throws IOException {
            File source = new File(path == null ? "" : path);
            if (mPredicate != null && !mPredicate.apply(path)) return source;
            if (!source.isFile()) throw new IOException("image not found: " + path);
            if (source.length() <= mIgnoreKb * 1024L) return source;

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) throw new IOException("not an image: " + path);
            int longer = Math.max(options.outWidth, options.outHeight);
            int sample = 1;
            while (longer / sample > MAX_SIDE) sample *= 2;
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            // Unlike Luban, which rotates a JPEG by its EXIF orientation before encoding, this
            // stub encodes the decoded pixels as they are stored.
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) throw new IOException("cannot decode image: " + path);

            File dir = TextUtils.isEmpty(mTargetDir) ? new File(mContext.getCacheDir(), "luban_disk_cache") : new File(mTargetDir);
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create dir: " + dir);
            File target = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            try (OutputStream os = new FileOutputStream(target)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os)) throw new IOException("cannot encode image: " + path);
            } finally {
                bitmap.recycle();
            }
            return target;
        }
    }
}
