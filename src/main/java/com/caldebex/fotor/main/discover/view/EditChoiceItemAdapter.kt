/*
 * Binds a feed of works to rows that show a blurred backdrop, an image, a before-and-after pair or
 * a video, plus the author's nickname, a like count, the prompt text and a remix button. The
 * adapter's convert hands each item to VH.bindData, which sets text, visibility and listeners,
 * sizes the content to the screen width and then calls checkSize. checkSize waits for layout and
 * then either pins the content above the bottom bar or centres it. Touches on the content record
 * clickPosition and clickWorkItem before the shared GestureDetector reads them: a confirmed single
 * tap opens a preview for the item's type, and a double tap likes it. Like changes return through
 * the "like" payload to updateLike, which refreshes only the like views. Remix opens the work,
 * then reports the use to the API on the IO dispatcher inside the activity's lifecycleScope.
 */
package com.caldebex.fotor.main.discover.view

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotor.App
import com.caldebex.fotor.aigc.imagepreview.GPreviewBuilder
import com.caldebex.fotor.aigc.imagepreview.PreViewInfo
import com.caldebex.fotor.aigc.utils.ImageUtils
import com.caldebex.fotor.main.discover.PersonalActivity
import com.caldebex.fotor.main.discover.PostPreActivity
import com.caldebex.fotor.main.discover.utils.WorkUtils
import com.caldebex.fotor.main.discover.utils.WorkViewBindingUtils
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.account.LoginHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.ResponseCodes
import com.caldebex.fotorsdk.api.pojo.Image
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.editor.widget.BlurTransformation
import com.caldebex.fotorsdk.event.WorksItemState
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.fotorsdk.utils.formatDiscoverNumber
import com.caldebex.fotorsdk.utils.getCommunityNickName
import com.caldebex.fotorsdk.utils.toastUserDeleted
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ItemEditChoiceBinding
import com.google.android.material.tabs.IL.hJvJFQtGwalJoh
import com.sensorsdata.analytics.android.thirdparty.listener.EGYZ.MRhKNCT
import com.tradplus.ads.ThemeManager
import com.tradplus.ads.LikeLoginRequiredEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.simple.eventbus.EventBus

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException

/**
 * The adapter starts with no data; rows are created by onCreateDefViewHolder, so every holder is a
 * VH built from ItemEditChoiceBinding.
 */
class EditChoiceItemAdapter() : BaseQuickAdapter<WorksItem, EditChoiceItemAdapter.VH>(null) {

    /**
     * Full binds are delegated to the holder, so all per-row logic lives in VH.
     */
    override fun convert(helper: VH, item: WorksItem?) {
        helper.bindData(item)
    }

    /**
     * The superclass runs first. The "like" payload then refreshes only the like icon and count,
     * leaving images, video and layout untouched.
     */
    override fun convertPayloads(helper: VH, item: WorksItem?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        if (payloads.contains("like")) {
            helper.updateLike(item)
        } else {
            payloads.contains("size")
        }
    }

