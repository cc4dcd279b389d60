package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A tool-bar button: its image drawn as the icon in iconRect, its name below. The subclasses set
 * the layout ratios in applyStyleDefaults (icon size and top, text top, fractions of the height;
 * text size, a fraction of the screen width); the setIconScaleH / setIconMarginYScale /
 * setTextMarginYScale setters change them per button. Badges: a pro badge at the icon's top-right
 * corner (or its centre, setProInIconCenter), and the feature marks new, dot, beta and hot.
 */
public abstract class FotorAbstractNavigationButton extends FotorImageButton {

    protected float iconSizeRatio;
    protected float iconTopRatio;
    protected float textTopRatio;
    protected float textSizeRatio;
    /** Paint the subclasses draw their indicator circle with. */
    protected final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Where the icon is drawn (set on each size change). */
    protected final RectF iconRect = new RectF();
    /** The icon's tint colours by state (the tint colour list), or null. */
    protected ColorStateList iconColors;
    /** True while the button's package downloads (the subclasses draw no badge then). */
    protected boolean downloading;

    private final TextPaint namePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint badgeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();
    private String buttonName;
    private boolean nameAllCaps = true;
    private ColorStateList textColors;
    private int textMarginY;
    private boolean beauty;
    private boolean needProIcon;
    private boolean newProIcon;
    private boolean weakProIcon;
    private boolean proInIconCenter;
    private int proMarginEnd;
    private int proMarginTop;
    private boolean needFeatureNew;
    private boolean needFeatureDot;
    private boolean needFeatureBeta;
    private boolean needFeatureHot;

    public FotorAbstractNavigationButton(Context context) {
        super(context);
        init(null);
    }

