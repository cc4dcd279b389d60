/*
 * Feeds a RecyclerView of ExperienceItem rows in two layouts: TYPE_RESOURCE rows get a
 * ResourceHolder that loops a Lottie animation loaded from a URL, and every other type gets a
 * FeaturesHolder that shows a before/after pair in an ExperienceDiffView. Remote images are
 * fetched by Glide as files, and their paths are written back onto the item, so a later bind of
 * the same item can load them straight away. A skeleton placeholder covers each view while its
 * content loads and is hidden once it is ready. The adapter's attach, detach and recycle callbacks
 * resume, pause and cancel the animation, and both holders report a tap on the try-it-out view as
 * the adapter position.
 */
package com.caldebex.fotor.main

import android.animation.ValueAnimator
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotor.api.pojo.ExperienceItem
import com.caldebex.fotor.widget.ExperienceDiffView
import com.caldebex.fotorsdk.api.StaticUrls
import com.caldebex.fotorsdk.utils.SkeletonUtils
import com.caldebex.photoeffectstudio.R
import com.airbnb.lottie.model.LottieCompositionCache
import com.tradplus.ads.SkeletonScreen
import java.io.File

/**
 * 功能体验区适配器
 */
class ExperienceAdapter(private var clickListener: OnItemClickListener? = null)
    : BaseMultiItemQuickAdapter<ExperienceItem, BaseViewHolder>(null) {

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        LogUtils.d(TAG, "onAttachedToRecyclerView() called with: recyclerView = $recyclerView")
    }

    /**
     * The view type alone picks the holder, so any type other than TYPE_RESOURCE gets the features
     * layout; the adapter's listener is copied into each holder when it is created.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        var holder: BaseViewHolder
        if (viewType == ExperienceItem.TYPE_RESOURCE) {
            val layoutId = R.layout.item_pro_resources
            val view = LayoutInflater.from(mContext).inflate(layoutId, parent, false)
            holder = ResourceHolder(view)
            (holder as ResourceHolder).clickListener = clickListener
        } else {
            val layoutId = R.layout.item_pro_features
            val view = LayoutInflater.from(mContext).inflate(layoutId, parent, false)
            holder = FeaturesHolder(view)
            (holder as FeaturesHolder).clickListener = clickListener
        }
        return holder
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        LogUtils.d(TAG, "onViewAttachedToWindow() called with: holder = $holder")
        // Resumes the animation paused by release when the row scrolled off screen.
        if (holder is ResourceHolder) {
            // 恢复动画播放
            holder.resumeAnimation()
        }
    }

    override fun convert(helper: BaseViewHolder, item: ExperienceItem) {
        LogUtils.d(TAG, "convert() called with: helper = ${helper?.adapterPosition}, item = $item")
        // The holder class was fixed by onCreateDefViewHolder, so each item goes to the bindData
        // of the holder built for its type.
        if (helper is FeaturesHolder) {
            helper.bindData(item)
        } else if (helper is ResourceHolder) {
            helper.bindData(item)
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Only pauses the animation, so it can continue where it stopped when the row reattaches.
        if (holder is ResourceHolder) {
            // 释放动画的显示
            holder.release()
        }
        LogUtils.d(TAG, "onViewDetachedFromWindow() called with: holder = ${holder?.adapterPosition}")
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // Recycling cancels the animation outright and hides any skeleton, since the holder will
        // be bound to another item next.
        if (holder is ResourceHolder) {
            holder.onRecycle()
        }
        Log.d(TAG, "onViewRecycled() called with: holder = $holder")
    }

    /**
     * 功能体验区
     */
    inner class FeaturesHolder(view: View) : BaseViewHolder(view) {

        /**
         * Skeleton shown for the current item; it is hidden on the next bind or when both
         * downloaded images arrive.
         */
        var skeletonScreen: SkeletonScreen? = null

        /**
         * Compared by identity in onImageReady, so a download that finishes after the holder has
         * been rebound does not draw into the wrong row.
         */
        var boundItem: ExperienceItem? = null

        var clickListener: OnItemClickListener? = null

        /**
         * Picks the image source in this order: paths already stored on the item, then remote
         * names to download, then bundled resources.
         */
        fun bindData(item: ExperienceItem) {
            boundItem = item
            val diffView = getView<ExperienceDiffView>(R.id.experience_view)
            val tips_layout = getView<ConstraintLayout>(R.id.tips_layout)
            val tryItOutView = getView<TextView>(R.id.try_it_out)
            // 标题、内容信息
            setText(R.id.title, item.title)
            setText(R.id.des, item.des)

            // The tips are shown only on the first row and only while the preference is true, and
            // a key that was never written counts as true.
            tips_layout.visibility=if (adapterPosition == 0 && SPUtils.getInstance().getBoolean("key_experience_tips_show", true)){
                View.VISIBLE
            }else{
                View.GONE
            }
            // 隐藏骨架屏
            skeletonScreen?.hide()

            // Once hasImagePaths() is true the stored file paths are drawn directly and the button
            // is enabled at once.
            if (item.hasImagePaths()) {
                diffView.loadImagesFromUrls(item.afterImagePath!!, item.beforeImagePath!!)
                tryItOutView.isEnabled = true
                tryItOutView.alpha = 1F
            } else {
                // Both remote names are needed; until both files arrive the button stays disabled
                // at half opacity under a skeleton.
                if (!item.afterImgName.isNullOrEmpty() && !item.beforeImgName.isNullOrEmpty()) {
                    tryItOutView.isEnabled = false
                    tryItOutView.alpha = 0.5F
                    // 展示骨架屏
                    skeletonScreen = SkeletonUtils.showLoadingSkeleton(diffView,
                            R.layout.item_simple_skeleton)
                    // One listener serves both requests, and onImageReady tells them apart by
                    // comparing the request model with each rebuilt URL.
                    val loadListener = FeaturesImageLoadListener(this@ExperienceAdapter,
                            item, diffView, this@FeaturesHolder, tryItOutView)
                    // submit() downloads to a file with no view target, so recycling the holder
                    // does not cancel the request, and the result still lands on the item.
                    Glide.with(this.itemView.context)
                            .asFile()
                            .load(buildResourceUrl(true, item.beforeImgName!!))
                            .listener(loadListener)
                            .submit()
                    Glide.with(this.itemView.context)
                            .asFile()
                            .load(buildResourceUrl(true, item.afterImgName!!))
                            .listener(loadListener)
                            .submit()
                    } else {
                        // With no stored paths and no complete pair of remote names, the bundled
                        // afterImg and beforeImg are shown.
                        diffView.loadImagesFromResources(item.afterImg, item.beforeImg)
                        tryItOutView.isEnabled = true
                        tryItOutView.alpha = 1F
                }
            }

            // A negative lastLineX means the line was never moved; the default is half the screen
            // width less 15 dp, e.g. 540 - 45 = 495 px on a 1080 px screen at density 3.
            if (item.lastLineX >= 0F) {
                diffView.initLineX(item.lastLineX)
            } else {
                diffView.initLineX(ScreenUtils.getAppScreenWidth() / 2F - SizeUtils.dp2px(15F))
            }

            // Writes each drag position back onto the item, so the line position survives
            // recycling and rebinding.
            diffView.moveListener = LastLineMoveListener(item)
            getView<View>(R.id.try_it_out)?.setOnClickListener {
                // adapterPosition is read at tap time, so the listener gets the current position,
                // which can be RecyclerView.NO_POSITION (-1) while the row is being removed.
                clickListener?.onItemClick(adapterPosition)
            }
        }

        inner class FeaturesImageLoadListener(private val adapter: ExperienceAdapter,
                                              private val item: ExperienceItem,
                                              private val diffView: ExperienceDiffView,
                                              private val holder: FeaturesHolder,
                                              private val textView: TextView) : RequestListener<File> {

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>, isFirstResource: Boolean): Boolean {
                Log.e(TAG, "onLoadFailed: ${e?.message}")
                // Returning true marks the failure as handled, so Glide does not pass it on to the
                // target.
                return true
            }

            override fun onResourceReady(resource: File, model: Any, target: Target<File>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                if (resource != null && resource.exists()) {
                    // 主线程执行
                    ThreadUtils.runOnUiThread {
                        onImageReady(model, adapter, item, resource, diffView, holder, textView)
                    }
                }
                return true
            }

            private fun onImageReady(model: Any?,
                                     adapter: ExperienceAdapter,
                                     item: ExperienceItem,
                                     resource: File,
                                     diffView: ExperienceDiffView,
                                     holder: FeaturesHolder,
                                     textView: TextView) {
                // The same URL is rebuilt from the item's names to store the file path in the
                // matching field; a null name becomes an empty string so the comparison still
                // runs.
                if (model == adapter.buildResourceUrl(true, item.beforeImgName ?: "")) {
                    item.beforeImagePath = resource.path
                } else if (model == adapter.buildResourceUrl(true, item.afterImgName ?: "")) {
                    item.afterImagePath = resource.path
                }
                // Draws only after both paths are set: if the before image arrives first nothing
                // is shown, and when the after image follows both are drawn together, provided the
                // holder is still bound to this item.
                if (item.hasImagePaths() && holder.boundItem === item) {
                    diffView.loadImagesFromUrls(item.afterImagePath!!, item.beforeImagePath!!)
                    holder.skeletonScreen?.hide()
                    textView.isEnabled = true
                    textView.alpha = 1F
                }
            }
        }

        inner class LastLineMoveListener(private val item: ExperienceItem) : ExperienceDiffView.MoveListener {
            override fun onLineMoved(x: Float) {
                // Stores the dragged x on the item that was bound when the listener was created.
                item.lastLineX = x
            }
        }
    }

    /**
     * 素材资源推荐
     */
    inner class ResourceHolder(view: View) : BaseViewHolder(view) {

        /**
         * Looked up once in init and reused by every bind.
         */
        var mLottieAnimationView: LottieAnimationView? = null
        var skeletonScreen: SkeletonScreen? = null

        var clickListener: OnItemClickListener? = null

        init {
            mLottieAnimationView = view.findViewById(R.id.lottie_view)
        }

        fun bindData(item: ExperienceItem) {
            // 隐藏骨架屏
            skeletonScreen?.hide()
            // 加载动画
            val animUrl = buildResourceUrl(false, item.lottieName)
            // The URL doubles as the cache key passed to setAnimationFromUrl, so the skeleton is
            // shown only the first time an animation is fetched.
            val compositionSync = LottieCompositionCache.getInstance().get(animUrl)
            if (compositionSync == null) {
                skeletonScreen = SkeletonUtils.showLoadingSkeleton(
                        mLottieAnimationView!!, R.layout.item_simple_skeleton)
            }
            mLottieAnimationView?.setFailureListener { throwable ->
                Log.e(javaClass.simpleName, "bindData: url=$animUrl", throwable)
            }
            // Old listeners and playback are cleared before new ones are added, so rebinding does
            // not stack callbacks from earlier items.
            mLottieAnimationView?.cancelAnimation()
            mLottieAnimationView?.removeAllAnimatorListeners()
            mLottieAnimationView?.removeAllLottieOnCompositionLoadedListener()
            mLottieAnimationView?.addLottieOnCompositionLoadedListener {
                skeletonScreen?.hide()
            }
            // Loops forever until onRecycle cancels it or release pauses it.
            mLottieAnimationView?.repeatCount = ValueAnimator.INFINITE
            mLottieAnimationView?.setAnimationFromUrl(animUrl, animUrl)
            mLottieAnimationView?.playAnimation()
            // 标题、内容信息
            setText(R.id.title, item.title)
            setText(R.id.des, item.des)
            getView<View>(R.id.try_it_out)?.setOnClickListener {
                clickListener?.onItemClick(adapterPosition)
            }
        }

        /**
         * 动画回收
         */
        fun onRecycle() {
            // 隐藏骨架屏
            skeletonScreen?.hide()
            // Cancelling resets playback; bindData starts it again from the beginning.
            mLottieAnimationView?.cancelAnimation()
        }

        /**
         * 释放资源
         */
        fun release() {
            // Keeps the current frame so resumeAnimation can continue from it.
            mLottieAnimationView?.pauseAnimation()
        }

        /**
         * 恢复动画播放
         */
        fun resumeAnimation() {
            // Continues from the frame where release paused.
            mLottieAnimationView?.resumeAnimation()
        }

    }


    /**
     * 构建素材资源url
     */
    fun buildResourceUrl(isImage: Boolean, resourceName: String): String {
        // Both kinds share one base URL and differ only in extension: name "x" gives
        // getTryProUrl("x.jpg") for an image and getTryProUrl("x.zip") for a Lottie archive.
        return if (isImage) {
            // 使用资源名拼接图片请求链接
            StaticUrls.getTryProUrl("$resourceName.jpg")
        } else {
            // 使用资源名拼接动画请求链接
            StaticUrls.getTryProUrl("$resourceName.zip")
        }
    }

    interface OnItemClickListener {

        /**
         * Receives the adapter position of the tapped row, not the item itself.
         */
        fun onItemClick(position: Int)
    }


}
