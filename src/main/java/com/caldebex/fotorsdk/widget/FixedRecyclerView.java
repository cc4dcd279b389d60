/*
 * A RecyclerView whose upward scroll check also reports true whenever the first attached child
 * sits partly above its top edge.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class FixedRecyclerView extends RecyclerView {
    public FixedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Directions below 1, meaning upward and 0, take this branch. For example, if the super
        // call returns false while the first child's top is -12, the result is still true.
        if (direction < 1) {
            boolean original = super.canScrollVertically(direction);
            return original || (getChildAt(0) != null && getChildAt(0).getTop() < 0);
        }

        return super.canScrollVertically(direction);
    }

}
