/*
 * Plain holder for a background's color string, model, pack id, target scale and texture details,
 * typed BACKGROUND by default.
 */
package com.caldebex.fotorsdk.filter.params;

import android.net.Uri;

public class BackgroundParams extends CommunityParams{
    private String colorString;
    private int model;
    private long packID;
    private float targetScale;
    private float textureProportion;
    private Uri textureUri;

    public BackgroundParams() {
        super(ParamsType.BACKGROUND);
    }

    /**
     * Lets subclasses reuse these fields under another params type.
     */
    public BackgroundParams(ParamsType paramsType) {
        super(paramsType);
    }

    public String getColorString() {
        return colorString;
    }

    public int getModel() {
        return model;
    }

    public long getPackID() {
        return packID;
    }

    public float getTargetScale() {
        return targetScale;
    }

    public float getTextureProportion() {
        return textureProportion;
    }

    public Uri getTextureUri() {
        return textureUri;
    }

    public boolean isOriginModel() {
        // Only model value 2 counts as the origin model; the default 0 does not.
        return model == 2;
    }

    public void setColorString(String str) {
        colorString = str;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public void setPackID(long packID) {
        this.packID = packID;
    }

    public void setTargetScale(float targetScale) {
        this.targetScale = targetScale;
    }

    public void setTextureProportion(float proportion) {
        textureProportion = proportion;
    }

    public void setTextureUri(Uri uri) {
        textureUri = uri;
    }
}
