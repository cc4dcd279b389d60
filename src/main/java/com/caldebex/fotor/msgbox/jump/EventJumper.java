/*
 * Opens the main activity with extra_init_index set to 2 so it starts on that index. The action
 * Uri itself is not read.
 */
package com.caldebex.fotor.msgbox.jump;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotor.MainActivity;

public class EventJumper extends BaseJumper {

    public EventJumper(String action, JumpType type) {
        super(action, type);
    }

    @Override
    public Intent generateIntent(FragmentActivity context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("extra_init_index", 2);
        return intent;
    }

}
