// Stand-in for the OpenUDID library (a device-id jar with no Maven coordinate): keeps one random id per install.
package org.openudid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class OpenUDID_manager {
    private static final String PREFS = "openudid_prefs";
    private static final String KEY = "openudid";

    private static volatile String openUDID;

    /** Loads the install's id, making and storing one the first time. */
    public static synchronized void sync(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY, id).apply();
        }
        openUDID = id;
    }

    public static boolean isInitialized() {
        return openUDID != null;
    }

    /** The id, or null before sync has run. */
    public static String getOpenUDID() {
        return openUDID;
    }
}
