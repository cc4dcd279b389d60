/*
 * Resolves the user's trial test group from remote config and turns it into button text and a
 * product choice. loadAbValue fetches the group once and caches it in a companion field, while
 * debug builds always get "try_a". getTrialButtonText and applyTrialProduct take that value, and
 * only "try_b" and "try_c" count as trial groups.
 */
package com.caldebex.fotorsdk.paid.subscribe

import android.content.Context
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.api.pojo.Store2Product
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager
import com.caldebex.fotorsdk.utils.EnvironmentSwitch

class TrialAbConfig {
    companion object {
        private var cachedAbValue: String? = null

        // The AB value, only when it belongs to one of the trial groups
        @JvmStatic
        val trialAbValue: String?
            get() = loadAbValue().takeIf { it == "try_b" || it == "try_c" }

        fun loadAbValue(): String {
            // Double-checked: the fetch runs at most once after a non-null result, even with
            // concurrent callers.
            if (cachedAbValue == null) {
                synchronized(this) {
                    if (cachedAbValue == null) {
                        cachedAbValue = RemoteConfigManager.getInstance().getTrialAbValue()
                    }
                }
            }
            // In debug builds the cached value is ignored, so trialAbValue is then always null.
            return if (EnvironmentSwitch.isDebug()) "try_a" else cachedAbValue!!
        }

        val remoteAbValue: String
            get() = RemoteConfigManager.getInstance().getAbTestValue().let { value ->
                if (value.isNullOrEmpty()) "default" else value
            }

        fun getTrialButtonText(context: Context, abValue: String): String {
            // Only "try_b" gets the 7-day text; every other value, "try_c" included, gets the
            // general free-trial string.
            return if (abValue == "try_b") {
                context.getString(R.string.subscribe_trial_start_days_7)
            } else {
                context.getString(R.string.main_free_trial)
            }
        }

        // Switches a matching annual product to the 7-day trial product for the trial groups
        fun applyTrialProduct(
            context: Context,
            abValue: String,
            serverProduct: Store2Product,
            template: Store2Product.Templates
        ) {
            // The 7-day id itself also matches, so applying the change twice leaves the same
            // result.
            val isSubscribeType = SubscriptionManager.getInstance().getsubscribeProductId() == serverProduct.productId ||
                    "fotor.subscribe.pro.annualplan.7days" == serverProduct.productId
            val isTrail = abValue == "try_b" || abValue == "try_c"
            if (isSubscribeType && isTrail) {
                // Mutates the passed objects in place; for example "try_c" with the configured
                // annual id gets the 7-day id and the general free-trial text.
                serverProduct.productId = "fotor.subscribe.pro.annualplan.7days"
                template.buttonText = getTrialButtonText(context, abValue)
            }
        }
    }
}
