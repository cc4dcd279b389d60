/*
 * Fetches the user's check-in day info on a background IO coroutine and publishes it through one
 * LiveData held by a single lazily created instance. Callers trigger fetchCheckInDays and observe
 * getSignDaysLiveData, and a failed request posts null.
 */
package com.caldebex.fotor.activity.task

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotor.aigc.api.ApiManager
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CheckInTaskHelper {
    companion object {
        val instance: CheckInTaskHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            return@lazy CheckInTaskHelper()
        }
    }

    @Volatile
    private var loading = false

    private val signDays = MutableLiveData<SignDaysInfo?>()

    // get sign days info
    fun fetchCheckInDays() {
        loading = true
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val result = ApiManager.getInstance().creditsService.getSignDayInfo().data
                // postValue is needed because this runs off the main thread, and a null data field
                // is posted as null too.
                getSignDaysLiveData().postValue(result)
            } catch (e: Exception) {
                LogUtils.d(e)
                getSignDaysLiveData().postValue(null)
            }
            loading = false
        }
    }

    fun getSignDaysLiveData(): MutableLiveData<SignDaysInfo?> {
        return signDays
    }

}
