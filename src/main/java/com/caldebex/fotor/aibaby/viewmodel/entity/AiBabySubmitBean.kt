package com.caldebex.fotor.aibaby.viewmodel.entity

import com.caldebex.fotorsdk.utils.INonProguard

/**
 * Only gender is required; generateImages stays null unless set.
 */
data class AiBabySubmitBean(
    var gender: String,
    var generateImages: List<String>? = null,
) : INonProguard
