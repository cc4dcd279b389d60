package com.caldebex.fotor.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

/**
 * The edit guide's view; its IconSpan puts an icon into the guide and tip texts.
 */
public class MainEditGuideView extends View {

    public MainEditGuideView(Context context) {
        super(context);
    }

    public MainEditGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An icon drawn inside text in place of its characters: centred on the line by default, or
     * with the given DynamicDrawableSpan alignment.
     */
    public static class IconSpan extends ImageSpan {

        public IconSpan(Drawable drawable) {
            super(drawable, DynamicDrawableSpan.ALIGN_CENTER);
        }

        public IconSpan(Drawable drawable, int verticalAlignment) {
            super(drawable, verticalAlignment);
        }
    }
}
