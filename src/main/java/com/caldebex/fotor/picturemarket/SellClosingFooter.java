/*
 * Shows the footer for a picture whose sale is closing. A single inflated view fills the container
 * width, and tapping anywhere on it opens the photo status detail screen for the entity's id. init
 * must run before addToLayout, which adds the view init creates.
 */
package com.caldebex.fotor.picturemarket;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.caldebex.fotor.contest.photo.PhotoStatusDetailActivity;
import com.caldebex.fotor.picturemarket.entity.EditMarketPicEntity;
import com.caldebex.photoeffectstudio.R;

public class SellClosingFooter extends MarketPicPresenter implements View.OnClickListener {
    private View rootView;

    public SellClosingFooter(Context context, EditMarketPicEntity entity, MarketPicCallback callback) {
        super(context, entity, callback);
    }

    @Override
    void addToLayout(FrameLayout layout) {
        // Clearing first means the container holds only this footer, even if another presenter
        // filled it before.
        layout.removeAllViews();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
        layout.addView(rootView, params);
    }

    @Override
    void init() {
        rootView = LayoutInflater.from(context).inflate(R.layout.edit_picture_footer_sell_closing_layout, null);
        rootView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == rootView) {
            Intent intent = PhotoStatusDetailActivity.createIntent(context, String.valueOf(entity.getId()));
            context.startActivity(intent);
        }
    }
}
