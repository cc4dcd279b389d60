package com.caldebex.fotorsdk.editor.feature.text;

/**
 * Runnable that calls performClickAt with the index fixed when the task was built.
 */
public final class TypefaceIndexTask implements Runnable {
	public final TextFeatureTypefaceController controller;
	public final int index;

	public TypefaceIndexTask(TextFeatureTypefaceController controller, int index) {
		this.controller = controller;
		this.index = index;
	}

	@Override
	public final void run() {
		this.controller.performClickAt(this.index);
	}
}
