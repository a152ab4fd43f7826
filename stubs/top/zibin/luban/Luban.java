/* Stand-in for the Luban image compression library (not served here): only the members this app calls. */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Compresses one image on a background thread: it is decoded at a reduced size (long side at
 * most 1280 px, upright per its EXIF orientation) and written as a JPEG (quality 60) to the
 * target directory. Images the filter rejects, or no larger than ignoreBy KB, come back as they
 * are. The listener is called on the main thread.
 */
public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private File source;
        private int ignoreKb = 100;
        private String targetDir;
        private CompressionPredicate filter;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        /**
         * Each call replaces the single source in this stub, so only the last image loaded is
         * compressed, unlike Luban, which queues every loaded file and calls the listener once per
         * file.
         */
        public Builder load(String path) {
            source = new File(path);
            return this;
        }

        public Builder load(File file) {
            source = file;
            return this;
        }

        /** Images of at most this many KB are not compressed. */
        public Builder ignoreBy(int kb) {
            ignoreKb = kb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            targetDir = dir;
            return this;
        }

        public Builder filter(CompressionPredicate filter) {
            this.filter = filter;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            main.post(listener::onStart);
            new Thread(() -> {
                try {
                    File result = compress();
                    main.post(() -> listener.onSuccess(result));
                } catch (Exception e) {
                    main.post(() -> listener.onError(e));
                }
            }, "luban").start();
        }

        private File compress() throws IOException {
            String path = source.getPath();
            if ((filter != null && !filter.apply(path)) || source.length() <= ignoreKb * 1024L) {
                return source;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new IOException("not an image: " + path);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("cannot decode " + path);
            }
            float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
            Matrix matrix = new Matrix();
            if (scale < 1f) {
                matrix.postScale(scale, scale);
            }
            matrix.postRotate(new ExifInterface(path).getRotationDegrees());
            Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // Without a target directory the file goes straight into the app's cache directory
            // here, whereas Luban writes into its own "luban_disk_cache" subdirectory of the
            // cache.
            File dir = new File(targetDir != null ? targetDir : context.getCacheDir().getPath());
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File out = File.createTempFile("luban_", ".jpg", dir);
            try (OutputStream stream = new FileOutputStream(out)) {
                upright.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            }
            if (upright != bitmap) {
                upright.recycle();
            }
            bitmap.recycle();
            return out;
        }
    }
}
