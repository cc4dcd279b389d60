/*
 * Composite back button: a horizontal LinearLayout that holds an icon view followed by a
 * FotorTextView title, both built in code. The constructor builds the children first and then
 * pushes the styled attributes through the public setters. Those setters all forward to the
 * children, so they must not run before initViews. Pressed state is copied onto both children so
 * their state lists follow the whole button.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldebex.fotorsdk.R;

public class FotorTitleBackButton extends LinearLayout {

    private FotorTextView titleText;
    private TextView iconView;

    public FotorTitleBackButton(Context context) {
        this(context, null);
    }

    public FotorTitleBackButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FotorTitleBackButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        initViews();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FotorTitleBackButton, defStyle, 0);
        applyAttributes(ta);
    }

    private void applyAttributes(TypedArray ta) {
        // The fallback is 15 pixels, not scaled pixels, and the result is applied in
        // COMPLEX_UNIT_PX. setTextSize(float) below uses the TextView default unit instead.
        float textSize = ta.getDimensionPixelSize(R.styleable.FotorTitleBackButton_fotorTitleBackButton_Textsize,
                15);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setText(ta.getString(R.styleable.FotorTitleBackButton_fotorTitleBackButton_Text));
        ColorStateList textColor = ta.getColorStateList(R.styleable.FotorTitleBackButton_fotorTitleBackButton_TextColor);
        if (textColor != null) {
            setTextColor(textColor);
        }
        // A missing drawable clears the icon background.
        setIcon(ta.getDrawable(R.styleable.FotorTitleBackButton_fotorTitleBackButton_IconDrawable));
        setTypeface(ta.getString(R.styleable.FotorTitleBackButton_fotorTitleBackButton_Typeface));
        ta.recycle();
    }

    private void initViews() {
        // The layout is clickable so it takes the touches itself and gets the pressed state it
        // forwards to its children.
        setClickable(true);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // The icon is an empty TextView with its drawable set as the background, so its
        // wrap-content size follows the drawable's minimum size.
        iconView = new TextView(getContext());
        addView(iconView, params);

        titleText = new FotorTextView(getContext());
        titleText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(titleText, params);
    }

    public void setIcon(Drawable drawable) {
        iconView.setBackground(drawable);
    }

    public void setOrientation(int orientation) {
        // The argument is ignored, so the row always stays horizontal.
        super.setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        titleText.setPressed(pressed);
        iconView.setPressed(pressed);
    }

    public void setText(String text) {
        titleText.setText(text);
    }

    public void setTextColor(int color) {
        titleText.setTextColor(color);
    }

    public void setTextColor(ColorStateList color) {
        titleText.setTextColor(color);
    }

    public void setTextSize(float size) {
        titleText.setTextSize(size);
    }

    public void setTypeface(String typeface) {
        titleText.setTypeface(typeface);
    }
}
