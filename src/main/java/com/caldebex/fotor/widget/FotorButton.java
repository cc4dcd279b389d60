/*
 * Button that sets its font from an asset path, read at construction from a styled attribute or
 * set later through setTypeface(String). The two-argument constructor uses the theme's
 * fotorButtonStyle as its default style.
 */
package com.caldebex.fotor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.caldebex.fotorsdk.utils.TypefaceUtils;
import com.caldebex.photoeffectstudio.R;

public class FotorButton extends Button {
    private String fontAssetPath;

    public FotorButton(Context context) {
        super(context);
        // No attributes are read on this path, so fontAssetPath is still null and the default font
        // stays.
        applyTypeface(context);
    }

    public FotorButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.fotorButtonStyle);
    }

    public FotorButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FotorButton, defStyleAttr, 0);
        // A missing attribute gives null, which keeps the default font.
        fontAssetPath = array.getString(0);
        array.recycle();

        applyTypeface(context);
    }

    private void applyTypeface(Context context) {
        if (fontAssetPath != null) {
            setTypeface(fontAssetPath);
        }
    }

    public void setTypeface(String path) {
        if (path != null) {
            try {
                // Any failure while loading is swallowed, leaving the current typeface unchanged.
                Typeface typeface = TypefaceUtils.createFromAssetPath(getContext(), path);
                setTypeface(typeface);
            } catch (Throwable ignore) {
            }
        }
    }

}
