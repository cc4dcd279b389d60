/*
 * Binds upscaler tasks into square grid cells and picks which overlay views show from each task's
 * state: add tile, locked, running, succeeded or failed. For a succeeded task not yet animated, it
 * loads the original and result bitmaps through two separate Glide requests. Each listener stores
 * its bitmap in a shared soft-reference cache keyed by URI, then asks the holder to try the
 * comparison animation. The animation runs only once both bitmaps are present. The holder's pos
 * field lets listeners drop bitmaps that arrive after the cell was rebound to another position.
 */
package com.caldebex.fotor.upscaler

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ItemBatchUpscalerTaskBinding
import java.lang.ref.SoftReference
import java.util.HashMap

class BatchUpscalerTaskAdapter :
    BaseQuickAdapter<UpscalerTask, BatchUpscalerTaskAdapter.ItemHolder>(R.layout.item_batch_upscaler_task) {
    /**
     * Keyed by a task's originalUri or resultUri and shared by all holders. Soft references let
     * the collector reclaim bitmaps still waiting for their pair. Writes and reads happen inside
     * runOnUiThread blocks.
     */
    private val bitmapCache = HashMap<String, SoftReference<Bitmap>>()

    override fun convert(helper: ItemHolder, item: UpscalerTask) {
        // indexOf matches by equals, so if two items are equal both cells get the first one's
        // index, and that index is what the listeners compare.
        helper.bindData(data.indexOf(item), item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemBatchUpscalerTaskBinding.inflate(mLayoutInflater, parent, false)
        return ItemHolder(binding)
    }

    /**
     * Handles the result-bitmap request and captures the position the cell had when the request
     * was made.
     */
    internal class ResultImageListener(
        private val position: Int,
        private val holder: ItemHolder,
        private val adapter: BatchUpscalerTaskAdapter,
        private val task: UpscalerTask
    ) : RequestListener<Bitmap> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>,
            isFirstResource: Boolean
        ): Boolean {
            Log.e(TAG, "onLoadFailed: ${e?.message}")
            // Returning true tells Glide the failure is handled. No bitmap is cached, so
            // startEffectAnimation never finds a pair and the animation does not play.
            return true
        }

        override fun onResourceReady(
            resource: Bitmap,
            model: Any,
            target: Target<Bitmap>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // Cache and view work is posted to the UI thread, so the listener and the holder touch
            // the map on one thread.
            ThreadUtils.runOnUiThread {
                // The cell was rebound to another position, so this bitmap is dropped and not
                // cached.
                if (position != holder.pos) {
                    return@runOnUiThread
                }
                adapter.bitmapCache[task.resultUri] = SoftReference(resource)
                // The first listener to finish finds one bitmap missing and does nothing. The
                // second one triggers the animation.
                holder.startEffectAnimation(task)
            }
            return true
        }
    }

    /**
     * Mirror of ResultImageListener for the original bitmap, stored under originalUri.
     */
    internal class OriginalImageListener(
        private val position: Int,
        private val holder: ItemHolder,
        private val adapter: BatchUpscalerTaskAdapter,
        private val task: UpscalerTask
    ) : RequestListener<Bitmap> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>,
            isFirstResource: Boolean
        ): Boolean {
            Log.e(TAG, "onLoadFailed: ${e?.message}")
            return true
        }

        override fun onResourceReady(
            resource: Bitmap,
            model: Any,
            target: Target<Bitmap>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            ThreadUtils.runOnUiThread {
                if (position != holder.pos) {
                    return@runOnUiThread
                }
                adapter.bitmapCache[task.originalUri] = SoftReference(resource)
                holder.startEffectAnimation(task)
            }
            return true
        }
    }

    inner class ItemHolder(val binding: ItemBatchUpscalerTaskBinding) :
        BaseViewHolder(binding.root) {
        /**
         * Stays -1 until bindData runs, so a listener built for position 0 or higher cannot match
         * an unbound holder.
         */
        var pos: Int = -1

        fun startEffectAnimation(task: UpscalerTask) {
            // get() returns null if the soft reference was cleared. In that case nothing runs and
            // doEffected stays false, so a later bind requests both bitmaps again.
            val orig = bitmapCache[task.originalUri]?.get()
            val result = bitmapCache[task.resultUri]?.get()
            if (orig != null && result != null) {
                // Both entries are removed so the cache stops holding these bitmaps. doEffected
                // then stops later binds from reloading and replaying the animation.
                bitmapCache.remove(task.originalUri)
                bitmapCache.remove(task.resultUri)
                task.doEffected = true


                // The preview is reset before both bitmaps are handed to showEffect and the
                // animation starts.
                binding.ivPreview.setShowOrig(false)
                binding.ivPreview.resetMatrix()
                binding.ivPreview.showEffect(orig, result, 0, false)
                binding.ivPreview.animateToOri()
            }
        }

        fun bindData(pos: Int, item: UpscalerTask) {
            // Recorded so listeners from an earlier bind can tell that this holder has moved on.
            this.pos = pos
            binding.root.layoutParams = (binding.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Example: on a 1080-wide screen where dp(45f) returns 135, (1080 - 135) / 2 =
                // 472.5, which truncates to 472 for both sides.
                height = ((ScreenUtils.getScreenWidth() - dp(45f)) / 2f).toInt()
                width = height
            }
            binding.ivPreview.setShowOrig(false)
            binding.ivPreview.setTouchable(false)
            binding.ivPreview.setScaleType(ImageView.ScaleType.FIT_CENTER)
            // The preview is cleared so a recycled cell does not show the previous task's image
            // before the branches below load a new one.
            binding.ivPreview.clear()

            // The add tile shows only the upload views and returns before the delete click
            // listener is registered.
            if (item.isAddType) {
                // add item
                binding.ivPreview.visibility = View.GONE
                binding.ivMask.visibility = View.GONE
                binding.ivDelete.visibility = View.GONE
                binding.ivUnlock.visibility = View.GONE
                binding.ivError.visibility = View.GONE
                binding.tvError.visibility = View.GONE
                binding.lottieLoading.visibility = View.GONE
                binding.ivUpload.visibility = View.VISIBLE
                binding.tvUpload.visibility = View.VISIBLE
                return
            }
            // Registered for every non-add item, even while the running branch hides the delete
            // icon.
            addOnClickListener(binding.ivDelete.id)
            // Branch order matters: a locked task shows the lock state whatever its other flags
            // say. Anything that is not locked, running or successful falls through to the fail
            // branch.
            if (item.isLock) { // locked
                Glide.with(binding.root.context).load(item.originalUri).into(binding.ivPreview)
                binding.ivPreview.visibility = View.VISIBLE
                binding.ivMask.alpha = 0.8f
                binding.ivMask.visibility = View.VISIBLE
                binding.ivDelete.visibility = View.VISIBLE
                binding.ivUnlock.visibility = View.VISIBLE
                binding.ivError.visibility = View.GONE
                binding.tvError.visibility = View.GONE
                binding.lottieLoading.visibility = View.GONE
                binding.ivUpload.visibility = View.GONE
                binding.tvUpload.visibility = View.GONE
            } else if (item.isRunning) { // running
                Glide.with(binding.root.context).load(item.originalUri).into(binding.ivPreview)
                binding.ivPreview.visibility = View.VISIBLE
                binding.ivMask.alpha = 0.8f
                binding.ivMask.visibility = View.VISIBLE
                binding.ivDelete.visibility = View.GONE
                binding.ivUnlock.visibility = View.GONE
                binding.ivError.visibility = View.GONE
                binding.tvError.visibility = View.GONE
                binding.lottieLoading.visibility = View.VISIBLE
                binding.ivUpload.visibility = View.GONE
                binding.tvUpload.visibility = View.GONE
            } else if (item.isSuccess) { // success
                Glide.with(binding.root.context).load(item.resultUri).into(binding.ivPreview)
                // Guards the two bitmap loads so the comparison animation plays at most once per
                // task.
                if (!item.doEffected) {
                    val rListener = ResultImageListener(pos, this, this@BatchUpscalerTaskAdapter, item)
                    val oListener = OriginalImageListener(pos, this, this@BatchUpscalerTaskAdapter, item)
                    // submit() has no view target, so these bitmaps reach the cell only through
                    // the listeners. The result request is sized by override(dp(600f)).
                    Glide.with(itemView.context).asBitmap().load(item.originalUri).listener(oListener).submit()
                    Glide.with(itemView.context).asBitmap().load(item.resultUri).override(
                        dp(600f)
                    ).listener(rListener).submit()
                }
                binding.ivPreview.visibility = View.VISIBLE
                // Alpha is restored to 1 because a recycled cell may still carry the 0.8 set by
                // another branch.
                binding.ivMask.alpha = 1f
                binding.ivMask.visibility = View.GONE
                binding.ivDelete.visibility = View.VISIBLE
                binding.ivUnlock.visibility = View.GONE
                binding.ivError.visibility = View.GONE
                binding.tvError.visibility = View.GONE
                binding.lottieLoading.visibility = View.GONE
                binding.ivUpload.visibility = View.GONE
                binding.tvUpload.visibility = View.GONE
            } else { // fail
                // Failed tasks show the original under the mask, with the error icon, the error
                // text and delete visible.
                Glide.with(binding.root.context).load(item.originalUri).into(binding.ivPreview)
                binding.ivPreview.visibility = View.VISIBLE
                binding.ivMask.alpha = 0.8f
                binding.ivMask.visibility = View.VISIBLE
                binding.ivDelete.visibility = View.VISIBLE
                binding.ivUnlock.visibility = View.GONE
                binding.ivError.visibility = View.VISIBLE
                binding.tvError.visibility = View.VISIBLE
                binding.lottieLoading.visibility = View.GONE
                binding.ivUpload.visibility = View.GONE
                binding.tvUpload.visibility = View.GONE
            }
        }
    }
}
