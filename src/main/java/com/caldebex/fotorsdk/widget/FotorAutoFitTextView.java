package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that shrinks its text size, down to a minimum, until the text fits on one line.
 */
public class FotorAutoFitTextView extends AppCompatTextView {

    private float minTextSizeSp = 8;
    private float maxTextSizePx;

    public FotorAutoFitTextView(Context context) {
        this(context, null);
    }

    public FotorAutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSizePx = getTextSize();
    }

    public void setMinTextSize(float minTextSizeSp) {
        this.minTextSizeSp = minTextSizeSp;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int available = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        CharSequence text = getText();
        if (available <= 0 || text == null || text.length() == 0) {
            return;
        }
        float minPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, minTextSizeSp,
                getResources().getDisplayMetrics());
        float size = maxTextSizePx;
        getPaint().setTextSize(size);
        while (size > minPx && getPaint().measureText(text, 0, text.length()) > available) {
            size -= 1;
            getPaint().setTextSize(size);
        }
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
