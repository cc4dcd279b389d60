/*
 * Base for the jumpers: the constructor stores the link string and jump type, then parses the link
 * into mUri, which subclasses read in generateIntent to build the target Intent. checkShouldJump
 * always allows the jump, generateRealIntent simply delegates to generateIntent, and
 * onJumpInterrupted does nothing.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotorsdk.jump.JumpTarget;

public abstract class BaseJumper implements JumpTarget {
    protected String action;
    protected Uri mUri;
    protected JumpType mJumpType;

    public BaseJumper(String action, JumpType mJumpType) {
        this.action = action;
        this.mJumpType = mJumpType;
        // Runs before any subclass constructor body, so mUri is already set when subclass
        // constructors read it.
        parseAction();
    }

    @Override
    public boolean checkShouldJump(Context context) {
        return true;
    }

    @Override
    public abstract Intent generateIntent(Context context);

    @Override
    public String getAction() {
        return action;
    }

    @Override
    public Intent generateRealIntent(Context context) {
        return generateIntent(context);
    }

    public JumpType getType() {
        return mJumpType;
    }

    @Override
    public void onJumpInterrupted(FragmentActivity context) {

    }

    public void parseAction() {
        mUri = Uri.parse(action);
    }
}
