/*
 * MaterialProgressBar subclass with nothing of its own; its four constructors forward to the
 * matching superclass ones, so it works from code or XML.
 */
package com.caldebex.fotorsdk.app;

import android.content.Context;
import android.util.AttributeSet;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class FotorProgressBar extends MaterialProgressBar {

	public FotorProgressBar(Context context) {
		super(context);
	}

	public FotorProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FotorProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public FotorProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

}
