package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A tool-bar button: its top compound drawable as the icon, its text below. The subclasses set
 * the layout ratios in applyStyleDefaults (icon size and top, text top, fractions of the height;
 * text size, a fraction of the screen width). A pro badge can be drawn at the icon's top-right
 * corner, or at its centre (setProInIconCenter).
 */
public abstract class FotorAbstractNavigationButton extends AppCompatTextView {

    protected float iconSizeRatio;
    protected float iconTopRatio;
    protected float textTopRatio;
    protected float textSizeRatio;
    /** Paint the subclasses draw their indicator circle with. */
    protected final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint proPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint proTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF proRect = new RectF();
    private boolean needProIcon;
    private boolean newProIcon;
    private boolean proInIconCenter;
    private int proMarginEnd;
    private int proMarginTop;

    public FotorAbstractNavigationButton(Context context) {
        super(context);
        init();
    }

    public FotorAbstractNavigationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FotorAbstractNavigationButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        circlePaint.setColor(Color.WHITE);
        proPaint.setColor(Color.rgb(0xFF, 0xB8, 0x00));
        proTextPaint.setColor(Color.BLACK);
        proTextPaint.setTextAlign(Paint.Align.CENTER);
        proTextPaint.setFakeBoldText(true);
        applyStyleDefaults();
    }

    /** Sets the layout ratios; subclasses call super first, then overwrite them. */
    protected void applyStyleDefaults() {
        iconSizeRatio = 0.5F;
        iconTopRatio = 0.1F;
        textTopRatio = 0.7F;
        textSizeRatio = 0.03F;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h <= 0) {
            return;
        }
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        if (textSizeRatio > 0) {
            setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, screenWidth * textSizeRatio);
        }
        Drawable icon = getCompoundDrawables()[1];
        if (icon != null) {
            int size = (int) (h * iconSizeRatio);
            icon.setBounds(0, 0, size, size);
            setCompoundDrawablePadding(Math.max(0, (int) (h * textTopRatio) - (int) (h * iconTopRatio) - size));
            setCompoundDrawables(null, icon, null, null);
        }
        setPadding(getPaddingLeft(), (int) (h * iconTopRatio), getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!needProIcon || getWidth() <= 0) {
            return;
        }
        float badgeH = Math.max(12f, getHeight() * 0.12f);
        float badgeW = badgeH * (newProIcon ? 2.2f : 1.8f);
        float cx;
        float top;
        if (proInIconCenter) {
            cx = getWidth() / 2f + badgeW / 2f - proMarginEnd;
            top = proMarginTop;
        } else {
            cx = getWidth() - proMarginEnd - badgeW / 2f;
            top = proMarginTop;
        }
        proRect.set(cx - badgeW / 2f, top, cx + badgeW / 2f, top + badgeH);
        canvas.drawRoundRect(proRect, badgeH / 2f, badgeH / 2f, proPaint);
        proTextPaint.setTextSize(badgeH * 0.7f);
        canvas.drawText("PRO", proRect.centerX(), proRect.bottom - badgeH * 0.25f, proTextPaint);
    }

    public void setNeedProIcon(boolean needProIcon) {
        this.needProIcon = needProIcon;
        invalidate();
    }

    /** The newer, wider badge style. */
    public void setNewProIcon(boolean newProIcon) {
        this.newProIcon = newProIcon;
        invalidate();
    }

    public void setProInIconCenter(boolean proInIconCenter) {
        this.proInIconCenter = proInIconCenter;
        invalidate();
    }

    public void setProAndIconMarginEnd(int marginEnd) {
        this.proMarginEnd = marginEnd;
        invalidate();
    }

    public void setProAndIconMarginTop(int marginTop) {
        this.proMarginTop = marginTop;
        invalidate();
    }
}
