/*
 * Draws a square tone-curve editor: a grid split into quarters with a diagonal, plus four curve
 * items under keys 1 to 4, of which one is active at a time. Sizing drives setup. onMeasure forces
 * a square, and onSizeChanged insets the grid, builds the items on its first pass and rescales
 * them on later passes. Touches go only to the active item. Items call back through CurveListener
 * to request a redraw, or to pass modified values and mode changes on to the CurveChangeListener.
 * Stored params are applied only inside createCurveItems, so setCurveParams must be called before
 * the first size pass to take effect.
 */
package com.caldebex.fotorsdk.editor.widget.curve;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.entity.RecipeData;

import java.util.List;

public class FotorCurveView extends FrameLayout implements BaseCurveView.CurveListener {

    /**
     * Color resource ids, resolved with ContextCompat each time onDraw runs; the outline color is
     * stroked first and wider, under the grid color.
     */
    private static final int outlineColor = R.color.fotor_curve_line_outline_color;
    private static final int gridColor = R.color.fotor_curve_line_grid_color;

    private CurveChangeListener listener;
    private BaseCurveView currentCurve;
    /**
     * curve items by key: 1 master, 2 red, 3 green, 4 blue
     */
    private SparseArray<BaseCurveView> curveViews;
    /**
     * True until the first onSizeChanged creates the curve items; later size changes rescale the
     * existing items instead of recreating them.
     */
    private boolean needsInit;
    /**
     * Holds the last modified state reported by an item or derived in selectCurveItem; it is
     * updated only while a listener is set.
     */
    private boolean curveEnabled = false;
    /**
     * The same RectF instance is passed to every curve item at construction, and onSizeChanged
     * changes it in place with set and inset rather than replacing it.
     */
    private RectF gridRect;
    private Context context;
    private Paint paint;
    /**
     * Grid outline, dividers and diagonal, rebuilt in onSizeChanged and stroked twice in onDraw.
     */
    private Path path;
    private float gridWidth;
    /**
     * Grid width plus twice the inline stroke, for example a 2px grid and a 1px stroke give 4px,
     * so the outline shows one stroke width on each side of every grid line.
     */
    private float outlineWidth;
    private final PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);

    /**
     * curve params
     */
    private RecipeData.WrapperParams.Adjusts.Curve.CurveParams curveParams;

    public FotorCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FotorCurveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // A FrameLayout skips onDraw by default, so this is needed for the grid and curves to be
        // drawn at all.
        setWillNotDraw(false);
        this.context = context;
        needsInit = true;
        curveViews = new SparseArray<>();
        path = new Path();
        gridRect = new RectF();
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        gridWidth = this.context.getResources().getDimensionPixelSize(R.dimen.fotor_curve_view_grid_width);
        outlineWidth = gridWidth + this.context.getResources().getDimensionPixelSize(R.dimen.fotor_curve_view_inline_stroke_width) * 2;
        paint.setStrokeWidth(this.context.getResources().getDimensionPixelSize(R.dimen.fotor_curve_view_inline_stroke_width));
    }

    /**
     * Registers this view as listener on each item, makes key 1 active, and then applies stored
     * params against gridRect, so it must run after gridRect has been inset.
     */
    private void createCurveItems() {
        BaseCurveView temp = new RgbCurveLineStyle(context, gridRect);
        temp.setListener(this);
        curveViews.put(1, temp);

        temp = new RedCurveLineStyle(context, gridRect);
        temp.setListener(this);
        curveViews.put(2, temp);

        temp = new GreenCurveLineStyle(context, gridRect);
        temp.setListener(this);
        curveViews.put(3, temp);

        temp = new BlueCurveView(context, gridRect);
        temp.setListener(this);
        curveViews.put(4, temp);

        currentCurve = curveViews.get(1);

        applyParams(curveParams);
    }

    /**
     * Maps stored points from the 0..255 value range into grid pixels, with y flipped so 0 is the
     * bottom edge. Example: grid left 20, top 20, size 200 by 200, point (128, 64) gives x = 20 +
     * 128*200/255 ≈ 120.39 and y = 20 + 200 - 64*200/255 ≈ 169.80. Null params change nothing.
     */
    private void applyParams(RecipeData.WrapperParams.Adjusts.Curve.CurveParams params){
        if(params != null && curveViews != null){
            float curveWidth = gridRect.right - gridRect.left;
            float curveHeight = gridRect.bottom - gridRect.top;
            //预先移除老的点
            if (curveViews.get(2) != null){
                List<RecipeData.WrapperParams.Adjusts.Curve.CurveParams.Rgb> redPoints = params.r;
                // A channel's old points are cleared only when the params carry at least one point
                // for it, so a null or empty list leaves that channel's current curve in place.
                if(redPoints != null && redPoints.size() > 0){
                    curveViews.get(2).clearPoints();
                }
            }
            if (curveViews.get(4) != null){
                List<RecipeData.WrapperParams.Adjusts.Curve.CurveParams.Rgb> bluePoints = params.b;
                if(bluePoints != null && bluePoints.size() > 0){
                    curveViews.get(4).clearPoints();
                }
            }
            if (curveViews.get(3) != null){
                List<RecipeData.WrapperParams.Adjusts.Curve.CurveParams.Rgb> greenPoints = params.g;
                if(greenPoints != null && greenPoints.size() > 0){
                    curveViews.get(3).clearPoints();
                }
            }
            if (curveViews.get(1) != null){
                List<RecipeData.WrapperParams.Adjusts.Curve.CurveParams.Rgb> rgb = params.rgb;
                if(rgb != null && rgb.size() > 0){
                    curveViews.get(1).clearPoints();
                }
            }
            //增加新的点
            List<RecipeData.WrapperParams.Adjusts.Curve.CurveParams.Rgb> redPoints = params.r;
            // Each point's list position is passed as its insertion index, so points go in the
            // order they are stored.
            for (int i =0;redPoints != null && i < redPoints.size();i++){
                RecipeData.WrapperParams.Adjusts.Curve.CurveParams.Rgb point = redPoints.get(i);
                if (curveViews.get(2) != null){
                    curveViews.get(2).insertPoint(gridRect.left + (point.x * curveWidth) / 255.0F,
                            gridRect.top + curveHeight - (point.y * curveHeight) / 255.0F,
                            i);
                }
            }
            List<RecipeData.WrapperParams.Adjusts.Curve.CurveParams.Rgb> greenPoints = params.g;
            for (int i =0;greenPoints != null && i < greenPoints.size();i++){
                RecipeData.WrapperParams.Adjusts.Curve.CurveParams.Rgb point = greenPoints.get(i);
                if (curveViews.get(3) != null){
                    curveViews.get(3).insertPoint(gridRect.left + (point.x * curveWidth) / 255.0F,
                            gridRect.top + curveHeight - (point.y * curveHeight) / 255.0F,
                            i);
                }
            }
            List<RecipeData.WrapperParams.Adjusts.Curve.CurveParams.Rgb> bluePoints = params.b;
            for (int i =0;bluePoints != null && i < bluePoints.size();i++){
                RecipeData.WrapperParams.Adjusts.Curve.CurveParams.Rgb point = bluePoints.get(i);
                if (curveViews.get(4) != null){
                    curveViews.get(4).insertPoint(gridRect.left + (point.x * curveWidth) / 255.0F,
                            gridRect.top + curveHeight - (point.y * curveHeight) / 255.0F,
                            i);
                }
            }
            List<RecipeData.WrapperParams.Adjusts.Curve.CurveParams.Rgb> rgb = params.rgb;
            for (int i =0;rgb != null && i < rgb.size();i++){
                RecipeData.WrapperParams.Adjusts.Curve.CurveParams.Rgb point = rgb.get(i);
                if (curveViews.get(1) != null){
                    curveViews.get(1).insertPoint(gridRect.left + (point.x * curveWidth) / 255.0F,
                            gridRect.top + curveHeight - (point.y * curveHeight) / 255.0F,
                            i);
                }
            }
        }
    }

    public boolean isCurveEnabled() {
        return curveEnabled;
    }

    @Override
    public void onCurveReleased() {
        if (listener != null) {
            listener.onReset();
        }
    }

    @Override
    public void onCurveValuesChanged(boolean curveModified, float[] values) {
        if (listener != null) {
            curveEnabled = curveModified;
            listener.onModeChanged(curveEnabled);
            listener.onPointsChanged(!curveModified ? null : values);
        }
    }

    @Override
    public void onCurveChanged(){
        invalidate();
    }

    public void setCurveParams(RecipeData.WrapperParams.Adjusts.Curve.CurveParams curveParams) {
        this.curveParams = curveParams;
    }

    /**
     * Does no null check, so whichCurve must be a key from 1 to 4, and the items must already
     * exist from the first size pass.
     */
    public void resetCurveItem(int whichCurve) {
        BaseCurveView temp = curveViews.get(whichCurve);
        temp.reset();
    }

    /**
     * Reselecting the active item does nothing. Otherwise a non-null result from getLastPoints
     * counts as enabled, and those points are restored on the newly active item.
     */
    public void selectCurveItem(int whichCurve) {
        BaseCurveView temp = curveViews.get(whichCurve);
        if (temp == currentCurve)
            return;

        currentCurve = temp;
        List<CurvePoint> points = currentCurve.getLastPoints();
        if (listener != null) {
            curveEnabled = points != null;
            listener.onModeChanged(curveEnabled);
        }
        currentCurve.restorePoints(points);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The save and restore pair brackets the grid strokes so they leave the canvas state as it
        // was for the curve drawing below.
        int flags = canvas.save();

        paint.setColor(ContextCompat.getColor(context, outlineColor));
        paint.setStrokeWidth(outlineWidth);
        canvas.drawPath(path, paint);

        // The narrower grid stroke goes over the wider outline on the same path, leaving the
        // outline visible as a border on both sides of every line.
        paint.setColor(ContextCompat.getColor(context, gridColor));
        paint.setStrokeWidth(gridWidth);

        paint.setXfermode(xfermode);

        canvas.drawPath(path, paint);

        // Clears the xfermode so the shared paint does not carry it into the next frame's outline
        // stroke.
        paint.setXfermode(null);

        canvas.restoreToCount(flags);

        int key;
        BaseCurveView temp;
        // Inactive items are drawn first, in their faded color if modified or the grid color if
        // not, so the active curve drawn last lies on top of them.
        for (int i = 0; i < curveViews.size(); i++) {
            key = curveViews.keyAt(i);
            temp = curveViews.get(key);
            if (temp == currentCurve)
                continue;

            temp.setLineColor(ContextCompat.getColor(context, temp.isModified() ?
                    temp.getFadedLineColor() : temp.getGridColor()));
            temp.drawCurve(canvas, false);
        }

        // getLineColor is passed to ContextCompat.getColor here, so it is used as a color resource
        // id; the resolved color is set back before drawing.
        int currentCurveColor = ContextCompat.getColor(context, currentCurve.getLineColor());
        currentCurve.setLineColor(currentCurveColor);
        currentCurve.drawCurve(canvas, true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the smaller side as both dimensions, for example 600 by 400 specs become an exact
        // 400 by 400.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int size = Math.min(width, height);

        super.onMeasure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The grid is inset by half the point marker's width plus the grid width so markers at the
        // edges stay inside the view. Example: w = 400, a 40px marker and a 2px grid give an inset
        // of 22, so the grid spans 22 to 378.
        final Rect newRect = new Rect(0, 0, w, h);
        final RectF oldRect = new RectF();
        oldRect.set(gridRect);

        gridRect.set(newRect);

        Drawable pointDrawable = ContextCompat.getDrawable(context, CurvePoint.pointDrawableRes);
        float pointCenter = pointDrawable.getIntrinsicWidth() / 2.0F;

        gridRect.inset(pointCenter + gridWidth, pointCenter + gridWidth);

        int total;
        if (needsInit) {
            createCurveItems();
            needsInit = false;
        } else {
            // oldRect holds the bounds from before this change; each item rescales from it to the
            // updated shared gridRect.
            if (!oldRect.equals(gridRect)) {
                total = curveViews.size();
                BaseCurveView temp;
                for (int i = 0; i < total; i++) {
                    temp = curveViews.valueAt(i);
                    temp.scaleToBounds(oldRect);
                }
            }
        }

        float width = gridRect.width();
        float height = gridRect.height();

        float left = gridRect.left;
        float top = gridRect.top;
        float right = gridRect.right;
        float bottom = gridRect.bottom;

        // Quarter steps give three vertical and three horizontal dividers, and then a diagonal
        // from bottom-left to top-right, where output equals input.
        float xStep = width / 4;
        float yStep = height / 4;

        Path gridPath = new Path();
        path.reset();
        path.addRect(gridRect, Path.Direction.CW);

        // draw columns
        for (int i = 1; i < 4; i++) {
            float dividerLeft = left + i * xStep;
            gridPath.moveTo(dividerLeft, top);
            gridPath.lineTo(dividerLeft, bottom);
            path.addPath(gridPath);
            gridPath.reset();
        }

        // draw rows
        for (int i = 1; i < 4; i++) {
            float dividerTop = top + i * yStep;
            gridPath.moveTo(left, dividerTop);
            gridPath.lineTo(right, dividerTop);
            path.addPath(gridPath);
            gridPath.reset();
        }

        gridPath.moveTo(left, bottom);
        gridPath.lineTo(right, top);
        path.addPath(gridPath);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the active item, which is null until the first size pass has created
        // the items.
        return currentCurve.onTouchEvent(event);
    }

    public void setOnCurveChangedListener(FotorCurveView.CurveChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the values of the active modified curve, whether any curve edit is active, and the
     * end of a drag.
     */
    public interface CurveChangeListener {
        void onPointsChanged(float[] mCalculatedValues);

        void onModeChanged(boolean isEnabled);

        void onReset();
    }
}
