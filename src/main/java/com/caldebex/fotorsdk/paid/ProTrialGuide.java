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
    private String source;
    private View.OnClickListener proClickListener;
    private View.OnClickListener subscribeListener;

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
        showGuide(effectName, source != null ? source : location, tag);
    }

    /** Hides the bar; a guide already let go (destroy) has no bar left to hide. */
    public void hide() {
        if (getGuideView() != null) {
            refreshGuide();
        }
    }

    /** Where the guide is reported as shown from (e.g. "utility"); the location given at build by default. */
    public void setSource(String source) {
        this.source = source;
    }

    /** Told when the bar is tapped. */
    public void setOnProClickListener(View.OnClickListener listener) {
        this.proClickListener = listener;
        updateClickListener();
    }

    /** Told when the bar is tapped to subscribe, after the pro click listener. */
    public void setOnSubscribeListener(View.OnClickListener listener) {
        this.subscribeListener = listener;
        updateClickListener();
    }

    private void updateClickListener() {
        setClickListener(v -> {
            if (proClickListener != null) {
                proClickListener.onClick(v);
            }
            if (subscribeListener != null) {
                subscribeListener.onClick(v);
            }
        });
    }

    /** True when the guide offers removing ads instead of the pro trial. */
    public boolean isAdMode() {
        return isInsertAds();
    }

    /** Lets the guide go when the editor closes. */
    public void destroy() {
        release();
    }
}
