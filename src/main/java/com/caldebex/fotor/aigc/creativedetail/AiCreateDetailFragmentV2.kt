/*
 * Customises the AI creation detail screen for several result kinds (sketch, AI changer, cartoon,
 * face swap, image tools, and text-to-video and image-to-video) by overriding hooks of
 * AiCreateDetailFragment. Each decision reads the shared aiGeneratorDetail through predicate
 * properties. That one object decides which info panel is filled, how the image area is sized,
 * which share sheet or subscribe page opens and where a regenerate request goes. updateView first
 * calls the base, then one show method fills layoutAiTextInfo, then video-specific rows overwrite
 * parts of it, so that order matters. The waiting, failed and success hooks re-anchor the info
 * panel below whichever block is currently visible.
 */
package com.caldebex.fotor.aigc.creativedetail

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.caldebex.fotor.aigc.share.ShareSheetDialog
import com.caldebex.fotor.aigc.utils.AiImgStrengthConvertUtils
import com.caldebex.fotor.aigc.utils.UIUtils
import com.caldebex.fotor.aigc.view.AiGeneratorImg2ImgActivity
import com.caldebex.fotor.aigc.view.AiGeneratorImg2VideoActivity
import com.caldebex.fotor.aigc.view.AiText2VideoGeneratorActivity
import com.caldebex.fotorsdk.api.AiCreateCountHelper
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.utils.ClipBoardUtils
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.formatTime
import com.caldebex.fotorsdk.utils.urlEncode
import com.caldebex.goart.gallery.AiGalleryPreviewActivity
import com.caldebex.photoeffectstudio.R

class AiCreateDetailFragmentV2 : AiCreateDetailFragment() {
    companion object {
        @JvmStatic
        fun newInstance(
            taskId: String?,
            channel: String,
            aiGeneratorInfo: AiGeneratorCreativeDetail? = null,
            waitTime: Long = 0,
            from: String? = ""
        ): AiCreateDetailFragment {
            val fragment = AiCreateDetailFragmentV2()
            // Stores all five parameters in the arguments bundle under fixed string keys; a null
            // taskId, detail or from is stored as a null entry, and waitTime is 0 when omitted.
            fragment.arguments = bundleOf(
                "ai_task_id_key" to taskId,
                "ai_gallery_info" to aiGeneratorInfo,
                "ai_task_wait_time" to waitTime,
                "ai_preview_from" to from,
                "ai_create_channel" to channel
            )
            return fragment
        }
    }

	/**
	 * These predicates all return false while aiGeneratorDetail is null, so they can be read
	 * before a detail has been loaded.
	 */
	private val isAISketch: Boolean
		get() = aiGeneratorDetail != null && aiGeneratorDetail!!.isAiSketch()

    private val isAiBabyGenerator: Boolean
        get() = aiGeneratorDetail != null && aiGeneratorDetail!!.isAiBabyGenerator()

    private val isAifaceSwap: Boolean
        get() = aiGeneratorDetail != null && aiGeneratorDetail!!.isAiFaceSwap()

    /**
     * Changer results are excluded even when they also report isCartoonAi, so they stay on the
     * changer-specific paths.
     */
    private val isCartoonAi: Boolean
        get() = aiGeneratorDetail != null && (aiGeneratorDetail!!.isCartoonAi() && !(aiGeneratorDetail!!.isAiChanger()))

    /**
     * True only for cartoon results whose pictureTypeInfo exists and has isCustomize set to true;
     * a missing info object or a null flag counts as false.
     */
    private val isCartoonAiWithCustomize: Boolean
        get() = isCartoonAi && aiGeneratorDetail?.pictureTypeInfo?.isCustomize == true

    private val isGoArtEffect: Boolean
        get() = aiGeneratorDetail != null && aiGeneratorDetail!!.isGoArtEffect()

    var resetLayout = false

	/**
	 * Adds the detail's none flag to the base image-to-video check; when true, the strength row
	 * stays hidden even if a positive strength is stored.
	 */
	private val isImage2VideoNoneType: Boolean
		get() = isImage2VideoGenerator() && aiGeneratorDetail?.isImage2VideoNone() == true

