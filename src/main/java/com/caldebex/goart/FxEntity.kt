/*
 * Holds one effect entry: its identity, image url, optional unlock data, and mutable list state
 * such as progress, error, selection and blend.
 */
package com.caldebex.goart

import com.caldebex.base.fomediation.utils.INonProguard

class FxEntity : INonProguard {

    var id: Int = -1
        private set
    var name: String = ""
    var url: String = ""
    var type: Int = 0
        private set
    /**
     *  解锁数据
     */
    var unlockData: UnLockData? = null
    var isError: Boolean = false //下载失败
    /**
     * -1 means no download is running; the adapter shows the progress ring only for values of 0 or
     * more.
     */
    var progress: Int = -1

    var selected = false
    var isgrey = false
    var blend = 1f

    /**
     * The default id -1 marks the original, no-effect entry.
     */
    fun isOrigin() = id == -1

    fun isProFx() = unlockData != null
}
