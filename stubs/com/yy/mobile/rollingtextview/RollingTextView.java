// Stand-in for RollingText (com.yy.mobile.rollingtextview, not served on Maven Central): only what this app calls.
package com.yy.mobile.rollingtextview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line text whose characters roll, like a counter, from the old text to the new one: each
 * character that is in a character list rolls through that list to its new value; others change
 * at once. Text size, colour and gravity come from android:textSize, android:textColor and
 * android:gravity.
 */
public class RollingTextView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> charOrders = new ArrayList<>();
    private CharSequence text = "";
    private CharSequence previousText = "";
    private float progress = 1f;
    private long animationDuration = 750L;
    private int gravity = Gravity.START | Gravity.CENTER_VERTICAL;
    private ValueAnimator animator;

    public RollingTextView(Context context) {
        this(context, null);
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        int textColor = Color.BLACK;
        CharSequence initial = "";
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{
                    android.R.attr.textSize, android.R.attr.textColor, android.R.attr.gravity, android.R.attr.text});
            textSize = a.getDimension(0, textSize);
            textColor = a.getColor(1, textColor);
            gravity = a.getInt(2, gravity);
            CharSequence t = a.getText(3);
            if (t != null) {
                initial = t;
            }
            a.recycle();
        }
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        text = initial;
        previousText = initial;
    }

    /** Adds a list of characters, in rolling order (e.g. "0123456789"). */
    public void setCharacterLists(String... orders) {
        for (String order : orders) {
            if (order != null && !order.isEmpty()) {
                charOrders.add(order);
            }
        }
    }

    /** Adds a list of characters, in rolling order (e.g. "0123456789"). */
    public void addCharOrder(CharSequence order) {
        if (order != null) {
            setCharacterLists(order.toString());
        }
    }

    public CharSequence getText() {
        return text;
    }

    /** Shows the text, rolling to it from the text shown now. */
    public void setText(CharSequence text) {
        setText(text, !this.text.toString().isEmpty());
    }

    /** Shows the text, rolling to it when animate is true. */
    public void setText(CharSequence text, boolean animate) {
        CharSequence newText = text == null ? "" : text;
        if (animator != null) {
            animator.cancel();
        }
        previousText = animate ? this.text : newText;
        this.text = newText;
        boolean sizeChanged = paint.measureText(previousText.toString()) != paint.measureText(newText.toString());
        if (animate) {
            progress = 0f;
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(animationDuration);
            animator.addUpdateListener(a -> {
                progress = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            progress = 1f;
        }
        if (sizeChanged) {
            requestLayout();
        }
        invalidate();
    }

    public long getAnimationDuration() {
        return animationDuration;
    }

    public void setAnimationDuration(long duration) {
        this.animationDuration = duration;
    }

    private float charWidth() {
        return paint.measureText("0");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = Math.max(text.length(), previousText.length());
        float width = Math.max(paint.measureText(text.toString()), count * charWidth());
        Paint.FontMetrics fm = paint.getFontMetrics();
        int desiredWidth = (int) Math.ceil(width) + getPaddingLeft() + getPaddingRight();
        int desiredHeight = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        String newText = text.toString();
        String oldText = previousText.toString();
        int count = Math.max(newText.length(), oldText.length());
        float[] widths = new float[count];
        float total = 0f;
        for (int i = 0; i < count; i++) {
            widths[i] = Math.max(width(charAt(newText, i, count)), progress < 1f ? width(charAt(oldText, i, count)) : 0f);
            total += widths[i];
        }
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        float x = getPaddingLeft();
        float room = getWidth() - getPaddingLeft() - getPaddingRight();
        if (horizontal == Gravity.CENTER_HORIZONTAL) {
            x += (room - total) / 2f;
        } else if (horizontal == Gravity.RIGHT) {
            x += room - total;
        }
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - lineHeight) / 2f;
        float baseline = top - fm.ascent;
        canvas.save();
        canvas.clipRect(getPaddingLeft(), top, getWidth() - getPaddingRight(), top + lineHeight);
        for (int i = 0; i < count; i++) {
            String from = charAt(oldText, i, count);
            String to = charAt(newText, i, count);
            drawColumn(canvas, from, to, x, baseline, lineHeight);
            x += widths[i];
        }
        canvas.restore();
    }

    /** Characters are lined up from the right, so "9" to "10" rolls the units column. */
    private static String charAt(String s, int column, int count) {
        int index = column - (count - s.length());
        return index >= 0 && index < s.length() ? String.valueOf(s.charAt(index)) : "";
    }

    private float width(String c) {
        return c.isEmpty() ? 0f : paint.measureText(c);
    }

    private void drawColumn(Canvas canvas, String from, String to, float x, float baseline, float lineHeight) {
        if (progress >= 1f || from.equals(to)) {
            canvas.drawText(to, x, baseline, paint);
            return;
        }
        String order = orderFor(from, to);
        if (order == null) {
            canvas.drawText(to, x, baseline, paint);
            return;
        }
        // The column is the characters from "from" to "to" in list order, one line each
        // (an empty end is a blank line); it slides up by progress.
        int start = from.isEmpty() ? -1 : order.indexOf(from);
        int end = to.isEmpty() ? order.length() : order.indexOf(to);
        if (to.isEmpty() && start >= 0) {
            end = start + 1;
        }
        if (from.isEmpty()) {
            start = end - 1;
        }
        int steps = end - start;
        if (steps < 0) {
            steps += order.length();
        }
        float offset = progress * steps;
        int first = (int) Math.floor(offset);
        float fraction = offset - first;
        for (int k = 0; k <= 1; k++) {
            int step = first + k;
            String c = charForStep(order, start, step, steps, to);
            if (!c.isEmpty()) {
                canvas.drawText(c, x, baseline + (k - fraction) * lineHeight, paint);
            }
        }
    }

    private static String charForStep(String order, int start, int step, int steps, String to) {
        if (step >= steps) {
            return step == steps ? to : "";
        }
        int index = start + step;
        if (index < 0) {
            return "";
        }
        return String.valueOf(order.charAt(index % order.length()));
    }

    private String orderFor(String from, String to) {
        for (String order : charOrders) {
            boolean fromIn = from.isEmpty() || order.contains(from);
            boolean toIn = to.isEmpty() || order.contains(to);
            if (fromIn && toIn) {
                return order;
            }
        }
        return null;
    }
}
