/*
 * Shows a before/after comparison of two images loaded from URLs, split by a vertical line the
 * user drags by its handle. The before image fills the whole view, and the after image is drawn
 * over it clipped to the part left of the line. Each image has its own matrix that scales it to
 * cover the view and centres it. The matrices are rebuilt when the view size changes and when each
 * image arrives, so the loads and layout may finish in any order. The line position (lineX) is
 * shared by the touch handling, which moves it, and onDraw, which clips and draws around it. Each
 * side carries a label box at the top, clipped to its own side of the line, so a label hides as
 * the line slides over it.
 */
package com.caldebex.fotorsdk.editor.art;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.utils.FotorResUtils;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ExperienceDiffView extends View {

    private Bitmap beforeImage;
    private Bitmap afterImage;
    @NotNull
    private Paint mAfterPaint = new Paint(1);
    @NotNull
    private Paint mBeforePaint = new Paint(1);
    @NotNull
    private TextPaint mTextPaint = new TextPaint(1);
    @NotNull
    private Paint mTextBackgroundPaint = new Paint(1);
    @NotNull
    private Rect mAfterTextRect = new Rect();
    @NotNull
    private Rect mBeforeTextRect = new Rect();
    @NotNull
    private String logTag = "ExperienceDiffView";
    /**
     * Horizontal split position in view pixels; starts at half the app screen width and is not
     * recentred when the view is resized.
     */
    private float lineX;
    private final Paint linePaint;
    /**
     * Square around the line's handle, reaching touchIconSize on each side of the line and of the
     * vertical centre, so it is 2 * touchIconSize wide and tall; it is both where the icon is
     * drawn and the area a drag must start in.
     */
    private final Rect touchIconRect;
    private final Rect lineRect;
    @NotNull
    private RectF allRectF;
    private final String afterStr;
    private final String beforeStr;
    private final int marginText;
    private final int textPadding;
    private final Bitmap touchIcon;
    private final int touchIconSize;
    private final int edgeMargin;
    private final float cornerRadius;
    private final Rect beforeClipRect;
    private final Rect afterClipRect;
    private final RectF afterTextBackgroundRect;
    private final RectF beforeTextBackgroundRect;
    private final Matrix beforeMatrix;
    private final Matrix afterMatrix;

    public ExperienceDiffView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        lineX = (float) ScreenUtils.getAppScreenWidth() / 2.0F;
        linePaint = new Paint(1);
        touchIconRect = new Rect();
        lineRect = new Rect();
        allRectF = new RectF();
        marginText = SizeUtils.dp2px(8.0F);
        textPadding = SizeUtils.dp2px(12.0F);
        edgeMargin = SizeUtils.dp2px(2.0F);
        cornerRadius = (float)SizeUtils.dp2px(3.0F);
        beforeClipRect = new Rect();
        afterClipRect = new Rect();
        afterTextBackgroundRect = new RectF();
        beforeTextBackgroundRect = new RectF();
        beforeMatrix = new Matrix();
        afterMatrix = new Matrix();
        this.linePaint.setColor(Color.parseColor("#ffffff"));
        this.mTextPaint.setColor(-1);
        this.logTag = this.logTag + this.hashCode();
        String text = this.getResources().getString(R.string.experience_after);
        this.afterStr = text;
        text = this.getResources().getString(R.string.experience_before);
        this.beforeStr = text;
        this.mTextPaint.setTextSize((float)SizeUtils.sp2px(11.0F));
        this.mTextBackgroundPaint.setColor(Color.parseColor("#4d121314"));
        Bitmap icon = BitmapFactory.decodeResource(this.getResources(), FotorResUtils.getDrawableId(this.getContext(), "diff_view_touch_icon"));
        this.touchIcon = icon;
        this.touchIconSize = SizeUtils.dp2px(28.0F);
    }

    /**
     * Fits the chosen image to allRectF so that it covers the view and is centred, cropping the
     * overflow. If the image is wider than the view in aspect, height fills and width overflows;
     * otherwise width fills. For example, view 1000x500 and image 400x100: 400*500 > 1000*100, so
     * scale = 500/100 = 5, the image becomes 2000 wide and offsetX = (1000 - 2000)/2 = -500. A
     * missing image counts as 1x1, which avoids dividing by zero.
     */
    private final void computeMatrix(boolean isBefore) {
        float dx = this.allRectF.width();
        float dy = this.allRectF.height();
        float imgW = (float)(isBefore ? this.beforeImage == null ? 1 : this.beforeImage.getWidth() : this.afterImage == null ? 1 : this.afterImage.getWidth());
        float imgH = (float)(isBefore ? (this.beforeImage == null ? 1 : this.beforeImage.getHeight()) : (this.afterImage == null ? 1 : this.afterImage.getHeight()));
        float scale;
        float offsetX;
        float offsetY;
        if (imgW * dy > dx * imgH) {
            scale = (dy * 1.0F) / imgH;
            offsetX = (dx - imgW * scale) * 0.5F;
            offsetY = 0.0F;
        } else {
            scale = (dx * 1.0F) / imgW;
            offsetX = 0.0F;
            offsetY = (dy - imgH * scale) * 0.5F;
        }

        if (isBefore) {
            this.beforeMatrix.reset();
            this.beforeMatrix.setScale(scale, scale);
            // Offsets are rounded so the image starts on whole pixels.
            this.beforeMatrix.postTranslate((float)Math.round(offsetX), (float)Math.round(offsetY));
        } else {
            this.afterMatrix.reset();
            this.afterMatrix.setScale(scale, scale);
            this.afterMatrix.postTranslate((float)Math.round(offsetX), (float)Math.round(offsetY));
        }

    }

    /**
     * Moves the line and its handle to x and redraws. It uses the current height, so before layout
     * (height 0) the rects stay flat until onSizeChanged sets them again.
     */
    public final void updateLinePosition(float x) {
        Log.d(this.logTag, "initLinX() called with: lineX = " + x);
        this.lineX = x;
        this.lineRect.set((int)this.lineX, 0, (int)this.lineX + SizeUtils.dp2px(1.0F), this.getHeight());
        this.touchIconRect.set((int)this.lineX - this.touchIconSize, this.getHeight() / 2 - this.touchIconSize, (int)this.lineX + this.touchIconSize, this.getHeight() / 2 + this.touchIconSize);
        this.postInvalidate();
    }

    /**
     * Starts two independent loads. Each callback stores its bitmap, rebuilds only that image's
     * matrix and redraws. Nothing is drawn until both have arrived, and if a callback comes before
     * layout, onSizeChanged rebuilds the matrix later.
     */
    public final void loadImages(@NotNull String afterUrl, @NotNull String beforeUrl) {
        Glide.with(this.getContext()).asBitmap().load(afterUrl).centerCrop().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                setAfterImage(resource);
                computeMatrix(false);
                postInvalidate();
            }
        });
        Glide.with(this.getContext()).asBitmap().load(beforeUrl).centerCrop().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                setBeforeImage(resource);
                computeMatrix(true);
                postInvalidate();
            }
        });
    }

    @Nullable
    public final Bitmap getAfterImage() {
        return this.afterImage;
    }

    public final String getAfterStr() {
        return this.afterStr;
    }

    @NotNull
    public final RectF getAllRectF() {
        return this.allRectF;
    }

    @Nullable
    public final Bitmap getBeforeImage() {
        return this.beforeImage;
    }

    public final String getBeforeStr() {
        return this.beforeStr;
    }

    public final Rect getLineRect() {
        return this.lineRect;
    }

    public final float getLineX() {
        return this.lineX;
    }

    @NotNull
    public final Paint getMAfterPaint() {
        return this.mAfterPaint;
    }

    @NotNull
    public final Rect getMAfterTextRect() {
        return this.mAfterTextRect;
    }

    @NotNull
    public final Paint getMBeforePaint() {
        return this.mBeforePaint;
    }

    @NotNull
    public final Rect getMBeforeTextRect() {
        return this.mBeforeTextRect;
    }

    @NotNull
    public final Paint getMTextBackgroundPaint() {
        return this.mTextBackgroundPaint;
    }

    @NotNull
    public final TextPaint getMTextPaint() {
        return this.mTextPaint;
    }

    public final int getMarginText() {
        return this.marginText;
    }

    @Nullable
    public final MoveListener getMoveListener() {
        return null;
    }

    public final int getSizeTouchIcon() {
        return this.touchIconSize;
    }

    @Override
    protected void onDraw(@NotNull Canvas canvas) {
        super.onDraw(canvas);
        // Both images are needed; until then the view stays blank.
        if (this.afterImage != null && this.beforeImage != null) {
            int layer = 0;
            this.afterClipRect.set(0, 0, (int)this.lineX, this.getHeight());
            String tag = this.logTag;
            Bitmap logImage = this.afterImage;
            Matrix logMatrix = this.beforeMatrix;
            Log.d(tag, "onDraw() called with: afterimg = " + logImage + " matrix=" + logMatrix);
            if (this.beforeImage != null) {
                Bitmap beforeBitmap = this.beforeImage;
                canvas.drawBitmap(beforeBitmap, this.beforeMatrix, this.mBeforePaint);
            }

            // The clip is set inside a saved layer so that restoring it brings back the full
            // canvas for the line and labels.
            layer = canvas.saveLayer((RectF)null, (Paint)null);
            canvas.clipRect(this.afterClipRect);
            canvas.clipRect(this.allRectF);
            if (this.afterImage != null) {
                Bitmap afterBitmap = this.afterImage;
                canvas.drawBitmap(afterBitmap, this.afterMatrix, this.mAfterPaint);
            }

            canvas.restoreToCount(layer);
            // The line is drawn in two pieces that stop 20% of the handle's height inside it,
            // leaving a gap for the icon. With a handle 100 px tall, the top piece ends 20 px
            // below the handle's top and the bottom piece starts 20 px above its bottom.
            this.lineRect.bottom = this.touchIconRect.top + (int)((double)this.touchIconRect.height() * 0.2);
            this.lineRect.top = 0;
            canvas.drawRect(this.lineRect, this.linePaint);
            this.lineRect.top = this.touchIconRect.bottom - (int)((double)this.touchIconRect.height() * 0.2);
            this.lineRect.bottom = this.getHeight();
            canvas.drawRect(this.lineRect, this.linePaint);
            canvas.drawBitmap(this.touchIcon, (Rect)null, this.touchIconRect, this.mAfterPaint);
            layer = canvas.saveLayer((RectF)null, (Paint)null, 31);
            canvas.clipRect(this.afterClipRect);
            // The after label sits at the top-left. Its box is the text width plus textPadding on
            // each side, 25dp tall, inset by marginText, and clipped to the left of the line.
            this.mTextPaint.getTextBounds(this.afterStr, 0, this.afterStr.length(), this.mAfterTextRect);
            this.afterTextBackgroundRect.set(1.0F * (float)this.marginText, (float)this.marginText, (float)this.marginText + 2.0F * (float)this.textPadding + (float)this.mAfterTextRect.width(), (float)this.marginText + (float)SizeUtils.dp2px(25.0F));
            canvas.drawRoundRect(this.afterTextBackgroundRect, this.cornerRadius, this.cornerRadius, this.mTextBackgroundPaint);
            // distance from the vertical centre of the label box to the text baseline
            float textOffset = (this.mTextPaint.getFontMetrics().bottom - this.mTextPaint.getFontMetrics().top) / (float)2 - this.mTextPaint.getFontMetrics().bottom;
            // Adding half the box height turns the centre-to-baseline distance into a distance
            // from the box top, so the text is centred in the box. The half height uses integer
            // division.
            textOffset += (float)(SizeUtils.dp2px(25.0F) / 2);
            String afterText = this.afterStr;
            float afterTextX = (float)this.marginText * 1.0F + (float)this.textPadding;
            float marginY = (float)this.marginText;
            float textPos = textOffset * 1.0F;
            canvas.drawText(afterText, afterTextX, textPos + marginY, this.mTextPaint);
            canvas.restoreToCount(layer);
            layer = canvas.saveLayer((RectF)null, (Paint)null);
            // The before label mirrors the after label at the top-right and is clipped to the
            // right of the line, so each label shows only over its own image.
            this.beforeClipRect.set((int)this.lineX, 0, this.getWidth(), this.getHeight());
            canvas.clipRect(this.beforeClipRect);
            this.mTextPaint.getTextBounds(this.beforeStr, 0, this.beforeStr.length(), this.mBeforeTextRect);
            this.beforeTextBackgroundRect.set((float)this.getWidth() - (float)this.marginText - 2.0F * (float)this.textPadding - (float)this.mBeforeTextRect.width(), (float)this.marginText, (float)this.getWidth() - 1.0F * (float)this.marginText, (float)this.marginText + (float)SizeUtils.dp2px(25.0F));
            canvas.drawRoundRect(this.beforeTextBackgroundRect, this.cornerRadius, this.cornerRadius, this.mTextBackgroundPaint);
            textPos = (float)this.getWidth() - (float)this.marginText - (float)this.textPadding * 1.0F;
            // The text starts textPadding inside the box's right edge minus the text width, so it
            // is right-aligned.
            canvas.drawText(this.beforeStr, textPos - (float)this.mBeforeTextRect.width(), textOffset + (float)this.marginText, this.mTextPaint);
            canvas.restoreToCount(layer);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d(this.logTag, "onSizeChanged() called with: w = " + w + ", h = " + h + ", oldw = " + oldw + ", oldh = " + oldh);
        // The line and handle keep their current lineX and only take the new height. allRectF is
        // then reset to the new size and both matrices are rebuilt, because they depend on it.
        this.lineRect.set((int)this.lineX, 0, (int)this.lineX + SizeUtils.dp2px(1.0F), h);
        this.touchIconRect.set((int)this.lineX - this.touchIconSize, this.getHeight() / 2 - this.touchIconSize, (int)this.lineX + this.touchIconSize, h / 2 + this.touchIconSize);
        this.allRectF.set(0.0F, 0.0F, 1.0F * (float)w, 1.0F * (float)h);
        computeMatrix(true);
        computeMatrix(false);
        this.postInvalidate();
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public boolean onTouchEvent(@NotNull MotionEvent event) {
        // Action 0 is ACTION_DOWN. Returning true only when the press lands in the handle's rect
        // means a drag starting elsewhere is refused, so the view gets no further events for that
        // gesture.
        if (event.getAction() == 0) {
            return this.touchIconRect.contains((int)event.getX(), (int)event.getY());
        } else {
            // Action 2 is ACTION_MOVE. The line follows the finger but is held 2dp inside the
            // view: past the right edge it goes to right - 2dp, and at or before the left edge it
            // goes to left + 2dp.
            if (event.getAction() == 2) {
                this.lineX = event.getX();
                if (this.lineX > this.allRectF.right) {
                    this.lineX = this.allRectF.right - (float)SizeUtils.dp2px(2.0F);
                } else if (this.lineX <= this.allRectF.left) {
                    this.lineX = this.allRectF.left + (float)SizeUtils.dp2px(2.0F);
                }

                Log.d(this.logTag, "onTouchEvent() called with: lineX = " + this.lineX + " width=" + this.getWidth());
                this.lineRect.left = (int)this.lineX;
                this.lineRect.right = (int)(this.lineX + (float)SizeUtils.dp2px(1.0F));
                this.touchIconRect.set((int)(this.lineX - (float)this.touchIconSize), this.getHeight() / 2 - this.touchIconSize, (int)(this.lineX + (float)this.touchIconSize), this.getHeight() / 2 + this.touchIconSize);
                this.postInvalidate();
            }

            return true;
        }
    }

    public final void setAfterImage(@Nullable Bitmap image) {
        this.afterImage = image;
    }

    /**
     * Replaces the bounds object. The matrices are not rebuilt here; that waits for the next size
     * change or image load.
     */
    public final void setAllRectF(@NotNull RectF rectF) {
        this.allRectF = rectF;
    }

    public final void setBeforeImage(@Nullable Bitmap image) {
        this.beforeImage = image;
    }

    /**
     * Sets lineX only. lineRect and touchIconRect stay where they were until updateLinePosition, a
     * drag or a size change moves them.
     */
    public final void setLineX(float x) {
        this.lineX = x;
    }

    public final void setMAfterPaint(@NotNull Paint paint) {
        this.mAfterPaint = paint;
    }

    public final void setMAfterTextRect(@NotNull Rect rect) {
        this.mAfterTextRect = rect;
    }

    public final void setMBeforePaint(@NotNull Paint paint) {
        this.mBeforePaint = paint;
    }

    public final void setMBeforeTextRect(@NotNull Rect rect) {
        this.mBeforeTextRect = rect;
    }

    public final void setMTextBackgroundPaint(@NotNull Paint paint) {
        this.mTextBackgroundPaint = paint;
    }

    public final void setMTextPaint(@NotNull TextPaint paint) {
        this.mTextPaint = paint;
    }

    public final void setMoveListener(@Nullable MoveListener listener) {
    }

    public interface MoveListener {
    }
}
