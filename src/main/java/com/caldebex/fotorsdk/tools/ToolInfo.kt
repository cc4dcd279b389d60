package com.caldebex.fotorsdk.tools

import com.caldebex.fotorsdk.utils.ToolsItemType

/** One tool of the app as the SDK sees it: its type, icon, shown name and the scheme that opens it. */
data class ToolInfo(
    val type: ToolsItemType?,
    val icon: Int,
    val name: String?,
    val scheme: String?
)
