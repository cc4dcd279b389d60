/*
 * Draws evenly spaced filled circles joined by thin lines, behind a slider panel whose seek bar
 * track is made transparent so the circles act as its visible scale. Each circle's size comes from
 * one dimension resource, and these pair by index with seven aperture strings that callers get
 * through the getter. onDraw places the first and last circle centers exactly panelMargin in from
 * each edge. After the first layout pass, the panel's side margins are adjusted so the thumb's
 * center at either end of its travel lines up with those circle centers.
 */
package com.caldebex.fotorsdk.editor.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorSliderPanelLayout;

public class FotorTiltShiftSliderContainer extends FrameLayout {

    /**
     * Loaded from lensSizeIds in init. onDraw uses each value as the full width and height of its
     * circle, not as a radius.
     */
    private float[] lensSizes;
    private int panelMargin;

    private Paint paint;
    private float lineWidth;

    private FotorSliderPanelLayout sliderPanel;

    /**
     * Must have as many entries as apertureTextIds, because onDraw loops over apertureTextIds and
     * reads lensSizes with the same index.
     */
    private final int[] lensSizeIds = {
            R.dimen.fotor_tilt_shift_lens_size_1,
            R.dimen.fotor_tilt_shift_lens_size_2,
            R.dimen.fotor_tilt_shift_lens_size_3,
            R.dimen.fotor_tilt_shift_lens_size_4,
            R.dimen.fotor_tilt_shift_lens_size_5,
            R.dimen.fotor_tilt_shift_lens_size_6,
            R.dimen.fotor_tilt_shift_lens_size_7};
    private final int[] apertureTextIds = {
            R.string.fotor_tilt_shift_aperture_f1_4,
            R.string.fotor_tilt_shift_aperture_f2_0,
            R.string.fotor_tilt_shift_aperture_f2_8,
            R.string.fotor_tilt_shift_aperture_f4_0,
            R.string.fotor_tilt_shift_aperture_f5_6,
            R.string.fotor_tilt_shift_aperture_f8_0,
            R.string.fotor_tilt_shift_aperture_f11};

    public FotorTiltShiftSliderContainer(Context context) {
        this(context, null);
    }

    public FotorTiltShiftSliderContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FotorTiltShiftSliderContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FotorTiltShiftSliderContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // FrameLayout skips onDraw by default; without this the circles and lines would never
        // appear.
        setWillNotDraw(false);
        Resources res = getResources();
        lensSizes = new float[lensSizeIds.length];
        for (int i = 0; i < lensSizeIds.length; i++) {
            lensSizes[i] = res.getDimension(lensSizeIds[i]);
        }
        lineWidth = res.getDimension(R.dimen.fotor_tilt_shift_spacing_line_width);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(res.getColor(R.color.fotor_design_text_secondary));


        panelMargin = res.getDimensionPixelSize(R.dimen.fotor_tilt_shift_tool_panel_margin_h);

        sliderPanel = new FotorSliderPanelLayout(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
        // A transparent progress drawable hides the seek bar's track, so only the circles drawn
        // behind the panel show as the scale.
        sliderPanel.setProgressDrawable(new ColorDrawable(Color.TRANSPARENT));
        addView(sliderPanel, lp);

        sliderPanel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Removing the listener first makes the margin adjustment run once, on the
                    // first layout, when thumb and padding sizes are known. The two branches do
                    // the same removal on newer and older API levels.
                    sliderPanel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    sliderPanel.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                // This is the distance from the panel's edge to the thumb center at progress zero.
                // For example, a 30 px thumb (15), 16 px left padding and a 15 px thumb offset
                // give 16, so a 40 px panelMargin yields a 24 px margin.
                int paddingOffset = sliderPanel.getThumbDrawable().getIntrinsicWidth() / 2 + sliderPanel.getSeekBar().getPaddingLeft() - sliderPanel.getSeekBar().getThumbOffset();
                int margin = panelMargin - paddingOffset;
                LayoutParams lp = (LayoutParams) sliderPanel.getLayoutParams();
                lp.leftMargin = margin;
                lp.rightMargin = margin;
                sliderPanel.setLayoutParams(lp);
            }
        });
    }

    public int[] getApertureTxtIds() {
        return apertureTextIds;
    }

    public FotorSliderPanelLayout getSliderPanelLayout() {
        return sliderPanel;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Spreads the centers from panelMargin to width minus panelMargin. For example, width
        // 1000, margin 40 and seven entries give (1000 - 80) / 6 ≈ 153.3 px between centers.
        float space = (getWidth() - panelMargin * 2) / (float) (apertureTextIds.length - 1);

        RectF last = null;
        RectF bound = new RectF();
        for (int i = 0; i < apertureTextIds.length; i++) {
            float centerX = panelMargin + i * space;
            float radius = lensSizes[i];
            bound.top = (getHeight() - radius) / 2;
            bound.bottom = bound.top + radius;
            bound.left = centerX - radius / 2;
            bound.right = bound.left + radius;

            // The style is reset on each pass because drawing the connecting line switches it to
            // FILL_AND_STROKE.
            paint.setStyle(Paint.Style.FILL);
            canvas.drawOval(bound, paint);

            if (i > 0) {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setStrokeWidth(lineWidth);
                // Joins the previous circle's right edge to this circle's left edge at mid-height,
                // so the line never crosses a circle.
                canvas.drawLine(last.right, last.centerY(), bound.left, bound.centerY(), paint);
            }
            // A copy is kept because bound is reused and rewritten on the next pass.
            last = new RectF(bound);
        }
    }

}
