package com.caldebex.fotorsdk.editor.feature.goart

import android.content.Context
import com.caldebex.fotorsdk.api.ApiRequests
import com.caldebex.fotorsdk.api.ApiUrls2

/**
 * Remote reads of the GoArt effect feature.
 */
object GoArtFxApi {

    /** Fetches the effect list (categories and their effects) from the art web API. */
    @JvmStatic
    fun requestFxList(context: Context, callback: ApiRequests.ResponseCallback<FxV2Resp?>) {
        ApiRequests.getRequestWithParams(context, ApiUrls2.getEffectListUrl(), null, null, callback, FxV2Resp::class.java)
    }
}
