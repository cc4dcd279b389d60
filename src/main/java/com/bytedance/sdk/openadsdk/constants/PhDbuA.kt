package com.bytedance.sdk.openadsdk.constants

/**
 * Miscellaneous string constants.
 */
object PhDbuA {
    /** The event that reports the answer to the notification permission request. */
    @JvmField var PkDUcIF = "fotor_mobile\$callback\$index_message_push_result"

    /** The share channel name of Facebook. */
    @JvmField var NwcX = "facebook"

    /** Debug log line of OtherSettingFragment.openInstagram. */
    @JvmField var yZNiAZewkJ = "openInstagram"
}
