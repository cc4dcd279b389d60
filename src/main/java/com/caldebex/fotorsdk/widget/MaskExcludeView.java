/*
 * Full-size overlay that paints a mask with a hole over another view and consumes touches except
 * for presses that start inside the hole. setMExcludeView stores the view and posts a task on it
 * that copies its on-screen rect into excludeRect and redraws. onDraw fills an offscreen layer
 * with the mask color and clears that rect with a CLEAR-mode paint. dispatchTouchEvent checks
 * ACTION_DOWN positions against the same rect.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * 除了 {@link #excludeView} 区域不拦截事件，其它区域拦截并消费事件
 */
public final class MaskExcludeView extends View {
	private final Rect	excludeRect = new Rect();
	private Paint paint;
	private View	 excludeView;	// 不拦截事件的 View
	/**
	 * Opaque black by default.
	 */
	private int		maskBackgroundColor =  0xFF << 24 | 0 << 16 | 0 << 8 | 0;

	public MaskExcludeView(Context context, AttributeSet attrs){
		super(context, attrs);
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0x00000000);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		this.paint = paint;
	}

	/**
	 * Does nothing until an excluded view is set. The rect is read later, from the excluded view's
	 * queue, rather than right away.
	 */
	private void postExcludeRectUpdate() {
		if (excludeView == null) return;

		MaskExcludeView view = this;
		excludeView.post(() -> updateExcludeRect(view));
	}

	private static void updateExcludeRect(MaskExcludeView view) {
		Intrinsics.checkNotNullParameter(view, "this$0");
		View excludeView = view.excludeView;
		if (excludeView != null) {
			excludeView.getGlobalVisibleRect(view.excludeRect);
		}
		view.postInvalidate();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		Intrinsics.checkNotNullParameter(event, "event");
		// Returning false for a press inside the hole lets it reach views beneath. Every other
		// event, including later events of a gesture, is reported as consumed.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int x = (int)event.getX();
			int y = (int)event.getY();
			if (excludeRect.contains(x, y)) {
				return false;
			}
		}

		return true;
	}

	public final Rect getMExcludeRect() {
		return this.excludeRect;
	}

	public final View getMExcludeView() {
		return this.excludeView;
	}

	public final Paint getMPaint() {
		return this.paint;
	}

	public final int getMaskBackgroundColor() {
		return maskBackgroundColor;
	}


	@Override
	protected void onDraw(Canvas canvas) {
		Intrinsics.checkNotNullParameter(canvas, "canvas");
		super.onDraw(canvas);

		// The offscreen layer keeps CLEAR from erasing anything drawn beneath this view; restoring
		// it composites the mask with its hole back in.
		int saveCount = canvas.saveLayer(null, null);
		canvas.drawColor(maskBackgroundColor);
		canvas.drawRect(excludeRect, paint);
		canvas.restoreToCount(saveCount);
	}

	public final void setMExcludeView(View value) {
		excludeView = value;
		postExcludeRectUpdate();
	}

	public final void setMPaint(Paint paint) {
		Intrinsics.checkNotNullParameter(paint, "<set-?>");
		this.paint = paint;
	}

	public final void setMaskBackgroundColor(int value) {
		maskBackgroundColor = value;
	}
}