	/**
	 * Fills the style row. The custom-style icon shows only when isCustomStyle is true; Glide
	 * loads it with a placeholder and a fallback image. The label falls back to the
	 * undefined-style string when pictureTypeInfo or its title is missing. A random style has its
	 * title inserted into a format string; any other style shows the bare title.
	 */
	private fun setWorkStyle(detail: AiGeneratorCreativeDetail) {
		if (detail.pictureTypeInfo?.isCustomStyle == true) {
			mBinding.layoutAiTextInfo.customeStyleIcon.visibility = View.VISIBLE
			Glide.with(this)
				.load(detail.pictureTypeInfo?.imageUrl)
				.placeholder(R.drawable.placeholder_discover_bg_light)
				.error(R.drawable.icon_custome_hide_white)
				.into(mBinding.layoutAiTextInfo.customeStyleIcon)
		} else {
			mBinding.layoutAiTextInfo.customeStyleIcon.visibility = View.GONE
		}
		if (detail.pictureTypeInfo == null || detail.pictureTypeInfo?.title.isNullOrEmpty()) {
			mBinding.layoutAiTextInfo.aiCreativeType.text = getString(R.string.ai_tools_text_style_undefined)
		} else {
			if (detail.pictureTypeInfo?.isRandom == true) {
				mBinding.layoutAiTextInfo.aiCreativeType.text = String.format(getString(R.string.format_ai_detail_randow_type), detail.pictureTypeInfo?.title)
			} else {
				mBinding.layoutAiTextInfo.aiCreativeType.text = detail.pictureTypeInfo?.title.toString()
			}
		}
	}

	/**
	 * Reuses the style row to show the changer's strength: the icon and label are swapped, and
	 * userStrength is printed as stored, without the progress conversion used elsewhere. Ratio and
	 * theme rows are hidden. With a null detail, only the panel visibility changes.
	 */
	private fun showAiChangerResult() {
		mBinding.layoutAiTextInfo.root.visibility = View.VISIBLE
		mBinding.layoutInfo.visibility = View.GONE

		val detail = aiGeneratorDetail
		if (detail != null) {
			mBinding.layoutAiTextInfo.aiCreativeTime.text = activity?.let { it.formatTime(detail.createTime ?: 0L) }
			mBinding.layoutAiTextInfo.llOtherOptions.visibility = View.VISIBLE
			mBinding.layoutAiTextInfo.aiCreativeTextView.text = detail.inputText
			// The callback removes the line limit and reassigns the full text, so expanding shows
			// the whole prompt; the same pattern recurs for every prompt view in this class.
			UIUtils.setTextLineSMore(
				mBinding.layoutAiTextInfo.aiCreativeTextView, detail.inputText ?: "", {
					mBinding.layoutAiTextInfo.aiCreativeTextView.setMaxLine(Int.MAX_VALUE)
					mBinding.layoutAiTextInfo.aiCreativeTextView.text = detail.inputText
				}, 3
			)
			mBinding.layoutAiTextInfo.styleLeftIcon.setImageResource(R.drawable.ic_changer_details_strength)
			mBinding.layoutAiTextInfo.styleLeftText.text = this@AiCreateDetailFragmentV2.resources.getString(R.string.fotor_mosaic_text_strength)
			mBinding.layoutAiTextInfo.aiCreativeType.text = detail.userStrength.toString()

			mBinding.layoutAiTextInfo.llRatio.visibility = View.GONE
			mBinding.layoutAiTextInfo.llTheme.visibility = View.GONE
			mBinding.layoutAiTextInfo.aiCreativeThemeTags.visibility = View.GONE
		}
	}

