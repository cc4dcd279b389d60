/*
 * RecyclerView that accepts only adapters of type c and scrolls to an item once its animations
 * end. The callback a posts a ScrollRunnable to a main-looper Handler; it waits on the item
 * animator, whose finished listener calls scrollToItem.
 */
package com.caldebex.fotorsdk.widget.lib.expandrv;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class ExpandRecyclerView extends RecyclerView implements e {
	private Handler handler;

	public ExpandRecyclerView(Context context) {
		this(context, null);
	}

	public ExpandRecyclerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ExpandRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initHandler();
	}

	final void scrollToItem(int position) {
		LayoutManager layoutManager = getLayoutManager();
		View view = layoutManager.findViewByPosition(position);
		// A laid-out item slides horizontally by its left offset, e.g. left 120 scrolls 120 px to
		// bring it to the left edge; otherwise the list jumps without animation.
		if (view != null) {
			smoothScrollBy((int) view.getLeft(), 0);
		} else {
			layoutManager.scrollToPosition(position);
		}
	}

	private void initHandler() {
		handler = new Handler(Looper.getMainLooper());
	}

	@Override
	public void a(IAdapterData data, int position) {
		// Scroll once the running item animations have finished
		handler.post(new ScrollRunnable(this, position));
	}

	@Override
	public void setAdapter(Adapter adapter) {
		if (adapter != null && adapter instanceof c) {
			super.setAdapter(adapter);
			c expandAdapter = (c) adapter;
			expandAdapter.a((e) this);
			// The adapter supplies the item animator that ScrollRunnable later waits on.
			setItemAnimator(expandAdapter.f());
		} else if (adapter != null) {
			throw new IllegalArgumentException("ExpandRecyclerView ONLY support ExpandAdapter!!");
		} else {
			super.setAdapter(null);
		}
	}
}
