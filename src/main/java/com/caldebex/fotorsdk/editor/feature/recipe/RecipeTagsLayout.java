/*
 * A wrapping row layout for recipe tag chips. setSubItems turns each AdjustTag into a
 * RecipeTagView, and each layout pass removes all children, then places chips left to right with
 * no gap between them, starting a new row when one does not fit. Rows are a fixed lineHeight tall
 * with itemSpacing between them. When needExpand is set, both passes stop at two rows, and layout
 * puts a "···" chip where the second row overflows. Clicking that chip tells the parent grid to
 * expand.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class RecipeTagsLayout extends FrameLayout {
    List<AdjustTag> subItems;
    List<RecipeTagView> tagViews;
    /**
     * Vertical gap between rows (10dp) and fixed row height (28dp), used by both measure and
     * layout.
     */
    int itemSpacing = SizeUtils.dp2px(10);
    int lineHeight = SizeUtils.dp2px(28);
    int lineCount = 1;
    RecipeTagView expandView;
    boolean needGray;
    boolean needExpand;
    private boolean adjust;
    private boolean canClickMore;

    public RecipeTagsLayout(Context context) {
        this(context, null);
    }

    public RecipeTagsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The "···" chip is created once and reused; it is added only when layout cuts the list
        // short.
        expandView = RecipeTagView.create(new AdjustTag(false, "···"));
        expandView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canClickMore) {
                ((RecipeAdjustGridView) getParent()).setNeedExpand(false);
                }
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Children are rebuilt on every layout, so a chip appears only if this pass places it.
        removeAllViews();
        final int width = right - left;
        if (width == 0) return;
        lineCount = 1;
        if (tagViews == null || tagViews.isEmpty()) return;
        int currentHeight = lineHeight, currentLineWidth = 0;
        for (RecipeTagView item : tagViews) {

            item.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            int mwidth = item.getMeasuredWidth();
            int mHeight = lineHeight;
            // The check runs on the second row before the current chip is placed. For width 300,
            // "···" width 40 and 200 used, a 70-wide chip leaves 60 <= 70, so "···" goes at x 200
            // to 240 and layout stops.
            if (needExpand && lineCount == 2 && width - expandView.getMeasuredWidth() - currentLineWidth <= mwidth) {
                addView(expandView);
                expandView.setGray(needGray);
                //如果需要显示更多,且到了最后一个的时候,直接绘制更多并退出布局
                expandView.layout(currentLineWidth, currentHeight - lineHeight, currentLineWidth + expandView.getMeasuredWidth(), currentHeight);
                return;
            }
            currentLineWidth = currentLineWidth + mwidth;
            if (currentLineWidth <= width) {

            } else {
                // On wrap the chip starts the new row at x 0, one row height plus spacing lower; a
                // chip wider than the whole row still gets a row to itself.
                currentHeight = currentHeight + itemSpacing + mHeight;
                currentLineWidth = mwidth;
                lineCount++;
            }

            item.setGray(needGray);
            addView(item);
            // The chip's right edge is the running row width, so its left edge is that width minus
            // its own.
            item.layout(currentLineWidth - mwidth, currentHeight - mHeight, currentLineWidth, currentHeight);
            Log.d("RecipeTagsLayout" + hashCode(), "onLayout() called with: changed = [" + changed + "], left = [" + left + "], top = [" + top + "], right = [" + right + "], bottom = [" + bottom + "] mwidth=" + mwidth);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthSize == 0) return;
        lineCount = 1;
        if (tagViews == null || tagViews.isEmpty()) return;

        int currentHeight = expandView.getMeasuredHeight(), currentLineWidth = 0;
        for (RecipeTagView item : tagViews) {
            item.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            int mwidth = item.getMeasuredWidth();
            currentLineWidth += mwidth;
            int mHeight = item.getMeasuredHeight();
            if (currentLineWidth <= widthSize) {
            } else {
                currentLineWidth = mwidth;
                lineCount++;
            }
            // With needExpand on, the height is capped at two rows to match where layout cuts off.
            if (needExpand && lineCount > 2) {
                lineCount = 2;
            }
            // Height is lineHeight times rows plus spacing between them: three rows give 28*3 +
            // 10*2 = 104dp, and capped at two they give 66dp.
            setMeasuredDimension(widthSize, lineHeight * lineCount + itemSpacing * (lineCount - 1));
            Log.d("RecipeTagsLayout" + hashCode(), "onMeasure() called with: widthMeasureSpec = [" + widthSize + "], heightMeasureSpec = [" + expandView.getMeasuredHeight() * lineCount + "]");

        }
    }

    public void setAdjust(boolean adjust) {
        this.adjust = adjust;
    }

    public void setCanClickMore(boolean canClickMore) {
        this.canClickMore = canClickMore;
        expandView.setDoClick(canClickMore);
    }

    public void setNeedExpand(boolean needExpand) {
        this.needExpand = needExpand;
        // Measures "···" here because layout reads its measured width; call this before a layout
        // with needExpand set.
        expandView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        if (subItems != null && !subItems.isEmpty()) {
            requestLayout();
        }
    }

    public void setNeedGray(boolean needGray) {
        this.needGray = needGray;
        if (subItems != null && !subItems.isEmpty()) {
            requestLayout();
        }
    }

    /**
     * A null or empty list keeps the previous chips and asks for no new layout; otherwise all
     * chips are rebuilt.
     */
    public void setSubItems(List<AdjustTag> subItems) {
        this.subItems = subItems;
        if (subItems != null && !subItems.isEmpty()) {
            if (tagViews == null) tagViews = new ArrayList<>();
            tagViews.clear();
            for (AdjustTag item : subItems) {
                RecipeTagView adjustTagView = RecipeTagView.create(item);
                tagViews.add(adjustTagView);
            }
            requestLayout();
        }
    }
}
