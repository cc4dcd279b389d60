/*
 * Renders an editable text field as a rounded tag. It paints its own filled background, a thin
 * frame, an optional delete mark in the top-right corner and an optional tag icon left of the
 * text. The setters store values and request layout or a redraw. onMeasure turns the content
 * paddings and the tag icon into real view padding, onLayout sizes the background and frame
 * rectangles, and onDraw paints from those fields. Short taps go to the listener given to
 * setOnClickListener, except taps on the delete area while it is shown.
 */
package com.caldebex.fotor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.DensityUtils;

public final class EditableTagView extends AppCompatEditText {
    private final Paint paint= new Paint();
    private long touchDownTime;
    private View.OnClickListener clickListener;
    private RectF backgroundRect = new RectF();
    private float strokeWidth = DensityUtils.dpToPxF(0.5f);
    private float cornerRadius = DensityUtils.dpToPxF(6.0f);
    private RectF frameRect = new RectF();
    /**
     * Zero until the first onLayout, which sets it to strokeWidth; onDraw uses it to place the tag
     * icon vertically.
     */
    private float strokeOffset;
    private int frameColor;
    private int backgroundColor;
    private Bitmap deleteIcon;
    private Bitmap tagIcon;
    private int tagPadding;
    private boolean showTagIcon = true;
    private boolean showDelete;
    private int contentPaddingStart;
    private int contentPaddingTop;
    private int contentPaddingRight;

    /**
     * Calls super.setBackground directly because this class's own setBackground override discards
     * its argument. This clears the stock edit-text background, so only what onDraw paints shows.
     */
    private final void initView() {
        super.setBackground(null);
        super.setGravity(Gravity.CENTER_VERTICAL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
    }

    public EditableTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void setClickDeleteListener(DeleteClickListener listener) {

    }

    /**
     * The delete bitmap is decoded the first time it is shown, and decoded again if it has been
     * recycled. Hiding the mark keeps the decoded bitmap. onDraw and onTouchEvent both read the
     * new flag.
     */
    public final void setShowDelete(boolean showDelete) {
        if (showDelete) {
            if (deleteIcon != null) {
                if (deleteIcon.isRecycled()) {
                    deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_install_subscription_basic_mark);
                }
            } else {
                deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_install_subscription_basic_mark);
            }
        }
        this.showDelete = showDelete;
        requestLayout();
    }

    public final void setTagDrawableRes(int resId) {
        // Resource id 0 clears the icon, which also drops the icon width from the start padding on
        // the next measure.
        this.tagIcon = resId == 0 ? null : BitmapFactory.decodeResource(getResources(), resId);
        requestLayout();
    }

    public final void setTagPadding(int padding) {
        this.tagPadding = padding;
        requestLayout();
    }

    public final void setContentPaddingRight(int padding) {
        this.contentPaddingRight = padding;
        requestLayout();
    }

    public final void setContentPadding(int start, int top) {
        this.contentPaddingStart = start;
        this.contentPaddingTop = top;
        requestLayout();
    }

    public final void setFrameColor(int color) {
        this.frameColor = color;
        invalidate();
    }

    // The background is drawn by this view itself, so external backgrounds are ignored.
    @Override
    public void setBackground(Drawable drawable) {
    }

    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        invalidate();
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
    }

    @Override
    public void setBackgroundResource(int resId) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: the fill goes under the text drawn by super.onDraw, while the frame
        // stroke and both icons are painted over it.
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, paint);
        super.onDraw(canvas);
        paint.setColor(frameColor);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(frameRect, cornerRadius, cornerRadius, paint);
        if (showDelete && deleteIcon != null) {
            if (!deleteIcon.isRecycled()) {
                float width = getWidth();
                canvas.drawBitmap(deleteIcon, width - deleteIcon.getWidth(), 0.0f, (Paint) null);
            }
        }
        if (showTagIcon && tagIcon != null) {
            if (!tagIcon.isRecycled()) {
                // Vertical centre is the top padding, plus the stroke offset, plus half the font's
                // top-to-bottom height; the icon is then nudged down by 1dp.
                float fontCenter = (getPaint().getFontMetrics().bottom - getPaint().getFontMetrics().top) / 2;
                float iconCenterY = contentPaddingTop + strokeOffset + fontCenter;
                float paddingStart = getPaddingStart();
                // Example: contentPaddingStart 12, tagPadding 8 and a 40px icon make onMeasure set
                // a start padding of 52. So left = 52 - 40 - 8 = 4, leaving a gap of tagPadding
                // between the icon and the text.
                float left = (paddingStart - tagIcon.getWidth()) - tagPadding;
                float top = iconCenterY - (tagIcon.getHeight() * 0.5f);
                top += DensityUtils.dpToPx(1);
                canvas.drawBitmap(tagIcon, left, top, (Paint) null);
            }
        }

    }

    /**
     * The hit area is a 20dp square in the top-right corner, edges included, anchored at the same
     * corner as the delete bitmap.
     */
    private final boolean isInDeleteArea(float x, float y) {
        int size = DensityUtils.dpToPx(20);
        return x >= ((float) (getWidth() - size)) && x <= ((float) getWidth()) && y >= 0.0f && y <= ((float) size);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        float width = getWidth();
        float height = getHeight();
        this.backgroundRect.set(0.0f, 0.0f, width, height);
        // The frame is inset by half the stroke width so the stroke, which is centred on the
        // rectangle's edge, stays fully inside the view.
        this.strokeOffset = strokeWidth;
        this.frameRect.set(strokeOffset * 0.5f, strokeOffset * 0.5f, width - (strokeOffset * 0.5f), height - (strokeOffset * 0.5f));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingStart;
        int paddingTop = contentPaddingTop;
        // Only 80% of the icon width is reserved, so the icon drawn in onDraw reaches 20% of its
        // width into contentPaddingStart.
        if (showTagIcon && tagIcon != null && !tagIcon.isRecycled()) {
            paddingStart = (int) ((tagIcon.getWidth() * 0.8f) + tagPadding + contentPaddingStart);
        } else {
            paddingStart = contentPaddingStart;
        }
        int paddingRight = contentPaddingRight;
        // Right padding falls back to the start value when it is not positive or equals it. Bottom
        // padding is the top plus DensityUtils.dpToPx(1).
        setPadding(paddingStart, paddingTop, paddingRight > 0 && paddingRight != contentPaddingStart ? paddingRight : contentPaddingStart, paddingTop + DensityUtils.dpToPx(1));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP. The down time is stored so the matching up
        // can measure how long the press lasted.
        if (motionEvent != null && motionEvent.getActionMasked() == 0) {
            this.touchDownTime = System.currentTimeMillis();
        } else if (motionEvent != null && motionEvent.getActionMasked() == 1) {
            long elapsed = System.currentTimeMillis() - this.touchDownTime;
            // Presses shorter than 20 ms or longer than 1200 ms are not treated as clicks.
            if (elapsed < 20 || elapsed > 1200) {
                return super.onTouchEvent(motionEvent);
            }
            // When the delete mark is hidden, any tap in the time window counts as a click; when
            // it is shown, taps inside its area do not. Either way, the event still reaches
            // super.onTouchEvent.
            if (!this.showDelete || !isInDeleteArea(motionEvent.getX(), motionEvent.getY())) {
                View.OnClickListener onClickListener = this.clickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(this);
                }
            }
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * The listener is stored here and not passed to super, so View's own click dispatch never
     * calls it; only onTouchEvent does.
     */
    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public interface DeleteClickListener {
    }
}
