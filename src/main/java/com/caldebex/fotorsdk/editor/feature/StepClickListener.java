/*
 * Guide-step listener for the enhance experience tour. Tapping the step clicks the first view in
 * the list, which is the high level button as startExperience passes it. Finishing the tour marks
 * the experience as seen and later tells the feature to finish.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.caldebex.fotorsdk.widget.FOTipsGuideView;

import java.util.List;

class StepClickListener implements FOTipsGuideView.FeatureStepListener {
    final TonyEnhanceFeature feature;
    final List views;

    StepClickListener(TonyEnhanceFeature feature, List views) {
        this.feature = feature;
        this.views = views;
    }

    void finishExperience() {
        feature.onExperienceDone();
    }

    @Override
    public void featureStepClick(int i) {
        ((View) views.get(0)).performClick();
    }

    @Override
    public void stepDone() {
        // Same preference key that TonyEnhanceFeature.isExperienceShown reads.
        SPUtils.getInstance().put("experience_tony_enhance", true);
        // Posted on the panel root, so finishExperience runs on the UI thread 1000 ms later.
        feature.binding.getRoot().postDelayed(this::finishExperience, 1000L);
    }
}
