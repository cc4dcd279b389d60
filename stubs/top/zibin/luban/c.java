// Stand-in for Luban (an image compressor, jcenter-only, not on Maven Central): shrinks each loaded image by a power-of-two sample size and writes it into the target folder.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** The compressor's entry point: {@code c.g(context)} starts a builder. */
public final class c {
    private c() {
    }

    public static a g(Context context) {
        return new a(context);
    }

    /** Builder: j = keep alpha (PNG), k = target folder, i = image to load, h = compress now. */
    public static final class a {
        private final Context context;
        private final List<File> files = new ArrayList<>();
        private boolean keepAlpha;
        private String targetDir;

        a(Context context) {
            this.context = context;
        }

        public a j(boolean keepAlpha) {
            this.keepAlpha = keepAlpha;
            return this;
        }

        public a k(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public a i(File file) {
            files.add(file);
            return this;
        }

        public List<File> h() throws IOException {
            File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
            dir.mkdirs();
            List<File> out = new ArrayList<>();
            for (File file : files) {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getPath(), bounds);
                if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                    throw new IOException("not an image: " + file);
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                int longSide = Math.max(bounds.outWidth, bounds.outHeight);
                options.inSampleSize = 1;
                while (longSide / (options.inSampleSize * 2) >= 1280) {
                    options.inSampleSize *= 2;
                }
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
                if (bitmap == null) {
                    throw new IOException("can't decode " + file);
                }
                // a name of its own: compressions running side by side (a batch) start in the same millisecond
                File target = File.createTempFile(System.currentTimeMillis() + "_", keepAlpha ? ".png" : ".jpg", dir);
                try (OutputStream stream = new FileOutputStream(target)) {
                    bitmap.compress(keepAlpha ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 60, stream);
                }
                bitmap.recycle();
                out.add(target);
            }
            return out;
        }
    }
}
