/*
 * Builds a fragment shader by loading a shared transition main source together with the
 * BowTieHorizontal source. Each time the program is bound, it first does the base binding and then
 * initializes the uniforms for that program id.
 */
package com.tradplus.ads;

import android.opengl.GLES20;

/**
 * Fragment shader for the BowTieHorizontal transition.
 */

public class TransitionShader extends ShaderProgram {

    private final String defaultValue = "";

    public TransitionShader() {
        String[] src = new String[] {
                "transitions/TransitionMainFragmentShader.glsl",
                "transitions/BowTieHorizontal.glsl"
        };

        loadShaders(src, GLES20.GL_FRAGMENT_SHADER);
    }

    @Override
    public void bindProgram(int programId) {
        super.bindProgram(programId);
        initUniforms(programId);
    }
}
