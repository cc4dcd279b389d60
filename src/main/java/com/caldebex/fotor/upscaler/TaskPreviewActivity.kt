/*
 * Shows a full-screen preview of an upscaled result that the user can press and hold to compare
 * against the source image. start passes the two URIs and the pixel size through the intent, while
 * the already-rendered drawable goes through a companion soft reference and is shown at once as
 * the shared-element target. onCreate reads the extras and initView sizes the frame to fit the
 * screen, then loads both images off the main thread with Glide. The touch listener swaps between
 * the two images using a delayed job, and onBackPressed sets isExiting so late loads no longer
 * touch the views.
 */
package com.caldebex.fotor.upscaler

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.caldebex.fotor.BaseActivity
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.photoeffectstudio.databinding.ActivityTaskPreviewBinding
import java.lang.ref.SoftReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TaskPreviewActivity : BaseActivity() {

    companion object {

        /**
         * Carries the caller's drawable from start to initView outside the intent; being soft, it
         * may be cleared under memory pressure, and then the preview stays blank until the effect
         * image loads.
         */
        private var showBitmapRef: SoftReference<Drawable>? = null

        fun start(
            context: FragmentActivity,
            originalUri: String,
            effectiveUri: String,
            imageWidth: Int,
            imageHeight: Int,
            view: View?,
            showBitmap: Drawable?
        ) {
            val intent = Intent(context, TaskPreviewActivity::class.java).apply {
                putExtra("originalUri", originalUri)
                putExtra("effectiveUri", effectiveUri)
                putExtra("imageWidth", imageWidth)
                putExtra("imageHeight", imageHeight)
            }
            val bundle = if (view != null) {
                // The same name is set on clPreviewImage in initView so the transition can match
                // the two views.
                ViewCompat.setTransitionName(view, "shared_view")
                ActivityOptionsCompat
                    .makeSceneTransitionAnimation(context, view, "shared_view")
                    .toBundle()
            } else {
                null
            }
            showBitmapRef = SoftReference(showBitmap)

            context.startActivity(intent, bundle)
        }
    }

    private val binding: ActivityTaskPreviewBinding by lazy {
        ActivityTaskPreviewBinding.inflate(layoutInflater)
    }

    private var compareJob: Job? = null
    private var originalDrawable: Drawable? = null
    private var effectedDrawable: Drawable? = null
    private var showOriginal = false

    private var originalUri = ""
    private var effectedResultUri = ""
    private var imageWidth = 100
    private var imageHeight = 100

    private var isExiting = false

    /**
     * Always returns true so the view keeps receiving the gesture through ACTION_UP.
     */
    private val touchListener: View.OnTouchListener = View.OnTouchListener { view, event ->
        if (isFinishing) return@OnTouchListener true

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                showOriginal = false
                if (view == binding.ivPreviewCompare) {
                    view.isPressed = true
                }
                // The compare button shows the original at once; anywhere else a 200 ms hold is
                // needed, so a short tap does not flash the original.
                scheduleCompareJob(if (view == binding.ivPreviewCompare) 0L else 200L)
            }

            MotionEvent.ACTION_UP -> {
                cancelCompareJob()
                effectedDrawable?.let {
                    binding.ivPreviewImage.setImageDrawable(it)
                }
                if (view == binding.ivPreviewCompare) {
                    view.isPressed = false
                }
                // showOriginal only becomes true once the scheduled job has run, so a release
                // before that counts as a tap and closes the preview, while a release after a hold
                // just restores the effect image.
                if (!showOriginal) {
                    onBackPressed()
                }
            }
        }
        true
    }

    private val closeClickListener: View.OnClickListener = View.OnClickListener {
        // Taps within 300 ms of the previous one are ignored.
        if (FastClickUtils.isFastClick(300)) return@OnClickListener
        onBackPressed()
    }

    private fun cancelCompareJob() {
        compareJob?.cancel()
        compareJob = null
    }

    private fun scheduleCompareJob(timeout: Long) {
        // Cancelling first keeps at most one pending job, so an older timer cannot switch the
        // image after a newer press.
        cancelCompareJob()
        compareJob = lifecycleScope.launch(Dispatchers.Main) {
            delay(timeout)
            showOriginal = true
            originalDrawable?.let {
                binding.ivPreviewImage.setImageDrawable(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        originalUri = intent.getStringExtra("originalUri") ?: ""
        effectedResultUri = intent.getStringExtra("effectiveUri") ?: ""
        imageWidth = intent.getIntExtra("imageWidth", 100)
        imageHeight = intent.getIntExtra("imageHeight", 100)

        initView()
    }

    private fun initView() {
        binding.root.setOnTouchListener(touchListener)

        binding.ivPreviewCompare.setOnTouchListener(touchListener)

        binding.ivPreviewClose.setOnClickListener(closeClickListener)

        val maxWidth = ScreenUtils.getScreenWidth()
        val maxHeight = ScreenUtils.getScreenHeight() - getStatusBarHeight()
        val maxAspectRatio = maxWidth.toFloat() / maxHeight.toFloat()

        val aspectRatio = imageWidth.toFloat() / imageHeight.toFloat()
        val displayedWidth: Float
        val displayedHeight: Float
        // Fits the image inside the available area keeping its ratio: with 1080 by 2000 available
        // (ratio 0.54), a 1000 by 1000 image takes the full width at 1080 by 1080, while a 500 by
        // 2000 image (ratio 0.25) takes the full height at 500 by 2000.
        if (aspectRatio < maxAspectRatio) {
            displayedHeight = maxHeight.toFloat()
            displayedWidth = displayedHeight * aspectRatio
        } else {
            displayedWidth = maxWidth.toFloat()
            displayedHeight = displayedWidth / aspectRatio
        }

        val layoutParams = (binding.clPreviewImage.layoutParams as ViewGroup.MarginLayoutParams).apply {
            width = displayedWidth.toInt()
            height = displayedHeight.toInt()
        }
        binding.clPreviewImage.layoutParams = layoutParams

        showBitmapRef?.get()?.let {
            // The reference is cleared after the first read, so the handed-over drawable is used
            // only once.
            showBitmapRef?.clear()
            binding.ivPreviewImage.setImageDrawable(it)
        }
        // 转场动画
        ViewCompat.setTransitionName(binding.clPreviewImage, "shared_view")

        // 加载效果图
        lifecycleScope.launch(Dispatchers.IO) {
            // submit().get() blocks until decoding ends, hence the IO dispatcher; any failure
            // leaves the field null and keeps the handed-over drawable on screen.
            effectedDrawable = try {
                Glide.with(this@TaskPreviewActivity)
                    .load(effectedResultUri)
                    .override(displayedWidth.toInt(), displayedHeight.toInt())
                    .submit()
                    .get()
            } catch (e: Exception) {
                null
            }

            delay(800)

            withContext(Dispatchers.Main) {
                // isExiting stops a late load from changing the image while the exit transition
                // runs.
                if (!isExiting && effectedDrawable != null) {
                    binding.ivPreviewImage.setImageDrawable(effectedDrawable)
                }
            }
        }

        lifecycleScope.launch(Dispatchers.IO) {
            // 加载原图
            originalDrawable = try {
                Glide.with(this@TaskPreviewActivity)
                    .load(originalUri)
                    .override(displayedWidth.toInt(), displayedHeight.toInt())
                    .submit()
                    .get()
            } catch (e: Exception) {
                null
            }

            withContext(Dispatchers.Main) {
                delay(800)
                if (!isExiting) {
                    // The compare button is shown only if the original loaded, since otherwise
                    // there is nothing to compare.
                    binding.ivPreviewCompare.visibility = if (originalDrawable == null) View.GONE else View.VISIBLE
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Setting isExiting here keeps the pending loads from updating views; the transparent
        // background lets the previous screen show through during the return transition.
        isExiting = true
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        finishAfterTransition()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared companion field so the drawable is not held after the preview closes.
        showBitmapRef?.clear()
        showBitmapRef = null
    }
}
