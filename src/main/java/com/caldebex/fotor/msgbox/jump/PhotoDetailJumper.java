/*
 * Opens the contest photo detail screen and passes the action's last path segment as the
 * extra_photo_list string.
 */
package com.caldebex.fotor.msgbox.jump;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotor.contest.photo.ConPhotoDetailActivity;

public class PhotoDetailJumper extends BaseJumper {

    /**
     * Set in parseAction during super construction. It is null when the Uri has no path segments.
     */
    String ids;

    public PhotoDetailJumper(String action, JumpType type) {
        super(action, type);
    }

    @Override
    public Intent generateIntent(FragmentActivity context) {
        Intent intent = new Intent(context, ConPhotoDetailActivity.class);
        intent.putExtra("extra_photo_list", ids);
        return intent;
    }

    @Override
    public void parseAction() {
        super.parseAction();
        ids = mUri.getLastPathSegment();
    }
    
}
