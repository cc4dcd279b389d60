/*
 * A checked text view whose constructors all read an optional font path from the FotorTextView
 * styled attributes and pass it to setTypeface(String), keeping the current font when no path is
 * given or loading fails.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.utils.TypefaceUtils;

public class FotorCheckedTextView extends AppCompatCheckedTextView {

    public FotorCheckedTextView(Context context) {
        super(context);
        applyAttributes(context, null, 0);
    }

    public FotorCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs, 0);
    }

    public FotorCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs, defStyleAttr);
    }

    private void applyAttributes(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        // defStyleRes is 0, so only defStyleAttr and the XML attributes supply the font path.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FotorTextView, defStyleAttr, 0);
        setTypeface(a.getString(R.styleable.FotorTextView_fotorTextView_typeface));
        a.recycle();
    }

    public void setTypeface(String path) {
        // A null path means the attribute was not set, so the current typeface stays.
        if (path == null) return;
        try {
            // Any Throwable is swallowed, so a bad path keeps the previous typeface instead of
            // breaking inflation.
            Typeface tf = TypefaceUtils.createFromAssetPath(getContext(), path);
            setTypeface(tf);
        } catch (Throwable e) {
            // ignore
        }
    }

}
