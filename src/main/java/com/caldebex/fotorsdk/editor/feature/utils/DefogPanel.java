/*
 * Dehaze panel with an on/off switch and a slider: it binds the inflated views and forwards switch
 * and slider events to a DehazeListener. The title shows the slider progress as a count next to
 * its label. A flag marks the first switch callback so that the analytics event is sent only for
 * later switch-ons. Static accessors let the anonymous listeners read and write the panel's
 * private state.
 */
package com.caldebex.fotorsdk.editor.feature.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.GradientSeekBar;
import com.tradplus.ads.AnalyticsHub;

public class DefogPanel extends InflatedItemHolder {

    /**
     * Optional: every callback checks it for null, so events that happen before setListener are
     * dropped.
     */
    private DehazeListener listener;
    SwitchCompat switchView;
    private GradientSeekBar seekBar;

    private FotorTextView titleView;

    /**
     * True until the first switch callback finishes, and false from then on.
     */
    private boolean enabled = true;
    private String title;

    public DefogPanel(Context context, ViewGroup parent) {
        super(context, parent);
    }

    static boolean isEnabled(DefogPanel panel) {
        return panel.enabled;
    }

    static DehazeListener getListener(DefogPanel panel) {
        return panel.listener;
    }

    static String getTitle(DefogPanel panel) {
        return panel.title;
    }

    static FotorTextView getTitleView(DefogPanel panel) {
        return panel.titleView;
    }

    static void setEnabled(DefogPanel panel, boolean enabled) {
        panel.enabled = enabled;
    }

    @Override
    int getSizeResId() {
        return R.dimen.fotor_feature_adjust_defogging_panel_height;
    }

    @Override
    int getLayoutResId() {
        return R.layout.fotor_feature_adjust_operation_defogging;
    }

    @Override
    void bindViews(View view) {
        switchView = (SwitchCompat) view.findViewById(R.id.fotor_feature_adjust_defogging_switch);
        seekBar = (GradientSeekBar) view.findViewById(R.id.fotor_feature_adjust_defogging_seek);
        titleView = (FotorTextView) view.findViewById(R.id.fotor_feature_adjust_defogging_title);
        title = view.getContext().getString(R.string.fotor_adjust_defogging);
        // The title starts at a count of 0 before any progress event arrives.
        bindTextWithCount(titleView, 0, title);

        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // 打点：调整，使用了去雾补偿功能
                if (checked && !isEnabled(DefogPanel.this)) {
                    // Sent only when the switch turns on while enabled is already false, so the
                    // first callback never reports.
                    AnalyticsHub.reportSingle("edit_adjust_feature_click", "item", "dehaze_compensation");
                }
                if (getListener(DefogPanel.this) != null) {
                    getListener(DefogPanel.this).onSwitchChanged(checked);
                }
                // Cleared on every callback, whatever the checked state, so only the very first
                // one is kept out of the report.
                setEnabled(DefogPanel.this, false);
            }
        });
        // Turns dehaze on by default; if this changes the state, it fires the listener above while
        // enabled is still true.
        switchView.setChecked(true);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean isFromUser) {
                // Refreshes the title on every progress change, whether from the user or from
                // setSeekProgress.
                bindTextWithCount(getTitleView(DefogPanel.this), progress, getTitle(DefogPanel.this));
                if (getListener(DefogPanel.this) != null) {
                    getListener(DefogPanel.this).onProgressChanged2(progress, isFromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (getListener(DefogPanel.this) != null) {
                    // Reports the final progress once a drag ends, separately from the continuous
                    // updates above.
                    getListener(DefogPanel.this).onStopTracking(seekBar.getProgress());
                }
            }
        });
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    /**
     * Goes through setProgress, so when the value actually changes, the progress callback updates
     * the title and informs the listener with 0.
     */
    public void resetProgress() {
        setSeekProgress(0);
    }

    public void setListener(DehazeListener listener) {
        this.listener = listener;
    }

    public void setSeekProgress(int progress) {
        seekBar.setProgress(progress);
    }

    public void setSwitchChecked(boolean on) {
        switchView.setChecked(on);
    }

    /**
     * Receives switch toggles, live progress together with a from-user flag, and the final
     * progress after a drag.
     */
    public interface DehazeListener {
        void onSwitchChanged(boolean on);

        void onProgressChanged2(int progress, boolean isFromUser);

        void onStopTracking(int progress);
    }
}
