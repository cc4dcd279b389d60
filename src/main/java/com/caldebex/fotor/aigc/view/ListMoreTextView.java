package com.caldebex.fotor.aigc.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text of a list item folded to maxLine lines, ending in an ellipsis when it is longer; a large
 * maxLine (Integer.MAX_VALUE) unfolds it.
 */
public class ListMoreTextView extends AppCompatTextView {

    private int maxLine = 3;

    public ListMoreTextView(Context context) {
        this(context, null);
    }

    public ListMoreTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ListMoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(maxLine);
    }

    public int getMaxLine() {
        return maxLine;
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
        setMaxLines(maxLine);
    }
}
