/*
 * Mutable holder for one search suggestion entry, with every property defaulted so it can be built
 * with no arguments.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

class SearchRecommendItem(
	var content: String? = "",
	var isPlaceHolder: Boolean = false,

	var leftIcon: Int = 0,
	var isLocal: Boolean = false,
	var isAiGenerate: Boolean = false,
	var locallimitedKey: String? = null
) : INonProguard
