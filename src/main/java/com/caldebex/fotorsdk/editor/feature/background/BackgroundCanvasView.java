/*
 * Composes an edited image in an offscreen bitmap and shows it. A content rectangle with the
 * chosen aspect ratio is centered in the canvas and filled with either a solid color or a
 * center-cropped texture. The source bitmap is then scaled to fit inside that rectangle and
 * multiplied by a user scale. Each setter stores state, calls updateLayout to recompute the
 * content rectangle, texture crop and fit scale, and usually invalidates so onDraw repaints.
 * setTargetBitmap must run first, after the view has a size, because it allocates the result
 * canvas from the view's dimensions, and onDraw draws nothing until that canvas exists.
 */
package com.caldebex.fotorsdk.editor.feature.background;

import android.content.Context;
import com.caldebex.fotorsdk.widget.entity.CommonRatioInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.caldebex.fotorsdk.filter.params.BackgroundParams;

public class BackgroundCanvasView extends View {
    private Bitmap sourceBitmap;
    private Bitmap textureBitmap;
    /**
     * 0 fills textureClipRect with the paint color and 1 draws the texture; setColorString and
     * setTextureBitmap switch between them.
     */
    private int fillModel;
    /**
     * Width divided by height of the content rectangle.
     */
    private float proportion;
    private float targetScale;
    /**
     * Largest scale at which the whole source fits inside the content rectangle, set by
     * updateLayout.
     */
    private float fitScale;
    private String colorString;
    private int bottomMargin;

    /**
     * Offscreen bitmap the size of the whole view, taken from Glide's bitmap pool and reused
     * across draws.
     */
    private Bitmap resultBitmap;
    private Canvas resultCanvas;
    private Paint paint;

    /**
     * Center-crop region of the texture and its destination, the content rectangle in view
     * coordinates.
     */
    private Rect textureSrcRect;
    private RectF textureClipRect;

    public BackgroundCanvasView(Context context) {
        super(context);
        initPaint();
    }

    public BackgroundCanvasView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    /**
     * Fits a rectangle of the current proportion into the canvas area: a 1000x800 canvas with
     * proportion 2.0 takes the full width, giving 1000x500 centered at top 150.
     */
    private void updateLayout() {
        int canvasHeight = getCanvasHeight();
        int canvasWidth = getCanvasWidth();
        float canvasProportion = canvasWidth * 1.0f / canvasHeight;
        int contentWidth;
        int contentHeight;

        //先求出此时的target实际宽高
        if (proportion == 1.0f) {//如果target宽高比为1
            contentWidth = contentHeight = Math.min(canvasWidth, canvasHeight);//取两者中的较小值
        } else if (canvasProportion < proportion) {//如果canvas宽高比小于target宽高比
            contentWidth = canvasWidth;//真实显示的target宽度等于canvas宽度
            contentHeight = (int) (contentWidth / proportion);//真实显示的target高度通过canvas宽度和target宽高比计算得出
        } else {
            contentHeight = canvasHeight;
            contentWidth = (int) (contentHeight * proportion);
        }
        // The larger scale makes the texture cover the content, and the crop keeps the content's
        // shape: a 400x400 texture for 1000x500 content scales by 2.5 and crops 400x200 at top
        // 100.
        if (fillModel == 1 && textureBitmap != null) {
            float scale1 = contentWidth * 1.0f / textureBitmap.getWidth();
            float scale2 = contentHeight * 1.0f / textureBitmap.getHeight();
            float scale = Math.max(scale1, scale2);
            centerRect(textureSrcRect, (int) (contentWidth / scale), (int) (contentHeight / scale), textureBitmap.getWidth(), textureBitmap.getHeight());
        }
        // The smaller scale keeps the whole source visible: a 2000x1000 source in 1000x500 content
        // gives 0.5.
        if (sourceBitmap != null) {
            float sScale1 = contentWidth * 1.0f / sourceBitmap.getWidth();
            float sScale2 = contentHeight * 1.0f / sourceBitmap.getHeight();
            fitScale = Math.min(sScale1, sScale2);
        }
        centerRectF(textureClipRect, contentWidth, contentHeight, canvasWidth, canvasHeight);
    }

    private void centerRect(Rect rect, int rectWidth, int rectHeight, int containerWidth, int containerHeight) {
        //计算target左上角应该存在的坐标, 这是因为要把真实显示的target居中, 这样就能得出初始显示矩形位置应该有的左上角
        int startLeft = (int) (containerWidth / 2f - rectWidth / 2f);
        int startTop = (int) (containerHeight / 2f - rectHeight / 2f);
        rect.set(startLeft,
                startTop,
                startLeft + rectWidth,
                startTop + rectHeight);
    }