    /**
     * The holder is built from view binding; attachToParent is false so the RecyclerView can add
     * the root itself.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemEditChoiceBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return VH(binding)
    }
    /**
     * Inner class, so it can reach the adapter's mContext, mData and notifyItemChanged; one holder
     * is reused for many items across binds.
     */
    inner class VH(val binding: ItemEditChoiceBinding):BaseViewHolder(binding.root) {
        /**
         * This starts from the holder's position at construction, before any bind. Each touch on
         * contentLayout overwrites it before the gesture detector reads it.
         */
        var clickPosition: Int = position
        /**
         * Set together with clickPosition on each touch. Gesture callbacks act on this item, not
         * on whatever was bound last.
         */
        var clickWorkItem: WorksItem? = null
        /**
         * Only the double-tap like path calls this, passing clickWorkItem.
         */
        var itemClickListener: WorkViewBindingUtils.WorkActionListener? = null
        /**
         * Passed to analytics and to WorkUtils.likeWork, and mapped through
         * WorkViewBindingUtils.getSaPosition for tracking.
         */
        var location: String = "editor_choice"

        /**
         * Both rects are reused by checkSize on every bind instead of allocating new ones inside
         * the posted block.
         */
        val contentRect = Rect()
        val bottomLayoutRect = Rect()

        fun bindData(item: WorksItem?) {
            // A null item returns before any view is touched, so the row keeps whatever an earlier
            // bind left.
            if (null == item) return
            binding.likeIv.isSelected = item.is_liked
            // The name always gets an "@" prefix; getCommunityNickName receives the nickname and
            // the user number, either of which may be null.
            binding.nickName.apply {
                val nickName = item.account_info?.nickname
                val uNum = item.account_info?.user_num
                text = "@" + getCommunityNickName(nickName, uNum)
            }
            binding.likeNumTv.text = item.like_num.formatDiscoverNumber()
            // The prompt view is hidden when the prompt is null or empty, and the remix button
            // below follows this same check.
            binding.desc.apply {
                text = item.source_option_params?.aigc_prompt
                visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            // Remix is shown only when a prompt is shown, because its visibility is read from
            // binding.desc after the line above sets it.
            binding.remix.apply {
                visibility = if (binding.desc.text.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            // Listeners are reassigned on every bind so each closure captures the current item
            // rather than one from a recycled row.
            binding.remix.setOnClickListener {
                remixItem(item)
            }
            // 点赞
            binding.likeIv.setOnClickListener {
                workLike(item)
            }
            // When account_info is present and toastUserDeleted returns true, the tap stops there;
            // otherwise the profile opens with a uid that may be null.
            binding.nickName.setOnClickListener {
                val accountInfo = item.account_info
                if (accountInfo != null && toastUserDeleted(accountInfo.deleted)) {
                    return@setOnClickListener
                }
                PersonalActivity.startActivity(mContext, item.account_info?.uid)
            }

            // runCatching turns an empty list's index error into null. A null images list gives
            // null without throwing.
            val image: Image? = runCatching { item.images?.get(0) }.getOrNull()
            // Prefers the first image flagged as original, else index 1. A one-image list makes
            // get(1) throw, so this becomes null.
            val originImage: Image? = runCatching { item.images?.firstOrNull { it?.isOriginalImage() == true } ?: item.images?.get(1) }.getOrNull()
            val nonOriginalImage: Image? = runCatching { item.images?.firstOrNull { it?.isOriginalImage() != true } }.getOrNull()
            // Videos use the cover URL. Images prefer the first non-original image and fall back
            // to index 0.
            val imageUrl = if (item.isAllVideoType()) {
                item.video_info?.cover
            } else {
                nonOriginalImage?.image_url ?: image?.image_url
            }

            // The backdrop loads the same URL as a bitmap and blurs it; a null URL is passed
            // straight to Glide.
            Glide.with(mContext)
                .asBitmap()
                .load(imageUrl)
                .transform(BlurTransformation())
                .into(binding.blurImageView)

            // Records which item and position were touched before feeding the detector. The
            // listener returns the detector's result, and onDown returns true, so the rest of the
            // gesture keeps arriving here.
            binding.contentLayout.setOnTouchListener { v, event ->
                clickPosition = position;clickWorkItem = item
                gestureDetector.onTouchEvent(event)
            }

            // Image ratio is height over width. A 1080x1350 image gives 1.25, so a 1080-wide row
            // becomes 1350 tall. A missing image or zero width falls back to 1.
            val ratio = if (image != null && image.width > 0) image.height.toFloat() / image.width else 1f
            // Exactly one of the player and the image view is visible, chosen by
            // item.isAllVideoType().
            binding.playerView.isVisible = item.isAllVideoType()
            binding.imageView.isVisible = binding.playerView.isGone
            binding.apply {
                if (item.isAllVideoType()) {
                    binding.ivShowOrigin.apply {
                        visibility = View.GONE
                    }
                    val videoInfo = item.video_info
                    // Video ratio is the inverse, width over height, and it stays 1 unless both
                    // sides are positive. A 1920x1080 video gives about 1.78, so a 1080-wide row
                    // is 1080 / 1.78, about 607 tall.
                    var ratio = 1f
                    if ((videoInfo?.width ?: 0) > 0 && (videoInfo?.height ?: 0) > 0) {
                        videoInfo?.apply {
                            ratio = width.toFloat() / height
                        }
                    }
                    playerView.apply {
                        (layoutParams as ConstraintLayout.LayoutParams).apply {
                            // ConstraintLayout reads a single number in dimensionRatio as width
                            // divided by height, which matches the video ratio above.
                            dimensionRatio = ratio.toString()
                            layoutParams = this
                        }
                    }
                    // The content is sized to the full screen width and to the height that ratio
                    // implies, before checkSize decides where it sits.
                    binding.contentLayout.apply {
                        (layoutParams as ConstraintLayout.LayoutParams).apply {
                            width = ScreenUtils.getScreenWidth()
                            height = (width / ratio).toInt()
                            layoutParams = this
                        }
                    }
                    playerView.setUseSceneType(7)

                    // apply changes video_info in place, setting the original image URL and the
                    // audio flag on the shared item before the player reads it.
                    playerView.setPlayerUrl(item.video_info?.apply {
                        originImageUrl = item.facemimicOriginImageUrl
                        enableAudio = !item.isNotAudioVideo()
                    })

                    // Missing sizes are passed as 0.
                    playerView.setVideoSize2((item.video_info?.width ?: 0), (item.video_info?.height ?: 0), false)
                    // The player is told its adapter position for this bind.
                    playerView.position = position

                } else {
                    // Compare items load two stacked images: the original into comparisonView and
                    // the first image into imageView.
                    if (item.isCompareType()) {
                        // Only this call passes isOriginal = true, so only a successful original
                        // load can reveal the show-original button.
                        bindListImageView(comparisonView, ratio, mContext, originImage, position, item, true)
                        bindListImageView(imageView, ratio, mContext, image, position, item)
                        binding.ivShowOrigin.apply {
                            // Press and hold shows the original. Down swaps the views, and up or
                            // cancel swaps them back. imageView becomes INVISIBLE, not GONE, so
                            // the row keeps its size. Returning true keeps the later events coming
                            // to this view.
                            setOnTouchListener { v, event ->
                                if (event?.action == MotionEvent.ACTION_DOWN) {
                                    binding.comparisonView.isVisible = true
                                    binding.imageView.visibility = View.INVISIBLE
                                    binding.ivShowOrigin.isSelected = true
                                } else if (event?.action == MotionEvent.ACTION_CANCEL || event?.action == MotionEvent.ACTION_UP) {
                                    binding.comparisonView.isVisible = false
                                    binding.imageView.isVisible = true
                                    binding.ivShowOrigin.isSelected = false
                                }
                                true
                            }
                        }
                    } else {
                        binding.ivShowOrigin.apply {
                            visibility = View.GONE
                        }
                        bindListImageView(imageView, ratio, mContext, image, position, item)
                    }
                }
            }
            // Runs after every layout param above is set, so the posted measurement sees this
            // item's size.
            checkSize()

        }

        /*** 【点赞】 */
        fun updateLike(item: WorksItem?) {
            // Used by the "like" payload; reads is_liked and the count from the already-updated
            // item without reloading media.
            item ?: return
            binding.likeIv.isSelected = item.is_liked
            LogUtils.d("WorkViewBindingUtils", "likeIv() called with: animation = ${binding.likeIv.isSelected}")
            binding.likeNumTv.text = item.likeNumFormat(true)
        }

        /**
         * Sizes both the given image view and contentLayout to screen width by width * ratio, then
         * loads the image. For compare items it runs twice with the same ratio, so the second call
         * gives the same sizes.
         */
        private fun bindListImageView(
            imageView: ImageView,
            ratio: Float,
            context: Context,
            image: Image?,
            position: Int,
            item: WorksItem?,
            isOriginal: Boolean = false
        ) {
            // Reassigning layoutParams, even to the same object, makes the view request a new
            // layout with the changed size.
            imageView.apply {
                layoutParams.apply {
                    width = ScreenUtils.getScreenWidth()
                    height = (width * ratio).toInt()
                    layoutParams = this
                }
            }
            binding.contentLayout.apply {
                layoutParams.apply {
                    width = ScreenUtils.getScreenWidth()
                    height = (width * ratio).toInt()
                    layoutParams = this
                }
            }

            // Fades in over 300 ms. A null URL still goes through Glide and ends on the error
            // drawable.
            Glide.with(context)
                .load(image?.image_url)
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .apply(
                    if (ThemeManager.getInstance().isLightTheme(context)) {
                        RequestOptions().placeholder(R.drawable.placeholder_discover_bg_light).error(R.drawable.placeholder_discover_bg_light)
                    } else {
                        RequestOptions().placeholder(R.drawable.placeholder_discover_bg).error(R.drawable.placeholder_discover_bg)
                    }
                )
                .listener(object : RequestListener<Drawable> {
                    // Returning false lets Glide apply the error drawable as usual.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    // Returning false lets Glide still set the drawable on the target; the
                    // callback only adds side effects.
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The button is revealed only after the original image is actually ready,
                        // and only for compare items.
                        if (isOriginal) {
                            if (item?.isCompareType() == true) {
                                binding.ivShowOrigin.apply {
                                    visibility = View.VISIBLE
                                }
                            }
                        }
                        return false
                    }
                })
                .into(imageView)

        }

        @SuppressLint("SetTextI18n")
        fun checkSize() {
            // Posting defers the read until after layout; reading right after the layout params
            // changed could return stale heights.
            binding.contentLayout.post {
                binding.contentLayout.getGlobalVisibleRect(contentRect)
                binding.bottomLayout.getGlobalVisibleRect(bottomLayoutRect)
                // Free height is the app screen height minus the status bar height minus the bottom
                // layout. For example, 2200 - 80 - 300 leaves 1820 for the content.
                val  bottomNavHeight = ScreenUtils.getAppScreenHeight() - BarUtils.getStatusBarHeight() - binding.bottomLayout.height
                val contentHeight = binding.contentLayout.height
                // The offset is only logged; placement below depends on contentHeight alone.
                val offset = contentRect.bottom - bottomNavHeight
                Log.d(TAG, MRhKNCT.KqQCwEaNzRnkwul + position + " contentRect=" + contentRect.toShortString() + " like=${mData.getOrNull(position)?.like_num} bottomLayoutRect=" + bottomLayoutRect.toShortString() + hJvJFQtGwalJoh.PeJJbCNV + offset + " binding.bottomLayout.height=${binding.bottomLayout.height} bottomTop=$bottomNavHeight contentHeight=$contentHeight")
                // Content at least as tall as the free height is pinned above the bottom bar
                // (bottom to its top, top unset). Shorter content is centred between parent top
                // and bottom. With 1820 free, a 1350 image is centred and a 2000 one is pinned. -1
                // is ConstraintLayout's UNSET and 0 is the parent id.
                if (contentHeight >= bottomNavHeight) {
                    binding.contentLayout.apply {
                        (layoutParams as ConstraintLayout.LayoutParams).apply {
                            bottomToBottom =  - 1
                            bottomToTop = binding.bottomLayout.id
                            topToTop = -1
                            layoutParams = this
                        }
                    }
                    // The player is told how much of its area the bottom bar covers.
                    binding.playerView.bottomHeight = binding.bottomLayout.height.toFloat()
                } else {
                    // Centring clears bottomToTop, so a row recycled from the pinned branch does
                    // not keep both bottom constraints.
                    binding.contentLayout.apply {
                        (layoutParams as ConstraintLayout.LayoutParams).apply {
                            topToTop = 0
                            bottomToBottom = 0
                            bottomToTop = -1
                            layoutParams = this
                        }
                    }
                }
            }
        }

        /**
         * Double-tap like. It never unlikes and, unlike workLike, does not prompt sign-in when
         * signed out.
         */
        private fun playDoubleClickAnim() {
            if (!Session.isSessionOpend()) {
                return
            }
            // Throttles repeated taps by the current time; a false result drops the tap without
            // animating.
            val booleanArray = WorkViewBindingUtils.isClickAllowed(System.currentTimeMillis())
            if (!booleanArray) {
                return
            }
            // An item that is already liked makes a double tap a no-op.
            if (clickWorkItem?.is_liked == true) { // 已赞
                return
            }
            binding.lottieAnim.apply {
                visibility = View.VISIBLE
                // Clearing listeners first stops each tap from stacking another hide-on-end
                // listener on the shared animation view.
                removeAllAnimatorListeners()
                addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(p0: Animator) {
                        binding.lottieAnim.visibility = View.GONE
                    }

                    override fun onAnimationStart(p0: Animator) {}

                    override fun onAnimationCancel(p0: Animator) {}

                    override fun onAnimationRepeat(p0: Animator) {}
                })
                playAnimation()
            }
            // The first callback refreshes the touched position recorded by the touch listener.
            // The second notifies itemClickListener and refreshes the holder's current position.
            // Both use the "like" payload, so only updateLike runs.
            clickWorkItem?.also {
                WorkUtils.likeWork(
                    it,
                    {
                        notifyItemChanged(clickPosition, "like")
                    },
                    {
                        itemClickListener?.onLikeClick(clickWorkItem!!)
                        notifyItemChanged(position, "like")
                    },
                    null,
                    null, false, mContext, location
                )
            }
        }
        /**
         * Opens a full-screen preview of the first image. Returns false when the tap lies outside
         * the visible image or the image cannot be read.
         */
        private fun onPhotoClick(event: MotionEvent?, item: WorksItem): Boolean {
            val rect = Rect()
            binding.imageView.getGlobalVisibleRect(rect)
            LogUtils.d("onPhotoClick() called with: event = ${event?.rawX} y=${event?.rawY} rect=${rect.toShortString()}")
            // Raw coordinates are compared with the global visible rect, both in screen space. A
            // null event skips the check.
            if (null != event) {
                if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    return  false
                }
            }
            // An empty list throws here and returns false. A null list gives a null URL and the
            // preview still opens.
            var url:String? = null
            try {
                url = item.images?.get(0)?.image_url
            }catch (e:Exception) {
                return false
            }
            val previewInfo = PreViewInfo(url)
            val toTypedArray = arrayOf(previewInfo)
            // The start bounds are shifted down by the status bar height before the preview uses
            // them.
            rect.top += ImageUtils.getStatusBarHeight(App.instance)
            rect.bottom += ImageUtils.getStatusBarHeight(App.instance)
            previewInfo.photoBigUrl = url
            previewInfo.setBounds(rect)
            previewInfo.maxScale = 3.0f
            previewInfo.doubleTapScale = 2f
            // Requires mContext to be a FragmentActivity; any other context makes this cast throw.
            GPreviewBuilder.from(mContext as FragmentActivity)
                .setData(toTypedArray.toList())
                .setCurrentIndex(0)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .setExifShowListener { }
                .setSingleShowType(false)
                .setSingleFling(true)
                .start()
            return true
        }
        // single tap  --->photo, video player
        // double tap ---> like
        private val gestureDetector: GestureDetector =
            GestureDetector(
                mContext,
                object : GestureDetector.SimpleOnGestureListener() {
                    override fun onShowPress(e: MotionEvent) {
                        Log.d("WorkViewBindingUtils", "onShowPress() called with: e = $e")
                        super.onShowPress(e)
                    }

                    // A double tap calls playDoubleClickAnim and consumes the event.
                    override fun onDoubleTap(e: MotionEvent): Boolean {
                        Log.d("WorkViewBindingUtils", "onDoubleTap() called with: e = $e")
                        playDoubleClickAnim()
                        return true
                    }

                    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                        Log.d("WorkViewBindingUtils", "onDoubleTapEvent() called with: e = $e")
                        return super.onDoubleTapEvent(e)
                    }

                    override fun onLongPress(e: MotionEvent) {
                        Log.d("WorkViewBindingUtils", "onLongPress() called with: e = $e")
                    }

                    override fun onSingleTapUp(e: MotionEvent): Boolean {
                        Log.d("WorkViewBindingUtils", "onSingleTapUp() called with: e = $e")
                        return super.onSingleTapUp(e)
                    }

                    // Returning true on down is what lets the detector see the rest of the gesture
                    // and recognise taps.
                    override fun onDown(e: MotionEvent): Boolean {
                        Log.d("WorkViewBindingUtils", "onDown() called with: e = $e")
                        return true
                    }

                    // Fires only after the double-tap timeout, so a double tap never also opens a
                    // preview. It tracks the tap, then routes by type in order: compare, then
                    // text-to-image, then video. Other types only track.
                    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                        Log.d("WorkViewBindingUtils", "onSingleTapConfirmed() called with: e = $e location=${location}")
                        SAHelper.getLazyInstance().trackDiscoverWorkEvent(WorkViewBindingUtils.getSaPosition(location), clickWorkItem?.work_id, "work", clickWorkItem?.analyCreateType)
                        clickWorkItem?.run {
                            if (this.isCompareType()) {
                                val rect = Rect()
                                binding.imageView.getGlobalVisibleRect(rect)
                                DiscoverImageToImagePrevActivity.start(mContext as FragmentActivity, this, binding.imageView)
                            }else if (this.isTextToImage()) {
                                onPhotoClick(e, this)
                            } else if (this.isAllVideoType()) {
                                PostPreActivity.start(mContext, this.video_info?.apply {
                                    enableAudio = !this@run.isNotAudioVideo()
                                }, null)
                            }
                        }
                        return super.onSingleTapConfirmed(e)
                    }
                })

        /**
         * Tap on the like icon. Unlike a double tap, this can unlike, and it sends signed-out
         * users to sign in.
         */
        private fun workLike(item: WorksItem) {
            val activity = mContext as FragmentActivity
            // Signed-out users are sent to sign-in, a LikeLoginRequiredEvent is posted, and nothing is liked.
            if (!Session.isSessionOpend()) {
                LoginHelper.launchSignIn(activity)
                EventBus.getDefault().post(LikeLoginRequiredEvent(item))
                return
            }
            // A liked item whose like unlocks it cannot be unliked; the user gets a toast and no
            // request is sent.
            if (item.is_liked && item.canUnlockByLike()) {
                ToastUtils.showLong(R.string.lock_work_cant_cancel_like)
                return
            }

            // The icon is hidden while the animation plays and restored when it ends. INVISIBLE
            // keeps the count from shifting.
            binding.lottieLike?.apply {
                visibility = View.VISIBLE
                setFailureListener {

                }
                // The animation is picked from the state before the request: like when not yet
                // liked, otherwise unlike. The _light unlike file is used when ThemeManager.getInstance().isLightTheme() is
                // true.
                setAnimation(if (!item.is_liked) {
                    "discover/like_anim_list.json"
                }else {
                    if (ThemeManager.getInstance().isLightTheme()) {
                        "discover/unlike_anim_list_light.json"
                    }else {
                        "discover/unlike_anim_list.json"
                    }
                })
                // Listeners are cleared so repeated taps do not leave older listeners toggling the
                // icon.
                removeAllAnimatorListeners()
                addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(p0: Animator) {
                        binding.likeIv.apply {
                            visibility = View.VISIBLE
                        }
                        binding.lottieLike.visibility = View.GONE
                        LogUtils.d("WorkViewBindingUtils", "likeIv() called with: animation = ")
                    }

                    override fun onAnimationStart(p0: Animator) {
                        binding.likeIv.apply {
                            visibility = View.INVISIBLE
                        }
                        Log.d("WorkViewBindingUtils", "likeIv() called with: onAnimationStart = ")
                    }

                    override fun onAnimationCancel(p0: Animator) {}

                    override fun onAnimationRepeat(p0: Animator) {}
                })
                playAnimation()
            }
            // Both callbacks refresh this row through the "like" payload. The second also restores
            // the icon and count directly from the item.
            WorkUtils.likeWork(item, {
                notifyItemChanged(adapterPosition, "like")
            }, {
                notifyItemChanged(adapterPosition, "like")
                binding.likeIv.apply {
                    visibility = View.VISIBLE
                    isSelected = item.is_liked
                }
                binding.likeNumTv.apply { text = item.likeNumFormat(false) }
            },
                {
                },{

                }, false, mContext, location)
        }
        /**
         * Remix tracks the tap first, whether or not the item can be remixed.
         */
        @SuppressLint("CheckResult")
        private fun remixItem(item: WorksItem) {
            SAHelper.getLazyInstance().trackDiscoverWorkEvent(WorkViewBindingUtils.getSaPosition(location), item.work_id, "evolve", item.analyCreateType)
            // Navigation happens before the API call, so the new screen opens even when the
            // request later fails.
            if (WorkUtils.canRemix(item, true)) {
                WorkUtils.jumpToWork(item, mContext)
                // A safe cast: a context that is not a FragmentActivity gives a null scope, so no
                // request is sent at all.
                val lifecycleScope = (mContext as? FragmentActivity)?.lifecycleScope
                // Runs on IO inside the activity's lifecycleScope, so the coroutine is cancelled
                // when that activity is destroyed.
                lifecycleScope?.launch(Dispatchers.IO) {
                    runCatching {
                        val api = FotorApiManager.getInstance().api
                        // A null work_id is sent as an empty string.
                        val applyForWork = api.applyForWork(item.work_id ?: "")
                        with(applyForWork) {
                            // On success the shared item's usage count is raised by one and a
                            // WorksItemState event is posted for subscribers.
                            if (isSuccess) {
                                item.usage_num += 1
                                EventBus.getDefault().post(WorksItemState(item, false, false, true))
                            }
                            applyForWork
                        }
                    }.getOrElse {
                        // Failures are dropped except an expired login, which switches to the main
                        // thread to run the session-expired flow.
                        if (it is ApiException && ResponseCodes.isLoginExpired(it.code)) {
                            withContext(Dispatchers.Main) {
                                LoginHelper.sessionExpired(mContext as FragmentActivity, Session.tryToGetAccessToken(), Session.getActiveSession(), true, null, false)
                            }
                        }
                    }
                }
            }
        }
    }

}
