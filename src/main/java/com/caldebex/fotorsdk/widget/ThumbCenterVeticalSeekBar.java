/*
 * A SeekBar that, before each draw, moves its thumb drawable so it sits vertically centered in the
 * height left after padding. onDraw calls centerThumb, which gets the thumb through getFixedThumb:
 * getThumb on API 16 and later, or a reflective read of AbsSeekBar's mThumb field on older
 * versions.
 */
package com.caldebex.fotorsdk.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.SeekBar;

import java.lang.reflect.Field;

public class ThumbCenterVeticalSeekBar extends SeekBar {

    public ThumbCenterVeticalSeekBar(Context context) {
        this(context, null);

    }

    public ThumbCenterVeticalSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ThumbCenterVeticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public void centerThumb() {
        Drawable thumb = getFixedThumb();
        if (thumb != null) {
            final int height = getHeight() - getPaddingBottom() - getPaddingTop();
            final int drawableHeight = thumb.getIntrinsicHeight();
            // With a padded height of 100 and a thumb 20 high, top is 40 and bottom is 60; integer
            // division drops any odd pixel.
            final int top = (height - drawableHeight) / 2;
            final int bottom = (height + drawableHeight) / 2;
            // The height comes from the outer drawable, but the bounds are set on the child for
            // the current state.
            if (thumb instanceof StateListDrawable) {
                thumb = ((StateListDrawable) thumb).getCurrent();
            }
            // Left and right are kept, so only the vertical placement changes.
            Rect bounds = thumb.getBounds();
            bounds.top = top;
            bounds.bottom = bottom;
            thumb.setBounds(bounds);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public Drawable getFixedThumb() {
        Drawable thumb = null;
        if (Build.VERSION.SDK_INT >= 16) {
            thumb = getThumb();
        } else {
            // getThumb() is unavailable before API 16, read the private field instead
            try {
                Field fThumb = android.widget.AbsSeekBar.class.getDeclaredField("mThumb");
                fThumb.setAccessible(true);

                // If the field is missing or cannot be read, the stack trace is printed and null
                // is returned, so centerThumb does nothing.
                thumb = (Drawable) fThumb.get(this);
            }
            catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return thumb;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // This must run before super.onDraw so the thumb is drawn with the centered bounds.
        centerThumb();
        super.onDraw(canvas);
    }
}