	/**
	 * Panel for image-based tools. Strength and ratio start hidden. The prompt, divider and copy
	 * button appear only when createContent is non-empty.
	 */
	private fun showAiImg2ImgResult() {
		mBinding.layoutAiTextInfo.root.visibility = View.VISIBLE
		mBinding.layoutAiTextInfo.llStrength.visibility = View.GONE
		mBinding.layoutAiTextInfo.llRatio.visibility = View.GONE
		mBinding.layoutAiTextInfo.llFromFotor.visibility = View.VISIBLE
		mBinding.layoutAiTextInfo.llTheme.visibility = View.GONE
		mBinding.layoutAiTextInfo.aiCreativeThemeTags.visibility = View.GONE
		mBinding.layoutInfo.visibility = View.GONE

		val detail = aiGeneratorDetail
		if (detail != null) {
			mBinding.layoutAiTextInfo.aiCreativeTime.text = activity?.let { it.formatTime(detail.createTime ?: 0L) }

			if (TextUtils.isEmpty(detail.createContent)) {
				mBinding.layoutAiTextInfo.aiCreativeTextView.visibility = View.GONE
				mBinding.layoutAiTextInfo.vDivider.visibility = View.GONE
				mBinding.layoutAiTextInfo.layoutPromptCopy.visibility = View.GONE
			} else {
				mBinding.layoutAiTextInfo.aiCreativeTextView.visibility = View.VISIBLE
				mBinding.layoutAiTextInfo.vDivider.visibility = View.VISIBLE
				mBinding.layoutAiTextInfo.aiCreativeTextView.text = detail.createContent
				UIUtils.setTextLineSMore(
					mBinding.layoutAiTextInfo.aiCreativeTextView, detail.createContent ?: "", {
						mBinding.layoutAiTextInfo.aiCreativeTextView.setMaxLine(Int.MAX_VALUE)
						mBinding.layoutAiTextInfo.aiCreativeTextView.text = detail.createContent
					}, 3
				)
			}
			mBinding.layoutAiTextInfo.llOtherOptions.visibility = View.VISIBLE
			setWorkStyle(detail)
			// The style row is first decided by face swap alone, then hidden for the wider list of
			// image tools below.
			mBinding.layoutAiTextInfo.llAiStyle.visibility =
				if (detail.isAiFaceSwap()) View.GONE else View.VISIBLE
			if (detail.isAiFaceSwap()
				|| detail.isAiBackground()
				|| detail.isAiBabyGenerator()
				|| detail.isFaceDance()
				|| detail.isAiVideoRemove()
				|| detail.isVideoEnhancer()
				|| detail.isAiClothes()
			) {
				mBinding.layoutAiTextInfo.llAiStyle.visibility = View.GONE
			}
			// The strength row appears only for a positive userStrength; null or zero leaves it
			// hidden as set at the top. The stored value is converted to slider progress before it
			// is shown.
			detail.pictureTypeInfo?.userStrength?.takeIf { it > 0 }?.let { strength ->
				mBinding.layoutAiTextInfo.llStrength.visibility =
					if (isImage2VideoNoneType) View.GONE else View.VISIBLE
				mBinding.layoutAiTextInfo.aiCreativeStrength.text = AiImgStrengthConvertUtils.INSTANCE.strengthToProgress(strength).toString()
			}

			// Face dance shows a template name: a user template uses the templates_user string
			// with its name, otherwise the official name is shown; a null name leaves the text
			// empty.
			if (detail.isFaceDance()) {
				mBinding.layoutAiTextInfo.llTemplates.visibility = View.VISIBLE
				mBinding.layoutAiTextInfo.facemimicTemplatesTv.text =
					if (aiGeneratorDetail?.customTemplate == true) {
						getString(R.string.templates_user, aiGeneratorDetail?.customTemplateName)
					} else {
						aiGeneratorDetail?.officialTemplateName
					}
			} else {
				mBinding.layoutAiTextInfo.llTemplates.visibility = View.GONE
			}
		}
	}

	/**
	 * Sketch results use content, not createContent, as the prompt. When content is null or empty,
	 * both the text view and the copy button are hidden.
	 */
	private fun showAiSketchResult() {
		mBinding.layoutInfo.visibility = View.GONE
		val detail = aiGeneratorDetail
		if (detail != null) {
			val isEmptyContent = detail.content.isNullOrEmpty()
			mBinding.layoutAiTextInfo.root.visibility = View.VISIBLE
			mBinding.layoutAiTextInfo.layoutPromptCopy.visibility =
				if (isEmptyContent) View.GONE else View.VISIBLE
			mBinding.layoutAiTextInfo.aiCreativeTextView.text = detail.content
			UIUtils.setTextLineSMore(
				mBinding.layoutAiTextInfo.aiCreativeTextView, detail.content ?: "", {
					mBinding.layoutAiTextInfo.aiCreativeTextView.setMaxLine(Int.MAX_VALUE)
					mBinding.layoutAiTextInfo.aiCreativeTextView.text = detail.content
				}, 3
			)

			mBinding.layoutAiTextInfo.llOtherOptions.visibility = View.VISIBLE
			mBinding.layoutAiTextInfo.aiCreativeTextView.visibility =
				if (isEmptyContent) View.GONE else View.VISIBLE
			mBinding.layoutAiTextInfo.llAiStyle.visibility = View.GONE
			mBinding.layoutAiTextInfo.aiCreativeThemeTags.visibility = View.GONE
			mBinding.layoutAiTextInfo.llTheme.visibility = View.GONE
			mBinding.layoutAiTextInfo.llRatio.visibility = View.GONE
			mBinding.layoutAiTextInfo.llFromFotor.visibility = View.VISIBLE
			mBinding.layoutAiTextInfo.aiCreativeTime.text =
				activity?.let { it.formatTime(detail.createTime ?: 0L) }
		}
	}

