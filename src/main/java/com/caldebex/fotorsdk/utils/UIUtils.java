/*
 * Static view helpers that convert dip values to pixels, read the theme's action bar height,
 * measure text, and hide views with a given id. Also debounces clicks through one static timestamp
 * that every caller in the process shares.
 */
package com.caldebex.fotorsdk.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;

import com.caldebex.fotorsdk.R;

public class UIUtils {
	public static final int DEFAULT_CIRCLE_TARGET = 64;
	public static final int CIRCLE_DIAMETER = DEFAULT_CIRCLE_TARGET - 24;

	public static float dip2px(float dipValue) {
		// Scales by the density value over 160; with a density of 320, 10 dip becomes 20.0.
		return dipValue * DeviceUtils.getDensity() / 160.0f;
	}

	public static final int getActionBarHeight(Context context) {
		int[] attributes = new int[] { R.attr.actionBarSize };
		TypedArray ta = context.getTheme().obtainStyledAttributes(attributes);
		// Uses the material default height when the theme does not set the attribute.
		int height = ta.getDimensionPixelOffset(0, context.getResources()
				.getDimensionPixelSize(
						R.dimen.abc_action_bar_default_height_material));
		ta.recycle();
		return height;
	}

	public static int getTextWidth(Paint paint, String str) {
		int iRet = 0;
		if (str != null && str.length() > 0) {
			int len = str.length();
			float[] widths = new float[len];
			paint.getTextWidths(str, widths);
			for (int j = 0; j < len; j++) {
				// Each glyph is rounded up before summing, so widths 2.1 and 3.2 give 7, not 5.3.
				// Null or empty text gives 0.
				iRet += (int) Math.ceil(widths[j]);
			}
		}
		return iRet;
	}
	
	public static final Point getViewLocationOnScreen(View view) {
		final int[] location = new int[2];
		view.getLocationOnScreen(location);
		return new Point(location[0], location[1]);
	}

	public static void hideAllFakeElevation(ViewGroup view, @IdRes int idResId) {
		// Below API 21 nothing is hidden.
		if (Build.VERSION.SDK_INT < 21) {
			return;
		}
		int childCount = view.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childView = view.getChildAt(i);
			if (childView instanceof ViewGroup) {
				// Depth-first: descendants are handled before the child's own id check, so a
				// matching group is hidden too.
				hideAllFakeElevation((ViewGroup) childView, idResId);
			}
			if(childView.getId() == idResId){
				childView.setVisibility(View.GONE);
			}
		}
	}
	
	public static void hideAllFakeElevationDefault(ViewGroup view){
		hideAllFakeElevation(view, R.id.fotor_fake_elevation_divider);
	}
	
    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long sLastClickTime = 0;

    // Only a click that is not rejected as a double click updates the last click time.
    public static boolean isFastDoubleClick() {
        long curClickTime = System.currentTimeMillis();
        long delay = curClickTime - sLastClickTime;
        // Measured from the last accepted click: clicks at 0, 300 and 600 ms accept the third. A
        // zero or negative delay is never rejected.
        if (0 < delay && delay < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        sLastClickTime = curClickTime;
        return false;
    }
}
