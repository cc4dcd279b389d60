/*
 * Shows a bottom sheet for a challenge tag passed in the fragment arguments. It loads the tag's
 * image with placeholder and error drawables picked by the current theme, and fills the
 * description with the names of the creation types the tag supports. Cancel just dismisses the
 * sheet, while Join first runs the host-supplied onJoinClick callback and then dismisses. The
 * binding is created in onCreateView and used from onViewCreated onward, so that order must hold.
 */
package com.caldebex.fotor.main.discover.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.caldebex.fotor.main.discover.entity.PostTag2
import com.caldebex.fotor.main.discover.viewmodel.PostEditViewModel
import com.caldebex.photoeffectstudio.databinding.FragmentPostTagSelectDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tradplus.ads.ThemeManager
import com.bumptech.glide.request.RequestOptions
class PostPageChellengeTagSelectDialog : BottomSheetDialogFragment() {

    companion object {}

    private val viewModel: PostEditViewModel by activityViewModels()

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentPostTagSelectDialogBinding

    /**
     * Set by the host before the sheet is shown; while it stays null, Join only closes the sheet.
     */
    var onJoinClick: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPostTagSelectDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing arguments bundle or key yields null here, and the code below then carries the
        // null tag through safe calls.
        val parcelable = arguments?.getParcelable<PostTag2>("tagImageUrl")
        val tagData = if (parcelable is PostTag2) {
            parcelable
        } else null

        // Any exception while loading the image or building the description is printed and
        // swallowed, and the click listeners below are still wired.
        try {
            Glide.with(this@PostPageChellengeTagSelectDialog.requireActivity()).load(tagData?.url)
                .apply(try {
                    // If the theme lookup throws, the inner catch falls back to the non-light
                    // placeholder and error drawable.
                    if (ThemeManager.getInstance().isLightTheme(requireActivity())) {
                        RequestOptions.placeholderOf(com.caldebex.photoeffectstudio.R.drawable.placeholder_discover_bg_light)
                            .error(
                                com.caldebex.photoeffectstudio.R.drawable.placeholder_discover_bg_light
                            )
                    } else {
                        RequestOptions.placeholderOf(com.caldebex.photoeffectstudio.R.drawable.placeholder_discover_bg)
                            .error(
                                com.caldebex.photoeffectstudio.R.drawable.placeholder_discover_bg
                            )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    RequestOptions.placeholderOf(com.caldebex.photoeffectstudio.R.drawable.placeholder_discover_bg)
                        .error(
                            com.caldebex.photoeffectstudio.R.drawable.placeholder_discover_bg
                        )
                })
                .into(binding.image)
            val suportType = tagData?.creative_type
            // Each creative type maps to a localized feature name, and the names are joined by a
            // localized separator. An unknown type maps to an empty string but still takes a slot,
            // so ["text2Video", "other"] gives the text-to-video name, then the separator, then
            // nothing after it.
            var suportStr = suportType?.joinToString(getString(com.caldebex.photoeffectstudio.R.string.post_challenge_suport_str_split)) { tag ->
                when (tag) {
                    "text2Video" -> getString(com.caldebex.photoeffectstudio.R.string.fotor_feature_ai_text_to_video)
                    "img2Video" -> getString(com.caldebex.photoeffectstudio.R.string.fotor_feature_ai_image_to_video)
                    "imageToImage" -> getString(com.caldebex.photoeffectstudio.R.string.all_feature_aigc)
                    "textToImage" -> getString(com.caldebex.photoeffectstudio.R.string.ai_tools_text_image)
                    "faceMimic" -> getString(com.caldebex.photoeffectstudio.R.string.fotor_feature_ai_face_dance)
                    "userVideo" -> getString(com.caldebex.photoeffectstudio.R.string.publish_slect_ai_video)
                    else -> ""
                }
            }
            binding.desc.setText(getString(com.caldebex.photoeffectstudio.R.string.post_challenge_suport_str,suportStr))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.tvCancel.setOnClickListener {
            onCancelClicked(it)
        }
        binding.tvJoin.setOnClickListener {
            onJoinClicked(it)
        }
    }

    private fun onCancelClicked(view: View) {
        this.dismissAllowingStateLoss()
    }

    private fun onJoinClicked(view: View) {
        // The callback runs before dismissal, while the fragment is still attached.
        onJoinClick?.invoke()
        this.dismissAllowingStateLoss()
    }

}
