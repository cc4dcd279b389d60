/*
 * Describes one challenge section: its type, name, see-all flag, mixed items and load status,
 * which defaults to 1.
 */
package com.caldebex.fotorsdk.api.pojo

import java.util.ArrayList

data class ChallengeCategory(val type: Int, val name: String, val seeAll: Boolean, var items: ArrayList<Any>?, var loadStatus: Int = 1)
