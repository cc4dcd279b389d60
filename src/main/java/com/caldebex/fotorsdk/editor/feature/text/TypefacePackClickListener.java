package com.caldebex.fotorsdk.editor.feature.text;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Forwards a click on a typeface item, with its view, to the holder's onPackClick.
 */
public final class TypefacePackClickListener implements OnClickListener {
	public final TextFeatureTypefaceController.TypefaceItemViewHolder handler;

	public TypefacePackClickListener(TextFeatureTypefaceController.TypefaceItemViewHolder handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(View view) {
		this.handler.onPackClick(view);
	}
}
