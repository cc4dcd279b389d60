/*
 * Holds a view and position; run registers a ScrollFinishedListener, which isRunning calls at once
 * if no animation is running.
 */
package com.caldebex.fotorsdk.widget.lib.expandrv;

class ScrollRunnable implements Runnable {
	final ExpandRecyclerView recyclerView;
	final int position;

	ScrollRunnable(ExpandRecyclerView recyclerView, int position) {
		this.recyclerView = recyclerView;
		this.position = position;
	}

	@Override
	public void run() {
		this.recyclerView.getItemAnimator().isRunning(new ScrollFinishedListener(this));
	}
}
