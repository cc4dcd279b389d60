/*
 * An edit text that paints a fixed prefix string in front of the typed text. It makes room by
 * widening the left padding by the prefix's measured width. setFixedText records where the prefix
 * starts and sets the padding, and onDraw paints the prefix there on the text baseline with the
 * text's own paint.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.caldebex.fotorsdk.R;

public class FotorFixedEditText extends FotorEditText {

    private int fixedTextX;
    private String fixedText;

    public FotorFixedEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.fotorDefaultEditTextStyle);
    }

    public FotorFixedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public String getFixedText() {
        return fixedText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(fixedText)) {
            // Using the view's baseline and paint keeps the prefix in the same font, size and line
            // as the typed text.
            canvas.drawText(this.fixedText, this.fixedTextX, getBaseline(), getPaint());
        }
    }

    public void setFixedText(String text) {
        if (this.fixedText == null) {
            // Takes the current left padding as the prefix start. Later calls keep that start
            // rather than the already widened padding.
            this.fixedTextX = getPaddingLeft();
        }
        this.fixedText = text;
        // With a starting padding of 10 and a prefix measuring 30 px, the padding becomes 40. A
        // later prefix measuring 20 px gives 30, because fixedTextX stays 10.
        setPadding((int) ((float) this.fixedTextX + getPaint().measureText(this.fixedText)),
                getPaddingTop(), getPaddingRight(), getPaddingBottom());
        invalidate();
    }
}
