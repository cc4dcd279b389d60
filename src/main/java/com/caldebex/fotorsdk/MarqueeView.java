/*
 * Scrolling works by posting the view itself as a Runnable. setContent stops any scroll, sets the
 * text and posts startScroll so that it runs after layout, when the width is known; each run then
 * moves the text one step and posts the next frame.
 */
package com.caldebex.fotorsdk;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One line of text that scrolls sideways, step by step, while it is wider than the view.
 * setRepetType(0) scrolls it round and round; any other type scrolls it through once.
 */
public class MarqueeView extends AppCompatTextView implements Runnable {

    private static final int STEP_PX = 2;
    private static final long FRAME_MS = 16;

    private boolean scrolling;
    private int offset;
    private int repetType;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setHorizontallyScrolling(true);
    }

    public void setContent(CharSequence content) {
        stopScroll();
        setText(content);
        post(this::startScroll);
    }

    public void setRepetType(int repetType) {
        this.repetType = repetType;
    }

    public void startScroll() {
        if (scrolling) {
            return;
        }
        scrolling = true;
        offset = 0;
        // Clearing pending runs first keeps a single frame chain, so steps never double up.
        removeCallbacks(this);
        post(this);
    }

    public void stopScroll() {
        scrolling = false;
        removeCallbacks(this);
        scrollTo(0, 0);
    }

    @Override
    public void run() {
        float textWidth = getPaint().measureText(getText().toString());
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Text that fits, e.g. 150px in a 200px content width, stays at offset 0 and no next frame
        // is posted.
        if (!scrolling || textWidth <= width) {
            scrollTo(0, 0);
            return;
        }
        offset += STEP_PX;
        if (offset > textWidth) {
            if (repetType != 0) {
                stopScroll();
                return;
            }
            // With a 200px width and 500px text, passing 500 restarts at -200, so the text
            // re-enters from the right edge.
            offset = -width;
        }
        scrollTo(offset, 0);
        postDelayed(this, FRAME_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the frame loop so no step runs on a detached view.
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
