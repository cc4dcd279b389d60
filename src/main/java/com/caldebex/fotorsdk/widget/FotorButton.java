/*
 * Button that takes its font from an asset path, read from the FotorTextView styleable's typeface
 * attribute or passed later to setTypeface.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.utils.TypefaceUtils;

/**
 * 文字按钮
 */
public class FotorButton extends Button {

    public FotorButton(Context context, AttributeSet attrs) {
        // Uses the library's default text button style attribute when none is given.
        this(context, attrs, R.attr.fotorDefaultTextButtonStyle);
    }

    public FotorButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FotorTextView, defStyleAttr, 0);
        String typefacePath = array.getString(R.styleable.FotorTextView_fotorTextView_typeface);
        setTypeface(typefacePath);

        array.recycle();
    }

    /**
     * A null path leaves the current typeface in place, and any error while loading the asset is
     * caught, so the button keeps its current typeface.
     */
    public void setTypeface(String path) {
        if(path != null) {
            try {
                Typeface typeface = TypefaceUtils.createFromAssetPath(getContext(), path);
                setTypeface(typeface);
            } catch (Throwable ignored) {}
        }
    }
}
