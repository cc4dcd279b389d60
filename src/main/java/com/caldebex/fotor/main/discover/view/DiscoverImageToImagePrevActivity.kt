/*
 * Shows an image-to-image result full screen and lets the user hold a control to see the original
 * instead. start packs either a WorksItem or the two image URLs into the intent, and adds a
 * shared-element transition when a view is given. initView reads these back, loads both images
 * with Glide, and wires taps, touches and scale logging. Each finished load calls prepareCompare,
 * which waits for both bitmaps, reveals the compare control and rebuilds the original at the
 * effect's width and height. onCompareTouch then swaps the two bitmaps in photoView on press and
 * release.
 */
package com.caldebex.fotor.main.discover.view

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.utils.BitmapUtils
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.photoeffectstudio.databinding.ActivityImageToImagePrevBinding
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.SimpleTarget
class DiscoverImageToImagePrevActivity : BaseMVVMActivity<BaseViewModel>() {

    companion object Launcher {
        fun start(context: FragmentActivity, item: WorksItem? = null, view: View? = null, originImageUrl: String? = "", effectImageUrl: String? = "") {
            val intent = Intent(context, DiscoverImageToImagePrevActivity::class.java).apply {
                putExtra("extra_data", item)
                // The URL extras are written only when at least one URL is non-empty. initView
                // uses them if either key is present and otherwise falls back to the WorksItem.
                if (!originImageUrl.isNullOrEmpty() || !effectImageUrl.isNullOrEmpty()) {
                    putExtra("extra_origin_image_url", originImageUrl)
                    putExtra("extra_effet_image_url", effectImageUrl)
                }
                if (view != null) {
                    putExtra("anim", true)
                }
            }
            // PRE_TRANS_NAME must match the transition name that initView gives photoView when
            // anim is set.
            context.startActivity(intent, if (view != null) ActivityOptionsCompat.makeSceneTransitionAnimation(context, view, "PRE_TRANS_NAME").toBundle() else null)
        }
    }

    private var animEnabled: Boolean = false
    val binding: ActivityImageToImagePrevBinding by lazy { ActivityImageToImagePrevBinding.inflate(layoutInflater) }
    private val TAG = "DiscoverImageToImagePre"
    private var originImageUrl: String? = ""
    private var effectImageUrl: String? = ""
    private var worksItem: WorksItem? = null
    var originBitmap: Bitmap? = null
    var effectBitmap: Bitmap? = null

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onTapBack(view: View, x: Float, y: Float) {
        onBackPressed()
    }

    /**
     * Returns true so the touch stream stays with this listener and the later ACTION_UP or
     * ACTION_CANCEL arrives to restore the effect image. This code makes layoutCompare visible
     * only in prepareCompare, after both bitmaps exist.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun onCompareTouch(view: View, event: MotionEvent): Boolean {
        binding.photoView.setNeedResetScaleWhenResetBitmap(false)
        if (event.action == MotionEvent.ACTION_DOWN) {
            binding.photoView.setImageBitmap(originBitmap)
            binding.compareIcon.isSelected = true
        } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
            binding.photoView.setImageBitmap(effectBitmap)
            binding.compareIcon.isSelected = false
        }
        return true
    }

    private fun onScaleChanged(scaleFactor: Float, focusX: Float, focusY: Float) {
        android.util.Log.d(TAG, "setOnScaleChangeListener() called with: scaleFactor = $scaleFactor, focusX = $focusX, focusY = $focusY")
    }

    private fun initView() {
        animEnabled = intent.getBooleanExtra("anim", false)
        if (animEnabled) {
            binding.photoView.transitionName = "PRE_TRANS_NAME"
            // onCreate postponed the enter transition. With anim set, it is resumed here right
            // away, before either image has loaded.
            startPostponedEnterTransition()
        }
        binding.toolBar.backBtn.setOnClickListener(this::onBackClick)
        if (!intent.hasExtra("extra_origin_image_url") && !intent.hasExtra("extra_effet_image_url")) {
            // Each URL getter is wrapped on its own, so a getter that throws leaves that URL at
            // its prior value while the other URL is still read.
            worksItem = intent.getParcelableExtra<WorksItem>("extra_data")
            try {
                originImageUrl = worksItem?.getOriginImageUrl()
            } catch (e: Exception) {
            }
            try {
                effectImageUrl = worksItem?.getImageEffectUrl()
            } catch (e: Exception) {
            }
        } else {
            originImageUrl = intent.getStringExtra("extra_origin_image_url")
            effectImageUrl = intent.getStringExtra("extra_effet_image_url")
        }

        // Glide.with(this) ties both loads to this activity's lifecycle. onResourceReady runs only
        // on success, so a failed load leaves the compare control hidden.
        Glide.with(this).asBitmap().load(effectImageUrl).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                effectBitmap = resource
                binding.photoView.setImageBitmap(effectBitmap)
                prepareCompare()
            }
        })

        Glide.with(this).asBitmap().load(originImageUrl).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                originBitmap = resource
                prepareCompare()
            }
        })
        binding.photoView.setScaleLevels(1F, 2F, 3F)
        binding.photoView.setOnViewTapListener(this::onTapBack)
        binding.layoutCompare.setOnTouchListener(this::onCompareTouch)
        binding.photoView.setOnScaleChangeListener(this::onScaleChanged)
        val scale = binding.photoView.scale
    }

    private fun prepareCompare() {
        // The two loads can finish in either order, so only the callback that arrives second gets
        // past this check.
        if (originBitmap == null || effectBitmap == null) {
            return
        }
        binding.layoutCompare.visibility = View.VISIBLE
        try {
            val scale = if (effectBitmap!!.width.toFloat() / effectBitmap!!.height > originBitmap!!.width.toFloat() / originBitmap!!.height) {
                effectBitmap!!.height.toFloat() / originBitmap!!.height
            } else {
                effectBitmap!!.width.toFloat() / originBitmap!!.width
            }
            val mScale = binding.photoView.scale
            // Called with the effect's width and height. Its result replaces originBitmap, which
            // onCompareTouch shows on press. Any exception here is only printed, and the compare
            // control stays visible.
            originBitmap = BitmapUtils.resizeBitmapWithEmpty(originBitmap!!, effectBitmap!!.width, effectBitmap!!.height)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun createViewModel(): BaseViewModel? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set before initView, which reads binding views.
        // postponeEnterTransition runs first so that initView can resume it.
        setContentView(binding.root)
        window.enterTransition = android.transition.Fade()
        window.exitTransition = android.transition.Fade()
        postponeEnterTransition()
        initView()
    }
}
