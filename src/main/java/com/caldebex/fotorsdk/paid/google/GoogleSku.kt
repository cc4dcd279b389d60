package com.caldebex.fotorsdk.paid.google

import com.android.billingclient.api.f
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.paid.ProductInfo

class GoogleSku(val details: f) : ProductInfo {
  companion object {
    private const val TAG: String = "GoogleSku"
  }

  init {
    LogUtils.d(TAG, "GoogleSku() called with: details = [" + details + "]")
  }

  /**
   * Raw amounts are divided by one million, so 4990000 becomes 4.99; a missing amount gives 0.0.
   */
  override val price: Double
    get() =
        (if (isInApp()) details.a()?.b() ?: 0L
        else (findFirstOffer())?.c() ?: 0L) / 1_000_000.0

  override val title: String
    get() = (if (isInApp()) details.a()?.c() ?: "" else findFirstOffer()?.d()) ?: ""

  override val currency: String
    get() =
        if (isInApp()) {
          // Returns "" from the getter as soon as the value is absent.
          details.a()?.a() ?: return ""
        } else {
          findFirstOffer()?.b() ?: return ""
        }

  override val description: String
    get() = (findIntroPhase()?.b()) ?: ""

  override val originalPrice: Double
    get() = (findIntroPhase()?.c() ?: 0L).toDouble() / 1_000_000L

  override val period: String
    get() = (findFreeTrialPhase()?.a()) ?: ""

  override val key: String
    get() = details.b()

  /**
   * 获取第一个优惠（Offer）的基线计划 ID（Base Plan ID），获取失败时返回空字符串 ""
   */
  fun getBasePlanId(): String {
    return try {
      // 取第一个优惠
      val offer = details.d()?.firstOrNull()
      // 返回优惠的基线计划 ID
      offer?.c() ?: ""
    } catch (e: Exception) {
      ""
    }
  }

  /**
   * 第一个 a() 为空的优惠的首个价格阶段
   */
  private fun findFirstOffer(): f.c? {
    return try {
      // Only offers whose a() is null or empty qualify; the first phase of the first such offer is
      // used.
      val offer = details.d()?.firstOrNull { (it.a()).isNullOrEmpty() }
      val offerDetail = offer?.d()
      val pricingPhaseList = offerDetail?.a()
      pricingPhaseList?.firstOrNull()
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }
  }

  /**
   * 标签含 FirstTime 或 FirstCycle（忽略大小写）的第一个优惠的首个价格阶段
   */
  private fun findIntroPhase(): f.c? {
    return try {
      // Tag matching ignores case, so "firstcycle" also counts; list order decides which offer
      // wins.
      val offer =
          details
              .d()
              ?.firstOrNull {
                (it.b()).any { tag ->
                  tag.contains("FirstTime", ignoreCase = true) ||
                      tag.contains("FirstCycle", ignoreCase = true)
                }
              }
      val offerDetail = offer?.d()
      val pricingPhaseList = offerDetail?.a()
      pricingPhaseList?.firstOrNull()
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }
  }

  /**
   * 标签含 freetrial（忽略大小写）的第一个优惠的首个价格阶段
   */
  private fun findFreeTrialPhase(): f.c? {
    return try {
      val offer =
          details
              .d()
              ?.firstOrNull { it.b().any { tag -> tag.contains("freetrial", ignoreCase = true) } }
      val offerDetail = offer?.d()
      val pricingPhaseList = offerDetail?.a()
      pricingPhaseList?.firstOrNull()
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }
  }

  private fun isInApp(): Boolean {
    // Any value other than exactly "inapp" takes the offer-based path.
    return "inapp" == details.c()
  }

  override fun toString(): String {
    return "GoogleSku{details=$details}"
  }
}
