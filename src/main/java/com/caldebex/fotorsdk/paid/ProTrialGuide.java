package com.caldebex.fotorsdk.paid;

import android.content.Context;
import android.view.View;

/**
 * The editor's pro guide bar: the edit guide bar of SubscribeGuideInEdit, showing the pro effect
 * that the last step applied, with the effect as its pending feature and the tag as its type.
 */
public class ProTrialGuide extends SubscribeGuideInEdit {

    private final String location;
    private String effectName = "";
    private String tag = "";

    public ProTrialGuide(Context context, boolean hasHelpDialog, String featureName, String featureLocation) {
        super(context, hasHelpDialog, featureName, featureLocation);
        this.location = featureLocation;
    }

    public View getContentView() {
        return getGuideView();
    }

    public void setEffectName(String effectName) {
        this.effectName = effectName;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setContent(String content) {
        setTitle(content);
    }

    public void show() {
        showGuide(effectName, location, tag);
    }

    public void hide() {
        refreshGuide();
    }
}
