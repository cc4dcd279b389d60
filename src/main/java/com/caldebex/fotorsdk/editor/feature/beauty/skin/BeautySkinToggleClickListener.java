/*
 * Captures the same set of skin controls as the paint listener. On click it passes them, the
 * feature and the clicked view to BeautySkinBaseFeature.onEraserClick in the order size icon,
 * feature, eraser icon, title, subtitle, value text, seek bar.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.skin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldebex.fotorsdk.widget.ThumbCenterVerticalSeekBar;

public final class BeautySkinToggleClickListener implements View.OnClickListener {
    public final ImageView eraserIcon;
    public final ImageView sizeIcon;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView valueText;
    public final ThumbCenterVerticalSeekBar valueView;
    public final BeautySkinBaseFeature feature;

    /**
     * The eraser ImageView comes before the title TextView here, which is the reverse of the paint
     * listener's constructor. Mixing them up would pass widgets into the wrong roles.
     */
    public BeautySkinToggleClickListener(ImageView imageView, BeautySkinBaseFeature beautySkinBaseFeature, ImageView imageView2, TextView textView, TextView textView2, TextView textView3, ThumbCenterVerticalSeekBar thumbCenterVerticalSeekBar) {
        this.sizeIcon = imageView;
        this.feature = beautySkinBaseFeature;
        this.eraserIcon = imageView2;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.valueText = textView3;
        this.valueView = thumbCenterVerticalSeekBar;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BeautySkinBaseFeature.onEraserClick(this.sizeIcon, this.feature, this.eraserIcon, this.titleText, this.subtitleText, this.valueText, this.valueView, view);
    }
}
