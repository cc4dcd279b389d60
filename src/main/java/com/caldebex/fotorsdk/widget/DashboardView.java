/*
 * Draws a horizontal ruler of tick marks, one per degree from -59 to 59, with longer labelled
 * ticks every five degrees and a distinct zero tick in the middle. Styles come from attributes,
 * with the DashboardView style as the default. onMeasure sizes the view to fit all ticks. onLayout
 * finds the center and reports it to CenterChangeListener. buildLines turns the center and spacing
 * into a list of rectangles with labels, which onDraw paints. setLineDistance rebuilds that list,
 * so both spacing and center must be set before the ticks are in place.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.utils.TypefaceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 表盘刻度View
 */
public class DashboardView extends View {

    private Paint paint;
    private float normalLineHeight;
    private int normalLineColor;
    private float normalLineWidth;
    private float bigLineHeight;
    private int bigLineColor;
    private float bigLineWidth;
    private int normalTextColor;
    private float normalTextSize;
    private int oriTextColor;
    private float oriTextSize;
    private int textMargin;
    private Rect textBounds = new Rect();
    /**
     * Reused as the center of each tick while lines are built. onLayout copies the center into it
     * so its y matches.
     */
    private PointF scratchPoint = new PointF();
    private CenterChangeListener listener;
    private PointF center = new PointF();
    private float lineDistance;
    /**
     * Rebuilt by buildLines with 119 items: the zero tick plus a left and a right tick for each of
     * 1 to 59.
     */
    private List<LineItem> lineItems = new ArrayList<>();
    private Typeface typeface;

