/*
 * Builds a strength slider with five stops at 0, 25, 50, 75 and 100. It inflates the eye_slider
 * layout, lays five dots of growing size over those stops, and attaches a SeekBarListener that
 * snaps each release to a stop. Slider state lives in three LiveData fields: the progress while
 * dragging, the snapped progress after release, and a brush flag that is raised on release. Both
 * progress fields start at 25.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.eye;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.ThumbCenterVerticalSeekBar;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class EyeSliderView extends FrameLayout {

    private final String tag = "EyeSliderView";
    private final MutableLiveData<Integer> progressObserver;
    private final MutableLiveData<Integer> progressRealTimeObserver;
    private final MutableLiveData<Boolean> brushViewObserver;
    private final List<Integer> points;
    private final List<Pair<Integer, Integer>> rangeList;

    public EyeSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        progressObserver = new MutableLiveData<>(25);
        progressRealTimeObserver = new MutableLiveData<>(25);
        brushViewObserver = new MutableLiveData<>(false);
        // Each range in rangeList joins two neighbouring points. SeekBarListener tests the ranges
        // in order, so a shared end such as 25 belongs to the earlier range.
        points = CollectionsKt.listOf(0, 25, 50, 75, 100);
        rangeList = CollectionsKt.listOf(new Pair<>(0, 25), new Pair<>(25, 50), new Pair<>(50, 75), new Pair<>(75, 100));

        // The layout is inflated with no parent, so the root's own layout attributes are not
        // applied. addView then gives it FrameLayout's default params.
        var view = LayoutInflater.from(context).inflate(R.layout.eye_slider, null);
        FrameLayout pointContainer = view.findViewById(R.id.pointcontainer);
        addView(view);

        {
            // The first and smallest dot, 8dp, has no margin, so it sits on the left edge at stop
            // 0.
            View point = new View(context);
            point.setBackgroundResource(R.drawable.shape_eye_point);
            LayoutParams layoutParams = new LayoutParams(SizeUtils.dp2px(8), SizeUtils.dp2px(8));
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            pointContainer.addView(point, layoutParams);
        }

        {
            View point = new View(context);
            point.setBackgroundResource(R.drawable.shape_eye_point);
            LayoutParams layoutParams = new LayoutParams(SizeUtils.dp2px(10), SizeUtils.dp2px(10));
            // The track is taken as the screen width minus 66dp. Half the dot's 10dp width is
            // subtracted so the dot is centred at 25%. Example: with a 1080px screen and 66dp
            // equal to 198px, (882 × 0.25) − 15 = 205.5, which truncates to a 205px margin.
            int leftMargin = (int) ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(66)) * 0.25f - SizeUtils.dp2px(5));
            layoutParams.leftMargin = leftMargin;
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            pointContainer.addView(point, layoutParams);
        }
        {
            View point = new View(context);
            point.setBackgroundResource(R.drawable.shape_eye_point);
            LayoutParams layoutParams = new LayoutParams(SizeUtils.dp2px(12), SizeUtils.dp2px(12));
            // Centred on the 50% stop: half the track width, minus 6dp, which is half of the 12dp
            // dot.
            int leftMargin = (int) ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(66)) * 0.50f - SizeUtils.dp2px(6));
            layoutParams.leftMargin = leftMargin;
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            pointContainer.addView(point, layoutParams);
        }
        {
            View point = new View(context);
            point.setBackgroundResource(R.drawable.shape_eye_point);

            LayoutParams layoutParams = new LayoutParams(SizeUtils.dp2px(14), SizeUtils.dp2px(14));
            // This dot is anchored to the right. A margin of a quarter of the track, minus half
            // its 14dp size, puts its centre at the 75% stop.
            int rightMargin = (int) ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(66)) * 0.25f - SizeUtils.dp2px(7));
            layoutParams.rightMargin = rightMargin;
            layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            pointContainer.addView(point, layoutParams);
        }

        {
            View point = new View(context);
            point.setBackgroundResource(R.drawable.shape_eye_point);

            LayoutParams layoutParams = new LayoutParams(SizeUtils.dp2px(16), SizeUtils.dp2px(16));
            // The largest dot sits flush right, marking stop 100.
            layoutParams.rightMargin = 0;
            layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            pointContainer.addView(point, layoutParams);
        }

        ThumbCenterVerticalSeekBar seekBar = view.findViewById(R.id.strength_seekbar);
        // The listener writes the slider's LiveData through the getters below and snaps the bar it
        // is given.
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, seekBar));
    }

    // True when value lies closer to left than to right.
    public final boolean isLeft2(int left, int right, int value) {
        Log.d(tag, "isLeft() called with: left = " + left + ", right = " + right + ", value = " + value);
        // A value equally far from both ends returns false, so such a tie snaps to the right end.
        return value - left < right - value;
    }

    public final MutableLiveData<Boolean> getBrushViewObserver() {
        return brushViewObserver;
    }

    public final List<Integer> getPotins() {
        return points;
    }

    public final MutableLiveData<Integer> getProgressObserver() {
        return progressObserver;
    }

    public final MutableLiveData<Integer> getProgressRealTimeObserver() {
        return progressRealTimeObserver;
    }

    public final List<Pair<Integer, Integer>> getRangList() {
        return rangeList;
    }
}
