/*
 * Shows the welcome screen that starts the install guide. On screens at least 9:16 wide it swaps
 * in a brand Lottie animation, paints a horizontal gradient on the title, and may show a guide
 * label dialog. Tapping next records analytics, stores false for the welcome-guide preference, and
 * opens the interactive guide with any pending deep link scheme. The label path keeps next
 * disabled for about 1.5 seconds.
 */
package com.caldebex.fotor

import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotor.guide.GuideLabelDialog
import com.caldebex.fotor.guide.InteractGuideActivity
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotor.utils.helper.DeepLinkHelper
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityWelcomGuideBinding
import com.tradplus.ads.AppPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WelcomeActivity : BaseActivity() {

    companion object

    /**
     * Inflated on first access by setContentView; every later access reuses that same binding.
     */
    private val mBinding by lazy { ActivityWelcomGuideBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = Color.BLACK
        setContentView(mBinding.root)

        mBinding.lottieView.setFailureListener { e ->
            Log.e("WelcomeActivity", "onCreate: ", e)
        }

        // Posted so measured sizes exist after layout. For example, 1080x1920 gives 0.5625, which
        // equals 9/16 and takes the brand branch, while 1080x2400 gives 0.45 and keeps the default
        // animation.
        mBinding.root.post {
            val ratio = mBinding.root.measuredWidth.toFloat() / mBinding.root.measuredHeight
            if (ratio >= (9f / 16f)) {
                // Stops the default animation before its source is replaced.
                mBinding.lottieView.cancelAnimation()

                // Wider screens switch to the brand animation with a fixed aspect ratio
                mBinding.lottieView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    // The "w," prefix makes ConstraintLayout derive the width from the height at a
                    // 430:375 width-to-height ratio.
                    this.dimensionRatio = "w,430:375"
                }
                mBinding.lottieView.setImageAssetsFolder("welcome_brand_lottie/images")
                mBinding.lottieView.setAnimation("welcome_brand_lottie/data.json")

                mBinding.rootView.setBackgroundResource(R.drawable.bg_welcome_brand_guide)

                mBinding.lottieView.playAnimation()
            }
        }

        mBinding.tvNext.setOnClickListener {
            startGuideFeed()
            SAHelper.getInstance().trackInstallTutorialShow(RemoteConfigManager.getInstance().installGuideFeedTestValue)
            // These calls still run after startGuideFeed, because finish() only schedules the
            // activity to close.
            AppPrefs.setWelcomeGuideShown(this, false)
            SAHelper.getInstance().trackInstallGuideClick("next_0")
        }

        // Posted so that width is non-zero; the gradient spans x=0 to the full width, and CLAMP
        // repeats the end colours beyond it.
        mBinding.tvTitle.post {
            val startColor = Color.parseColor("#ECF3FF")
            val endColor = Color.parseColor("#90BCFF")
            val shader = LinearGradient(
                0f,
                0f,
                mBinding.tvTitle.width.toFloat(),
                0f,
                startColor,
                endColor,
                Shader.TileMode.CLAMP
            );
            mBinding.tvTitle.paint.shader = shader
            // Changing the paint shader does not redraw the view by itself.
            mBinding.tvTitle.invalidate()
        }

        // Guide label
        if (RemoteConfigManager.getInstance().shouldShowGuideLabelA() || RemoteConfigManager.getInstance().shouldShowGuideLabelB()){
            showGuideLabel()
        }
    }

    private fun showGuideLabel() {
        // Blocks next so the user cannot leave before the dialog appears.
        mBinding.tvNext.isEnabled = false
        lifecycleScope.launch(Dispatchers.Main) {
            delay(500L)
            val dialog = GuideLabelDialog()
            dialog.showSafely(this@WelcomeActivity.supportFragmentManager, null)

            // Runs 1000 ms after the dialog is shown, about 1.5 s in total; lifecycleScope cancels
            // it if the activity is destroyed first.
            launch {
                delay(1000L)
                mBinding.tvNext.isEnabled = true
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.lottieView.cancelAnimation()
    }

    private fun startGuideFeed() {
        LogUtils.d("WelcomeActivity", "startGuideFeedB() called ${DeepLinkHelper.getInstance().pendingScheme}")
        // A null pending scheme is passed on as null.
        InteractGuideActivity.start(this, DeepLinkHelper.getInstance().pendingScheme?.toString())
        finish()
    }
}
