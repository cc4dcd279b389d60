/*
 * Pairs an optional tid with a scheme; both default to null.
 */
package com.caldebex.fotorsdk.api.pojo

data class FloorNewsItem(val tid: String? = null, val scheme: String? = null)
