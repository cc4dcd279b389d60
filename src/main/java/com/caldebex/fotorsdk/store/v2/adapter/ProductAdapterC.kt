/*
 * Binds subscription products into list rows, each with a tag, a price line and a buy button, and
 * picks texts, backgrounds and sizes from the product's period and from adapterType. For each row,
 * convert styles the button, chooses the tag text, fills the button and price texts in one of four
 * branches (free trial, month, week, year), and then sets the button's top margin. Trial
 * eligibility comes from SubscriptionManager, RemoteConfigManager and FreeTrailCountDownUtils, and
 * alternateSubscribe decides which SubscriptionManager check is used. One description TextView
 * owned by the page is shared by all rows and rewritten on each bind. A countdown registered
 * during bind is unregistered when the row leaves the window.
 */
package com.caldebex.fotorsdk.store.v2.adapter

import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.api.pojo.Store2Product
import com.caldebex.fotorsdk.paid.subscribe.FreeTrailCountDownUtils
import com.caldebex.fotorsdk.paid.subscribe.TrialTipFormatter
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager
import com.caldebex.fotorsdk.store.R
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.widget.CountDownBuyLayout

/**
 * Description 会员商品适配器
 */
class ProductAdapterC(
    list: MutableList<Store2Product>?,
    private val alternateSubscribe: Boolean = false
) :
    Store2ProductAdapter(R.layout.item_store_product_c, list) {
    private var trialStateListener: Consumer<Boolean>? = null
    // 是否已隐藏价格
    private var priceHidden: Boolean = false

    /**
     * Types 6 and 7 use the product-aware checks below. Any other type qualifies only if it is 1
     * or 2, or is 5 with a year plan allowed, and only if the page is not an avatar page and the
     * countdown utility is not showing its own free trial. So type 3 or 4 always yields false.
     */
    private fun shouldShowTrialPrice(product: Store2Product): Boolean = when (adapterType) {
        6 -> isFreeTrialEligible(product)
        7 -> isTrialEligibleWeek(product)
        else -> if ((adapterType == 1 || adapterType == 2 || isYearPlanEligible())
            && !FOSubscribeHelper.isAvatarTypePage(mContext)
            && !FreeTrailCountDownUtils.getInstance().shouldShowFreeTrail()
        ) {
            true
        } else {
            false
        }
    }

    /**
     * The trial flag comes from isFreeTrialAvailable when alternateSubscribe is set and from
     * canShowFreeTrial() otherwise. The result is true only for type 5 while remote config is
     * disabled.
     */
    private fun isYearPlanEligible() = (if (alternateSubscribe)
        SubscriptionManager.getInstance().isFreeTrialAvailable
    else
        SubscriptionManager.getInstance().canShowFreeTrial())
            && adapterType == 5
            && !RemoteConfigManager.getInstance().isEnabled

    /**
     * Unlike the weekly check, this one also needs remote config to be disabled, and the product
     * itself must be flagged as a free-trial product.
     */
    private fun isFreeTrialEligible(product: Store2Product) = (if (alternateSubscribe)
        SubscriptionManager.getInstance().isFreeTrialAvailable
    else
        SubscriptionManager.getInstance().canShowFreeTrial())
            && !RemoteConfigManager.getInstance().isEnabled
            && product.isFreeTrialProduct

    private fun isYearLikeType() = adapterType == 5 ||
            adapterType == 6

    private fun isWeekType() = adapterType == 7

    /**
     * This check is used for type 7. It ignores remote config, but it does require the countdown
     * utility not to be showing a free trial.
     */
    private fun isTrialEligibleWeek(product: Store2Product) = (if (alternateSubscribe)
        SubscriptionManager.getInstance().isFreeTrialAvailable
    else
        SubscriptionManager.getInstance().canShowFreeTrial())
            && !FreeTrailCountDownUtils.getInstance().shouldShowFreeTrail()
            && product.isFreeTrialProduct

    /**
     * Balances the registerCountDown made in convert. The cast assumes the adapter's context is a
     * FragmentActivity and throws otherwise.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.getView<CountDownBuyLayout>(R.id.subscribeLayout)
            ?.unRegisterCountDown(mContext as FragmentActivity)
    }

    /**
     * This does not notify the adapter, so rows already bound keep their old layout until they
     * bind again.
     */
    fun setAdapterType(type: Int) {
        adapterType = type
    }

    /**
     * When non-empty, this text replaces the default tag text in every branch that sets the tag.
     */
    private var customBanner: String? = null

    /** Price of the annual Pro+ plan, queried with the plus page's products and taken out of their list. */
    var plusYearPrice: Double = 0.0

    // 年订阅按钮改用黑色渐变胶囊
    private var capsuleBlackGradient: Boolean = false

    /**
     * Year rows draw their buy button as the black capsule (the page shows an original-price bar
     * above it). Takes effect on the next bind.
     */
    fun setCapsuleBlackGradient(black: Boolean) {
        this.capsuleBlackGradient = black
        notifyDataSetChanged()
    }

    /**
     * Refreshes every bound row so that the new banner shows right away.
     */
    fun setCustomBanner(value: String) {
        this.customBanner = value
        notifyDataSetChanged()
    }

    /**
     * This does not refresh the list. INVISIBLE keeps the price line's space, so rows do not shift
     * when prices are hidden.
     */
    fun setPriceHidden(hidden: Boolean) {
        this.priceHidden = hidden
    }

    /**
     * This view lives outside the rows, so whichever row binds last decides its text and
     * visibility.
     */
    private var subscribeDescView: TextView? = null
    fun setSubscribeDescView(view: TextView?) {
        this.subscribeDescView = view
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }

    /**
     * Every field is set on every bind, because recycled rows keep whatever the previous product
     * left behind.
     */
    override fun convert(holder: BaseViewHolder, item: Store2Product) {
        val tagView = holder.getView<TextView>(R.id.subscribe_tag)
        val freeOldView = holder.getView<TextView>(R.id.free_orginal_price)
        val layout = holder.getView<CountDownBuyLayout>(R.id.subscribeLayout)
        val layoutTv = layout.findViewById<TextView>(R.id.buyText)
        val unit: View = layout.findViewById<TextView>(R.id.buySubText)
        // The banner and description texts come from templates that the base adapter resolves from
        // the item and adapterType.
        val templates = Store2ProductAdapter.getTemplatesByItem(item, adapterType, mContext)
        // The cast assumes the button sits in a RelativeLayout, and the params are written back
        // after both branches below.
        val layoutParams = layout.layoutParams as RelativeLayout.LayoutParams
        val layoutBgRes: Int
        // Month and week buttons get a fixed height of 54dp and no sub-unit text. Type 4 gets its
        // own background.
        if (item.isMonthProduct || item.isWeekProduct) { //月订阅或周订阅
            unit.visibility = View.GONE
            layoutBgRes = if (adapterType == 4) {
                R.drawable.shape_subscribed_plus_c
            } else {
                R.drawable.shape_subscribed_normal_c
            }
            layoutParams.height = SizeUtils.dp2px(54f)
            layoutTv.setTextColor(mContext.resources.getColor(R.color.white))
        } else {//年订阅
            layoutTv.setTextColor(mContext.resources.getColor(R.color.white))
            // Year buttons wrap their content, so there is room for the countdown strip under the
            // button text.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The black capsule takes priority over the type 4 background, even on type 4 pages.
            layoutBgRes = if (capsuleBlackGradient) R.drawable.raised_btn_ripple_background_black
                else if (adapterType == 4) R.drawable.proplus_subscribe_button else R.drawable.pro_subscribe_button
        }
        if (adapterType == 4) { //ProPlus
            tagView.setBackgroundResource(R.drawable.shape_subscribed_pro_tag_c)
        } else {
            tagView.setBackgroundResource(R.drawable.shape_subscribed_tag_c)
        }
        layout.layoutParams = layoutParams
        layout.setBtnBackground(layoutBgRes)
        layout.setCountDownBackgroundResource(R.drawable.ic_subscription_countdown_bottom_bg_subscribe)
        //年订阅的说明
        if (!item.isMonthProduct) {
            val x = getTemplatesOf(item)
            if (x != null) {
                subscribeDescView?.text = x.subscribeDesc
                if (TextUtils.isEmpty(x.subscribeDesc)) {
                    subscribeDescView?.visibility = View.GONE
                }
            }
        }

        // The tag text is chosen in this order: week pages first, which tag only year rows; then a
        // template banner; then year-like types 5 and 6, which tag only year rows and only outside
        // the avatar page.
        if (isWeekType()) {
            tagView.text = customBanner.takeUnless { it.isNullOrEmpty() }
                ?: mContext.getString(R.string.subscribe_key_week_subscribe_year_pro_save)
            tagView.visibility = if (item.isYearProduct) View.VISIBLE else View.GONE
        } else if (!TextUtils.isEmpty(templates.recoBanner)) {
            tagView.text = customBanner.takeUnless { it.isNullOrEmpty() } ?: templates.recoBanner
            tagView.visibility = View.VISIBLE
        } else if (isYearLikeType()) {
            if (item.isYearProduct) {
                if (!FOSubscribeHelper.isAvatarTypePage(mContext)) {
                    tagView.text = customBanner.takeUnless { it.isNullOrEmpty() }
                        ?: mContext.getString(R.string.subscribe_key_week_subscribe_year_pro_save)
                    tagView.visibility = View.VISIBLE
                } else {
                    tagView.visibility = View.GONE
                }
            } else {
                tagView.visibility = View.GONE
            }
        } else {
            tagView.visibility = View.GONE
        }

        // The countdown is reset to hidden on every bind, so a recycled row never keeps one. Only
        // the trial branch turns it back on.
        freeOldView.let {
            layout.showCountDown(false)
        }

        //按钮字体大小自适应
        TextViewCompat.setAutoSizeTextTypeWithDefaults(
            layoutTv,
            TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
        )
        // The button text shrinks in 1sp steps, from 16sp down to 5sp, so long localized labels
        // still fit.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            layoutTv,
            5,
            16,
            1,
            TypedValue.COMPLEX_UNIT_SP
        )
        // Only year-period products reach this trial branch. An empty money value shows "--"
        // instead of a price.
        if (!item.isMonthProduct && !item.isWeekProduct && shouldShowTrialPrice(item)) { //免费试用订阅
            val price = if (TextUtils.isEmpty(item.money)) "--" else item.money
            // On pages other than types 5 and 6, a trial year row drops its tag.
            if (!isYearLikeType() && item.isYearProduct) {
                tagView.visibility = View.GONE
            }
            layoutTv.text = mContext.getString(R.string.main_free_trial)
            freeOldView.text = mContext.getString(R.string.subscribe_key_17, price)
            freeOldView.visibility =
                if (priceHidden) View.INVISIBLE else View.VISIBLE
            subscribeDescView?.text = TrialTipFormatter.buildTrialTip(mContext)
            subscribeDescView?.visibility = View.VISIBLE
            // Types 5, 6 and 7 add a per-week price beside the full price, while other types show
            // only the price after the trial.
            if (!isYearLikeType() && !isWeekType()) {
                freeOldView.text = mContext.getString(R.string.guide_subscribe_trial_after_tip, price)
            } else {
                val priceInWeek = if (TextUtils.isEmpty(item.money)) "--" else getWeekPrice(item)
                freeOldView.text = mContext.getString(
                    R.string.guide_subscribe_trial_after_tip_week,
                    price,
                    priceInWeek
                )
            }
            unit.visibility = View.GONE
            // A registered countdown is tied to the activity and is removed in
            // onViewDetachedFromWindow.
            val showCountDown = FreeTrailCountDownUtils.getInstance().isCountDownEnabled()
            if (showCountDown) {
                layout.showCountDown(true)
                layout.registerCountDown(mContext as FragmentActivity)
            } else {
                layout.showCountDown(false)
            }
            trialStateListener?.accept(showCountDown)
        } else if (item.isMonthProduct) { //月订阅不显示原价
            freeOldView.visibility = View.GONE
            val price = if (TextUtils.isEmpty(item.money)) "--" else item.money
            if (shouldShowTrialPrice(item)) {
                layoutTv.text = mContext.getString(R.string.subscribe_key_11, price)
            } else {
                layoutTv.text = mContext.getString(R.string.subscribe_key_18, price)
            }
        } else if (item.isWeekProduct) {
            freeOldView.visibility = View.GONE
            val price = if (TextUtils.isEmpty(item.money)) "--" else item.money
            layoutTv.text = mContext.getString(R.string.subscribe_key_week_price, price)
        } else {
            freeOldView.visibility =
                if (priceHidden) View.INVISIBLE else View.VISIBLE
            val price = if (TextUtils.isEmpty(item.money)) "--" else item.money
            val displayPrice =
                if (TextUtils.isEmpty(item.money)) "--" else getDisplayPrice(item)
            // A Pro user on a type 4 page gets no weekly breakdown, only the display price line.
            if (adapterType == 4 && SubscriptionManager.getInstance().isProUser) { //Pro 用户订阅ProPlus,没有免费试用
                freeOldView.text = mContext.getString(R.string.subscribe_key_8, displayPrice)
                layoutTv.text = mContext.getString(R.string.subscribe_key_17, price)
            } else {
                layoutTv.text = mContext.getString(R.string.subscribe_key_17, price)
                // Types 5, 6 and 7 all use the same weekly-price format, and every other type
                // falls back to the display price.
                if (isYearLikeType()) {
                    val priceInWeek = if (TextUtils.isEmpty(item.money)) "--" else getWeekPrice(item)
                    freeOldView.text = mContext.getString(
                        R.string.subscribe_key_year_price_format_week,
                        priceInWeek
                    )
                } else if (adapterType == 7) {
                    val priceInWeek = if (TextUtils.isEmpty(item.money)) "--" else getWeekPrice(item)
                    freeOldView.text = mContext.getString(
                        R.string.subscribe_key_year_price_format_week,
                        priceInWeek
                    )
                } else {
                    freeOldView.text =
                        mContext.getString(R.string.subscribe_key_8, displayPrice)
                }
            }
            subscribeDescView?.text = mContext.getString(R.string.subscribe_key_9)
            subscribeDescView?.visibility = View.VISIBLE
            unit.visibility = View.GONE
        }
        // On avatar pages, every non-month row is rewritten with a discount tip over four lines
        // and a 54dp button. The early return skips the margin rule below.
        if (!item.isMonthProduct) {
            if (FOSubscribeHelper.isAvatarTypePage(mContext)) {
                val price = if (TextUtils.isEmpty(item.money)) "--" else item.money
                val tipDiscount =
                    mContext.getString(R.string.subscribe_key_21, getDisplayPrice(item))
                freeOldView.maxLines = 4
                freeOldView.text = tipDiscount
                freeOldView.visibility = View.VISIBLE
                layoutTv.text = mContext.getString(R.string.subscribe_key_17, price)
                subscribeDescView?.text = mContext.getString(R.string.subscribe_key_3)
                subscribeDescView?.visibility = View.VISIBLE
                unit.visibility = View.GONE
                val mlp = layout.layoutParams as ViewGroup.MarginLayoutParams
                mlp.topMargin = dp(23f)
                mlp.height = dp(54f)
                layout.layoutParams = mlp
                return
            }
        }
        // The top margin is 20dp when a tag is shown with no price line under it, and 15dp in
        // every other case.
        if (freeOldView.visibility == View.GONE && tagView.visibility == View.VISIBLE) {
            val mlp = layout.layoutParams as ViewGroup.MarginLayoutParams
            mlp.topMargin = SizeUtils.dp2px(20f)
            layout.layoutParams = mlp
        } else {
            val mlp = layout.layoutParams as ViewGroup.MarginLayoutParams
            mlp.topMargin = SizeUtils.dp2px(15f)
            layout.layoutParams = mlp
        }
    }
}
