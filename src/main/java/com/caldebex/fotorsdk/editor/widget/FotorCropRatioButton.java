/*
 * A crop-ratio navigation button that draws an outlined rectangle in the chosen aspect ratio
 * inside its icon area. onDraw fits the rectangle into a square inset by 12.5% of the icon height
 * on each side. It takes the colour from the icon colour list for the current state and centres
 * the rectangle horizontally, either centred or bottom-aligned vertically.
 */
package com.caldebex.fotorsdk.editor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorNavigationButtonShort;

public class FotorCropRatioButton extends FotorNavigationButtonShort {

    protected Paint paint;

    protected float ratioWidth = 0;
    protected float ratioHeight = 0;

    private boolean bottomAlign = false;

    public FotorCropRatioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void applyStyleDefaults() {
        super.applyStyleDefaults();
        iconSizeRatio = 0.43636364f;
        iconTopRatio = 0.12727273f;
        textTopRatio = 0.67272730f;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        float borderWidth = getResources().getDimension(R.dimen.fotor_crop_ratio_btn_icon_stroke_width);
        paint.setStrokeWidth(borderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn while either value is 0, which is the default until setRatio is called.
        if (ratioWidth != 0f && ratioHeight != 0f) {
            int[] state = getDrawableState();
            if (iconColors != null && paint != null) {
                int color = iconColors.getColorForState(state, iconColors.getDefaultColor());
                paint.setColor(color);
            }
            // Example: an icon height of 48 gives padding 6 and a 36 square. A 16:9 ratio keeps
            // width 36 and height 9/16*36 = 20.25. Centred, the top sits 6 + (36 - 20.25)/2 =
            // 13.875 below the icon top.
            float padding = iconRect.height() * 0.125f;
            float containerSize = iconRect.height() - 2 * padding;
            float ratioW = containerSize;
            float ratioH = containerSize;
            // When either value is negative, the frame stays a full square.
            if (ratioWidth > 0 && ratioHeight > 0) {
                if (ratioWidth >= ratioHeight) {
                    ratioH = ratioWidth > 0 ? ratioHeight / ratioWidth * containerSize : containerSize;
                } else {
                    ratioW = ratioHeight > 0 ? ratioWidth / ratioHeight * containerSize : containerSize;
                }
            }
            RectF rect = new RectF();
            rect.left = padding + iconRect.left + (containerSize - ratioW) / 2;
            rect.right = rect.left + ratioW;
            // Bottom alignment pins the frame to the icon's bottom minus the padding; horizontal
            // centring is unchanged.
            if (bottomAlign) {
                rect.bottom = iconRect.bottom - padding;
                rect.top = rect.bottom - ratioH;
            } else {
                rect.top = padding + iconRect.top + (containerSize - ratioH) / 2;
                rect.bottom = rect.top + ratioH;
            }
            canvas.drawRect(rect, paint);
        }
    }

    /** The aspect ratio this button previews (its frame is drawn in that shape). */
    public void setRatio(float width, float height) {
        this.ratioWidth = width;
        this.ratioHeight = height;
        invalidate();
    }

    /**
     * Does not invalidate, so the change appears at the next draw.
     */
    public void setBottomAlign(boolean bottomAlign) {
        this.bottomAlign = bottomAlign;
    }
}
