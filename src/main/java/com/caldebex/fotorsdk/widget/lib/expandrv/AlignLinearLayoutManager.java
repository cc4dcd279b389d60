/*
 * Linear layout manager whose smooth scroll to a position runs a LinearSmoothScroller steered by
 * this manager's own scroll vector; the three constructors only pass their arguments to the
 * superclass.
 */
package com.caldebex.fotorsdk.widget.lib.expandrv;

import android.content.Context;
import android.graphics.PointF;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

public class AlignLinearLayoutManager extends LinearLayoutManager {

	public AlignLinearLayoutManager(Context context) {
		super(context);
	}

	public AlignLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}

	public AlignLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
		RecyclerView.SmoothScroller linearSmoothScroller = new androidx.recyclerview.widget.LinearSmoothScroller(recyclerView.getContext()) {
			@Override
			public PointF computeScrollVectorForPosition(int targetPosition) {
				// Asking the manager for the direction keeps the scroll correct for its
				// orientation and reverseLayout setting.
				return AlignLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
			}
		};
		// The target must be set before starting, since the scroller seeks this position.
		linearSmoothScroller.setTargetPosition(position);
		startSmoothScroll(linearSmoothScroller);
	}
}