    private void centerRectF(RectF rect, int rectWidth, int rectHeight, int containerWidth, int containerHeight) {
        //计算target左上角应该存在的坐标, 这是因为要把真实显示的target居中, 这样就能得出初始显示矩形位置应该有的左上角
        float startLeft = containerWidth / 2f - rectWidth / 2f;
        float startTop = containerHeight / 2f - rectHeight / 2f;
        rect.set(startLeft,
                startTop,
                startLeft + rectWidth,
                startTop + rectHeight);
    }

    private void initPaint() {
        textureClipRect = new RectF();
        textureSrcRect = new Rect();
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        // Neutral user scale, so the source is drawn at exactly fitScale until setTargetScale
        // changes it.
        targetScale = 1.0f;
    }

    /**
     * Snapshot of the current fill, scale and proportion; the texture is identified by the
     * caller's URI, not by textureBitmap.
     */
    public BackgroundParams buildParams(Uri textureUri) {
        BackgroundParams backgroundParams = new BackgroundParams();
        backgroundParams.setModel(fillModel);
        backgroundParams.setTargetScale(targetScale);
        backgroundParams.setColorString(colorString);
        backgroundParams.setTextureProportion(proportion);
        backgroundParams.setTextureUri(textureUri);
        return backgroundParams;

    }

    /**
     * Only the area above the bottom margin is used for laying out and centering the content.
     */
    public int getCanvasHeight() {
        return getHeight() - bottomMargin;
    }

    public int getCanvasWidth() {
        return getWidth();
    }

    public Bitmap getResultBitmap() {
        return resultBitmap;
    }

    public float getTargetScale() {
        return targetScale;
    }

    public RectF getTextureDrawClipRect() {
        return textureClipRect;
    }

    /**
     * Size of the content rectangle, truncated to whole pixels.
     */
    public int getTextureHeight() {
        return (int) textureClipRect.height();
    }

    public int getTextureWidth() {
        return (int) textureClipRect.width();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sourceBitmap == null || resultCanvas == null) {
            return;
        }
        canvas.save();

        // Clears the reused result bitmap so pixels from the previous frame don't remain outside
        // the new content.
        resultCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        //draw background
        resultCanvas.save();
        if (fillModel == 0) {
            resultCanvas.drawRect(textureClipRect, paint);
        } else {
            resultCanvas.drawBitmap(textureBitmap, textureSrcRect, textureClipRect, paint);
        }
        resultCanvas.restore();

        //draw source bitmap
        resultCanvas.save();
        // Scaling about the canvas center while drawing the bitmap centered at native size keeps
        // it centered, at fitScale times targetScale of its size.
        resultCanvas.scale(fitScale * targetScale, fitScale * targetScale, getCanvasWidth() / 2f, getCanvasHeight() / 2f);
        resultCanvas.drawBitmap(sourceBitmap, (getCanvasWidth() - sourceBitmap.getWidth()) / 2f, (getCanvasHeight() - sourceBitmap.getHeight()) / 2f, paint);
        resultCanvas.restore();

        canvas.drawBitmap(resultBitmap, 0, 0, paint);
        canvas.restore();
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
        // Recomputes the layout but doesn't invalidate, so the change appears on the next redraw.
        updateLayout();
    }

    public void setColorString(String colorString) {
        // Color.parseColor throws IllegalArgumentException for an unrecognized string, before any
        // state changes.
        paint.setColor(Color.parseColor(colorString));
        fillModel = 0;
        this.colorString = colorString;
        invalidate();
    }

    public void setProportion(CommonRatioInfo.Ratio ratio) {
        // CROP_ORIGINAL takes the source's own aspect ratio, so setTargetBitmap must have been
        // called first.
        this.proportion = ratio == CommonRatioInfo.Ratio.CROP_ORIGINAL ? sourceBitmap.getWidth() * 1.0f / sourceBitmap.getHeight() : ratio.getRatio();
        updateLayout();
        invalidate();
    }

    public void setTargetBitmap(Bitmap bitmap) {
        this.sourceBitmap = bitmap;
        // Starts with the source's aspect ratio, so the content rectangle initially matches the
        // image.
        this.proportion = bitmap.getWidth() * 1.0f / bitmap.getHeight();
        // Sized to the view's current width and height, including the bottom margin area.
        resultBitmap = Glide.get(getContext()).getBitmapPool().get(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        resultCanvas = new Canvas(resultBitmap);
        updateLayout();
    }

    public void setTargetScale(float targetScale) {
        this.targetScale = targetScale;
        updateLayout();
        invalidate();
    }

    public void setTextureBitmap(Bitmap textureBitmap) {
        this.fillModel = 1;
        this.textureBitmap = textureBitmap;
        updateLayout();
        invalidate();
    }
}
