/*
 * A filter that creates WeightUniforms in initProgramHandle and, on every updateUniforms call,
 * writes three weights after the base class's uniforms; each weight starts at 1.
 */
package com.tradplus.ads;

public class WeightedShaderProgram extends BaseFilter{
    private float firstWeight = 1f;
    private float secondWeight = 1f;
    private float thirdWeight = 1f;

    public WeightedShaderProgram() {
        super(WeightedShaderProgram.class.getSimpleName(), 35);
    }

    @Override
    protected void initProgramHandle() {
        this.uniforms = new WeightUniforms();
    }

    @Override
    protected void updateUniforms() {
        // The base uniforms are written first; the casts that follow hold only because
        // initProgramHandle stored a WeightUniforms.
        super.updateUniforms();
        ((WeightUniforms) this.uniforms).setSecondWeight(secondWeight);
        ((WeightUniforms) this.uniforms).setThirdWeight(thirdWeight);
        ((WeightUniforms) this.uniforms).setFirstWeight(firstWeight);
    }
}
