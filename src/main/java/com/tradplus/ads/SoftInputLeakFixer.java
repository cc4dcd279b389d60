package com.tradplus.ads;

import android.app.Activity;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * Release of what a closing page leaves behind (ProExperienceActivity.onDestroy): fixSoftInputLeaks()
 * lets go of the input method's hold on the page's views.
 */
public final class SoftInputLeakFixer {
    private SoftInputLeakFixer() {
    }

    public static void fixSoftInputLeaks(Activity activity) {
        KeyboardUtils.fixSoftInputLeaks(activity);
    }
}
