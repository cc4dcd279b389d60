/*
 * Base for action handlers: each keeps the action string, its JumpType and the Uri parsed from it,
 * and subclasses read that Uri to build an Intent.
 */
package com.caldebex.fotor.msgbox.jump;

import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotorsdk.jump.Jumpable;

public abstract class BaseJumper implements Jumpable {
    protected String action;
    protected JumpType mJumpType;
    protected Uri mUri;
    
    public BaseJumper(String action, JumpType type) {
        this.action = action;
        mJumpType = type;
        parseAction();
    }
    
    @Override
    public abstract Intent generateIntent(FragmentActivity context);
    
    public JumpType getType() {
        return mJumpType;
    }
    
    /**
     * Overrides run during super construction, before any subclass field initializers.
     */
    public void parseAction() {
        mUri = Uri.parse(action);
    }
    
}
