/*
 * Opens the quick upload activity with a plain intent. Nothing from the action Uri is passed
 * along, so only the action's type matters.
 */
package com.caldebex.fotor.msgbox.jump;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotor.contest.quickupload.QuickUploadActivity;

public class QuickUploadJumper extends BaseJumper {

    public QuickUploadJumper(String action, JumpType type) {
        super(action, type);
    }

    @Override
    public Intent generateIntent(FragmentActivity context) {
        Intent intent = new Intent(context, QuickUploadActivity.class);
        return intent;
    }

}
