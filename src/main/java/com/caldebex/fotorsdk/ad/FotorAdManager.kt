/*
 * Groups small adapters and network callbacks used by the ad code. Two classes wrap a Runnable,
 * one as a Kotlin function and one as a Glide target that fires when a drawable loads. The ad
 * response callbacks either hand the data on by image kind or keep it as JSON in MmkvStore under a
 * fixed key. The statistics callback stores the push switch only after the request succeeds.
 */
package com.caldebex.fotorsdk.ad

import android.graphics.drawable.Drawable
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.ad.bean.FotorADResp
import com.caldebex.fotorsdk.api.ApiRequests
import com.google.gson.Gson
import com.tradplus.ads.MmkvStore
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.SimpleTarget
class FotorAdManager {


    /**
     * Lets a Runnable be passed where a () -> Unit is expected.
     */
    class ShowImageAdAction(private val showImageAd: Runnable) : () -> Unit {
        override fun invoke() {
            showImageAd.run()
        }
    }

    /**
     * Runs onReady when the drawable is ready; the drawable and transition are not used.
     */
    class ResourceReadyTarget(private val onReady: Runnable) : SimpleTarget<Drawable>() {
        override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {
            onReady.run()
        }
    }

    class AdDataCallback(private val isStartImage: Boolean, private val manager: FotorAdManager) : ApiRequests.ResponseCallback<FotorADResp> {


        override fun onSuccessed(t: FotorADResp?) {


            // A null response or null data changes nothing, and onFailure is empty, so earlier
            // state stays.
            if (t?.data != null) {

                // isStartImage false goes to the primary setter, true to the secondary one.
                if (!isStartImage) {
                    setFullAdPrimary(manager,t.data)
                } else {
                    setFullAdSecondary(manager,t.data)
                }
            }
        }

        override fun onFailure(errorCode: String) {
        }
    }

    class BgRemoveDiversionAdCallback : ApiRequests.ResponseCallback<FotorADResp> {


        override fun onSuccessed(t: FotorADResp?) {
            LogUtils.d("data=" + t)
            // Non-null data replaces the stored JSON; null data deletes the key so readers find no
            // ad, while a failure leaves the old value.
            if (t?.data != null) {
                MmkvStore.getInstance().putString("bg_remove_diversion_ad", Gson().toJson(t.data))
            }else{
                MmkvStore.getInstance().remove("bg_remove_diversion_ad")
            }
        }

        override fun onFailure(errorCode: String) {
            LogUtils.d("errorCode=" + errorCode)
        }
    }

    class BgDiversionAdCallback : ApiRequests.ResponseCallback<FotorADResp> {


        override fun onSuccessed(t: FotorADResp?) {
            LogUtils.d("data=" + t)
            // Same store-or-delete rule as BgRemoveDiversionAdCallback, under its own key.
            if (t?.data != null) {
                MmkvStore.getInstance().putString("bg_diversion_ad", Gson().toJson(t.data))
            }else{
                MmkvStore.getInstance().remove("bg_diversion_ad")
            }
        }

        override fun onFailure(errorCode: String) {
            LogUtils.d("errorCode=" + errorCode)
        }
    }

    class StatisticsCallback(private val enable: Boolean, private val manager: FotorAdManager) : ApiRequests.ResponseCallback<Any> {


        override fun onSuccessed(t: Any?) {
            LogUtils.d("推送统计成功---$enable")
            // enable is saved as the string "true" or "false", and only on success; onFailure just
            // logs, so the stored switch is not changed.
            getAdMmkvOf(manager).putString(manager.pushSwitchKey, enable.toString())
        }

        override fun onFailure(errorCode: String) {
            LogUtils.d("推送统计成功---$errorCode$enable")

        }
    }


}
