/*
 * Shows the selected images as a vertical list in canvasView and turns drag deltas reported by
 * each DragItemView into scrolling or translation of that list. initAdapter registers this
 * activity as the drag listener, so onDragMove is called for every move and onTouchUp when the
 * finger lifts. The two methods share offsetY, which holds the translation built up during a drag;
 * onTouchUp sets it back to zero. An item decoration adds spacing around the first and last items.
 * It also draws two rounded markers on the top and bottom edges of the selected item.
 */
package com.caldebex.fotorlongpicturesplicing.activity

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotorlongpicturesplicing.R
import com.caldebex.fotorsdk.utils.dp
import com.tradplus.ads.LongPictureSaveTask
import com.tradplus.ads.SplicingBitmapRenderer
import kotlin.math.abs

class ChatHistoryActivity : BaseSplicingActivity(), DragItemView.DragListener {
  private val TAG = "ChatHistoryActivity"
  /**
   * Sum of the whole-pixel deltas applied as canvasView.translationY during one drag. It is
   * cleared in onTouchUp.
   */
  private var offsetY = 0
  /**
   * Used only as a 30dp × 10dp size template for the markers; its position is never read.
   */
  private val indicatorSizeRect = RectF(0f, 0f, dp(30).toFloat(), dp(10).toFloat())
  val topIndicatorRect = RectF()
  val bottomIndicatorRect = RectF()
  /**
   * Its top is subtracted from both marker rects in onDrawOver and is printed in the log there.
   */
  val parentRect = Rect()
  /**
   * Only top and bottom are written, taken from the selected item's view.
   */
  val itemRect = Rect()

  override fun helpSource(): String = "intelligent_splicing"
  /**
   * splicingAdapter must already be set by initAdapter, or the !! throws.
   */
  override fun createSaveTask(): LongPictureSaveTask = SplicingBitmapRenderer(this, splicingAdapter!!.data, 1)


  // 主要用于处理拖动过程中的嵌套滑动
  override fun onDragMove(offsetDy: Float, dragPosition: Int, totalPosition: Int, isBord: Boolean) {
    // Any delta under 1px truncates to 0 through toInt(), so it is dropped before
    // hasUnsavedChanges is set.
    if (abs(offsetDy) < 1) {
      return
    }
    hasUnsavedChanges = true
    val offsetRect = Rect()
    val imageRect = Rect()
    canvasView.getLocalVisibleRect(offsetRect)
    getCanvasLayoutView().getLocalVisibleRect(imageRect)
    // canScrollVertically(-1) tests whether the list can still scroll toward its top;
    // canScrollVertically(1) tests toward its bottom.
    val canScrollVertically = canvasView.canScrollVertically(-1)
    val canScrollVerticallyBottom = canvasView.canScrollVertically(1)
    //最后一个
    if (dragPosition == splicingAdapter!!.itemCount - 1 && totalPosition > 1) {
      if (offsetDy > 0) {
        Log.d(TAG, "onDrag() called with: scrollY = $offsetDy, position = $dragPosition transY=$offsetY canScrollVerticallyBottom=$canScrollVerticallyBottom")
      }
      // An upward drag on the last item moves translation and scroll by the same amount; with
      // offsetY 0 and delta -5, both become -5.
      if (offsetDy < 0) {
        offsetY += offsetDy.toInt()
        canvasView.translationY = offsetY.toFloat()
        canvasView.scrollBy(0, offsetDy.toInt())
      } else if (offsetY + offsetDy < 0) {
        offsetY += offsetDy.toInt()
        canvasView.scrollBy(0, offsetDy.toInt())
        canvasView.translationY = Math.min(0f, offsetY.toFloat())
      } else {
        canvasView.scrollBy(0, offsetDy.toInt())
      }
      return
    }

    //第一个
    if (dragPosition == 0 && totalPosition > 0) {
      LogUtils.d(TAG, "onDrag() called with: scrollY = $offsetDy, position = $dragPosition transY=$offsetY canScrollVerticallyBottom=$canScrollVerticallyBottom")
      if (offsetDy > 0) {
        offsetY += offsetDy.toInt()
        canvasView.translationY = offsetY.toFloat()
      } else if (offsetY > 0) {
        offsetY += offsetDy.toInt()
        canvasView.scrollBy(0, offsetDy.toInt())
        canvasView.translationY = offsetY.toFloat()
      } else {
        canvasView.scrollBy(0, offsetDy.toInt())
      }
      return
    }

    //其他
    Log.d(TAG, "onDrag() called with: scrollY = $offsetDy canScrollVertically=$canScrollVertically " +
            "canScrollVerticallyBottom=$canScrollVerticallyBottom isBord=$isBord")
    // For middle items, a downward delta scrolls with the drag at a border (isBord). Otherwise it
    // scrolls against the drag while the list can still scroll up, or translates once it cannot.
    if (offsetDy > 0) {
      if (isBord) {
        canvasView.scrollBy(0, offsetDy.toInt())
      } else if (canScrollVertically) {
        canvasView.scrollBy(0, -offsetDy.toInt())
      } else {
        offsetY += offsetDy.toInt()
        canvasView.translationY = offsetY.toFloat()
      }
    } else {
      // An upward delta scrolls against the drag, but not at a border, while the list can still
      // scroll down. Otherwise it translates.
      if (canScrollVerticallyBottom) {
        if (!isBord) {
          canvasView.scrollBy(0, -offsetDy.toInt())
        }
      } else {
        offsetY += offsetDy.toInt()
        canvasView.translationY = offsetY.toFloat()
      }
    }
  }

