/*
 * Compresses and saves a bitmap by file path in the background, then passes the Boolean outcome to
 * the subclass through onCompressed.
 */
package com.caldebex.fotor.picturemarket.portraiture_right.release_sign;

import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotor.aigc.utils.Utils;

public abstract class CompressSignatureTask extends FotorAsyncTask<String, Void, Boolean> {

    @Override
    protected Boolean doInBackground(String... params) {
        // Only the first path is used, so callers must pass at least one.
        return Utils.compressBitmapAndSave(params[0]);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        onCompressed(result);
    }

    abstract void onCompressed(Boolean result);
}
