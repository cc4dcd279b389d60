/*
 * Returns to the main activity with FLAG_ACTIVITY_CLEAR_TOP, so if it is already in the task, the
 * activities above it are cleared. Nothing from the action is used.
 */
package com.caldebex.fotor.msgbox.jump;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotor.MainActivity;

public class HomeJumper extends BaseJumper {

    public HomeJumper(String action, JumpType type) {
        super(action, type);
    }

    @Override
    public Intent generateIntent(FragmentActivity context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
