package com.caldebex.fotorsdk.editor.feature.text;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Forwards a click on a recommend item, with its view, to the holder's onStoreClick.
 */
public final class TypefaceItemClickListener implements OnClickListener {
	public final TextFeatureTypefaceController.RecommendViewHolder handler;

	public TypefaceItemClickListener(TextFeatureTypefaceController.RecommendViewHolder handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(View view) {
		this.handler.onStoreClick(view);
	}
}
