/*
 * Extends FotorImageButton with overlays drawn on top of its image: a pro badge, one status badge
 * chosen by indicatorState, and a download progress ring with optional percentage text. The
 * constructor reads attributes in applyAttributes and then builds the drawables and paints in
 * initResources, which needs defaultImage to be set already. onDraw lets the superclass draw
 * first, then draws the pro badge, the status badge and finally the ring, so the ring covers the
 * badges. While showProgress is true, the status badge is skipped and every touch is consumed.
 */
package com.caldebex.fotorsdk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.caldebex.fotorsdk.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldebex.fotorsdk.utils.TypefaceUtils;

/**
 * 内容按钮，支持内容的下载进度显示，支持内容的状态标记显示（新内容、推荐、下载中）以及Pro标记
 */

public class FotorResourceButton extends FotorImageButton {

    protected boolean showProgress = false;
    protected int progress = 0;
    private boolean isPro = false;
    /**
     * 0 shows no badge, 1 new, 2 download, 3 recommend; any other value draws nothing.
     */
    private int indicatorState;
    private Drawable newIndicator;
    private Drawable recommendIndicator;
    private Drawable proIndicator;
    private Drawable downloadIndicator;
    /**
     * onDraw compares the current drawable to this one by reference and draws no status badge
     * while it is the drawable shown.
     */
    private Drawable defaultImage;


    protected int ringFillColor;
    protected int ringStrokeColor;
    protected int progressStrokeColor;
    protected float strokeWidth;
    protected TextPaint progressTextPaint;
    protected Paint ringPaint;
    private Typeface typeface; // 字体类型, 暂用于显示进度时

    public FotorResourceButton(Context context) {
        this(context, null);
    }


