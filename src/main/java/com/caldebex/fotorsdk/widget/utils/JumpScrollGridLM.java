/*
 * Grid layout manager whose smooth scroll uses a JumpSmoothScroller with its default threshold of
 * 10. A scroll to a distant position first jumps close to the target and animates only the last
 * stretch.
 */
package com.caldebex.fotorsdk.widget.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class JumpScrollGridLM extends GridLayoutManager {
    public JumpScrollGridLM(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public JumpScrollGridLM(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Passes this manager as the LinearLayoutManager, which GridLayoutManager extends, so the
        // scroller reads this manager's first visible position and scroll vectors.
        final JumpSmoothScroller jsScroller = JumpSmoothScroller.create(recyclerView.getContext(), this);

        jsScroller.setTargetPosition(position);

        startSmoothScroll(jsScroller);
    }
}
