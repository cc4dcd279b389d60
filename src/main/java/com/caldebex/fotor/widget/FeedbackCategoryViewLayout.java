/*
 * Lays out category chips in rows with at most two items per row in left-to-right layouts, placing
 * each item after the first in a row at half the screen width. onMeasure adds up child sizes row
 * by row to size the container, using the same wrap test as onLayout. onLayout then positions the
 * children, mirrors them for right-to-left layouts, counts rows into rowCount and tags each child
 * with its zero-based row index. The spacing and single-line setters do not request a new layout,
 * so they should be set before the next measure pass.
 */
package com.caldebex.fotor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.caldebex.photoeffectstudio.R;

public final class FeedbackCategoryViewLayout extends ViewGroup {
   private final String tag = "FeedbackCategoryViewLay";
   private boolean singleLine;
   private int itemSpacing;
   private int lineSpacing;
   private int rowCount;

   public FeedbackCategoryViewLayout(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
   }

   /**
    * Resolves a size from a MeasureSpec mode: AT_MOST (Integer.MIN_VALUE) caps the desired size at
    * the limit, EXACTLY (1073741824) keeps the limit, and UNSPECIFIED takes the desired size; for
    * example, AT_MOST 500 with desired 620 gives 500.
    */
   private final int resolveSize(int size, int mode, int desired) {
      switch (mode) {
         case Integer.MIN_VALUE:
            size = Math.min(desired, size);
            break;
         case 1073741824:
            break;
         default:
            size = desired;
            break;
      }

      return size;
   }

   /**
    * Always false, so the allowsWrap test in onMeasure never stops a row from wrapping.
    */
   public final boolean allowsWrap() {
      return false;
   }

   public final int getItemSpacing() {
      return this.itemSpacing;
   }

   public final int getLineSpacing() {
      return this.lineSpacing;
   }

   public final int getRowCount() {
      return this.rowCount;
   }

   public final boolean getSingleLine() {
      return this.singleLine;
   }

   /**
    * rowCount is recomputed here on every layout pass, so any value set through setRowCount is
    * replaced the next time layout runs.
    */
   protected void onLayout(boolean isChanged, int left, int top, int right, int bottom) {
      if(this.getChildCount() == 0) {
         this.rowCount = 0;
         return;
      }

      this.rowCount = 1;
      // A layout direction of 1 is right-to-left; the start and end paddings are swapped so the
      // loop below can always work in start-relative offsets.
      boolean isRtl = ViewCompat.getLayoutDirection(this) == 1;

      int leftPadding;
      int rightPadding;
      if(isRtl) {
         leftPadding = this.getPaddingRight();
      } else {
         leftPadding = this.getPaddingLeft();
      }

      if(isRtl) {
         rightPadding = this.getPaddingLeft();
      } else {
         rightPadding = this.getPaddingRight();
      }

      int childTop = this.getPaddingTop();
      // Only the end padding is subtracted, so this value is both the wrap limit and the axis that
      // right-to-left positions are mirrored across.
      int parentWidthWithoutPadding = this.getRight() - this.getLeft() - rightPadding;
      int childCount = this.getChildCount();
      int childStart = leftPadding;
      int childBottom = childTop;

      for(int i = 0; i < childCount; ++i) {
         View item = this.getChildAt(i);
         if(item.getVisibility() == 8) {
            // Gone children get row index -1 and take up no space.
            item.setTag(R.id.row_index_key, Integer.valueOf(-1));
         } else {
            ViewGroup.LayoutParams lp = item.getLayoutParams();
            int marginStart;
            int marginEnd;
            if(lp instanceof MarginLayoutParams) {
               MarginLayoutParams marginLp = (MarginLayoutParams)lp;
               marginStart = MarginLayoutParamsCompat.getMarginStart(marginLp);
               marginEnd = MarginLayoutParamsCompat.getMarginEnd(marginLp);
            } else {
               marginEnd = 0;
               marginStart = 0;
            }

            int childEnd = childStart + marginStart + item.getMeasuredWidth();
            // A new row starts when the item would overflow, or when the current row has already
            // passed the middle of the available width; for example, with a width of 1080, items
            // 300 wide and spacing 20, the second item starts at 320, which is within 540, so it
            // stays on the first row.
            if(!this.singleLine && (childEnd > parentWidthWithoutPadding || childStart > parentWidthWithoutPadding / 2)) {
               childTop = childBottom + this.lineSpacing;
               this.rowCount++;
               childStart = leftPadding;
            }

            item.setTag(R.id.row_index_key, Integer.valueOf(this.rowCount - 1));
            childEnd = childStart + marginStart + item.getMeasuredWidth();
            childBottom = item.getMeasuredHeight() + childTop;
            if(isRtl) {
               // Mirrors the start-relative span across the right edge, so the first item in each
               // row sits against the right side.
               item.layout(parentWidthWithoutPadding - childEnd, childTop, parentWidthWithoutPadding - childStart - marginStart, childBottom);
            } else {
               // Any item that is not at the very start goes to the second half of the screen
               if(childStart > leftPadding) {
                  // Keeps the item's width but moves its start to half the screen width; in the
                  // example, the second item moves from 320 to 540..840.
                  int childWidth = childEnd - childStart;
                  childStart = ScreenUtils.getScreenWidth() / 2;
                  childEnd = childWidth + childStart;
               }

               item.layout(childStart + marginStart, childTop, childEnd, childBottom);
            }

            // After a shift, childStart continues from the half-screen position, reaching 860 in
            // the example, so the next item passes the midpoint test and wraps.
            childStart += marginStart + marginEnd + item.getMeasuredWidth() + this.itemSpacing;
         }
      }
   }

   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int widthLimit = MeasureSpec.getSize(widthMeasureSpec);
      int widthMode = MeasureSpec.getMode(widthMeasureSpec);
      int heightLimit = MeasureSpec.getSize(heightMeasureSpec);
      int heightMode = MeasureSpec.getMode(heightMeasureSpec);
      // UNSPECIFIED width becomes Integer.MAX_VALUE, so neither wrap test can fire and every child
      // is measured on one row.
      int maxWidth = widthMode != Integer.MIN_VALUE && widthMode != 1073741824 ? Integer.MAX_VALUE : widthLimit;

