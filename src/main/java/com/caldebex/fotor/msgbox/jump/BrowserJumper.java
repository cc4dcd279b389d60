/*
 * Builds an ACTION_VIEW intent whose data is the parsed action Uri, which lets the system choose
 * an app to open it.
 */
package com.caldebex.fotor.msgbox.jump;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;

public class BrowserJumper extends BaseJumper {

    public BrowserJumper(String action, JumpType type) {
        super(action, type);
    }

    @Override
    public Intent generateIntent(FragmentActivity context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(mUri);
        return intent;
    }

}
