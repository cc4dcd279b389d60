/*
 * Shows the footer for a picture that passed review. addToLayout puts the view that init inflated
 * into the given container. The sale switch in it never toggles on its own; each press goes to the
 * callback's secondary action instead. init must run before addToLayout, which uses the views only
 * init assigns.
 */
package com.caldebex.fotor.picturemarket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.caldebex.fotor.picturemarket.entity.EditMarketPicEntity;
import com.caldebex.photoeffectstudio.R;

public class ReviewSuccessFooter extends MarketPicPresenter {
    private SwitchCompat saleSwitch;
    private View rootView;

    public ReviewSuccessFooter(Context context, EditMarketPicEntity entity, MarketPicCallback callback) {
        super(context, entity, callback);
    }

    @Override
    void addToLayout(FrameLayout layout) {
        layout.removeAllViews();
        // Width fills the container and height wraps content; explicit params are needed because
        // the view was inflated without a parent.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
        layout.addView(rootView, params);
        // Returning true consumes every touch, so the switch's own handling never runs and its
        // checked state stays unchanged; only ACTION_DOWN reaches the callback, so one press calls
        // it once.
        saleSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View buttonView, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (callback != null) {
                        callback.onSecondaryAction();
                    }
                }
                return true;
            }
        });
    }

    @Override
    void init() {
        rootView = LayoutInflater.from(context).inflate(R.layout.edit_picture_footer_review_success_layout, null);
        saleSwitch = rootView.findViewById(R.id.pic_sale_switch);
    }
}
