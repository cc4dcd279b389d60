/*
 * A seek bar that draws its value as signed text above the thumb and reserves 26dp of extra height
 * for it. A ProgressConverter, when set, turns the raw progress into the displayed number. With
 * needConvertProgress on, getProgress and setProgress also speak in converted values, using
 * reverseConvert on the way in.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.blankj.utilcode.util.SizeUtils;

import java.util.Locale;

public class NumberSeekbar extends ThumbCenterVerticalSeekBar {
    private TextPaint textPaint;
    private Rect textBounds;
    private boolean needConvertProgress = false;
    private ProgressConverter progressConverter;

    public NumberSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context, attrs);
    }

    public NumberSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context, attrs);
    }

    private void drawProgressText(Canvas canvas, Rect bounds) {
        int progress = getProgress();
        if(progressConverter != null){
            // The label is converted whenever a converter exists, even with needConvertProgress
            // off, because it uses the raw super value.
            progress = progressConverter.convert(super.getProgress());
        }
        // Non-negative values get a plus sign: raw 70 with convert p − 50 shows "+20", raw 30
        // shows "−20", and 0 shows "+0".
        String textFormat = progress < 0 ? "%d" : "+%d";
        String progressStr = String.format(Locale.ENGLISH, textFormat, progress);
        textPaint.getTextBounds(progressStr, 0, progressStr.length(), textBounds);

        float textStartPosX = bounds.left + (bounds.width() - textBounds.width()) / 2f;
        float textEndPosX = textStartPosX + textBounds.width();
        // The label is centred on the thumb, then pinned 5px from the right edge if it would pass
        // the right padding, or clamped to 0 on the left.
        if(textEndPosX > getWidth() - getPaddingEnd()){
            textStartPosX = getWidth() - textBounds.width() - 5;
        }else{
            if(textStartPosX < 0){
                textStartPosX = 0;
            }
        }
        // Baseline sits one text height above the thumb's top, inside the space added in
        // onMeasure.
        canvas.drawText(progressStr, textStartPosX, bounds.top - textBounds.height(), textPaint);
    }

    private void initPaint(Context context, AttributeSet attrs) {
        textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(SizeUtils.sp2px(12));
        textBounds = new Rect();
    }

    @Override
    public synchronized int getProgress() {
        // Without a converter the flag has no effect and the raw value is returned.
        if(needConvertProgress && progressConverter != null){
            return progressConverter.convert(super.getProgress());
        }
        return super.getProgress();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable thumb = getFixedThumb();
        if (thumb != null) {
            Rect bounds = thumb.getBounds();
            drawProgressText(canvas, bounds);
        }
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Adds 26dp to the height the superclass measured, making room for the label above the
        // thumb.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight() + SizeUtils.dp2px(26),
                MeasureSpec.EXACTLY);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置是否需要对progress进行转换
     * 如果设置为true，getPorgress，setProgress会使用converter进行进度转换
     */
    public void setNeedConvertProgress(boolean needConvertProgress) {
        this.needConvertProgress = needConvertProgress;
    }

    @Override
    public synchronized void setProgress(int progress) {
        if(needConvertProgress && progressConverter != null){
            // Callers pass a displayed value; the default reverseConvert returns it unchanged.
            super.setProgress(progressConverter.reverseConvert(progress));
        }else{
            super.setProgress(progress);
        }
    }

    public void setProgressTextCallback(ProgressConverter progressConverter) {
        this.progressConverter = progressConverter;
    }

    public interface ProgressConverter {
        /**
         * 将原始progress转换为显示的值
         */
        int convert(int progress);

        /**
         * 将显示的值转换回原始progress
         */
        default int reverseConvert(int converted){
            return converted;
        }
    }
}
