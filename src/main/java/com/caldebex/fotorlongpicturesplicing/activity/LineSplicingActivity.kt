/*
 * Shows the selected images as a vertical list in which every image after the first is cut down to
 * a percentage of its full scaled height, and one seek bar sets that percentage. initCanvasView
 * wires the list: it pads the last item, turns off the view cache and hooks the seek bar. Each
 * seek bar change is passed to the adapter, shown in the label, marks the work as unsaved and
 * resizes the rows already on screen in place. The save task reads the same seek bar value, so the
 * saved image uses the percentage last chosen. The height panel slides away while another tool
 * panel is open and slides back when it closes.
 */
package com.caldebex.fotorlongpicturesplicing.activity

import android.graphics.Rect
import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotorlongpicturesplicing.R
import com.caldebex.fotorsdk.utils.dp
import com.tradplus.ads.LinesSplicingSaveTask
import com.tradplus.ads.LongPictureSaveTask

class LineSplicingActivity : BaseSplicingActivity() {

    // Resizes the visible items to the given percentage of their full height; the first item keeps its full height
    private fun updateVisibleHeights(progress: Int) {
        val manager = canvasView.layoutManager as LinearLayoutManager
        // Position 0 is never resized, and NO_POSITION (-1) also falls back to 1; for example,
        // visible positions 0..3 give a loop over 1..3, and if no item is visible then last is -1
        // and the range is empty.
        val first = manager.findFirstVisibleItemPosition().takeIf { it > 0 } ?: 1
        val last = manager.findLastVisibleItemPosition()
        for (i in first..last) {
            val imageView =
                manager.findViewByPosition(i)?.findViewById<LinesImageView>(R.id.imageView)
            // Example: a maxBitmapHeight of 1200 at progress 20 gives 1200 * 20 / 100 = 240; a row
            // with no LinesImageView gives 0 and is skipped by the null-safe calls below.
            val realHeight = (imageView?.maxBitmapHeight ?: 0f) * progress * 1f / 100
            LogUtils.d(
                "updateProgress() called with: progress = $progress i=$i realHeight=$realHeight imageView=$imageView"
            )
            // Both values are set: drawHeight for the view's own state, and the layout height so
            // the list measures the row at its new size.
            imageView?.drawHeight = realHeight.toInt()
            imageView?.let {
                it.layoutParams = it.layoutParams.apply {
                    height = realHeight.toInt()
                }
            }
        }
    }

    fun isAutoSaveEnabled(): Boolean {
        return false
    }

    override fun createSaveTask(): LongPictureSaveTask {
        val data = splicingAdapter!!.data

        return LinesSplicingSaveTask(this, data, 1).apply {
            // The percentage is read once here, when the task is built, so later seek bar moves do
            // not change a save that is already running.
            setScalePercent(binding.opacityProgressbar.progress)
        }
    }

    override fun helpSource(): String {
        return "intelligent_splicing"
    }

    override fun showToolPanel(offset: Int) {
        super.showToolPanel(offset)
        // The panel is set to GONE only when the slide ends, so it stays visible while it moves
        // the 72dp out of view.
        binding.layoutHeightChanger.animate()
            .translationY(dp(72).toFloat())
            .withEndAction {
                binding.layoutHeightChanger.visibility = View.GONE
            }
            .start()
    }

    override fun hideBottomToolPanel() {
        super.hideBottomToolPanel()
        // Visibility comes back at the start of the animation, so the panel is visible while it
        // slides back to 0.
        binding.layoutHeightChanger.animate()
            .translationY(dp(0).toFloat())
            .withStartAction {
                binding.layoutHeightChanger.visibility = View.VISIBLE
            }
            .start()

    }

    override fun initAdapter() {
        splicingAdapter =
            LinesAdapter().apply {
                setNewData(selectedImages())
            }
    }

    // Line splicing is a pro feature at any image count; the nine-image guide is not shown for it.
    override fun hasMoreThanNineItems(): Boolean = true

    override fun canShowSubscribeGuide(): Boolean = false

    fun isAdvancedModeAvailable(): Boolean {
        return true
    }

    fun hasOpacityControl(): Boolean {
        return false
    }

    override fun initCanvasView() {
        super.initCanvasView()
        saveButton.showProStyle = true
        // The label starts at 20 to match the default progress of 20 in LinesImageView.
        binding.progressTv.text = "${getString(R.string.long_pic_splicing_lines_height)} 20"

        SPUtils.getInstance().put("key_show_new_actor_lines", false)
        // With no view cache, rows that scroll back into view are rebound through the adapter
        // rather than reattached unchanged, so they pick up the current line width.
        canvasView.setItemViewCacheSize(0)
        canvasView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = (parent.layoutManager as LinearLayoutManager).getPosition(view)
                // Only the last row gets a 72dp bottom gap, the same distance the height panel
                // slides. The !! throws if the list has no adapter.
                outRect.bottom = if (position == parent.adapter!!.itemCount - 1) dp(72f) else 0

            }
        })

        // This makes the list lay out again so the new offset applies to rows already placed.
        canvasView.invalidateItemDecorations()
        binding.layoutHeightChanger.visibility = View.VISIBLE
        binding.opacityProgressbar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                // This runs for every progress value, including changes made in code (fromUser is
                // not checked), so any change marks the work as unsaved.
                override fun onProgressChanged(seekBar: SeekBar, i: Int, fromUser: Boolean) {
                    (splicingAdapter as LinesAdapter).setLineWidth(i)
                    binding.progressTv.text =
                        "${getString(R.string.long_pic_splicing_lines_height)} $i"
                    hasUnsavedChanges = true
                    updateVisibleHeights(i)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            }
        )
    }
}
