/*
 * A store button with a small dot badge over it, inflated from a layout into this frame. Click
 * listeners go to the inner button, not to the frame. The dot can be shown, hidden or moved, and
 * the button can be resized to a square given in dp.
 */
package com.caldebex.fotorsdk.editor.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorImageButton;

public class FeatureStoreView extends FrameLayout {
    View dot;
    FotorImageButton storeButton;

    public FeatureStoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflating with no parent drops the root's XML layout attributes, and addView gives it
        // this frame's default params.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.fotor_feature_store_view, null, false);
        addView(root);
        dot = root.findViewById(R.id.dot);
        storeButton = root.findViewById(R.id.sticker_bottom_tool_button_store);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void adjustDotMargin() {
        // The dot's parent in the layout must be a FrameLayout for this cast to hold. The margins
        // are raw pixels, not dp.
        LayoutParams dotParams = (LayoutParams) dot.getLayoutParams();
        dotParams.rightMargin = 0;
        dotParams.topMargin = 4;
        dot.setLayoutParams(dotParams);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        storeButton.setOnClickListener(l);
    }

    public void setShowDot(boolean show) {
        dot.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setSize(int size) {
        // The size is in dp and applies to both sides. For example, 40 becomes 120 px at 3x
        // density. The button's parent must be a FrameLayout for the cast below.
        int sizeInDp = SizeUtils.dp2px(size * 1.0f);
        LayoutParams buttonLp = (LayoutParams) storeButton.getLayoutParams();
        buttonLp.width = sizeInDp;
        buttonLp.height = sizeInDp;
        storeButton.setLayoutParams(buttonLp);
    }

    public void setStoreIcon(int resId) {
        storeButton.setImageResource(resId);
    }
}
