/*
 * Binds each background-removal task to a square grid cell and chooses which overlays show from
 * the task's flags. The base adapter calls onCreateDefViewHolder to inflate the view binding, then
 * calls convert for each item, which hands the task to ItemHolder.bindData. The only adapter
 * state, paintEnabled, is read during binding, so setPaintEnabled rebinds every row to apply it.
 */
package com.caldebex.fotor.bgremoval

import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ItemBatchRemovalTaskBinding

class BatchBgRemovalTaskAdapter :
    BaseQuickAdapter<BgRemovalTask, BatchBgRemovalTaskAdapter.ItemHolder>(
        R.layout.item_batch_removal_task
    ) {

    /**
     * Whether the paint button on finished cells accepts taps; it starts false, so paint stays
     * disabled until setPaintEnabled(true).
     */
    private var paintEnabled = false

    override fun convert(holder: ItemHolder, item: BgRemovalTask) {
        // indexOf scans the list and returns the first element equal to item, so items that
        // compare equal all get the first one's index, and an item not in the list gives -1.
        holder.bindData(data.indexOf(item), item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        return ItemHolder(ItemBatchRemovalTaskBinding.inflate(mLayoutInflater, parent, false))
    }

    /**
     * Rebinds all rows because each bind reads paintEnabled afresh.
     */
    fun setPaintEnabled(enabled: Boolean) {
        paintEnabled = enabled
        notifyDataSetChanged()
    }

    inner class ItemHolder(val binding: ItemBatchRemovalTaskBinding) :
        BaseViewHolder(binding.root) {
        /**
         * The flags are tested in a fixed order: add cell, then locked, running and succeeded,
         * with anything else shown as failed. A task with several flags set takes the first
         * matching branch. Each branch sets the visibility of every child view, because a recycled
         * holder keeps whatever the previous task left visible.
         */
        fun bindData(position: Int, task: BgRemovalTask) {
            // Square cell: half of the screen width minus the paddings
            val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            // For example, on a 1080 px wide screen where dp(45f) gives 135 px, the width is (1080
            // - 135) / 2 = 472.5, truncated to 472.
            params.width = ((ScreenUtils.getScreenWidth() - dp(45f)) / 2f).toInt()
            params.height = params.width
            binding.root.layoutParams = params
            // The add cell shows only the upload icon and label and registers no child click ids.
            if (task.isAddType) {
                binding.ivPreview.visibility = View.GONE
                binding.ivMask.visibility = View.GONE
                binding.ivDelete.visibility = View.GONE
                binding.ivUnlock.visibility = View.GONE
                binding.ivError.visibility = View.GONE
                binding.tvError.visibility = View.GONE
                binding.lottieLoading.visibility = View.GONE
                binding.ivPaint.visibility = View.GONE
                binding.ivUpload.visibility = View.VISIBLE
                binding.tvUpload.visibility = View.VISIBLE
            } else {
                // Delete and paint taps are reported through the adapter's child-click listener by
                // view id.
                addOnClickListener(binding.ivDelete.id, binding.ivPaint.id)
                if (task.isLock) {
                    Glide.with(binding.root.context).load(task.originalUri)
                        .into(binding.ivPreview)
                    binding.ivPreview.visibility = View.VISIBLE
                    // Locked, running and failed cells draw the original image under a mask at 80%
                    // opacity; the locked cell adds the unlock icon and keeps delete.
                    binding.ivMask.alpha = 0.80f
                    binding.ivMask.visibility = View.VISIBLE
                    binding.ivDelete.visibility = View.VISIBLE
                    binding.ivUnlock.visibility = View.VISIBLE
                    binding.ivError.visibility = View.GONE
                    binding.tvError.visibility = View.GONE
                    binding.lottieLoading.visibility = View.GONE
                    binding.ivPaint.visibility = View.GONE
                    binding.ivUpload.visibility = View.GONE
                    binding.tvUpload.visibility = View.GONE
                } else if (task.isRunning) {
                    Glide.with(binding.root.context).load(task.originalUri)
                        .into(binding.ivPreview)
                    binding.ivPreview.visibility = View.VISIBLE
                    binding.ivMask.alpha = 0.80f
                    binding.ivMask.visibility = View.VISIBLE
                    binding.ivDelete.visibility = View.GONE
                    binding.ivUnlock.visibility = View.GONE
                    binding.ivError.visibility = View.GONE
                    binding.tvError.visibility = View.GONE
                    binding.lottieLoading.visibility = View.VISIBLE
                    binding.ivPaint.visibility = View.GONE
                    binding.ivUpload.visibility = View.GONE
                    binding.tvUpload.visibility = View.GONE
                } else if (task.isSuccess) {
                    // Uses appliedUri, and falls back to resultUri only when appliedUri is an
                    // empty string.
                    val finalUri = task.appliedUri.ifEmpty { task.resultUri }
                    Glide.with(binding.root.context).load(finalUri)
                        .into(binding.ivPreview)
                    binding.ivPreview.visibility = View.VISIBLE
                    binding.ivMask.alpha = 1f
                    binding.ivMask.visibility = View.GONE
                    binding.ivDelete.visibility = View.VISIBLE
                    binding.ivUnlock.visibility = View.GONE
                    binding.ivError.visibility = View.GONE
                    binding.tvError.visibility = View.GONE
                    binding.lottieLoading.visibility = View.GONE
                    binding.ivPaint.visibility = View.VISIBLE
                    binding.ivUpload.visibility = View.GONE
                    binding.tvUpload.visibility = View.GONE
                    // Only success cells read paintEnabled; in other states the paint button is
                    // hidden and its enabled state is left unchanged.
                    binding.ivPaint.isEnabled = paintEnabled
                } else {
                    // The fallback state: a task that is not locked, running or successful shows
                    // the original image with the error icon and text, and keeps delete so it can
                    // be removed.
                    Glide.with(binding.root.context).load(task.originalUri)
                        .into(binding.ivPreview)
                    binding.ivPreview.visibility = View.VISIBLE
                    binding.ivMask.alpha = 0.80f
                    binding.ivMask.visibility = View.VISIBLE
                    binding.ivDelete.visibility = View.VISIBLE
                    binding.ivUnlock.visibility = View.GONE
                    binding.ivError.visibility = View.VISIBLE
                    binding.tvError.visibility = View.VISIBLE
                    binding.lottieLoading.visibility = View.GONE
                    binding.ivPaint.visibility = View.GONE
                    binding.ivUpload.visibility = View.GONE
                    binding.tvUpload.visibility = View.GONE
                }
            }

        }
    }
}
