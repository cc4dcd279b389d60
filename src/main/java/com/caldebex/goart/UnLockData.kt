/*
 * Holds an effect description text, empty by default.
 */
package com.caldebex.goart

import com.caldebex.base.fomediation.utils.INonProguard

class UnLockData : INonProguard {

    /**
     * 效果介绍
     */
    var effectDesc: String = ""
}
