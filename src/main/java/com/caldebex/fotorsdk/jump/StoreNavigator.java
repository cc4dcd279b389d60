/*
 * Builds and starts intents for the store and subscription screens. Store intents name the
 * activity class directly and carry a data URI built from string resources plus an implicit-launch
 * flag extra. Subscription intents come from FOSubscribeHelper.genIntent. The open methods pick a
 * screen by needLazy: true opens subscription with extra_done_close, and false opens the store
 * with page and lazy extras.
 */
package com.caldebex.fotorsdk.jump;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.utils.FOSubscribeHelper;

public class StoreNavigator {
    public static Intent getDefaultSubscribeIntent(Context context) {
        return FOSubscribeHelper.genIntent(context, "", "");
    }

    public static Intent getSubscribeIntent(Context context, String detailId) {
        return FOSubscribeHelper.genIntent(context, "", detailId);
    }

    public static Intent getStoreIntent(Context context) {
        String className = "com.caldebex.fotorsdk.store.v2.FotorStoreActivity2";
        ComponentName cn = new ComponentName(context, className);
        Intent intent = new Intent();
        intent.setComponent(cn);
        Resources resources = context.getResources();
        String scheme = resources.getString(R.string.fotor_scheme);
        String host = resources.getString(R.string.host_store2);
        // The first character of the path resource is dropped because appendPath adds its own
        // separator; an empty resource would make substring throw.
        String path = resources.getString(R.string.path_store).substring(1);
        intent.setData(new Uri.Builder().scheme(scheme).authority(host).appendPath(path).build());
        intent.putExtra("_KEY_FROM_IMPLICIT", true);
        return intent;
    }

    public static Intent getStoreDetailIntent(Context context, String detailId) {
        Intent intent = getStoreIntent(context);
        intent.putExtra("_key_detail_id", detailId);
        return intent;
    }

    public static void openStorePage(Context context) {
        Intent intent = getStoreIntent(context);
        // Always opens page "2" without lazy loading.
        intent.putExtra("_key_store_page", "2");
        intent.putExtra("_key_need_lazy", false);
        context.startActivity(intent);
    }

    /**
     * With needLazy true the page argument is ignored. Unlike openStoreWithSubscribe, this method
     * adds no NEW_TASK flag for an Application context.
     */
    public static void openStore(Context context, String page, boolean needLazy) {
        if (needLazy) {
            Intent intent = getDefaultSubscribeIntent(context);
            intent.putExtra("extra_done_close", true);
            context.startActivity(intent);
        } else {
            Intent intent = getStoreIntent(context);
            intent.putExtra("_key_store_page", page);
            intent.putExtra("_key_need_lazy", needLazy);
            context.startActivity(intent);
        }
    }

    public static void openStoreWithSubscribe(Context context, String page, boolean needLazy, String id) {
        if (needLazy) {
            Intent intent = getSubscribeIntent(context, id);
            intent.putExtra("extra_done_close", true);
            // An Application context has no task, so FLAG_ACTIVITY_NEW_TASK is needed to start an
            // activity from it; setFlags replaces any flags already on the intent.
            if (context instanceof Application) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else {
            Intent intent = getStoreIntent(context);
            intent.putExtra("_key_store_page", page);
            intent.putExtra("_key_need_lazy", needLazy);
            if (context instanceof Application) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