  override fun onTouchUp() {
    // Dropping the item removes all drag translation, so the list is drawn at its scrolled
    // position again.
    offsetY = 0
    canvasView.translationY = 0f
    hasUnsavedChanges = true
  }

  override fun initAdapter() {
    //清除标记
    SPUtils.getInstance().put("key_show_new_chat_history", false)
    val adapter = ChatHistoryAdapter()
    adapter.setNewData(selectedImages())
    adapter.setDragListener(this)
    // bindToRecyclerView attaches the adapter to canvasView; splicingAdapter is assigned afterward
    // for the other overrides.
    adapter.bindToRecyclerView(canvasView)
    splicingAdapter = adapter
  }

  override fun initCanvasView() {
    super.initCanvasView()
    saveButton.showProStyle = true
    // A cache size of 0 means off-screen rows are not kept as attached views and must be bound
    // again when they return.
    canvasView.setItemViewCacheSize(0)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.style = Paint.Style.FILL
    paint.color = getColor(R.color.fotor_blue)
    baseContext
    canvasView.addItemDecoration(object : RecyclerView.ItemDecoration() {
      // The first item gets 12dp plus insetsRect.top above it, and the last item gets 12dp below
      // it. With a single item, the position-0 branch wins, so there is no bottom spacing.
      override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount
        val itemOffset = dp(12f)
        if (childAdapterPosition == 0) {
          outRect.top = itemOffset + insetsRect.top
          outRect.bottom = 0
        } else if (itemCount != null) {
          if (childAdapterPosition == itemCount - 1) {
            outRect.top = 0
            outRect.bottom = itemOffset
          } else {
            outRect.top = 0
            outRect.bottom = 0
          }
        }
      }

      override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val layoutManager = parent.layoutManager as LinearLayoutManager
        var firstItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastItemPosition = layoutManager.findLastVisibleItemPosition()
        while (firstItemPosition <= lastItemPosition) {
          // The child index is relative to the first visible position. Drawing stops if that child
          // is missing.
          val view = layoutManager.getChildAt(firstItemPosition - layoutManager.findFirstVisibleItemPosition()) ?: return
          val dragItemView = view.findViewById<DragItemView>(R.id.dragView)
          // Only the selected drag view gets markers; every other visible row is skipped.
          if (dragItemView.isSelected) {
            val parentRect = Rect()
            val parent1 = parent.parent as ViewGroup
            parent1.getGlobalVisibleRect(parentRect)
            dragItemView.maxParentRect.set(parentRect)
            itemRect.top = view.top
            itemRect.bottom = view.bottom
            Log.d(TAG, "onDrawOver() called with: ${view.top}  ${view.bottom} rect=$itemRect parentRect=${this@ChatHistoryActivity.parentRect}")
            // Each marker is centred on the horizontal midpoint of the drag view and straddles the
            // item edge. At 3x density, with a 300px-wide view, the top marker spans x 105–195 and
            // y top−15 to top+15.
            topIndicatorRect.set(dragItemView.width / 2 - indicatorSizeRect.width() / 2, //向左侧移动一半
                    itemRect.top - indicatorSizeRect.height() / 2,
                    dragItemView.width / 2 + indicatorSizeRect.width() / 2,
                    itemRect.top + indicatorSizeRect.height() / 2)
            topIndicatorRect.offset(0f, -this@ChatHistoryActivity.parentRect.top.toFloat())
            bottomIndicatorRect.set(dragItemView.width / 2 - indicatorSizeRect.width() / 2, //向左侧移动一半
                    itemRect.bottom - indicatorSizeRect.height() / 2,
                    dragItemView.width / 2 + indicatorSizeRect.width() / 2,
                    itemRect.bottom + indicatorSizeRect.height() / 2)
            bottomIndicatorRect.offset(0f, -this@ChatHistoryActivity.parentRect.top.toFloat())
            c.save()
            // The canvas is shifted 26dp to the right only for the two markers; restore() undoes
            // the shift for later drawing.
            c.translate(dp(26).toFloat(), 0f)
            c.drawRoundRect(topIndicatorRect, dp(8).toFloat(), dp(8).toFloat(), paint)
            c.drawRoundRect(bottomIndicatorRect, dp(8).toFloat(), dp(8).toFloat(), paint)
            c.restore()
          }
          // This break and the ++ below visit each visible position once.
          if (firstItemPosition == lastItemPosition) {
            break
          }
          firstItemPosition++
        }
      }
    })
  }

  override fun isDragEnabled(): Boolean = false

  fun isTitleBarVisible(): Boolean = false

  fun isBottomBarVisible(): Boolean = true

  // The chat canvas is a pro feature at any image count; the nine-image guide is not shown for it.
  override fun hasMoreThanNineItems(): Boolean = true

  override fun canShowSubscribeGuide(): Boolean = false

  override fun scrollToItem(dragPosition: Int) {
    // Returns without scrolling if the row is not laid out.
    val findViewByPosition = getLinearLayoutManager()!!.findViewByPosition(dragPosition) ?: return
    val layoutManager = getLinearLayoutManager()!!
    if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
      // Scrolls so the item's top lands 12dp plus insetsRect.top below the list top, the same gap
      // the decoration gives the first item.
      canvasView.smoothScrollBy(0, findViewByPosition.top - dp(12f) - insetsRect.top)
    }
  }
}
