package com.caldebex.fotor.preference.provider;

import androidx.preference.Preference;

/**
 * Base of the objects that do a preference row's job when it is clicked (AvatarProvider picks,
 * crops and uploads the avatar); set one as the row's click listener.
 */
public abstract class PreferenceProvider implements Preference.OnPreferenceClickListener {
}
