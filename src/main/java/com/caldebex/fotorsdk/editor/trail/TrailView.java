/*
 * Callbacks the presenter uses to drive the screen: loading, error and corrupted-file dialogs, the
 * title and the finish menu, plus starting image load, save and share. TrailActivity implements
 * it.
 */
package com.caldebex.fotorsdk.editor.trail;

import android.graphics.Bitmap;
import android.net.Uri;

import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.utils.LoadImageTask;

import java.util.List;

public interface TrailView {
    void showLoading();

    void showCollectSuccess();

    void startSave(Uri uri, List<BaseParams> params);

    void hideLoading();

    void startLoadImage(Uri sourceUri, LoadImageTask.OnLoadImageListener listener);

    void showFileCorrupted();

    void showTitle(CharSequence title);

    void showFinMenu(boolean showSaveButton);

    void shareBitmap(Bitmap bitmap);

    void showError();

}
