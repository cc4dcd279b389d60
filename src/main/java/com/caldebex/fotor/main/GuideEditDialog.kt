/*
 * Shows a full-screen, two-step guide: step one asks for image access, and step two offers tool
 * tiles plus a tip with a link to search. When the view is created, it builds the tiles and the
 * link, clears the stored flag, and slides the panel in after 100 ms. onResume rechecks the
 * permission, so the switch and the two hint animations match whatever the user decided in the
 * system prompt or in settings. Each exit route sets dismissedByUser before dismissing, and
 * onDismiss passes that value to the listener. Drag handling and the follow-up snap or dismiss
 * animation share dragStartPoint and panelAnimator.
 */
package com.caldebex.fotor.main

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.math.MathUtils
import androidx.core.util.Consumer
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ScreenUtils
import com.caldebex.fotor.App
import com.caldebex.fotor.main.discover.search.DiscoverSearchActivity
import com.caldebex.fotor.tools.AllToolsViewModel
import com.caldebex.fotor.tools.ToolsItem
import com.caldebex.fotor.tools.getToolsItem
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.utils.AndroidPermissionUtils
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import android.text.method.LinkMovementMethod
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.DialogEditGuideBinding
import com.caldebex.photoeffectstudio.databinding.ItemGuideFeaturesItemBinding
import com.nineoldandroids.animation.Animator
import com.nineoldandroids.animation.AnimatorListenerAdapter
import com.nineoldandroids.animation.ValueAnimator
import com.tradplus.ads.ViewAnimations
import com.tradplus.ads.DensityUtils
import com.tradplus.ads.MmkvStore
import com.tradplus.ads.AnalyticsHub

