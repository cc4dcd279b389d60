/*
 * Opens the app named by the link's last path segment. It launches the app when it can, and
 * otherwise shows the app's store page.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MarketJumper extends BaseJumper {

    public MarketJumper(String action, JumpType type) {
        super(action, type);
    }

    @Override
    public Intent generateIntent(Context context) {
        String packageName = mUri.getLastPathSegment();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
        }
        // setFlags replaces any flags the launch intent carried, leaving NEW_TASK alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
