package com.tradplus.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The app's skin: the name of the loaded skin ("" for the built-in default, "light" for the light
 * one), kept in preferences so that it lasts across launches.
 */
public class ThemeManager {
    public static final String SKIN_LIGHT = "light";
    private static final String PREFS = "theme_skin";
    private static final String KEY_SKIN_NAME = "skin_name";
    private static final String KEY_SKIN_STRATEGY = "skin_strategy";

    private static volatile ThemeManager instance;
    private String skinName;

    /** Told how loading a skin goes. */
    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    private ThemeManager() {}

    public static ThemeManager getInstance() {
        if (instance == null) {
            synchronized (ThemeManager.class) {
                if (instance == null) {
                    instance = new ThemeManager();
                }
            }
        }
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        Context c = context != null ? context : Utils.getApp();
        return c.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The loaded skin's name; "" while the default skin is in use. */
    public String getCurSkinName() {
        return getCurSkinName(null);
    }

    private String getCurSkinName(Context context) {
        if (skinName == null) {
            skinName = prefs(context).getString(KEY_SKIN_NAME, "");
        }
        return skinName;
    }

    public boolean isLightTheme() {
        return SKIN_LIGHT.equals(getCurSkinName());
    }

    public boolean isLightTheme(Context context) {
        return SKIN_LIGHT.equals(getCurSkinName(context));
    }

    /**
     * Makes skinName the current skin and remembers it with its loader strategy. A null or empty
     * name goes back to the default skin.
     */
    public void loadSkin(String skinName, SkinLoaderListener listener, int strategy) {
        if (listener != null) {
            listener.onStart();
        }
        String name = skinName == null ? "" : skinName;
        this.skinName = name;
        prefs(null).edit().putString(KEY_SKIN_NAME, name).putInt(KEY_SKIN_STRATEGY, strategy).apply();
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public void restoreDefaultTheme() {
        loadSkin("", null, -1);
    }
}
