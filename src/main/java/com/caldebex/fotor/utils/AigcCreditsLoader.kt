/*
 * Fetches this device's credit info from the credits service and passes a success to four places:
 * the loader's creditInfo field, its LiveData, the optional success callback and, for a real
 * location, an event-bus post. A non-success response or a thrown exception goes to errorLiveData
 * instead, so callers watch that LiveData rather than catch.
 */
package com.caldebex.fotor.utils

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotor.aigc.api.ApiManager
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.preference.PreferenceUtils
import com.tradplus.ads.CreditsGivenEvent
import org.simple.eventbus.EventBus
import kotlin.coroutines.cancellation.CancellationException

/**
 * Throws only on cancellation: every other exception reaches errorLiveData.
 */
suspend fun loadAigcCredits(
    location: String?,
    loader: SplashLoader,
    successInvko: Runnable?,
    errorLiveData: MutableLiveData<Throwable>?,
) {
    try {
        val deviceId = PreferenceUtils.getOrCreateDeviceId(ToastUtils2.context)
        val apiService = ApiManager.getInstance().getCreditsService()
        // A null location is sent as "other", the same value that later skips the event.
        val response =
            apiService.getCreditsInfo(deviceId, location ?: "other")
        if (response.isSuccess) {
            loader.creditInfo = response.data
            LogUtils.d(loader.tag, "loadAigcCredits() called creditsInfo=${loader.creditInfo}")
            // postValue makes this safe off the main thread; the field is set first so the success
            // callback reads the new value.
            loader.creditInfoLiveData.postValue(loader.creditInfo)
            successInvko?.run()
            // Only a real location (not the default one) notifies listeners
            if (!location.isNullOrEmpty() && location != "other") {
                EventBus.getDefault().post(CreditsGivenEvent())
            }
        } else {
            errorLiveData?.postValue(ApiException(response.code, response.code))
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        errorLiveData?.postValue(e)
    }
}
