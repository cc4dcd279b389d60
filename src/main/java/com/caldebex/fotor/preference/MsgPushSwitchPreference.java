/*
 * Switch row that enters a waiting state when clicked: it disables itself, greys its title and
 * shows a turning-on or turning-off summary, then tells the registered OnPushSwitchListener. The
 * caller ends the waiting state with hideLoading or resetState, which re-enable the row, restore
 * the title color and clear the summary. OnSwitchChangeListener is adapted onto the same listener
 * slot.
 */
package com.caldebex.fotor.preference;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;
import androidx.preference.SwitchPreferenceCompat;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public class MsgPushSwitchPreference extends SwitchPreferenceCompat implements Preference.OnPreferenceClickListener {
    private FotorTextView titleView;
    private FotorTextView summaryView;
    /**
     * Used for the title while waiting and for the summary at all times.
     */
    private final int disabledTextColor = Color.parseColor("#55282828");

    @TargetApi(21)
    public MsgPushSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        registerClickListener();
    }

    public MsgPushSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerClickListener();
    }

    public MsgPushSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerClickListener();
    }

    public MsgPushSwitchPreference(Context context) {
        super(context);
        registerClickListener();
    }

    private void registerClickListener() {
        setOnPreferenceClickListener(this);
    }

    public void resetState() {
        setEnabled(true);
        // Needs a bound titleView, so call it only after the row has been shown.
        titleView.setTextColor(getContext().getResources().getColor(R.color.fotor_design_text_secondary));
        setSummary("");
    }

    public interface OnPushSwitchListener {
        void onPushSwitchClicked(MsgPushSwitchPreference preference);
    }

    private OnPushSwitchListener listener;

    public void setListener(OnPushSwitchListener listener) {
        this.listener = listener;
    }

    /**
     * The click listener under the name the message settings fragments use.
     */
    public interface OnSwitchChangeListener {
        void onSwitchChanged(MsgPushSwitchPreference preference);
    }

    public void setOnSwitchChangeListener(final OnSwitchChangeListener switchChangeListener) {
        // A null argument clears the listener; otherwise onSwitchChanged is reached through a
        // method reference, replacing any listener set by setListener.
        setListener(switchChangeListener == null ? null : switchChangeListener::onSwitchChanged);
    }

    /**
     * Ends the waiting state that a click starts, once the server has answered.
     */
    public void hideLoading() {
        resetState();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        titleView = (FotorTextView) holder.itemView.findViewById(android.R.id.title);
        titleView.setText(getTitle());
        summaryView = (FotorTextView) holder.itemView.findViewById(android.R.id.summary);
        summaryView.setText(getSummary());
        // Set on every bind, so the summary always uses the muted color.
        summaryView.setTextColor(disabledTextColor);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        setEnabled(false);
        titleView.setTextColor(disabledTextColor);
        // Preference runs onClick, which flips the switch, before this listener, so isChecked is
        // the new state that the summary names.
        setSummary(((SwitchPreferenceCompat) preference).isChecked() ? R.string.fotor_switch_turn_on : R.string.fotor_switch_turn_off);
        if (listener != null) {
            listener.onPushSwitchClicked(this);
        }
        // Returning true marks the click as handled.
        return true;
    }
}
