/*
 * Mutable share content and visibility, with checked and loading flags starting false.
 */
package com.caldebex.fotorsdk.event

class SharePayload(
    var content: String?,
    var isVisible: Boolean,
    var message: String? = null
) {
    var isChecked = false

    var isLoading = false
}
