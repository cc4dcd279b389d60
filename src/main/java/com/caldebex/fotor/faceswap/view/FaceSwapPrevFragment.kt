/*
 * Shows the preview image of one Style, passed in as a parcelable argument. For a custom template,
 * it reads the pixel bounds of the image at customPath and sets a ConstraintLayout dimension ratio
 * from them. Otherwise, or when the bounds can't be read, it uses a fixed 240:426 ratio. Glide
 * then loads either customPath or bigCoverImg into the view. The view model comes from the
 * activity, so all preview fragments in one activity share it.
 */
package com.caldebex.fotor.faceswap.view

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.caldebex.fotor.aigc.BaseMvvmFragment
import com.caldebex.fotor.faceswap.viewmodel.FaceSwapViewModel
import com.caldebex.fotorsdk.api.pojo.Style
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ItemFaceSwapPrevBinding

class FaceSwapPrevFragment:BaseMvvmFragment<FaceSwapViewModel>() {
    companion object{
        /**
         * The style is read back with getParcelable, so it must survive as a Parcelable in the
         * bundle.
         */
        fun newInstance(style: Style?): FaceSwapPrevFragment {
            val args = FaceSwapPrevFragment()
            args.arguments = bundleOf(
                "extra_style" to style
            )
            return args
        }
    }
    lateinit var binding: ItemFaceSwapPrevBinding
    private var style:Style? = null
    override fun createViewModel(): FaceSwapViewModel {
        // Scoped to the activity, so every fragment created with the same activity gets the same
        // instance.
        return ViewModelProvider(requireActivity()).get(FaceSwapViewModel::class.java)
    }
    private fun initView(){
        if(style?.customTemplate == true){
            val imageBounds = BitmapDecodeUtils.decodeImageBounds(context, Uri.parse(style?.customPath))
            if (imageBounds != null) {
                // The ratio of the first bound to the second is compared with 9:16. For example,
                // [1080, 1920] gives exactly 0.5625, which is not greater, so it takes the else
                // branch. [1080, 1080] gives 1.0 and takes this branch.
                if (imageBounds[0] * 1.0f / imageBounds[1] > (9 * 1.0f / 16)) {
                    (binding.image.layoutParams as ConstraintLayout.LayoutParams).apply {
                        // Width fills the parent and the height is worked out from the ratio
                        // string built from the two bounds.
                        dimensionRatio = "w," + imageBounds[1] + ":" + imageBounds[0]
                        width = ConstraintLayout.LayoutParams.MATCH_PARENT
                        height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    }.let {
                        binding.image.layoutParams = it
                    }
                }else{
                    (binding.image.layoutParams as ConstraintLayout.LayoutParams).apply {
                        // Here the height fills the parent and the width is worked out from the
                        // ratio.
                        dimensionRatio = "h," + imageBounds[1] + ":" + imageBounds[0]
                        width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                        height = ConstraintLayout.LayoutParams.MATCH_PARENT
                    }.let {
                        binding.image.layoutParams = it
                    }
                }
            }else{
                (binding.image.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Null bounds fall back to the same fixed ratio that non-custom styles use.
                    dimensionRatio = "h,240:426"
                    width = ConstraintLayout.LayoutParams.MATCH_PARENT
                    height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                }.let {
                    binding.image.layoutParams = it
                }
            }
        }else{
            (binding.image.layoutParams as ConstraintLayout.LayoutParams).apply {
                dimensionRatio = "h,240:426"
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            }.let {
                binding.image.layoutParams = it
            }
        }
        // Glide.with(this) ties the load to this fragment's lifecycle. With a null style the model
        // is null, and Glide shows the error color.
        Glide.with(this)
            .load(if(style?.customTemplate == true) style?.customPath else style?.bigCoverImg)
            .placeholder(R.color.color_1AD8D8D8)
            .error(R.color.color_1AD8D8D8)
            .into(binding.image)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ItemFaceSwapPrevBinding.inflate(inflater, container, false)
        // The style has to be read before initView, which uses it both for the layout ratio and
        // for the image source.
        style = arguments?.getParcelable("extra_style")
        initView()
        return binding.root
    }
}
