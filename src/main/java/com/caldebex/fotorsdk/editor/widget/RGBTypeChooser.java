/*
 * Offers three mutually exclusive buttons for dark, middle and light tones, tagged 1, 2 and 3, and
 * reports the tag of a newly chosen button to the listener. selectedButton holds the current
 * choice. The middle button starts selected without any callback.
 */
package com.caldebex.fotorsdk.editor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorTextButton;

public class RGBTypeChooser extends FrameLayout implements View.OnClickListener {
    public interface OnRGBTypeChangedListener {
        void onRgbTypeChanged(int type);
    }
    private OnRGBTypeChangedListener listener;

    private FotorTextButton selectedButton;
    private FotorTextButton darkButton; //暗部
    private FotorTextButton middleButton; //中间调
    private FotorTextButton lightButton; //亮部

    public RGBTypeChooser(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RGBTypeChooser(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.fotor_feature_adjust_operation_rgb_type_chooser, this, true);

        darkButton = findViewById(R.id.fotor_adjust_rgb_dark);
        // Tags are the type values returned by getSelectedType and passed to the listener: 1 dark,
        // 2 middle, 3 light.
        darkButton.setTag(1);
        darkButton.setOnClickListener(this);

        lightButton = findViewById(R.id.fotor_adjust_rgb_light);
        lightButton.setTag(3);
        lightButton.setOnClickListener(this);

        middleButton = findViewById(R.id.fotor_adjust_rgb_middle);
        middleButton.setTag(2);
        middleButton.setOnClickListener(this);

        // The initial selection is set directly, so no listener call happens for it.
        middleButton.setSelected(true);
        selectedButton = middleButton;
    }

    public CharSequence getSelectedText() {
        if(selectedButton != null) {
            return selectedButton.getText();
        }
        return null;
    }

    public int getSelectedType() {
        if (selectedButton != null) {
            // Unboxes the Integer tag set in initViews; 0 stands for no selection.
            return (int) selectedButton.getTag();
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        // Tapping the current button again does nothing, so the listener fires only on an actual
        // change.
        if(v == selectedButton) return;

        if(selectedButton != null) {
            selectedButton.setSelected(false);
        }
        v.setSelected(true);
        // The cast holds because the three FotorTextButtons from initViews are the only views
        // given this click listener.
        selectedButton = (FotorTextButton) v;

        if(listener != null) {
            listener.onRgbTypeChanged((int)v.getTag());
        }
    }

    public void setOnRGBTypeChangedListener(OnRGBTypeChangedListener listener) {
        this.listener = listener;
    }

}
