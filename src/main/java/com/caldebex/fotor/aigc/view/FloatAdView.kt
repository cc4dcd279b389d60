/*
 * Shows a floating ad image inside a FrameLayout and handles its open and close taps. Each
 * setFloatAd call shows or hides the view depending on whether a banner is given, loads the banner
 * image and re-binds both click listeners to that banner and analytics position. A tap on the
 * image can open the banner's target through SplashActivity. Both taps hide the view, tell
 * FloatAdManager the ad was read and record an analytics event.
 */
package com.caldebex.fotor.aigc.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.caldebex.fotor.SplashActivity
import com.caldebex.fotor.aigc.utils.FloatAdManager
import com.caldebex.fotor.jump.JumpType
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.goart.api.pojo.FloatAdBanner
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.AiGenerationAnalytics

class FloatAdView @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null
) : FrameLayout(context, set) {

    init {
        // With a null root, the inflated layout's own layout_ attributes are dropped, and addView
        // gives it FrameLayout's default match_parent params.
        addView(LayoutInflater.from(context).inflate(R.layout.layout_pop_ad, null))
    }


    /**
     * A null banner only hides the view. Listeners are replaced on every call, so taps always act
     * on the latest banner and position.
     */
    fun setFloatAd(floatAdBanner: FloatAdBanner?, analyticsPosition: String) {
        visibility = if (floatAdBanner != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (visibility == View.VISIBLE) {
            val floatAd = findViewById<ImageView>(R.id.iv_pop_ad)
            Glide.with(context).load(floatAdBanner?.bannerImgUrl).placeholder(R.color.color_979797)
                .error(R.color.color_979797).into(floatAd)

            floatAd.setOnClickListener {
                // Taps that FastClickUtils reports as too quick are ignored, so one burst of taps
                // opens the target and records analytics once.
                if (FastClickUtils.isFastClick()) {
                    return@setOnClickListener
                }

                try {
                    // Only actions that JumpType can parse start SplashActivity, which gets the
                    // raw target URL and a false "extra_handle_schema_home". A failed launch is
                    // caught, so hiding and bookkeeping below still run.
                    if(JumpType.parseFromAction(floatAdBanner?.bannerTargetUrl)!=null) {
                        val intent = Intent(context, SplashActivity::class.java)
                        intent.putExtra(
                            "extra_push_jump_action",
                            floatAdBanner?.bannerTargetUrl
                        )
                        intent.putExtra("extra_handle_schema_home", false)
                        context.startActivity(intent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The ad is hidden and marked read even when its action is not recognized; true
                // here versus false on close tells FloatAdManager which way it was dismissed.
                visibility = View.GONE
                floatAdBanner?.apply {
                    FloatAdManager.instance.setFloatAdRead(this, true)
                }

                AiGenerationAnalytics.trackHoverAd("click_ads", analyticsPosition)
            }
            findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                if (FastClickUtils.isFastClick()) {
                    return@setOnClickListener
                }

                visibility = View.GONE
                floatAdBanner?.apply {
                    FloatAdManager.instance.setFloatAdRead(this, false)
                }

                AiGenerationAnalytics.trackHoverAd("click_close_ads", analyticsPosition)
            }
            // Logged on every call with a non-null banner, not once per banner.
            AiGenerationAnalytics.trackHoverAd("show", analyticsPosition)
        }
    }


}
