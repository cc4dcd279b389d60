package com.caldebex.fotorsdk.editor.feature.goart

import android.content.Context
import com.caldebex.fotorsdk.api.ApiRequests
import com.caldebex.fotorsdk.api.ApiUrls2
import com.caldebex.goart.ConfigResult

/**
 * Remote reads of the GoArt effect feature.
 */
object GoArtFxApi {

    /** Fetches the effect list from the art web API, in the one shape the GoArt screen reads too (ConfigResult). */
    @JvmStatic
    fun requestFxList(context: Context, callback: ApiRequests.ResponseCallback<ConfigResult?>) {
        ApiRequests.getRequestWithParams(context, ApiUrls2.getEffectListUrl(), null, null, callback, ConfigResult::class.java)
    }
}
