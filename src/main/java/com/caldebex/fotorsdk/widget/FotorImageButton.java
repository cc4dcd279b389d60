/*
 * Tints the button image by state from a ColorStateList. The list and blend mode come from styled
 * attributes at construction. On every drawable-state change the colour for the current state is
 * applied as a colour filter, and onTintColorChanged then lets subclasses react.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.caldebex.fotorsdk.R;

public class FotorImageButton extends ImageButton {

    /**
     * SRC_IN replaces the image's colours with the tint while keeping its alpha; SRC_ATOP draws
     * the tint over opaque pixels, so a translucent tint blends with the original.
     */
    protected boolean useSrcInTintMode = true;

    protected ColorStateList tintColorStateList;

    public FotorImageButton(Context context) {
        this(context, null);
    }

    public FotorImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.fotorDefaultImageButtonStyle);
    }

    /**
     * defStyleRes is ignored; the three-argument constructor does all the work.
     */
    public FotorImageButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }

    public FotorImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With defStyleRes 0, defaults come only from the theme attribute.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FotorImageButton, defStyleAttr, 0);
        applyAttributes(a);
    }

    private void applyAttributes(TypedArray a) {
        ColorStateList tintColorList = a.getColorStateList(R.styleable.FotorImageButton_fotorImageBtn_colorStateList);
        setTintColorStateList(tintColorList);

        // Defaults to SRC_IN when the attribute is absent.
        boolean srcInTintMode = a.getBoolean(R.styleable.FotorImageButton_fotorImageBtn_UseSrcInTintMode, true);
        setIsUseSrcInTintMode(srcInTintMode);

        a.recycle();
    }

    /**
     * Empty hook that subclasses can override to follow the current tint colour.
     */
    protected void onTintColorChanged(int color) {}

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        int[] mDrawableState = getDrawableState();

        if (tintColorStateList != null) {
            // If no entry matches the current state, the list's default colour is used.
            final int color = tintColorStateList.getColorForState(mDrawableState, tintColorStateList.getDefaultColor());
            PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
            if (useSrcInTintMode) {
                mode = PorterDuff.Mode.SRC_IN;
            }
            setColorFilter(color, mode);
            onTintColorChanged(color);
        } else {
            // A null list removes any earlier filter, so the image shows untinted.
            setColorFilter(null);
        }
    }

    public ColorStateList getTintColorStateList() {
        return tintColorStateList;
    }

    /**
     * Calls drawableStateChanged directly so the new mode applies immediately without a state
     * change.
     */
    public void setIsUseSrcInTintMode(boolean srcInTintMode) {
        useSrcInTintMode = srcInTintMode;
        this.drawableStateChanged();
        invalidate();
    }

    public void setTintColorStateList(ColorStateList tintColorStateList) {
        this.tintColorStateList = tintColorStateList;
        this.drawableStateChanged();
        invalidate();
    }

}
