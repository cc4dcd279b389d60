/*
 * Wraps TextView's uniform auto-size call in a static helper, passing the min, max, step and unit
 * straight to the view.
 */
package com.caldebex.fotorsdk.paid.subscribe.cancel;

import android.widget.TextView;

public final class AutoSizeTextViewHelper {

    /**
     * @see TextView#setAutoSizeTextTypeUniformWithConfiguration
     */
    public static void applyAutoSizeUniform(TextView view, int autoSizeMinTextSize, int autoSizeMaxTextSize, int autoSizeStepGranularity, int unit) {
        // The platform method exists only from API 26 and throws IllegalArgumentException for an
        // invalid size range or step.
        view.setAutoSizeTextTypeUniformWithConfiguration(autoSizeMinTextSize, autoSizeMaxTextSize, autoSizeStepGranularity, unit);
    }
}