import kotlin.math.abs
import kotlin.math.min

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GuideEditDialog : DialogFragment() {
    /**
     * Inflated on first access to binding, which first happens in onCreateView.
     */
    private val bindingLazy = lazy { DialogEditGuideBinding.inflate(layoutInflater) }
    private val binding: DialogEditGuideBinding by bindingLazy
    /**
     * Raw screen position of the last ACTION_DOWN; ACTION_MOVE measures the vertical offset from
     * its y.
     */
    private val dragStartPoint: PointF = PointF()
    private val dragTouchListener = View.OnTouchListener { v, event -> onDragTouch(v, event) }
    private val clickListener = View.OnClickListener { v -> onGuideClick(v) }
    /**
     * The latest snap or slide-out animator, kept so that starting a new one cancels the old one.
     */
    private var panelAnimator: ValueAnimator? = null
    /**
     * Receives true when the user closed the guide without choosing anything, and false when the
     * guide closed because it navigated somewhere.
     */
    private var dismissListener: Consumer<Boolean>? = null
    /**
     * When null or empty, setupFeatureTools falls back to the main tools list.
     */
    private var tools: List<ToolsItem>? = null

    /**
     * Number of permission clicks; while it is 0 the request has not been made and the switch hint
     * may play.
     */
    private var clickCount = 0
    private var dismissedByUser = false

    /**
     * Replaces any earlier listener and returns this so calls can be chained.
     */
    fun setOnDismissListener(dismissListener: Consumer<Boolean>): GuideEditDialog {
        this.dismissListener = dismissListener
        return this
    }

    /**
     * Any exception thrown by show is swallowed, and the dialog is returned either way.
     */
    fun showSafely(manager: FragmentManager, tag: String?): GuideEditDialog {
        runCatching {
            super.show(manager, tag)
        }
        return this
    }

    /**
     * A back press or outside touch counts as a user close; the flag is set here so that onDismiss
     * reports true.
     */
    override fun onCancel(dialog: DialogInterface) {
        dismissedByUser = true
        super.onCancel(dialog)
    }

    /**
     * Window setup runs here, where the DialogFragment's dialog already exists, and before the
     * binding root becomes its content.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        configureWindow()
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the dismissal itself, with whichever value the exit route set last.
        dismissListener?.accept(dismissedByUser)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setContent()
        // Resets the stored flag, so shouldShow returns false after the guide has been shown once.
        clearShowedFlag()
        AnalyticsHub.reportNewUserPopup("show", "none")
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the UI after the permission prompt or app settings hand control back.
        updatePermissionState()
    }

    private fun setContent() {
        setupFeatureTools()
        setupStep2Tip()
        // Runs in lifecycleScope, so the delayed slide-in is dropped if the fragment is destroyed
        // first.
        lifecycleScope.launch {
            delay(100)
            slideInPanel()
        }
        // Prepends the step numbers to the layout text; this runs once for each view creation.
        binding.tvGuideStep1Title.text = "1. ${binding.tvGuideStep1Title.text}"
        binding.tvGuideStep2Title.text = "2. ${binding.tvGuideStep2Title.text}"
        binding.ivGuideSwitch.setOnClickListener(clickListener)
        binding.ivGuideStep1Banner.setOnClickListener(clickListener)
        binding.tvGuideOk.setOnClickListener { v -> onGotItClick(v) }
        binding.root.setOnClickListener { v -> onOverlayClick(v) }
        binding.viewGuideDragArea.setOnTouchListener(dragTouchListener)
    }

    private fun setupStep2Tip() {
        val realStr =
            getString(R.string.guide_edit_guide_step2_tip) + " " + getString(R.string.guide_edit_guide_step2_tip2)
        val spanString = SpannableString(realStr)
        // The link covers exactly the second string after the joining space: with tip "A" and tip2
        // "B", realStr is "A B", linkStart is 2 and linkEnd is 3.
        val linkStart = getString(R.string.guide_edit_guide_step2_tip).length + 1
        val linkEnd = getString(R.string.guide_edit_guide_step2_tip2).length + linkStart
        val clickSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (FastClickUtils.isFastClick()) return
                AnalyticsHub.reportNewUserPopup("click", "search")
                // Assumes the dialog is hosted by a FragmentActivity; any other host fails this
                // cast.
                val activity = context as FragmentActivity
                DiscoverSearchActivity.launch(activity, null, null)
                dismissedByUser = false
                dismiss()
            }
        }

        spanString.setSpan(clickSpan, linkStart, linkEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvGuideStep2Tip.text = spanString
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        binding.tvGuideStep2Tip.setMovementMethod(LinkMovementMethod.getInstance())
    }

    private fun setupFeatureTools() {
        // Fall back to the first main tools (at most 5) when no tools were supplied
        val tools = this.tools.takeIf { !it.isNullOrEmpty() }
            ?: AllToolsViewModel(App.instance).initMainTools().let { it.subList(0, min(5, it.size)) }
        val toolCount = tools.size
        val itemPaddingPx = DensityUtils.dpToPxF(8f).toInt()
        val lottiePaddingPx = DensityUtils.dpToPx(8)
        // Total margins are subtracted from the screen width, and the result is always divided by
        // 5, whatever the tile count. Example: width 1080 px, 8 dp = 24 px, 5 tools gives (1080 −
        // 240 − 48) / 5 = 158 px.
        val itemWidthPx = ((ScreenUtils.getScreenWidth() - itemPaddingPx * 2 * toolCount - lottiePaddingPx * 2) / 5f).toInt()
        for (i in 0 until toolCount) {
            val toolBinding = ItemGuideFeaturesItemBinding.inflate(layoutInflater)
            val toolView = toolBinding.root
            toolView.id = View.generateViewId()
            val params = LinearLayout.LayoutParams(itemWidthPx, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Only the outer edges of the first and last tiles get the extra Lottie padding.
            params.marginStart = if (i == 0) itemPaddingPx + lottiePaddingPx else itemPaddingPx
            params.marginEnd = if (i == toolCount - 1) itemPaddingPx + lottiePaddingPx else itemPaddingPx
            binding.llGuideStep2Tools.addView(toolView, params)
            toolBinding.ivFeatureIcon.setImageResource(tools[i].icon)
            toolBinding.tvFeatureName.text = tools[i].name
            // Each listener captures its own index and the list that was actually used, including
            // the fallback.
            toolView.setOnClickListener { v ->
                onFeatureToolClick(tools, i, v)
            }
        }
        // Picks child size/2: index 2 for both 5 and 4 tools. Posting waits until the row has laid
        // out its children.
        val midPointTool = if (tools.isNotEmpty()) binding.llGuideStep2Tools.getChildAt(tools.size / 2) else null
        midPointTool?.post { centerLottieOnTool(midPointTool) }
    }

    private fun onFeatureToolClick(tools: List<ToolsItem>, i: Int, v: View) {
        if (FastClickUtils.isFastClick()) return
        AnalyticsHub.reportNewUserPopup("click", "feature_${tools[i].event}")
        JumpHelper.jump(requireContext() as FragmentActivity, tools[i].scheme)
        // Leaving through a tool counts as navigation, so the listener gets false.
        dismissedByUser = false
        dismiss()
    }

    private fun centerLottieOnTool(midPointTool: View?) {
        if (isDetached) return
        // Centres the tool hint on the icon, using the tile's x within the row and the icon's y
        // within the tile, minus half the hint's layout-param size.
        val icon = midPointTool!!.findViewById<ImageView>(R.id.iv_feature_icon)
        val centerX: Float = midPointTool.x + midPointTool.width / 2f
        val centerY: Float = icon.y + icon.height / 2f
        val lottieX: Float = centerX - binding.lottieGuideTool.getLayoutParams().width * 0.50f
        val lottieY: Float = centerY - binding.lottieGuideTool.getLayoutParams().height * 0.50f
        binding.lottieGuideTool.setTranslationX(lottieX)
        binding.lottieGuideTool.setTranslationY(lottieY)
    }

    private fun configureWindow() {
        // Clears the title, background and padding and sets MATCH_PARENT on both axes, so the
        // dialog covers the whole screen.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog!!.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.decorView.setPadding(0, 0, 0, 0)
        val layoutParams = window.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.setAttributes(layoutParams)
        window.setStatusBarColor(Color.TRANSPARENT)
        window.setNavigationBarColor(Color.BLACK)
    }

    private fun slideInPanel() {
        // The panel starts 400 dp below its resting place and becomes visible only once the slide
        // actually starts.
        val anim = ViewAnimations.startSlideY(binding.layoutGuidePanel, DensityUtils.dpToPxF(400f), 0f)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {}

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationStart(animation: Animation) {
                binding.layoutGuidePanel.visibility = View.VISIBLE
            }
        })
    }

    private fun onOverlayClick(v: View?) {
        // Tapping the dim overlay is a user close; taps within the 100 ms window are ignored.
        if (FastClickUtils.isFastClick(100)) return
        dismissedByUser = true
        dismiss()
    }

    private fun onGotItClick(v: View?) {
        if (FastClickUtils.isFastClick(100)) return
        AnalyticsHub.reportNewUserPopup("click", "got_it")
        // "Got it" opens the edit tool's scheme and counts as navigation.
        JumpHelper.jump(requireContext() as FragmentActivity, getToolsItem(ToolsItemType.edit).scheme)
        dismissedByUser = false
        dismiss()
    }

    private fun onGuideClick(v: View) {
        if (FastClickUtils.isFastClick(200)) return
        if (v == binding.ivGuideSwitch) {
            AnalyticsHub.reportNewUserPopup("click", "permission_switch")
        } else if (v == binding.ivGuideStep1Banner) {
            AnalyticsHub.reportNewUserPopup("click", "permission_image")
        }
        // After the first request, further clicks send the user to the app settings
        if (clickCount++ > 0) {
            openAppSettings()
            return
        }
        // Runs with clickCount already at 1, so if access is still missing, the switch hint is
        // hidden while the request is shown.
        updatePermissionState()
        // Request code 15 is not handled here; onResume picks up the result.
        AndroidPermissionUtils.requestImagesPermission(requireActivity(), 15)
    }

    private fun openAppSettings() {
        activity?.let {
            val uri: Uri = Uri.parse("package:" + it.packageName)
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
            // Opened from the host activity with request code 14.
            it.startActivityForResult(intent, 14)
        }
    }

    /**
     * Always returns true, so the drag area consumes the whole gesture.
     */
    private fun onDragTouch(v: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            dragStartPoint.set(event.rawX, event.rawY)
        } else if (event.actionMasked == MotionEvent.ACTION_UP) {
            val targetY = binding.layoutGuidePanel.translationY
            val maxY = binding.layoutGuidePanel.height.toFloat()
            // Dragged past 20% of the panel height: slide out and dismiss, otherwise snap back
            if (targetY > maxY * 0.2f) {
                animatePanelTo(targetY, maxY, true)
            } else {
                animatePanelTo(targetY, 0f, false)
            }
        } else if (event.actionMasked == MotionEvent.ACTION_MOVE) {
            val targetY = event.rawY
            // The clamp keeps the panel from moving above its resting place and limits a live drag
            // to 80% of its height (800 for 1000).
            val translationY = MathUtils.clamp(
                targetY - dragStartPoint.y,
                0f,
                binding.layoutGuidePanel.height * 0.8f
            )
            binding.layoutGuidePanel.translationY = translationY
        }
        return true
    }

    private fun animatePanelTo(startY: Float, endY: Float, dismiss: Boolean) {
        // Duration scales with the distance as a fraction of the panel height: 250 to 1000 on a
        // 1000 panel takes 300 ms, and a snap back from 150 takes 60 ms.
        val duration = (400 * (abs(startY - endY) / binding.layoutGuidePanel.height)).toLong()
        panelAnimator?.cancel()
        val animator = ValueAnimator.ofFloat(startY, endY).also { panelAnimator = it }
        animator.setDuration(duration)
        animator.addUpdateListener { animation -> onAnimationUpdate(dismiss, startY, endY, animation) }
        animator.addListener(AnimationEndListener(dismiss, this@GuideEditDialog))
        animator.start()
    }

    private fun onAnimationUpdate(
        dismiss: Boolean,
        startY: Float,
        endY: Float,
        animation: ValueAnimator
    ) {
        val translationY = animation.getAnimatedValue() as Float
        binding.layoutGuidePanel.translationY = translationY
        if (dismiss) {
            // Fades the whole root in step with progress: from 250 to 1000, at 625 the alpha is 1
            // − 375/750 = 0.5.
            val alpha = 1f - abs(translationY - startY) / abs(endY - startY)
            binding.root.alpha = alpha
        }
    }

    private fun updatePermissionState() {
        // Once access is granted, the switch and banner are disabled and the tool hint replaces
        // the switch hint.
        if (AndroidPermissionUtils.isImagesPermissionGranted(requireActivity())) {
            binding.ivGuideSwitch.isEnabled = false
            binding.ivGuideStep1Banner.isEnabled = false
            binding.ivGuideSwitch.isSelected = true
            binding.ivGuideSwitch.alpha = .5f

            binding.lottieGuideSwitch.cancelAnimation()
            binding.lottieGuideSwitch.visibility = View.GONE
            binding.lottieGuideTool.visibility = View.VISIBLE
            binding.lottieGuideTool.playAnimation()
        } else {
            binding.ivGuideSwitch.isEnabled = true
            binding.ivGuideStep1Banner.isEnabled = true
            binding.ivGuideSwitch.isSelected = false
            binding.ivGuideSwitch.alpha = 1f
            // The switch hint plays only until the permission has been requested once.
            if (clickCount <= 0) {
                binding.lottieGuideSwitch.visibility = View.VISIBLE
                binding.lottieGuideSwitch.playAnimation()
            } else {
                binding.lottieGuideSwitch.visibility = View.GONE
                binding.lottieGuideSwitch.cancelAnimation()
            }

            binding.lottieGuideTool.cancelAnimation()
            binding.lottieGuideTool.visibility = View.GONE
        }
    }

    /**
     * On end, it strips the animator's listeners, and only the slide-out case closes the dialog as
     * a user close.
     */
    private class AnimationEndListener(private val dismiss: Boolean, private val dialog: GuideEditDialog) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?) {
            (animation as? ValueAnimator)?.removeAllUpdateListeners()
            animation?.removeAllListeners()
            if (dismiss) {
                dialog.dismissedByUser = true
                dialog.dismiss()
            }
        }
    }

    companion object {
        /**
         * A stored boolean that marks the guide as due.
         */
        private const val SP_KEY_SHOWED_GUIDE = "showed_edit_guide_dialog"

        fun hasShowedFlag(): Boolean {
            // Reads false when the key has never been written.
            return MmkvStore.getInstance().getBoolean(SP_KEY_SHOWED_GUIDE, false)
        }

        fun clearShowedFlag() {
            MmkvStore.getInstance().putBoolean(SP_KEY_SHOWED_GUIDE, false)
        }

        /** The guide is due while its flag is set; showing it clears the flag. */
        fun shouldShow(): Boolean = hasShowedFlag()
    }
}