    public FotorResourceButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.fotorDefaultResourceBtnStyle);
    }

    public FotorResourceButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.FotorResourceButton, defStyle, 0);
        applyAttributes(attributes);

        initResources();
    }

    /**
     * Falls back to a library drawable when no default image attribute is set. The TypedArray is
     * recycled at the end, so it must not be read afterwards.
     */
    protected void applyAttributes(TypedArray attributes) {
        Resources res = getResources();
        int progressStrokeColor = attributes.getColor(
                R.styleable.FotorResourceButton_FRB_download_progress_stroke_color,
                res.getColor(R.color.fotor_category_download_stroke_progress));
        defaultImage = attributes.getDrawable(R.styleable.FotorResourceButton_FRB_defaultImage);
        if (defaultImage == null) {
            defaultImage = res.getDrawable(R.drawable.fotor_external_recommend_pkg_default_bg);
        }
        showProgressText = attributes.getBoolean(R.styleable.FotorResourceButton_FRB_showProgressText, true);
        setDownloadProgressStrokeColor(progressStrokeColor);

        attributes.recycle();
    }

    public void setDefaultImage(Drawable defaultImage) {
        this.defaultImage = defaultImage;
        DisplayImageOptions.Builder displayOptionsBuilder = new DisplayImageOptions.Builder();
        displayOptionsBuilder.showImageOnLoading(defaultImage);
        displayOptionsBuilder.showImageForEmptyUri(defaultImage);
        displayOptionsBuilder.showImageOnFail(defaultImage);
        displayOptionsBuilder.cacheInMemory(true);
        displayOptionsBuilder.cacheOnDisk(true);
        displayOptionsBuilder.bitmapConfig(Bitmap.Config.ARGB_8888);
        displayOptionsBuilder.build();
    }

    private void initResources() {
        Resources res = getResources();
        indicatorState = 0; // 不显示标记

        // defaultImage has already been set by applyAttributes when this runs.
        setDefaultImage(defaultImage);
        newIndicator = res.getDrawable(R.drawable.fotor_external_btn_new_indicator);
        recommendIndicator = res.getDrawable(R.drawable.fotor_external_btn_recommend_indicator);
        downloadIndicator = res.getDrawable(R.drawable.fotor_external_btn_download_indicator);
        proIndicator = res.getDrawable(R.drawable.icon_fotor_pro_feature);

        progressTextPaint = new TextPaint();
        progressTextPaint.setAntiAlias(true);
        float progressTextSize = res.getDimension(R.dimen.fotor_category_download_text_size);
        progressTextPaint.setTextSize(progressTextSize);
        progressTextPaint.setColor(Color.WHITE);
        // 设置进度文本字体 typeface
        String fontPath = res.getString(R.string.fotor_font_roboto_light);
        typeface = TypefaceUtils.createFromAssetPath(getContext(), fontPath);
        progressTextPaint.setTypeface(typeface);

        ringFillColor = res.getColor(R.color.fotor_category_download_background);

        ringStrokeColor = res.getColor(R.color.fotor_category_download_stroke_background);

        float ringStrokeScale = res.getDimension(R.dimen.fotor_category_download_stroke_size);
        strokeWidth = ringStrokeScale;
        float textSize = res.getDimension(R.dimen.fotor_category_download_text_size);
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        // Only the stroke width is fixed here; drawProgressRing switches the style and color on
        // each pass.
        ringPaint.setStrokeWidth(strokeWidth);
    }


    public boolean isNewIndicator() {
        return indicatorState == 1;
    }

    private Rect getBadgeBounds(int w, int h) {
        int RIGHT_OFFSET = getPaddingRight(); // px
        int TOP_OFFSET = getPaddingTop(); // px

        // Centers the badge horizontally on the right padding edge, unless that would push it past
        // the view's right edge. Example: width 100, right padding 10, badge 30 wide gives min(70,
        // 75) = 70.
        int LEFT_OFFSET = Math.min(getWidth() - w, getWidth() - RIGHT_OFFSET - (w / 2));
        // Centers the badge vertically on the top padding line and clamps it at 0. Example: top
        // padding 10, badge 30 high gives 10 - 15 = -5, clamped to 0.
        int TOP = Math.min(TOP_OFFSET, TOP_OFFSET - (h / 2));
        if (TOP < 0) {
            TOP = 0;
        }
        Rect bounds = new Rect();
        bounds.left = LEFT_OFFSET;
        bounds.top = TOP;
        bounds.right = bounds.left + w;
        bounds.bottom = bounds.top + h;

        return bounds;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Drawable drawable = getDrawable();
        // The pro badge is drawn whatever the image or progress state.
        if (isPro) {
            int w, h;
            w = proIndicator.getIntrinsicWidth();
            h = proIndicator.getIntrinsicHeight();

            proIndicator.setBounds(getProBadgeBounds(w, h));
            proIndicator.draw(canvas);
        }

        if (drawable != null && drawable != defaultImage
                && indicatorState != 0 && !showProgress) {

            // 如果图片没被设置,将不绘制任何view
            // 如果图片是默认图片,将不绘制任何view
            // 如果不是新图片,不会显示new图标
            // 如果在显示进度圈,不显示任何标记view

            int w, h;
            if (indicatorState == 1) { // 新内容

                w = newIndicator.getIntrinsicWidth();
                h = newIndicator.getIntrinsicHeight();

                newIndicator.setBounds(getBadgeBounds(w, h));
                newIndicator.draw(canvas);
            } else if (indicatorState == 3) { // 推荐
                w = recommendIndicator.getIntrinsicWidth();
                h = recommendIndicator.getIntrinsicHeight();

                recommendIndicator.setBounds(getBadgeBounds(w, h));
                recommendIndicator.draw(canvas);
            } else if ((indicatorState == 2)) { // 下载
                w = downloadIndicator.getIntrinsicWidth();
                h = downloadIndicator.getIntrinsicHeight();

                downloadIndicator.setBounds(getBadgeBounds(w, h));
                downloadIndicator.draw(canvas);
            }

        }

        // The ring is drawn last, over the image and every badge.
        if (showProgress) {
            drawProgressRing(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While progress shows, every touch is consumed here without reaching the superclass, so
        // the button cannot be clicked.
        if (showProgress) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    private Rect getProBadgeBounds(int w, int h) {

        int borderWidth = 2;
        int drawableWidth = w;
        int drawableHeight = h;

        int RIGHT_OFFSET = getPaddingRight(); // px
        int TOP_OFFSET = getPaddingTop(); // px

        // Places the pro badge inside the top-right corner of the padded area, 2 px in from the
        // right padding and 2 px down from the top padding. Example: width 100, right padding 10,
        // badge 30 wide gives left = 100 - 10 - 30 - 2 = 58.
        int LEFT_OFFSET = getWidth() - RIGHT_OFFSET - drawableWidth - borderWidth;
        int TOP = TOP_OFFSET + borderWidth;

        Rect rect = new Rect();
        rect.left = LEFT_OFFSET;
        rect.top = TOP;
        rect.right = rect.left + w;
        rect.bottom = rect.top + h;

        return rect;

    }

    public void setDownloadProgressStrokeColor(int progressStrokeColor) {
        this.progressStrokeColor = progressStrokeColor;
    }

    /**
     * This initializer runs before the constructor body, so the value that applyAttributes reads
     * from the attributes replaces it.
     */
    private boolean showProgressText = true;
    /**
     * 绘制进度圈
     * 
     * @param canvas 画布
     */
    private void drawProgressRing(Canvas canvas) {
        // The diameter is the smaller padded dimension minus the stroke width, and the oval is
        // centered in the padded area. Example: a 100 × 80 padded area with stroke 4 gives
        // diameter 76, a left inset of 12 and a top inset of 2.
        final float mCircleDiameter = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - strokeWidth;
        int tW = getWidth() - getPaddingLeft() - getPaddingRight();
        int tH = getHeight() - getPaddingTop() - getPaddingBottom();
        RectF arcRectF = new RectF();
        arcRectF.left = getPaddingLeft() + (tW - mCircleDiameter) / 2f;
        arcRectF.top = getPaddingTop() + (tH - mCircleDiameter) / 2f;
        arcRectF.right = arcRectF.left + mCircleDiameter;
        arcRectF.bottom = arcRectF.top + mCircleDiameter;

        // The fill, the outline and the progress arc are drawn in that order on the same oval,
        // reusing one Paint.
        ringPaint.setStyle(Paint.Style.FILL);
        ringPaint.setColor(ringFillColor);
        canvas.drawOval(arcRectF, ringPaint);

        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(ringStrokeColor);
        canvas.drawOval(arcRectF, ringPaint);

        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(progressStrokeColor);
        // progress is read as a percentage: sweep = progress / 100 × 360, starting at -90 degrees
        // (the top) and running clockwise. Example: 25 gives a 90 degree arc ending at the
        // right-hand side.
        final float mRawSweepAngle = progress / 100f * 360;
        int startFrom = -90;
        canvas.drawArc(arcRectF, startFrom, mRawSweepAngle, false, ringPaint);

        if (showProgressText) {
            // 绘制进度文本
            String progressText = String.valueOf(progress);
            float textH = arcRectF.height();

            // The text is laid out centered across the padded width, then shifted so the layout's
            // height is centered on the oval.
            StaticLayout sl = new StaticLayout(progressText + "%", progressTextPaint, tW,
                    Layout.Alignment.ALIGN_CENTER, 1.0f, 0, false);
            canvas.save();
            canvas.translate(getPaddingLeft(), arcRectF.top + (arcRectF.height() - sl.getHeight()) / 2);
            sl.draw(canvas);
            canvas.restore();
        }
    }

    public void setPro(boolean pro) {
        isPro = pro;
        invalidate();
    }

    public void setShowIndicator(int indicatorState) {
        // Takes one of the indicatorState codes and redraws.
        FotorResourceButton.this.indicatorState = indicatorState;
        invalidate();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
    }
}
