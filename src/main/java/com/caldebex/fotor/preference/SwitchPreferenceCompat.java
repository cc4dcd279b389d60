/*
 * A Preference row whose widget area holds a SwitchCompat bound directly to one boolean in the
 * default SharedPreferences. Every constructor installs the same widget layout. onBindView reads
 * the stored value, commits each toggle back and tints the switch drawables. The key comes from a
 * string resource rather than from the preference's own key, so every instance of this class shows
 * and changes the same value.
 */
package com.caldebex.fotor.preference;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.preference.Preference;
import android.preference.PreferenceManager;
import androidx.appcompat.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.graphics.drawable.DrawableCompat;
import com.caldebex.photoeffectstudio.R;

public class SwitchPreferenceCompat extends Preference {

    public SwitchPreferenceCompat(Context context) {
        super(context);

        setupWidgetLayout();
    }

    public SwitchPreferenceCompat(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupWidgetLayout();
    }

    public SwitchPreferenceCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setupWidgetLayout();
    }

    /**
     * The four-argument Preference constructor exists only from API 21, so this constructor is
     * meant for those versions.
     */
    @TargetApi(21)
    public SwitchPreferenceCompat(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        setupWidgetLayout();
    }

    private void setupWidgetLayout() {

        setWidgetLayoutResource(R.layout.switch_button);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        SwitchCompat switchButton = (SwitchCompat) view.findViewById(R.id.switchbutton);

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        final String key = getContext().getString(com.caldebex.fotorsdk.store.R.string.fotor_network_notify_pref_key);
        // When the key has never been written, true is stored as well as shown, so the stored
        // value matches the switch from the first bind on.
        if (!preferences.contains(key)) {

            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key, true);
            editor.commit();

            switchButton.setChecked(true);
        } else {
            switchButton.setChecked(preferences.getBoolean(key, true));
        }


        // The listener is attached after the initial state is set, so the setChecked calls above
        // do not pass through it. Each toggle is committed at once.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean(key, isChecked);
                editor.commit();
            }
        });

        Resources resources = getContext().getResources();
        Drawable trackDrawable = resources.getDrawable(R.drawable.setting_switch_track);
        ColorStateList colorList = resources.getColorStateList(R.color.switch_track_color_list);
        switchButton.setTrackDrawable(tinted(trackDrawable, colorList));

        Drawable thumbDrawable = resources.getDrawable(R.drawable.setting_switch_thumb);
        colorList = resources.getColorStateList(R.color.switch_thumb_color_list);
        switchButton.setThumbDrawable(tinted(thumbDrawable, colorList));

        // Clearing the background leaves only the tinted track and thumb visible.
        switchButton.setBackgroundDrawable(null);
    }

    /** The drawable tinted by the switch's state colours. */
    private static Drawable tinted(Drawable drawable, ColorStateList colors) {
        // mutate gives this drawable its own state, so the tint does not spread to other drawables
        // loaded from the same resource.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, colors);
        return wrapped;
    }
}
