/*
 * Shader program for a polka-dots curtain transition, built from the shared transition main
 * fragment shader plus the effect's own shader. Callers set the dots count and the center point.
 */
package com.tradplus.ads;

import android.opengl.GLES20;

public class PolkaDotsTransition extends ShaderProgram {

    private final String centerUniform = "center";
    private final String dotsUniform = "dots";
    private final String fragmentShaderPath = "PolkaDotsCurtain.glsl";

    public PolkaDotsTransition() {
        String[] playDelegatePath = {"transitions/TransitionMainFragmentShader.glsl", "transitions/PolkaDotsCurtain.glsl"};
        loadShaders(playDelegatePath, GLES20.GL_FRAGMENT_SHADER);
    }

    @Override
    public void onProgramLinked(int programId) {
        super.onProgramLinked(programId);
        // Both uniforms are added before locateUniforms, so their locations are looked up in the
        // freshly linked program.
        addUniform(dotsUniform, true);
        addUniform(centerUniform, true);
        locateUniforms(programId);
    }

    public void setCenter(float x, float y) {
        setFloat2(centerUniform, x, y);
    }

    public void setDots(float dots) {
        setFloat(dotsUniform, dots);
    }

}
