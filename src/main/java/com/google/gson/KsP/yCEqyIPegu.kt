package com.google.gson.KsP

/**
 * Miscellaneous string constants.
 */
object yCEqyIPegu {
    /** The storage permission that reads images below Android 13. */
    @JvmField var JrCXdG = "android.permission.READ_EXTERNAL_STORAGE"

    /** The intent extra with the page title that EditPreferenceActivity reads. */
    @JvmField var WeBpTbgwm = "extra_title"
}
