/*
 * Filter that creates a SketchRenderer and, in applyParameters, pushes three weights (0.7, 0.3,
 * 0.4) and a scale of 3 into it after the base parameters.
 */
package com.tradplus.ads;

public class SketchFilter extends BaseFilter {
    private float firstWeight = 0.7f;
    private float secondWeight = 0.3f;
    private float thirdWeight = 0.4f;
    private float scale = 3f;

    public SketchFilter() {
        super(SketchFilter.class.getSimpleName(), 18);
    }

    @Override
    protected void createRenderer() {
        renderer = new SketchRenderer();
    }

    @Override
    protected void applyParameters() {
        // super runs first, and the casts below require renderer to still be the SketchRenderer
        // made in createRenderer.
        super.applyParameters();
        ((SketchRenderer) renderer).setFirstWeight(firstWeight);
        ((SketchRenderer) renderer).setSecondWeight(secondWeight);
        ((SketchRenderer) renderer).setThirdWeight(thirdWeight);
        ((SketchRenderer) renderer).setScale(scale);
    }
}
