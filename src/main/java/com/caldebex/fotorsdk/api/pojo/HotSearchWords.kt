/*
 * Wraps a list of HotSearchWord entries in one object.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class HotSearchWords(val wordList: List<HotSearchWord>): INonProguard
