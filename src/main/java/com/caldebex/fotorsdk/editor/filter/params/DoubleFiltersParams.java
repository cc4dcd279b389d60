/*
 * Holds the settings of one colour-splash step, whose type is fixed to COLOR_SPLASH. Each field is
 * a plain value with a getter and setter and no checks, so every one stays null until it is set,
 * and setters store what they are given without copying it.
 */
package com.caldebex.fotorsdk.editor.filter.params;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.filter.params.EffectsParams;
import com.caldebex.fotorsdk.plugins.PackDataSource;

/**
 * A colour-splash (double filters) step: one effect for the background, one for the person, the
 * person mask that splits them, and the pack both effects come from.
 */
public class DoubleFiltersParams extends BaseParams {
    /**
     * The constructor sets none of the four fields, so readers must allow each of them to be null.
     */
    private EffectsParams backParams;
    private EffectsParams frontParams;
    /**
     * The mask is stored by reference, so whoever recycles that bitmap also empties this step's
     * mask.
     */
    private Bitmap personBitmap;
    private PackDataSource.FeaturePluginHandle pluginRef;

    public DoubleFiltersParams() {
        super(BaseParams.ParamsType.COLOR_SPLASH);
    }

    public EffectsParams getBackParams() {
        return backParams;
    }

    public void setBackParams(EffectsParams backParams) {
        this.backParams = backParams;
    }

    public EffectsParams getFrontParams() {
        return frontParams;
    }

    public void setFrontParams(EffectsParams frontParams) {
        this.frontParams = frontParams;
    }

    public Bitmap getPersonBitmap() {
        return personBitmap;
    }

    public void setPersonBitmap(Bitmap personBitmap) {
        this.personBitmap = personBitmap;
    }

    public PackDataSource.FeaturePluginHandle getPluginRef() {
        return pluginRef;
    }

    public void setPluginRef(PackDataSource.FeaturePluginHandle pluginRef) {
        this.pluginRef = pluginRef;
    }
}
