/*
 * EditText that loads its typeface from an asset path in the fotorTextView_typeface attribute and
 * uses fotorDefaultEditTextStyle as the default style attribute.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.utils.TypefaceUtils;

public class FotorEditText extends AppCompatEditText {

    public FotorEditText(Context context) {
        this(context, null);
    }

    public FotorEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.fotorDefaultEditTextStyle);
    }

    public FotorEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Reads the FotorTextView styleable, so text fields use the same typeface attribute as
        // that view.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FotorTextView, defStyleAttr, 0);
        setTypeface(a.getString(R.styleable.FotorTextView_fotorTextView_typeface));
        a.recycle();
    }

    /**
     * Takes an asset path, not a Typeface. A null path, or any Throwable while loading or applying
     * the typeface, leaves the current typeface in place.
     */
    public void setTypeface(String assetPath) {
        if (assetPath != null) {
            try {
                Typeface typeface = TypefaceUtils.createFromAssetPath(getContext(), assetPath);
                this.setTypeface(typeface);
            } catch (Throwable e) {
                // Failed to apply typeface, leave it as is.
            }
        }
    }
}
