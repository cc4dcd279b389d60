/*
 * Subclasses DoubleExposureCustomResDao and overrides only the content URI, which it takes from
 * BackgroundRemoverDbHelper for the given context.
 */
package com.caldebex.fotorsdk.editor.art.backgroundremove;

import android.content.Context;
import android.net.Uri;

import com.caldebex.fotorsdk.editor.art.doubleexposure.DoubleExposureCustomResDao;

public class BgRemoverImageUriProvider extends DoubleExposureCustomResDao {
    @Override
    public Uri getContentUri(Context context) {
        return BackgroundRemoverDbHelper.getContentUri(context);
    }
}
