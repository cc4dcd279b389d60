/*
 * Base class for panels with two labelled sliders that share one layout, where subclasses supply
 * the range, the default, the labels and the mapping from progress to value. The panel listens to
 * both bars itself and converts each progress with toValue. It then updates the matching title and
 * forwards the value, together with the panel key, to a SeekBarListener. Live changes and drag
 * ends are reported separately, and setting progress from code goes through the same bars.
 */
package com.caldebex.fotorsdk.editor.feature.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.GradientSeekBar;

/**
 * 一个通用的有两个滑条的面板
 */

public abstract class DoubleSeekPanel extends InflatedItemHolder implements SeekBar.OnSeekBarChangeListener {
    private final String firstLabel;
    private final String secondLabel;
    /**
     * Passed back with every listener call, so one listener can tell several panels apart.
     */
    private final String key;
    protected GradientSeekBar firstSeekBar;
    protected GradientSeekBar secondSeekBar;

    private FotorTextView firstTitle, secondTitle;
    private SeekBarListener listener;

    DoubleSeekPanel(Context context, ViewGroup parent, String key) {
        super(context, parent);
        this.key = key;
        // These abstract methods run inside the constructor, before any subclass field
        // initializers, so overrides must return constants only.
        firstLabel = context.getString(getFirstLabelRes());
        secondLabel = context.getString(getSecondLabelRes());
        // getInitialValue should equal toValue(getDefaultProgress()); it is 0 for both subclasses
        // shown.
        bindTextWithCount(firstTitle, getInitialValue(), firstLabel);
        bindTextWithCount(secondTitle, getInitialValue(), secondLabel);
    }

    @Override
    int getSizeResId() {
        return R.dimen.fotor_feature_adjust_double_seek_panel_height;
    }

    @Override
    int getLayoutResId() {
        return R.layout.fotor_feature_adjust_color_levels_layout;
    }

    @Override
    void bindViews(View view) {
        firstSeekBar = (GradientSeekBar) view.findViewById(R.id.fotor_feature_adjust_double_seek_seek_1);
        secondSeekBar = (GradientSeekBar) view.findViewById(R.id.fotor_feature_adjust_double_seek_seek_2);
        firstTitle = (FotorTextView) view.findViewById(R.id.fotor_feature_adjust_double_seek_title_1);
        secondTitle = (FotorTextView) view.findViewById(R.id.fotor_feature_adjust_double_seek_title_2);

        // Max is set before progress because a SeekBar clamps progress to its current max.
        firstSeekBar.setMax(getMaxProgress());
        secondSeekBar.setMax(getMaxProgress());
        firstSeekBar.setProgress(getDefaultProgress());
        secondSeekBar.setProgress(getDefaultProgress());
        // Listeners are attached after the default progress is set, so setting the defaults sends
        // no events.
        firstSeekBar.setOnSeekBarChangeListener(this);
        secondSeekBar.setOnSeekBarChangeListener(this);

    }

    abstract int getInitialValue();

    abstract int getDefaultProgress();

    public GradientSeekBar getFirstSeekBar() {
        return firstSeekBar;
    }

    public GradientSeekBar getSecondSeekBar() {
        return secondSeekBar;
    }

    abstract int getMaxProgress();

    abstract int getFirstLabelRes();

    abstract int getSecondLabelRes();

    /**
     * Turns raw bar progress into the value that is shown and reported.
     */
    abstract int toValue(int progress);

    public void setFirstProgress(int progress) {
        firstSeekBar.setProgress(progress);
        int value = toValue(progress);
        // The title is set here too, so it is correct even when the progress is unchanged and no
        // callback fires.
        bindTextWithCount(firstTitle, value, firstLabel);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        if (firstSeekBar == null || secondSeekBar == null || firstTitle == null || secondTitle == null) {
            // 控件尚未初始化，直接返回
            return;
        }

        // Both bars share this callback, so comparing the bar reference decides which title and
        // listener method receive the value.
        final int value = toValue(progress);
        if (seekBar == firstSeekBar) {
            bindTextWithCount(firstTitle, value, firstLabel);
            if (listener != null) {
                listener.onFirstProgressChanged(key, value);
            }
        } else if (seekBar == secondSeekBar) {
            bindTextWithCount(secondTitle, value, secondLabel);
            if (listener != null) {
                listener.onSecondProgressChanged(key, value);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Reports the value at the moment a drag ends; the default interface methods make handling
        // this optional.
        final int value = toValue(seekBar.getProgress());
        if (seekBar == firstSeekBar) {
            if (listener != null) {
                listener.onFirstTrackingStop(key, value);
            }
        } else if (seekBar == secondSeekBar) {
            if (listener != null) {
                listener.onSecondTrackingStop(key, value);
            }
        }
    }

    public void setSecondProgress(int progress) {
        secondSeekBar.setProgress(progress);
        int value = toValue(progress);
        bindTextWithCount(secondTitle, value, secondLabel);
    }

    public void setListener(SeekBarListener listener) {
        this.listener = listener;
    }

    /**
     * Only the two live-change methods have to be implemented.
     */
    public interface SeekBarListener {
        void onFirstProgressChanged(String key, int value);

        void onSecondProgressChanged(String key, int value);

        default void onFirstTrackingStop(String key, int value) {
        }

        default void onSecondTrackingStop(String key, int value) {
        }
    }

}
