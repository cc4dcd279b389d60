/*
 * Describes one tool entry: its id, type, icon value, display name and scheme, plus new, beta and
 * hot flags that default to false.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard
import com.caldebex.fotorsdk.utils.ToolsItemType

class Feature(val id: String, var type: ToolsItemType, var icon: Int,
              var name: String, var scheme: String,
              var isNewFeature: Boolean = false,
              var isBetaFeature: Boolean = false,
              var isHotFeature: Boolean = false) : INonProguard
