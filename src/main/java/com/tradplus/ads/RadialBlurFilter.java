/*
 * Blur filter that sends fixed values, radius 10 and strength 0.5, to its BlurShaderFilter program
 * each time setup runs, after the base setup.
 */
package com.tradplus.ads;

public class RadialBlurFilter extends BaseFilter {
    private float radius = 10.0f;
    private float strength = 0.5f;

    public RadialBlurFilter(){
        super(RadialBlurFilter.class.getSimpleName(), 0);
    }

    @Override
    protected void createProgram() {
        program = new BlurShaderFilter();
    }

    @Override
    protected void setup() {
        super.setup();
        ((BlurShaderFilter)program).setRadius(radius);
        ((BlurShaderFilter)program).setStrength(strength);
    }
}
