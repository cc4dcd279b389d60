/*
 * Plain holder of a name, a label and an extra string that defaults to empty.
 */
package com.caldebex.fotorsdk.event

class ShareLabelInfo(
    val name: String?,
    val label: String?,
    val extra: String? = ""
)
