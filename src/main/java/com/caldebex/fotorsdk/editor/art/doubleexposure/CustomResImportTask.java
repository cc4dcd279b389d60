/*
 * Runs in AsyncTask order. onPreExecute posts loading on the main thread. doInBackground then
 * decodes the picked uri with its long side capped at 2048, saves three JPEGs and inserts the row.
 * onPostExecute posts the built entry or one generic error. Every failure on the way, thrown or
 * returned, becomes null and so becomes that error.
 */
package com.caldebex.fotorsdk.editor.art.doubleexposure;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.Utils;
import com.caldebex.fotorsdk.entity.BaseData;
import com.caldebex.fotorsdk.entity.DoubleExposurePackInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Imports a picture the user picked as a custom background: writes it to the custom folder as the
 * original, preview ("m_") and icon ("s_") files, records it through the dao, and reports the new
 * item (loading first, then the item or an error) through getResultLiveData().
 */
public class CustomResImportTask extends AsyncTask<Uri, Void, DoubleExposurePackInfo.DoubleExposureInfo> {
    private static final int ORIGINAL_MAX_SIDE = 2048;
    private static final int PREVIEW_MAX_SIDE = 720;
    private static final int ICON_MAX_SIDE = 200;

    private final File customDir;
    private final DoubleExposureCustomResDao dao;
    private final MutableLiveData<BaseData<DoubleExposurePackInfo.DoubleExposureInfo>> resultLiveData = new MutableLiveData<>();

    public CustomResImportTask(File customDir, DoubleExposureCustomResDao dao) {
        this.customDir = customDir;
        this.dao = dao;
    }

    public LiveData<BaseData<DoubleExposurePackInfo.DoubleExposureInfo>> getResultLiveData() {
        return resultLiveData;
    }

    @Override
    protected void onPreExecute() {
        resultLiveData.setValue(BaseData.loading());
    }

    @Override
    protected DoubleExposurePackInfo.DoubleExposureInfo doInBackground(Uri... uris) {
        // Only the first uri is imported; any others are ignored.
        if (uris == null || uris.length == 0 || uris[0] == null) {
            return null;
        }
        Context context = Utils.getApp();
        try {
            Bitmap source = decode(context, uris[0], ORIGINAL_MAX_SIDE);
            if (source == null) {
                return null;
            }
            // The folder is made when needed; if it can't be made, nothing is written.
            if (!customDir.exists() && !customDir.mkdirs()) {
                return null;
            }
            // A millisecond timestamp names all three files; the preview adds the m_ prefix and
            // the icon the s_ prefix, so one name finds every file.
            String name = "custom_" + System.currentTimeMillis() + ".jpg";
            save(source, new File(customDir, name));
            // Preview and icon are scaled from the capped original. When it is already small
            // enough, scaleDown returns the same bitmap, so the file holds the same pixels.
            save(scaleDown(source, PREVIEW_MAX_SIDE), new File(customDir, "m_" + name));
            save(scaleDown(source, ICON_MAX_SIDE), new File(customDir, "s_" + name));
            // The row is written only after all three files are saved; a null uri means no record,
            // and the import reports failure.
            Uri row = dao.insertCustomRes(context, name, customDir.getAbsolutePath());
            if (row == null) {
                return null;
            }
            // The same fields queryCustomRes gives a stored custom entry.
            DoubleExposurePackInfo.DoubleExposureInfo info = new DoubleExposurePackInfo.DoubleExposureInfo();
            info.isPro = 1;
            info.uniqueId = name;
            info.isCustom = true;
            info.title = name;
            info.iconPath = new File(customDir, "s_" + name).getAbsolutePath();
            info.previewPath = new File(customDir, "m_" + name).getAbsolutePath();
            info.originalPath = new File(customDir, name).getAbsolutePath();
            info.theme = "custom";
            // parseId reads the row id at the end of the returned uri, so a uri ending in /7 gives
            // 7; CustomResDeleteTask deletes by this dbId.
            info.dbId = ContentUris.parseId(row);
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(DoubleExposurePackInfo.DoubleExposureInfo info) {
        // Runs on the main thread and replaces the loading value. Any null result, whatever its
        // cause, becomes the same error with code -1.
        if (info != null) {
            resultLiveData.setValue(new BaseData<>(info));
        } else {
            resultLiveData.setValue(BaseData.error("-1", "import failed"));
        }
    }

    private static Bitmap decode(Context context, Uri uri, int maxSide) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The first pass reads only the size; the stream is opened again for the decode because
        // the first pass used it up.
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        // Doubles the sample while the long side, halved once more, stays at least maxSide. For
        // 5000 with 2048: 5000/2 = 2500 gives sample 2, then 5000/4 = 1250 stops it. So 2500 is
        // decoded and scaleDown brings it to 2048.
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        // A null decode, from a file that can't be read, ends the import.
        return bitmap == null ? null : scaleDown(bitmap, maxSide);
    }

    private static Bitmap scaleDown(Bitmap bitmap, int maxSide) {
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide <= maxSide) {
            return bitmap;
        }
        // Scales the long side to maxSide and the other side by the same factor, rounded and at
        // least 1. So 3000x1000 scaled to 720 gives 720x240.
        float scale = maxSide / (float) longSide;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    private static void save(Bitmap bitmap, File file) throws Exception {
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 92 keeps no transparency; a write error is thrown up to
            // doInBackground's catch.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 92, out);
        }
    }
}
