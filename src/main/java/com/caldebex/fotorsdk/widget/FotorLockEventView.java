/*
 * Touches that reach this view's own handler are swallowed while the lock count is above zero;
 * otherwise normal FrameLayout handling applies.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * FrameLayout that consumes its own touch events while the counter is positive.
 *
 */
public class FotorLockEventView extends FrameLayout{

	private int counter = 0;
	
	public FotorLockEventView(Context context) {
		super(context);
	}
	
	public FotorLockEventView(Context context,AttributeSet attrs) {
		super(context,attrs);
	}
	
	/**
	 * Synchronized on this view, so reads share the instance lock.
	 */
	public synchronized int getCounter()
	{
		return counter;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true consumes the event and skips the superclass handling; zero or negative
		// counts fall through.
		if(getCounter() > 0)
		{
			return true;
		}
		else return super.onTouchEvent(event);
	}
	
}
