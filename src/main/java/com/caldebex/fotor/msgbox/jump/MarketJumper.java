/*
 * Opens the app named by the last path segment. If the package manager has a launch intent for
 * that package it is used; otherwise a market: URI for that package id is viewed instead. Both
 * results get FLAG_ACTIVITY_NEW_TASK.
 */
package com.caldebex.fotor.msgbox.jump;

import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.FragmentActivity;

public class MarketJumper extends BaseJumper {

    public MarketJumper(String action, JumpType type) {
        super(action, type);
    }

    @Override
    public Intent generateIntent(FragmentActivity context) {
        String packageName = mUri.getLastPathSegment();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

}
