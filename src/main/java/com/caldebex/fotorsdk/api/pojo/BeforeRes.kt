/*
 * Holds an optional resize, source string and title; every field may be null.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class BeforeRes(val resize: Resize?, val src: String?, val title: String?) : INonProguard
