/*
 * Shared base for panels with two seek bars, each with its own title, that turn raw bar positions
 * into displayed values and report them to one ValueChangeListener along with the panel's key.
 * Subclasses supply the range, starting position, title strings and the mapping in mapProgress.
 * bindViews runs inside FeaturePanel's constructor, before this constructor's body, so the views
 * already exist when the labels are loaded and first drawn here. The bar listener is attached
 * last, so the initial setProgress calls raise no callback, and both bars share onProgressChanged,
 * which tells them apart by identity.
 */
package com.caldebex.fotorsdk.editor.feature.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.GradientSeekBar;

public abstract class DualSeekBarPanel extends FeaturePanel implements SeekBar.OnSeekBarChangeListener {

    private ValueChangeListener valueChangeListener;
    private GradientSeekBar firstSeekBar, secondSeekBar;
    private FotorTextView firstTitle, secondTitle;
    /**
     * Sent back with every value so one listener can serve several panels.
     */
    private final String panelKey;
    private final String firstLabel, secondLabel;

    DualSeekBarPanel(@NonNull Context context, @Nullable ViewGroup parent,
                     @NonNull String panelKey) {
        super(context, parent);
        this.panelKey = panelKey;
        firstLabel = context.getString(getTitleOneRes());
        secondLabel = context.getString(getTitleTwoRes());
        // Uses getMinProgress as the first label value rather than the mapped starting position;
        // for LevelsPanel both are 0, since mapProgress(100) is 0.
        setLabel(firstTitle, getMinProgress(), firstLabel);
        setLabel(secondTitle, getMinProgress(), secondLabel);
    }

    @Override
    void bindViews(View root) {
        firstSeekBar = root.findViewById(R.id.fotor_feature_adjust_double_seek_seek_1);
        secondSeekBar = root.findViewById(R.id.fotor_feature_adjust_double_seek_seek_2);
        firstTitle = root.findViewById(R.id.fotor_feature_adjust_double_seek_title_1);
        secondTitle = root.findViewById(R.id.fotor_feature_adjust_double_seek_title_2);
        // Max is set before progress because SeekBar clamps a new progress to the current max.
        firstSeekBar.setMax(getMaxProgress());
        secondSeekBar.setMax(getMaxProgress());
        firstSeekBar.setProgress(getInitialProgress());
        secondSeekBar.setProgress(getInitialProgress());
        // Attached after the starting positions are set, so those calls reach no listener while
        // panelKey and the labels are still unset.
        firstSeekBar.setOnSeekBarChangeListener(this);
        secondSeekBar.setOnSeekBarChangeListener(this);
    }

    abstract int getMinProgress();

    abstract int getInitialProgress();

    abstract int getMaxProgress();

    abstract int getTitleOneRes();

    abstract int getTitleTwoRes();

    /**
     * Converts a raw bar position into the value shown in the title and sent to the listener.
     */
    abstract int mapProgress(int progress);

    public void setValueChangeListener(ValueChangeListener listener) {
        this.valueChangeListener = listener;
    }

    @Override
    int getPanelHeightRes() {
        return R.dimen.fotor_feature_adjust_double_seek_panel_height;
    }

    @Override
    int getLayoutRes() {
        return R.layout.fotor_feature_adjust_color_levels_layout;
    }

    public void setFirstProgress(int progress) {
        firstSeekBar.setProgress(progress);
        // onProgressChanged also sets the label when the position changes; setting it here covers
        // an unchanged position, for which SeekBar fires no callback.
        final int labelProgress = mapProgress(progress);
        setLabel(firstTitle, labelProgress, firstLabel);
    }

    public void setSecondProgress(int progress) {
        secondSeekBar.setProgress(progress);
        final int labelProgress = mapProgress(progress);
        setLabel(secondTitle, labelProgress, secondLabel);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Returns without doing anything if any of the four views was not found in the layout.
        if (firstSeekBar == null || secondSeekBar == null || firstTitle == null || secondTitle == null) {
            return;
        }
        // Both the label and the listener get the mapped value; in LevelsPanel a raw 150 becomes
        // 50.
        progress = mapProgress(progress);
        if (seekBar == firstSeekBar) {
            setLabel(firstTitle, progress, firstLabel);
            if (valueChangeListener != null) {
                valueChangeListener.onFirstValueChanged(panelKey, progress);
            }
        } else if (seekBar == secondSeekBar) {
            setLabel(secondTitle, progress, secondLabel);
            if (valueChangeListener != null) {
                valueChangeListener.onSecondValueChanged(panelKey, progress);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Values arrive already mapped; changes made through setFirstProgress and setSecondProgress
     * are reported too.
     */
    public interface ValueChangeListener {
        void onFirstValueChanged(String panelKey, int value);

        void onSecondValueChanged(String panelKey, int value);
    }
}
