/*
 * Base for presenters that keep a context, a picture entity and a two-action callback, and put
 * their content into a FrameLayout.
 */
package com.caldebex.fotor.picturemarket;

import android.content.Context;
import android.widget.FrameLayout;

import com.caldebex.fotor.picturemarket.entity.EditMarketPicEntity;

abstract class MarketPicPresenter {

	Context context;
	EditMarketPicEntity entity;
	MarketPicCallback callback;

	MarketPicPresenter(Context context, EditMarketPicEntity entity, MarketPicCallback callback) {
		this.context = context;
		this.entity = entity;
		this.callback = callback;

		// init runs inside this constructor, so subclass field initializers have not run yet when
		// it executes.
		init();
	}

	abstract void init();

	abstract void addToLayout(FrameLayout contentView);

	interface MarketPicCallback {

		void onPrimaryAction();
		void onSecondaryAction();
	}
}
