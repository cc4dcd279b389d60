/*
 * Category row whose bound view holds a sign_out_container; clicks on that container are passed to
 * the OnSignOutListener, if one is set.
 */
package com.caldebex.fotor.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceViewHolder;

import com.caldebex.photoeffectstudio.R;

public class SignOutPreference extends PreferenceCategory implements View.OnClickListener {
    private LinearLayout signOutContainer;
    private OnSignOutListener listener;

    public SignOutPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SignOutPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SignOutPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SignOutPreference(Context context) {
        super(context);
    }

    private void bindContainer(View root) {
        // The bound layout must contain a LinearLayout with this id, or the cast or the next call
        // fails; the click listener is set again on each bind.
        signOutContainer = (LinearLayout) root.findViewById(R.id.sign_out_container);
        signOutContainer.setOnClickListener(this);
    }

    public interface OnSignOutListener {
        void onSignOutClicked();
    }

    /**
     * Replaces any earlier listener; with null, sign-out clicks go nowhere.
     */
    public void setListener(OnSignOutListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        bindContainer(holder.itemView);
    }

    @Override
    public void onClick(View v) {
        // The id check ignores clicks from any other view this listener might be attached to.
        if (v.getId() == R.id.sign_out_container) {
            if (listener != null) {
                listener.onSignOutClicked();
            }
        }
    }
}
