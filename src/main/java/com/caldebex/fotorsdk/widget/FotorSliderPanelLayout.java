/*
 * Lays out a seek bar and a text view in a horizontal row, with the text always showing the seek
 * bar's current progress. The panel listens to its own seek bar and turns its three callbacks into
 * four listener events: start when a touch begins, drag start once on the first user change of a
 * touch, changed on every change, and finished when the touch ends. The dragging flag is the only
 * state the callbacks share.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A slider panel: a seek bar with its value shown beside it (setIsShowValue). It tells its
 * listener when a touch starts, when the value changes, when the first drag of a touch starts and
 * when the touch ends.
 */
public class FotorSliderPanelLayout extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    public interface OnSliderChangedListener {
        void onSliderStart(FotorSliderPanelLayout sliderPanel);

        void onSliderChanged(FotorSliderPanelLayout sliderPanel, int progress, boolean fromUser);

        void onSliderDragStart(FotorSliderPanelLayout sliderPanel);

        /**
         * The only default method, so listeners may ignore the end of a touch; unlike the other
         * three it gets no panel.
         */
        default void onSliderFinished() {
        }
    }

    private final SeekBar seekBar;
    private final TextView valueView;
    private Drawable thumbDrawable;
    private OnSliderChangedListener listener;
    private boolean dragging;

    public FotorSliderPanelLayout(Context context) {
        this(context, null);
    }

    public FotorSliderPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        seekBar = new FotorCustomSlider(context);
        seekBar.setOnSeekBarChangeListener(this);
        // Taken once here, so getThumbDrawable keeps returning this drawable even if the seek
        // bar's thumb is replaced later.
        thumbDrawable = seekBar.getThumb();
        // Width 0 with weight 1 lets the seek bar fill whatever width the value text leaves.
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        valueView = new TextView(context);
        valueView.setGravity(Gravity.CENTER);
        addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        updateValue();
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    public Drawable getThumbDrawable() {
        return thumbDrawable;
    }

    public void setIsShowValue(boolean show) {
        valueView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setMax(int max) {
        seekBar.setMax(max);
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
        // A programmatic change also reaches onProgressChanged with fromUser false, so the
        // listener gets onSliderChanged but never a drag start from it.
        updateValue();
    }

    public void setProgressDrawable(Drawable drawable) {
        seekBar.setProgressDrawable(drawable);
    }

    public void setOnChangedListener(OnSliderChangedListener listener) {
        this.listener = listener;
    }

    private void updateValue() {
        valueView.setText(String.valueOf(seekBar.getProgress()));
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        updateValue();
        if (listener == null) {
            return;
        }
        // Example: a touch begins and onSliderStart fires with the flag cleared; the first user
        // move gives onSliderDragStart and then onSliderChanged; later moves give only
        // onSliderChanged; lifting the finger gives onSliderFinished.
        if (fromUser && !dragging) {
            dragging = true;
            listener.onSliderDragStart(this);
        }
        listener.onSliderChanged(this, progress, fromUser);
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        dragging = false;
        if (listener != null) {
            listener.onSliderStart(this);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        dragging = false;
        if (listener != null) {
            listener.onSliderFinished();
        }
    }
}
