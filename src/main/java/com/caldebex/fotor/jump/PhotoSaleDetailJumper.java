/*
 * Always builds the photo status detail Intent with the photoId query parameter passed through as
 * an unchecked string, so a link without it passes null to createIntent.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;

import com.caldebex.fotor.contest.photo.PhotoStatusDetailActivity;

public class PhotoSaleDetailJumper extends BaseJumper {

    private static final String KEY_PHOTOID = "photoId";

    public PhotoSaleDetailJumper(String action, JumpType mJumpType) {
        super(action, mJumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        return PhotoStatusDetailActivity.createIntent(context, mUri.getQueryParameter(KEY_PHOTOID));
    }
}
