/*
 * Compresses and saves the image at the given path on a background thread, then hands the true or
 * false result to a subclass callback once the task completes; only params[0] is read.
 */
package com.caldebex.fotor.picturemarket.portraiture_right.release_sign;

import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotor.aigc.utils.Utils;

public abstract class CompressImageTask extends FotorAsyncTask<String, Void, Boolean> {
    @Override
    protected Boolean doInBackground(String... params) {
        return Utils.compressBitmapAndSave(params[0]);
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        onImageCompressed(aBoolean);
    }

    abstract void onImageCompressed(Boolean aBoolean);
}
