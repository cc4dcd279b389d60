/*
 * Maps a touch on a TextView to the character offset under the finger. When the finger lifts, it
 * fires the first clickable span found at that offset. getInstance creates one shared instance on
 * first use and returns it afterwards.
 */
package com.caldebex.fotorsdk.widget;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Lets the clickable spans of a text be tapped without making the text scroll or take a selection
 * (which LinkMovementMethod does).
 */
public class ClickableMovementMethod extends BaseMovementMethod {

    private static ClickableMovementMethod instance;

    public static ClickableMovementMethod getInstance() {
        if (instance == null) {
            instance = new ClickableMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();
        // Moves and cancels return false, which leaves them to the view's own handling.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // Converts view coordinates to layout coordinates by removing the total padding (which
        // includes compound drawables) and adding the scroll offset.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        if (spans.length == 0) {
            return false;
        }
        // A down on a span returns true so the gesture goes on to its up event. The click fires
        // only on the up, using the span under the up position.
        if (action == MotionEvent.ACTION_UP) {
            spans[0].onClick(widget);
        }
        return true;
    }

    /**
     * Left empty, so nothing is set up on the text when this method is attached.
     */
    @Override
    public void initialize(TextView widget, Spannable text) {
    }
}