	/**
	 * Text-to-image panel. It also shows the model row, only when operatorModelName is non-empty,
	 * and the ratio text from pictureRatioInfo.
	 */
	private fun showAiTextImgResult() {
		mBinding.layoutAiTextInfo.root.visibility = View.VISIBLE
		mBinding.layoutAiTextInfo.llStrength.visibility = View.GONE
		mBinding.layoutAiTextInfo.llRatio.visibility = View.VISIBLE
		mBinding.layoutAiTextInfo.llFromFotor.visibility = View.VISIBLE
		mBinding.layoutAiTextInfo.llTheme.visibility = View.VISIBLE
		mBinding.layoutAiTextInfo.aiCreativeTextView.visibility = View.VISIBLE
		mBinding.layoutAiTextInfo.vDivider.visibility = View.VISIBLE
		mBinding.layoutInfo.visibility = View.GONE

		val detail = aiGeneratorDetail
		if (detail != null) {
			mBinding.layoutAiTextInfo.aiCreativeTime.text = activity?.let { it.formatTime(detail.createTime ?: 0L) }
			mBinding.layoutAiTextInfo.layoutModel.visibility =
				if (!(detail.operatorModelName.isNullOrEmpty())) View.VISIBLE else View.GONE
			mBinding.layoutAiTextInfo.tvModelType.text = detail.operatorModelName
			mBinding.layoutAiTextInfo.aiCreativeTextView.text = detail.content
			UIUtils.setTextLineSMore(
				mBinding.layoutAiTextInfo.aiCreativeTextView, detail.content ?: "", {
					mBinding.layoutAiTextInfo.aiCreativeTextView.setMaxLine(Int.MAX_VALUE)
					mBinding.layoutAiTextInfo.aiCreativeTextView.text = detail.content
				}, 3
			)
			mBinding.layoutAiTextInfo.styleLeftIcon.setImageResource(R.drawable.ic_text_details_style)
			mBinding.layoutAiTextInfo.styleLeftText.text = this@AiCreateDetailFragmentV2.resources.getString(R.string.ai_tools_text_style)
			mBinding.layoutAiTextInfo.llOtherOptions.visibility = View.VISIBLE
			setWorkStyle(detail)
			mBinding.layoutAiTextInfo.aiCreativeRatio.text =
				detail.pictureRatioInfo?.ratio

			// Tags are rebuilt on every call, and removeAllViews keeps repeated updateView calls
			// from stacking duplicate views. Tags with a null title are skipped. With no tags, the
			// theme row is hidden and the none label is shown instead.
			if (detail.tagInfos.isNullOrEmpty()) {
				mBinding.layoutAiTextInfo.llTheme.visibility = View.GONE
				mBinding.layoutAiTextInfo.aiCreativeThemeNone.visibility = View.VISIBLE
				mBinding.layoutAiTextInfo.aiCreativeThemeTags.visibility = View.GONE
			} else {
				mBinding.layoutAiTextInfo.llTheme.visibility = View.VISIBLE
				mBinding.layoutAiTextInfo.aiCreativeThemeNone.visibility = View.GONE
				mBinding.layoutAiTextInfo.aiCreativeThemeTags.visibility = View.VISIBLE
				mBinding.layoutAiTextInfo.aiCreativeThemeTags.removeAllViews()
				detail.tagInfos?.forEach { tag ->
					val tagView = tag?.title?.let { UIUtils.newTAGView(requireActivity(), it) }
					if (tagView != null) mBinding.layoutAiTextInfo.aiCreativeThemeTags.addView(tagView)
				}
			}
		}
	}

    /**
     * Cartoon results always open the AI subscribe page with the fixed ai_accelerate position,
     * ignoring the position argument. The activity check skips the launch when the fragment is
     * detached.
     */
    override fun launchSubscribeActivity(position: String) {
        if (isCartoonAi) {
            activity?.let {
                FOSubscribeHelper.goAiSubscribeActivity(requireActivity(), "ai_accelerate")
            }
        } else {
            super.launchSubscribeActivity(position)
        }
    }

