/*
 * Shows a segmentation canvas for one source bitmap and asks AIChangerViewModel to segment it over
 * the network, showing a loading dialog meanwhile. setSourceBitmap waits for the canvas to be laid
 * out, loads the bitmap and starts the request; the request runs only when the canvas has a width
 * and no result is held yet. Results and errors come back through view model LiveData observed in
 * bindViewModel, which stores the object data, passes it to the canvas and closes the loading
 * dialog. bindViewModel should precede setSourceBitmap, as the request goes through the nullable
 * mViewModel.
 */
package com.caldebex.fotorsdk.editor.feature.aichanger

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.api.pojo.ObjectInfoItem
import com.caldebex.fotorsdk.editor.databinding.LayoutChangerSegmentDrawpannelBinding

class ChangerSegmentView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val logTag = "ChangerSegmentView"
    var mSourceBitmap:Bitmap? = null
    /**
     * Inflated without a parent and attached in init with match-parent size.
     */
    val mBinding: LayoutChangerSegmentDrawpannelBinding = LayoutChangerSegmentDrawpannelBinding.inflate(LayoutInflater.from(context))
    var mViewModel: AIChangerViewModel? = null
    var mData: ObjectInfoItem? = null
    var loading:Boolean = false
    var loadingFragment: SegmentLoadingFragment? = null

    init {
        addView(mBinding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private fun showLoadingFragment() {
        // The dialog is shown only when the view sits in a FragmentActivity; any earlier one is
        // closed first so only one stays open.
        if (context is FragmentActivity){
            val context = context as FragmentActivity
            loadingFragment?.dismissAllowingStateLoss()
            loadingFragment = SegmentLoadingFragment()
            loadingFragment?.show(context.supportFragmentManager, "loadingFragment")
        }
    }

    fun dismissLoading(){
        loading = false
        loadingFragment?.dismissAllowingStateLoss()
    }

    fun bindViewModel(viewModel: AIChangerViewModel, aiChangerFeature: AiChangerFeature) {
        // Only the first call binds; later calls leave the original observers in place.
        if(this.mViewModel == null){
            this.mViewModel = viewModel
            // Observers follow the lifecycle of aiChangerFeature; the second element of the pair
            // holds the object data given to the canvas.
            viewModel?.objectInfoLiveData?.observe(aiChangerFeature) {
                mData = it.second
                mBinding.segmentCanvasView.setPathInfo(mData)
                dismissLoading()
                LogUtils.d(logTag, "initViewModel() called segmentDataLivedata=$it")
            }
            this.mViewModel?.segmentErrorLiveData?.observe(aiChangerFeature){
                dismissLoading()
            }
        }
    }

    fun requestSegmentation(){
        // A canvas without width cannot place the bitmap yet, and existing data means segmentation
        // already finished, so neither case sends a request.
        if(mBinding.segmentCanvasView.width <= 0) return
        if(mData != null) return
        loading = true
        mViewModel?.startSegmentNetwork(mSourceBitmap)
        showLoadingFragment()
    }

    fun setSourceBitmap(bitmap: Bitmap){
        mSourceBitmap = bitmap
        val view = mBinding.segmentCanvasView
        // If the canvas has not been laid out or has a layout pending, loading waits for the next
        // layout pass.
        if(!view.isLaidOut || view.isLayoutRequested){
            view.addOnLayoutChangeListener(object :OnLayoutChangeListener{
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first so the listener runs only once per bitmap.
                    v?.removeOnLayoutChangeListener(this)
                    mBinding.segmentCanvasView.loadSourceBitmap(bitmap)
                    LogUtils.d(logTag, "setSourceBitmap() called ${mBinding.segmentCanvasView.mViewCamera.describe()}")
                    requestSegmentation()
                }

            })
        }else{
            mBinding.segmentCanvasView.loadSourceBitmap(bitmap)
            LogUtils.d(logTag, "setSourceBitmap() called ${mBinding.segmentCanvasView.mViewCamera.describe()}")
            requestSegmentation()
        }
    }
}