    public FotorAbstractNavigationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public FotorAbstractNavigationButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        circlePaint.setColor(Color.WHITE);
        namePaint.setTextAlign(Paint.Align.CENTER);
        badgeTextPaint.setTextAlign(Paint.Align.CENTER);
        badgeTextPaint.setFakeBoldText(true);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence text = a.getText(0);
            a.recycle();
            if (text != null) {
                buttonName = text.toString();
            }
        }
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
    public void setTintColorStateList(ColorStateList tintColorStateList) {
        iconColors = tintColorStateList;
        super.setTintColorStateList(tintColorStateList);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateIconRect();
    }

    private void updateIconRect() {
        int w = getWidth();
        int h = getHeight();
        float size = h * iconSizeRatio;
        float left = (w - size) / 2f;
        float top = h * iconTopRatio;
        iconRect.set(left, top, left + size, top + size);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        drawIcon(canvas);
        drawName(canvas);
        drawBadges(canvas);
    }

    private void drawIcon(Canvas canvas) {
        Drawable icon = getDrawable();
        if (icon == null || iconRect.isEmpty()) {
            return;
        }
        int iw = icon.getIntrinsicWidth();
        int ih = icon.getIntrinsicHeight();
        float scale = iw > 0 && ih > 0 ? Math.min(iconRect.width() / iw, iconRect.height() / ih) : 0;
        float dw = scale > 0 ? iw * scale : iconRect.width();
        float dh = scale > 0 ? ih * scale : iconRect.height();
        int left = Math.round(iconRect.centerX() - dw / 2f);
        int top = Math.round(iconRect.centerY() - dh / 2f);
        icon.setBounds(left, top, left + Math.round(dw), top + Math.round(dh));
        icon.draw(canvas);
    }

    private void drawName(Canvas canvas) {
        if (TextUtils.isEmpty(buttonName)) {
            return;
        }
        float textSize;
        if (beauty) {
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics());
        } else {
            textSize = getResources().getDisplayMetrics().widthPixels * textSizeRatio;
        }
        namePaint.setTextSize(textSize);
        int[] state = getDrawableState();
        int color = textColors != null ? textColors.getColorForState(state, textColors.getDefaultColor()) : Color.WHITE;
        namePaint.setColor(color);
        String name = nameAllCaps ? buttonName.toUpperCase() : buttonName;
        // a name wider than the button is drawn smaller, down to two thirds, before it is cut
        float width = namePaint.measureText(name);
        if (width > getWidth()) {
            namePaint.setTextSize(Math.max(textSize * 2 / 3, textSize * getWidth() / width));
        }
        CharSequence shown = TextUtils.ellipsize(name, namePaint, getWidth(), TextUtils.TruncateAt.END);
        float top = Math.max(getHeight() * textTopRatio, iconRect.bottom + textMarginY);
        canvas.drawText(shown.toString(), getWidth() / 2f, top - namePaint.ascent(), namePaint);
    }

    private void drawBadges(Canvas canvas) {
        float badgeH = Math.max(12f, getHeight() * 0.12f);
        if (needFeatureDot) {
            float r = badgeH / 4f;
            badgePaint.setColor(Color.rgb(0xFF, 0x3B, 0x30));
            canvas.drawCircle(iconRect.right, iconRect.top + r, r, badgePaint);
        }
        if (needFeatureNew) {
            drawLabel(canvas, "NEW", Color.rgb(0xFF, 0x3B, 0x30), Color.WHITE, badgeH, iconRect.right, iconRect.top);
        } else if (needFeatureHot) {
            drawLabel(canvas, "HOT", Color.rgb(0xFF, 0x6A, 0x00), Color.WHITE, badgeH, iconRect.right, iconRect.top);
        } else if (needFeatureBeta) {
            drawLabel(canvas, "BETA", Color.rgb(0x16, 0x83, 0xFC), Color.WHITE, badgeH, iconRect.right, iconRect.top);
        }
        if (needProIcon) {
            float badgeW = badgeH * (newProIcon ? 2.2f : 1.8f);
            float cx = proInIconCenter ? getWidth() / 2f + badgeW / 2f - proMarginEnd : getWidth() - proMarginEnd - badgeW / 2f;
            if (weakProIcon) {
                // The weak style: a smaller outlined badge that does not cover the icon.
                badgeH *= 0.8f;
                badgeW *= 0.8f;
            }
            badgeRect.set(cx - badgeW / 2f, proMarginTop, cx + badgeW / 2f, proMarginTop + badgeH);
            int gold = Color.rgb(0xFF, 0xB8, 0x00);
            badgePaint.setColor(gold);
            badgePaint.setStyle(weakProIcon ? Paint.Style.STROKE : Paint.Style.FILL);
            badgePaint.setStrokeWidth(Math.max(1f, badgeH / 10f));
            canvas.drawRoundRect(badgeRect, badgeH / 2f, badgeH / 2f, badgePaint);
            badgePaint.setStyle(Paint.Style.FILL);
            badgeTextPaint.setColor(weakProIcon ? gold : Color.BLACK);
            badgeTextPaint.setTextSize(badgeH * 0.7f);
            canvas.drawText("PRO", badgeRect.centerX(), badgeRect.bottom - badgeH * 0.25f, badgeTextPaint);
        }
    }

    private void drawLabel(Canvas canvas, String label, int color, int textColor, float h, float cx, float cy) {
        badgeTextPaint.setTextSize(h * 0.7f);
        float w = badgeTextPaint.measureText(label) + h * 0.6f;
        float left = Math.min(cx - w / 2f, getWidth() - w);
        float top = Math.max(0f, cy - h / 2f);
        badgeRect.set(left, top, left + w, top + h);
        badgePaint.setColor(color);
        canvas.drawRoundRect(badgeRect, h / 2f, h / 2f, badgePaint);
        badgeTextPaint.setColor(textColor);
        canvas.drawText(label, badgeRect.centerX(), badgeRect.bottom - h * 0.25f, badgeTextPaint);
    }

    public void setButtonName(String name) {
        this.buttonName = name;
        invalidate();
    }

    public void setButtonNameResource(int resId) {
        setButtonName(resId == 0 ? null : getResources().getString(resId));
    }

    public void setNameAllCaps(boolean allCaps) {
        this.nameAllCaps = allCaps;
        invalidate();
    }

    public void setTextColorStateList(ColorStateList colors) {
        this.textColors = colors;
        invalidate();
    }

    /** The icon's size, a fraction of the height. */
    public void setIconScaleH(float scale) {
        this.iconSizeRatio = scale;
        updateIconRect();
        invalidate();
    }

    /** The icon's top, a fraction of the height. */
    public void setIconMarginYScale(float scale) {
        this.iconTopRatio = scale;
        updateIconRect();
        invalidate();
    }

    /** The name's top, a fraction of the height. */
    public void setTextMarginYScale(float scale) {
        this.textTopRatio = scale;
        invalidate();
    }

    /** The least gap in px between the icon's bottom and the name. */
    public void setTextMarginY(int marginY) {
        this.textMarginY = marginY;
        invalidate();
    }

    /** The editor footer's style: the name at a fixed 11sp instead of a share of the screen width. */
    public void setIsBeauty(boolean beauty) {
        this.beauty = beauty;
        invalidate();
    }

    public void setBeauty(boolean beauty) {
        setIsBeauty(beauty);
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

    /** The weak badge style: smaller and outlined. */
    public void setWeakProIcon(boolean weakProIcon) {
        this.weakProIcon = weakProIcon;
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

    public void setNeedFeatureNew(boolean need) {
        this.needFeatureNew = need;
        invalidate();
    }

    public void setNeedFeatureDot(boolean need) {
        this.needFeatureDot = need;
        invalidate();
    }

    public void setNeedFeatureBeta(boolean need) {
        this.needFeatureBeta = need;
        invalidate();
    }

    public void setNeedFeatureHot(boolean need) {
        this.needFeatureHot = need;
        invalidate();
    }
}
