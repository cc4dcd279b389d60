/*
 * Pairs a feature label with an image resource id for one list row.
 */
package com.caldebex.fotorsdk.utils

data class GuideSubscribeFeature(val name: String, val resourceId: Int)
