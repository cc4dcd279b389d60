/*
 * A full-screen dialog that cannot be cancelled and asks the user to pick one of six interest
 * labels, shown in a two-column grid, or to skip. Once the view exists, the grid is built and the
 * panel slides up. A coroutine stored in job reveals the skip text after three seconds unless
 * remote config turns skipping off. Releasing a touch on a label cancels that job, disables every
 * control, stores the label id, shows a loading view and, 1.5 s later, starts the next guide
 * screen and finishes the host activity. Skip stores 0 and always opens the interact guide.
 */
package com.caldebex.fotor.guide

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.widget.GridLayout
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.VibrateUtils
import com.caldebex.fotor.App
import com.caldebex.fotor.utils.helper.DeepLinkHelper
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.DialogGuideLableBinding
import com.caldebex.photoeffectstudio.databinding.ItemGuideLabelBinding
import com.tradplus.ads.AppPrefs
import com.tradplus.ads.HomeBannerGuide
import com.tradplus.ads.ViewAnimations
import com.tradplus.ads.DensityUtils
import com.tradplus.ads.MmkvStore
import com.tradplus.ads.AnalyticsHub
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class GuideLabelDialog : DialogFragment() {

    /**
     * Inflated lazily on first use, in onCreateView, so the root returned there and every later
     * view lookup share one binding.
     */
    private val binding by lazy { DialogGuideLableBinding.inflate(layoutInflater) }

    /**
     * Holds the skip-reveal coroutine so a label release can cancel it; it stays null when remote
     * config turns skipping off.
     */
    private var job: Job? = null

    /**
     * id is the value stored on selection and the one navigateFromLabel checks; event is the
     * analytics value sent when the label is clicked.
     */
    data class Label(val id: Int, val iconId: Int, val nameId: Int, val bgColor: Int, val event: String)

    /**
     * Any Exception from show is swallowed and this instance is returned either way, so callers
     * can chain on it without knowing whether the dialog appeared.
     */
    fun showSafely(fragmentManager: FragmentManager, tag: String?): GuideLabelDialog {
        try {
            show(fragmentManager, tag)
        } catch (e: Exception) {
        }
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Must run before the view is returned, because requestWindowFeature only works before the
        // dialog's content is set.
        setupWindow()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps do nothing, so the only exits are a label or skip.
        isCancelable = false
        showPanel()
        scheduleSkipVisibility()
        AnalyticsHub.reportUserScenariosPopup("show", "none")
    }

    private fun setupWindow() {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val window: Window = dialog!!.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.decorView.setPadding(0, 0, 0, 0)

        val lp = window.attributes
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        lp.width = -1
        lp.height = -1
        window.attributes = lp

        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.WHITE
    }

    private fun scheduleSkipVisibility() {
        // With skipping turned off, no job is started and the skip view keeps the visibility the
        // layout gives it.
        if(RemoteConfigManager.getInstance().isSkipDisabled){
            return
        }
        // INVISIBLE rather than GONE keeps the view's space, so the layout does not shift when it
        // appears.
        binding.tvLabelSkip.visibility = View.INVISIBLE
        job = lifecycleScope.launch {
            delay(1000L * 3)
            // The text is shown only if the coroutine is still active after three seconds; a label
            // release cancels job first, so skip stays hidden once a choice is made.
            binding.tvLabelSkip.visibility = if (isActive) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * add grid labels, every label item inflate from file [ItemGuideLabelBinding.inflate]
     */
    private fun addLabelItems() {
        val labelItems = ArrayList<Label>().apply {
            add(
                Label(
                    1, R.drawable.ic_guide_label_ai,
                    R.string.guide_label_item_ai, Color.parseColor("#F6EEE1"),
                    HomeBannerGuide.getBannerCategory(1)
                )
            )
            add(
                Label(
                    2, R.drawable.ic_guide_label_poster,
                    R.string.guide_label_item_poster, Color.parseColor("#F6EAFF"),
                    HomeBannerGuide.getBannerCategory(2)
                )
            )
            add(
                Label(
                    3, R.drawable.ic_guide_label_camera,
                    R.string.guide_label_item_camera, Color.parseColor("#E3F2FF"),
                    HomeBannerGuide.getBannerCategory(3)
                )
            )
            add(
                Label(
                    4, R.drawable.ic_guide_label_pic,
                    R.string.guide_label_item_pic, Color.parseColor("#D5F6D9"),
                    HomeBannerGuide.getBannerCategory(4)
                )
            )
            add(
                Label(
                    5, R.drawable.ic_guide_label_inspiration,
                    R.string.guide_label_item_inspiration, Color.parseColor("#FFE7F6"),
                    HomeBannerGuide.getBannerCategory(5)
                )
            )
            add(
                Label(
                    6, R.drawable.ic_guide_label_nothing,
                    R.string.guide_label_item_other, Color.parseColor("#F6EEE1"),
                    HomeBannerGuide.getBannerCategory(6)
                )
            )
        }

        labelItems.forEachIndexed { index, it ->
            val itemBinding = ItemGuideLabelBinding.inflate(layoutInflater, binding.layoutLabels, false)
            itemBinding.apply {
                root.setBackgroundColor(it.bgColor)
                ivLabelItemIcon.setImageResource(it.iconId)
                ivLabelItemName.setText(it.nameId)
            }

            // Row is index / 2 and column is index % 2, so index 4 goes to row 2, column 0; six
            // labels fill 3 rows by 2 columns, and weight 1 shares space evenly.
            val rowSpec = GridLayout.spec(index / 2, 1F)
            val columnSpec = GridLayout.spec(index % 2, 1F)
            // This cast works because the item is inflated with layoutLabels as its parent, which
            // yields GridLayout.LayoutParams even though it is not attached yet.
            itemBinding.root.layoutParams = (itemBinding.root.layoutParams as GridLayout.LayoutParams).apply {
                this.rowSpec = rowSpec
                this.columnSpec = columnSpec
            }
            binding.layoutLabels.addView(itemBinding.root)
            // The listener returns true for every event and so consumes the whole gesture; once
            // disableLabels runs, a disabled view no longer passes touches to it.
            itemBinding.root.setOnTouchListener { v, event ->
                onLabelTouch(it, v, event)
            }
        }
    }

    private fun onLabelTouch(labelItem: Label, v: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // On press the item shrinks to 0.88 over 100 ms; the end callback sets scaleX/Y to
            // that size so it stays pressed, but only while the dialog is visible.
            val animScaleTo = ViewAnimations.startScale(v, 1f, 0.88f, 100)
            animScaleTo.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    v.post {
                        if (isVisible) {
                            v.scaleX = 0.88f
                            v.scaleY = 0.88f
                        }
                    }
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

            })
        } else if (event.actionMasked == MotionEvent.ACTION_UP) {
            // Cancelled before disabling, so skip cannot appear over the loading view.
            job?.cancel()
            disableLabels()
            ViewAnimations.startScale(v, 0.88f, 1f, 200L)
            VibrateUtils.vibrate(100L)
            lifecycleScope.launch {
                // Waits out the 200 ms scale-back so the release animation finishes before the
                // grid is hidden.
                delay(200L)
                onLabelSelected(labelItem)
            }
        }
        return true
    }

    /**
     * before navigate to next page, show loading
     */
    private fun onLabelSelected(labelItem: Label) {
        // Stores 1 to 6 here; onSkipClick stores 0 under the same key.
        MmkvStore.getInstance().putInt("guide_label_selected", labelItem.id)
        RemoteConfigManager.getInstance().refreshConfig()
        AnalyticsHub.reportUserScenariosPopup("click", labelItem.event)
        AppPrefs.setWelcomeGuideShown(App.instance, false)

        binding.tvLabelSkip.visibility = View.INVISIBLE
        // The loading layout is shown on a transparent background in place of the hidden grid.
        binding.layoutLabelLoading.root.setBackgroundColor(Color.TRANSPARENT)
        binding.layoutLabels.visibility = View.INVISIBLE
        binding.layoutLabelLoading.root.visibility = View.VISIBLE
        binding.tvLabelLoadingTip.visibility = View.VISIBLE
        lifecycleScope.launch {
            // lifecycleScope cancels this delay if the fragment is destroyed first, and then no
            // navigation happens.
            delay(1500)
            navigateFromLabel(labelItem)
        }
    }

    /**
     * add the label items and slide the label panel in
     */
    private fun showPanel() {
        addLabelItems()

        binding.tvLabelSkip.setOnClickListener { view -> onSkipClick(view) }

        // The panel starts 400 dp below its place and slides to 0.
        val transAnim = ViewAnimations.startSlideY(
            binding.layoutLabelPanel, DensityUtils.dpToPxF(400f), 0f
        )
        transAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {
                // Made visible only when the slide starts, so the panel never shows briefly at its
                // final position.
                binding.layoutLabelPanel.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(p0: Animation?) {
            }

            override fun onAnimationRepeat(p0: Animation?) {
            }

        })
    }

    private fun onSkipClick(view: View) {
        // Repeated fast taps are dropped so the guide is not started twice.
        if (FastClickUtils.isFastClick()) {
            return
        }

        AnalyticsHub.reportUserScenariosPopup("click", "skip")
        AppPrefs.setWelcomeGuideShown(App.instance, false)
        MmkvStore.getInstance().putInt("guide_label_selected", 0)


        val schemeUri = DeepLinkHelper.getInstance().pendingScheme
        // Assumes the host is a FragmentActivity; the pending deep-link scheme is passed as a
        // string, or null when there is none.
        InteractGuideActivity.start(
            context as FragmentActivity,
            schemeUri?.toString()
        )
        (context as FragmentActivity).finish()
    }

    private fun navigateFromLabel(labelItem: Label) {
        // If the fragment has been detached by the end of the 1.5 s wait, nothing is started or
        // finished.
        activity?.let {
            // Only label 3 can go to the interact guide, and only when remote config enables it;
            // every other case opens GuideLabelsActivity.
            if (labelItem.id == 3) {
                /**
                 * jump to the interact guide page if it is enabled in remote config
                 */
                if (RemoteConfigManager.getInstance().isInteractGuideEnabled) {
                    val schemeUri = DeepLinkHelper.getInstance().pendingScheme
                    InteractGuideActivity.start(
                        context as FragmentActivity,
                        schemeUri?.toString()
                    )
                } else {
                    GuideLabelsActivity.start(requireActivity())
                }
            } else {
                GuideLabelsActivity.start(requireActivity())
            }
            // Runs after either start, so the host activity does not stay behind the new screen.
            requireActivity().finish()
        }
    }

    private fun disableLabels() {
        binding.apply {
            tvLabelSkip.isEnabled = false
            // Disabling each grid child stops its touch listener, which blocks a second selection
            // during the loading delay.
            layoutLabels.children.forEach {
                it.isEnabled = false
            }
        }
    }
}
