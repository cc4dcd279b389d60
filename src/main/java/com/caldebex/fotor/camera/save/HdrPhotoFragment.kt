/*
 * Shows one HDR photo passed in through the fragment arguments, loading a full image and a medium
 * image with Glide once the preview view has been laid out. The full bitmap is displayed and kept.
 * The medium bitmap is only kept, and it is swapped in while a long press is held, with the full
 * one restored on release. A tap opens a zoomable gallery preview whose starting bounds are fitted
 * to where the bitmap sits inside the view.
 */
package com.caldebex.fotor.camera.save

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.caldebex.fotor.aigc.imagepreview.GPreviewBuilder
import com.caldebex.fotor.aigc.imagepreview.PreViewInfo
import com.caldebex.fotor.aigc.utils.ImageUtils
import com.caldebex.fotorsdk.api.pojo.HdrPhoto
import com.caldebex.fotorsdk.widget.LongPressImageView
import com.caldebex.photoeffectstudio.databinding.FragmentHdrPreviewBinding
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.CustomTarget
class HdrPhotoFragment : Fragment(), LongPressImageView.LongPressCallback {

    private lateinit var binding: FragmentHdrPreviewBinding
    private var photo: HdrPhoto? = null
    private var mediumBitmap: Bitmap? = null
    private var fullBitmap: Bitmap? = null

    companion object Factory {
        /**
         * The key must match the one initView reads back.
         */
        fun newInstance(hdrPhoto: HdrPhoto): HdrPhotoFragment {
            val args = Bundle()
            args.putSerializable("HDR_PHOTO", hdrPhoto)
            val hdrFragment = HdrPhotoFragment()
            hdrFragment.arguments = args
            return hdrFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHdrPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("CheckResult")
    private fun loadPreviewImages() {
        // Both requests run independently at the view's measured size, and only the full result
        // reaches the screen.
        Glide.with(this).asBitmap().load(photo?.path).into(FullImageTarget(this, binding.ivPreview.measuredWidth, binding.ivPreview.measuredHeight))
        Glide.with(this).asBitmap().load(photo?.mediumPath).into(MediumImageTarget(this, binding.ivPreview.measuredWidth, binding.ivPreview.measuredHeight))
    }


    internal class MediumImageTarget(private val fragment: HdrPhotoFragment, width: Int, height: Int) : CustomTarget<Bitmap>(width, height) {

        override fun onLoadCleared(placeholder: Drawable?) {
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // Stored for longPressDown and not displayed here.
            fragment.mediumBitmap = resource
        }
    }

    internal class FullImageTarget(private val fragment: HdrPhotoFragment, width: Int, height: Int) : CustomTarget<Bitmap>(width, height) {

        override fun onLoadCleared(placeholder: Drawable?) {
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            fragment.fullBitmap = resource
            (fragment.binding.ivPreview.setImageBitmap(resource))
        }
    }

    private fun initView() {
        photo = arguments?.getSerializable("HDR_PHOTO") as HdrPhoto?
        binding.ivPreview.longPressCallback = this
        binding.ivPreview.setOnClickListener { view ->
            openPreview(view)
        }
        // Posting delays the loads until after layout, so the targets receive the measured width
        // and height rather than the zero values from before layout.
        binding.ivPreview.post { loadPreviewImages() }
    }

    private fun openPreview(view: View) {
        val bounds = Rect()
        // Until the full bitmap has loaded, these visible bounds are used unchanged.
        binding.ivPreview.getGlobalVisibleRect(bounds)
        //根据bitmap的位置调整preview bounds的位置
        fullBitmap?.let {
            //宽图
            if (it.width * 1.0f / it.height > bounds.width() * 1.0f / bounds.height()) {
                // In the wide case the bitmap fills the width, so the vertical slack is split
                // evenly. For example, bounds of 1080x1920 and a 4000x3000 bitmap give a scale of
                // 0.27 and a height of 810, trimming 555 from the top and the bottom.
                val scale = bounds.width() * 1.0f / it.width
                val imageHeight = (it. height * scale).toInt()
                val reduceY = (bounds.height() - imageHeight) / 2
                bounds.top += reduceY
                bounds.bottom -= reduceY
            } else {
                // Otherwise the bitmap fills the height and the bounds are narrowed to its scaled
                // width. For example, a 1000x3000 bitmap in 1080x1920 scales by 0.64 to 640 wide,
                // trimming 220 from each side.
                val scale = bounds.height() * 1.0f / it.height
                val imageHeight = (it.width * scale).toInt()
                val reduceY = (bounds.width() - imageHeight) / 2
                bounds.left += reduceY
                bounds.right -= reduceY
            }
        }
        val previewInfo = PreViewInfo(photo?.path)
        // Both edges move by the status bar height, which shifts the rect down without changing
        // its height.
        bounds.top += ImageUtils.getStatusBarHeight(requireContext())
        bounds.bottom += ImageUtils.getStatusBarHeight(requireContext())
        previewInfo.setPhotoBigUrl(photo?.path)
        previewInfo.setBounds(bounds)
        previewInfo.setMaxScale(3.0f)
        previewInfo.setDoubleTapScale(2.0f)

        val prevList = mutableListOf(previewInfo)
        // The list holds a single item, so index 0 is the only valid start.
        onPhotoClick(
            prevList,
            0
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The list is force-unwrapped, so a null list throws before the preview starts.
     */
    fun onPhotoClick(imageInfoList: List<PreViewInfo>?, clickedIndex: Int) {
        GPreviewBuilder.from(this)
            .setData(imageInfoList!!)
            .setCurrentIndex(clickedIndex)
            .setType(GPreviewBuilder.IndicatorType.Dot)
            .setSingleShowType(false)
            .setSingleFling(true)
            .start()
    }

    override fun onSingleTapConfirmed() {
        // Routes a confirmed single tap to the click listener set in initView, which opens the
        // preview.
        binding.ivPreview.performClick()
    }

    override fun longPressDown() {
        // If the medium bitmap has not loaded yet, the long press leaves the current image in
        // place.
        mediumBitmap?.let {
            binding.ivPreview.setImageBitmap(mediumBitmap)
        }
    }

    override fun longPressUp() {
        // Restores the full bitmap, and if it has not loaded, this clears the image.
        binding.ivPreview.setImageBitmap(fullBitmap)
    }
}
