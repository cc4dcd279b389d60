/*
 * Binds SplicingImage items to DragItemView rows and fills in default clip areas for the images.
 * On creation it works out a top and a bottom clip height from the screen, status bar and
 * navigation bar sizes. A data observer then applies these heights, along with a derived
 * heightRatio, to any image whose clip rects are still empty on each full data change. convert
 * sizes the row, passes on the drag listener and loads the bitmap asynchronously. The load result
 * is applied only if the row still shows the same position. convertPayloads handles one payload
 * tag and refreshes only the flip and selection state.
 */
package com.caldebex.fotorlongpicturesplicing.activity

import android.graphics.Bitmap
import android.util.Log
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorlongpicturesplicing.BaseSplicingAdapter
import com.caldebex.fotorlongpicturesplicing.R
import com.caldebex.fotorlongpicturesplicing.util.SplicingImage
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.blankj.utilcode.util.BarUtils
import com.caldebex.fotorsdk.utils.DeviceUtils
import com.caldebex.fotorsdk.utils.dp
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.SimpleTarget
class ChatHistoryAdapter : BaseSplicingAdapter(R.layout.item_chat_history) {

  /**
   * Passed to every row in convert, so setDragListener must be called before binding for the rows
   * to receive it.
   */
  private var dragListener: DragItemView.DragListener? = null

  init {
    val c = dp(44f)
    var topClipHeight = dp(69f)
    //容器预估高
    val estimatedHeight = c * (ScreenUtils.getAppScreenWidth().toFloat() / ScreenUtils.getAppScreenHeight()) / 0.4658152f
    var dw = DeviceUtils.getNavigationBarHeight(ToastUtils2.context)
    val statusHeight = BarUtils.getStatusBarHeight()
    // If the height gap between the whole screen and the app area is no larger than the status
    // bar, no navigation bar height is added.
    if (ScreenUtils.getScreenHeight() - ScreenUtils.getAppScreenHeight() <= statusHeight) {
      dw = 0
    }
    val bottomClipHeight = estimatedHeight + dw
    // topClipHeight is replaced by the status bar height plus estimatedHeight, truncated to Int.
    topClipHeight = (statusHeight + estimatedHeight).toInt()

    // Only onChanged is overridden, so defaults are filled on whole-list changes but not on
    // item-range notifications.
    registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
      override fun onChanged() {
        super.onChanged()
        //未设置裁剪区域时使用默认值
        mData.forEachIndexed { index, splicingImage ->
          if (splicingImage.clipTopRect.width() <= 0 && splicingImage.clipTopRect.height() <= 0) {
            if (index > 0) {
              splicingImage.clipTopRect.set(0, 0, (ScreenUtils.getScreenWidth() - dp(52f)), topClipHeight)
            } else {
              splicingImage.clipTopRect.set(0, 0, (ScreenUtils.getScreenWidth() - dp(52f)), 0)
            }
          }
          // Nothing here sets clipBottomRect, so while it stays empty, heightRatio is recomputed
          // on every onChanged from the current top clip.
          if (splicingImage.clipBottomRect.width() <= 0 && splicingImage.clipBottomRect.height() <= 0) {
            // heightRatio is (displayed height − top clip − bottomClipHeight) / displayed height,
            // without bottomClipHeight for the last item. For a 1000×3000 image shown 1000 wide, with
            // clip 200 and bottomClipHeight 300, that is 2500/3000 ≈ 0.833.
            val ratio = (ScreenUtils.getScreenWidth() - dp(52f)).toFloat() / splicingImage.width
            val height = splicingImage.height * ratio
            splicingImage.heightRatio = (height - splicingImage.clipTopRect.height() - if (index == itemCount - 1) 0f else bottomClipHeight) / height
          }
        }
      }
    })
  }

  override fun convert(holder: BaseViewHolder, item: SplicingImage) {
    Log.d(TAG, "convert() called with: holder = $holder, item = $item hashcode=${item.hashCode()}")
    val itemView = holder.itemView
    val view = itemView.findViewById<DragItemView>(R.id.dragView)
    // The layout height is overridden only when viewHeight is positive.
    if (item.viewHeight.toInt() > 0) {
      view.updateLayoutParams {
        height = item.viewHeight.toInt()
      }
    }
    view.setItem(item)
    view.isSelected = item.isEditModel
    view.dragListener = dragListener

    // The position stored on the view is checked again by BitmapTarget when the bitmap arrives.
    view.position = holder.position
    view.lastItem = holder.position == itemCount - 1

    // The target asks for a bitmap bounded by the screen width in both dimensions.
    Glide.with(mContext).asBitmap().load(item.uri).into(BitmapTarget(holder, view, item,
            ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth()))
    holder.addOnClickListener(R.id.dragView)
  }

  private class BitmapTarget(private val holder: BaseViewHolder, private val view: DragItemView, private val image: SplicingImage, width: Int, height: Int) : SimpleTarget<Bitmap>(width, height) {
    /**
     * Captured when the load starts, so a later callback can tell whether the holder has been
     * rebound to another item.
     */
    private val boundPosition = holder.position
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
      // The bitmap is applied only while both the holder and the view still report the starting
      // position. Otherwise a recycled row could show another image.
      if (holder.position >= 0 && holder.position == boundPosition && view.position == boundPosition) {
        Log.d(TAG, "onResourceReady() called with: item = $image, " +
                "position = ${holder.position} $holder hashcode=${image.hashCode()}")
        view.setImage(resource)
        // A flip is expressed as a scale of −1 on that axis, and 1 leaves the axis as it is.
        val scaleH = if (image.isFlipH) -1f else 1f
        val scaleV = if (image.isFlipV) -1f else 1f
        view.updateScale(scaleH, scaleV)
      } else {
        Log.e(TAG, "onResourceReady() called with: item = $image, " +
                "position = ${holder.position} $holder hashcode=${image.hashCode()}")
      }
    }
  }

  override fun convertPayloads(holder: BaseViewHolder, item: SplicingImage, payloads: List<Any>) {
    super.convertPayloads(holder, item, payloads)
    // After the base handling, only a first payload equal to "sample_pay_load" goes further. An
    // empty list or any other payload returns here.
    if (payloads.isEmpty() || payloads[0] != "sample_pay_load") {
      return
    }
    val view = holder.itemView.findViewById<DragItemView>(R.id.dragView)
    val scaleH = if (item.isFlipH) -1f else 1f
    val scaleV = if (item.isFlipV) -1f else 1f
    view.updateScale(scaleH, scaleV)
    view.isSelected = item.isEditModel
  }

  fun setDragListener(dragListener: DragItemView.DragListener?) {
    this.dragListener = dragListener
  }
}