    /**
     * Adds cartoon results to whatever the base class already treats as image-to-image.
     */
    override fun aiImg2Img(): Boolean {
        return isCartoonAi || super.aiImg2Img()
    }

    /**
     * Branches are tested in order and the first match wins, so a sketch-to-image detail never
     * reaches the cartoon or video branches. The sketch, cartoon and video paths do nothing when
     * the fragment has no activity.
     */
    override fun launchAiGeneratorActivity() {
		if (aiGeneratorDetail?.isSketchToImgType() == true) {
			// Without an originalImageUrl, nothing is launched for sketch-to-image.
			aiGeneratorDetail?.originalImageUrl?.let { imgUrl ->
				activity?.let { activity ->
					mViewModel?.toSketchLoadingActivity(activity, imgUrl, aiGeneratorDetail?.content ?: "")
				}
			}
		} else if (isAiBackground()) {
             // AI background results are not relaunched from the detail page
         } else if (isCartoonAi) {
             activity?.let { activity ->
                 val content = if (isCartoonAiWithCustomize) null else aiGeneratorDetail?.content.urlEncode()
                 // A customized cartoon passes null content and strength 0; otherwise the encoded
                 // prompt and the converted strength are passed.
                 val strength = if (isCartoonAiWithCustomize) 0 else AiImgStrengthConvertUtils.INSTANCE.strengthToProgress(aiGeneratorDetail?.pictureTypeInfo?.userStrength)
                 // Finishes any open AiGeneratorImg2ImgActivity before launching a new one, so
                 // only one instance remains.
                 ActivityUtils.finishActivity(AiGeneratorImg2ImgActivity::class.java)
                 AiGeneratorImg2ImgActivity.launch(
                     activity,
                     "evolve",
                     null,
                     aiGeneratorDetail?.pictureTypeInfo?.apply {
						 // apply mutates the detail's own pictureTypeInfo object, copying
						 // styleGroupId onto it before it is passed; a null pictureTypeInfo is
						 // passed as null.
						 styleGroupId = aiGeneratorDetail?.styleGroupId
					 },
                     strength,
                     content,
                     aiGeneratorDetail?.originalImageUrl
                 )
             }
         } else if (isText2VideoGenerator()) {
	         activity?.let { activity ->
		         val defaultText = aiGeneratorDetail?.createContent ?: ""
		         ActivityUtils.finishActivity(AiText2VideoGeneratorActivity::class.java)
		         // Maps the model and quality to query values. HD is checked before 1080p, so a
		         // detail reporting both yields quality, and one reporting neither yields speed.
		         val modelType = if (aiGeneratorDetail?.isModelPlus() == true) {
			         "plus"
		         } else {
			         "standard"
		         }
		         val videoQualityType = if (aiGeneratorDetail?.isHDVideo() == true) {
			         "quality"
		         } else if (aiGeneratorDetail?.is1080pVideo() == true) {
			         "1080p"
		         } else {
			         "speed"
		         }
		         // The prompt is URL-encoded because it sits inside the query string; a missing
		         // style id becomes an empty style parameter.
		         JumpHelper.jump(activity, "fotor://textToVideo" +
			         "?defaultText=${defaultText.urlEncode()}" +
			         "&style=${aiGeneratorDetail?.pictureTypeInfo?.id ?: ""}" +
			         "&position=evolve" +
			         "&model=${modelType}" +
			         "&hightType=${videoQualityType}"
		         )
	         }
	     } else if (isImage2VideoGenerator()) {
	         activity?.let { activity ->
		         val defaultText = aiGeneratorDetail?.createContent ?: ""
		         // Converts the stored strength to slider progress, the same conversion the detail
		         // panel uses for display.
		         val customWeight =
			         AiImgStrengthConvertUtils.INSTANCE.strengthToProgress(aiGeneratorDetail?.pictureTypeInfo?.userStrength)
		         ActivityUtils.finishActivity(AiGeneratorImg2VideoActivity::class.java)
		         val modelType = if (aiGeneratorDetail?.isModelPlus() == true) {
			         "plus"
		         } else {
			         "standard"
		         }
		         val videoQualityType = if (aiGeneratorDetail?.isHDVideo() == true) {
			         "quality"
		         } else if (aiGeneratorDetail?.is1080pVideo() == true) {
			         "1080p"
		         } else {
			         "speed"
		         }
		         // Both the prompt and the source image URL are URL-encoded for the query string;
		         // missing values become empty strings before encoding.
		         JumpHelper.jump(activity, "fotor://imageToVideo" +
			         "?content=${defaultText.urlEncode()}" +
			         "&templateId=${aiGeneratorDetail?.pictureTypeInfo?.id ?: ""}" +
			         "&userStrength=${customWeight}" +
			         "&position=evolve" +
			         "&model=${modelType}" +
			         "&hightType=${videoQualityType}" +
			         "&uri=${(aiGeneratorDetail?.originalImageUrl ?: "").urlEncode()}"
		         )
	         }
	     } else if (aiGeneratorDetail?.isAiChanger() == true) {
			 // The prompt is encoded, while presetId and userStrength are interpolated directly,
			 // so a null value appears as the text null.
			 JumpHelper.jump(activity, "fotor://pictureTools" +
				 "?type=editor" +
				 "&subType=Aichanger" +
				 "&prompt=${aiGeneratorDetail?.inputText.urlEncode()}" +
				 "&presetId=${aiGeneratorDetail?.presetId}" +
				 "&strength=${aiGeneratorDetail?.userStrength}")
		 } else {
			 super.launchAiGeneratorActivity()
		 }
    }

