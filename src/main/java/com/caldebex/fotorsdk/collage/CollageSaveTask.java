/*
 * Renders and saves a collage in the background while a progress dialog reports the current stage,
 * then hands the saved path, or null, to the callback. onPreExecute creates the dialog,
 * onProgressUpdate relabels it from filter progress events, and onPostExecute or onCancelled
 * dismisses it. A successful save also triggers a media scan of the new file.
 */
package com.caldebex.fotorsdk.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.caldebex.fotorsdk.app.FotorProgressDialog;
import com.caldebex.fotorsdk.collage.FotorCollageHDFilter.FotorCollageHDFilterListener;
import com.caldebex.fotorsdk.collage.FotorCollageHDFilter.FotorCollageHDFilterListener.ProcessType;
import com.caldebex.fotorsdk.collage.params.CollageParam;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotor.aigc.utils.Utils;

/**
 * 保存图片任务
 */
public class CollageSaveTask extends FotorAsyncTask<Void, ProcessType, String> implements FotorCollageHDFilterListener {

    private final Bitmap bitmap;
    private final Context context;
    private final CollageParam params;
    private final SaveCallback callback;
    private FotorProgressDialog progressDialog;
    /**
     * Set only when rendering or saving throws SecurityException; package-private, so callers in
     * this package can check it after the task ends.
     */
    boolean permissionDenied;

    public CollageSaveTask(Context context, Bitmap bitmap, CollageParam params, SaveCallback callback) {
        this.context = context;
        this.params = params;
        this.bitmap = bitmap;
        this.callback = callback;
        this.permissionDenied = false;
    }

    @Override
    protected String doInBackground(Void... voids) {
        String filePath = null;
        try {
            FotorCollageHDFilter filter = new FotorCollageHDFilter(context, params);
            filter.setListener(this);

            boolean needNotifyScan = false;
            try {
                // A file is written only when renderCollage returns false; otherwise filePath
                // stays null and no scan happens.
                if (!filter.renderCollage()) {
                    // Saving in the app uses saveForShare; otherwise the result goes through
                    // saveResultBitmap.
                    if (params.isSaveInApp()) {
                        filePath = filter.saveForShare();
                    } else {
                        filePath = filter.saveResultBitmap();
                    }
                }
                needNotifyScan = !TextUtils.isEmpty(filePath);
            } catch (Exception e) {
                if (e instanceof SecurityException) {
                    this.permissionDenied = true;
                }
            }
            // Runs whether rendering succeeded or threw, because the inner catch never rethrows.
            filter.recycle();

            // 通知媒体库扫描
            if (needNotifyScan) {
                Utils.notifyScan(context, filePath);
                // The path is returned only when it was non-empty; every other route ends at the
                // null return below.
                return filePath;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(String file) {
        // Depends on onPreExecute having created the dialog.
        progressDialog.dismiss();
        if (callback != null) {
            // Receives null when nothing was saved.
            callback.onSaved(params, file);
        }
    }


    @Override
    public void onStart2(FotorCollageHDFilter filter) {
    }

    @Override
    public void onProgress(FotorCollageHDFilter filter, int total, int progress, ProcessType type) {
        // Only the stage is forwarded; total and progress are dropped, so the dialog shows a stage
        // label rather than a percentage.
        publishProgress(type);
    }

    @Override
    public void onFinish(FotorCollageHDFilter filter) {
    }

    @Override
    protected void onProgressUpdate(ProcessType... values) {
        super.onProgressUpdate(values);
        // Stays the collage message for any stage not matched below.
        int messageResId = R.string.saving_collage_tips_apply_collage;
        switch (values[0]) {
            case TEMPLATE:
                messageResId = R.string.saving_collage_tips_loading_image;
                break;
            case BACKGROUND:
                messageResId = R.string.saving_collage_tips_apply_background;
                break;
            case COLLAGE:
                messageResId = R.string.saving_collage_tips_apply_collage;
                break;

        }
        progressDialog.setMessage(context.getString(messageResId));
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        progressDialog.dismiss();
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Override
    protected void onPreExecute() {
        // Starts with empty text; onProgressUpdate fills in the stage message.
        progressDialog = FotorProgressDialog.show(context, "", "");
        // Frees the image loader's memory cache and requests a collection before the full-size
        // render.
        ImageLoader.getInstance().clearMemoryCache();
        System.gc();
    }

    public static interface SaveCallback {
        void onSaved(CollageParam params, String filePath);

        void onCancel();
    }
}
