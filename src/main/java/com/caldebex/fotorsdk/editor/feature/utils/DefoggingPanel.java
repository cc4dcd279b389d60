/*
 * Builds the dehaze adjustment panel: a switch and a gradient seek bar whose changes go to an
 * optional DefogListener, plus a title label that shows the seek bar's current value.
 * FeaturePanel's constructor inflates the layout and calls bindViews. bindViews wires both
 * listeners and turns the switch on before any DefogListener can be set, so that first check
 * reaches no listener and logs no analytics event. Callers then attach a listener with setListener
 * and drive the controls through setProgress and setChecked. Those programmatic changes come back
 * through the same callbacks.
 */
package com.caldebex.fotorsdk.editor.feature.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.caldebex.fotorsdk.Analytics;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.GradientSeekBar;

public class DefoggingPanel extends FeaturePanel {

    // Suppresses the analytics event for the programmatic check done while binding
    private boolean initialCheck;

    SwitchCompat switchView;
    private GradientSeekBar seekBar;
    private FotorTextView titleView;
    private String title;

    public interface DefogListener {
        void onSeekChanged(int progress, boolean fromUser);

        void onSwitchChanged(boolean checked);
    }

    private DefogListener listener;

    public DefoggingPanel(@NonNull Context context, @Nullable ViewGroup parent) {
        super(context, parent);
    }

    @Override
    int getPanelHeightRes() {
        return R.dimen.fotor_feature_adjust_defogging_panel_height;
    }

    /**
     * Triggers the seek bar listener in bindViews with fromUser false, which rewrites the title
     * and notifies the DefogListener if one is set.
     */
    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    @Override
    void bindViews(View root) {
        switchView = root.findViewById(R.id.fotor_feature_adjust_defogging_switch);
        seekBar = root.findViewById(R.id.fotor_feature_adjust_defogging_seek);
        titleView = root.findViewById(R.id.fotor_feature_adjust_defogging_title);
        title = root.getContext().getString(R.string.fotor_adjust_defogging);
        // The title shows 0 until the seek bar reports a value.
        setLabel(titleView, 0, title);
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && !initialCheck) {
                    Analytics.logEvent("edit_adjust_feature_click",
                            "item", "dehaze_compensation");
                }
                if (listener != null) {
                    listener.onSwitchChanged(isChecked);
                }
                // Cleared after every callback, so only the first callback after bindViews sets
                // the flag skips logging.
                initialCheck = false;
            }
        });
        // Set just before the programmatic check so its callback skips analytics; if the layout
        // already has the switch checked, setChecked fires no callback and the flag stays set
        // until the next change.
        initialCheck = true;
        switchView.setChecked(true);
        // Registered after the switch is checked; every progress change, whether from the user or
        // from setProgress, rewrites the title with the signed value and forwards it.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setLabel(titleView, progress, title);
                if (listener != null) {
                    listener.onSeekChanged(progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public void setListener(DefogListener listener) {
        this.listener = listener;
    }

    @Override
    int getLayoutRes() {
        return R.layout.fotor_feature_adjust_operation_defogging;
    }

    /**
     * Fires the switch listener only when the state actually changes, and logs analytics on
     * turning on unless initialCheck is still set.
     */
    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }
}
