/*
 * Shows a full-screen guide with a looping Lottie animation and leaves it through either the start
 * button or the toolbar back button. Opening the screen records that the home guide has been seen.
 * The animation pauses and resumes with the activity's lifecycle.
 */
package com.caldebex.fotor.aigc.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.photoeffectstudio.databinding.ActivityAigcGuideBinding
import com.jaeger.library.StatusBarUtil

class AigcGuideActivity : BaseMVVMActivity<BaseViewModel>() {

    lateinit var mBinding: ActivityAigcGuideBinding

    override fun createViewModel(): BaseViewModel? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityAigcGuideBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        initView()
        StatusBarUtil.setColor(this, Color.parseColor("#141414"))
    }

    private fun initView() {
        // Writes false on every open, so once this screen has been shown, anything reading this
        // key sees the guide as already viewed.
        SPUtils.getInstance().put("show_aigc_home_guide", false)
        mBinding.lottieView.setFailureListener {
            LogUtils.d("setFailureListener() called $it")
        }

        mBinding.start.setOnClickListener {
            onBackPressed()
        }

        mBinding.toolBar.backBtn.setOnClickListener {
            onBackPressed()
        }
        mBinding.toolBar.titleView.text = "引导页面"

        val lottieView = mBinding.lottieView
        // The image folder is set before the animation JSON so the images the animation references
        // resolve from the matching folder.
        lottieView.setImageAssetsFolder("anims/experience/ai_art_effects/" + "images")
        lottieView.setAnimation("anims/experience/ai_art_effects/" + "data.json")
        // INFINITE loops the animation until the activity pauses it.
        lottieView.repeatCount = LottieDrawable.INFINITE
        lottieView.playAnimation()

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Paired with resumeAnimation in onResume so the looping animation does not run while the
        // screen is hidden.
        mBinding.lottieView.pauseAnimation()
    }

    override fun onResume() {
        super.onResume()
        mBinding.lottieView.resumeAnimation()
    }

    companion object {
        /**
         * Starts the activity from any Context without adding intent flags.
         */
        fun launch(context: Context) {
            val intent = Intent(context, AigcGuideActivity::class.java)
            context.startActivity(intent)
        }
    }

}
