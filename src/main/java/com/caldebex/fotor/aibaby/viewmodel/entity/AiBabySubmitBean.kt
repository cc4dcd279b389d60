/*
 * Holds a gender string and an optional list of generated image strings.
 */
package com.caldebex.fotor.aibaby.viewmodel.entity

import com.caldebex.base.fomediation.utils.INonProguard

data class AiBabySubmitBean(
    var gender: String,
    var generateImages: List<String>? = null,
) : INonProguard
