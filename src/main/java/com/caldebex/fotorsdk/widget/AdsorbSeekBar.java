/*
 * A SeekBar that sets itself as its own change listener, logs every progress and tracking
 * callback, and passes each one on to a listener the caller supplies. On each touch down it clears
 * stopSlide and records the wall-clock time. The absorb point, absorb size, last progress and
 * absorbed or needAbsorb flags are plain state that callers read and write through the accessors;
 * the callbacks here do not change them.
 */
package com.caldebex.fotorsdk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.blankj.utilcode.util.LogUtils;

public class AdsorbSeekBar extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {
    private final String TAG = "AdsorbSeekBar";

    private int adsorbValue;

    /**
     * Defaults to 1 until a caller sets it.
     */
    private int ADSORB_SIZE = 1;

    private int lastProgress;

    private boolean adsorbed;

    private long downTime;

    private boolean needAbsorb;

    private boolean stopSlide = false;

    public AdsorbSeekBar(Context context) {
        super(context);
    }

    public AdsorbSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdsorbSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The caller's listener. setListener only stores it. Callbacks reach it only after
     * setOnSeekBarChangeListener has registered this view as the SeekBar's listener.
     */
    private OnSeekBarChangeListener listener;

    public final int getADSORB_SIZE() {
        return ADSORB_SIZE;
    }

    public final void setADSORB_SIZE(int adsorbSize) {
        this.ADSORB_SIZE = adsorbSize;
    }

    public final int getAdsorbValue() {
        return adsorbValue;
    }

    /**
     * 设置吸附点的值
     *
     * @param adsorbValue
     */
    public final void setAdsorbValue(int adsorbValue) {
        this.adsorbValue = adsorbValue;
    }

    public final void setAdsorbed(boolean adsorbed) {
        this.adsorbed = adsorbed;
    }

    public final long getDownTime() {
        return downTime;
    }

    public final void setDownTime(long downTime) {
        this.downTime = downTime;
    }

    public final int getLastProgress() {
        return lastProgress;
    }

    public final void setLastProgress(int lastProgress) {
        this.lastProgress = lastProgress;
    }

    public final OnSeekBarChangeListener getListener() {
        return listener;
    }

    public final void setListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public final boolean getNeedAbsorb() {
        return needAbsorb;
    }

    /** Same as getNeedAbsorb; Kotlin callers read and write it as isNeedAbsorb. */
    public final boolean isNeedAbsorb() {
        return getNeedAbsorb();
    }

    public final void setNeedAbsorb(boolean needAbsorb) {
        this.needAbsorb = needAbsorb;
    }

    public final boolean getStopSlide() {
        return stopSlide;
    }

    public final void setStopSlide(boolean stopSlide) {
        this.stopSlide = stopSlide;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every change is logged, including changes made in code where fromUser is false.
        LogUtils.d(TAG, "onProgressChanged() called with: seekBar = " + seekBar + ", progress = " + progress + ", fromUser = " + fromUser);

        if (listener != null) {
            listener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (listener != null) {
            listener.onStartTrackingTouch(seekBar);
        }
        LogUtils.d(TAG, "onStartTrackingTouch() called with: seekBar = " + seekBar);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (listener != null) {
            listener.onStopTrackingTouch(seekBar);
        }
        LogUtils.d(TAG, "onStopTrackingTouch() called with: seekBar = " + seekBar);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN resets the slide flag and the time. Moves and ups go straight to the
        // SeekBar handling.
        if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            stopSlide = false;
            downTime = System.currentTimeMillis();
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        // Registers this view rather than l, so the logging callbacks sit in front of the
        // caller's. A null l still registers this view, and the null checks in each callback skip
        // forwarding.
        super.setOnSeekBarChangeListener(this);
        this.listener = l;
    }

}
