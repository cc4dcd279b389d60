package com.caldebex.fotor.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.caldebex.fotorsdk.widget.FotorTextView;

/**
 * A text view whose text, when it runs past the lines allowed (setLines / setMaxLines), ends
 * with an ellipsis on the last shown line.
 */
public class MultilineEllipsizeTextView extends FotorTextView {

    public MultilineEllipsizeTextView(Context context) {
        super(context);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public MultilineEllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public MultilineEllipsizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
