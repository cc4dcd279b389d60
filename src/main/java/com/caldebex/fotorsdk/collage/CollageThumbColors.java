/*
 * Reads the collage thumbnail colors from the current theme into static fields, using fixed
 * fallback colors when the theme does not define them.
 */
package com.caldebex.fotorsdk.collage;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * 缩略图颜色
 */
public class CollageThumbColors {

    /**
     * Both fields are 0 until loadThemeColors runs.
     */
    public static int thumbColorDefault;
    public static int thumbColorPressed;

    /**
     * 加载主题颜色
     */
    public static void loadThemeColors(Context context) {

        // 获取样式
        TypedArray a = context.getTheme().obtainStyledAttributes(R.styleable.Theme);

        // 默认情况下的缩略图颜色
        thumbColorDefault = a.getColor(R.styleable.Theme_fotorCollageThumbColorDefault, 0xFF72757E);

        //按下情况下的颜色
        thumbColorPressed = a.getColor(R.styleable.Theme_fotorCollageThumbColorPressed, 0xFF00C0FF);

        // 回收
        a.recycle();
    }
}
