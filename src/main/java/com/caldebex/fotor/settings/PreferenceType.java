/*
 * Lists the settings screens and maps a screen type to the preference fragment that shows it.
 */
package com.caldebex.fotor.settings;

import android.content.Intent;

public enum PreferenceType {
    NAME,
    PASSWORD,
    PROFILE,
    AVATAR,
    START_UP,
    NETWORK_ACCOUNT,
    ABOUT;

    public static AbsPreferenceFragment createFragment(PreferenceType type, Intent data) {
        // Stays null for NAME, PASSWORD, PROFILE, AVATAR and START_UP, so callers get null for
        // those types.
        AbsPreferenceFragment fragment = null;
        switch (type) {

            case NETWORK_ACCOUNT: {
                fragment = new EditNetAccountFragment();
                break;
            }
            case ABOUT: {
                fragment = new AboutFragment();
                break;
            }
        }
        return fragment;
    }
}
