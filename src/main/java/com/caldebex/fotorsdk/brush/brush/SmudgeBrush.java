/*
 * Draws a soft white stroke that follows touch input, either by stamping filled circles at even
 * spacing along a smoothed quadratic path (CIRCLE) or by stroking the path itself (PATH).
 * startStroke moves the path to the touch point and restarts the dirty bounds, continueStroke
 * grows the path once the pointer has moved far enough and reports the touched area through
 * invalidateRegion, and endStroke clears the path and tells the caller whether any area was
 * reported. Paint settings are derived from size, softness, alpha and style only inside
 * updatePaint, so the setters change the paint only after that call.
 */
package com.caldebex.fotorsdk.brush.brush;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.caldebex.fotorsdk.brush.AbstractBrush;
import com.caldebex.fotorsdk.brush.toolkit.DirtyRegion;

public class SmudgeBrush extends AbstractBrush{

    private Paint paint = null;
    private Path path = null;
    private PathMeasure pathMeasure = null;
    private DirtyRegion dirtyRegion = new DirtyRegion();
    private boolean hasDirtyRegion;

    private float lastX,lastY;
    /**
     * Movement threshold in pixels on either axis; smaller moves are not added to the path.
     */
    private float minDistance = 10.0f;

    private int alpha = 255;
    private float brushSize = 4.0f;
    private float softness = 1.0f;

    /**
     * Circle spacing is brushSize * spacingFactor, so the defaults give 4 * 1 = 4 px between
     * stamps.
     */
    private float spacingFactor = 1.0f;
    /**
     * Distance along the path of the last stamped circle, so each new segment continues stamping
     * from there instead of restamping the start.
     */
    private float pathOffset;

    private DrawStyle drawStyle;

    public static enum DrawStyle{
        CIRCLE,PATH
    }

    public SmudgeBrush() {
        paint = new Paint();
        path = new Path();
        pathMeasure = new PathMeasure(path,false);
        drawStyle = DrawStyle.CIRCLE;
        updatePaint();
        setEraseMode(false);
    }

    public void setSoftness(float softness) {
        this.softness = softness;
    }

    @Override
    public void startStroke(float x, float y, Canvas canvas) {
        // The path is emptied in endStroke or reset, so each stroke starts a fresh contour here,
        // and pathOffset 0 restarts the stamping.
        path.moveTo(x, y);
        lastX = x;
        lastY = y;
        pathOffset = 0f;
        dirtyRegion.init(x,y);
        hasDirtyRegion = false;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void drawStrokePath(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    public void setDrawStyle(DrawStyle drawStyle) {
       this.drawStyle = drawStyle;
    }

    @Override
    public void invalidateRegion(DirtyRegion dirtyRegion) {
        // Pads the bounds by the blur spread: size 4 with softness 1 pads 4 px, with softness 0.5
        // pads 6 px. The passed region itself is modified.
        float shadow = (2.0f - softness) * brushSize;
        dirtyRegion.left-=shadow;
        dirtyRegion.top -=shadow;
        dirtyRegion.right +=shadow;
        dirtyRegion.bottom +=shadow;
        notifyDirtyRegion((RectF) dirtyRegion);
    }

    @Override
    public void setEraseMode(boolean eraseMode) {
        // CLEAR makes every stamp wipe the target pixels; SRC_OVER paints over them.
        if(!eraseMode)
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        else
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    public void reset() {
        path.reset();
    }

    @Override
    public void setBrushSize(float brushSize) {
        this.brushSize = brushSize;
    }

    @Override
    public void continueStroke(float x, float y, Canvas canvas) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);

        // The midpoint of the previous and current points becomes the curve end, with the previous
        // point as control, so consecutive curves join smoothly; from (0,0) to (20,10) the curve
        // ends at (10,5).
        float ax = lastX + x;
        ax =(ax)/2.0f;

        float ay = lastY + y;
        ay = (ay)/2.0f;

        boolean needTransform = false;
        float pathLength;
        float spacing = brushSize * spacingFactor;
        float pos[] = new float[2];
        float tan[] = new float[2];
        if(this.drawStyle == DrawStyle.PATH){
            // In PATH style the bounds grow on every move event, including ones below the
            // threshold.
            dirtyRegion.expand(lastX,lastY);
            dirtyRegion.expand(ax, ay);
        }
        // With the default 10, a move of (6,9) is skipped and lastX/lastY stay put, so the next
        // event is measured from the same point.
        if(dx >= minDistance || dy >= minDistance){
            path.quadTo(lastX, lastY, ax, ay);
            lastX = x;
            lastY = y;

            if(drawStyle == DrawStyle.CIRCLE){
                // PathMeasure measures the path as it was when set, so it is re-set after each
                // quadTo to see the new length.
                pathMeasure.setPath(path,false);
                pathLength = pathMeasure.getLength();
                // Stamps every whole spacing step that fits: length 13, offset 0 and spacing 4
                // give stamps at 4, 8 and 12, leaving offset 12 for the next segment.
                while (pathLength > pathOffset && pathOffset + spacing <= pathLength){
                    pathOffset += spacing;
                    pathMeasure.getPosTan(pathOffset,pos,tan);
                    canvas.drawCircle(pos[0], pos[1], brushSize, paint);
                    dirtyRegion.expand(pos[0], pos[1]);
                    needTransform = true;
                }
            }else if(drawStyle == DrawStyle.PATH){
                needTransform = true;
            }

            if(needTransform){
                invalidateRegion(dirtyRegion);
                // After a report the bounds restart at pos, so the next report covers only newer
                // stamps plus padding.
                dirtyRegion.init(pos[0],pos[1]);
                hasDirtyRegion = true;
            }
        }
        // PATH style redraws the whole accumulated path on every event.
        if(this.drawStyle == DrawStyle.PATH)
            drawStrokePath(canvas);
    }

    @Override
    public void updatePaint() {
        paint.setAntiAlias(true);
        paint.setDither(true);
        if(drawStyle == DrawStyle.CIRCLE)
            paint.setStyle(Paint.Style.FILL);
        else if(drawStyle == DrawStyle.PATH)
            paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        paint.setAlpha(this.alpha);
        float width = this.brushSize*2;
        // Equals 2 * size * softness: size 4 and softness 0.75 give a width of 6.
        paint.setStrokeWidth(width - width*(1.0f-softness));
        BlurMaskFilter blurMaskFilter = null;

        // Blur applies only for softness strictly between 0 and 1 and a positive size, with radius
        // (1 - softness) * size, e.g. 0.25 * 4 = 1.
        if(this.softness > 0.0f && this.softness <1.0){
            if(this.brushSize > 0.0f)
                blurMaskFilter = new BlurMaskFilter((1.0f-this.softness)*this.brushSize, BlurMaskFilter.Blur.NORMAL);
        }
        // Passing null removes any blur left from an earlier call.
        paint.setMaskFilter(blurMaskFilter);
    }

    @Override
    public void setMinDistance(float minDistance) {
        this.minDistance = minDistance;
    }

    @Override
    public boolean endStroke(float x, float y, Canvas canvas) {
        path.lineTo(lastX, lastY);
        path.reset();
        // True only if some move in this stroke passed the threshold and triggered a region
        // report.
        return hasDirtyRegion;
    }
}
