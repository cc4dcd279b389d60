package com.tradplus.ads;

import android.app.Activity;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * Release of what a closing page leaves behind (ProExperienceActivity.onDestroy): i() lets go of the
 * input method's hold on the page's views.
 */
public final class mu2 {
    private mu2() {
    }

    public static void i(Activity activity) {
        KeyboardUtils.fixSoftInputLeaks(activity);
    }
}
