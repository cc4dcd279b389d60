/*
 * Represents one draggable anchor of a curve, holding its pixel position inside a shared bounds
 * rectangle and the normalized position it was last set from. setNormalized maps 0..1 coordinates
 * into pixels with y flipped, while dragging and scale change only the pixel position. Touch
 * handling claims a DOWN inside the drawable's square and clamps MOVE deltas against neighbours
 * and bounds. Press, drag-out removal and release are reported to a PointListener.
 */
package com.caldebex.fotorsdk.editor.widget.curve;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import com.caldebex.fotorsdk.editor.R;

public class CurvePoint {
	
	/**
	 * Static, so every point and BaseCurveView's anchor radius use the same drawable resource.
	 */
	public static int pointDrawableRes = R.drawable.fotor_curve_point_button;
	private final Context context;
	private final PointF position;
	private final PointF lastTouch;
	private boolean dragging = false;
	private boolean pressed = false;
	private boolean changed = false;
	private PointListener listener;
	/**
	 * Null until setNormalized is first called.
	 */
	private PointF normalizedPosition;
	private final RectF bounds;
	private Drawable drawable;
	private final Rect drawRect;
	private final float halfSize;
	/**
	 * One of the DRAG_STATE_ constants; starts as DRAG_STATE_NORMAL.
	 */
	private int dragState;
	/**
	 * Extra distance past the bounds a finger must go before a point asks to be removed.
	 */
	private final float moveOffset;
	
	public CurvePoint(Context context, RectF bounds) {
		this.context = context;
		this.position = new PointF();
		this.lastTouch = new PointF();
		this.dragging = false;
		this.pressed = false;
		this.changed = false;
		this.bounds = bounds;
		updateDrawable();
		drawRect = new Rect();
		halfSize = drawable.getIntrinsicWidth() / 2f;
		dragState = 2;
		moveOffset = context.getResources().getDimensionPixelSize(R.dimen.fotor_curve_anchor_point_move_from_rect_offset);
	}
	
	public PointF getNormalizedPosition() {
		return normalizedPosition;
	}
	
	public float getPixelX() {
		return this.position.x;
	}
	
	public float getPixelY() {
		return this.position.y;
	}
	
	public boolean isChanged() {
		return this.changed;
	}
	
	public void draw(Canvas canvas) {
		// Rounds the top-left corner to the nearest pixel and clamps it at 0; the size is twice
		// the truncated halfSize, e.g. halfSize 12.5 gives a 24-pixel square.
		drawRect.left = (int)(this.position.x - halfSize + 0.5) < 0 ? 0 : (int)(this.position.x - halfSize + 0.5);
		drawRect.top =  (int)(this.position.y - halfSize + 0.5) < 0 ? 0 : (int)(this.position.y - halfSize + 0.5);
		drawRect.right = drawRect.left + (int)halfSize * 2;
		drawRect.bottom = drawRect.top + (int)halfSize * 2;
		if(pressed) {
			drawable.setState(new int[]{android.R.attr.state_pressed});
		} else {
			drawable.setState(new int[]{});
		}
		drawable.setBounds(drawRect);
		drawable.draw(canvas);
	}
	
