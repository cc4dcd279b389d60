/*
 * Builds an intent for the gallery preview screen from the taskId query parameter, passed on under
 * the same extra key.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;

import com.caldebex.fotor.utils.SAHelper;
import com.caldebex.goart.gallery.AiGalleryPreviewActivity;

/**
 * 资产详情页
 */
public final class AiCreateDetailJumper extends BaseJumper {

    public AiCreateDetailJumper(String schemeStr, JumpType jumpType) {
        super(schemeStr, jumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        String taskId = mUri.getQueryParameter("taskId");
        
        Intent intent = new Intent(context, AiGalleryPreviewActivity.class);
        intent.putExtra("taskId", taskId);
        // Sets the helper's source id to "message" on every call, before the intent is returned,
        // even when taskId is missing.
        SAHelper.Companion.getLazyInstance().setSourceId("message");
        return intent;
    }
}
