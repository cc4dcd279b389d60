/*
 * Shows one ReStyleItem image, passed in the "data" argument, with its style name, and opens it in
 * a full-screen preview on click or single tap. onCreateView registers with EventBus and inflates
 * the binding, then onActivityCreated reads the argument, runs initView (observers, then updateUI)
 * and afterwards initImageView, which sizes the view from the image's stored width and height.
 * Loading goes through Glide, straight into the view when sizes are known, otherwise as a Bitmap
 * kept in mOriginBitmap that sizes the view. Face-swap and generation-loading state come from a
 * view model scoped to the activity, and EventBus ReStyleItem posts refresh the same image.
 */
package com.caldebex.fotor.aigc.gallery

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.caldebex.fotor.aigc.BaseMvvmFragment
import com.caldebex.fotor.aigc.api.pojo.ReStyleItem
import com.caldebex.fotor.aigc.gallery.vm.AIAvatarDetailViewModel
import com.caldebex.fotor.aigc.imagepreview.GPreviewBuilder
import com.caldebex.fotor.aigc.imagepreview.PreViewInfo
import com.caldebex.fotor.aigc.utils.ImageUtils
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.widget.LongPressImageView
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentAiAvatarDetailBinding
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.CustomViewTarget
import com.tradplus.ads.AnalyticsHub

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class AiAvatarDetailFragment : BaseMvvmFragment<AIAvatarDetailViewModel>(), LongPressImageView.LongPressCallback {
    private val TAG = "AiAvatarDetailFragment"

    lateinit var mBinding: FragmentAiAvatarDetailBinding

    /**
     * Last bitmap delivered by the Glide bitmap target in updateUI, also used by
     * showFlipAnimation.
     */
    var mOriginBitmap: Bitmap? = null

    var mData: ReStyleItem? = null

    /**
     * True once initImageView finds positive width and height on the image; it picks the Glide
     * path in updateUI and stops setImageBitmap from resizing the view.
     */
    private var hasWidthHeight = false

    /**
     * Set by refreshReStyleItem only when this fragment is the visible current page, and cleared
     * whenever the fragment becomes invisible.
     */
    private var waitFlipAnim = false

    override fun createViewModel(): AIAvatarDetailViewModel? {
        val viewModel = try {
            // Scoped to the activity, so every fragment of that activity shares one instance and
            // its LiveData; a failure is logged and leaves the view model null.
            ViewModelProvider(requireActivity()).get(AIAvatarDetailViewModel::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        return viewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Paired with unregister in onDestroyView, so events arrive only while a view exists.
        EventBus.getDefault().register(this)
        mBinding = FragmentAiAvatarDetailBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast requires the argument to be present and a ReStyleItem.
        mData = arguments?.getSerializable("data") as ReStyleItem
        initView()
        initImageView()
    }

    override fun onDestroyView() {
        // Drops the view's bitmap before the view is torn down.
        mBinding.imageView.setImageBitmap(null)
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    private fun checkAndSetBitmap() {
        mOriginBitmap?.let {
            setImageBitmap(it)
        }
    }

    private fun goPrevImage() {
        val rect = Rect()
        // Screen position of the image, so the preview can animate from where the thumbnail sits.
        mBinding.imageView.getGlobalVisibleRect(rect)
        val preInfo = PreViewInfo(mData?.image?.showUrl)
        // Both edges move down by the status bar height, so the rect keeps its height.
        rect.top += ImageUtils.getStatusBarHeight(requireContext())
        rect.bottom += ImageUtils.getStatusBarHeight(requireContext())
        // The same showUrl serves as thumbnail and large image.
        preInfo.photoBigUrl = mData?.image?.showUrl
        preInfo.bounds = rect
        preInfo.maxScale = 3.0f
        preInfo.doubleTapScale = 2.0f
        preInfo.isDrawWaterMarker = false
        onPhotoClick(listOf(preInfo), 0)
    }

    private fun initImageView() {
        val image = mData?.image
        val width = image?.width
        val height = image?.height
        // Missing or non-positive sizes leave hasWidthHeight false, so sizing waits for the loaded
        // bitmap in setImageBitmap.
        if (image == null || width == null || height == null || width <= 0 || height <= 0) {
            return
        }
        hasWidthHeight = true
        // For example, 900x1000 gives 0.9 and a square center-cropped view, while 800x1200 gives
        // about 0.67 and a fit-center view with a 40dp bottom margin.
        val ratio = width * 1.0f / (height * 1.0f)
        if (ratio >= 0.9f) {
            mBinding.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        } else {
            mBinding.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        }
        // Height 0 with a dimensionRatio lets ConstraintLayout derive the height from the width.
        val layoutParams = mBinding.imageView.layoutParams as ConstraintLayout.LayoutParams
        if (ratio >= 0.9f) {
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            layoutParams.height = 0
            layoutParams.dimensionRatio = "1"
        } else {
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            layoutParams.height = 0
            layoutParams.dimensionRatio = "0"
            layoutParams.bottomMargin = dp(40.0f)
        }
        mBinding.imageView.layoutParams = layoutParams
    }

    private fun initView() {
        mBinding.imageView.setOnClickListener {
            goPrevImage()
        }
        // The shared view model serves every page, so only an update with this image's url is
        // applied; it marks the image as swapped with status 0 and the new task id.
        mViewModel?.faceSwapLiveData?.observe(viewLifecycleOwner) {
            if (mData?.image?.url == it.url) {
                mData?.image?.roopTaskId = it.taskId
                mData?.image?.roopTaskStatus = 0
                mData?.image?.whetherRoop = true
            }
        }
        // Pairs are (url, loading flag); a null or empty url is ignored, and the activity
        // refreshes its buttons after the loading overlay changes.
        mViewModel?.genLoadingLivedata?.observe(viewLifecycleOwner) {
            val url = it.first
            if (!url.isNullOrEmpty() && url == mData?.image?.url) {
                val isGenLoading = it.second
                mBinding.genLoadingGroup.isVisible = isGenLoading
                parentActivity?.upDateBtnStatus()
            }
        }
        // An empty click listener keeps taps from reaching the views below the loading overlay.
        mBinding.loadingFram.setOnClickListener {
            // eat touch
        }
        // initImageView has not run yet, so this first call sees hasWidthHeight false and loads
        // through the bitmap target.
        updateUI(true)
    }

    private fun needShowFlipGuide(): Boolean {
        return SPUtils.getInstance().getBoolean("ai_avatar_detail_roop_first_show_flip", true)
    }

    private fun setImageBitmap(bitmap: Bitmap) {
        // A recycled bitmap cannot be drawn, so the call is skipped.
        if (bitmap.isRecycled) {
            return
        }
        // Same 0.9 ratio rule as initImageView, taken from the bitmap when the metadata had no
        // sizes.
        if (!hasWidthHeight) {
            val ratio = bitmap.width * 1.0f / (bitmap.height * 1.0f)
            if (ratio >= 0.9f) {
                mBinding.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            } else {
                mBinding.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            }
            val layoutParams = mBinding.imageView.layoutParams as ConstraintLayout.LayoutParams
            if (ratio >= 0.9f) {
                layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                layoutParams.height = 0
                layoutParams.dimensionRatio = "1"
            } else {
                layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                layoutParams.height = 0
                layoutParams.dimensionRatio = "0"
                layoutParams.bottomMargin = dp(40.0f)
            }
            mBinding.imageView.layoutParams = layoutParams
        }
        mBinding.imageView.setImageBitmap(bitmap)
    }

    private fun showFlipAnimation() {
        // Scales X from -1 (mirrored) to 1 over one second.
        val valueAnimator = ObjectAnimator.ofFloat(mBinding.imageView, View.SCALE_X, -1f, 1f)
        valueAnimator.duration = 1000L
        valueAnimator.addUpdateListener {
            val value = (it?.animatedValue as Float)
            // While the image is still mirrored, the original bitmap is set again, so the flip
            // ends on it.
            if (value < 0) {
                mOriginBitmap?.let { bitmap ->
                    mBinding.imageView.setImageBitmap(bitmap)
                }
            }
        }
        valueAnimator.start()
    }

    fun updateUI(firstInit: Boolean = false) {
        val style = mData?.style
        // The style row is hidden when the name is null or empty.
        mBinding.layoutStyle.isVisible = !style?.name.isNullOrEmpty()
        mBinding.tvStyleName.text = style?.name
        mData?.image?.let {
            if (it.faceSwapping()) {
                // postValue delivers later on the main thread, and the observer in initView then
                // shows the loading group for this url.
                mViewModel?.genLoadingLivedata?.postValue(Pair(it.url ?: "", true))
            }
        }
        mBinding.imageView.longPressCallback = this
        if (hasWidthHeight) {
            // Sizes are already known, so Glide loads straight into the view without keeping a
            // bitmap.
            val manager = Glide.with(this).load(mData?.image?.showUrl)
            manager.placeholder(R.drawable.ic_create_gallery_placeholder_business)
                .error(R.drawable.placeholder_ai_avatar)
                .into(mBinding.imageView)
        } else {
            Glide.with(this).asBitmap()
                .load(mData?.image?.showUrl)
                .placeholder(R.drawable.ic_create_gallery_placeholder_business)
                .error(R.drawable.placeholder_ai_avatar)
                .into(object : CustomViewTarget<ImageView, Bitmap>(mBinding.imageView) {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                    }

                    override fun onResourceCleared(placeholder: Drawable?) {
                        // Glide may reuse or recycle a cleared resource, so the view must stop
                        // drawing it.
                        mBinding.imageView.setImageBitmap(null)
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Kept so that setImageBitmap can size the view from its dimensions and
                        // the flip animation can reuse it.
                        mOriginBitmap = resource
                        checkAndSetBitmap()
                    }
                })
        }
    }

    fun onPhotoClick(list: List<PreViewInfo>, position: Int) {
        GPreviewBuilder.from(this)
            .setData(list)
            .setCurrentIndex(position)
            .setType(GPreviewBuilder.IndicatorType.Dot)
            .setExifShowListener {
                // do nothing
            }
            .setSingleShowType(false)
            .setSingleFling(true)
            .start()
        // Logs a view_large_image click after the preview starts.
        addSaEvent("view_large_image")
    }

    val parentActivity: AIAvatarDetailActivity?
        get() = activity as? AIAvatarDetailActivity

    val isGenerateLoading: Boolean
        get() {
            // Reports the same visibility that the genLoadingLivedata observer sets.
            return mBinding.genLoadingGroup.isVisible
        }

    val isRoopImage: Boolean
        get() {
            // False when the data, image or flag is null.
            return mData?.image?.whetherRoop == true
        }

    /**
     * A single tap on the long-press image view opens the same preview as a click.
     */
    override fun onSingleTapConfirmed() {
        goPrevImage()
    }

    override fun longPressDown() {

    }

    override fun longPressUp() {

    }

    override fun onUserVisible() {
        super.onUserVisible()
        isUserVisible = true
        Log.d(TAG, "onUserVisible() called")
    }

    override fun onUserInVisible() {
        super.onUserInVisible()
        isUserVisible = false
        Log.d(TAG, "onUserInVisible() called")
        // A flip requested while hidden is dropped once the page is no longer visible.
        waitFlipAnim = false
    }

    fun addSaEvent(button: String) {
        val location = SAHelper.getInstance().sourceId
        // resource_id is the style id and may be null when no data is set.
        val pairs = arrayOf(
            Pair("location", location),
            Pair("button_position", button),
            Pair("type", "ai_avatars"),
            Pair("resource_id", mData?.styleId)
        )
        AnalyticsHub.dispatchEvent("fotor_mobile\$click_up\$AI_Face_project_Detailpage", mapOf(*pairs))
    }

    @Subscriber
    fun refreshReStyleItem(data: ReStyleItem?) {
        if (mData?.image?.url == data?.image?.url) {
            mData?.image?.roopUrl = data?.image?.roopUrl
            // A null status is stored as 0.
            mData?.image?.roopTaskStatus = data?.image?.roopTaskStatus ?: 0
            if (activity is AIAvatarDetailActivity) {
                // Only the current page that the user can see is marked to wait for a flip.
                val onPageFragment = (activity as? AIAvatarDetailActivity)?.getCurrentFragment() == this
                if (onPageFragment && isUserVisible) {
                    waitFlipAnim = true
                }
            }
            // Reloads the image and style row with the updated data.
            updateUI()
        }
    }
}
