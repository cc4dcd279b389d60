/*
 * Draws a grid that splits a rectangle into thirds, plus a dashed cross through its centre. Each
 * line is stroked twice: first wide in the outline colour, then narrower in the grid colour on
 * top, so every line shows a border on both sides. setBounds must get a non-empty rectangle before
 * draw paints anything. setBounds rebuilds both paths once, and draw reuses them on every call.
 * One Paint serves all four strokes, so draw sets colour and width before each pass and clears the
 * path effect and xfermode after use.
 */
package com.caldebex.fotorsdk.editor.feature.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import com.caldebex.fotorsdk.editor.R;

public class CurveGridDrawer {

    private final Context context;
    /**
     * Starts as an empty RectF, so draw returns at once until setBounds supplies a real rectangle.
     */
    private RectF bounds;

    private final Path gridPath, centerPath;
    private final Paint paint;

    /**
     * The outline is the grid width plus the inline stroke width on each side. For example, a grid
     * width of 2 and an inline width of 1 give an outline of 4, so the border shows 1 pixel past
     * each edge of the grid line.
     */
    private final float gridStrokeWidth, outlineStrokeWidth;
    private final PorterDuffXfermode srcOverXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);
    /**
     * Dashes are 15 units on and 5 off, starting with phase 0; only the centre cross uses them.
     */
    private final DashPathEffect dashPathEffect = new DashPathEffect(new float[]{15, 5}, 0);

    private static final int outlineColorRes = R.color.fotor_curve_line_outline_color;
    private static final int gridColorRes = R.color.fotor_curve_line_grid_color;

    public CurveGridDrawer(Context context) {
        this.context = context;

        bounds = new RectF();
        gridPath = new Path();
        centerPath = new Path();

        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        gridStrokeWidth = context.getResources().getDimensionPixelSize(R.dimen.fotor_curve_view_grid_width);
        outlineStrokeWidth = gridStrokeWidth + context.getResources().getDimensionPixelSize(R.dimen.fotor_curve_view_inline_stroke_width) * 2;
        paint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.fotor_curve_view_inline_stroke_width));
    }

    public void draw(Canvas canvas) {
        // RectF.isEmpty is true when the width or height is zero or negative, so a degenerate
        // rectangle draws nothing.
        if(bounds.isEmpty()) return;

        // The canvas save and restore only cover canvas state; Paint changes below are undone by
        // hand instead.
        int s = canvas.save();

        paint.setColor(ContextCompat.getColor(context, outlineColorRes));
        paint.setStrokeWidth(outlineStrokeWidth);
        // The wide outline pass must come before the grid pass, or the outline would cover the
        // grid colour.
        canvas.drawPath(gridPath, paint);

        paint.setPathEffect(dashPathEffect);
        canvas.drawPath(centerPath, paint);
        // The dash effect is cleared here so the grid-colour pass over gridPath draws solid lines.
        paint.setPathEffect(null);

        paint.setColor(ContextCompat.getColor(context, gridColorRes));
        paint.setStrokeWidth(gridStrokeWidth);
        paint.setXfermode(srcOverXfermode);
        canvas.drawPath(gridPath, paint);

        paint.setPathEffect(dashPathEffect);
        canvas.drawPath(centerPath, paint);
        paint.setPathEffect(null);

        // Resetting the xfermode leaves the shared paint without it; colour and width are set
        // again at the start of each draw.
        paint.setXfermode(null);

        canvas.restoreToCount(s);
    }

    public void setBounds(RectF bounds) {
        // The rectangle is copied, so later changes to the caller's RectF do not move the grid
        // until setBounds is called again.
        this.bounds = new RectF(bounds);

        gridPath.reset();
        // Each line is built in temp, appended to gridPath, then temp is reset so the next line
        // starts fresh.
        Path temp = new Path();
        // i runs 1 and 2, giving vertical lines at one and two thirds of the width. With left 0
        // and width 300, the lines fall at x = 100 and x = 200.
        for (int i = 1; i < 3; i++) {

            float x = (this.bounds.width() / 3) * i;
            temp.moveTo(this.bounds.left + x, this.bounds.top);
            temp.lineTo(this.bounds.left + x, this.bounds.bottom);
            gridPath.addPath(temp);

            temp.reset();
        }
        // The horizontal lines use the same thirds on the height, offset from top.
        for (int i = 1; i < 3; i++) {
            float y = (this.bounds.height() / 3) * i;
            temp.moveTo(this.bounds.left, this.bounds.top + y);
            temp.lineTo(this.bounds.right, this.bounds.top + y);
            gridPath.addPath(temp);

            temp.reset();
        }

        // The cross is two separate subpaths, because each moveTo starts a new one. With width 300
        // and height 120 from the origin, the lines run at x = 150 and y = 60.
        centerPath.reset();
        centerPath.moveTo(this.bounds.left + this.bounds.width() / 2f, this.bounds.top);
        centerPath.lineTo(this.bounds.left + this.bounds.width() / 2f, this.bounds.bottom);
        centerPath.moveTo(this.bounds.left, this.bounds.top + this.bounds.height() / 2f);
        centerPath.lineTo(this.bounds.right, this.bounds.top + this.bounds.height() / 2f);
    }

}
