package com.caldebex.fotorsdk.editor.feature.text;

/**
 * Runnable that calls clickPendingItem for the controller it holds.
 */
public final class TypefaceUpdateTask implements Runnable {
	public final TextFeatureTypefaceController controller;

	public TypefaceUpdateTask(TextFeatureTypefaceController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		this.controller.clickPendingItem();
	}
}
