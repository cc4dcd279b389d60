package com.caldebex.fotor.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

/**
 * A pro entry icon on the home screen: its picture or animation (a URL ending in "zip" is an
 * animation), the corner(s) it sits in, and the colours of the pro button (buttonColor is a comma
 * list).
 */
class HomeProEnterIcon : INonProguard {
    var icon: String? = null
    var officialColor: String? = null
    var buttonColor: String? = null
    var isLeftTop: Boolean = false
    var isRightTop: Boolean = false
}