    public DashboardView(Context context) {
        this(context, null);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Falls back to the DashboardView style for attributes not set in XML or the theme.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DashboardView, defStyleAttr, R.style.DashboardView);
        readAttributes(typedArray);
        initPaint();
    }

    private RectF createRect(PointF pointF, float width, float height) {
        RectF rectF = new RectF();
        rectF.left = pointF.x - width / 2.0f;
        rectF.right = pointF.x + width / 2.0f;
        rectF.top = pointF.y - height / 2.0f;
        rectF.bottom = pointF.y + height / 2.0f;
        return rectF;
    }

    private void readAttributes(TypedArray typedArray) {
        // The dimension defaults are raw pixels, not dp, and apply when neither XML nor the style
        // supplies a value.
        this.normalLineHeight = typedArray.getDimensionPixelSize(R.styleable.DashboardView_normalLineHeight, 40);
        this.normalLineWidth = typedArray.getDimensionPixelSize(R.styleable.DashboardView_normalLineWidth, 3);
        this.normalLineColor = typedArray.getColor(R.styleable.DashboardView_normalLineColor, Color.GRAY);
        this.bigLineHeight = typedArray.getDimensionPixelSize(R.styleable.DashboardView_bigLineHeight, 60);
        this.bigLineWidth = typedArray.getDimensionPixelSize(R.styleable.DashboardView_bigLineWidth, 3);
        this.bigLineColor = typedArray.getColor(R.styleable.DashboardView_bigLineColor, Color.WHITE);
        this.lineDistance = typedArray.getDimensionPixelSize(R.styleable.DashboardView_lineDistance, 60);
        this.normalTextColor = typedArray.getColor(R.styleable.DashboardView_normalTextColor, Color.GRAY);
        this.normalTextSize = typedArray.getDimensionPixelSize(R.styleable.DashboardView_normalTextSize, 24);
        this.oriTextColor = typedArray.getColor(R.styleable.DashboardView_oriTextColor, Color.WHITE);
        this.oriTextSize = typedArray.getDimensionPixelSize(R.styleable.DashboardView_oriTextSize, 24);
        this.textMargin = typedArray.getDimensionPixelSize(R.styleable.DashboardView_textMargin, 10);
        String typefaceAssetPath = typedArray.getString(R.styleable.DashboardView_typeface);
        this.setTypeface(typefaceAssetPath);
        typedArray.recycle();
    }

    private void initPaint() {
        this.paint = new Paint();
        this.paint.setTextSize(this.normalTextSize);
        this.paint.setStyle(Paint.Style.FILL);
        this.setPadding(0, 0, 0, 0);
    }

    /**
     * Each i from 0 to 59 is mirrored at center.x plus and minus i times lineDistance. Multiples
     * of five use the big size and color and get a label, so i = 10 yields "-10°" on the left and
     * "10°" on the right. Other ticks get an empty label, which onDraw skips.
     */
    private void buildLines() {
        lineItems.clear();
        for (int i = 0; i < 60; i++) {
            float angleLeft = center.x - (i * lineDistance);
            float angleRight = center.x + (i * lineDistance);
            float lineHeight = normalLineHeight;
            float lineWidth = normalLineWidth;
            int lineColor = normalLineColor;
            int textColor = normalTextColor;
            String lineText = null;

            if ((i % 5) == 0) {
                lineHeight = bigLineHeight;
                lineWidth = bigLineWidth;
                lineColor = bigLineColor;
                lineText = i + "°";

            }
            if (i == 0) {
                RectF mainRectF = createRect(center, lineWidth, lineHeight);
                // The zero tick uses the big line color with the origin text color, so its label
                // differs from the other labels.
                lineItems.add(new LineItem(mainRectF, lineText, bigLineColor, oriTextColor));
            } else {
                scratchPoint.x = angleLeft;
                RectF leftRectF = createRect(scratchPoint, lineWidth, lineHeight);
                scratchPoint.x = angleRight;
                RectF rightRectF = createRect(scratchPoint, lineWidth, lineHeight);
                LineItem leftItem = new LineItem(leftRectF, lineText == null ? "" : ("-" + lineText), lineColor, textColor);
                lineItems.add(leftItem);
                LineItem rightItem = new LineItem(rightRectF, lineText == null ? "" : (lineText), lineColor, textColor);
                lineItems.add(rightItem);
            }
        }
    }

    /**
     * 获取角度间距
     */
    public float getLineDistance() {
        return this.lineDistance;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (LineItem item : lineItems) {
            paint.setColor(item.color);
            canvas.drawRect(item.rect, paint);
            paint.setColor(item.textColor);
            // The text size is reset for every item, and the typeface is applied only once one has
            // been loaded.
            paint.setTextSize(normalTextSize);
            Typeface typeface = this.typeface;
            if (typeface != null) {
                paint.setTypeface(typeface);
            }
            if (!TextUtils.isEmpty(item.text)) {
                // The width is measured without the trailing degree sign, so the number itself is
                // centered over the tick.
                paint.getTextBounds(item.text.substring(0, item.text.length() - 1), 0, item.text.length() - 1, textBounds);
                float left = item.rect.left / 2.0f + item.rect.right / 2.0f - textBounds.width() / 2;
                // The baseline sits half the big line height plus textMargin above the tick's
                // vertical center, so labels end textMargin above the top of the big ticks.
                canvas.drawText(item.text, left, item.rect.top / 2.0f + item.rect.bottom / 2.0f - bigLineHeight / 2.0f - textMargin, paint);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The center is recomputed only when the bounds change, and the label row above the ticks
        // is taken out of the height first.
        if (changed) {
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            int height = getHeight() - getPaddingTop() - getPaddingBottom() - textBounds.height() - textMargin;

            center.x = scratchPoint.x = width / 2;
            // The vertical center is the middle of the tick area below the label row. A total
            // height of 130 with a 20 px label row and a 10 px margin gives 100, so center.y is 50
            // + 30 = 80.
            center.y = scratchPoint.y = (height / 2) + textBounds.height() + textMargin;

            if(listener != null) {
                // The listener runs first so it can adjust scrolling, and the lines are then built
                // from the new center.
                listener.onCenterChanged(center, this.bigLineHeight);
            }
            buildLines();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {

        } else if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            // Unless the width is exact, the view is made wide enough for 60 spacings on each side
            // plus one big line; spacing 24 with line width 3 gives 24*120+3 = 2883 px plus
            // padding.
            width = (int) (Math.abs(bigLineWidth + lineDistance * 60 * 2) + getPaddingLeft() + getPaddingRight());
        } else {
            width = 0;
        }

        if (heightMode == MeasureSpec.EXACTLY) {

        } else if (heightMode == MeasureSpec.AT_MOST) {
            this.paint.setTextSize(this.normalTextSize);
            this.paint.setTypeface(this.typeface);
            String text = "1°";
            // Measuring "1°" fills textBounds, whose height onLayout uses for the label row. With
            // an exact or unspecified height this step is skipped and textBounds keeps its last
            // bounds.
            this.paint.getTextBounds(text, 0, text.length(), this.textBounds);
            height = (int) (bigLineHeight + textBounds.height() + textMargin + getPaddingTop() + getPaddingBottom());
        } else {
            height = 0;
        }

        // If both come out as zero, the standard View measuring is used instead.
        if (width != 0 || height != 0) {
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    /**
     * 设置表盘角度间距
     */
    public void setLineDistance(float distance) {
        // Rebuilds from the current center, which stays at (0,0) until the first layout.
        // invalidate does not rerun onMeasure, so the width keeps the spacing it was last measured
        // with until a layout is requested.
        this.lineDistance = distance;
        buildLines();
        invalidate();
    }

    public void setListener(CenterChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 自定义字体, 请先把字体文件放在asset目录, 目前只支持自定义字体文件, 不支持内置字体
     *
     * @param typefacePath 自定义字体路径, 为空不设置
     */
    public void setTypeface(@Nullable String typefacePath) {
        if (typefacePath != null) {
            try {
                // Any failure to load leaves the previous typeface in place, which is null by
                // default. In that case the paint keeps its current typeface.
                this.typeface = TypefaceUtils.createFromAssetPath(getContext(), typefacePath);
            } catch (Throwable ignored) {
                // 异常不做处理
            }
        }
    }

    /**
     * 中心点变化监听
     */
    public interface CenterChangeListener {
        /**
         * 中心点大小和位置发生变化时回调
         *
         * @param center 新的中心点
         * @param size   刻度线的长度
         */
        void onCenterChanged(PointF center, float size);
    }

    private class LineItem {
        /**
         * rect is the tick's bounds in view pixels, text may be empty, color fills the tick and
         * textColor colors the label.
         */
        RectF rect;
        String text;
        int color;
        int textColor;

        public LineItem(RectF rect, String text, int color, int textColor) {
            this.rect = rect;
            this.text = text;
            this.color = color;
            this.textColor = textColor;
        }
    }

}
