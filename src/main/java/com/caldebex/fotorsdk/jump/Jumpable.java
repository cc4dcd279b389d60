package com.caldebex.fotorsdk.jump;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

/** A jump target that builds the intent which opens it. */
public interface Jumpable {
    Intent generateIntent(FragmentActivity context);
}
