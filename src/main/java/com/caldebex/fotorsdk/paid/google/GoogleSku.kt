/*
 * Adapts a Google Play Billing ProductDetails to ProductInfo. One-time products (productType
 * "inapp") read price data from the one-time offer. Subscriptions read it from the first pricing
 * phase of the first offer with no offerId; intro and free-trial values come from the first offer
 * whose tags match. Each getter walks the details again on every call, and missing data gives ""
 * or 0.0.
 */
package com.caldebex.fotorsdk.paid.google

import com.android.billingclient.api.ProductDetails
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.paid.ProductInfo

class GoogleSku(@JvmField val details: ProductDetails) : ProductInfo {
  companion object {
    private const val TAG: String = "GoogleSku"
  }

  init {
    LogUtils.d(TAG, "GoogleSku() called with: details = [" + details + "]")
  }

  /**
   * Billing prices are in micros, so 4990000 / 1_000_000.0 gives 4.99; no matching offer gives
   * 0.0.
   */
  override fun getPrice(): Double =
        (if (isInApp()) details.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
        else (findFirstOffer())?.priceAmountMicros ?: 0L) / 1_000_000.0

  /**
   * Returns the localized formatted price string, or "" when no matching offer exists.
   */
  override fun getTitle(): String = (if (isInApp()) details.oneTimePurchaseOfferDetails?.formattedPrice ?: "" else findFirstOffer()?.formattedPrice) ?: ""

  /**
   * The `?: return ""` exits early with "" when the chosen offer or its currency code is absent.
   */
  override fun getCurrency(): String {
        return if (isInApp()) {
          details.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: return ""
        } else {
          findFirstOffer()?.priceCurrencyCode ?: return ""
        }
    }

  /**
   * Gives the intro phase's currency code, or "" when no offer carries a FirstTime or FirstCycle
   * tag.
   */
  override fun getDescription(): String = (findIntroPhase()?.priceCurrencyCode) ?: ""

  /**
   * Uses the same micros scaling as getPrice on the intro phase, so 990000 gives 0.99.
   */
  override fun getOriginalPrice(): Double = (findIntroPhase()?.priceAmountMicros ?: 0L).toDouble() / 1_000_000L

  /**
   * billingPeriod is an ISO 8601 duration string such as "P7D", taken from the free-trial phase.
   */
  override fun getPeriod(): String = (findFreeTrialPhase()?.billingPeriod) ?: ""

  override fun getKey(): String = details.productId

  /**
   * Offer token of the first offer, which launching the billing flow needs; "" on failure
   */
  fun getBasePlanId(): String {
    // Unlike findFirstOffer, this takes the first offer without filtering on offerId.
    return try {
      // 取第一个优惠
      val offer = details.subscriptionOfferDetails?.firstOrNull()
      // the flow is launched with this offer token
      offer?.offerToken ?: ""
    } catch (e: Exception) {
      ""
    }
  }

  /**
   * 第一个 offerId 为空的优惠的首个价格阶段
   */
  private fun findFirstOffer(): ProductDetails.PricingPhase? {
    return try {
      // Only offers whose offerId is null or empty qualify; the first phase of the first such offer is
      // used.
      val offer = details.subscriptionOfferDetails?.firstOrNull { (it.offerId).isNullOrEmpty() }
      val offerDetail = offer?.pricingPhases
      val pricingPhaseList = offerDetail?.pricingPhaseList
      pricingPhaseList?.firstOrNull()
    } catch (e: Exception) {
      // Any exception is printed and turned into null, so the getters fall back to "" or 0.0.
      e.printStackTrace()
      null
    }
  }

  /**
   * 标签含 FirstTime 或 FirstCycle（忽略大小写）的第一个优惠的首个价格阶段
   */
  private fun findIntroPhase(): ProductDetails.PricingPhase? {
    return try {
      val offer =
          details
              .subscriptionOfferDetails
              ?.firstOrNull {
                (it.offerTags).any { tag ->
                  tag.contains("FirstTime", ignoreCase = true) ||
                      tag.contains("FirstCycle", ignoreCase = true)
                }
              }
      val offerDetail = offer?.pricingPhases
      val pricingPhaseList = offerDetail?.pricingPhaseList
      pricingPhaseList?.firstOrNull()
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }
  }

  /**
   * 标签含 freetrial（忽略大小写）的第一个优惠的首个价格阶段
   */
  private fun findFreeTrialPhase(): ProductDetails.PricingPhase? {
    return try {
      val offer =
          details
              .subscriptionOfferDetails
              ?.firstOrNull { it.offerTags.any { tag -> tag.contains("freetrial", ignoreCase = true) } }
      val offerDetail = offer?.pricingPhases
      val pricingPhaseList = offerDetail?.pricingPhaseList
      pricingPhaseList?.firstOrNull()
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }
  }

  /**
   * Any other productType, including subscriptions, takes the subscription-offer path.
   */
  private fun isInApp(): Boolean {
    return "inapp" == details.productType
  }

  override fun toString(): String {
    return "GoogleSku{details=$details}"
  }
}
