/*
 * Space for each divider is reserved in getItemOffsets and drawn in onDraw, both guarded by
 * hasDivider. Orientation 1 places the divider below an item. Any other value places it to the
 * item's right.
 */
package com.caldebex.fotor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider drawable after each list position that the callback marks as the end of a
 * section. Orientation 1 (vertical) puts the divider below the item, 0 (horizontal) to its
 * right; the padding rect insets the divider from the list's edges.
 */
public class SectionSeparator extends RecyclerView.ItemDecoration {

    /** Tells whether a divider follows the item at a position. */
    public interface SectionCallback {
        boolean isSection(int position);
    }

    private final int orientation;
    private final SectionCallback callback;
    private final Drawable divider;
    private final Rect padding;

    public SectionSeparator(Context context, int orientation, SectionCallback callback, int dividerRes) {
        this(context, orientation, callback, dividerRes, new Rect());
    }

    public SectionSeparator(Context context, int orientation, SectionCallback callback, int dividerRes, Rect padding) {
        this.orientation = orientation;
        this.callback = callback;
        this.divider = ContextCompat.getDrawable(context, dividerRes);
        // A null padding rect means no extra insets.
        this.padding = padding == null ? new Rect() : padding;
    }

    private boolean hasDivider(int position) {
        // No drawable, no callback, or an item being removed (NO_POSITION) each mean no divider.
        return divider != null && position != RecyclerView.NO_POSITION && callback != null && callback.isSection(position);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(parent.getChildAdapterPosition(view))) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == 1) {
            // Reserves exactly the divider's intrinsic height below the item, which onDraw then
            // fills.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent.getChildAdapterPosition(child))) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == 1) {
                // The divider starts past the child's margin, and translation makes it follow
                // items during animations. For example, bottom 200, margin 8 and height 2 give
                // bounds 208 to 210.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                divider.setBounds(parent.getPaddingLeft() + padding.left, top,
                        parent.getWidth() - parent.getPaddingRight() - padding.right, top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                // A vertical divider spans the list's height, inset by the list padding and the
                // padding rect.
                divider.setBounds(left, parent.getPaddingTop() + padding.top,
                        left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom() - padding.bottom);
            }
            divider.draw(c);
        }
    }
}
