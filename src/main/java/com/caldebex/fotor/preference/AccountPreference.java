/*
 * Settings row that shows an account string, or a connect prompt when there is none, in a text
 * view from its widget layout. The views are captured in onBindViewHolder, and setAccountText does
 * nothing until then.
 */
package com.caldebex.fotor.preference;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.caldebex.photoeffectstudio.R;

public class AccountPreference extends Preference {
    View arrowView;
    TextView sizeTextView;

    public AccountPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidgetLayout();
    }

    public AccountPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidgetLayout();
    }

    public AccountPreference(Context context) {
        super(context);
        initWidgetLayout();
    }

    private void initWidgetLayout() {
        setWidgetLayoutResource(R.layout.account_preference_widget);
    }

    public void setAccountText(String str) {
        if (arrowView == null) {
            return;
        }

        // Unless the row's key is setting_key_manage_email and the text is non-empty, the arrow's
        // width is made WRAP_CONTENT; in that one case the layout's own width stays.
        if(TextUtils.isEmpty(str) || !getKey().equals("setting_key_manage_email")) {
            ViewGroup.LayoutParams params = arrowView.getLayoutParams();
            if (params != null) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                arrowView.setLayoutParams(params);
            }
        }

        if (sizeTextView == null) {
            return;
        }
        if (TextUtils.isEmpty(str)) {
            // An empty or null string shows the accountConnect prompt in the light color; any
            // other string is shown as given in the dark color.
            sizeTextView.setTextColor(Color.parseColor("#BEC0C8"));
            sizeTextView.setText(R.string.accountConnect);
        } else {
            sizeTextView.setTextColor(Color.parseColor("#262B33"));
            sizeTextView.setText(str);
        }
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        arrowView = holder.itemView.findViewById(R.id.right_arrow);
        sizeTextView = (TextView) holder.itemView.findViewById(R.id.cache_size_textview);
        // Every bind resets the text to the prompt, so a value set earlier is replaced and must be
        // set again after binding.
        sizeTextView.setText(R.string.accountConnect);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }
}
