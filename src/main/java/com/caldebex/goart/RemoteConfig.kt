package com.caldebex.goart

import android.content.Context
import com.caldebex.fotorsdk.api.ApiRequests
import com.caldebex.fotorsdk.api.ApiUrls2

/**
 * Remote reads of the GoArt screen: the effect list (ConfigResult) from the art web API.
 */
object RemoteConfig {

    @JvmStatic
    fun fetchGoArtConfig(context: Context, callback: ApiRequests.ResponseCallback<ConfigResult>) {
        ApiRequests.getRequestWithParams(context, ApiUrls2.getEffectListUrl(), null, null, callback, ConfigResult::class.java)
    }
}
