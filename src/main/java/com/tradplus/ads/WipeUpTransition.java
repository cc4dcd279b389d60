/*
 * Shader program for a wipe-up transition, built from the shared transition main fragment shader
 * plus its own wipe shader.
 */
package com.tradplus.ads;

import android.opengl.GLES20;

/**
 * WipeUp
 */
public class WipeUpTransition extends ShaderProgram {
    private final String fragmentShaderPath = "wipeUp.glsl";

    public WipeUpTransition() {
        String[] playDelegatePath = {"transitions/TransitionMainFragmentShader.glsl", "transitions/wipeUp.glsl"};
        loadShaders(playDelegatePath, GLES20.GL_FRAGMENT_SHADER);
    }

    @Override
    public void onProgramLinked(int programId) {
        super.onProgramLinked(programId);
        // Uniform locations are looked up only once the program has linked.
        locateUniforms(programId);
    }

}