	public boolean onTouchEvent(MotionEvent event, PointF      prevPoint, PointF        nextPoint, boolean isOnEndPoint, int index) {
		float x = event.getX();
		float y = event.getY();
		int action = event.getAction();
		switch(action) {
		case MotionEvent.ACTION_DOWN:
			// The hit box reaches halfSize to the left and right, and halfSize up
			// and down.
			if(x >= this.position.x - halfSize && x <= this.position.x + halfSize &&
			y >= this.position.y - halfSize && y <= this.position.y + halfSize) {
				
				// Remembers the touch so later MOVEs apply only the delta.
				this.lastTouch.set(x, y);
				dragging = true;
				setPressed(true);
				if(this.listener != null) {
					this.listener.onPointPressed(index);
				}
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if(dragging) {
				// Neighbours are kept at least two halfSize away in x; e.g. with halfSize 10, prev
				// at 100 and the point at 130, a delta of -25 would reach 105, so the delta
				// becomes -10 and the point stops at 120.
				float move_x = x - this.lastTouch.x;
				float move_y = y - this.lastTouch.y;
				
				if( prevPoint != null ) {
					if( this.position.x + move_x < prevPoint.x + halfSize * 2 ) {
						move_x = prevPoint.x + halfSize * 2 - this.position.x;
					}
				}
				
				if( nextPoint != null ) {
					if( this.position.x + move_x > nextPoint.x - halfSize * 2 ) {
						move_x = nextPoint.x - halfSize * 2 - this.position.x;
					}
				}
				
				// Then x is clamped to the bounds, which overrides the neighbour limits if they
				// conflict.
				if( this.position.x + move_x < bounds.left ) {
					move_x = bounds.left - this.position.x;
				}
				if( this.position.x + move_x > bounds.right ) {
					move_x = bounds.right - this.position.x;
				}
				
				// Inside the vertical bounds the drag is normal. Past an edge the point is held on
				// that edge, and removal is requested if the finger itself is more than moveOffset
				// plus halfSize beyond the edge and the point is not an endpoint.
				if( this.position.y + move_y < bounds.bottom
					&& this.position.y + move_y > bounds.top ) {
					dragState = DRAG_STATE_NORMAL;
				} else {
					if( this.position.y + move_y > bounds.bottom ) {
						if( y - bounds.bottom > moveOffset + halfSize && !isOnEndPoint ) {
							dragState = DRAG_STATE_TO_REMOVE;
						} else {
							dragState = DRAG_STATE_TO_STROKE;
						}
						move_y = bounds.bottom - this.position.y;
					}
					if( this.position.y + move_y < bounds.top ) {
						if( bounds.top - y > moveOffset + halfSize && !isOnEndPoint ) {
							dragState = DRAG_STATE_TO_REMOVE;
						} else {
							dragState = DRAG_STATE_TO_STROKE;
						}
						move_y = bounds.top - this.position.y;
					}
				}
				
				if(this.dragState == DRAG_STATE_TO_REMOVE
					&& this.listener != null) {
					// The listener may drop this point from its list, but the drag continues and
					// the position still updates, so it can be put back.
					this.listener.onPointRemoved(this, index);
				}

				this.position.x += move_x;
				this.position.y += move_y;
				lastTouch.set(x, y);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			// UP ends the drag even if the finger is outside; points that are not dragging ignore
			// it.
			if(this.dragging) {
				this.dragging = false;
				if(this.listener != null) {
					this.listener.onPointReleased();
				}
				return true;
			}
			break;
		}
		return false;
	}
	
	public void setListener(PointListener listener) {
		this.listener = listener;
	}
	
	public void setNormalized( float x, float y ) {
		// Inverse of the mapping in BaseCurveView: e.g. (0.5, 1) in bounds with left 10, top 20
		// and width 200 gives pixel (110, 20).
		this.normalizedPosition = new PointF(x, y);
		final float rectWidth = bounds.width();
		final float rectHeight = bounds.height();
		final float offsetX = bounds.left;
		final float offsetY = bounds.top;
		float valueX = (((x * rectWidth) + offsetX));
		float valueY = (((1f - y) * rectHeight) + offsetY);
		this.position.set( valueX, valueY );
	}
	
	public void updateDrawable() {
		// Fetches a new drawable from the current pointDrawableRes; halfSize is not recomputed.
		drawable = ContextCompat.getDrawable(context, pointDrawableRes);
	}
	
	public void setChanged(boolean changed) {
		this.changed = changed;
	}
	
	public void setPressed(boolean pressed) {
		this.pressed = pressed;
	}

	/* 拖出边界后限制在边界上 */
	private static final int DRAG_STATE_TO_STROKE = 1;
	private static final int DRAG_STATE_NORMAL = 2;
	/* 拖出边界足够远，需要移除该锚点 */
	private static final int DRAG_STATE_TO_REMOVE = 3;
	
	/**
	 * Callbacks carry the index the owner passed into onTouchEvent.
	 */
	public interface PointListener {
		void onPointRemoved(CurvePoint point, int index);
		void onPointPressed(int index);
		void onPointReleased();
	}

	void scale(float scale) {
		// Scales the pixel position about the origin only; normalizedPosition is left unchanged.
		this.position.x *= scale;
		this.position.y *= scale;
	}

}