      int offsetX = this.getPaddingLeft();
      int rowBottom = this.getPaddingTop();
      int rightLimit = maxWidth - this.getPaddingRight();
      int childCount = this.getChildCount();
      int rowTop = rowBottom;
      int measuredWidth = 0;

      for(int i = 0; i < childCount; ++i) {
         View child = this.getChildAt(i);
         if(child.getVisibility() != 8) {
            this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
            LayoutParams lp = child.getLayoutParams();
            int leftMargin;
            int rightMargin;
            if(lp instanceof MarginLayoutParams) {
               MarginLayoutParams marginLp = (MarginLayoutParams)lp;
               leftMargin = marginLp.leftMargin;
               rightMargin = marginLp.rightMargin;
            } else {
               leftMargin = 0;
               rightMargin = 0;
            }

            int childRight = offsetX + leftMargin + child.getMeasuredWidth();
            int itemViewAllWidth = leftMargin + rightMargin + child.getMeasuredWidth() + this.itemSpacing;
            Log.d(tag, "onMeasure() called with: itemViewAllWidth = " + itemViewAllWidth + ", heightMeasureSpec = " + heightMeasureSpec);
            // Wraps under the same rules that onLayout uses.
            if(!this.singleLine && (offsetX > rightLimit / 2 || childRight > rightLimit) && !this.allowsWrap()) {
               offsetX = this.getPaddingLeft();
               rowTop = this.lineSpacing + rowBottom;
            }

            childRight = leftMargin + offsetX + child.getMeasuredWidth();
            rowBottom = child.getMeasuredHeight() + rowTop;
            if(childRight > measuredWidth) {
               measuredWidth = childRight;
            }

            offsetX += itemViewAllWidth;
            if(i == this.getChildCount() - 1) {
               // The last child's right margin is added only when that last index is visible,
               // because gone children skip this whole block.
               measuredWidth += rightMargin;
            }
         }
      }

      int finalWidth = measuredWidth + this.getPaddingRight();
      int finalHeight = rowBottom + this.getPaddingBottom();
      // Height is the bottom of the last row plus the bottom padding, resolved against the
      // parent's height spec the same way as the width.
      this.setMeasuredDimension(this.resolveSize(widthLimit, widthMode, finalWidth), this.resolveSize(heightLimit, heightMode, finalHeight));
   }

   public final void setItemSpacing(int pxSpacing) {
      this.itemSpacing = pxSpacing;
   }

   public final void setLineSpacing(int pxSpacing) {
      this.lineSpacing = pxSpacing;
   }

   public final void setRowCount(int rowCount) {
      this.rowCount = rowCount;
   }

   public final void setSingleLine(boolean singleLine) {
      this.singleLine = singleLine;
   }
}