    /**
     * After the base shows the failure state, anchors the panel's top below failedLayout and its
     * bottom to the parent (0 is ConstraintLayout's parent id). Reassigning layoutParams makes the
     * new constraints take effect.
     */
    override fun genFailed() {
        super.genFailed()

        val layoutParams = mBinding.layoutAiTextInfo.root.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topToBottom = mBinding.failedLayout.id
        layoutParams.bottomToBottom = 0
        mBinding.layoutAiTextInfo.root.layoutParams = layoutParams
    }

    override fun getInvalidImageDes(): String {
        return if (isCartoonAi) {
            getString(R.string.ai_img2img_image_is_invalid_content)
        } else {
            super.getInvalidImageDes()
        }
    }

    override fun getFastChannelWaitTime(): Long {
        return if (isCartoonAi) {
            AiCreateCountHelper.getInstance().getWaitingTime()
        } else {
            super.getFastChannelWaitTime()
        }
    }

	/**
	 * Same re-anchoring as genFailed, but below loadingLayout while the creation is still pending.
	 */
	override fun creativeIsWaiting() {
		super.creativeIsWaiting()

		val layoutParams = mBinding.layoutAiTextInfo.root.layoutParams as ConstraintLayout.LayoutParams
		layoutParams.topToBottom = mBinding.loadingLayout.id
		layoutParams.bottomToBottom = 0
		mBinding.layoutAiTextInfo.root.layoutParams = layoutParams
	}

   override fun creativeIsSuccess() {
       super.creativeIsSuccess()

       // AI changer results keep the placement the base class chose; all others move below the
       // image container.
       if (!isAichanger()) {
           val detailLP = mBinding.layoutAiTextInfo.root.layoutParams as ConstraintLayout.LayoutParams
           detailLP.topToBottom = mBinding.llImageContainer.id
           detailLP.bottomToBottom = 0
           mBinding.layoutAiTextInfo.root.layoutParams = detailLP
       }
   }

   /**
    * Changer bitmaps go through the base display, then layoutInfo is hidden. Any other bitmap is
    * shown fit-centred in a container whose height is set to the screen width, so the image area
    * is square, for example 1080 by 1080 on a 1080-pixel-wide screen.
    */
   override fun displayBitmap(resource: Bitmap) {
	   if (isAichanger()) {
		   super.displayBitmap(resource)
		   if (isAichanger()) {
			   mBinding.layoutInfo.visibility = View.GONE
		   }
	   } else if (isCartoonAi) {
           mBinding.layoutInfo.visibility = View.GONE
           mBinding.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
           var bitmapRatio = resource.width * 1.0f / resource.height
           bitmapRatio = bitmapRatio.coerceAtLeast(0.75f).coerceAtMost(1f)
           val lp = mBinding.llImageContainer.layoutParams as ViewGroup.MarginLayoutParams
           lp.height = ScreenUtils.getScreenWidth()
           mBinding.llImageContainer.layoutParams = lp
           mBinding.imageView.setImageBitmap(resource)
       }  else {
           mBinding.layoutInfo.visibility = View.GONE
           var bitmapRatio = resource.width * 1.0f / resource.height
           LogUtils.e("", "bitmapRatio = $bitmapRatio")
           mBinding.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
           bitmapRatio = bitmapRatio.coerceAtLeast(0.75f).coerceAtMost(1.77f)
           val lp = mBinding.llImageContainer.layoutParams as ViewGroup.MarginLayoutParams
           lp.height = ScreenUtils.getScreenWidth()
           mBinding.llImageContainer.layoutParams = lp
           mBinding.imageView.setImageBitmap(resource)
       }
   }

