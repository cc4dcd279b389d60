package com.caldebex.fotor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.widget.Toast;

import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.caldebex.photoeffectstudio.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Base of the crop screens. startSave(rect, bitmap) cuts the rect out of the bitmap, scales it down so its
 * longer side is at most getOutputSize(), and writes it as a JPEG to the cache; the file's uri then goes to
 * onCropResult (after setUseCallback(true)) or back to the caller as the RESULT_OK data, closing the screen.
 */
public abstract class BaseCropActivity extends BaseActivity {
    private boolean useCallback;
    private boolean saving;

    /** The longest side of the saved crop, in px. */
    protected abstract int getOutputSize();

    protected void setUseCallback(boolean useCallback) {
        this.useCallback = useCallback;
    }

    /** Told the saved crop when setUseCallback(true) was set; the screen stays open. */
    protected void onCropResult(Uri uri) {
    }

    protected void startSave(Rect cropRect, Bitmap source) {
        if (saving || cropRect == null || source == null || source.isRecycled()) {
            return;
        }
        saving = true;
        new SaveTask(cropRect, source).executeOnExecutor(FotorAsyncTask.THREAD_POOL_EXECUTOR);
    }

    private Uri saveCrop(Rect cropRect, Bitmap source) {
        Rect rect = new Rect(cropRect);
        if (!rect.intersect(0, 0, source.getWidth(), source.getHeight()) || rect.isEmpty()) {
            return null;
        }
        Bitmap cropped = Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height());
        int outputSize = getOutputSize();
        int longer = Math.max(cropped.getWidth(), cropped.getHeight());
        if (outputSize > 0 && longer > outputSize) {
            float scale = outputSize / (float) longer;
            Bitmap scaled = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * scale)),
                    Math.max(1, Math.round(cropped.getHeight() * scale)), true);
            if (scaled != cropped && cropped != source) {
                cropped.recycle();
            }
            cropped = scaled;
        }
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        } finally {
            if (cropped != source) {
                cropped.recycle();
            }
        }
        return Uri.fromFile(file);
    }

    private class SaveTask extends FotorAsyncTask<Void, Void, Uri> {
        private final Rect cropRect;
        private final Bitmap source;

        SaveTask(Rect cropRect, Bitmap source) {
            this.cropRect = cropRect;
            this.source = source;
        }

        @Override
        protected Uri doInBackground(Void... voids) {
            return saveCrop(cropRect, source);
        }

        @Override
        protected void onPostExecute(Uri uri) {
            saving = false;
            if (isFinishing()) {
                return;
            }
            if (uri == null) {
                EToast.makeText(BaseCropActivity.this, R.string.community_crop_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            if (useCallback) {
                onCropResult(uri);
            } else {
                Intent data = new Intent();
                data.setData(uri);
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }
}
