/*
 * Helpers for feed and home screens that feed before/after image URLs into a comparison view,
 * inflate tag chips, and configure a collapsible text view with a clickable more indicator. They
 * also drive a floating corner ad. showFloatAd loads the ad cover as either a Lottie animation or
 * a still image and logs a show event. It reveals the ad container only once that load succeeds.
 * updateBottomRightAdState slides and dims the same container aside or back using one shared
 * AnimatorSet, and its Boolean result is the showing state to pass in on the next call.
 * closeEditAd hands a dismissed ad to the ad manager.
 */
package com.caldebex.fotor.aigc.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.caldebex.fotor.aigc.view.ListMoreTextView
import com.caldebex.fotor.aigc.view.MyClickSpan
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.ad.FotorAdManager
import com.caldebex.fotorsdk.ad.bean.FullAdResp
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.entity.MainRecommendData
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.widget.DiffEffectView2
import com.caldebex.fotorsdk.widget.ShowComparisonView
import com.caldebex.photoeffectstudio.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.RequestOptions
class UIUtils {
    companion object {
        fun loadDiscoverComparison(work_id: String, comparisonImageView: ShowComparisonView,
                                   data: WorksItem,
                                   loadListener: DiffEffectView2.OnEffectLoadListener? = null,
                                   playListener: DiffEffectView2.OnEffectPlayListener? = null) {
            // Each URL is read in its own try, so a work with only one image still passes its
            // effect URL. A failed read leaves that URL as the empty string, and null images give
            // null.
            var effectUrl: String? = ""
            var originUrl: String? = ""
            try {
                effectUrl = data.images?.get(0)?.image_url
            } catch (e: Exception) {
            }

            try {
                originUrl = data.images?.get(1)?.image_url
            } catch (e: Exception) {
            }

            // Both listeners are registered before loadEffect starts, so they are in place for the
            // load it triggers.
            comparisonImageView.setOnEffectLoadListener(loadListener)
            comparisonImageView.setOnEffectPlayListener(playListener)
            // The argument order is id, original, effect, which is the same order
            // loadHomeComparison uses.
            comparisonImageView.loadEffect(work_id, originUrl, effectUrl)
        }

        /**
         * These colors are parsed once, when the companion object initializes. The last entry
         * carries its own alpha byte in #AARRGGBB form.
         */
        val postTagColor = arrayListOf(
            Color.parseColor("#FFFA7D78"),
            Color.parseColor("#ffffd712"),
            Color.parseColor("#ffBFBFBF"),
            Color.parseColor("#FF59DFC2"),
            Color.parseColor("#CCBAFE67")
        )


        fun newTAGView(activity: Activity, content: String): View {
            // The view is inflated with no parent, so it is returned detached and the caller must
            // add it to a container.
            val inflate = LayoutInflater.from(activity).inflate(R.layout.item_ai_creative_tag, null, false)
            inflate.findViewById<TextView>(R.id.tag_title).apply {
                setText(content)
            }
            return inflate
        }

        fun setTextLineSMore(
            textView: ListMoreTextView,
            content: String,
            expandClick: () -> Unit,
            maxLines: Int = 3,
            moreText: String = textView.context.getString(R.string.ai_text_prompt_more),
            spanText: SpannableString? = null,
            moreCanClick: Boolean = true,
            alwaysShowMore: Boolean = true
        ) {
            textView.apply {
                setText(content)
                // A non-empty spanText replaces the plain content set just before it.
                if (spanText != null && spanText.isNotEmpty()) {
                    setText(spanText)
                }
                setMaxLine(maxLines)
                setMoreText("...")
                // Resource id 0 is passed when alwaysShowMore is false.
                setMoreTextIcon(if (alwaysShowMore) R.drawable.text_see_more else 0)
                setMoreTextColor(Color.parseColor("#83888F"))
                setMoreCanClick(moreCanClick)
                setOnAllSpanClickListener(object : MyClickSpan.OnAllSpanClickListener {
                    override fun onClick(v: View?) {
                        expandClick.invoke()
                    }
                })
                // LinkMovementMethod is what lets the TextView dispatch taps to clickable spans,
                // so the more indicator's listener can fire.
                movementMethod = LinkMovementMethod.getInstance()
            }


        }

        fun showFloatAd(
            fmAdview: View,
            bottommRightlottie: LottieAnimationView,
            bottommRightImage: ImageView,
            advertisement: FullAdResp.AdvertisementsEntity?,
            entranceCode: String?,
            position: String = "",
        ) {
            val activity =
                if (bottommRightImage.context is FragmentActivity) bottommRightImage.context as FragmentActivity else null
            // Returns early for a destroyed or finishing FragmentActivity, since Glide refuses to
            // start a load for a destroyed activity. Any other context type skips this check.
            if (activity != null && (activity.isDestroyed || activity.isFinishing)) {
                return
            }

            // With no cover, the container stays hidden. Otherwise it is hidden first and made
            // visible only by the Lottie composition listener or Glide's onResourceReady, so a
            // failed load leaves it hidden.
            if (!StringUtils.isEmpty(advertisement?.cover)) {
                fmAdview.visibility = View.GONE
                // Lottie is used only when the ad is flagged as Lottie and its cover URL ends in
                // zip. Otherwise the cover goes through Glide as an image.
                val isLottieFormat =
                    advertisement != null && advertisement.isLottieType && advertisement.cover != null && advertisement.cover!!.endsWith(
                        "zip"
                    )
                bottommRightlottie.visibility = if (isLottieFormat) View.VISIBLE else View.GONE
                bottommRightImage.visibility = if (isLottieFormat) View.GONE else View.VISIBLE
                if (isLottieFormat) {
                    val url = advertisement?.cover
                    bottommRightlottie.setFailureListener {
                        LogUtils.e("lottie 加载 url 失败")
                        it.printStackTrace()
                    }
                    bottommRightlottie.addLottieOnCompositionLoadedListener {
                        fmAdview.visibility = View.VISIBLE
                    }
                    bottommRightlottie.setAnimationFromUrl(url)
                    // A value of -1 repeats the animation indefinitely.
                    bottommRightlottie.repeatCount = -1
                    bottommRightlottie.playAnimation()
                } else {
                    Glide
                        .with(bottommRightImage)
                        .load(advertisement?.cover)
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                        .addListener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Returning false lets Glide carry on with its usual failure
                                // handling.
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                fmAdview.visibility = View.VISIBLE
                                // Returning false lets Glide still place the drawable into the
                                // ImageView.
                                return false
                            }
                        })
                        .into(bottommRightImage)
                }
                // The show event is tracked as soon as loading starts, not when the cover appears.
                if (advertisement != null) {
                    SAHelper.getInstance()
                        .trackAdEvent(
                            "show",
                            position, advertisement.id.toString()
                        )
                }
            } else {
                fmAdview.visibility = View.GONE
            }
        }

        /**
         * Slides the floating ad aside or back depending on [canShow] and [showing],
         * and returns the updated state.
         */
        fun updateBottomRightAdState(
            fmAdview: View,
            canShow: Boolean,
            showing: Boolean,
            bottomRightAdAnnimSet: AnimatorSet,
            bannerShow: Boolean = false
        ): Boolean {
            val lis = arrayListOf<Animator>()
            // Slide-aside path: any running animation is cancelled, then the container moves right
            // by dp(10) + dp(36) (46 dp) and fades to half opacity. With a banner it also lifts by
            // 52 dp. The result becomes true.
            return if (canShow && !showing) {
                bottomRightAdAnnimSet.cancel()
                if (bannerShow) {
                    val offsetY = -dp(52)
                    val animatorY: ObjectAnimator =
                        ObjectAnimator.ofFloat(fmAdview, View.TRANSLATION_Y, 0f, offsetY.toFloat())
                    lis.add(animatorY)
                }
                val offsetX = dp(10) + dp(36)
                val animatorX: ObjectAnimator =
                    ObjectAnimator.ofFloat(fmAdview, View.TRANSLATION_X, 0f, offsetX.toFloat())

                val animatorFullAd: ObjectAnimator =
                    ObjectAnimator.ofFloat(fmAdview, View.ALPHA, 1f, 0.5f)

                lis.add(animatorX)
                lis.add(animatorFullAd)
                bottomRightAdAnnimSet.playTogether(lis)
                bottomRightAdAnnimSet.start()
                true
            } else if (!canShow) {
                bottomRightAdAnnimSet.cancel()
                if (bannerShow) {
                    val animatorY: ObjectAnimator =
                        ObjectAnimator.ofFloat(fmAdview, View.TRANSLATION_Y, fmAdview.getTranslationY(), 0f)
                    lis.add(animatorY)
                }
                val animatorX: ObjectAnimator =
                    ObjectAnimator.ofFloat(fmAdview, View.TRANSLATION_X, fmAdview.getTranslationX(), 0f)
                val animatorFullAd: ObjectAnimator = ObjectAnimator.ofFloat(fmAdview, View.ALPHA, 0.5f, 1f)
                lis.add(animatorX)
                lis.add(animatorFullAd)
                bottomRightAdAnnimSet.playTogether(lis)
                bottomRightAdAnnimSet.start()
                false
            } else {
                // When the ad is already aside and still allowed, nothing animates and the state
                // is unchanged.
                showing
            }
        }

        fun closeEditAd(advertisement: FullAdResp.AdvertisementsEntity?, entranceCode: String?) {
            if (advertisement != null) {
                // Does nothing for a null ad. Otherwise the ad manager records the ad as read for
                // the entrance code.
                FotorAdManager.getInstance().markAdRead(advertisement, entranceCode, false)
            }
        }

        fun loadHomeComparison(work_id: String, comparisonImageView: ShowComparisonView,
                               data: MainRecommendData,
                               loadListener: DiffEffectView2.OnEffectLoadListener? = null,
                               playListener: DiffEffectView2.OnEffectPlayListener? = null) {
            comparisonImageView.setOnEffectLoadListener(loadListener)
            comparisonImageView.setOnEffectPlayListener(playListener)
            comparisonImageView.loadEffect(work_id, data.completeCompareCover, data.completeCover)
        }
    }
}
