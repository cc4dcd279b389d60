/*
 * No-op implementation of Animator2.AnimatorListener, so subclasses override only the callbacks
 * they need.
 */
package com.caldebex.fotorsdk.widget.utils;

import library.animation.core.Animator2;

public class ImageChangeListenerAdapter implements Animator2.AnimatorListener {

	@Override
	public void onAnimationStart(Animator2 animator) {
	}

	@Override
	public void onAnimationEnd(Animator2 animator) {}

	@Override
	public void onAnimationCancel(Animator2 animator) {
	}

}
