package com.caldebex.fotorsdk.brush.toolkit;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * The usable size of an activity's screen: the window's height less the status and navigation
 * bars (the visible frame of the decor view once laid out, else the display height less the bars).
 */
public class ScreenInfo {

    private final Activity activity;

    public ScreenInfo(Activity activity) {
        this.activity = activity;
    }

    public int getUsableHeight() {
        View decor = activity.getWindow().getDecorView();
        Rect frame = new Rect();
        decor.getWindowVisibleDisplayFrame(frame);
        if (frame.height() > 0) {
            return frame.height();
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.heightPixels - barHeight("status_bar_height") - barHeight("navigation_bar_height");
    }

    private int barHeight(String name) {
        int id = activity.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
