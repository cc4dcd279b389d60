/*
 * Draws plain String text fully justified by spreading each line's leftover width evenly over the
 * gaps between its characters. Line breaks come from the TextView's own Layout. The last line is
 * drawn left-aligned, except that a single-line text is justified while alignOnlyOneLine is true.
 * Text that is not a String, such as styled text, is drawn the normal TextView way.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 两端对齐显示文本的TextView
 */
public final class AlignTextView extends AppCompatTextView {

    private boolean alignOnlyOneLine = true;

    public AlignTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttributes(context, attributeSet);
    }

    public AlignTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initAttributes(context, attributeSet);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only a plain String takes the custom path; any other CharSequence keeps its normal
        // drawing.
        if (!(getText() instanceof String)) {
            // 非纯文本按默认方式绘制
            super.onDraw(canvas);
            return;
        }

        // super.onDraw is skipped here, so the paint must be given the current text color by hand.
        getPaint().setColor(getCurrentTextColor());
        int lineCount = getLayout().getLineCount();
        for (int i = 0; i < lineCount; i++) {
            int lineX = getPaddingLeft();
            int lineY = getLayout().getLineBaseline(i) + getPaddingTop();
            int startOffset = getLayout().getLineStart(i);
            int endOffset = getLayout().getLineEnd(i);

            // With alignOnlyOneLine false, a single line is handled by the last-line branch below
            // and drawn without justification.
            if (alignOnlyOneLine && getLayout().getLineCount() == 1) {
                String line = getText().subSequence(startOffset, endOffset).toString();
                float width = Layout.getDesiredWidth(getText(), startOffset, endOffset, getPaint());
                drawAlignedText(canvas, line, lineY, width);

            } else if (i == getLayout().getLineCount() - 1) {// 最后一行不对齐

                // The last line is taken up to the end of the text and drawn in one call, so its
                // spacing stays natural, and the loop ends.
                String line = getText().subSequence(startOffset, getText().length()).toString();
                canvas.drawText(line, lineX, lineY, getPaint());
                return;
            } else {
                String line = getText().subSequence(startOffset, endOffset).toString();
                float width = Layout.getDesiredWidth(getText(), startOffset, endOffset, getPaint());

                drawAlignedText(canvas, line, lineY, width);
            }
        }
    }

    public final boolean getAlignOnlyOneLine() {
        return alignOnlyOneLine;
    }

    public final void setAlignOnlyOneLine(boolean adjust) {
        alignOnlyOneLine = adjust;
    }


    /**
     * Spreads the free width over length-1 gaps. Example: measured width 300, paddings 10 and 10,
     * text width 200, 5 characters gives (300-200-20)/4 = 20 px added after each character.
     */
    private void drawAlignedText(Canvas canvas, String line, float lineY, float lineWidth) {
        if (line.length() == 0) {
            return;
        }

        float lineX = getPaddingLeft();
        boolean endWithLineFeed = line.charAt(line.length() - 1) == '\n';
        int numCharacters = line.length() - 1;
        // A line ending in a newline, where a paragraph ends, and a one-character line are drawn
        // as they are, with no stretching and no division by zero gaps.
        if (endWithLineFeed || numCharacters == 0) {
            if(canvas != null){
                canvas.drawText(line, lineX, lineY, getPaint());
            }

            return;
        }

        float viewWidth = getMeasuredWidth() - lineWidth - getPaddingLeft() - getPaddingRight();
        float lineGap = viewWidth / numCharacters;
        // Each character is measured and drawn on its own so that the gap can be added after it.
        for (int i = 0, l = line.length(); i < l; i++) {
            String current = String.valueOf(line.charAt(i));
            float curWidth = Layout.getDesiredWidth(current, getPaint());
            if (canvas != null) {
                canvas.drawText(current, lineX, lineY, getPaint());
            }
            lineX += curWidth + lineGap;
        }
    }

    private void initAttributes(Context context, AttributeSet attributeSet) {

    }
}
