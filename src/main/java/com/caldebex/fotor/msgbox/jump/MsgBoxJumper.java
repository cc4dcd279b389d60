/*
 * Opens the message box activity and passes the whole parsed action Uri as the intent data, so
 * that screen can read the action itself.
 */
package com.caldebex.fotor.msgbox.jump;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotor.msgbox.MsgBoxActivity;

public class MsgBoxJumper extends BaseJumper {

    public MsgBoxJumper(String action, JumpType type) {
        super(action, type);
    }

    @Override
    public Intent generateIntent(FragmentActivity context) {
        Intent intent = new Intent(context, MsgBoxActivity.class);
        intent.setData(mUri);
        return intent;
    }

}
