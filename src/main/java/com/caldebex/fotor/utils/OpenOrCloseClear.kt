package com.caldebex.fotor.utils

import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.utils.EnvironmentSwitch

/**
 * 清理开关回调
 *
 * @param callBack 正常回调运行
 */
fun runOpenOrCloseClear(callBack: Runnable?) {
    callBack?.run()
    // The callback runs first; the debug-only toast still shows when callBack is null.
    if (EnvironmentSwitch.isDebug()) {
        ToastUtils2.showShortFormatted("清理开关已打开")
    }
}
