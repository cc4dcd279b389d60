/*
 * Draws a horizontal strip of 258 colour samples with a seek bar laid over it, and uses the seek
 * bar's progress directly as an index into the samples. buildHuePoints fills the list in six
 * segments of 43 samples. The segments sweep from red through yellow, green, cyan, blue and
 * magenta back toward red, and in each segment the channel that would be off is held at blendColor
 * instead of 0. layoutHuePoints gives each sample a rectangle once the view size is known, and
 * onDraw paints those rectangles. User drags and setProgress are turned into segment and position
 * values for the listener, and the end of a drag is reported separately.
 */
package com.caldebex.fotorsdk.editor.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.ThumbCenterVerticalSeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 限制颜色范围后 {@code color}[{@code #255,#255,#255}]-{@code blendColor}的值:<br>
 * {@code  red_able = [(255-blendColor) * xi + blendColor] }<br>
 * {@code  green_able = [(255-blendColor) * xi + blendColor]}<br>
 * {@code  blue_able = [(255-blendColor) * xi + blendColor]}<br>
 * 其中 {@code  0<= xi <= 1}<br>
 */
public class HueColorBar extends FrameLayout implements SeekBar.OnSeekBarChangeListener {

    public interface OnHueChangedListener {
        /**
         * @param hueColorBar  当前View
         * @param color        当前色调取到的颜色
         * @param segment      所在色段的索引
         * @param position     在色段内的索引
         * @param lastPosition 色段内的最后索引
         * @param currentIndex 当前颜色所在的index
         */
        void onHueChanged(HueColorBar hueColorBar, int color, int segment, int position, int lastPosition, int currentIndex);

        /**
         * 拖动已经停止了
         */
        void onTrackingStopped();
    }

    public class HuePoint {
        public int getColor() {
            return color;
        }

        /**
         * Packed ARGB colour built in buildHuePoints.
         */
        int color;
        /**
         * Position of this sample in the list, from 0 to 257. notifyHueChanged splits it into a
         * segment and a position.
         */
        int hue;
        /**
         * Null until layoutHuePoints runs; onDraw draws it without a null check.
         */
        RectF bounds;
    }

    /**
     * Stays 0 when the attribute is missing. layoutHuePoints then replaces it with the padded
     * content height on the first layout and keeps that value afterwards.
     */
    private int barHeight; // 颜色条的高度
    private OnHueChangedListener listener;

    private Paint paint;

    private List<HuePoint> huePoints;
    private ThumbCenterVerticalSeekBar seekBar;
    private ColorStateList colorStateList;

    private final int defaultColor = Color.GREEN;
    /**
     * Channel value from 0 to 255 and the lowest value any channel reaches. The off channel of
     * each segment sits at this value, so higher values wash the strip toward white.
     */
    private int blendColor;//色彩融合的颜色===限制颜色范围

    public HueColorBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0, 0);
    }

    public HueColorBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, 0);
    }

    private void addHuePoint(int hue, int color) {
        HuePoint point = new HuePoint();
        point.hue = hue;
        point.color = color;
        this.huePoints.add(point);
    }

    private int invertChannel(float channelX) {
        // Falls from 255 toward blendColor as channelX rises. With blendColor 0, channelX 252
        // gives 3.
        return (int) (255f - channelX / 255 * (255 - blendColor));
    }

    private void initView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        setWillNotDraw(false);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.seekBar = (ThumbCenterVerticalSeekBar) layoutInflater.inflate(R.layout.fotor_hue_color_bar_seekbar, null);

        this.addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        this.colorStateList = ColorStateList.valueOf(Color.red(255));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HueColorBar, defStyle, 0);
        this.barHeight = a.getDimensionPixelSize(R.styleable.HueColorBar_hueColorBarHeight, 0);
        a.recycle();

        // A range of 0..256 against 258 samples means every progress value is a valid list index.
        this.seekBar.setMax(256);
        // Starts mid-bar at the same value used as the snap target. Progress 128 is segment 2,
        // position 42 under notifyHueChanged's split.
        this.seekBar.setProgress(128);
        this.seekBar.setNeedAbsorb(true); //开启吸附
        this.seekBar.setAdsorbValue(128);
        this.seekBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.fotor_transparent));
        this.seekBar.setOnSeekBarChangeListener(this);

        // The list must exist before buildHuePoints, which clears it and fills it.
        this.huePoints = new ArrayList<>();
        buildHuePoints();

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    private void buildHuePoints() {
        // Stepping 6 over 0..255 gives n = 0, 6, ..., 252, so each loop adds 43 samples, matching
        // the 43 used in notifyHueChanged.
        final int step = 6;
        final int range = 256;
        // Clearing first makes a rebuild in setBlendColor replace the samples instead of appending
        // to them.
        huePoints.clear();

        int hueIndex = 0;

        for (float n = 0; n < range; n = n + step) {
            // Red to yellow: green rises from blendColor while blue stays at blendColor. The next
            // five loops rotate the same pattern through the other channels.
            addHuePoint(hueIndex++, Color.rgb(255, mixChannel(n), blendColor));
        }

        for (float n = 0; n < range; n = n + step) {
            addHuePoint(hueIndex++, Color.rgb(invertChannel(n), 255, blendColor));
        }

        for (float n = 0; n < range; n = n + step) {
            addHuePoint(hueIndex++, Color.rgb(blendColor, 255, mixChannel(n)));
        }

        for (float n = 0; n < range; n = n + step) {
            addHuePoint(hueIndex++, Color.rgb(blendColor, invertChannel(n), 255));
        }

        for (float n = 0; n < range; n = n + step) {
            addHuePoint(hueIndex++, Color.rgb(mixChannel(n), blendColor, 255));
        }

        for (float n = 0; n < range; n = n + step) {
            addHuePoint(hueIndex++, Color.rgb(255, blendColor, invertChannel(n)));
        }
    }

    private void layoutHuePoints() {
        float hueLeft = getPaddingLeft() + seekBar.getPaddingLeft();
        float hueRight = getPaddingRight() + seekBar.getPaddingRight();
        // Even share of the content width per sample. For example, 1032 px of content over 258
        // samples gives 4 px each.
        float perWidth = (getWidth() - hueLeft - hueRight) / huePoints.size();

        if (barHeight <= 0) {
            barHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        }

        HuePoint point;
        float top = (getHeight() - barHeight) / 2;
        for (int i = 0; i < huePoints.size(); i++) {
            point = huePoints.get(i);

            point.bounds = new RectF();
            // Each rect starts half a pixel early and ends exactly where the next sample nominally
            // starts, so neighbours overlap by half a pixel and rounding leaves no gap.
            point.bounds.left = hueLeft + perWidth * i - 0.5f;
            point.bounds.top = top;
            point.bounds.bottom = top + barHeight;
            point.bounds.right = point.bounds.left + perWidth + 0.5f;
        }
    }

    private void notifyHueChanged(HuePoint point) {
        if (listener != null) {
            // E.g. hue 100 gives segment 2 and position 14. lastPosition is always 42.
            int btIndex = point.hue / 43;//所在色段
            int press = point.hue % 43;//在色段内的索引
            int endNum = 43 - 1;
            listener.onHueChanged(this, point.color, btIndex, press, endNum, point.hue);
        }
    }

    public int mixChannel(float channel) {
        // Rises from blendColor toward 255. With blendColor 51, channel 0 gives 51 and channel 252
        // gives 252.
        return (int) (blendColor + channel / 255f * (255 - blendColor));
    }

    public HuePoint getCurrentHuePoint() {
        // Progress is the list index, so this returns the sample under the thumb.
        return huePoints.get(seekBar.getProgress());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        synchronized (this) {
            canvas.save();

            // Draw the hue
            float hueLeft = getPaddingLeft() + seekBar.getPaddingLeft();
            float hueRight = getPaddingRight() + seekBar.getPaddingRight();
            float width = getWidth() - hueLeft - hueRight;
            float top = (getHeight() - barHeight) / 2;
            RectF sampleRect = new RectF(hueLeft, top, hueLeft + width, top + barHeight);
            for (int i = 0; i < huePoints.size(); i++) {
                HuePoint point = huePoints.get(i);
                paint.setColor(point.color);

                // Relies on layoutHuePoints having set bounds. The seek bar child is drawn over
                // these rects afterwards by dispatchDraw.
                canvas.drawRect(point.bounds, paint);
            }
            super.onDraw(canvas);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user changes are reported. A programmatic setProgress on the seek bar arrives here
        // with fromUser false and is ignored; setProgress below reports such changes itself.
        if (fromUser) {
            Log.d("HueColorBar", "onProgressChanged() called with: seekBar = [" + seekBar + "], progress = [" + progress + "], fromUser = [" + fromUser + "]");
            HuePoint point = huePoints.get(progress);
            notifyHueChanged(point);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Sent once when a drag ends, after the onHueChanged calls for that drag.
        if(listener != null) {
            listener.onTrackingStopped();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (oldw != w || oldh != h) {
            layoutHuePoints();
        }
    }

    public void setBlendColor(int blendColor) {
        this.blendColor = blendColor;
        // Rebuilding creates new samples without bounds. Their rects are recomputed here if a size
        // is already known, and otherwise onSizeChanged lays them out later.
        buildHuePoints();
        if (getWidth() > 0 && getHeight() > 0) {
            layoutHuePoints();
        }

        invalidate();
    }

    public void setOnHueChangedListener(OnHueChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(int progress) {
        // Moves the thumb, then reports the change as if it came from the user, so the listener
        // hears programmatic changes too. Progress must stay within 0..257 or the list lookup
        // throws.
        this.seekBar.setProgress(progress);
        onProgressChanged(seekBar, progress, true);
    }
}
