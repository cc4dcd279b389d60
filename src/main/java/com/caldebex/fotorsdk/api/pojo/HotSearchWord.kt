/*
 * Holds one hot search word as an id and its text.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class HotSearchWord(val id: String, val content: String) : INonProguard
