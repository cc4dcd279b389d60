/*
 * Runnable that holds one AIExtenderFeature and, when run, passes it to the static
 * AIExtenderFeature.refreshOnResumeWrapper.
 */
package com.caldebex.fotorsdk.editor.feature.aiextender;

public final class ExtenderStateTask implements Runnable {
    public final AIExtenderFeature feature;

    public ExtenderStateTask(AIExtenderFeature aIExtenderFeature) {
        this.feature = aIExtenderFeature;
    }

    @Override
    public final void run() {
        AIExtenderFeature.refreshOnResumeWrapper(this.feature);
    }
}
