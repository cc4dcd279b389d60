/*
 * Builds a tappable subscription prompt from an inflated layout and keeps it in step with
 * subscription and login-count state. The constructor registers the object on the default
 * EventBus, inflates and styles the views, and leaves the prompt hidden; release() clears
 * contentView and unregisters, so each instance should be released when done. refreshVisibility
 * shows the prompt once SubscriptionManager is initialized, and hideGuide hides it again. A tap on
 * the root runs the optional callbacks and, unless a clickAction is set, opens the store with a
 * source string built from sourceTag or feature.
 */
package com.caldebex.fotorsdk.paid

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.account.LoginOrBindGuideHelper
import com.caldebex.fotorsdk.databinding.SubscribeGuideFreeTrialBinding
import com.caldebex.fotorsdk.event.FreeTimeOutEvent
import com.caldebex.fotorsdk.event.RefreshViewEvent
import com.caldebex.fotorsdk.jump.StoreNavigator
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.UIUtils
import com.tradplus.ads.FeatureEventTracker
import eightbitlab.com.blurview.BlurView
import java.util.Locale
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class SubscribeGuideView(
    context: Context, needProblem: Boolean, private var feature: String, private var featureLocation: String,
    private val storeType: String, showInsertAd: Boolean
) : View.OnClickListener {

    /**
     * Uses storeType "-1" and showInsertAd false; showInsertAd is only written to the log.
     */
    constructor(context: Context, needProblem: Boolean, feature: String, featureLocation: String) :
            this(context, needProblem, feature, featureLocation, "-1", false)

    private val binding: SubscribeGuideFreeTrialBinding
    var contentView: View? = null
        private set
    private var joinTextView: TextView? = null
    var titleView: TextView? = null
        private set
    private var loginCountView: View? = null
    private var proView: View? = null
    private var clickListener: View.OnClickListener? = null
    /**
     * feature2, analyticsTag and sourceTag are passed to every tracking call; sourceTag also
     * chooses the track name in jumpToSubscribe.
     */
    private var feature2: String? = null
    private var analyticsTag: String? = null
    private var sourceTag: String? = null
    /**
     * When set, clickAction replaces store navigation on tap, while extraClickListener runs before
     * it.
     */
    private var clickAction: Runnable? = null
    private var extraClickListener: View.OnClickListener? = null
    private var rootLayout: FrameLayout? = null
    private var blurView: BlurView? = null

    /**
     * Once contentView is null, isShowing is false and later visibility changes do nothing; the
     * binding still holds the views.
     */
    fun release() {
        contentView = null
        EventBus.getDefault().unregister(this)
    }

    fun refresh() {
        hideGuide()
    }

    val isShowing: Boolean
        get() = contentView?.visibility == View.VISIBLE

    fun hideGuide(changePresetNow: Boolean = false) {
        // The show tracking and the restoring reset happen only for a visible guide with a non-empty
        // sourceTag and feature2, and not when changePresetNow is true. The view is hidden in
        // every case.
        if (isShowing && !TextUtils.isEmpty(sourceTag) && !TextUtils.isEmpty(
                feature2
            ) && !changePresetNow
        ) {
            FeatureEventTracker.trackProGuideShow(sourceTag, analyticsTag, feature2, this)
            SubscriptionManager.getInstance().setRestoring(false)
        }
        contentView?.visibility = View.GONE
    }

    @Subscriber
    fun freeTimeOutEvent(event: FreeTimeOutEvent) {
        if (SubscriptionManager.getInstance().canShowFreeTrial()) {
            joinTextView?.setText(R.string.subscribe_guide_edit_button)
        } else {
            joinTextView?.setText(R.string.saved_fotor_pro_button)
        }
    }

    /**
     * The track name is derived in this order: an empty sourceTag uses feature; a name in
     * adjustFeatures becomes "adjust"; a name containing "effect" becomes "effects";
     * "collage_magazine" stays as it is and other "collage_" names become "collage_classic";
     * anything else is kept. Example: sourceTag "exposure" with a free trial available gives
     * "pro_trial_guide_adjust".
     */
    fun jumpToSubscribe(context: Context?) {
        UIUtils.subscribeBannerClick()

        var track = sourceTag
        if (TextUtils.isEmpty(track)) {
            track = feature
        } else if (adjustFeatures.contains(track)) {
            track = "adjust"
        } else if (track!!.contains("effect")) {
            track = "effects"
        } else if (track.startsWith("collage_")) {
            track =
                if ("collage_magazine" == track) "collage_magazine" else "collage_classic"
        }
        var source = ""
        source = if (SubscriptionManager.getInstance().canShowFreeTrial()) {
            "pro_trial_guide_$track"
        } else {
            "pro_guide_$track"
        }
        // This check runs last, so "web_project" overrides either guide source.
        if (FOSubscribeHelper.isOnlyHasDesignProUnDo)
            source = "web_project"
        StoreNavigator.openStoreWithSubscribe(context, storeType, true, source)
    }

    /**
     * Only taps on contentView act. The tap is tracked and clickListener, if set, runs first. Then
     * exactly one path follows: clickAction alone, extraClickListener followed by the store, or
     * the store alone.
     */
    override fun onClick(v: View) {
        if (v === contentView) {
            FeatureEventTracker.trackProGuideClick(sourceTag, analyticsTag, feature2, this)
            clickListener?.onClick(v)
            if (clickAction != null) {
                clickAction!!.run()
            } else if (extraClickListener != null) {
                extraClickListener!!.onClick(v)
                jumpToSubscribe(v.context)
            } else {
                jumpToSubscribe(v.context)
            }
        }
    }

    fun setFeature(feature: String) {
        this.feature = feature
    }

    fun setClickListener(clickListener: View.OnClickListener?) {
        this.clickListener = clickListener
    }

    fun setFeatureName(feature2: String?) {
        this.feature2 = feature2
    }

    fun setAnalyticsTag(analyticsTag: String?) {
        this.analyticsTag = analyticsTag
    }

    fun setSourceTag(sourceTag: String?) {
        this.sourceTag = sourceTag
    }

    fun setClickAction(clickAction: Runnable?) {
        this.clickAction = clickAction
    }

    fun setExtraClickListener(listener: View.OnClickListener?) {
        this.extraClickListener = listener
    }

    fun setTitle(titleText: String) {
        titleView?.text = titleText
    }

    /**
     * proView shows only when there is no usable count and the user is not pro, and loginCountView
     * shows whenever a usable count exists. A pro user with no count therefore sees neither view.
     * The prompt itself is made visible, relabelled and reported through trackProGuideClose only
     * once SubscriptionManager is initialized; before that, its visibility is left unchanged.
     */
    fun refreshVisibility() {
        val hasCanUseCount = LoginOrBindGuideHelper.mInstance.hasCanUseCount()
        proView?.visibility =
            if (!hasCanUseCount && !SubscriptionManager.getInstance().isProUser) View.VISIBLE else View.GONE
        loginCountView?.visibility = if (hasCanUseCount) View.VISIBLE else View.GONE

        if (SubscriptionManager.getInstance().isInitialized) {
            contentView?.visibility = View.VISIBLE
            if (SubscriptionManager.getInstance().canShowFreeTrial()) {
                joinTextView?.setText(R.string.subscribe_guide_edit_button)
            } else {
                joinTextView?.setText(R.string.saved_fotor_pro_button)
            }
            FeatureEventTracker.trackProGuideClose(sourceTag, analyticsTag, feature2, this)
        }
    }

    @Subscriber
    fun refreshView(event: RefreshViewEvent) {
        val hasCanUseCount = LoginOrBindGuideHelper.mInstance.hasCanUseCount()
        LogUtils.d(
            "SubscribeGuideFreeTrial",
            "refreshView() called with: hasCanUseCount = ${hasCanUseCount}"
        )
        proView?.visibility =
            if (!hasCanUseCount && !SubscriptionManager.getInstance().isProUser) View.VISIBLE else View.GONE
        loginCountView?.visibility = if (hasCanUseCount) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Lower-case tool names that jumpToSubscribe groups under "adjust". Membership is an
         * exact, case-sensitive match, so "Exposure" would not match.
         */
        private val adjustFeatures: MutableSet<String> = HashSet()

        init {
            adjustFeatures.add("dehaze")
            adjustFeatures.add("HSL".lowercase(Locale.getDefault()))
            adjustFeatures.add("exposure")
            adjustFeatures.add("brightness")
            adjustFeatures.add("contrast")
            adjustFeatures.add("vibrance")
            adjustFeatures.add("saturation")
            adjustFeatures.add("highlight")
            adjustFeatures.add("shadow")
            adjustFeatures.add("clarity")
            adjustFeatures.add("sharpness")
            adjustFeatures.add("level")
            adjustFeatures.add("tint")
            adjustFeatures.add("curve")
            adjustFeatures.add("color_balance")
            adjustFeatures.add("denoise")
            adjustFeatures.add("film_grain")
            adjustFeatures.add("vignette")
            adjustFeatures.add("temp")
        }
    }

    init {
        LogUtils.d(
            "SubscribeGuideFreeTrial",
            "SubscribeGuideFreeTrial() called with: context = [${context}], needProblem = [${needProblem}], " +
                    "feature = [${feature}], featureLocation = [${featureLocation}], storeType = [${storeType}], showInsertAd = [${showInsertAd}]"
        )
        // Registration comes first so the @Subscriber methods start receiving events; release() is
        // the matching unregister.
        EventBus.getDefault().register(this)
        binding = SubscribeGuideFreeTrialBinding.inflate(LayoutInflater.from(context))
        contentView = binding.root
        val problemView = contentView?.findViewById<TextView>(R.id.subscribe_guide_edit_problem)
        titleView = contentView?.findViewById<TextView>(R.id.subscribe_guide_edit_title)
        joinTextView = contentView?.findViewById<TextView>(R.id.join_text)
        blurView = contentView?.findViewById(R.id.blur_view)

        loginCountView = contentView?.findViewById(R.id.guide_login_count)
        proView = contentView?.findViewById(R.id.guide_pro_view)

        contentView?.setOnClickListener(this)
        problemView?.setOnClickListener(this)

        problemView?.paint?.isUnderlineText = true
        problemView?.visibility = if (needProblem) View.VISIBLE else View.GONE
        joinTextView?.setText(R.string.saved_fotor_pro_free_button)
        // The label auto-sizes between 8 and 12 in steps of 1, and the final argument 1 selects
        // the dip unit.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(joinTextView!!, 8, 12, 1, 1)
        this.rootLayout = contentView?.findViewById(R.id.root_view)
        // The alternate style applies only when the remote flag is on and feature does not start
        // with "collage". In that case icons replace the join text and the title turns dark at
        // 14sp; otherwise the title is white.
        if (RemoteConfigManager
                .getInstance().isProGuideStyleEnabled() && !feature.startsWith("collage")
        ) {
            binding.leftProIcon.visibility = View.VISIBLE
            binding.rightBlueIcon.visibility = View.VISIBLE
            binding.joinText.visibility = View.GONE
            binding.guideProView.setPadding(0, 0, 0, 0)
            binding.guideProView.setBackgroundResource(R.drawable.shape_guide_free_trial_subscribe_white)
            binding.subscribeGuideEditTitle.setTextColor(context.getColor(com.caldebex.fotorsdk.R.color.color_333333))
            binding.subscribeGuideEditTitle.textSize = 14F
        } else {
            binding.subscribeGuideEditTitle.setTextColor(context.getColor(com.caldebex.fotorsdk.R.color.white))
        }
        // sourceTag and feature2 are still null at this point, so this only hides the prompt and
        // skips tracking. The prompt stays hidden until refreshVisibility runs.
        hideGuide()
    }
}
