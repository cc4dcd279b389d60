/*
 * Adds analytics, subscription gating, a one-time guide dialog and a brush overlay with fade
 * animations to CloseableFeature for beauty tools. Entering, cancelling, going back and applying
 * each send a click event through trackAction, carrying the feature's analytics name and isValid.
 * A subclass opts into paid gating by overriding requiresSubscription. hasPaidContent then drives
 * both the pro badge and tryApply's redirect to the store. attachFloatLayout must run before the
 * float-layout fades have any view to act on, and undoRedoPanel must be assigned before
 * fadeInPanel or fadeOutPanel.
 */
package com.caldebex.fotorsdk.editor.feature.beauty

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotorsdk.editor.EditorHost
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.feature.CloseableFeature
import com.caldebex.fotorsdk.editor.widget.FotorMosaicBrushSizeDisplayer
import com.caldebex.fotorsdk.jump.StoreNavigator
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.store.utils.PluginTypeUtils
import com.tradplus.ads.AnalyticsHub

abstract class BeautyBaseFeature(session: EditorHost) : CloseableFeature(session) {
    /**
     * These flags all start false, and nothing in this class changes them.
     */
    val canUndo = MutableLiveData(false)
    val canRedo = MutableLiveData(false)
    val modified = MutableLiveData(false)
    /**
     * This is lateinit, so the panel fades throw UninitializedPropertyAccessException if it is
     * read before assignment.
     */
    lateinit var undoRedoPanel: View

    /**
     * Passed to the store screen by tryApply. It is empty unless a subclass overrides it.
     */
    open val extraParam: String
        get() = ""

    /**
     * Looks up the name by feature type through the host's feature controller. trackAction sends
     * it as feature_name.
     */
    open fun getAnalyticsValue(): String {
        return host.getFeatureController().getFeatureAnalyticsName(getFeatureType())
    }

    override fun onBackPressed(): Boolean {
        trackAction("cancel")
        return super.onBackPressed()
    }

    override fun onCancelClick() {
        trackAction("cancel")
        super.onCancelClick()
    }

    override fun onSubscribeStateChanged() {
        super.onSubscribeStateChanged()
        // Features that don't require a subscription leave the badge as it is. For the others, pro
        // users get the badge hidden and everyone else gets it shown.
        if (!requiresSubscription()) {
            return
        }
        if (SubscriptionManager.getInstance().isProUser) {
            setProBadgeVisible(false)
        } else {
            setProBadgeVisible(true)
        }
    }

    open fun requiresSubscription(): Boolean {
        return false
    }

    /** True when the result uses paid content that this user has not unlocked. */
    open fun hasPaidContent(): Boolean {
        return requiresSubscription() && !SubscriptionManager.getInstance().isProUser
    }

    override fun getHelpView(): View? {
        return navigationBar.helpButton
    }

    /**
     * Returns hasPaidContent() unchanged and opens the store with subscription only when it is
     * true. For example, requiresSubscription true and a non-pro user gives true plus a store
     * launch, while a pro user gives false and no launch.
     */
    override fun tryApply(): Boolean {
        val canApply = hasPaidContent()
        if (canApply) {
            StoreNavigator.openStoreWithSubscribe(context, PluginTypeUtils.toolTypeId, true, extraParam)
        }
        return canApply
    }

    override fun onApply() {
        trackAction("apply")
    }

    /**
     * Sends three parameters: action type, analytics name and isValid.
     */
    open fun trackAction(actionType: String) {
        val params = HashMap<String, Any>()
        params["action_type"] = actionType
        params["feature_name"] = getAnalyticsValue()
        params["is_valid"] = isValid
        AnalyticsHub.dispatchEvent("fotor_mobile\$click_up\$beauty_project_page_features", params)
    }

    override fun onConfirm() {
        super.onConfirm()
        trackAction("apply")
    }

    override fun onEnter() {
        super.onEnter()
        trackAction("enter")
    }

    // <editor-fold desc="Beauty guide">
    open fun shouldShowGuide() = true

    override fun showGuideIfNeeded() {
        super.showGuideIfNeeded()
        // The guide is shown only when shouldShowGuide is true and the preference
        // "key_beauty_guide_<feature type name>" is not yet true. The dialog writes that key
        // itself, so each feature type shows its guide once. The context cast throws
        // ClassCastException if the context is not a FragmentActivity.
        if (shouldShowGuide() && !SPUtils.getInstance().getBoolean("key_beauty_guide_" + getFeatureType().name, false)) {
            val guideDialog = BeautyGuideDilog.newInstance(getFeatureType().name)
            guideDialog.show((context as FragmentActivity).supportFragmentManager, getFeatureType().name)
        }
    }
    // </editor-fold>

    // <editor-fold desc="Float layout">
    var floatLayout: View? = null
        private set

    /**
     * 有些页面包含画笔
     */
    var brushSizeDisplayer: FotorMosaicBrushSizeDisplayer? = null
        private set

    fun attachFloatLayout(container: ViewGroup, iPainter: PaintSizeProvider) {
        // Inflated with no parent, so its layout params come from the addView call below. The
        // brush displayer starts at the painter's current paint size.
        val inflate = LayoutInflater.from(context).inflate(R.layout.fotor_feature_mosaic_float_layout, null)
        floatLayout = inflate
        brushSizeDisplayer = floatLayout?.findViewById<View>(R.id.fotor_mosaic_brush_size_displayer) as FotorMosaicBrushSizeDisplayer?
        brushSizeDisplayer?.setBrushSize(iPainter.paintSize)
        floatLayout?.visibility = View.GONE
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The bottom margin equals the footer panel height, so the overlay ends above the footer.
        params.bottomMargin = getFooterPanelHeight()
        container.addView(floatLayout, params)
    }

    fun fadeInFloatLayout() {
        val fadeIn = AnimationUtils.loadAnimation(context, R.anim.fotor_fit_view_fadein_animation)
        // Made visible before the animation starts so the fade-in can be seen.
        floatLayout?.visibility = View.VISIBLE
        fadeIn.setAnimationListener(EmptyAnimationListener())
        floatLayout?.startAnimation(fadeIn)
    }

    fun fadeOutFloatLayout() {
        val fadeOut = AnimationUtils.loadAnimation(context, R.anim.fotor_fit_view_fadeout_animation)
        // The fade-out starts 100 ms late. The view is set GONE only when the animation ends, so
        // it stays on screen until then.
        fadeOut.setStartOffset(100L)
        fadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                floatLayout?.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationStart(animation: Animation) {}
        })
        floatLayout?.startAnimation(fadeOut)
    }

    fun fadeInPanel() {
        val fadeIn = AnimationUtils.loadAnimation(context, R.anim.fotor_fit_view_fadein_animation)
        undoRedoPanel.visibility = View.VISIBLE
        undoRedoPanel.startAnimation(fadeIn)
    }

    fun fadeOutPanel() {
        val fadeOut = AnimationUtils.loadAnimation(context, R.anim.fotor_fit_view_fadeout_animation)
        fadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                // The panel becomes INVISIBLE, which keeps its layout space, while the float
                // layout becomes GONE.
                undoRedoPanel.visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationStart(animation: Animation) {}
        })
        undoRedoPanel.startAnimation(fadeOut)
    }
    // </editor-fold>

    class EmptyAnimationListener : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {}
        override fun onAnimationRepeat(animation: Animation) {}
    }
}
