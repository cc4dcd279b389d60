/*
 * Holds one reward of a sign day: its kind, per-tier quantities and duration.
 */
package com.caldebex.fotor.activity.task

import com.caldebex.base.fomediation.utils.INonProguard

data class Rewards(
    // credits/vip/freeSaveCount
    var type: String,
    var vipQuantity: Int,
    var freeQuantity: Int,
    // DAY/MONTH/YEAR
    var unit: String,
    var unitNumber: Int
) : INonProguard