    /**
     * Cartoon results open the cartoon share sheet with the source URL, prompt and image size;
     * face-swap details pass the fixed halloween2023 value in place of activityType.
     */
    override fun launchShareDialog(path: String, width: Int, height: Int) {
        if (isCartoonAi) {
            ShareSheetDialog.launchCartoonAiImage(
                requireActivity(),
                getShareFrom(),
                aiGeneratorDetail?.originalImageUrl ?: "",
                path,
                aiGeneratorDetail?.content ?: "",
                aiGeneratorDetail?.isTextToImgType() ?: false,
                width,
                height,
                getAIType(aiGeneratorDetail),
                if (aiGeneratorDetail?.isAiFaceSwap() == true) {
                    "halloween2023"
                } else {
                    aiGeneratorDetail?.activityType
                }
            )
        } else {
            super.launchShareDialog(path, width, height)
        }
    }

    /**
     * Face swap always returns 0.75. Cartoon results clamp width divided by height to the range
     * 0.75 to 1: 1024 by 512 gives 2.0 and returns 1, 600 by 1000 gives 0.6 and returns 0.75, and
     * 900 by 1000 stays at 0.9.
     */
    override fun calculateRatio(
        aiGeneratorCreativeDetail: AiGeneratorCreativeDetail
    ): Float {
        if (isFaceSwapType()) {
            return 0.75f
        }
        if (isCartoonAi) {
            var ratio = aiGeneratorCreativeDetail.width * 1.0f / aiGeneratorCreativeDetail.height
            ratio = ratio.coerceAtLeast(0.75f).coerceAtMost(1f)
            return ratio
        }
        return super.calculateRatio(aiGeneratorCreativeDetail)
    }

