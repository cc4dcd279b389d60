/*
 * Carries a WebShareActivity outcome over EventBus: one of four type codes, plus an optional
 * webShareType.
 */
package com.caldebex.fotor.webview

class WebShareEvent(val type: Int, val webShareType: String? = "") {
  companion object {
    const val WEB_SHARE_USER_CHANGE = 1
    const val WEB_SHARE_PRO_SUCCESS = 2
    const val WEB_SHARE_NATIVE_CLOSE = 3
    const val WEB_SHARE_NATIVE_FINISH = 4
  }
}
