/*
 * Opens the avatar list screen for one task. The scheme's id query parameter is passed on under
 * the extra key taskId, so a receiver must read taskId, not id.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;

import com.caldebex.fotor.aigc.gallery.AiAvatarListPageActivity;

/**
 * 头像列表
 */
public final class AiGalleryAvatarJumper extends BaseJumper {

    public AiGalleryAvatarJumper(String schemeStr, JumpType jumpType) {
        super(schemeStr, jumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        String id = mUri.getQueryParameter("id");

        Intent intent = new Intent(context, AiAvatarListPageActivity.class);
        intent.putExtra("taskId", id);
        
        return intent;
    }
}
