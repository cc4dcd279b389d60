/*
 * A Button that reads a typeface asset path from its fotorHeaderButton_typeface attribute and
 * applies it when it is created; setTypeface(String) can apply another path later.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.utils.TypefaceUtils;

public class FotorHeaderButton extends Button {

    public FotorHeaderButton(Context context, AttributeSet attrs) {
        // Uses the platform button style as the default style.
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public FotorHeaderButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FotorHeaderButton, defStyle, 0);
        setTypeface(a.getString(R.styleable.FotorHeaderButton_fotorHeaderButton_typeface));
        a.recycle();
    }

    public void setTypeface(String typefacePath){
        // A null path leaves the typeface as it is, and any failure while loading is swallowed, so
        // the current typeface stays.
        if(typefacePath != null){
            try {
                setTypeface(TypefaceUtils.createFromAssetPath(getContext(), typefacePath));
            } catch (Throwable e) {
            }
        }
    }
}
