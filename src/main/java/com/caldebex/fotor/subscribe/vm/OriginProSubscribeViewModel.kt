/*
 * Fetches how many credits two plans grant on the "google" platform and posts them to
 * creditsLiveData as a (pro, plus) pair of strings; subscribe starts a purchase separately.
 */
package com.caldebex.fotor.subscribe.vm

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.caldebex.fotorsdk.paid.subscribe.SubscribeBaseViewModel
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.utils.FotorApiManager
import kotlinx.coroutines.launch

class OriginProSubscribeViewModel(application: Application) : SubscribeBaseViewModel(application) {
    /**
     * First holds the pro credits and second the plus credits. postValue lets the network
     * coroutine update it off the main thread.
     */
    val creditsLiveData = MutableLiveData<Pair<String, String>>()

    fun loadGiveCredits(proProDuct: String, plusProduct: String) {
        netWorkScope.launch {
            // Both ids go in one comma-joined query, and entries are matched by platformPlanId
            // below, not by position.
            val bean = FotorApiManager.getInstance().api.getPlansByPlatformPlanId("${proProDuct},${plusProduct}", "google")
            if (bean.isSuccess) {
                val result = bean.data

                // Fewer than two entries ends the coroutine without posting anything, unlike the
                // failure branch.
                if (result.size < 2) {
                    return@launch
                }

                // indexOfFirst gives -1 when nothing matches, and getOrNull(-1) is null. Example:
                // plus with 500 plus one unrelated plan posts ("100", "500").
                val proIndex = result.indexOfFirst { it?.platformPlanId == proProDuct }
                val plusIndex = result.indexOfFirst { it?.platformPlanId == plusProduct }

                var proCredits = "100"
                var plusCredits = "300"

                // A plan missing from the response keeps its default credits
                result.getOrNull(proIndex)?.let {
                    proCredits = it.creditsQuantity.toString()
                }

                result.getOrNull(plusIndex)?.let {
                    plusCredits = it.creditsQuantity.toString()
                }

                creditsLiveData.postValue(Pair(proCredits, plusCredits))
            } else {
                creditsLiveData.postValue(Pair("100", "300"))
            }
        }
    }

    fun subscribe(activity: FragmentActivity, product: String?) {
        // A null or empty product starts nothing.
        if (!product.isNullOrEmpty()) {
            SubscribeManager.getInstance().startPurchaseFlow(activity, product, false)
        }
    }

    companion object {
    }
}