    override fun updateView() {
        super.updateView()
        // The video model row shows for any AI video result; the quality row only for the plus
        // model.
        mBinding.layoutAiTextInfo.llAiVideoModel.visibility = if (isAiVideoGenerator()) View.VISIBLE else View.GONE
	     mBinding.layoutAiTextInfo.llAiVideoQuality.visibility = if (aiGeneratorDetail?.isModelPlus() == true) View.VISIBLE else View.GONE
         // Sketch and changer each fill the panel alone and skip the video rows and sizing steps
         // in the else block.
         if (isAISketch) {
	         showAiSketchResult()
         } else if (aiGeneratorDetail?.isAiChanger() == true) {
			 showAiChangerResult()
		 } else {
             // Details that match none of these image-tool predicates take the text-to-image
             // panel; the same list appears in showAiImg2ImgResult and the copy listener and must
             // stay in step with this one.
             if (!isAiBabyGenerator && !isCartoonAi && !isAifaceSwap && !isAiBackground() && !isFaceDance() && !isAiVideoRemove() && !isVideoEnhancer() && !isAiClothes()) {
                 showAiTextImgResult()
             } else {
                 showAiImg2ImgResult()
             }
	         // Video results override what the chosen panel set: the ratio row is hidden and the
	         // prompt switches to createContent, which is hidden entirely when empty.
	         if (isAiVideoGenerator()) {
		         mBinding.layoutAiTextInfo.llRatio.visibility = View.GONE
	         	val detail = aiGeneratorDetail
		         if (detail != null) {
			         if (TextUtils.isEmpty(detail.createContent)) {
				         mBinding.layoutAiTextInfo.aiCreativeTextView.visibility = View.GONE
				         mBinding.layoutAiTextInfo.vDivider.visibility = View.GONE
				         mBinding.layoutAiTextInfo.layoutPromptCopy.visibility = View.GONE
			         } else {
				         mBinding.layoutAiTextInfo.aiCreativeTextView.visibility = View.VISIBLE
				         mBinding.layoutAiTextInfo.vDivider.visibility = View.VISIBLE
				         mBinding.layoutAiTextInfo.aiCreativeTextView.text = detail.createContent
				         UIUtils.setTextLineSMore(
					         mBinding.layoutAiTextInfo.aiCreativeTextView, detail.createContent ?: "", {
						         mBinding.layoutAiTextInfo.aiCreativeTextView.setMaxLine(Int.MAX_VALUE)
						         mBinding.layoutAiTextInfo.aiCreativeTextView.text = detail.createContent
					         }, 3
				         )
			         }
			         if (isImage2VideoGenerator()) {
				         detail.pictureTypeInfo?.userStrength?.takeIf { it > 0 }?.let { strength ->
					         mBinding.layoutAiTextInfo.llStrength.visibility =
						         if (isImage2VideoNoneType) View.GONE else View.VISIBLE
					         mBinding.layoutAiTextInfo.aiCreativeStrength.text =
						         AiImgStrengthConvertUtils.INSTANCE.strengthToProgress(strength)
							         .toString()
				         }
				         // Image-to-video without a style title shows the original-style label,
				         // replacing the undefined-style text setWorkStyle set earlier.
				         if (detail.pictureTypeInfo == null || detail.pictureTypeInfo?.title.isNullOrEmpty()) {
					         mBinding.layoutAiTextInfo.aiCreativeType.text =
						         getString(R.string.img2video_original_style)
				         }
			         }
		         }
	         }

	         if (isImage2VideoGenerator() || isText2VideoGenerator()) {
                    val modelType = getString(
                        if (aiGeneratorDetail?.isModelPlus() == true) {
                           R.string.aigc_mode_plus
                        } else {
                           R.string.aigc_mode_standard
                        }
                    )
                    // videoQuality 1 maps to 720p and 3 to 1080p; any other value, including null,
                    // falls back to 360p.
                    val qualityType = when (aiGeneratorDetail?.videoQuality) {
                       1 -> getString(R.string.video_720p)
                       3 -> getString(R.string.video_1080p)
                        else -> getString(R.string.video_360p)
                    }
	             mBinding.layoutAiTextInfo.tvAiVideoModel.text = modelType
	             mBinding.layoutAiTextInfo.tvAiVideoQuality.text = qualityType
             }

             // The loading block and image container are both sized to the screen width; dividing
             // by 1f only turns the width into a float before toInt.
             val showHeight = ScreenUtils.getScreenWidth() / 1f
             val loadingLp = mBinding.loadingLayout.layoutParams
             loadingLp.height = showHeight.toInt()
             mBinding.loadingLayout.layoutParams = loadingLp

             val lp = mBinding.llImageContainer.layoutParams as ViewGroup.MarginLayoutParams
             lp.height = ScreenUtils.getScreenWidth()
             mBinding.llImageContainer.layoutParams = lp
         }
        // Lets a gallery preview host refresh its title once the detail view has been updated.
        if (activity is AiGalleryPreviewActivity) {
            (activity as AiGalleryPreviewActivity).apply {
                apply { refreshTitle() }
            }
        }
        // Copies the prompt the chosen layout shows (content for sketch and text-to-image,
        // createContent otherwise), or an empty string when it is null.
        mBinding.layoutAiTextInfo.ivPromptCopy.setOnClickListener {
            // Mirrors the branch choice above. Video results use createContent because their
            // prompt view was overwritten with it, even when they took the text-to-image panel.
            val usesContent = isAISketch || (aiGeneratorDetail?.isAiChanger() != true && !isAiVideoGenerator()
                    && !isAiBabyGenerator && !isCartoonAi && !isAifaceSwap && !isAiBackground() && !isFaceDance()
                    && !isAiVideoRemove() && !isVideoEnhancer() && !isAiClothes())
            ClipBoardUtils.copyTextToClipBoard(
                requireActivity(),
                (if (usesContent) aiGeneratorDetail?.content else aiGeneratorDetail?.createContent) ?: ""
            )
        }
         // The tool label comes from a gallery preview host: updateTitle is called before
         // toolbarTitle is read. Any other host shows an empty label.
         mBinding.layoutAiTextInfo.aiToolsType.text = if (requireActivity() is AiGalleryPreviewActivity) {
             (requireActivity() as AiGalleryPreviewActivity).updateTitle()
             (requireActivity() as AiGalleryPreviewActivity).toolbarTitle
         } else {
             ""
         }


    }
}
