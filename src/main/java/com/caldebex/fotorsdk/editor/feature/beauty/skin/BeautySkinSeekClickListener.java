/*
 * Captures the paint-mode controls at construction. On click it hands them, with the feature and
 * the clicked view, to BeautySkinBaseFeature.onPaintClick. The handler receives them in the order
 * size icon, feature, title, eraser icon, subtitle, value text, seek bar, which differs from the
 * constructor order.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.skin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldebex.fotorsdk.widget.ThumbCenterVerticalSeekBar;

public final class BeautySkinSeekClickListener implements View.OnClickListener {
    public final ImageView eraserIcon;
    public final ImageView sizeIcon;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView valueText;
    public final ThumbCenterVerticalSeekBar valueView;
    public final BeautySkinBaseFeature feature;

    /**
     * The first ImageView is the size icon and the second the eraser icon. Here the title TextView
     * comes before the eraser icon, while the toggle listener takes them the other way round.
     */
    public BeautySkinSeekClickListener(ImageView imageView, BeautySkinBaseFeature beautySkinBaseFeature, TextView textView, ImageView imageView2, TextView textView2, TextView textView3, ThumbCenterVerticalSeekBar thumbCenterVerticalSeekBar) {
        this.sizeIcon = imageView;
        this.feature = beautySkinBaseFeature;
        this.titleText = textView;
        this.eraserIcon = imageView2;
        this.subtitleText = textView2;
        this.valueText = textView3;
        this.valueView = thumbCenterVerticalSeekBar;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BeautySkinBaseFeature.onPaintClick(this.sizeIcon, this.feature, this.titleText, this.eraserIcon, this.subtitleText, this.valueText, this.valueView, view);
    }
}
