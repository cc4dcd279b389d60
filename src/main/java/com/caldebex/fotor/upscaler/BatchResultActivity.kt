/*
 * Shows the outcome of a batch export: a preview of the first result, a marker when there are
 * several, navigation buttons and an optional subscribe banner. Callers open it through
 * Launcher.start, and onCreate reads the extras it writes. With no uris the screen finishes before
 * any view setup or listener registration. While open it listens to SubscriptionManager and closes
 * itself once the user is pro or discounts are cleared. Show and click analytics share one event
 * name and carry the caller's location extra.
 */
package com.caldebex.fotor.upscaler

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.caldebex.fotor.App
import com.caldebex.fotor.bgremoval.BatchBgRemovalActivity
import com.caldebex.fotorsdk.FotorBaseActivity
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityMultiUpscalerResultBinding
import kotlinx.coroutines.Dispatchers
import com.tradplus.ads.AnalyticsHub
import kotlinx.coroutines.launch

class BatchResultActivity : FotorBaseActivity() {

    /**
     * The extra keys written here must match those read in onCreate and the click handlers; scheme
     * is read only later, when edit-again is tapped.
     */
    companion object Launcher {
        fun start(
            context: Activity,
            uris: ArrayList<String>,
            allSaved: Boolean,
            scheme: String?,
            location: String?
        ) {
            val intent = Intent(context, BatchResultActivity::class.java)
            intent.putExtra("uris", uris)
            intent.putExtra("allSaved", allSaved)
            intent.putExtra("location", location)
            intent.putExtra("scheme", scheme)
            context.startActivity(intent)
        }
    }

    private val binding by lazy { ActivityMultiUpscalerResultBinding.inflate(layoutInflater) }

    private val subscribeListener = object : SubscriptionManager.StateListener {
        override fun onSubscribeStateChanged() {
            notifySubscribeChanged()
        }
    }

    /**
     * A null or empty list finishes the activity in onCreate, so initView and loadPreview run only
     * with at least one entry.
     */
    private var uris: ArrayList<String>? = null
    private var allSaved = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        uris = intent.getStringArrayListExtra("uris")
        allSaved = intent.getBooleanExtra("allSaved", false)

        val path = uris
        if (null == path || path.isEmpty()) {
            finish()
            return
        }
        initView()

        // Registered only after the empty-uris check and removed in onDestroy, so the manager
        // stops calling back into this activity once it is gone.
        SubscriptionManager.getInstance().addStateListener(subscribeListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        SubscriptionManager.getInstance().removeStateListener(subscribeListener)
    }

    private fun notifySubscribeChanged() {
        // Runs on the main dispatcher inside lifecycleScope, so the check and finish happen on the
        // UI thread and are cancelled once the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            if (SubscriptionManager.getInstance().shouldClearDiscount() ||
                SubscriptionManager.getInstance().isProUser
            ) {
                finish()
            }
        }
    }

    private fun reportResultsPageShown() {
        // These three buttons are always reported; unlock_all is added only when the banner is
        // visible, so this must run after clSubscribe's visibility is set.
        val positions = mutableListOf("home", "edit_again", "back_edit")
        if (binding.clSubscribe.visibility == View.VISIBLE) {
            positions.add("unlock_all")
        }
        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$try_export\$results_page",
            mapOf(
                "position" to intent.getStringExtra("location"),
                "click_button_positions" to positions,
                "action_type" to "show",
            )
        )
    }

    private fun initView() {
        loadPreview()

        binding.ivBack.setOnClickListener {
            // Taps that isFastClick(200) flags are dropped, so a quick double tap does not fire
            // the action twice.
            if (FastClickUtils.isFastClick(200)) {
                return@setOnClickListener
            }
            trackClick("back_edit")
            onBackPressed()
        }
        binding.ivHome.setOnClickListener {
            if (FastClickUtils.isFastClick(200)) {
                return@setOnClickListener
            }
            App.instance.E(this)
            trackClick("home")
        }
        binding.tvReedit.setOnClickListener {
            if (FastClickUtils.isFastClick(200)) {
                return@setOnClickListener
            }
            val scheme = intent.getStringExtra("scheme")
            // With a null or empty scheme the tap does nothing and is not tracked; otherwise both
            // batch screens are closed before the jump, so going back does not return to them.
            if (!scheme.isNullOrEmpty()) {
                trackClick("edit_again")
                ActivityUtils.finishActivity(BatchUpscalerActivity::class.java)
                ActivityUtils.finishActivity(BatchBgRemovalActivity::class.java)
                JumpHelper.jump(this, JumpHelper.appendNotGuide(scheme))
                finish()
            }
        }
        binding.clSubscribe.setOnClickListener {
            if (FastClickUtils.isFastClick(200)) {
                return@setOnClickListener
            }
            startActivity(FOSubscribeHelper.genIntent(this, "plus", ""))
            trackClick("unlock_all")
        }

        // The banner hides under the same shouldClearDiscount check that notifySubscribeChanged
        // uses to close this screen later.
        if (SubscriptionManager.getInstance().shouldClearDiscount()) {
            binding.clSubscribe.visibility = View.GONE
        } else {
            binding.clSubscribe.visibility = View.VISIBLE
        }

        // The show event is sent only after visibility is decided, so its button list matches what
        // the user sees.
        if (binding.clSubscribe.visibility == View.VISIBLE) {
            reportResultsPageShown()
        } else {
            reportResultsPageShown()
        }

        // The caller's allSaved flag picks the banner text; for example, true selects
        // batch_upscaler_save_subscribe2.
        if (allSaved) {
            binding.tvSubscribe.text = getString(R.string.batch_upscaler_save_subscribe2)
        } else {
            binding.tvSubscribe.text = getString(R.string.batch_upscaler_save_subscribe1)
        }

        binding.tvSubscribe.setGradientColors(
            Color.parseColor("#FC1665"),
            Color.parseColor("#7F00FC")
        )
    }

    private fun trackClick(buttonName: String) {
        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$try_export\$results_page",
            mapOf(
                "position" to intent.getStringExtra("location"),
                "click_button_positions" to listOf(buttonName),
                "action_type" to "click",
            )
        )
    }

    private fun loadPreview() {
        val path = uris
        if (null == path || path.isEmpty()) {
            return
        }
        // The multi-image marker shows only for two or more results; with three uris it is
        // visible, but only the first is loaded into the preview.
        binding.ivMultiPic.visibility = if (path.size > 1) View.VISIBLE else View.GONE
        val requestManager = Glide.with(this)
        // skipMemoryCache(true) makes Glide bypass its memory cache for this load, so the preview
        // is not served from a bitmap cached earlier for the same path.
        requestManager.load(path[0]).skipMemoryCache(true).into(binding.ivPreview)
    }
}
