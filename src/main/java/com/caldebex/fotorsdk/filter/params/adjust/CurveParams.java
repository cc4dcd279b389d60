/*
 * Keeps up to four tone curves as float arrays, one master and one each for red, green and blue,
 * and concatenates a command for each curve that is present. An array counts as present when it is
 * non-null and non-empty. The same test drives both isModified and getValueString, so they always
 * agree on which curves exist.
 */
package com.caldebex.fotorsdk.filter.params.adjust;

import com.caldebex.fotorsdk.filter.params.utils.EffectScriptBuilder;

public class CurveParams extends AdjustParams2 {
    private float[] redCurve;
    private float[] greenCurve;
    private float[] blueCurve;
    private float[] masterCurve;

    public CurveParams(String name) {
        super(name);
    }

    /**
     * Treats null and zero-length arrays alike as no curve.
     */
    private boolean hasValues(float[] values) {
        return values != null && values.length > 0;
    }

    /**
     * Appends the master command first, then red, green and blue. With no curves set, the result
     * is an empty string.
     */
    @Override
    public String getValueString() {
        StringBuilder sb = new StringBuilder();
        if (this.hasMasterCurve()) {
            sb.append(EffectScriptBuilder.rgbCurveCommand(this.masterCurve));
        }
        if (this.hasRedCurve()) {
            sb.append(EffectScriptBuilder.redCurveCommand(this.redCurve));
        }
        if (this.hasGreenCurve()) {
            sb.append(EffectScriptBuilder.greenCurveCommand(this.greenCurve));
        }
        if (this.hasBlueCurve()) {
            sb.append(EffectScriptBuilder.blueCurveCommand(this.blueCurve));
        }
        return sb.toString();
    }

    @Override
    public boolean isModified() {
        return hasMasterCurve() || hasRedCurve() || hasGreenCurve() || hasBlueCurve();
    }

    public float[] getBlueCurve() {
        return this.blueCurve;
    }

    public float[] getGreenCurve() {
        return this.greenCurve;
    }

    public float [] getMasterCurve() {
        return this.masterCurve;
    }

    public float [] getRedCurve() {
        return this.redCurve;
    }

    public boolean hasBlueCurve() {
        return this.hasValues(this.blueCurve);
    }

    public boolean hasGreenCurve() {
        return this.hasValues(this.greenCurve);
    }

    public boolean hasRedCurve() {
        return this.hasValues(this.redCurve);
    }

    public boolean hasMasterCurve() {
        return this.hasValues(this.masterCurve);
    }

    /**
     * Stores the caller's array reference rather than a copy, as the other setters also do, so
     * later edits to that array change the emitted command.
     */
    public void setBlueCurve(float [] blueCurve) {
        this.blueCurve = blueCurve;
    }

    public void setGreenCurve(float [] greenCurve) {
        this.greenCurve = greenCurve;
    }

    public void setMasterCurve(float [] masterCurve) {
        this.masterCurve = masterCurve;
    }

    public void setRedCurve(float [] redCurve) {
        this.redCurve = redCurve;
    }
}
