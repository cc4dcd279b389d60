/*
 * Builds and starts the Intents for the store screens. One is explicit and names the design-pro
 * activity class. The other is implicit, and its data URI is put together from the scheme, host
 * and path string resources. Detail and default jumps reuse the implicit Intent and add extras
 * under the private keys. jumpToStore chooses between the two Intents by needLazy.
 */
package com.caldebex.fotorsdk.jump;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.preference.PreferenceUtils;

public class StoreJumpUtils {

    public static Intent createStoreDesignProIntent(Context context) {
        ComponentName componentName = new ComponentName(context, "com.caldebex.fotorsdk.store.v2.StoreDesignProActivity");
        Intent intent = new Intent();
        intent.setComponent(componentName);
        intent.setAction(Intent.ACTION_VIEW);
        return intent;
    }

    public static Intent createStoreDetailIntent(Context context, String detailId) {
        // The detail screen uses the subscribe Intent, which differs only by the detail id extra.
        Intent intent = createStore2SubscribeIntent(context);
        intent.putExtra(_KEY_DETAIL_ID, detailId);
        return intent;
    }


    public static void jumpToStore(Context context, String storePage, boolean needLazy) {
        try {
            // A page above zero raises the store entry count: "3" counts, while "0" or "-1" does
            // not. A page that is not a number is logged and skipped, and the jump still happens.
            if (Integer.parseInt(storePage) > 0) {
                PreferenceUtils.increaseStoreEntryCount(context);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // The lazy path opens the design-pro screen and passes on neither storePage nor needLazy.
        if (needLazy) {
            Intent intent = createStoreDesignProIntent(context);
            intent.putExtra("extra_done_close", true);
            context.startActivity(intent);
        } else {
            Intent intent = createStore2SubscribeIntent(context);
            intent.putExtra(_KEY_STORE_PAGE, storePage);
            intent.putExtra(_KEY_NEED_LAZY, needLazy);
            context.startActivity(intent);
        }
    }

    public static Intent createStore2SubscribeIntent(Context context) {
        Intent intent = new Intent("com.caldebex.fotorsdk.store.v2.Store2SubscribeAct");
        Resources r = context.getResources();
        String scheme = r.getString(R.string.fotor_scheme);
        String host2 = r.getString(R.string.host_store2);
        // Drops the first character of the path resource, and appendPath then adds the rest as a
        // single segment.
        String path = r.getString(R.string.path_store).substring(1);
        Uri.Builder uriBuilder = new Uri.Builder().scheme(scheme).authority(host2);
        uriBuilder.appendPath(path);
        Uri uri = uriBuilder.build();
        intent.setData(uri);
        intent.putExtra(_KEY_FROM_IMPLICIT,true);
        return intent;
    }

    private static final String _KEY_DETAIL_ID = "_key_detail_id";
    private static final String _KEY_NEED_LAZY = "_key_need_lazy";
    private static final String _KEY_STORE_PAGE = "_key_store_page";
    private static final String _KEY_FROM_IMPLICIT = "_KEY_FROM_IMPLICIT";

    public static void jumpToStoreDefault(Context mContext) {
        Intent intent = createStore2SubscribeIntent(mContext);
        // Unlike jumpToStore, this sends needLazy as true through the subscribe Intent and never
        // changes the entry count.
        intent.putExtra(_KEY_STORE_PAGE, "-1");
        intent.putExtra(_KEY_NEED_LAZY, true);
        mContext.startActivity(intent);
    }
}
