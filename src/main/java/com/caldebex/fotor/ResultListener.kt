package com.caldebex.fotor

import com.tradplus.ads.t5

/**
 * Both callbacks are empty, so ok and cancel results have no effect here.
 */
class ResultListener : t5.a {
    override fun onResultOk() {

    }

    override fun onResultCancel() {

    }
}
