/*
 * Holds a result's resize details, source and title.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class AfterRes(
    val resize: Resize?,
    val src: String?,
    val title: String?
) : INonProguard
