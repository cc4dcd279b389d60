package com.tradplus.ads

import androidx.lifecycle.MutableLiveData
import com.caldebex.fotorsdk.account.ActivityOneEntity
import com.caldebex.fotorsdk.api.pojo.AiEffectsLimit
import com.caldebex.fotorsdk.api.pojo.AiMakeUpLimitResp
import com.caldebex.fotorsdk.api.pojo.CreditInfoResp
import com.caldebex.fotorsdk.tools.ToolInfo
import com.caldebex.fotorsdk.utils.ToolsItemType

/**
 * Startup data loader (credits, AI feature limits, share tasks, configs) that the application
 * hands out through [xa2.j]; implemented by com.caldebex.fotor.utils.SplashLoader.
 */
interface rb2 {

    fun A()

    /** Loads the credit info; failures go to [failLiveData], [action] names the requesting feature. */
    fun B(
        failLiveData: MutableLiveData<Throwable>? = null,
        action: String? = null,
        successCallback: Runnable? = null
    )

    fun C()

    fun D(successCallback: Runnable?)

    fun E()

    fun F(): AiEffectsLimit?

    fun G(): AiEffectsLimit?

    fun H(successCallback: Runnable?)

    fun I(): ActivityOneEntity?

    fun a(): Int

    fun b(): Int

    fun c(): AiEffectsLimit?

    fun d(successCallback: Runnable?)

    fun e(): Boolean

    fun f()

    fun g(): AiEffectsLimit?

    fun h(successCallback: Runnable?)

    fun i(successCallback: Runnable?)

    fun j()

    fun k(type: ToolsItemType): ToolInfo

    fun loadAd()

    fun m(): MutableLiveData<CreditInfoResp>

    fun n(): Int

    fun o(): AiEffectsLimit?

    fun p(successCallback: Runnable?)

    /** Loads the AI make-up limit read by [s]. */
    fun q(successCallback: Runnable? = null)

    fun r(): ActivityOneEntity?

    fun s(): AiMakeUpLimitResp?

    fun t()

    fun u(open: Boolean, actionError: Runnable?, actionSuccess: Runnable?)

    fun v(successCallback: Runnable?)

    fun w(): ActivityOneEntity?

    fun x(): Boolean

    fun y()
}
